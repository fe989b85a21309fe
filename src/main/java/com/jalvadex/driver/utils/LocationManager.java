/*
 * Declares an init method with an empty body and a listener interface with one method.
 */
package com.jalvadex.driver.utils;

public class LocationManager {
    /**
     * 定位服务
     */

    void init() {

    }

    interface LocaionListener {
        void getLocation();
    }
}
