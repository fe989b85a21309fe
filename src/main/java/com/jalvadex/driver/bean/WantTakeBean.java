/*
 * Carries a result made of a code string, a message string and one ResponseBean, which holds a
 * list of car records and a list of driver records. Each car may point to one PmsCarDlInfoBean,
 * and each driver to one DrivingLicenceInfoBean and one DrivingQcInfoBean, so the tree is four
 * levels deep. Every type is a plain holder: each setter stores its argument as given and each
 * getter hands back the stored reference, with no checks, defaults or derived values. No method
 * calls another, so no call order is needed, and every field reads null until its setter runs.
 */
package com.jalvadex.driver.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only this class, PmsCarInfosBean and PmsDriverInfoBean implement Serializable. Java
 * serialization writes the whole reachable object graph, so it succeeds only when every non-null
 * nested object, such as the ResponseBean held here, is serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class structure. Adding, removing or retyping a field
 * changes that value, and bytes serialized before the change then no longer read back.
 */
public class WantTakeBean implements Serializable{

    /**
     * Held as text exactly as set and never compared or mapped here, so a caller that interprets
     * it must handle null as well as any value it does not expect.
     */
    private String code;
    private String msg;
    /**
     * Null until setResponse runs, so a caller must check it before reaching the car or driver
     * lists through it.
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
     * Groups the two lists but has no field tying a car to a driver. Any pairing between the lists
     * comes from outside this class, and nothing requires the lists to match in length or to be
     * non-empty.
     */
    public static class ResponseBean {
        /**
         * The getter returns this same ArrayList object rather than a copy, so adding or removing
         * entries through the returned list changes what every later getPmsCarInfos call sees.
         * Nothing here checks for a null list or null entries.
         */
        private ArrayList<PmsCarInfosBean> pmsCarInfos;
        /**
         * Stored and returned by reference like pmsCarInfos, so changes made through the getter
         * are shared. A position in this list says nothing about the same position in the car
         * list.
         */
        private ArrayList<PmsDriverInfoBean> pmsDriverInfo;

        public ArrayList<PmsCarInfosBean> getPmsCarInfos() {
            return pmsCarInfos;
        }

        public void setPmsCarInfos(ArrayList<PmsCarInfosBean> pmsCarInfos) {
            this.pmsCarInfos = pmsCarInfos;
        }

        public ArrayList<PmsDriverInfoBean> getPmsDriverInfo() {
            return pmsDriverInfo;
        }

        public void setPmsDriverInfo(ArrayList<PmsDriverInfoBean> pmsDriverInfo) {
            this.pmsDriverInfo = pmsDriverInfo;
        }

        /**
         * One car entry. Its status, creationDate and carNum are separate from the same-named
         * fields in the nested PmsCarDlInfoBean, and no code here copies or compares them. The two
         * levels can therefore disagree, and a reader must decide which level to read.
         */
        public static class PmsCarInfosBean  implements Serializable{

            private String carNum;
            /**
             * Dates are Strings rather than date objects, so ordering or comparing them needs
             * parsing by the caller. A plain text comparison only matches time order when the
             * format has fixed widths and puts the largest unit first, as year-month-day does.
             */
            private String creationDate;
            private String status;
            private String carBrandColor;
            /**
             * Length is kept as a String, so a value such as "9.6" must be parsed before any
             * arithmetic. An empty string or text with units makes that parsing fail.
             */
            private String carLength;
            private String carAppearance;
            private String carrierNum;
            private String equipmentNum;
            /**
             * A single nested record, not a list, so each car carries at most one. It stays null
             * until setPmsCarDlInfo runs, and callers must check for that before reading its
             * fields.
             */
            private PmsCarDlInfoBean pmsCarDlInfo;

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCarBrandColor() {
                return carBrandColor;
            }

            public void setCarBrandColor(String carBrandColor) {
                this.carBrandColor = carBrandColor;
            }

            public String getCarLength() {
                return carLength;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
            }

            public String getCarAppearance() {
                return carAppearance;
            }

            public void setCarAppearance(String carAppearance) {
                this.carAppearance = carAppearance;
            }

            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }

            public String getEquipmentNum() {
                return equipmentNum;
            }

            public void setEquipmentNum(String equipmentNum) {
                this.equipmentNum = equipmentNum;
            }

            public PmsCarDlInfoBean getPmsCarDlInfo() {
                return pmsCarDlInfo;
            }

            public void setPmsCarDlInfo(PmsCarDlInfoBean pmsCarDlInfo) {
                this.pmsCarDlInfo = pmsCarDlInfo;
            }

