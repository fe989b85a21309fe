/*
 * Holds a reply made of code and msg text plus an ArrayList of response records, each describing
 * one item with goods, plan and waybill text, a consignorInfo contact and a goodsLuInfos list.
 * Each goodsLuInfos entry holds address, contact and goods text for one location and may carry a
 * waybillLuAffirm record with its own status, image and weight text. Values enter only through
 * setters and are read by walking getResponse(), an index, then nested getters. No level computes,
 * checks or links values, so same-named fields at different levels stay independent.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so response starts null; a caller iterating getResponse() must check
 * for null, and an empty list simply yields no items.
 */
public class WaitPickBean {

    /**
     * Kept as a String, so checks on it are text comparisons in which null matches nothing.
     */
    private String code;
    private String msg;
    /**
     * Typed as ArrayList rather than List, so setResponse accepts only an ArrayList; a caller
     * holding another List type must first wrap it, for example new ArrayList<>(items).
     */
    private ArrayList<ResponseBean> response;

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
     * Returns the stored list itself, so adding, removing or reordering through it changes this
     * bean's contents.
     */
    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Keeps the caller's list without copying; the caller and this bean then share one list, and
     * an item added through either is seen by both.
     */
    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Static nested, so it is created without a WaitPickBean instance. The same simple name is
     * declared in ReturnFeeBean and TiBean of this package, so outside code must write
     * WaitPickBean.ResponseBean.
     */
    public static class ResponseBean {

        private String carNum;
        /**
         * A separate object that may be null, so reading getConsignorInfo().getConsignorPhone()
         * needs a null check on the first call.
         */
        private ConsignorInfoBean consignorInfo;
        private String consignorNum;
        private String endSubdivisionCode;
        /**
         * goodsCube, goodsName and goosWeight are text; quantities must be parsed before
         * arithmetic, and null or empty text makes that parse throw.
         */
        private String goodsCube;
        private String goodsName;
        /**
         * Bean-style property names follow the accessor, so getGoosWeight maps to "goosWeight";
         * renaming the field or accessors changes the name that outside tools see.
         */
        private String goosWeight;
        private String startSubdivisionCode;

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

        /**
         * Reads loadWeight, which is declared further down; fields are in scope throughout the
         * class, so declaration position does not matter.
         */
        public String getLoadWeight() {
            return loadWeight;
        }

        public void setLoadWeight(String loadWeight) {
            this.loadWeight = loadWeight;
        }

        /**
         * This field group sits between accessors; placement has no effect, and a field added here
         * behaves like one at the top.
         */
        private String goodsNumber;
        private String goodsPack;
        private String goodsSourceNum;
        private String goodsType;
        private String goodsunit;
        private String planStartDate;
        private String planTime;
        private String releaseDate;
        /**
         * Stored as a String rather than a boolean, so callers decide which text means the button
         * is shown, and null stays distinct from every value.
         */
        private String showQcsbBtn;
        private String waybillNum;

        /**
         * goodsunitCode, goodsTypeCode and goodsPackCode are kept apart from goodsunit, goodsType
         * and goodsPack; setting one member of such a pair never updates the other.
         */
        public String getGoodsunitCode() {
            return goodsunitCode;
        }

