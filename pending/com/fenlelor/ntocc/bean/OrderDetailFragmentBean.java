/*
 * Holds one reply whose response is a single object wrapping a list of order records, unlike
 * replies whose response is itself a list. Each record is a flat mutable holder of strings for
 * places, parties, goods, fees and dates, plus one int field, RN. Setters keep the given value or
 * reference and getters return it unchanged, so the order list is shared with callers rather than
 * copied.
 */
package com.fenlelor.ntocc.bean;

import java.util.ArrayList;

public class OrderDetailFragmentBean {

    /**
     * A raw string with no success value defined in this class; callers compare it themselves and
     * must handle null.
     */
    private String code;
    private String msg;
    /**
     * A single ResponseBean, null until set; reaching the orders takes
     * getResponse().getOrderList(), and either step can return null.
     */
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * Declared as ArrayList rather than List, so setOrderList accepts only an ArrayList or a
         * subclass; another List implementation has to be copied into an ArrayList first.
         */
        private ArrayList<OrderListBean> orderList;

        /**
         * Returns the stored list itself, so sorting or filtering it in place changes what every
         * other holder of this response sees.
         */
        public ArrayList<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(ArrayList<OrderListBean> orderList) {
            this.orderList = orderList;
        }



        /**
         * One order record; the start and end places exist both plainly and with an ori prefix,
         * kept in separate fields with no rule linking them.
         */
        public static class OrderListBean {

            private String updateDate;
            private String distance;
            /**
             * Fee kept as text with no numeric check; arithmetic on it needs parsing, which fails
             * on null or non-numeric strings.
             */
            private String sysWaybillFee;
            private String grabSheetNum;
            private String endProvinceCity;
            private String goodsCube;
            private String goosWeight;
            private String goodsName;
            private String takePersonPhone;
            /**
             * Phone values, like takePersonPhone, are stored exactly as given with no format
             * check.
             */
            private String driverPhone;
            private String takePerson;
            private String carNum;
            /**
             * The only primitive field: unlike the string fields, which start as null, RN reads 0
             * until setRN is called, so 0 cannot by itself mark a missing value.
             */
            private int RN;
            private String goodsNumber;
            private String driverName;
            private String startProvinceCity;
            /**
             * Kept as a raw string; this class defines no set of status values, so any mapping to
             * display text lives with the caller.
             */
            private String status;
            /**
             * Like the other dates here, such as grabsheetDate, planStartDate, planEndDate,
             * signInDate and updateDate, stored as an unparsed string; ordering by string only
             * matches time order when all values share one fixed-width format.
             */
            private String applyDate;
            private String goodsNumberUnit;
            private String carrierNum;
            private String goodsSourceNum;
            private String waybillNum;
            private String goodsType;
            /**
             * Capital S in grabSheetNum against lower-case s in grabsheetDate; each accessor
             * follows its field, so getGrabSheetNum and getGrabsheetDate differ in case.
             */
            private String grabsheetDate;
            private String planEndDate;
            private String signInDate;
            /**
             * Separate from distance; nothing computes one from the other, and the spelling
             * residualDistince carries into getResidualDistince and setResidualDistince.
             */
            private String residualDistince;
            private String loadingUnloadingCount;
            private String planStartDate;
            private String orderType;
            private String oriEndProvinceCity;
            private String oriStartProvinceCity;
            /**
             * fbDate and zbDate keep these names as they stand, and their accessors match them
             * directly.
             */
            private String fbDate;
            private String zbDate;
            /**
             * Exposed only through getCloseDate and setCloseDate, so a property name taken from
             * the accessors is closeDate while the field is sysCloseDate; anything mapping by
             * field name and anything mapping by accessor name will see different keys.
             */
            private String sysCloseDate;

            public String getFbDate() {
                return fbDate;
            }

            public void setFbDate(String fbDate) {
                this.fbDate = fbDate;
            }
            public String getZbDate() {
                return zbDate;
            }

            public void setZbDate(String zbDate) {
                this.zbDate = zbDate;
            }


            public String getGoodsCube() {
                return goodsCube;
            }

            public void setGoodsCube(String goodsCube) {
                this.goodsCube = goodsCube;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            public String getCloseDate() {
                return sysCloseDate;
            }

            public void setCloseDate(String closeDate) {
                this.sysCloseDate = closeDate;
            }

            public String getOriStartProvinceCity() {
                return oriStartProvinceCity;
            }

            public void setOriStartProvinceCity(String oriStartProvinceCity) {
                this.oriStartProvinceCity = oriStartProvinceCity;
            }

            public String getOriEndProvinceCity() {
                return oriEndProvinceCity;
            }

            public void setOriEndProvinceCity(String oriEndProvinceCity) {
                this.oriEndProvinceCity = oriEndProvinceCity;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getSignInDate() {
                return signInDate;
            }

            public void setSignInDate(String signInDate) {
                this.signInDate = signInDate;
            }

            public String getResidualDistince() {
                return residualDistince;
            }

            public void setResidualDistince(String residualDistince) {
                this.residualDistince = residualDistince;
            }

            public String getLoadingUnloadingCount() {
                return loadingUnloadingCount;
            }

            public void setLoadingUnloadingCount(String loadingUnloadingCount) {
                this.loadingUnloadingCount = loadingUnloadingCount;
            }

            public int getRN() {
                return RN;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }


            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }
            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsNumberUnit() {
                return goodsNumberUnit;
            }

            public void setGoodsNumberUnit(String goodsNumberUnit) {
                this.goodsNumberUnit = goodsNumberUnit;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getGrabSheetNum() {
                return grabSheetNum;
            }

            public void setGrabSheetNum(String grabSheetNum) {
                this.grabSheetNum = grabSheetNum;
            }

            public String getGrabsheetDate() {
                return grabsheetDate;
            }

            public void setGrabsheetDate(String grabsheetDate) {
                this.grabsheetDate = grabsheetDate;
            }

            public String getPlanEndDate() {
                return planEndDate;
            }

            public void setPlanEndDate(String planEndDate) {
                this.planEndDate = planEndDate;
            }

            public String getPlanStartDate() {
                return planStartDate;
            }

            public void setPlanStartDate(String planStartDate) {
                this.planStartDate = planStartDate;
            }

            public String getStartProvinceCity() {
                return startProvinceCity;
            }

            public void setStartProvinceCity(String startProvinceCity) {
                this.startProvinceCity = startProvinceCity;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSysWaybillFee() {
                return sysWaybillFee;
            }

            public void setSysWaybillFee(String sysWaybillFee) {
                this.sysWaybillFee = sysWaybillFee;
            }

            public String getTakePerson() {
                return takePerson;
            }

            public void setTakePerson(String takePerson) {
                this.takePerson = takePerson;
            }

            public String getTakePersonPhone() {
                return takePersonPhone;
            }

            public void setTakePersonPhone(String takePersonPhone) {
                this.takePersonPhone = takePersonPhone;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }
        }
    }
}