            /**
             * Unlike the enclosing PmsCarInfosBean, this class does not implement Serializable, so
             * Java serialization of an enclosing car needs this field to be null. Every field is a
             * String with no parsing, so weights, seat counts and date ranges arrive as text that
             * nothing here checks.
             */
            public static class PmsCarDlInfoBean {

                /**
                 * prdcdnm, cartpnm, vbrndcdnm and carmpnm are independent text fields; nothing
                 * here links one to another or derives one from another.
                 */
                private String prdcdnm;
                private String creationDate;
                private String cartpnm;
                private String vcltn;
                /**
                 * loadWeight and persons are text, so a numeric test such as a capacity check must
                 * parse them first and deal with null, empty or non-numeric values.
                 */
                private String loadWeight;
                private String persons;
                private String boxLwh;
                private String vbrndcdnm;
                private String serialNumber;
                private String licenceIssuingAuthority;
                private String fuelType;
                private String archivesNum;
                private String applyType;
                private String nowAddress;
                private String carmpnm;
                /**
                 * startDate and endDate are separate Strings with no check that either is present
                 * or that the start comes before the end, so any range test belongs to the caller.
                 */
                private String startDate;
                private String engineNum;
                private String endDate;
                private String carvin;
                /**
                 * Independent of the enclosing car's status field; updating one leaves the other
                 * unchanged.
                 */
                private String status;
                private String carNum;

                public String getPrdcdnm() {
                    return prdcdnm;
                }

                public void setPrdcdnm(String prdcdnm) {
                    this.prdcdnm = prdcdnm;
                }

                public String getCreationDate() {
                    return creationDate;
                }

                public void setCreationDate(String creationDate) {
                    this.creationDate = creationDate;
                }

                public String getCartpnm() {
                    return cartpnm;
                }

                public void setCartpnm(String cartpnm) {
                    this.cartpnm = cartpnm;
                }

                public String getVcltn() {
                    return vcltn;
                }

                public void setVcltn(String vcltn) {
                    this.vcltn = vcltn;
                }

                public String getLoadWeight() {
                    return loadWeight;
                }

                public void setLoadWeight(String loadWeight) {
                    this.loadWeight = loadWeight;
                }

                public String getPersons() {
                    return persons;
                }

                public void setPersons(String persons) {
                    this.persons = persons;
                }

                public String getBoxLwh() {
                    return boxLwh;
                }

                public void setBoxLwh(String boxLwh) {
                    this.boxLwh = boxLwh;
                }

                public String getVbrndcdnm() {
                    return vbrndcdnm;
                }

                public void setVbrndcdnm(String vbrndcdnm) {
                    this.vbrndcdnm = vbrndcdnm;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public void setSerialNumber(String serialNumber) {
                    this.serialNumber = serialNumber;
                }

                public String getLicenceIssuingAuthority() {
                    return licenceIssuingAuthority;
                }

                public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
                    this.licenceIssuingAuthority = licenceIssuingAuthority;
                }

                public String getFuelType() {
                    return fuelType;
                }

                public void setFuelType(String fuelType) {
                    this.fuelType = fuelType;
                }

                public String getArchivesNum() {
                    return archivesNum;
                }

                public void setArchivesNum(String archivesNum) {
                    this.archivesNum = archivesNum;
                }

                public String getApplyType() {
                    return applyType;
                }

                public void setApplyType(String applyType) {
                    this.applyType = applyType;
                }

                public String getNowAddress() {
                    return nowAddress;
                }

                public void setNowAddress(String nowAddress) {
                    this.nowAddress = nowAddress;
                }

                public String getCarmpnm() {
                    return carmpnm;
                }

