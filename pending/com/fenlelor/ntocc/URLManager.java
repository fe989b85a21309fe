/*
 * Collects the server addresses the app calls, each made by appending a controller path and action
 * name to one base address. Every field except carrierNum is a static final String built only from
 * literals and other such constants. The compiler therefore folds each one into a single literal
 * and copies it into every class that reads it, so a change to BaseUrl or to a path reaches those
 * readers only when they are recompiled. The class has no methods, so no call order applies;
 * carrierNum is its only mutable shared state.
 */
package com.fenlelor.ntocc;

/**
 * Used only through its static fields; nothing here depends on an instance being created.
 */
public class URLManager {
    /**
     * Ends with a slash, so each path below is appended without a leading one; LoginUrl, for
     * example, is BaseUrl followed directly by sysUserController/login.action. Without the
     * trailing slash, the application segment and every controller name would run together.
     */
    public static final String BaseUrl = "https://203.0.113.10:9125/freight_app/";//基础地址


    /**
     * Unlike every other field it is not final, so any class can reassign it at run time and all
     * readers share that one value. Because it is not a constant, readers see a new value without
     * being recompiled.
     */
    public static String carrierNum = "Pb00000290";

    /**
     * Final and built from a literal, so like the addresses it is inlined into each class that
     * reads it.
     */
    public static final String phone = "10000000000";
    public static final String InfoUrl = BaseUrl+"pmscarrierinfo/personalData.action";//获取个人信息接口
    /**
     * Holds exactly the same address as VerifyUrl, so the two names reach the same action. The
     * compareCaptcha action under pmscommsmscaptcha is a different address, held in
     * IdentityCodeUrl.
     */
    public static final String IdentityUrl = BaseUrl+"sysUserController/compareCaptcha.action";//验证码验证

    public static final String selectPhoneUrl = BaseUrl+"sysUserController/selectPhone.action";//判断是否注册

    public static final String VerifyUrl = BaseUrl+"sysUserController/compareCaptcha.action";//验证码验证

    public static final String IdVerifyUrl = BaseUrl+"pmscarrierinfo/userRegister.action";//用户注册接口

    public static final String HeadVerifyUrl = BaseUrl+"pmscarrierinfo/faceRecognition.action";//上传头像接口

    public static final String RoadVerifyUrl = BaseUrl+"pmscarrierinfo/permitLicense.action";//上传道路运输证接口

    public static final String UploadVerifyUrl = BaseUrl+"pmscarrierinfo/addCarrier.action";//上传身份证接口

    /**
     * Same path as BusinessUrl, so both names send requests to one action. Moving that action
     * means editing both strings, because neither is built from the other.
     */
    public static final String businessLicenseUrl = BaseUrl+"pmscarrierinfo/businessLicenseIdentification.action";//上传营业执照接口

    public static final String compareIdcardInfoUrl = BaseUrl+"pmscarrierinfo/compareIdcardInfo.action";//比对身份证信息


    public static final String LoginUrl = BaseUrl+"sysUserController/login.action";//登录接口

    public static final String MainUrl = BaseUrl+"pmsgrabsheet/getGoodsSources.action";//获取抢单列表接口

    public static final String TakeUrl = BaseUrl+"pmsgrabsheet/getDriverCarByCarrier.action";//确定抢单获取司机车辆
    public static final String MeUrl = BaseUrl+"pmscarrierinfo/getPersonalInfo.action";//个人中心接口

    public static final String OrderListUrl = BaseUrl+"pmsorder/getOrders.action"; //订单列表数据

    public static final String DriverNewTaskUrl = BaseUrl+"pmsgoodssourceinfo/getNewTask.action"; //获取最近新任务接口

    public static final String  GoTakeUrl = BaseUrl+"pmsgrabsheet/submitApply.action"; //提交申请接口

    public static final String PlaceUrl = BaseUrl+"pmsgrabsheet/getGoodsSourceStartCity.action"; //获取起始地址接口
    /**
     * Same path as CarrierRouteUrl. Each string is written out on its own, so changing one leaves
     * the other pointing at the old action.
     */
    public static final String WayUrl = BaseUrl+"pmscarrierrouteinfo/getPmsCarrierRouteInfo.action"; //获取途径接口

