/*
 * Collects the server addresses the driver app calls as public static String fields, along with a
 * shared carrier number and a phone value. Fields down to DriverNewTaskUrl are built by appending
 * a controller path and an .action name to BaseUrl. From selectPhoneUrl on, each field is a full
 * literal that repeats the same host and context path. Callers read the fields directly, since
 * there are no methods. carrierNum is the only field that can change at run time.
 */
package com.jalvadex.driver;

/**
 * Declares no constructor, so Java supplies a public no-argument one. An instance adds nothing,
 * because every member is static and is read through the class name.
 */
public class URLManager {

    /**
     * Ends in a slash, so the paths appended below must not start with one, or the result will
     * hold a double slash. A static final String set from a literal is a compile-time constant,
     * and so is every BaseUrl + "..." field built from it. The compiler copies those values into
     * the classes that read them, so after editing this value those classes must be recompiled as
     * well.
     */
    public static final String BaseUrl = "https://203.0.113.10:3000/tax_carrier_app/";

    /**
     * The only field without final. Any class can reassign it, and every later read in the same
     * process sees the new value. Because it is not a constant variable, readers fetch it at run
     * time instead of having it copied in at compile time.
     */
    public static String carrierNum = "Pb00000290";

    /**
     * Kept as a String, so it is never parsed as a number or checked for length or format here.
     */
    public static final String phone = "10000000000";

    /**
     * Shows how the derived fields resolve: BaseUrl followed directly by
     * assistsuggestioninfo/submitSuggestions.action, with the joining slash supplied by the end of
     * BaseUrl.
     */
    public static final String FeedBackUrl = BaseUrl + "assistsuggestioninfo/submitSuggestions.action";
    public static final String ComplainUrl = BaseUrl + "assistcomplaininfo/save.action"; //投诉
    public static final String ComplainListUrl = BaseUrl + "assistcomplaininfo/myComplain.action"; //投诉记录
    /**
     * Uses the assistcomplaininfo controller. The later complainDetails field names the same
     * action under userInfo, so the two are different endpoints.
     */
    public static final String ComplainDetailUrl = BaseUrl + "assistcomplaininfo/complainDetails.action"; //投诉详情

    public static final String GetProvinceUrl = BaseUrl + "pmsprovincecityarea/getProvince.action";
    public static final String GetCityUrl = BaseUrl + "pmsprovincecityarea/getCity.action";
    public static final String CarTrivelUrl = BaseUrl + "pmscarinfoController/carBcLicense.action";
    public static final String CarDriveLicenseUrl = BaseUrl + "pmscarinfoController/drivingPermitLicense.action";
    public static final String CarOnUrl = BaseUrl + "pmscarinfoController/carAffiliationAgreement.action";
    public static final String AddCarUrl = BaseUrl + "pmscarinfoController/addCar.action";
    /**
     * Resolves to the same address as carColorUrl. They are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final String GetDictUrl = BaseUrl + "pmsdictionaryusers/getDict.action";
    public static final String UpdateGoodsUrl = BaseUrl + "pmsgrabsheet/updateGoodsSource.action";
    public static final String GoodsConfirmUrl = BaseUrl + "pmswaybillluaffirm/save.action";
    /**
     * Province data is also served by GetProvinceUrl. That field goes through pmsprovincecityarea,
     * while this one uses tsysprovince/findByList, so the two are different endpoints.
     */
    public static final String ProvinceUrl = BaseUrl + "tsysprovince/findByList.action";
    public static final String CardSizeUrl = BaseUrl + "pmscarinfoController/getCarLength.action";
    public static final String AddDriverLicenceUrl = BaseUrl + "pmsdriverinfo/driverLicense.action";
    /**
     * Same path as UploadDriverInfoUrl. Both are independent fields, so a path change has to be
     * made in each.
     */
    public static final String AddDriverOnUrl = BaseUrl + "pmsdriverinfo/qualification.action";
    public static final String AddDriveridCardUrl = BaseUrl + "pmsdriverinfo/idCardLicense.action";
    public static final String RateSubmitUrl = BaseUrl + "assistappraiseinfo/submitAppraise.action";
    public static final String ComplainTypeUrl = BaseUrl + "pmsorder/getComplainType.action";
    public static final String SubmitDriverUrl = BaseUrl + "assistappraiseinfo/submitDriverAppraise.action";
    public static final String RateTypeUrl = BaseUrl + "pmsorder/getAppraiseByCarrier.action";

