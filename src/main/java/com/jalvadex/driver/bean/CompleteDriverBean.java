/*
 * Only getters exist, so the values come in when the reply is parsed and callers can read but
 * never change them. Each driver row holds its name, number, status and licence image, while the
 * licence type sits one level down in DrivingLicenceInfoBean.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of pmsgrabsheet/getDriverInfoByCarrierNoDrivingQc: the carrier's drivers without a qualification
 * certificate (CompleteDriverActivity reads driverName, driverNum, drivingLicenceInfo.licenceType, showStatus,
 * drivingLicenceImg). */
public class CompleteDriverBean {
    private String code;
    private String msg;
    private List<ResponseBean> response;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResponseBean> getResponse() { return response; }

    public static class ResponseBean {
        private String driverName;
        private String driverNum;
        private String showStatus;
        private String drivingLicenceImg;
        /**
         * Stays null when the reply has no drivingLicenceInfo object, so read it before calling
         * getLicenceType.
         */
        private DrivingLicenceInfoBean drivingLicenceInfo;

        public String getDriverName() { return driverName; }
        public String getDriverNum() { return driverNum; }
        public String getShowStatus() { return showStatus; }
        public String getDrivingLicenceImg() { return drivingLicenceImg; }
        public DrivingLicenceInfoBean getDrivingLicenceInfo() { return drivingLicenceInfo; }

        public static class DrivingLicenceInfoBean {
            private String licenceType;

            public String getLicenceType() { return licenceType; }
        }
    }
}