    /**
     * Same dictionary address as GetDictUrl, despite the narrower name.
     */
    public static final String carColorUrl = BaseUrl+"pmsdictionaryusers/getDict.action"; //获取字典表

    public static final String CarDriveLicenseUrl = BaseUrl+"pmscarinfoController/drivingPermitLicense.action"; //添加车辆行驶证接口

    public static final String CarrierRouteUrl = BaseUrl+"pmscarrierrouteinfo/getPmsCarrierRouteInfo.action"; //路线列表

    public static final String AddCarrierRouteUrl = BaseUrl+"pmscarrierrouteinfo/addCarrierRouteInfo.action"; //添加路线

    public static final String DeleteCarrierRouteUrl = BaseUrl+"pmscarrierrouteinfo/deleteCarrierRouteInfo.action"; //删除路线

    /**
     * This and AddDriveridCardUrl both sit under the pmsdriverinfo controller, as do the other
     * driver endpoints except GetDriverInfoUrl, which sits under pmsgrabsheet.
     */
    public static final String AddDriverLicenceUrl = BaseUrl+"pmsdriverinfo/driverLicense.action"; //添加临时添加司机驾照

    public static final String AddDriveridCardUrl = BaseUrl+"pmsdriverinfo/idCardLicense.action"; //添加临时添加司机身份证

    public static final String OrderDetailUrl = BaseUrl+"pmsorder/getOrderDetail.action"; //订单详情

    public static final String DriverOrderUrl = BaseUrl+"pmswaybillinfo/getOrdersByDriver.action"; //司机订单列表

    public static final String AddDriverUrl = BaseUrl+"pmsdriverinfo/addDriver.action"; //添加司机

    public static final String DriverListUrl = BaseUrl+"pmsdriverinfo/getDriverList.action"; //司机列表

    public static final String DriverInfoUrl = BaseUrl+"pmsdriverinfo/getPersonalDataForDriver.action"; //获取司机个人资料

    public static final String ChangeDriverPhoneUrl = BaseUrl+"pmsdriverinfo/modifyDriverPhone.action"; //修改司机电话号码字符串

    public static final String AddCarUrl = BaseUrl+"pmscarinfoController/addCar.action"; //添加车

    public static final String CarTrivelUrl = BaseUrl+"pmscarinfoController/carBcLicense.action"; //行驶证

    public static final String UploadLockCarUrl = BaseUrl+"pmscarinfoController/uploadQualification.action"; //上传封车相关

    public static final String AddBankCardUrl = BaseUrl+"pmscarrierbankcardsub/addSettleCard.action"; //添加银行卡

    public static final String CarListUrl = BaseUrl+"pmscarinfoController/getCarList.action"; //车辆列表

    public static final String DefaultCardUrl = BaseUrl+"pmscarrierbankcardsub/modifyDefaultCard.action"; //设置默认银行卡

    public static final String BankCardUserUrl = BaseUrl+"pmscarrierinfo/getCardName.action"; //银行卡绑定用户名称

    public static final String BankCardListUrl = BaseUrl+"pmscarrierbankcardsub/getBankCardList.action"; //银行卡列表

    public static final String DeleteBankCardUrl = BaseUrl+"pmscarrierbankcardsub/deleteSettleCard.action"; //删除银行卡

    public static final String GetCityUrl = BaseUrl+"pmsprovincecityarea/getCity.action"; //获取城市列表

    public static final String getNotSettleListUrl = BaseUrl+"pmscarrierinfo/getNotSettleList.action"; //收入列表

    public static final String getbalanceListUrl = BaseUrl+"pmscarrierinfo/getbalanceList.action"; //支出列表

    /**
     * Vehicle and driver stop and start both use the action modifyStatus. The two addresses differ
     * only in controller: pmscarinfoController here and pmsdriverinfo for drivers.
     */
    public static final String UploadChangeInfoUrl = BaseUrl+"pmscarinfoController/modifyStatus.action"; //车辆停运启动

    public static final String UploadDriverChangeInfoUrl = BaseUrl+"pmsdriverinfo/modifyStatus.action"; //司机停运启动

