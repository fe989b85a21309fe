/*
 * Holds an account summary response as plain data: a top-level code and msg plus a nested
 * ResponseBean of String fields covering balances, lock values, carrier details and a set of
 * fields named for car and driver states. Each getter returns its field unchanged, and each setter
 * overwrites it, with no validation or derived values. Every field is null until set. Balances are
 * text, so any sum or comparison needs parsing first.
 */
package com.fenlelor.ntocc.bean;

public class MeBean {

    private String code;
    private String msg;
    /**
     * Null until setResponse runs, so chained reads such as getResponse().getAccountBalance() need
     * a null check first.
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

    /**
     * Static nested class, so it can be built without an enclosing MeBean. Its fields are
     * independent, and writing one never alters another.
     */
    public static class ResponseBean {
        private String status;
        /**
         * Balances are stored as text, so "12.50" + "3" concatenates to "12.503" instead of
         * adding. Parse both, for example with BigDecimal, before doing any arithmetic.
         */
        private String accountBalance;
        private String noSettleBalance;
        /**
         * A String, not a boolean, so a test needs a text comparison. A null value is distinct
         * from every set value.
         */
        private String lock;
        /**
         * Each ForCar field and its ForDriver counterpart are stored separately. Setting one
         * leaves the other null until it is set itself.
         */
        private String outDateForCar;
        /**
         * Its accessors getCarrierdName and setCarrierdName use this same spelling.
         */
        private String carrierdName;
        private String inTransitForDriver;
        private String watingForDriver;
        private String lockForDriver;
        private String inTransitForCar;
        private String watingForCar;
        private String outDateForDriver;
        /**
         * carAndDriverInfo and carAndDriverInfoStatus are separate fields. Neither is updated when
         * the other changes.
         */
        private String carAndDriverInfo;
        private String carAndDriverInfoStatus;
        private String carrierType;

        /**
         * Returns the stored text as is. Nothing here ties it to carAndDriverInfo.
         */
        public String getCarAndDriverInfoStatus() {
            return carAndDriverInfoStatus;
        }

        public void setCarAndDriverInfoStatus(String carAndDriverInfoStatus) {
            this.carAndDriverInfoStatus = carAndDriverInfoStatus;
        }

        public String getCarrierType() {
            return carrierType;
        }

        public void setCarrierType(String carrierType) {
            this.carrierType = carrierType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getNoSettleBalance() {
            return noSettleBalance;
        }

        public void setNoSettleBalance(String noSettleBalance) {
            this.noSettleBalance = noSettleBalance;
        }

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public String getOutDateForCar() {
            return outDateForCar;
        }

        public void setOutDateForCar(String outDateForCar) {
            this.outDateForCar = outDateForCar;
        }

        public String getCarrierdName() {
            return carrierdName;
        }

        public void setCarrierdName(String carrierdName) {
            this.carrierdName = carrierdName;
        }

        public String getInTransitForDriver() {
            return inTransitForDriver;
        }

        public void setInTransitForDriver(String inTransitForDriver) {
            this.inTransitForDriver = inTransitForDriver;
        }

        public String getWatingForDriver() {
            return watingForDriver;
        }

        public void setWatingForDriver(String watingForDriver) {
            this.watingForDriver = watingForDriver;
        }

        public String getLockForDriver() {
            return lockForDriver;
        }

        public void setLockForDriver(String lockForDriver) {
            this.lockForDriver = lockForDriver;
        }

        public String getInTransitForCar() {
            return inTransitForCar;
        }

        public void setInTransitForCar(String inTransitForCar) {
            this.inTransitForCar = inTransitForCar;
        }

        public String getWatingForCar() {
            return watingForCar;
        }

        public void setWatingForCar(String watingForCar) {
            this.watingForCar = watingForCar;
        }

        public String getOutDateForDriver() {
            return outDateForDriver;
        }

        public void setOutDateForDriver(String outDateForDriver) {
            this.outDateForDriver = outDateForDriver;
        }

        public String getCarAndDriverInfo() {
            return carAndDriverInfo;
        }

        public void setCarAndDriverInfo(String carAndDriverInfo) {
            this.carAndDriverInfo = carAndDriverInfo;
        }
    }
}
