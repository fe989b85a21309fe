/*
 * Holds one reply made of a code, a message and a list of waybill records, where each record nests
 * a list of location entries, each with one nested WaybillLuAffirmBean, and a list of track
 * points. Every class is a plain mutable holder: setters store exactly what they receive and
 * getters return the same reference, with no validation, parsing or defaults beyond Java's null.
 * Numbers, dates and positions are all kept as strings, so callers must parse them and handle
 * null. The nested classes are static, so each can be created on its own without an enclosing
 * instance.
 */
package com.fenlelor.ntocc.bean;

import java.util.List;

/**
 * Top level of the reply; code and msg are kept exactly as set, and nothing in this class decides
 * which code values count as success.
 */
public class OnWayBean {

    /**
     * Kept as a string, so comparing it with an expected value needs equals rather than ==, and a
     * null code must be handled before calling equals on it.
     */
    private String code;
    private String msg;
    /**
     * Null until setResponse is called, which is a different state from an empty list, so a caller
     * looping over getResponse must check for null first.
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
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this bean.
     */
    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getResponse.
     */
    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * One waybill record with string fields and two child lists; the children carry their own
     * waybillNum, carNum and goods values, and nothing here checks them against this record's own.
     */
    public static class ResponseBean {

        /**
         * Stored independently of goodsNumber; nothing here computes one from the other, so a
         * caller comparing them must parse both strings first.
         */
        private String surplusGoodsNumber;
        private String goodsSourceNum;
        private String endProvinceCity;
        /**
         * Dates such as releaseDate and planEndDate are unparsed strings in whatever format the
         * setter received; ordering them as strings only follows time order when every value
         * shares one fixed-width format.
         */
        private String releaseDate;
        /**
         * The lower-case u makes the accessors getGoodsunit and setGoodsunit, unlike
         * getGoodsUnitCode for goodsUnitCode; the name and its code are set separately and nothing
         * keeps them in step.
         */
        private String goodsunit;
        private String planEndDate;
        private String takePerson;
        private String carNum;
        /**
         * Spelled residualDistince, and the accessors carry the same spelling, so any code that
         * maps values by property name must match it exactly.
         */
        private String residualDistince;
        private String takePersonPhone;
        private String goodsName;
        private String goodsNumber;
        /**
         * Spelled goosWeight, matching getGoosWeight and setGoosWeight; PmsGoodsLuInfosBean
         * repeats the same spelling for its own field.
         */
        private String goosWeight;
        private String goodsCube;
        private String goodsPack;
        private String loadingUnloadingCount;
        /**
         * Stored apart from goodsTypeCode, as goodsPack is from goodsPackCode; each pair is
         * written through separate setters, so updating one half leaves the other unchanged.
         */
        private String goodsType;
        private String waybillNum;
        private String goodsTypeCode;
        /**
         * Child list of per-location entries; each element holds at most one WaybillLuAffirmBean,
         * which may itself be null.
         */
        private List<PmsGoodsLuInfosBean> pmsGoodsLuInfos;
        /**
         * Child list of track points kept in the order it was set; nothing here sorts it by any of
         * its date fields.
         */
        private List<PmsLocusInfoBean> pmsLocusInfo;
        private String consignorNum;
        private String goodsPackCode;
        private String goodsUnitCode;
        private String loadWeight;
        private String shipperName;
        private String shipperPhone;
        private String startProvinceCity;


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

        public String getConsignorNum() {
            return consignorNum;
        }

        public void setConsignorNum(String consignorNum) {
            this.consignorNum = consignorNum;
        }

        public String getGoodsPackCode() {
            return goodsPackCode;
        }

        public void setGoodsPackCode(String goodsPackCode) {
            this.goodsPackCode = goodsPackCode;
        }

        public String getGoodsUnitCode() {
            return goodsUnitCode;
        }

        public void setGoodsUnitCode(String goodsUnitCode) {
            this.goodsUnitCode = goodsUnitCode;
        }

        public String getLoadWeight() {
            return loadWeight;
        }

