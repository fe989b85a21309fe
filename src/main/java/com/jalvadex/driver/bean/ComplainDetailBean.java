/*
 * Holds one complaint-detail result as plain mutable fields: a top-level code and msg next to a
 * ResponseBean that groups one complaint record, one waybill record, a list of handling schemes
 * and a list of images. Data only moves in through setters and out through getters, with no
 * validation, conversion or cross-field logic, so every read returns exactly the reference last
 * stored, or null (0 for the scheme id) if nothing was stored. Every field except the scheme id is
 * a String, which leaves the parsing of quantities, amounts and dates to callers. No call order is
 * required: any setter may be called at any time and repeatedly, and the last call wins.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * Top-level envelope: code and msg sit beside the payload, but nothing here ties them together, so
 * a caller has to decide from code whether response is worth reading, and response stays null
 * until setResponse is called.
 */
public class ComplainDetailBean {
    private String code;
    private String msg;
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
     * Returns the stored ResponseBean itself rather than a copy, so changes made through the
     * returned object are seen by every other holder of this bean.
     */
    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Replaces the whole payload in one step; the previous ResponseBean is simply dropped from
     * this bean.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested type, so it can be created on its own without an outer ComplainDetailBean
     * instance. It holds single complaint and waybill records plus two lists whose element types
     * are the nested classes below.
     */
    public static class ResponseBean {
        //申诉详情
        private AssistComplainInfoBean assistComplainInfo;
        //物流详情
        private WaybillInfoBean waybillInfo;
        //处理方案对象集合
        private List<AssistComplainSchemesBean> assistComplainSchemes;
        //图片列表
        private List<ImgListBean> imgList;

        public AssistComplainInfoBean getAssistComplainInfo() {
            return assistComplainInfo;
        }

        public void setAssistComplainInfo(AssistComplainInfoBean assistComplainInfo) {
            this.assistComplainInfo = assistComplainInfo;
        }

        public WaybillInfoBean getWaybillInfo() {
            return waybillInfo;
        }

        public void setWaybillInfo(WaybillInfoBean waybillInfo) {
            this.waybillInfo = waybillInfo;
        }

