/*
 * Same nested layout as CarInfoBean without the pctd part: code, msg, and a response holding one
 * CarBean each for freight_car, microbus_car and special_car. Each CarBean has an appearance list
 * and a length list. Every field has a setter, so instances can also be filled by hand.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of getCarAppearance in its second form (freight, microbus and special car lists). */
public class CarInfoPctdBean {
    private String code;
    private String msg;
    private ResponseBean response;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public ResponseBean getResponse() { return response; }
    public void setResponse(ResponseBean response) { this.response = response; }

    /**
     * Despite the class name there is no pctd field here; a reply's pctd key has nowhere to land
     * when read into this type.
     */
    public static class ResponseBean {
        private CarBean freight_car;
        private CarBean microbus_car;
        /**
         * Any kind missing from the reply leaves its CarBean null, so each must be checked
         * separately.
         */
        private CarBean special_car;

        public CarBean getFreight_car() { return freight_car; }
        public void setFreight_car(CarBean freight_car) { this.freight_car = freight_car; }

        public CarBean getMicrobus_car() { return microbus_car; }
        public void setMicrobus_car(CarBean microbus_car) { this.microbus_car = microbus_car; }

        public CarBean getSpecial_car() { return special_car; }
        public void setSpecial_car(CarBean special_car) { this.special_car = special_car; }

        /**
         * Shares its shape with CarInfoBean's CarBean but is a distinct type, so the two cannot be
         * assigned to each other.
         */
        public static class CarBean {
            private List<AppearanceBean> appearance;
            private List<LengthBean> length;

            public List<AppearanceBean> getAppearance() { return appearance; }
            public void setAppearance(List<AppearanceBean> appearance) { this.appearance = appearance; }

            public List<LengthBean> getLength() { return length; }
            public void setLength(List<LengthBean> length) { this.length = length; }

            /**
             * An appearance pairs carType with value, both strings.
             */
            public static class AppearanceBean {
                private String carType;
                private String value;

                public String getCarType() { return carType; }
                public void setCarType(String carType) { this.carType = carType; }

                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }
            }

            /**
             * A length entry is a single string value.
             */
            public static class LengthBean {
                private String value;

                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }
            }
        }
    }
}
