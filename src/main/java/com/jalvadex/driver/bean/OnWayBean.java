/*
 * Holds one response as mutable data: code and msg, a List of ResponseBean rows, and under each
 * row two lists. One list holds PmsGoodsLuInfosBean entries, each optionally carrying one
 * WaybillLuAffirmBean; the other holds PmsLocusInfoBean entries. Each method only stores or
 * returns a field, so there is no call order and nothing is validated or converted; unset fields
 * stay null. Lists and nested objects are held by reference, so changes made through a getter's
 * result show up in the bean. waybillNum, carNum, goodsSourceNum and addressNum recur at more than
 * one level, and nothing here keeps those copies in agreement.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every field null.
 */
public class OnWayBean {

    private String code;
    private String msg;
    /**
     * Declared as List, unlike NewTaskBean's ArrayList, so any List implementation is accepted. It
     * is null until set.
     */
    private List<ResponseBean> response;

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
     * Returns the live list; removing or adding rows through it alters this bean.
     */
    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Static nested row type. Every field is a String except the two lists, and all of them
     * default to null.
     */
    public static class ResponseBean {

        /**
         * The same waybill number can also appear on each WaybillLuAffirmBean and
         * PmsLocusInfoBean; this copy is not synced with those.
         */
        private String waybillNum;
        /**
         * Spelled goosWeight, and its accessors keep that spelling. It is stored apart from
         * loadWeight, so the two can differ and nothing computes one from the other.
         */
        private String goosWeight;
        private String goodsNumber;
        private String startProvinceCity;
        private String endProvinceCity;
        private String planEndDate;
        private String takePerson;
        private String takePersonPhone;
        private String carNum;
        private String loadWeight;
        private String goodsName;
        private String goodsSourceNum;
        private String loadingUnloadingCount;
        /**
         * Its accessors keep this spelling (getResidualDistince). The value is text, so a caller
         * that needs a number must parse it and handle null.
         */
        private String residualDistince;
        private String releaseDate;
        private String consignorNum;
        private String goodsCube;
        /**
         * goodsPackCode and goodsPack are set separately; nothing keeps the code and its text in
         * agreement. goodsTypeCode/goodsType and goodsUnitCode/goodsunit follow the same pattern.
         */
        private String goodsPackCode;
        private String goodsPack;
        /**
         * Held as text next to goodsNumber. No arithmetic or comparison between the two happens
         * here.
         */
        private String surplusGoodsNumber;
        private String goodsType;
        private String goodsTypeCode;
        /**
         * Lowercase "unit", so its accessors are getGoodsunit and setGoodsunit, unlike
         * getGoodsUnitCode.
         */
        private String goodsunit;
        private String goodsUnitCode;
        private String shipperPhone;
        private String shipperName;
        /**
         * Per-row entries that can each carry a WaybillLuAffirmBean. Null until set.
         */
        private List<PmsGoodsLuInfosBean> pmsGoodsLuInfos;
        /**
         * Per-row list of PmsLocusInfoBean entries; empty and null are distinct cases a caller
         * must handle.
         */
        private List<PmsLocusInfoBean> pmsLocusInfo;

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

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getConsignorNum() {
            return consignorNum;
        }

