/*
 * Models the detail response for one order: unlike the list responses in this package, response is
 * a single ResponseBean. That object groups an appraisal record, a goods information record and a
 * list of image strings, and GoodInfoBean in turn holds a list of PmsGoodsResLuInfoListBean
 * entries. The data thus forms a fixed tree: envelope, response, appraisal or goods info, then
 * goods info entries. All types are static nested classes with plain accessors and no logic or
 * validation, and each object keeps the references it is given. Callers therefore walk the tree
 * with a null check at each level.
 */
package com.jalvadex.driver.bean;

import java.util.List;

public class OrderDetailBean {

    /**
     * code and msg are plain text, and a missing key leaves them null. Put the expected constant
     * first when comparing with equals, so that null yields false instead of throwing.
     */
    private String code;
    private String msg;
    /**
     * Typed as a single object rather than a list. With Gson, a payload that sends an array under
     * this key cannot bind here, and decoding fails instead of producing an empty response.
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

    /**
     * Returns null when the envelope had no response, so the usual chain
     * getResponse().getGoodInfo() needs a guard first.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * Each of these three members may be null independently when the payload leaves it out.
         * Having a goodInfo does not imply that appraise or imgs exist.
         */
        private AppraiseBean appraise;
        private GoodInfoBean goodInfo;
        /**
         * The images arrive as bare strings with no surrounding object, and the class does not
         * check their form. Any resolving or loading of them happens in the caller.
         */
        private List<String> imgs;

        public AppraiseBean getAppraise() {
            return appraise;
        }

        public void setAppraise(AppraiseBean appraise) {
            this.appraise = appraise;
        }

        public GoodInfoBean getGoodInfo() {
            return goodInfo;
        }

        public void setGoodInfo(GoodInfoBean goodInfo) {
            this.goodInfo = goodInfo;
        }

        /**
         * Returns the stored list, not a copy, so edits made through it change this bean.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * Holds one appraisal as a flat record. All its fields are text except starLevel and
         * paths, and the class never fills in or checks any of them.
         */
        public static class AppraiseBean {

            private String acceptAppraisePersonNum;
            private String acceptAppraisePersonType;
            /**
             * Field names here, including appraiseBathNum and sysLevelDwescribe, double as JSON
             * keys under name-based mapping. A rename therefore changes which key is read and
             * leaves the value null, with no error raised.
             */
            private String appraiseBathNum;
            private String appraisePersonNum;
            private String appraisePersonType;
            private String creationDate;
            private String describe;
            /**
             * This is the only primitive in the tree. A missing key leaves it 0 rather than null,
             * so a record with no star level reads the same as one sent as 0.
             */
            private int starLevel;
            private String sysLevel;
            private String sysLevelDwescribe;
            private String sysLeveltype;
            private String type;
            private String waybillNum;
            /**
             * This list is separate from the outer imgs list, and nothing here keeps the two in
             * step or checks for duplicates between them.
             */
            private List<String> paths;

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

            /**
             * Never null: an unset value comes back as 0. To tell "no appraisal" apart from a zero
             * level, check whether the appraise object itself is null.
             */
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

            public String getSysLevelDwescribe() {
                return sysLevelDwescribe;
            }

            public void setSysLevelDwescribe(String sysLevelDwescribe) {
                this.sysLevelDwescribe = sysLevelDwescribe;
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

            /**
             * May be null when the appraisal carries no paths. The returned list is the stored
             * one, so changes to it show up in this record.
             */
            public List<String> getPaths() {
                return paths;
            }

            public void setPaths(List<String> paths) {
                this.paths = paths;
            }
        }

        /**
         * The widest record in the tree. Every scalar in it is a String, so whatever the payload
         * spelled is kept as is, and any field used as a number, flag or date must be converted by
         * the caller.
         */
        public static class GoodInfoBean {

