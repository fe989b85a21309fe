// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry; the real one
// is native and needs a device): LocationClient. start() delivers one BDLocation, on the main thread,
// to the listeners registered at delivery time (unless stop() came first). The position is whatever
// setStandInLocation(...) set (default: Beijing, lat 39.9 / lng 116.4). Options and coordinate types
// are ignored: the point is returned as set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation standInLocation = defaultLocation();

    private static BDLocation defaultLocation() {
        BDLocation l = new BDLocation();
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        l.setLocType(BDLocation.TypeNetWorkLocation);
        l.setCountry("中国");
        l.setProvince("北京市");
        l.setCity("北京市");
        l.setDistrict("东城区");
        l.setStreet("东长安街");
        l.setAdCode("110101");
        l.setAddrStr("中国北京市东城区东长安街");
        return l;
    }

    /** Stand-in only: the location every later start() delivers; null restores the default. */
    public static void setStandInLocation(BDLocation location) {
        standInLocation = location == null ? defaultLocation() : new BDLocation(location);
    }

    /** Stand-in only: a copy of the location start() delivers. */
    public static BDLocation getStandInLocation() {
        return new BDLocation(standInLocation);
    }

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(standInLocation);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(new BDLocation(location));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
