// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry):
// LocationClientOption, a plain holder of the options the app sets. Besides the SDK's setX/setIsX
// methods it has isX()/setX() pairs so Kotlin property writes (option.isNeedAddress = true) compile.
// The stand-in LocationClient ignores the options.
package com.baidu.location;

/**
 * Each setter here only stores its value, and nothing in these stubs acts on it; the SDK's
 * LocationClient applies the options, such as scan span, GPS use and address lookup, when it
 * locates.
 */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private String coorType = "gcj02";
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;
    private boolean openGps;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean ignoreCacheException = true;
    private boolean needDeviceDirect;
    private boolean needAddress;
    private boolean needAltitude;
    private boolean needLocationDescribe;
    private boolean needLocationPoiList;

    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }

    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public boolean isLocationNotify() { return locationNotify; }
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }

    public boolean isIgnoreKillProcess() { return ignoreKillProcess; }
    public void setIgnoreKillProcess(boolean ignoreKillProcess) { this.ignoreKillProcess = ignoreKillProcess; }

    public void SetIgnoreCacheException(boolean ignore) { this.ignoreCacheException = ignore; }

    public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }

    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public boolean isNeedAltitude() { return needAltitude; }
    public void setNeedAltitude(boolean needAltitude) { this.needAltitude = needAltitude; }
    public void setIsNeedAltitude(boolean needAltitude) { this.needAltitude = needAltitude; }

    public boolean isNeedLocationDescribe() { return needLocationDescribe; }
    public void setNeedLocationDescribe(boolean needLocationDescribe) { this.needLocationDescribe = needLocationDescribe; }
    public void setIsNeedLocationDescribe(boolean needLocationDescribe) { this.needLocationDescribe = needLocationDescribe; }

    public boolean isNeedLocationPoiList() { return needLocationPoiList; }
    public void setNeedLocationPoiList(boolean needLocationPoiList) { this.needLocationPoiList = needLocationPoiList; }
    public void setIsNeedLocationPoiList(boolean needLocationPoiList) { this.needLocationPoiList = needLocationPoiList; }
}