            private String applyCarType;
            private String appraisesum;
            private String billdate;
            private String billsum;
            private String carAppearance;
            private String carLength;
            private String carrierAgreementNum;
            private String carrierNum;
            /**
             * A field of the same name exists on OpenOrderBean.ResponseBean. The two classes are
             * unrelated types, so moving a value from a list row into a detail record has to be
             * done field by field.
             */
            private String carrierWaybillStatus;
            private String consignorName;
            private String consignorNum;
            private String consignorPath;
            private String consignorPhone;
            /**
             * This tree has two creationDate fields, this one and the one in AppraiseBean. They
             * live in different objects and are read through different getters, so one never fills
             * the other.
             */
            private String creationDate;
            private String depositStatus;
            private String downtimeinfo;
            private String endProvinceCity;
            private String fruit;
            private String goodRatio;
            private String goodsCube;
            private String goodsDeposit;
            private String goodsDepositType;
            private String goodsName;
            private String goodsNumber;
            private String goodsNumberUnit;
            private String goodsPackingType;
            private String goodsSourceCancelCause;
            /**
             * goodsSourceNum also appears in each PmsGoodsResLuInfoListBean entry. Nothing in
             * these classes checks that the entries' values match this one.
             */
            private String goodsSourceNum;
            private String goodsType;
            /**
             * Spelled goosWeight as in OpenOrderBean.ResponseBean, so both classes bind the same
             * JSON key. Changing the spelling in only one of them breaks that match for that class
             * alone.
             */
            private String goosWeight;
            private String isImg;
            private String loadingUnloadingCount;
            private String netmargin;
            private String nofruitsum;
            private String packingValue;
            private String paystatus;
            private String publishType;
            private String remarks;
            private String shippername;
            private String signstatus;
            private String startProvinceCity;
            private String status;
            private String sysWaybillFee;
            private String timeLeft;
            private String uptimeinfo;
            private String waybillNum;
            /**
             * Declared as List, so any List implementation can be set. It stays null when the key
             * is absent, and the getter hands back the stored list rather than a copy.
             */
            private List<PmsGoodsResLuInfoListBean> pmsGoodsResLuInfoList;
            /**
             * These six fields are declared after the list, yet their accessors come first, just
             * below. Declaration order affects neither access nor name-based mapping.
             */
            private String issign;
            private String startSubdivisionCode;
            private String endSubdivisionCode;
            private String clsyqsign;
            private String consignorSignDate;
            private String carrierSignDate;

            public String getCarrierSignDate() {
                return carrierSignDate;
            }

            public void setCarrierSignDate(String carrierSignDate) {
                this.carrierSignDate = carrierSignDate;
            }

            public String getConsignorSignDate() {
                return consignorSignDate;
            }

            public void setConsignorSignDate(String consignorSignDate) {
                this.consignorSignDate = consignorSignDate;
            }

            public String getIssign() {
                return issign;
            }

            public void setIssign(String issign) {
                this.issign = issign;
            }

            public String getStartSubdivisionCode() {
                return startSubdivisionCode;
            }

            public void setStartSubdivisionCode(String startSubdivisionCode) {
                this.startSubdivisionCode = startSubdivisionCode;
            }

            public String getEndSubdivisionCode() {
                return endSubdivisionCode;
            }

            public void setEndSubdivisionCode(String endSubdivisionCode) {
                this.endSubdivisionCode = endSubdivisionCode;
            }

            public String getClsyqsign() {
                return clsyqsign;
            }

            public void setClsyqsign(String clsyqsign) {
                this.clsyqsign = clsyqsign;
            }

            public String getApplyCarType() {
                return applyCarType;
            }

            public void setApplyCarType(String applyCarType) {
                this.applyCarType = applyCarType;
            }

            public String getAppraisesum() {
                return appraisesum;
            }

            public void setAppraisesum(String appraisesum) {
                this.appraisesum = appraisesum;
            }

            public String getBilldate() {
                return billdate;
            }

            public void setBilldate(String billdate) {
                this.billdate = billdate;
            }

            public String getBillsum() {
                return billsum;
            }

            public void setBillsum(String billsum) {
                this.billsum = billsum;
            }

            public String getCarAppearance() {
                return carAppearance;
            }

            public void setCarAppearance(String carAppearance) {
                this.carAppearance = carAppearance;
            }

            public String getCarLength() {
                return carLength;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
            }

            public String getCarrierAgreementNum() {
                return carrierAgreementNum;
            }

            public void setCarrierAgreementNum(String carrierAgreementNum) {
                this.carrierAgreementNum = carrierAgreementNum;
            }

            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }

            public String getCarrierWaybillStatus() {
                return carrierWaybillStatus;
            }

            public void setCarrierWaybillStatus(String carrierWaybillStatus) {
                this.carrierWaybillStatus = carrierWaybillStatus;
            }

            public String getConsignorName() {
                return consignorName;
            }

            public void setConsignorName(String consignorName) {
                this.consignorName = consignorName;
            }

            public String getConsignorNum() {
                return consignorNum;
            }

            public void setConsignorNum(String consignorNum) {
                this.consignorNum = consignorNum;
            }

            public String getConsignorPath() {
                return consignorPath;
            }

            public void setConsignorPath(String consignorPath) {
                this.consignorPath = consignorPath;
            }

            public String getConsignorPhone() {
                return consignorPhone;
            }