    /**
     * Signing and the unsigned-contract check both go through pmsorder. GetContractInfoUrl, just
     * below, reads agreement details from the separate pmsagreementinfo controller.
     */
    public static final String SignContractInfoUrl = BaseUrl + "pmsorder/carrierSignAContract.action";
    //获取有没有未签合同
    public static final String CarrierContractInfoUrl = BaseUrl + "pmsorder/getCarrierContractInfo.action";
    public static final String GetContractInfoUrl = BaseUrl + "pmsagreementinfo/getAgreementInfo.action";
    //获取上次位置经纬度和时间
    public static final String LastCarLuInfoUrl = BaseUrl + "pmslocusinfo/getCarLogAndLat.action";

    //司机移动到卸货地
    public static final String MoveListUrl = BaseUrl + "pmsdriverinfo/getMoveList.action";
    //司机卸货中
    public static final String UnloadingUrl = BaseUrl + "pmsdriverinfo/getUnloadingList.action";
    //司机签收
    public static final String SubLaunchUrl = BaseUrl + "pmsdriverinfo/subLaunch.action";
    /**
     * LoginUrl, IdentityUrl and VerifyUrl all resolve to sysUserController/compareCaptcha.action.
     * IdentityCodeUrl compares a code through pmscommsmscaptcha instead, so it is a different
     * endpoint despite the similar action name.
     */
    public static final String LoginUrl = BaseUrl + "sysUserController/compareCaptcha.action";
    public static final String MainUrl = BaseUrl + "pmsgrabsheet/getGoodsSources.action";
    public static final String GoodsDetailUrl = BaseUrl + "pmsgrabsheet/getGoodsSourceDetail.action";
    public static final String AddCarrierRouteUrl = BaseUrl + "pmscarrierrouteinfo/addCarrierRouteInfo.action";
    public static final String CarrierRouteUrl = BaseUrl + "pmscarrierrouteinfo/getPmsCarrierRouteInfo.action";
    public static final String DeleteCarrierRouteUrl = BaseUrl + "pmscarrierrouteinfo/deleteCarrierRouteInfo.action";
    public static final String PlaceUrl = BaseUrl + "pmsgrabsheet/getGoodsSourceStartCity.action";
    /**
     * Identical to CarrierRouteUrl. A caller using either one reaches getPmsCarrierRouteInfo.
     */
    public static final String WayUrl = BaseUrl + "pmscarrierrouteinfo/getPmsCarrierRouteInfo.action";
    public static final String OrderListUrl = BaseUrl + "pmsgoodssourceinfo/getNotSignList.action";
    public static final String OrderDetailUrl = BaseUrl + "pmsorder/getOrderDetail.action";


    /**
     * Uses the getDriverConfirm action. DriverNewTaskUrl, despite the similar name, calls
     * getNewTask under pmsgoodssourceinfo.
     */
    public static final String HeardDriverNewTaskUrl = BaseUrl + "pmsdriverinfo/getDriverConfirm.action";

    public static final String DriverListUrl = BaseUrl + "pmsdriverinfo/getDriverList.action";
    public static final String DriverInfoUrl = BaseUrl + "pmsdriverinfo/getPersonalDataForDriver.action";
    public static final String AddDriverUrl = BaseUrl + "pmsdriverinfo/addDriver.action";
    public static final String ChangeDriverPhoneUrl = BaseUrl + "pmsdriverinfo/modifyDriverPhone.action";
    /**
     * Resolves to the same addSettleCard action as the later addSettleCard literal. Because that
     * literal does not use BaseUrl, moving the host changes this field but not that one.
     */
    public static final String AddBankCardUrl = BaseUrl + "pmscarrierbankcardsub/addSettleCard.action";
    public static final String DriverOrderUrl = BaseUrl + "pmswaybillinfo/getOrdersByDriver.action";
    public static final String CarListUrl = BaseUrl + "pmscarinfoController/getCarList.action";
    public static final String GetAllCarUrl = BaseUrl + "pmscarinfoController/getAllCarInfo.action";
    public static final String GetAllDriverUrl = BaseUrl + "pmsdriverinfo/getAllDriverInfo.action";