        public void setConsignorNum(String consignorNum) {
            this.consignorNum = consignorNum;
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

        public String getGoodsPack() {
            return goodsPack;
        }

        public void setGoodsPack(String goodsPack) {
            this.goodsPack = goodsPack;
        }

        public String getGoodsPackCode() {
            return goodsPackCode;
        }

        public void setGoodsPackCode(String goodsPackCode) {
            this.goodsPackCode = goodsPackCode;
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

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getGoodsUnitCode() {
            return goodsUnitCode;
        }

        public void setGoodsUnitCode(String goodsUnitCode) {
            this.goodsUnitCode = goodsUnitCode;
        }

        /**
         * Note the lowercase u; getGoodsUnit does not exist.
         */
        public String getGoodsunit() {
            return goodsunit;
        }

        public void setGoodsunit(String goodsunit) {
            this.goodsunit = goodsunit;
        }

        public String getLoadWeight() {
            return loadWeight;
        }

        public void setLoadWeight(String loadWeight) {
            this.loadWeight = loadWeight;
        }

        public String getLoadingUnloadingCount() {
            return loadingUnloadingCount;
        }

        public void setLoadingUnloadingCount(String loadingUnloadingCount) {
            this.loadingUnloadingCount = loadingUnloadingCount;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public void setPlanEndDate(String planEndDate) {
            this.planEndDate = planEndDate;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getResidualDistince() {
            return residualDistince;
        }

        public void setResidualDistince(String residualDistince) {
            this.residualDistince = residualDistince;
        }

        public String getShipperName() {
            return shipperName;
        }

        public void setShipperName(String shipperName) {
            this.shipperName = shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public void setShipperPhone(String shipperPhone) {
            this.shipperPhone = shipperPhone;
        }

        public String getStartProvinceCity() {
            return startProvinceCity;
        }

        public void setStartProvinceCity(String startProvinceCity) {
            this.startProvinceCity = startProvinceCity;
        }

        public String getSurplusGoodsNumber() {
            return surplusGoodsNumber;
        }

        public void setSurplusGoodsNumber(String surplusGoodsNumber) {
            this.surplusGoodsNumber = surplusGoodsNumber;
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

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<PmsGoodsLuInfosBean> getPmsGoodsLuInfos() {
            return pmsGoodsLuInfos;
        }

        public void setPmsGoodsLuInfos(List<PmsGoodsLuInfosBean> pmsGoodsLuInfos) {
            this.pmsGoodsLuInfos = pmsGoodsLuInfos;
        }

        public List<PmsLocusInfoBean> getPmsLocusInfo() {
            return pmsLocusInfo;
        }

        /**
         * The parameter is named locusInfo but is stored into pmsLocusInfo, and getPmsLocusInfo
         * returns it.
         */
        public void setPmsLocusInfo(List<PmsLocusInfoBean> locusInfo) {
            this.pmsLocusInfo = locusInfo;
        }

        /**
         * Static nested entry type. It has its own goodsCube, goosWeight, goodsNumber and
         * goodsSourceNum, which are independent of the same-named fields on the enclosing row.
         */
        public static class PmsGoodsLuInfosBean {

            private String goodsCube;

            public String getGoodsCube() {
                return goodsCube;
            }

            public void setGoodsCube(String goodsCube) {
                this.goodsCube = goodsCube;
            }

            /**
             * Defined above the field it returns; Java resolves fields anywhere in the class body,
             * so the order has no effect.
             */
            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            private String address;
            private String addressNum;
            /**
             * latAddress and lngAddress are strings. Turning them into numbers is up to the
             * caller, who must handle null and text that does not parse.
             */
            private String latAddress;
            private String lngAddress;
            /**
             * A free-text value; no allowed set is defined here. The same holds for type.
             */
            private String positionType;
            private String creationDate;
            private String area;
            private String areaCode;
            private String linkman;
            private String linkphone;
            private String goodsSourceNum;
            private String goodsNumber;
            private String goosWeight;
            private String type;
            private String provinceCity;
            /**
             * A single nested object rather than a list, null when none was set.
             */
            private WaybillLuAffirmBean waybillLuAffirm;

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

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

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

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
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
             * Returns the nested object by reference, so setters called on it change this entry.
             */
            public WaybillLuAffirmBean getWaybillLuAffirm() {
                return waybillLuAffirm;
            }

            public void setWaybillLuAffirm(WaybillLuAffirmBean waybillLuAffirm) {
                this.waybillLuAffirm = waybillLuAffirm;
            }

            /**
             * Static, and it has no reference back to its PmsGoodsLuInfosBean. Its waybillNum and
             * addressNum are separate copies that nothing checks against the enclosing objects.
             */
            public static class WaybillLuAffirmBean {

                private String status;
                private String creationDate;
                private String goodsNumber;
                private String goodsType;
                /**
                 * identifyingCode and identifyingPhone are stored as given, with no format or
                 * length check.
                 */
                private String identifyingCode;
                private String identifyingPhone;
                /**
                 * affirmType and affirmMode are independent strings; no combination of them is
                 * enforced here.
                 */
                private String affirmType;
                private String waybillNum;
                private String addressNum;
                private String goodsNumberUnit;
                private String affirmMode;
                private String creationName;
                /**
                 * Held as a String; how the image is encoded or referenced is not defined in this
                 * class.
                 */
                private String image;

                public String getCreationName() {
                    return creationName;
                }

                public void setCreationName(String creationName) {
                    this.creationName = creationName;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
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

                public String getCreationDate() {
                    return creationDate;
                }

                public void setCreationDate(String creationDate) {
                    this.creationDate = creationDate;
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

        /**
         * Static nested type whose instances fill the row's pmsLocusInfo list. Every field is a
         * String, so no value here is parsed or range-checked.
         */
        public static class PmsLocusInfoBean {

            /**
             * The short field names are used as they stand, and their accessors follow them
             * (getAgl, getGtm, getHgt, getMlg, getSpd).
             */
            private String agl;
            private String carNum;
            private String creationDate;
            private String gtm;
            private String hgt;
            /**
             * lat and lon are text, so a caller that needs coordinates must parse them and handle
             * null.
             */
            private String lat;
            private String lon;
            private String mlg;
            private String spd;
            /**
             * Stored per entry along with carNum. Nothing ties it to the enclosing row's
             * waybillNum or carNum, so entries with other values are kept as is.
             */
            private String waybillNum;

            public String getAgl() {
                return agl;
            }

            public void setAgl(String agl) {
                this.agl = agl;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getGtm() {
                return gtm;
            }

            public void setGtm(String gtm) {
                this.gtm = gtm;
            }

            public String getHgt() {
                return hgt;
            }

            public void setHgt(String hgt) {
                this.hgt = hgt;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getMlg() {
                return mlg;
            }

            public void setMlg(String mlg) {
                this.mlg = mlg;
            }

            public String getSpd() {
                return spd;
            }

            public void setSpd(String spd) {
                this.spd = spd;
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
