/*
 * Drives a deposit payment through PayMoneyActivity until it starts LocationService, then hands a
 * made-up AMap fix to the listener that service registered, and polls the local PlatformServer
 * until the fix shows up in the order's track. setUp stores carrier and car numbers in App, so the
 * request and the posted track carry them. The listener can't be reached through the service
 * object, so serviceListener finds it by reflection on live threads. The test starts the service a
 * second time and then destroys it.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.PayMoneyActivity;
import com.jalvadex.driver.service.LocationService;
import com.jalvadex.driver.utils.Des3Util;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import platform.PlatformServer;

/** Location reporting: the deposit payment starts LocationService, whose AMap fix is posted to pmslocusinfo/getLocus. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // Makes the server answer payments as paid, so the bt_next click below gets past the
        // payment step to the code that starts the service.
        PlatformServer.setPaid(true);
        App.set("carrierNum", "C100001");
        App.set("carNum", "京A12345"); // as the Me tab sets it
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, not one test class, so okgo.base is cleared
        // here to keep it from leaking into later tests.
        System.clearProperty("okgo.base");
    }

    private static JSONObject post(String action, String json) throws Exception {
        // Encodes the JSON with Des3Util before sending and parses the reply as a JSONObject. A
        // reply that is not JSON throws, which the polling lambda below turns into an
        // AssertionError.
        return new JSONObject(Post.action(action, Des3Util.encode(json)));
    }

    /**
     * The listener the service registered on its AMap client. The client is a local of the service's timer task, so it
     * is found where the real library keeps it: its manager (run on the "amapLocManagerThread") holds the listeners.
     */
    private static AMapLocationListener serviceListener() {
        try {
            // Walks a copy of the thread set taken at this moment. A thread that starts later is
            // picked up on the next poll from Wait.until.
            for (Thread t : new ArrayList<>(Thread.getAllStackTraces().keySet())) {
                if (!"amapLocManagerThread".equals(t.getName())) continue;
                Object manager = field(t, "a");
                // Reads the thread's field a, then casts that object's field e to a List and
                // copies it before looping. Matching on a class-name prefix also matches
                // LocationService's nested and anonymous classes (such as LocationService$1),
                // because the listener need not be the service itself.
                for (Object l : new ArrayList<>((List<?>) field(manager, "e"))) {
                    if (l.getClass().getName().startsWith(LocationService.class.getName())) return (AMapLocationListener) l;
                }
            }
            // null means no matching listener is registered yet. Both callers wait on or depend on
            // it being non-null.
            return null;
        } catch (ReflectiveOperationException e) {
            // A missing field or a failed access fails the test at once, rather than returning
            // null and leaving Wait.until to poll until it times out.
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class. A field declared on a superclass
        // throws NoSuchFieldException, which serviceListener turns into an AssertionError.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void paidDepositStartsTheServiceAndItsFixReachesTheServer() throws Exception {
        // as TakeDetailActivity starts the payment; balance payment (the default) then checkFddAuth then uploadLocation
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)
                .putExtra("goodsSourceNum", "G9001").putExtra("goodsDeposit", "500").putExtra("carNum", "京A12345");
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, i).setup().get();
        // Waits until at least two requests from the screen's startup have reached the server, so
        // the click acts on a screen that has finished loading.
        Wait.until(() -> PlatformServer.requests() >= 2);
        pay.findViewById(R.id.bt_next).performClick();
        // The click's work finishes asynchronously, so this polls with peek, which does not
        // consume the Intent. getNext on the next line then takes it.
        Wait.until(() -> shadowOf(pay).peekNextStartedService() != null);
        Intent started = shadowOf(pay).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // This waybill number is the key for the getOrderDetail lookups below. Without it the
        // track could not be found.
        String waybill = started.getStringExtra("waybillNum");
        assertNotNull(waybill);

        // Builds the service from the exact Intent the activity started, so it sees the same
        // extras, and sends start id 1. Registration happens on another thread, so the next line
        // waits for it.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        Wait.until(() -> serviceListener() != null);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(113.27);
        fix.setLatitude(23.16);
        // Calls the callback directly on the test thread, in place of a real location update. The
        // coordinates 113.27 and 23.16 are compared later as the strings "113.27" and "23.16".
        serviceListener().onLocationChanged(fix);

        String detail = "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill + "\"}";
        // The upload is asynchronous, so this polls the order detail until pmsLocusInfo has at
        // least one entry. Checked exceptions are rethrown as AssertionError because the lambda
        // cannot throw them.
        Wait.until(() -> {
            try {
                return post("pmsorder/getOrderDetail", detail).getJSONObject("response").getJSONArray("pmsLocusInfo").length() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONArray track = post("pmsorder/getOrderDetail", detail).getJSONObject("response").getJSONArray("pmsLocusInfo");
        assertEquals("113.27", track.getJSONObject(0).getString("lon"));
        assertEquals("23.16", track.getJSONObject(0).getString("lat"));
        assertEquals("京A12345", track.getJSONObject(0).getString("carNum"));
        service.startCommand(0, 2); // a second order's payment: the running timer task is not scheduled again
        // Runs whatever the second start command posted to the main thread before the service is
        // destroyed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        service.destroy();
    }
}
