/*
 * Holds a reply made of a code string, a message string and one nested ResponseBean record. That
 * record carries appraisal fields: who gave and who received it, a star level, several sysLevel
 * strings, a waybill number and a list of paths. Data moves in only through the setters and out
 * only through the getters. No method reads or changes any field but its own, and nothing is
 * checked, converted or copied on the way.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * A fresh instance has code, msg and response all null, so a reader must check getResponse()
 * before calling its getters or it will throw NullPointerException.
 */
public class GetCommonBean {

    private String code;
    private String msg;
    /**
     * setResponse stores the object it is given, and getResponse returns that same object, so
     * changes made through either reference are seen by both.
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
     * This is a static nested type, so it can be built and filled without a GetCommonBean
     * instance. It shares its simple name with GoodsDetail1Bean.ResponseBean, but the two are
     * unrelated types, so code that uses both must qualify them.
     */
    public static class ResponseBean {
        private String acceptAppraisePersonNum;
        private String acceptAppraisePersonType;
        private String appraiseBathNum;
        private String appraisePersonNum;
        private String appraisePersonType;

        public String getAcceptAppraisePersonNum() {
            return acceptAppraisePersonNum;
        }

        public void setAcceptAppraisePersonNum(String acceptAppraisePersonNum) {
            this.acceptAppraisePersonNum = acceptAppraisePersonNum;
        }

        public String getAcceptAppraisePersonType() {
            return acceptAppraisePersonType;
        }

        public void setAcceptAppraisePersonType(String acceptAppraisePersonType) {
            this.acceptAppraisePersonType = acceptAppraisePersonType;
        }

        public String getAppraiseBathNum() {
            return appraiseBathNum;
        }

        public void setAppraiseBathNum(String appraiseBathNum) {
            this.appraiseBathNum = appraiseBathNum;
        }

        public String getAppraisePersonNum() {
            return appraisePersonNum;
        }

        public void setAppraisePersonNum(String appraisePersonNum) {
            this.appraisePersonNum = appraisePersonNum;
        }

        public String getAppraisePersonType() {
            return appraisePersonType;
        }

        public void setAppraisePersonType(String appraisePersonType) {
            this.appraisePersonType = appraisePersonType;
        }

        private String creationDate;
        private String describe;
        /**
         * This is a primitive int, so an unset value reads as 0 and cannot be told apart from an
         * explicit 0. setStarLevel stores any int with no range check; 7 or -1 is kept as given.
         */
        private int starLevel;
        private String sysLevel;
        private String sysLeveltype;
        private String type;
        private String waybillNum;
        /**
         * Held by reference: setPaths keeps the caller's list and getPaths hands back that same
         * list. It stays null until set, and later edits to that list show up here.
         */
        private List<String> paths;
        private String sysLevelDwescribe;

        public String getSysLevelDwescribe() {
            return sysLevelDwescribe;
        }

        public void setSysLevelDwescribe(String sysLevelDwescribe) {
            this.sysLevelDwescribe = sysLevelDwescribe;
        }



        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }


        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public String getSysLevel() {
            return sysLevel;
        }

        public void setSysLevel(String sysLevel) {
            this.sysLevel = sysLevel;
        }

        public String getSysLeveltype() {
            return sysLeveltype;
        }

        public void setSysLeveltype(String sysLeveltype) {
            this.sysLeveltype = sysLeveltype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        public List<String> getPaths() {
            return paths;
        }

        public void setPaths(List<String> paths) {
            this.paths = paths;
        }
    }
}