    public static final String DeleteBankCardUrl = BaseUrl + "pmscarrierbankcardsub/deleteSettleCard.action";
    public static final String DefaultCardUrl = BaseUrl + "pmscarrierbankcardsub/modifyDefaultCard.action";
    /**
     * Sends the code under pmscommsmscaptcha. The matching comparison is IdentityCodeUrl on the
     * same controller.
     */
    public static final String CodeUrl = BaseUrl + "pmscommsmscaptcha/sendCaptcha.action";
    public static final String IdentityUrl = BaseUrl + "sysUserController/compareCaptcha.action";
    public static final String VerifyUrl = BaseUrl + "sysUserController/compareCaptcha.action";
    public static final String IdVerifyUrl = BaseUrl + "pmscarrierinfo/userRegister.action";
    public static final String register = BaseUrl + "pmscarrierinfo/register.action";
    public static final String userUpdate = BaseUrl + "pmscarrierinfo/userUpdate.action";
    public static final String HeadVerifyUrl = BaseUrl + "pmscarrierinfo/faceRecognition.action";
    public static final String UploadVerifyUrl = BaseUrl + "pmscarrierinfo/addCarrier.action";
    /**
     * Points at the same action as businessLicenseUrl further down. This one follows BaseUrl,
     * while that one carries its own copy of the host.
     */
    public static final String BusinessUrl = BaseUrl + "pmscarrierinfo/businessLicenseIdentification.action";
    public static final String RoadVerifyUrl = BaseUrl + "pmscarrierinfo/permitLicense.action";
    public static final String IdentityCodeUrl = BaseUrl + "pmscommsmscaptcha/compareCaptcha.action";
    public static final String CheckPasswordUrl = BaseUrl + "pmscarrierinfo/comparePayPassword.action";
    public static final String UploadChangeInfoUrl = BaseUrl + "pmscarinfoController/modifyStatus.action";
    public static final String UploadDriverChangeInfoUrl = BaseUrl + "pmsdriverinfo/modifyStatus.action";
    public static final String UploadDriverInfoUrl = BaseUrl + "pmsdriverinfo/qualification.action";
    public static final String GetChangeInfoUrl = BaseUrl + "pmscarrierinfo/getIdcardInfoByCarrier.action";
    /**
     * Calls uploadQualification under pmscarinfoController. uploadQualificationUrl names the same
     * action under pmsdriverinfo, so the two reach different endpoints.
     */
    public static final String UploadLockCarUrl = BaseUrl + "pmscarinfoController/uploadQualification.action";
    public static final String GetDriverInfoUrl = BaseUrl + "pmsgrabsheet/getDriverInfoByCarrierNoDrivingQc.action";
    public static final String ScanBankCardUrl = BaseUrl + "pmscarrierbankcardsub/licenseBankCard.action";
    public static final String BankCardListUrl = BaseUrl + "pmscarrierbankcardsub/getBankCardList.action";
    public static final String BankCardUserUrl = BaseUrl + "pmscarrierinfo/getCardName.action";
    public static final String GetAllCarByDriverUrl = BaseUrl + "pmscarinfoController/getCarListByDriverNum.action";
    public static final String GoTakeUrl = BaseUrl + "pmsgrabsheet/submitApply.action";
    public static final String TakeUrl = BaseUrl + "pmsgrabsheet/getDriverCarByCarrier.action";
    public static final String MeUrl = BaseUrl + "pmscarrierinfo/getPersonalInfo.action";
    public static final String myCertificateUrl = BaseUrl + "pmscarrierinfo/myCertificate.action";
    public static final String uploadIdCardImageUrl = BaseUrl + "pmscarrierinfo/uploadIdCardImage.action";
    public static final String SetPasswordUrl = BaseUrl + "pmscarrierinfo/setPayPassword.action";
    public static final String ChangePasswordUrl = BaseUrl + "pmscarrierinfo/modifyPayPassword.action";
    public static final String ChangePhoneUrl = BaseUrl + "pmscarrierinfo/modifyPhone.action";
    /**
     * Uses pmscarrierinfo. The later uploadPermit field calls the same action name under userInfo.
     */
    public static final String uploadPermitUrl = BaseUrl + "pmscarrierinfo/uploadPermit.action";
    public static final String carColorUrl = BaseUrl + "pmsdictionaryusers/getDict.action";
    public static final String updateCar = BaseUrl + "pmscarinfoController/updateCar.action";
    public static final String DriverNewTaskUrl = BaseUrl + "pmsgoodssourceinfo/getNewTask.action";