    /**
     * Same address as UploadDriverInfoUrl. uploadQualificationUrl is a different action under the
     * same pmsdriverinfo controller, so the two upload names are not interchangeable.
     */
    public static final String AddDriverOnUrl = BaseUrl+"pmsdriverinfo/qualification.action"; //司机上传个人资料

    public static final String CarOnUrl = BaseUrl+"pmscarinfoController/carAffiliationAgreement.action"; //车辆挂靠协议

    public static final String GetAllCarUrl = BaseUrl+"pmscarinfoController/getAllCarInfo.action"; //所有车辆

    public static final String GetDictUrl = BaseUrl+"pmsdictionaryusers/getDict.action"; //字典表

    public static final String CardSizeUrl = BaseUrl+"pmscarinfoController/getCarLength.action"; //获取车长

    public static final String myCertificateUrl = BaseUrl+"pmscarrierinfo/myCertificate.action"; //查询我的证件

    public static final String GetProvinceUrl = BaseUrl+"pmsprovincecityarea/getProvince.action"; //获取省接口

    public static final String GetChangeInfoUrl = BaseUrl+"pmscarrierinfo/getIdcardInfoByCarrier.action"; //获取个人详细资料接口

    public static final String GetContractInfoUrl = BaseUrl+"pmsagreementinfo/getAgreementInfo.action"; //获取车辆网络协议

    /**
     * Signing and declining share this one address, so whatever tells them apart is not part of
     * the address.
     */
    public static final String SignContractInfoUrl = BaseUrl+"pmsorder/carrierSignAContract.action"; //签署和放弃车辆网络协议


    public static final String ProvinceUrl = BaseUrl+"tsysprovince/findByList.action"; //获取省级地区

    /**
     * Uses the pmscommsmscaptcha controller, the same one whose sendCaptcha action CodeUrl holds.
     * The older compareCaptcha under sysUserController is a separate address.
     */
    public static final String IdentityCodeUrl = BaseUrl+"pmscommsmscaptcha/compareCaptcha.action";//验证身份验证码接口

    public static final String CheckPasswordUrl = BaseUrl+"pmscarrierinfo/comparePayPassword.action";//验证密码接口

    public static final String SetPasswordUrl = BaseUrl+"pmscarrierinfo/setPayPassword.action";//设置密码接口


    public static final String ChangePasswordUrl = BaseUrl+"pmscarrierinfo/modifyPayPassword.action";//修改支付密码接口

    public static final String ChangePhoneUrl = BaseUrl+"pmscarrierinfo/modifyPhone.action";//更改手机号接口

    public static final String UploadDriverInfoUrl = BaseUrl+"pmsdriverinfo/qualification.action";//上传司机信息接口

    public static final String uploadQualificationUrl = BaseUrl+"pmsdriverinfo/uploadQualification.action";//上传司机资质接口

    public static final String GetAllDriverUrl = BaseUrl+"pmsdriverinfo/getAllDriverInfo.action";//获取所有司机列表接口

    public static final String GetAllCarByDriverUrl = BaseUrl+"pmscarinfoController/getCarListByDriverNum.action";//获取所有车辆信息列表接口


    public static final String GetDriverInfoUrl = BaseUrl+"pmsgrabsheet/getDriverInfoByCarrierNoDrivingQc.action";//获取承运人下司机信息接口

    /**
     * Its compareCaptcha counterpart under the same controller is IdentityCodeUrl, not VerifyUrl
     * or IdentityUrl.
     */
    public static final String CodeUrl = BaseUrl+"pmscommsmscaptcha/sendCaptcha.action";//发送验证码接口
    //个人中心

    public static final String ComplainUrl = BaseUrl+"assistcomplaininfo/save.action";//投诉接口

    /**
     * Uses the same assistcomplaininfo controller as ComplainUrl but a separate driver action, so
     * driver and carrier complaints go to different addresses.
     */
    public static final String driverSaveComplainUrl = BaseUrl+"assistcomplaininfo/driverSaveComplain.action";//司机投诉接口

    public static final String ComplainTypeUrl = BaseUrl+"pmsorder/getComplainType.action";//获取投诉类型接口