        /**
         * Returns the list reference as stored, not a copy, so adding or removing schemes through
         * it changes this bean. It is null rather than empty when no list was ever set, so iterate
         * only after a null check.
         */
        public List<AssistComplainSchemesBean> getAssistComplainSchemes() {
            return assistComplainSchemes;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that same list
         * show up here without another call.
         */
        public void setAssistComplainSchemes(List<AssistComplainSchemesBean> assistComplainSchemes) {
            this.assistComplainSchemes = assistComplainSchemes;
        }

        /**
         * Follows the same sharing and null rules as the scheme list. An empty list set by a
         * caller stays empty and is never replaced or filled here.
         */
        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * Flat record of one complaint: who filed it and who received it, the goods and route it
         * concerns, and its dates and status. All thirty-four fields are Strings stored as given,
         * with no defaults besides null.
         */
        public static class AssistComplainInfoBean {
            private String acceptComplainPersonNum;
            private String acceptComplainPersonType;
            private String complainDescribe;
            /**
             * complainNum also appears on each AssistComplainSchemesBean, but nothing enforces
             * that the values match, so linking schemes to this complaint is up to whoever fills
             * the beans.
             */
            private String complainNum;
            private String complainPersonName;
            private String complainPersonNum;
            private String complainPersonPhone;
            private String complainPersonType;
            private String complainType;
            /**
             * creationDate, finishDate, solveDate, goodsSourceDate and processingTime are plain
             * strings with no format checked here. Any date arithmetic or ordering needs parsing
             * by the caller first.
             */
            private String creationDate;
            private String customServicDescribe;
            /**
             * endCity, endProvince and endProvinceCity are stored independently, and the same
             * holds for the start fields: setting a city or province never updates the combined
             * field, so each value meant for display must be set on its own.
             */
            private String endCity;
            private String endProvince;
            private String endProvinceCity;
            private String finishDate;
            /**
             * Goods quantities and amounts (cube, number, value, weight, packing value) are kept
             * as text. For example, "12.5" must be parsed before any arithmetic, and a non-numeric
             * string is accepted without complaint.
             */
            private String goodsCube;
            private String goodsName;
            private String goodsNumber;
            private String goodsSourceDate;
            private String goodsSourceNum;
            private String goodsValue;
            /**
             * The weight property here is named goosWeight, so its accessors are getGoosWeight and
             * setGoosWeight, while WaybillInfoBean uses getGoodsWeight. Code that reads weight
             * from both records must call each by its own name.
             */
            private String goosWeight;
            /**
             * Single image path stored as text. It is kept apart from the imgList entries, and
             * nothing keeps the two in step.
             */
            private String imagePath;
            private String packingValue;
            private String processingTime;
            private String solveDate;
            private String startCity;
            private String startProvince;
            private String startProvinceCity;
            /**
             * status and statusMsg are separate fields with no link between them. Changing status
             * leaves statusMsg as it was, so both must be set together to stay consistent.
             */
            private String status;
            private String statusMsg;
            private String typeValue;
            private String unitValue;
            /**
             * This waybillNum and the one on WaybillInfoBean are separate copies, and nothing
             * checks that they are equal.
             */
            private String waybillNum;

            public String getAcceptComplainPersonNum() {
                return acceptComplainPersonNum;
            }

            public void setAcceptComplainPersonNum(String acceptComplainPersonNum) {
                this.acceptComplainPersonNum = acceptComplainPersonNum;
            }

            public String getAcceptComplainPersonType() {
                return acceptComplainPersonType;
            }

            public void setAcceptComplainPersonType(String acceptComplainPersonType) {
                this.acceptComplainPersonType = acceptComplainPersonType;
            }

            public String getComplainDescribe() {
                return complainDescribe;
            }

            public void setComplainDescribe(String complainDescribe) {
                this.complainDescribe = complainDescribe;
            }

            public String getComplainNum() {
                return complainNum;
            }

            public void setComplainNum(String complainNum) {
                this.complainNum = complainNum;
            }

            public String getComplainPersonName() {
                return complainPersonName;
            }

            public void setComplainPersonName(String complainPersonName) {
                this.complainPersonName = complainPersonName;
            }

            public String getComplainPersonNum() {
                return complainPersonNum;
            }

            public void setComplainPersonNum(String complainPersonNum) {
                this.complainPersonNum = complainPersonNum;
            }

            public String getComplainPersonPhone() {
                return complainPersonPhone;
            }

            public void setComplainPersonPhone(String complainPersonPhone) {
                this.complainPersonPhone = complainPersonPhone;
            }

            public String getComplainPersonType() {
                return complainPersonType;
            }

            public void setComplainPersonType(String complainPersonType) {
                this.complainPersonType = complainPersonType;
            }

            public String getComplainType() {
                return complainType;
            }

            public void setComplainType(String complainType) {
                this.complainType = complainType;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getCustomServicDescribe() {
                return customServicDescribe;
            }

            public void setCustomServicDescribe(String customServicDescribe) {
                this.customServicDescribe = customServicDescribe;
            }

            public String getEndCity() {
                return endCity;
            }

            public void setEndCity(String endCity) {
                this.endCity = endCity;
            }

            public String getEndProvince() {
                return endProvince;
            }

            public void setEndProvince(String endProvince) {
                this.endProvince = endProvince;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getFinishDate() {
                return finishDate;
            }

            public void setFinishDate(String finishDate) {
                this.finishDate = finishDate;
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

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsSourceDate() {
                return goodsSourceDate;
            }

            public void setGoodsSourceDate(String goodsSourceDate) {
                this.goodsSourceDate = goodsSourceDate;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getGoodsValue() {
                return goodsValue;
            }

            public void setGoodsValue(String goodsValue) {
                this.goodsValue = goodsValue;
            }

            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getPackingValue() {
                return packingValue;
            }

            public void setPackingValue(String packingValue) {
                this.packingValue = packingValue;
            }

            public String getProcessingTime() {
                return processingTime;
            }

            public void setProcessingTime(String processingTime) {
                this.processingTime = processingTime;
            }

            public String getSolveDate() {
                return solveDate;
            }

            public void setSolveDate(String solveDate) {
                this.solveDate = solveDate;
            }

            public String getStartCity() {
                return startCity;
            }

            public void setStartCity(String startCity) {
                this.startCity = startCity;
            }

            public String getStartProvince() {
                return startProvince;
            }

            public void setStartProvince(String startProvince) {
                this.startProvince = startProvince;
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

            public String getStatusMsg() {
                return statusMsg;
            }

            public void setStatusMsg(String statusMsg) {
                this.statusMsg = statusMsg;
            }

            public String getTypeValue() {
                return typeValue;
            }

            public void setTypeValue(String typeValue) {
                this.typeValue = typeValue;
            }

            public String getUnitValue() {
                return unitValue;
            }

            public void setUnitValue(String unitValue) {
                this.unitValue = unitValue;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }
        }

        /**
         * Flat record of the waybill that the complaint concerns, with seventeen String fields.
         * Several of them share names with AssistComplainInfoBean, such as goodsCube, goodsName,
         * goodsNumber, startCity, endCity, status and waybillNum. They are stored separately, so
         * updating one record never changes the other.
         */
        public static class WaybillInfoBean {
            private String carrierNum;
            private String carrierWaybillStatus;
            private String consignorNum;
            private String date;
            private String driverName;
            private String endCity;
            private String goodsCube;
            private String goodsName;
            private String goodsNumber;
            private String goodsPackingType;
            private String goodsSourceNum;
            /**
             * goodsStatus, carrierWaybillStatus and status are three independent strings. None is
             * derived from another, and no combination is checked.
             */
            private String goodsStatus;
            private String goodsWeight;
            private String startCity;
            private String status;
            /**
             * statusMsg is not produced from status here; a caller that changes one must also
             * change the other.
             */
            private String statusMsg;
            private String waybillNum;

            /**
             * The accessor order differs from the field order, but each accessor pair reads and
             * writes only its own field.
             */
            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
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

            public String getConsignorNum() {
                return consignorNum;
            }

            public void setConsignorNum(String consignorNum) {
                this.consignorNum = consignorNum;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getEndCity() {
                return endCity;
            }

            public void setEndCity(String endCity) {
                this.endCity = endCity;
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

            public String getGoodsPackingType() {
                return goodsPackingType;
            }

            public void setGoodsPackingType(String goodsPackingType) {
                this.goodsPackingType = goodsPackingType;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(String goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getStartCity() {
                return startCity;
            }

            public void setStartCity(String startCity) {
                this.startCity = startCity;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusMsg() {
                return statusMsg;
            }

            public void setStatusMsg(String statusMsg) {
                this.statusMsg = statusMsg;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }
        }

        /**
         * One handling scheme. A ResponseBean may hold any number of these in list order, and each
         * carries its own complainNum and a numeric id.
         */
        public static class AssistComplainSchemesBean {
            private String complainNum;
            /**
             * Primitive int, so an instance whose id was never set reads 0, and that cannot be
             * told apart from a real id of 0. A null id cannot be stored.
             */
            private int id;
            private String schemeDate;
            private String schemeDescribe;
            private String schemeName;

            public String getComplainNum() {
                return complainNum;
            }

            public void setComplainNum(String complainNum) {
                this.complainNum = complainNum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * schemeDate is text like the other dates, so sorting schemes by time requires parsing
             * it first.
             */
            public String getSchemeDate() {
                return schemeDate;
            }

            public void setSchemeDate(String schemeDate) {
                this.schemeDate = schemeDate;
            }

            public String getSchemeDescribe() {
                return schemeDescribe;
            }

            public void setSchemeDescribe(String schemeDescribe) {
                this.schemeDescribe = schemeDescribe;
            }

            public String getSchemeName() {
                return schemeName;
            }

            public void setSchemeName(String schemeName) {
                this.schemeName = schemeName;
            }
        }

        /**
         * An inner, not static, class, so each instance is bound to an enclosing ResponseBean.
         * Code outside ResponseBean creates one with responseBean.new ImgListBean() rather than
         * with a plain constructor call.
         */
        public class ImgListBean {
            private String creationName;
            /**
             * The property is spelled creationdate in lower case, so its accessors are
             * getCreationdate and setCreationdate, unlike getCreationDate on the other records in
             * this file.
             */
            private String creationdate;
            private String imgType;
            private String mercImgType;
            private String mercSysNo;
            private String note;
            private String ownerNum;
            /**
             * Image location as a string, with no form or existence check here. It is independent
             * of imagePath on AssistComplainInfoBean.
             */
            private String path;
            /**
             * Image status string, kept separate from the complaint and waybill status fields and
             * never compared with them.
             */
            private String status;

            public String getCreationName() {
                return creationName;
            }

            public void setCreationName(String creationName) {
                this.creationName = creationName;
            }

            public String getCreationdate() {
                return creationdate;
            }

            public void setCreationdate(String creationdate) {
                this.creationdate = creationdate;
            }

            public String getImgType() {
                return imgType;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }

            public String getMercImgType() {
                return mercImgType;
            }

            public void setMercImgType(String mercImgType) {
                this.mercImgType = mercImgType;
            }

            public String getMercSysNo() {
                return mercSysNo;
            }

            public void setMercSysNo(String mercSysNo) {
                this.mercSysNo = mercSysNo;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getOwnerNum() {
                return ownerNum;
            }

            public void setOwnerNum(String ownerNum) {
                this.ownerNum = ownerNum;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
