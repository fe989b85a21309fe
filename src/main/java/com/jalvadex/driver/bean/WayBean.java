/*
 * Gson fills the public fields by name; each route keeps its start and end both as display text
 * and as a code, paired by field name.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

/** Answer of pmscarrierrouteinfo/getPmsCarrierRouteInfo: the carrier's regular routes. */
public class WayBean {
    public String code;
    public String msg;
    public ArrayList<ResponseBean> response;

    public static class ResponseBean {
        public String startProvinceCity;
        public String endProvinceCity;
        public String startProvinceCityCode;
        public String endProvinceCityCode;
    }
}