                public void setCarmpnm(String carmpnm) {
                    this.carmpnm = carmpnm;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEngineNum() {
                    return engineNum;
                }

                public void setEngineNum(String engineNum) {
                    this.engineNum = engineNum;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getCarvin() {
                    return carvin;
                }

                public void setCarvin(String carvin) {
                    this.carvin = carvin;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCarNum() {
                    return carNum;
                }

                public void setCarNum(String carNum) {
                    this.carNum = carNum;
                }
            }
        }

        /**
         * One driver entry, serializable like PmsCarInfosBean, but its two nested record types are
         * not, so Java serialization of a driver requires drivingLicenceInfo and drivingQcInfo to
         * be null. Its licenceType and driverNum also appear in the nested records, and no code
         * here keeps those copies equal.
         */
        public static class PmsDriverInfoBean implements Serializable{

            private String sex;
            private String status;
            private String driverNum;
            /**
             * One of three licenceType fields in this tree, alongside those in
             * DrivingLicenceInfoBean and DrivingQcInfoBean. Each is set on its own and may hold a
             * different value.
             */
            private String licenceType;
            private String idCardStartDate;
            /**
             * Held as plain text; no format or checksum validation happens here.
             */
            private String idCardNo;
            private String driverName;
            private String creationDate;
            private String idCardAddress;
            private String nowAddress;
            private String idCardEndDate;
            /**
             * The field is named drivingLicenceInfo, but its accessors are
             * getDrivingLicenceInfoBean and setDrivingLicenceInfoBean. A tool that binds by field
             * name and one that binds by accessor name therefore see two different property names
             * for the same value.
             */
            private DrivingLicenceInfoBean drivingLicenceInfo;
            private String phone;
            private DrivingQcInfoBean drivingQcInfo;

            public String getLicenceType() {
                return licenceType;
            }

            public void setLicenceType(String licenceType) {
                this.licenceType = licenceType;
            }

            /**
             * Returns the drivingLicenceInfo field despite the Bean suffix on the method name;
             * there is no getDrivingLicenceInfo method.
             */
            public DrivingLicenceInfoBean getDrivingLicenceInfoBean() {
                return drivingLicenceInfo;
            }

            public void setDrivingLicenceInfoBean(DrivingLicenceInfoBean drivingLicenceInfoBean) {
                this.drivingLicenceInfo = drivingLicenceInfoBean;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDriverNum() {
                return driverNum;
            }

            public void setDriverNum(String driverNum) {
                this.driverNum = driverNum;
            }

            public String getIdCardStartDate() {
                return idCardStartDate;
            }

            public void setIdCardStartDate(String idCardStartDate) {
                this.idCardStartDate = idCardStartDate;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getIdCardAddress() {
                return idCardAddress;
            }

            public void setIdCardAddress(String idCardAddress) {
                this.idCardAddress = idCardAddress;
            }

            public String getNowAddress() {
                return nowAddress;
            }

            public void setNowAddress(String nowAddress) {
                this.nowAddress = nowAddress;
            }

            public String getIdCardEndDate() {
                return idCardEndDate;
            }

            public void setIdCardEndDate(String idCardEndDate) {
                this.idCardEndDate = idCardEndDate;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public DrivingQcInfoBean getDrivingQcInfo() {
                return drivingQcInfo;
            }

            public void setDrivingQcInfo(DrivingQcInfoBean drivingQcInfo) {
                this.drivingQcInfo = drivingQcInfo;
            }

            /**
             * Holds only a licenceType, stored and returned unchanged. Unlike the driver that
             * holds it, this class does not implement Serializable.
             */
            public static class DrivingLicenceInfoBean  {

                private String licenceType;

                public String getLicenceType() {
                    return licenceType;
                }

                public void setLicenceType(String licenceType) {
                    this.licenceType = licenceType;
                }
            }

            /**
             * A second record for the driver, with its own status, creationDate, startDate and
             * endDate, independent of the driver's own status and creationDate. Its driverNum is
             * not checked against the enclosing driver's driverNum.
             */
            public static class DrivingQcInfoBean {

                private String licenceType;
                /**
                 * startDate, endDate and firstIssueDate are separate Strings; nothing orders them
                 * or checks that they parse, so validity tests are left to the caller.
                 */
                private String startDate;
                private String qualificationCertificateNum;
                private String licenceIssuingAuthority;
                private String firstIssueDate;
                private String endDate;
                private String status;
                private String creationDate;
                private String driverNum;

                public String getLicenceType() {
                    return licenceType;
                }

                public void setLicenceType(String licenceType) {
                    this.licenceType = licenceType;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getQualificationCertificateNum() {
                    return qualificationCertificateNum;
                }

                public void setQualificationCertificateNum(String qualificationCertificateNum) {
                    this.qualificationCertificateNum = qualificationCertificateNum;
                }

                public String getLicenceIssuingAuthority() {
                    return licenceIssuingAuthority;
                }

                public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
                    this.licenceIssuingAuthority = licenceIssuingAuthority;
                }

                public String getFirstIssueDate() {
                    return firstIssueDate;
                }

                public void setFirstIssueDate(String firstIssueDate) {
                    this.firstIssueDate = firstIssueDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCreationDate() {
                    return creationDate;
                }

                public void setCreationDate(String creationDate) {
                    this.creationDate = creationDate;
                }

                public String getDriverNum() {
                    return driverNum;
                }

                public void setDriverNum(String driverNum) {
                    this.driverNum = driverNum;
                }
            }
        }
    }
}
