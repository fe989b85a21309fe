/*
 * Holds the car-type reply: response is a list of groups, each a type string with its DataBean
 * entries. Each entry pairs carTypeCode with carTypeName. Callers walk groups first, then each
 * group's data.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of pmscartype/getCarType: car types grouped by kind. */
public class CarTypeBean {
    private String code;
    private String msg;
    /**
     * A list, unlike CarInfoBean's single response object; null when the key is absent.
     */
    private List<ResponseBean> response;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public List<ResponseBean> getResponse() { return response; }
    public void setResponse(List<ResponseBean> response) { this.response = response; }

    /**
     * type labels the group, and data holds its entries in reply order.
     */
    public static class ResponseBean {
        private String type;
        private List<DataBean> data;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }

        public List<DataBean> getData() { return data; }
        public void setData(List<DataBean> data) { this.data = data; }

        /**
         * One car type: carTypeCode and carTypeName as strings.
         */
        public static class DataBean {
            private String carTypeCode;
            private String carTypeName;

            public String getCarTypeCode() { return carTypeCode; }
            public void setCarTypeCode(String carTypeCode) { this.carTypeCode = carTypeCode; }

            public String getCarTypeName() { return carTypeName; }
            public void setCarTypeName(String carTypeName) { this.carTypeName = carTypeName; }
        }
    }
}
