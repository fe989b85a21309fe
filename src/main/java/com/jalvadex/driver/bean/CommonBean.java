/*
 * Plain public fields filled by Gson by name: code and msg report the call, and each ResponseBean
 * carries a level, its description and its info lines.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Gson bean of assistappraiseinfo/getlevelInfoList: one entry per rating level. */
public class CommonBean {
    public String code;
    public String msg;
    public List<ResponseBean> response;

    public static class ResponseBean {
        public String level;
        public String leveldescribe;
        public List<String> levelInfo;
    }
}