            public void setConsignorPhone(String consignorPhone) {
                this.consignorPhone = consignorPhone;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getDepositStatus() {
                return depositStatus;
            }

            public void setDepositStatus(String depositStatus) {
                this.depositStatus = depositStatus;
            }

            public String getDowntimeinfo() {
                return downtimeinfo;
            }

            public void setDowntimeinfo(String downtimeinfo) {
                this.downtimeinfo = downtimeinfo;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getFruit() {
                return fruit;
            }

            public void setFruit(String fruit) {
                this.fruit = fruit;
            }

            public String getGoodRatio() {
                return goodRatio;
            }

            public void setGoodRatio(String goodRatio) {
                this.goodRatio = goodRatio;
            }

            public String getGoodsCube() {
                return goodsCube;
            }

            public void setGoodsCube(String goodsCube) {
                this.goodsCube = goodsCube;
            }

            public String getGoodsDeposit() {
                return goodsDeposit;
            }

            public void setGoodsDeposit(String goodsDeposit) {
                this.goodsDeposit = goodsDeposit;
            }

            public String getGoodsDepositType() {
                return goodsDepositType;
            }

            public void setGoodsDepositType(String goodsDepositType) {
                this.goodsDepositType = goodsDepositType;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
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

            public String getGoodsPackingType() {
                return goodsPackingType;
            }

            public void setGoodsPackingType(String goodsPackingType) {
                this.goodsPackingType = goodsPackingType;
            }

            public String getGoodsSourceCancelCause() {
                return goodsSourceCancelCause;
            }

            public void setGoodsSourceCancelCause(String goodsSourceCancelCause) {
                this.goodsSourceCancelCause = goodsSourceCancelCause;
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

            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            /**
             * Held as a String, not a boolean, so the payload's value is kept as text. Any test on
             * it is a string comparison, and it is null when the key is absent.
             */
            public String getIsImg() {
                return isImg;
            }

            public void setIsImg(String isImg) {
                this.isImg = isImg;
            }

            public String getLoadingUnloadingCount() {
                return loadingUnloadingCount;
            }

            public void setLoadingUnloadingCount(String loadingUnloadingCount) {
                this.loadingUnloadingCount = loadingUnloadingCount;
            }

            public String getNetmargin() {
                return netmargin;
            }

            public void setNetmargin(String netmargin) {
                this.netmargin = netmargin;
            }

            public String getNofruitsum() {
                return nofruitsum;
            }

            public void setNofruitsum(String nofruitsum) {
                this.nofruitsum = nofruitsum;
            }

            public String getPackingValue() {
                return packingValue;
            }

            public void setPackingValue(String packingValue) {
                this.packingValue = packingValue;
            }

            public String getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(String paystatus) {
                this.paystatus = paystatus;
            }

            public String getPublishType() {
                return publishType;
            }

            public void setPublishType(String publishType) {
                this.publishType = publishType;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getShippername() {
                return shippername;
            }

            public void setShippername(String shippername) {
                this.shippername = shippername;
            }

            public String getSignstatus() {
                return signstatus;
            }

            public void setSignstatus(String signstatus) {
                this.signstatus = signstatus;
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

            /**
             * Returned exactly as stored. No countdown or time arithmetic happens in this class,
             * so any interpretation of the value is up to the caller.
             */
            public String getTimeLeft() {
                return timeLeft;
            }

            public void setTimeLeft(String timeLeft) {
                this.timeLeft = timeLeft;
            }

            public String getUptimeinfo() {
                return uptimeinfo;
            }

            public void setUptimeinfo(String uptimeinfo) {
                this.uptimeinfo = uptimeinfo;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }

            /**
             * Returns the stored list or null. Callers that iterate it must guard against null,
             * and removing entries through it changes this record.
             */
            public List<PmsGoodsResLuInfoListBean> getPmsGoodsResLuInfoList() {
                return pmsGoodsResLuInfoList;
            }

            public void setPmsGoodsResLuInfoList(List<PmsGoodsResLuInfoListBean> pmsGoodsResLuInfoList) {
                this.pmsGoodsResLuInfoList = pmsGoodsResLuInfoList;
            }

            /**
             * One entry of the goods info list, with eight text fields. Being static, it can be
             * created without a GoodInfoBean, which lets a decoder build each entry on its own.
             */
            public static class PmsGoodsResLuInfoListBean {

                /**
                 * address and addressNum are stored separately, and nothing ties one to the other.
                 */
                private String address;
                private String addressNum;
                private String affirmMode;
                private String affirmType;
                private String goodsSourceNum;
                /**
                 * A single string per entry, unlike the lists of strings used for images elsewhere
                 * in this tree.
                 */
                private String image;
                private String positionType;
                /**
                 * A field named type also exists on AppraiseBean. Each is reached only through its
                 * own class's getType, so the two never share a value.
                 */
                private String type;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getAddressNum() {
                    return addressNum;
                }

                public void setAddressNum(String addressNum) {
                    this.addressNum = addressNum;
                }

                public String getAffirmMode() {
                    return affirmMode;
                }

                public void setAffirmMode(String affirmMode) {
                    this.affirmMode = affirmMode;
                }

                public String getAffirmType() {
                    return affirmType;
                }

                public void setAffirmType(String affirmType) {
                    this.affirmType = affirmType;
                }

                public String getGoodsSourceNum() {
                    return goodsSourceNum;
                }

                public void setGoodsSourceNum(String goodsSourceNum) {
                    this.goodsSourceNum = goodsSourceNum;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getPositionType() {
                    return positionType;
                }

                public void setPositionType(String positionType) {
                    this.positionType = positionType;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
