/*
 * Carries two text values, addressNum and newimage, through plain getters and setters with no
 * checks; both stay null until set.
 */
package com.jalvadex.driver.bean;

public class UploadPhotoBean {

    private String addressNum;
    private String newimage;

    public String getAddressNum() {
        return addressNum;
    }

    public void setAddressNum(String addressNum) {
        this.addressNum = addressNum;
    }

    public String getNewimage() {
        return newimage;
    }

    public void setNewimage(String newimage) {
        this.newimage = newimage;
    }
}