    public static final String ComplainListUrl = BaseUrl+"assistcomplaininfo/myComplain.action";//投诉无单列表接口

    public static final String userNoticeUrl = BaseUrl+"assistnoticeinfo/userNotice.action";//消息通知列表

    public static final String FeedBackUrl = BaseUrl+"assistsuggestioninfo/submitSuggestions.action";//提交意见反馈接口

    public static final String ComplainDetailUrl = BaseUrl+"assistcomplaininfo/complainDetails.action";//投诉无单详情列表接口

    /**
     * Driver counterpart of FeedBackUrl: same assistsuggestioninfo controller, different action.
     */
    public static final String submitDriverUrl = BaseUrl+"assistsuggestioninfo/submitDriverSuggestions.action";//提交司机意见反馈接口

    /**
     * Both pmslocusinfo addresses are location queries: this one fetches the GPS track data, and
     * LastCarLuInfoUrl fetches a vehicle's last position.
     */
    public static final String getLocusUrl = BaseUrl+"pmslocusinfo/getLocus.action";//获取GPS数据

    /**
     * Differs from submitDriverUrl only in the case of its first letter. The two names point at
     * different controllers, appraisal here and suggestion there.
     */
    public static final String  SubmitDriverUrl = BaseUrl+"assistappraiseinfo/submitDriverAppraise.action";//提交司机评价接口

    public static final String RateSubmitUrl = BaseUrl+"assistappraiseinfo/submitAppraise.action";//提交评价接口

    public static final String RateTypeUrl = BaseUrl+"pmsorder/getAppraiseByCarrier.action";//获取承运人评价接口

    public static final String withdrawUrl = BaseUrl+"payaccountpayment/withdraw.action";//提现接口

    public static final String getDriverCardUrl = BaseUrl+"pmsdriverinfo/getDriverCard.action";//获取司机银行卡接口

    public static final String getDriverInfoMainUrl = BaseUrl+"pmsdriverinfo/getDriverInfoMain.action";//获取运单司机信息

    public static final String ScanBankCardUrl = BaseUrl+"pmscarrierbankcardsub/licenseBankCard.action";//扫描银行卡

    public static final String uploadIdCardImageUrl = BaseUrl+"pmscarrierinfo/uploadIdCardImage.action";//上传身份证

    public static final String uploadPermitUrl = BaseUrl+"pmscarrierinfo/uploadPermit.action";//上传运营许可证


    public static final String GoodsDetailUrl = BaseUrl+"pmsgrabsheet/getGoodsSourceDetail.action";//获取货源详情接口

    public static final String GoodsConfirmUrl = BaseUrl+"pmswaybillluaffirm/save.action";//货源提货

    public static final String UpdateGoodsUrl = BaseUrl+"pmsgrabsheet/updateGoodsSource.action";//货源确定卸货接口

    /**
     * Although the path is under pmsorder, it is labelled as returning the vehicle list and
     * whether vehicles have been uploaded.
     */
    public static final String CarrierContractInfoUrl = BaseUrl+"pmsorder/getCarrierContractInfo.action";//获取管理端车辆列表及是否上传车辆接口

    public static final String SubLaunchUrl = BaseUrl+"pmsdriverinfo/subLaunch.action";//发车接口

    public static final String UnloadingUrl = BaseUrl+"pmsdriverinfo/getUnloadingList.action";//待卸货列表接口

    public static final String LastCarLuInfoUrl = BaseUrl+"pmslocusinfo/getCarLogAndLat.action";//获取车最后一次地址接口

    public static final String MoveListUrl = BaseUrl+"pmsdriverinfo/getMoveList.action";//待移车接口

    /**
     * Same pmsdriverinfo controller as the sending, unloading and moving lists around it.
     * DriverNewTaskUrl, the newest-task address, sits under pmsgoodssourceinfo instead.
     */
    public static final String HeardDriverNewTaskUrl = BaseUrl+"pmsdriverinfo/getDriverConfirm.action";//司机获取最老任务接口

    /**
     * Repeats businessLicenseUrl's path exactly, so both names resolve to one action.
     */
    public static final String BusinessUrl = BaseUrl+"pmscarrierinfo/businessLicenseIdentification.action";//营业执照识别接口
}
