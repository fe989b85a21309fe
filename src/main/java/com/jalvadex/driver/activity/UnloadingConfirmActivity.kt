/*
 * Collects a driver's loading or unloading confirmation for one waybill and posts it to the
 * server. init reads the waybill, address and goods codes from the launching Intent and renders
 * quantities from static fields on GoodsOnWayFragment. It also wires the photo, phone picker, SMS
 * code and confirm buttons. Proof is either a camera photo, which onActivityResult compresses and
 * stores as Base64 in id_front_base64, or an SMS code sent to a phone picked from a bottom sheet.
 * Requests are Gson-built JSON encrypted with Des3Util and sent by OkGo, and replies are decrypted
 * and checked for code "0000". A Baidu LocationClient fills the position and time labels.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.CountDownTimer
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.fragment.driver.GoodsOnWayFragment
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_unloading_goods_confirm.*
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.sql.Date
import java.text.SimpleDateFormat

class UnloadingConfirmActivity : BaseActivity() {
    companion object {
        /**
         * Shared flag read by onRestart to decide whether to re-render the goods quantities;
         * onDestroy resets it to false after super.onDestroy.
         */
        var refreshData = false
    }

    /**
     * Set by takePhoto just before the camera is launched and read back in onActivityResult; being
     * lateinit, the camera branch checks isInitialized before touching it.
     */
    private lateinit var imageUri: Uri
    var mLocationClient: LocationClient? = null
    /**
     * Request code for camera capture; its result is read from the file behind imageUri rather
     * than from the returned Intent.
     */
    internal val IDCARD_FROUNT = 1
    /**
     * Request code for a gallery pick; its result is resolved through handleImageOnKitkat.
     */
    private val IDCARD_FROUNT_CHOICE = 2
    var consignorPhone = ""
    var linkphone = ""
    var waybillNum = ""
    var type = ""
    /**
     * Phone chosen in the bottom sheet; stays empty until a sheet item is tapped, and code-mode
     * confirmation refuses to submit while it is empty.
     */
    var selectPhone = ""
    var goodsType = ""
    var goodsunit = ""
    var addressNum = ""
    var goodsunitCode = ""
    var goodsTypeCode = ""
    /**
     * Base64 of the compressed photo; whether this is non-empty decides if confirmation is sent in
     * image mode.
     */
    private var id_front_base64 = ""
    /**
     * Recreated on every get-code tap before the request is sent, but started only when the server
     * answers "0000".
     */
    private lateinit var timer: TimeCount


    override fun initLayout(): Int = R.layout.activity_unloading_goods_confirm
    /**
     * The click handlers below read the fields when tapped, not when registered, so waybillNum and
     * the phones assigned further down are already current by the time a user taps.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {
        top_title.text = "卸货确认"
        top_back.setOnClickListener {
            finish()
        }
        fl_front_id.setOnClickListener {
            takePhoto(IDCARD_FROUNT)
        }
        //装卸货类型
        type = intent.getStringExtra("type")
        addressNum = intent.getStringExtra("addressNum")
        goodsType = intent.getStringExtra("goodsType")
        goodsunitCode = intent.getStringExtra("goodsunitCode")
        goodsTypeCode = intent.getStringExtra("goodsTypeCode")
        intent.getIntExtra("count", 0)

        // Opens UnLoadingGoodsInfoActivity with the current waybill, both phones and the
        // quantities; numberCompare is passed straight through from this Activity's own launch
        // Intent.
        tv_change_goods.setOnClickListener {
            startActivity(Intent(context, UnLoadingGoodsInfoActivity::class.java)
                    .putExtra("waybillNum", waybillNum)
                    .putExtra("goodsNumber", GoodsOnWayFragment.goodsNumber)
                    .putExtra("consignorPhone", consignorPhone)
                    .putExtra("linkphone", linkphone)
                    .putExtra("numberCompare", intent.getStringExtra("numberCompare"))
                    .putExtra("goosWeight", GoodsOnWayFragment.goosWeight)
                    .putExtra("goodsCube", GoodsOnWayFragment.goodsCube))
        }

        waybillNum = intent.getStringExtra("waybillNum")
        tv_goods_name.text= intent.getStringExtra("goodsName")
        // Weight in 吨 is always shown; pieces (件) and volume (方) are appended only when non-empty.
        // Example: weight "10", number "", cube "5" skips the first two branches and yields
        // "10吨/5方".
        if (GoodsOnWayFragment.goodsNumber.isEmpty() && GoodsOnWayFragment.goodsCube.isEmpty()) {
            tv_goods_number.text = "${GoodsOnWayFragment.goosWeight}吨".plus(" ")
        } else if (GoodsOnWayFragment.goodsNumber != "" && GoodsOnWayFragment.goodsCube != "") {
            tv_goods_number.text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件/${GoodsOnWayFragment.goodsCube}方"
        } else if (GoodsOnWayFragment.goodsNumber.isEmpty()) {
            tv_goods_number.text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsCube}方"
        } else if (GoodsOnWayFragment.goodsCube.isEmpty()) {
            tv_goods_number.text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件"
        }
        consignorPhone = intent.getStringExtra("consignorPhone")
        linkphone = intent.getStringExtra("linkphone")

        // The sheet lists the consignee and unloading-contact phones in masked form; any exception
        // while building it is swallowed, leaving selectPhone and the label unchanged.
        tv_phone.setOnClickListener {
            try {
                QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("收货人（${HideNumberUtil.hideCardNo(3, 4, consignorPhone!!)})")
                        .addItem("卸货联系人（${HideNumberUtil.hideCardNo(3, 4, linkphone!!)})")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            selectPhone = if (position == 0) consignorPhone else linkphone
                            dialog.dismiss()
                            tv_phone.text = tag
                        }
                        .build()
                        .show() //bottomDialog显示
            } catch (e: Exception) {
            }
        }

        bt_confirm.setOnClickListener {
            // Blocks only when there is neither a photo nor a picked phone; a picked phone without
            // a photo falls through to the code-mode checks below.
            if (id_front_base64== "" && tv_phone.text.length == 0) {
                ToastUtil.ToastCenter(context, "请任意选择一种方式")
                return@setOnClickListener
            }
            val map = HashMap<String, Any>()
            // Stays "sign_name" when type is neither "loading" nor "unloading"; then only the
            // common fields set after this block are sent.
            var affirmMode = "sign_name"
            if (type == "loading" || type == "unloading") {
                // A photo takes priority: if both a photo and a phone exist, image mode is sent
                // and any typed SMS code is ignored.
                if (id_front_base64 != "") {
                    affirmMode = "image"
                    map["image"] = id_front_base64
                    map["goodsNumberUnit"] = goodsunitCode
                    map["goodsType"] = goodsTypeCode
                    map["goodsNumber"] = GoodsOnWayFragment.goodsNumber
                    map["goosWeight"] = GoodsOnWayFragment.goosWeight
                    map["goodsCube"] = GoodsOnWayFragment.goodsCube
                    map["addressNum"] = addressNum
                } else {
                    affirmMode = "identifying_code"
                    if (selectPhone == "") {
                        ToastUtil.ToastCenter(context, "请选择手机号")
                        return@setOnClickListener
                    }
                    if (et_code.text.toString().isEmpty()) {
                        ToastUtil.ToastCenter(context, "请输入验证码")
                        return@setOnClickListener
                    }
                    map["identifyingPhone"] = selectPhone
                    map["goodsNumberUnit"] = goodsunitCode
                    map["goodsType"] = goodsTypeCode
                    map["goodsNumber"] = GoodsOnWayFragment.goodsNumber
                    map["goosWeight"] = GoodsOnWayFragment.goosWeight
                    map["goodsCube"] = GoodsOnWayFragment.goodsCube
                    map["addressNum"] = addressNum
                    map["identifyingCode"] = et_code.text.toString()
                }
            }
            map["affirmMode"] = affirmMode
            map["affirmType"] = type
            map["waybillNum"] = waybillNum
            map["driverNum"] = App.get("driverNum", "")
            // Sends the part of the goods label after the first "/". Example: "钢材/螺纹钢" gives
            // "螺纹钢", while "钢材" with no slash gives "".
            val goodsName=tv_goods_name.text.toString().split("/")
            if(goodsName.size>1){
                map["goodsName"]=goodsName[1]
            }else{
                map["goodsName"]=""
            }
            // Shown before the request; both callbacks dismiss it inside their own try so a
            // dismiss failure cannot skip the reply handling.
            mTipDialog!!.show()
            val json = Gson().toJson(map)
            LogUtils.d(json)
            // The encrypted payload has all spaces removed before it is sent as the requestData
            // form parameter.
            val encode = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmswaybillluaffirm/save.action")
                    .params("requestData", encode.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            try {
                                mTipDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                val string = response.body().toString()
                                // The reply envelope carries encrypted text under responseData;
                                // the decrypted JSON holds code and msg.
                                val jsonObject = JSONObject(string).getString("responseData")
                                val decode = Des3Util.decode(jsonObject)
                                Logger.json(decode)
                                // On "0000" it flags GoodsOnWayFragment.loadData and finishes; the
                                // msg toast on the next lines runs for success and failure alike.
                                if (JSONObject(decode).getString("code") == "0000") {
                                    GoodsOnWayFragment.loadData=true
                                    finish()

                                }
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Any parse or decrypt failure, including a missing responseData,
                                // code or msg field, ends here with a generic failure toast.
                                ToastUtil.ToastCenter(context, "请求失败")
                            }
                        }

                        override fun onError(response: Response<String>) {
                            try {
                                mTipDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context, "连接超时")
                        }
                    })
        }
        tv_get_code.setOnClickListener {
            // Checks the phone label rather than selectPhone; the label is only filled by the
            // bottom sheet, which sets selectPhone in the same step.
            if (tv_phone.text.toString().length == 0) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog!!.show()
            val map = HashMap<String, Any>()
            map["phone"] = selectPhone
            map["type"] = "装卸货"
            val json = Gson().toJson(map)
            LogUtils.d(json)
            // 60 × 2 × 1000 = 120000 ms total with 1000 ms ticks, giving a two-minute resend
            // countdown.
            timer = TimeCount((60 * 2 * 1000).toLong(), 1000)

            val encode = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")
                    .params("requestData", encode.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            try {
                                mTipDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                val string = response.body().toString()
                                val jsonObject = JSONObject(string).getString("responseData")
                                val decode = Des3Util.decode(jsonObject)
                                Logger.json(decode)
                                if (JSONObject(decode).getString("code") == "0000") {
                                    // The countdown starts only on success, so after a failed send
                                    // the button stays clickable for an immediate retry.
                                    timer.start()
                                } else {
                                    ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "发送失败")
                            }
                        }

                        override fun onError(response: Response<String>) {
                            try {
                                mTipDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context, "连接超时")
                        }
                    })

        }

        // Location is configured last, after every view listener is wired, because its listener
        // writes into tv_position and tv_time.
        initLocation()
    }

    /**
     * Repeats init's quantity rendering with the same branch order, but only when refreshData is
     * set; comparing with "" gives the same result as isEmpty.
     */
    @SuppressLint("SetTextI18n")
    override fun onRestart() {
        super.onRestart()
        if(refreshData){
            if (GoodsOnWayFragment.goodsNumber == "" && GoodsOnWayFragment.goodsCube == "") {
                tv_goods_number.text= "${GoodsOnWayFragment.goosWeight}吨".plus(" ")
            } else if (GoodsOnWayFragment.goodsNumber != "" && GoodsOnWayFragment.goodsCube != "") {
                tv_goods_number.text= "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件/${GoodsOnWayFragment.goodsCube}方"
            } else if (GoodsOnWayFragment.goodsNumber == "") {
                tv_goods_number.text= "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsCube}方"
            } else if (GoodsOnWayFragment.goodsCube == "") {
                tv_goods_number.text= "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件"
            }
        }

    }
    /**
     * Each fix writes province, city, district and street joined together into tv_position and the
     * device's current time into tv_time; with the 20000 ms scan span this repeats about every 20
     * seconds while the client runs.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {

        @SuppressLint("SetTextI18n")
        override fun onReceiveLocation(location: BDLocation) {
            val province = location.province    //获取省份
            val city = location.city    //获取城市
            val district = location.district    //获取区县
            val street = location.street    //获取街道信息

            // Despite its name, this string holds longitude first, then latitude; it and the
            // address below are only printed.
            val latitude = "" + location.longitude+","+location.latitude
            println(latitude)
            val address= "$province,$city$district$street"
            println(address)
            tv_position.text=province + city + district + street

            val time = System.currentTimeMillis() // 获取系统时间

            // java.sql.Date is a java.util.Date subclass, so SimpleDateFormat formats it as
            // "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
            val l = Date(time)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            tv_time.text=format.format(l)

            // This check runs after both labels are written, so a failed fix replaces only the
            // position text while the fresh time stays shown.
            if("" + location.longitude.toString()=="4.9E-324"){
                println("定位异常，请检查手机！")
                tv_position.text="未获取到位置信息"
                return
            }
        }
    }
    /**
     * Stops the client and clears its reference; both steps sit inside try blocks so a null
     * client, which makes the !! calls throw, is silently skipped before super.onDestroy runs.
     */
    override
    fun onDestroy() {
        try {
            mLocationClient!!.stop()
            try {
                mLocationClient!!.unRegisterLocationListener(MyLocationListener())
            } catch (e: Exception) {
            }

            mLocationClient = null
        } catch (e: Exception) {
        }
        super.onDestroy()
        refreshData=false
    }


    /*
       拍照
    */

    fun takePhoto(requestCode: Int) {
        // A fixed file in the external storage root is deleted and recreated empty each time, and
        // the camera writes the full-size image into it via EXTRA_OUTPUT.
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        imageUri = Uri.fromFile(imageFile)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Configures high-accuracy gcj02 coordinates with address, description, POI and altitude
     * results, but does not start the client; starting happens after a permission result or a
     * captured photo.
     */
    private fun initLocation() {
        mLocationClient = LocationClient(context)// 声明LocationClient类
        mLocationClient!!.registerLocationListener(MyLocationListener())
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        // 设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // 设置返回经纬度坐标类型
        option.setCoorType("gcj02") // gcj02：国测局坐标；
        option.setScanSpan(20000) // 设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true) // 设置是否需要地址信息
        option.setIsNeedLocationDescribe(true) // 设置是否需要地址描述
        option.setNeedDeviceDirect(false) // 设置是否需要设备方向结果
        option.setLocationNotify(true)

        // 设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false)
        option.setIsNeedLocationDescribe(true) // 设置是否需要地址描述
        option.setIsNeedLocationPoiList(true) // 设置是否需要POI结果
        option.SetIgnoreCacheException(false)
        option.setOpenGps(true) // 设置是否开启Gps定位
        option.setIsNeedAltitude(true) // 设置定位时是否需要海拔信息
        mLocationClient!!.setLocOption(option)
        val mContext = context

        // Only fine location is checked; when it is denied, six permissions are requested together
        // under request code 0.
        if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {

            ActivityCompat.requestPermissions(mContext, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, "android.permission.READ_SYNC_SETTINGS", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE
            ), 0)
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the permission dialog is interrupted, so this guard protects
        // the grantResults[0] read below.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            3 -> if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "未获取到定位权限!")
            } else {
                mLocationClient!!.start()
            }
        }
    }
    /*
       相册选择
    */

    private fun choicePhoto(requestCode: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {

        }

        imageUri = Uri.fromFile(imageFile)
        val intent1 = Intent(Intent.ACTION_GET_CONTENT)
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, requestCode)
    }

    /**
     * Cancelled or failed results return early, so a previous photo and its Base64 stay in place.
     */
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // A gallery pick arrives as a content Uri in data, which is resolved to a file path and
        // then displayed.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        // Camera branch: the captured file is compressed with 1280 and 720 as bounds, shown, and
        // stored as Base64, and the location client is then started so position and time refresh
        // alongside the photo.
        if (requestCode == IDCARD_FROUNT) {

            var bitmap: Bitmap? = null
            try {
                if (::imageUri.isInitialized) {
                    val file = File(URI(imageUri.toString()))

                    bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                }
            } catch (e: URISyntaxException) {

                e.printStackTrace()
            }

            // A null bitmap, such as when imageUri was never set or its URI failed to parse,
            // leaves the view and id_front_base64 unchanged.
            if (bitmap == null) {
                return
            }

            iv_front_id.setImageBitmap(bitmap)
            iv_front_id.visibility = View.VISIBLE
            val base64 = BitmapUtils.bitmapToBase64(bitmap) as String
            id_front_base64 = base64
            try {
                mLocationClient?.start()
            } catch (e: Exception) {
            }
        }
    }

    @Throws(IOException::class)
    private fun getPosition(path: String) {
        var exif: ExifInterface? = null
        System.out.println(path)
        exif = android.media.ExifInterface(path)

        //时间
        val shijain = exif.getAttribute(ExifInterface.TAG_DATETIME)
        //曝光时长
        val baoguangshijian = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        //焦距
        val jiaoju = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
        //长
        val chang = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
        //宽
        val kuan = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
        //型号
        val moshi = exif.getAttribute(ExifInterface.TAG_MODEL)
        //制造商
        val zhizaoshang = exif.getAttribute(ExifInterface.TAG_MAKE)
        //角度
        val jiaodu = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
        //白平衡
        val baiph = exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE)
        //海拔高度
        val altitude_ref = exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF)
        //GPS参考高度
        val altitude = exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE)
        //gps时间戳
        val timestamp = exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP)
        //gps定位类型
        val processing_method = exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD)

        val sb = StringBuilder()
        sb.append("时间 = $shijain\n")
        sb.append("曝光时长 = $baoguangshijian\n")
        sb.append("焦距 = $jiaoju\n")
        sb.append("长 = $chang\n")
        sb.append("宽 = $kuan\n")
        sb.append("型号 = $moshi\n")
        sb.append("制造商 = $zhizaoshang\n")
        sb.append("角度 = $jiaodu\n")
        sb.append("白平衡 = $baiph\n")
        sb.append("海拔高度 = $altitude_ref\n")
        sb.append("GPS参考高度 = $altitude\n")
        sb.append("GPS时间戳 = $timestamp\n")
        sb.append("GPS定位类型 = $processing_method\n")
        val tagInfo = sb.toString()
        System.out.println(tagInfo)
    }

    /**
     * 处理照片
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        // Resolves a picked image Uri to a filesystem path before display. For the media documents
        // provider a docId such as "image:42" splits to id 42, which queries external images with
        // "_id=42". A numeric downloads docId is appended to the public downloads Uri. A plain
        // content Uri is queried directly, and any other Uri leaves the path null so nothing is
        // shown.
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data!!.data

        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val id = split[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId)!!)
                imagePath = getImagePath(contentUri, null)
            }
        } else {
            if (uri!!.scheme != null) {
                if (uri.scheme!!.equals("content", ignoreCase = true)) {
                    imagePath = getImagePath(uri, null)
                }
            }
        }

        displayImage(imagePath)// 显示图片
    }

    /**
     * 通过图片Uri 获取图片路径
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        // Reads the DATA column of the first row; returns null when the query yields no cursor, no
        // rows or no such column, and always closes a non-null cursor.
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor!!.moveToFirst() && index >= 0) {
                path = cursor!!.getString(index)
            }
            cursor!!.close()
        }
        return path
    }

    /**
     * 显示图片
     */
    private fun displayImage(imagePath: String?) {
        // A null path is ignored without a message; a compression exception or a null bitmap shows
        // a retry toast and keeps the previous photo and Base64.
        if (imagePath != null) {

            var bitmap: Bitmap?

            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            if (bitmap != null) {
                iv_front_id.setImageBitmap(bitmap)

                iv_front_id.visibility = View.VISIBLE

                val base64 = BitmapUtils.bitmapToBase64(bitmap) as String
                id_front_base64 = base64
            } else {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

        }
    }

    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE) {
            imageView = findViewById(R.id.iv_front_id)
        }
        return imageView
    }

    /**
     * Drives the get-code button during the countdown. Each tick shows the whole seconds remaining
     * and keeps the button unclickable, so 119500 ms shows "119秒". On finish the button is
     * re-enabled with a resend label.
     */
    inner class TimeCount
    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时完毕时触发
            tv_get_code.text = "重新获取"
            tv_get_code.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            tv_get_code.text = "${millisUntilFinished / 1000}秒"
            tv_get_code.isClickable = false
        }
    }

}