    /**
     * Here the fields stop using BaseUrl and repeat its host and context path in full. Editing
     * BaseUrl alone leaves this field and all that follow on the old address, so each must be
     * changed as well. They remain compile-time constants, so their readers need recompiling after
     * a change.
     */
    public static final String selectPhoneUrl = "https://203.0.113.10:3000/tax_carrier_app/sysUserController/selectPhone.action";
    public static final String getNotSettleListUrl = "https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/getNotSettleList.action";
    public static final String userNoticeUrl = "https://203.0.113.10:3000/tax_carrier_app/assistnoticeinfo/userNotice.action";
    public static final String getSignInList = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getSignInList.action";
    //返回虚拟账户余额
    public static final String getbalanceListUrl = "https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/getbalanceList.action";
    //软件评论详情
    public static final String getAppraiseInfo = "https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/getAppraiseInfo.action";
    /**
     * Shares the assistappraiseinfo controller with RateSubmitUrl, SubmitDriverUrl,
     * getAppraiseInfo and addConsignorAppraise.
     */
    public static final String getlevelInfoList = "https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/getlevelInfoList.action";
    //提交司机评价
    public static final String addConsignorAppraise = "https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/addConsignorAppraise.action";
    //提交我要吐槽

    public static final String driverSaveComplainUrl = "https://203.0.113.10:3000/tax_carrier_app/assistcomplaininfo/driverSaveComplain.action";
    //提交我要建议
    public static final String submitDriverUrl = "https://203.0.113.10:3000/tax_carrier_app/assistsuggestioninfo/submitDriverSuggestions.action";
    //上传支付宝二维码
    public static final String uploadQualificationUrl = "https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/uploadQualification.action";
    //决定开始接单
    public static final String grabbingOrder = "https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/grabbingOrder.action";
    //获取司机信息
    public static final String getDriverInfoMainUrl = "https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverInfoMain.action";
    //保存货单物流轨迹
    public static final String getLocusUrl = "https://203.0.113.10:3000/tax_carrier_app/pmslocusinfo/getLocus.action";
    //获取司机证件
    public static final String getDriverCardUrl = "https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverCard.action";
    /**
     * Served by the pmscartype controller. CardSizeUrl reads car lengths from
     * pmscarinfoController.
     */
    public static final String getCarType = "https://203.0.113.10:3000/tax_carrier_app/pmscartype/getCarType.action";
    //获取货单列表根据城市
    public static final String getAllList = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getAllList.action";
    //获取货单列表
    public static final String getInTransitList = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getInTransitList.action";
    //服务商获取货单详情
    public static final String getBillInfo = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action";
    //添加车身照片
    public static final String addCarAppearance = "https://203.0.113.10:3000/tax_carrier_app/userInfo/addCarAppearance.action";
    //获取车身照片
    public static final String getCarAppearance = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getCarAppearance.action";
    /**
     * Write side of the image pair. getImgage reads back through the same pmsgoodssourceinfo
     * controller.
     */
    public static final String updateImgage = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/updateImgage.action";
    public static final String getImgage = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getImgage.action";