        public void setGoodsunitCode(String goodsunitCode) {
            this.goodsunitCode = goodsunitCode;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getGoodsPackCode() {
            return goodsPackCode;
        }

        public void setGoodsPackCode(String goodsPackCode) {
            this.goodsPackCode = goodsPackCode;
        }

        /**
         * Declared after the accessors that use them, which Java allows for fields.
         */
        private String goodsTypeCode;
        private String goodsPackCode;
        private String goodsunitCode;
        private String loadWeight;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public ConsignorInfoBean getConsignorInfo() {
            return consignorInfo;
        }

        public void setConsignorInfo(ConsignorInfoBean consignorInfo) {
            this.consignorInfo = consignorInfo;
        }

        public String getConsignorNum() {
            return consignorNum;
        }

        public void setConsignorNum(String consignorNum) {
            this.consignorNum = consignorNum;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsPack() {
            return goodsPack;
        }

        public void setGoodsPack(String goodsPack) {
            this.goodsPack = goodsPack;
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

        public String getGoodsunit() {
            return goodsunit;
        }

        public void setGoodsunit(String goodsunit) {
            this.goodsunit = goodsunit;
        }

        public String getPlanStartDate() {
            return planStartDate;
        }

        public void setPlanStartDate(String planStartDate) {
            this.planStartDate = planStartDate;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getShowQcsbBtn() {
            return showQcsbBtn;
        }

        public void setShowQcsbBtn(String showQcsbBtn) {
            this.showQcsbBtn = showQcsbBtn;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        /**
         * Returns the stored list itself, or null if never set; changes made through the returned
         * list alter this record.
         */
        public List<GoodsLuInfosBean> getGoodsLuInfos() {
            return goodsLuInfos;
        }

        public void setGoodsLuInfos(List<GoodsLuInfosBean> goodsLuInfos) {
            this.goodsLuInfos = goodsLuInfos;
        }

        /**
         * Declared as the List interface, unlike the outer ArrayList, so any List can be stored;
         * if an unmodifiable list is set, add or remove through getGoodsLuInfos throws
         * UnsupportedOperationException.
         */
        private List<GoodsLuInfosBean> goodsLuInfos;

        /**
         * Static nested holder of two text values, a name and a phone, with no checks; both stay
         * null until set.
         */
        public static class ConsignorInfoBean {

            private String consignorName;
            private String consignorPhone;

            public String getConsignorName() {
                return consignorName;
            }

            public void setConsignorName(String consignorName) {
                this.consignorName = consignorName;
            }

            public String getConsignorPhone() {
                return consignorPhone;
            }

            public void setConsignorPhone(String consignorPhone) {
                this.consignorPhone = consignorPhone;
            }
        }

        /**
         * One entry of goodsLuInfos. goodsName, goosWeight, goodsCube and goodsNumber repeat names
         * from the enclosing record but are separate copies: setting goodsName on an item to "A"
         * leaves each entry's goodsName as it was.
         */
        public static class GoodsLuInfosBean {

            private String address;
            private String addressNum;
            private String areaCode;
            private String creationDate;
            private String goodsNumber;
            private String goodsSourceNum;
            private String linkman;
            private String linkphone;
            /**
             * positionType and type are plain text with no fixed set of values enforced here; any
             * String, including null, is accepted.
             */
            private String positionType;
            private String provinceCity;
            private String type;
            private String goodsName;
            private String goosWeight;
            /**
             * latAddress and lngAddress are text; a caller needing numbers must parse both, and
             * Double.parseDouble throws on null or empty input.
             */
            private String latAddress;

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

            public String getPositionType() {
                return positionType;
            }

            public void setPositionType(String positionType) {
                this.positionType = positionType;
            }

            public String getLatAddress() {
                return latAddress;
            }

            public void setLatAddress(String latAddress) {
                this.latAddress = latAddress;
            }

            public String getLngAddress() {
                return lngAddress;
            }

            public void setLngAddress(String lngAddress) {
                this.lngAddress = lngAddress;
            }

            /**
             * Declared after the accessors that read them; position has no effect on behaviour.
             */
            private String lngAddress;
            private String goodsCube;

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            /**
             * May be null for any entry, so reading getWaybillLuAffirm().getStatus() needs a null
             * check first.
             */
            public WaybillLuAffirmBean getWaybillLuAffirm() {
                return waybillLuAffirm;
            }

            public void setWaybillLuAffirm(WaybillLuAffirmBean waybillLuAffirm) {
                this.waybillLuAffirm = waybillLuAffirm;
            }

            private WaybillLuAffirmBean waybillLuAffirm;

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

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinkphone() {
                return linkphone;
            }

            public void setLinkphone(String linkphone) {
                this.linkphone = linkphone;
            }

            public String getProvinceCity() {
                return provinceCity;
            }

            public void setProvinceCity(String provinceCity) {
                this.provinceCity = provinceCity;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Static nested two levels deep, so it is created without enclosing instances and
             * named from outside as
             * WaitPickBean.ResponseBean.GoodsLuInfosBean.WaybillLuAffirmBean.
             */
            public static class WaybillLuAffirmBean {

                /**
                 * addressNum, goodsNumber and waybillNum here are independent of the same-named
                 * fields in the enclosing entry and record; nothing keeps them equal.
                 */
                private String addressNum;
                private String affirmMode;
                private String affirmType;
                private String creationDate;
                private String creationName;
                private String goodsNumber;
                private String goodsNumberUnit;
                private String goodsType;
                /**
                 * identifyingCode and identifyingPhone are stored as given, with no format or
                 * length check.
                 */
                private String identifyingCode;
                private String identifyingPhone;
                /**
                 * Text, like every field in this class; the class does not read or interpret what
                 * it refers to.
                 */
                private String image;
                private String status;
                private String waybillNum;

                public String getLoadWeight() {
                    return loadWeight;
                }

                public void setLoadWeight(String loadWeight) {
                    this.loadWeight = loadWeight;
                }

                /**
                 * Separate from the loadWeight of the enclosing ResponseBean; setting one leaves
                 * the other unchanged.
                 */
                private String loadWeight;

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

                public String getCreationDate() {
                    return creationDate;
                }

                public void setCreationDate(String creationDate) {
                    this.creationDate = creationDate;
                }

                public String getCreationName() {
                    return creationName;
                }

                public void setCreationName(String creationName) {
                    this.creationName = creationName;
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

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public String getIdentifyingCode() {
                    return identifyingCode;
                }

                public void setIdentifyingCode(String identifyingCode) {
                    this.identifyingCode = identifyingCode;
                }

                public String getIdentifyingPhone() {
                    return identifyingPhone;
                }

                public void setIdentifyingPhone(String identifyingPhone) {
                    this.identifyingPhone = identifyingPhone;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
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
}
