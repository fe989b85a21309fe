/*
 * Plain mutable pair with no checks; both fields stay null until their setters run.
 */
package com.jalvadex.driver.bean;

/** One failed OCR check of AddDriverActivity: the photo type and its message. */
public class ErrorMsgBean {
    private String type;
    private String msg;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