    //修改司机手机号
    public static final String updateCarrierMobile = "https://203.0.113.10:3000/tax_carrier_app/userInfo/updateCarrierMobile.action";
    //获取用户所有正跑的货单
    public static final String getOrders = "https://203.0.113.10:3000/tax_carrier_app/pmsorder/getOrders.action";
    //获取默认银行卡
    public static final String getMyBankInfo = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getMyBankInfo.action";
    //添加银行卡
    public static final String addSettleCard = "https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/addSettleCard.action";
    public static final String getUserInfo = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getUserInfo.action";
    //获取节点奖励详情
    public static final String getGoodsNodeInfoList = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getGoodsNodeInfoList.action";
    //获取保证金列表
    public static final String getDepositFee = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getDepositFee.action";
    //支付宝支付初始化
    public static final String payAccountInfo = "https://203.0.113.10:3000/tax_carrier_app/pay/payAccountInfo.action";
    //支付宝预支付调起商家接口
    public static final String prePayZfbDj = "https://203.0.113.10:3000/tax_carrier_app/pay/prePayZfbDj.action";
    //支付宝支付查询
    public static final String paymentRecharge = "https://203.0.113.10:3000/tax_carrier_app/pay/paymentRecharge.action";
    //获取余额
    public static final String getAccountBlance = "https://203.0.113.10:3000/tax_carrier_app/pay/getAccountBlance.action";
    //提现
    public static final String withdrawUrl = "https://203.0.113.10:3000/tax_carrier_app/userInfo/paymentWithdraw.action";
    //获取账单明细
    public static final String getAccountOrder = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getAccountOrder.action";
    //获取账单明细详情
    public static final String getAccountOrderInfo = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getAccountOrderInfo.action";
    //获取未到达节点的货单
    public static final String getNoAppraiseList = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getNoAppraiseList.action";
    //添加司机资质
    public static final String qualification = "https://203.0.113.10:3000/tax_carrier_app/userInfo/qualification.action";
    //上传行驶证
    public static final String uploadPermit = "https://203.0.113.10:3000/tax_carrier_app/userInfo/uploadPermit.action";
    //获取司机资质
    public static final String getPersonInfo = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getPersonInfo.action";
    //保存提货点照片
    public static final String updateSign = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/updateSign.action";
    //保存回单照片
    public static final String addUnandLoadimgage = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/addUnandLoadimgage.action";

    //获取运费
    public static final String getWaybillFeeInfo = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getWaybillFeeInfo.action";
    //获取运单信息
    public static final String getwaybillnum = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getwaybillnum.action";
    //保存保证金信息
    public static final String updatedepositReturn = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/updatedepositReturn.action";

    //获取我的投诉列表
    public static final String getComplainList = "https://203.0.113.10:3000/tax_carrier_app/userInfo/getComplainList.action";
    /**
     * Sits under pmsgoodssourceinfo. The complaint list and details nearby come from userInfo.
     */
    public static final String getComplainBillInfo = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getComplainBillInfo.action";
    //查看投诉详情
    public static final String complainDetails = "https://203.0.113.10:3000/tax_carrier_app/userInfo/complainDetails.action";
    //货物异常提交
    public static final String addComplainConsignorInfo = "https://203.0.113.10:3000/tax_carrier_app/assistcomplaininfo/addComplainConsignorInfo.action";
    //司机上传回单照片
    public static final String uploadHdzp = "https://203.0.113.10:3000/tax_carrier_app/pmsorder/uploadHdzp.action";
    //上传营业执照
    public static final String  businessLicenseUrl= "https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/businessLicenseIdentification.action";
    /**
     * isSignFdd is served by pmsgoodssourceinfo. carAllPersonSign and checkFddAuth, just below, go
     * through pmsgrabsheet.
     */
    public static final String isSignFdd= "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/isSignFdd.action";
    public static final String carAllPersonSign= "https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/carAllPersonSign.action";
    public static final String checkFddAuth= "https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/checkFddAuth.action";
    public static final String getAppointGoodsSource= "https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getAppointGoodsSource.action";
    //对比身份证信息
    public static final String compareIdcardInfoUrl= "https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/compareIdcardInfo.action";
    //获取行驶证证件信息(百度)
    public static final String bdyOCR= "https://203.0.113.10:3000/tax_carrier_app/pmsimage/bdyOCR.action";
    /**
     * Only the address of the getDistance action on pmsgrabsheet. No distance is worked out in
     * this class.
     */
    public static final String getDistance= "https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDistance.action";
    //获取已到达节点货单列表
    public static final String getDepositNodeList= "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getDepositNodeList.action";
    //保存修改货单信息
    public static final String updateBillChannelInfo= "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/updateBillChannelInfo.action";

}
