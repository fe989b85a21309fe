/*
 * Holds a profile-style response in two styles at once: private fields reached through getters and
 * setters, and public fields that are read and written directly. The outer bean keeps code, msg
 * and a nested ResponseBean. ResponseBean adds mostly string properties, four int counters and a
 * UsinBankBean holding two strings. No name is declared twice across the public and private sets,
 * and nothing is validated, converted or copied.
 */
package com.jalvadex.driver.bean;

public class MeBean {

    private String code;
    private String msg;
    private ResponseBean response;
    /** Read by the other product's code in MeFragment.getInfo (plain-JSON answer). */
    public String responseCode;
    /**
     * responseCode and responseMsg are separate from code and msg. The accessors touch only the
     * private pair, so these two are used directly as fields.
     */
    public String responseMsg;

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
        /** Fields the other product's code in MeFragment.getInfo reads. */
        public String address, userName, idCard, carModel, carBodyColor, carType, carTeamId, carOwner,
                receivablePhoto, nickname, setTypeId, todayTransportTaskTotal, ycode, bindingStatus,
                carrierType, cbbalance, nameAuthenticationStatus, carAuthenticationStatus, msg;
        /**
         * Primitive counters default to 0, so a missing count and a real zero read the same.
         */
        public int comprehensiveTransportNum, normalTransportNum, daiTransportNum, yiTransportNum;
        /**
         * Null until it is assigned, so reading bankNo needs a null check on this field first.
         */
        public UsinBankBean usinBankBean;

        /**
         * Static nested class, so it can be built without an enclosing ResponseBean.
         */
        public static class UsinBankBean {
            public String bankCardstatus;
            public String bankNo;
        }

        /**
         * The private fields from here on are reachable only through the accessors that follow;
         * the public fields above have no accessors.
         */
        private String accountBalance;
        private String bankInfo;
        private String businessAuthority;
        private String carAppearance;
        private String carDlStatus;
        private String carLength;
        private String carNum;
        private String carTcStatus;
        private String carrierHard;
        private String carrierName;
        private String driverLicenceStatus;
        private String driverStatus;
        private String noReturnBalance;
        /**
         * A separate value from the outer code and from this class's public msg field; setting one
         * never updates the others.
         */
        private String status;
        //车辆信息采集检查状态
        private String carBcInfoStatus ;
        private String loadWeight;//载重
        //驾驶员信息采集检查状态
        private String drivingQcInfoStatus ;


        /**
         * Returns null until it is set; the value passes through as it is, with no mapping of
         * status values.
         */
        public String getDrivingQcInfoStatus() {
            return drivingQcInfoStatus;
        }

        public void setDrivingQcInfoStatus(String drivingQcInfoStatus) {
            this.drivingQcInfoStatus = drivingQcInfoStatus;
        }

        public String getCarBcInfoStatus() {
            return carBcInfoStatus;
        }

        public void setCarBcInfoStatus(String carBcInfoStatus) {
            this.carBcInfoStatus = carBcInfoStatus;
        }

        public String getLoadWeight() {
            return loadWeight;
        }

        public void setLoadWeight(String loadWeight) {
            this.loadWeight = loadWeight;
        }

        /**
         * Balances are kept as text, so "100.50" must be parsed before it can be added to or
         * compared with noReturnBalance.
         */
        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getBankInfo() {
            return bankInfo;
        }

        public void setBankInfo(String bankInfo) {
            this.bankInfo = bankInfo;
        }

        public String getBusinessAuthority() {
            return businessAuthority;
        }

        public void setBusinessAuthority(String businessAuthority) {
            this.businessAuthority = businessAuthority;
        }

        public String getCarAppearance() {
            return carAppearance;
        }

        public void setCarAppearance(String carAppearance) {
            this.carAppearance = carAppearance;
        }

        public String getCarDlStatus() {
            return carDlStatus;
        }

        public void setCarDlStatus(String carDlStatus) {
            this.carDlStatus = carDlStatus;
        }

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getCarTcStatus() {
            return carTcStatus;
        }

        public void setCarTcStatus(String carTcStatus) {
            this.carTcStatus = carTcStatus;
        }

        public String getCarrierHard() {
            return carrierHard;
        }

        public void setCarrierHard(String carrierHard) {
            this.carrierHard = carrierHard;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getDriverLicenceStatus() {
            return driverLicenceStatus;
        }

        public void setDriverLicenceStatus(String driverLicenceStatus) {
            this.driverLicenceStatus = driverLicenceStatus;
        }

        public String getDriverStatus() {
            return driverStatus;
        }

        public void setDriverStatus(String driverStatus) {
            this.driverStatus = driverStatus;
        }

        public String getNoReturnBalance() {
            return noReturnBalance;
        }

        public void setNoReturnBalance(String noReturnBalance) {
            this.noReturnBalance = noReturnBalance;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