        public void setLoadWeight(String loadWeight) {
            this.loadWeight = loadWeight;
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

        public String getGoodsSourceNum() {
            return goodsSourceNum;
        }

        public void setGoodsSourceNum(String goodsSourceNum) {
            this.goodsSourceNum = goodsSourceNum;
        }

        public String getEndProvinceCity() {
            return endProvinceCity;
        }

        public void setEndProvinceCity(String endProvinceCity) {
            this.endProvinceCity = endProvinceCity;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getGoodsunit() {
            return goodsunit;
        }

        public void setGoodsunit(String goodsunit) {
            this.goodsunit = goodsunit;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public void setPlanEndDate(String planEndDate) {
            this.planEndDate = planEndDate;
        }

        public String getTakePerson() {
            return takePerson;
        }

        public void setTakePerson(String takePerson) {
            this.takePerson = takePerson;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getResidualDistince() {
            return residualDistince;
        }

        public void setResidualDistince(String residualDistince) {
            this.residualDistince = residualDistince;
        }

        public String getTakePersonPhone() {
            return takePersonPhone;
        }

        public void setTakePersonPhone(String takePersonPhone) {
            this.takePersonPhone = takePersonPhone;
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

        public String getLoadingUnloadingCount() {
            return loadingUnloadingCount;
        }

        public void setLoadingUnloadingCount(String loadingUnloadingCount) {
            this.loadingUnloadingCount = loadingUnloadingCount;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        /**
         * Returns the live child list, as getPmsLocusInfo below does for the track points, so
         * in-place edits reach this record.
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

        public void setPmsLocusInfo(List<PmsLocusInfoBean> pmsLocusInfo) {
            this.pmsLocusInfo = pmsLocusInfo;
        }

        /**
         * One location entry belonging to a waybill record; it repeats goods fields at entry
         * level, and nothing sums them or compares them with the parent's values.
         */
        public static class PmsGoodsLuInfosBean {

            /**
             * Single nested WaybillLuAffirmBean, null until setWaybillLuAffirm is called, so a
             * chained call such as getWaybillLuAffirm().getStatus() needs a null check first.
             */
            private WaybillLuAffirmBean waybillLuAffirm;
            private String goodsCube;
            private String goosWeight;
            private String provinceCity;
            private String goodsNumber;
            /**
             * type and positionType are two separate strings; nothing here limits either to fixed
             * values or derives one from the other.
             */
            private String type;
            private String area;
            private String areaCode;
            /**
             * addressNum also appears on WaybillLuAffirmBean; the two copies are stored
             * separately, so matching an entry to its nested record by this value depends on both
             * having been filled alike.
             */
            private String addressNum;
            private String address;
            /**
             * latAddress and lngAddress are separate strings with no pairing check;
             * Double.parseDouble throws NullPointerException on null and NumberFormatException on
             * non-numeric text, so both need checking before conversion.
             */
            private String latAddress;
            private String lngAddress;
            private String positionType;
            /**
             * creationDate is text too, and WaybillLuAffirmBean keeps its own creationDate with no
             * link to this one.
             */
            private String creationDate;
            private String linkman;
            private String linkphone;

            public String getGoodsCube() {
                return goodsCube;
            }

            public void setGoodsCube(String goodsCube) {
                this.goodsCube = goodsCube;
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

            /**
             * Declared after its accessors; Java lets a field appear anywhere in the class body,
             * so the getter and setter above already refer to it. It is separate storage from the
             * parent record's goodsSourceNum.
             */
            private  String goodsSourceNum;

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
             * Returns the nested record by reference, so setting fields on the result changes this
             * entry's data.
             */
            public WaybillLuAffirmBean getWaybillLuAffirm() {
                return waybillLuAffirm;
            }

            public void setWaybillLuAffirm(WaybillLuAffirmBean waybillLuAffirm) {
                this.waybillLuAffirm = waybillLuAffirm;
            }

            /**
             * Every field is a string set independently; status, affirmMode and affirmType accept
             * any value, since this class defines no allowed set.
             */
            public static class WaybillLuAffirmBean {

                private String goodsNumberUnit;
                private String creationDate;
                private String identifyingCode;
                private String identifyingPhone;
                private String status;
                private String affirmMode;
                private String creationName;
                /**
                 * Held only as a string; nothing here loads, decodes or checks its contents.
                 */
                private String image;
                private String goodsType;
                private String affirmType;
                private String addressNum;
                /**
                 * goodsNumber here is a third copy beside the entry's and the waybill record's,
                 * each written through its own setter with no check that they agree.
                 */
                private String goodsNumber;
                private String waybillNum;

                public String getGoodsNumberUnit() {
                    return goodsNumberUnit;
                }

                public void setGoodsNumberUnit(String goodsNumberUnit) {
                    this.goodsNumberUnit = goodsNumberUnit;
                }

                public String getCreationDate() {
                    return creationDate;
                }

                public void setCreationDate(String creationDate) {
                    this.creationDate = creationDate;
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

                public String getAffirmMode() {
                    return affirmMode;
                }

                public void setAffirmMode(String affirmMode) {
                    this.affirmMode = affirmMode;
                }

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

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public String getAffirmType() {
                    return affirmType;
                }

                public void setAffirmType(String affirmType) {
                    this.affirmType = affirmType;
                }

                public String getAddressNum() {
                    return addressNum;
                }

                public void setAddressNum(String addressNum) {
                    this.addressNum = addressNum;
                }

                public String getGoodsNumber() {
                    return goodsNumber;
                }

                public void setGoodsNumber(String goodsNumber) {
                    this.goodsNumber = goodsNumber;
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
         * One track point; every value, including carNum and waybillNum that repeat the parent's,
         * is an unparsed string, and the field names stand as written.
         */
        public static class PmsLocusInfoBean {

            private String agl;
            private String carNum;
            private String creationDate;
            private String gtm;
            private String hgt;
            /**
             * lat and lon are separate strings, so a caller building a path from the list must
             * parse each point and decide what to do when either is null or not numeric.
             */
            private String lat;
            private String lon;
            private String mlg;
            /**
             * Each further value such as agl, gtm, hgt, mlg and spd is stored as given, with no
             * unit or range applied here.
             */
            private String spd;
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
