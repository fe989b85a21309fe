/*
 * Gson fills the public fields by name; the outer code and each row's code are separate fields at
 * different levels, and every row pairs a code with a name.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

/** A province/city list answer; MainFragment only declares a list of its rows. */
public class PlaceBean {
    public String code;
    public String msg;
    public ArrayList<ResponseBean> response;

    public static class ResponseBean {
        public String code;
        public String name;
    }
}
