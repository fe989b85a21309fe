/*
 * Runs a loading or unloading confirmation screen. It reads waybill and goods details from the
 * launching Intent and from static fields on GoodsOnWayFragment, then shows a goods summary. The
 * user confirms either with a photo or with an SMS code sent to one of two contact phones. A
 * captured or picked photo is compressed, displayed and kept as Base64 in id_front_base64, and
 * whether that field is set decides which confirmation mode is sent. Each request is a HashMap
 * turned into JSON, encrypted with Des3Util and posted through OkGo; the reply carries an
 * encrypted responseData whose code "0000" means success. A Baidu LocationClient fills the
 * position and time labels once it has been started.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.fragment.driver.GoodsOnWayFragment
import com.fenlelor.ntocc.utils.BitmapUtils
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.sql.Date
import java.text.SimpleDateFormat

import org.json.JSONObject

class UnloadingConfirmActivity : BaseActivity() {

    /**
     * Request code for the camera capture started by takePhoto; onActivityResult reads the result
     * from the file behind imageUri.
     */
    private val IDCARD_FROUNT = 1

    /**
     * Request code for picking an existing image; onActivityResult passes its result Intent to
     * handleImageOnKitkat.
     */
    private val IDCARD_FROUNT_CHOICE = 2

    /**
     * Created in initLocation and started only later, after a camera result or a permission
     * callback; onDestroy stops it and sets it to null.
     */
    var mLocationClient: LocationClient? = null

    /**
     * Set by takePhoto or choicePhoto before the external activity starts, and read back in
     * onActivityResult, which checks isInitialized first.
     */
    private lateinit var imageUri: Uri

    var consignorPhone: String = ""
    var linkphone: String = ""
    var waybillNum: String = ""
    var type: String = ""
    /**
     * Stays empty until the user picks an entry in the phone bottom sheet; both the SMS request
     * and the code-based confirmation send this value.
     */
    var selectPhone = ""
    var goodsType:String = ""
    var goodsunit:String = ""
    var addressNum :String = ""
    var goodsunitCode:String = ""
    var goodsTypeCode:String = ""
    private lateinit var timer: TimeCount
    /**
     * Empty means no photo is held; bt_confirm uses this to choose between the photo mode and the
     * SMS-code mode.
     */
    private var id_front_base64 = ""

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "卸货确认"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener { takePhoto(IDCARD_FROUNT) }
        // getStringExtra returns a platform type, so if the caller omits any of these extras,
        // assigning null to these non-null String properties throws.
        type = intent.getStringExtra("type")
        addressNum = intent.getStringExtra("addressNum")
        goodsType = intent.getStringExtra("goodsType")
        goodsunitCode = intent.getStringExtra("goodsunitCode")
        goodsTypeCode = intent.getStringExtra("goodsTypeCode")
        intent.getIntExtra("count", 0)
        findViewById<TextView>(R.id.tv_change_goods).setOnClickListener {
            // The listener runs only when tapped, so it forwards the waybillNum, consignorPhone
            // and linkphone values assigned further down in init, not the empty defaults.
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
        findViewById<TextView>(R.id.tv_goods_name).text = intent.getStringExtra("goodsName")
        // Builds the quantity label from the shared GoodsOnWayFragment values, leaving out the
        // empty parts. For example, weight "10", number "" and cube "5" give "10吨/5方", and with
        // both number and cube empty only "10吨 " is shown.
        if (GoodsOnWayFragment.goodsNumber.isEmpty() && GoodsOnWayFragment.goodsCube.isEmpty()) {
            findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨 "
        } else if(GoodsOnWayFragment.goodsNumber!="" &&GoodsOnWayFragment.goodsCube!="" ){
            findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件/${GoodsOnWayFragment.goodsCube}方"
        } else if(GoodsOnWayFragment.goodsNumber=="" ){
            findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsCube}方"
        } else if(GoodsOnWayFragment.goodsCube=="" ){
            findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件"
        }
        consignorPhone = intent.getStringExtra("consignorPhone")
        linkphone = intent.getStringExtra("linkphone")
        findViewById<TextView>(R.id.tv_phone).setOnClickListener {
            try {
                // Any exception while building or showing the sheet is swallowed, so the tap then
                // has no effect.
                QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("收货人（${HideNumberUtil.hideCardNo(3, 4, consignorPhone)})")
                        .addItem("卸货联系人（${HideNumberUtil.hideCardNo(3, 4, linkphone)})")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            selectPhone = if (position == 0) consignorPhone else linkphone
                            dialog.dismiss()
                            findViewById<TextView>(R.id.tv_phone).text = tag
                        }
                        .build().show()
            } catch (e: Exception) {
            }
        }
        findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            // The user must have either a photo or a chosen phone label; later branches add more
            // checks depending on the mode.
            if (id_front_base64 == "" && findViewById<TextView>(R.id.tv_phone).text.isEmpty()) {
                ToastUtil.ToastCenter(context, "请任意选择一种方式")
                return@setOnClickListener
            }
            val map = HashMap<String, Any?>()
            // The mode is chosen in this order. Any type other than "loading" or "unloading" sends
            // "sign_name" with no goods fields. Otherwise, with no photo, it sends
            // "identifying_code" and requires selectPhone and the typed code. Otherwise it sends
            // "image" with the Base64 photo. For example, type "unloading" with a photo taken
            // gives "image".
            map["affirmMode"] = if (type != "loading" && type != "unloading") {
                "sign_name"
            } else if (id_front_base64 == "") {
                if (selectPhone=="") {
                    ToastUtil.ToastCenter(context, "请选择手机号")
                    return@setOnClickListener
                }
                if (findViewById<EditText>(R.id.et_code).text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "请输入验证码")
                    return@setOnClickListener
                }
                map["identifyingPhone"] = selectPhone
                    map["goodsNumberUnit"] = goodsunitCode
                    map["goodsType"] = goodsTypeCode
                    map["goodsNumber"] =GoodsOnWayFragment.goodsNumber
                    map["goosWeight"] =GoodsOnWayFragment.goosWeight
                    map["goodsCube"] = GoodsOnWayFragment.goodsCube
                    map["addressNum"] = addressNum
                map["identifyingCode"] = findViewById<EditText>(R.id.et_code).text.toString()

                "identifying_code"
            } else {
                map["image"] = id_front_base64
                map["goodsNumberUnit"] = goodsunitCode
                map["goodsType"] = goodsTypeCode
                map["goodsNumber"] =GoodsOnWayFragment.goodsNumber
                map["goosWeight"] =GoodsOnWayFragment.goosWeight
                map["goodsCube"] = GoodsOnWayFragment.goodsCube
                map["addressNum"] = addressNum
                "image"
            }
            map["affirmType"] = type
            map["waybillNum"] = waybillNum
            map["driverNum"] = App.get("driverNum", "")
            // The goods-name label is split on "/" and the second part is sent, so "A/B" sends
            // "B", while a label with no slash sends an empty name.
            val split = findViewById<TextView>(R.id.tv_goods_name).text.toString().split("/")
            if(split.size >1){
                map["goodsName"] = split[1]
            }else{
                map["goodsName"] = ""
            }
            // mTipDialog comes from the base class; it is shown before each request and dismissed
            // in both callbacks.
            mTipDialog.show()
            val toJson = Gson().toJson(map)
            LogUtils.d(toJson)
            val encode = Des3Util.encode(toJson)
            // The encrypted payload has every space removed before it is sent as the single
            // requestData parameter.
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmswaybillluaffirm/save.action")
                    .params("requestData", encode.replace(Regex(" "), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog.dismiss()
                            try {
                                // The outer JSON carries only responseData; its decrypted text is
                                // a second JSON object holding code and msg.
                                val jsonObject = JSONObject(response!!.body().toString())
                                val data = Des3Util.decode(jsonObject.getString("responseData"))
                                LogUtils.d("解密数据-----$data")
                                val jsonObject1 = JSONObject(data)
                                // On "0000", GoodsOnWayFragment.loadData is set and the screen is
                                // finished; the server's msg is shown as a toast in every case.
                                if (jsonObject1.getString("code") == "0000") {
                                   GoodsOnWayFragment.loadData =true
                                    finish()
                                }
                                ToastUtil.ToastCenter(context, jsonObject1.getString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }
                        }

                        override fun onError(response: Response<String>?) {
                            mTipDialog.dismiss()
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })
        }
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // This checks the visible phone label, not selectPhone, so it passes only after a
            // sheet item has set that label.
            if (findViewById<TextView>(R.id.tv_phone).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val map = HashMap<String, Any>()
            map["phone"] = selectPhone
            map["type"] = "装卸货"
            val toJson = Gson().toJson(map)
            LogUtils.d(toJson)
            // A new 120-second countdown with one-second ticks is created on every tap, but it
            // starts only when the server answers "0000".
            timer = TimeCount(120000, 1000)
            val encode = Des3Util.encode(toJson)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action")
                    .params("requestData", encode.replace(Regex(" "), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog.dismiss()
                            try {
                                val jsonObject = JSONObject(response!!.body().toString())
                                val data = Des3Util.decode(jsonObject.getString("responseData"))
                                LogUtils.d("解密数据-----$data")
                                val jsonObject1 = JSONObject(data)
                                if (jsonObject1.getString("code") == "0000") {
                                    timer.start()
                                } else {
                                    ToastUtil.ToastCenter(context, jsonObject1.getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "发送失败")
                            }
                        }

                        override fun onError(response: Response<String>?) {
                            mTipDialog.dismiss()
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })
        }
        //初始化定位
        initLocation()
    }

    @SuppressLint("SetTextI18n")
    override fun onRestart() {
        super.onRestart()
        // The goods label is rebuilt from the shared GoodsOnWayFragment values only when the
        // companion flag refreshData is true.
        if (refreshData) {

            if(GoodsOnWayFragment.goodsNumber ==""&&GoodsOnWayFragment.goodsCube =="" ){
                findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨 "
            }
            if(GoodsOnWayFragment.goodsNumber!="" &&GoodsOnWayFragment.goodsCube!="" ){
                findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件/${GoodsOnWayFragment.goodsCube}方"
            }
            if(GoodsOnWayFragment.goodsNumber==""){
                findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsCube}方"
            }
            if(GoodsOnWayFragment.goodsCube==""){
                findViewById<TextView>(R.id.tv_goods_number).text = "${GoodsOnWayFragment.goosWeight}吨/${GoodsOnWayFragment.goodsNumber}件"
            }
        }
    }

    override fun onDestroy() {
        try {
            // Each step is wrapped so that a null client or an SDK exception does not stop
            // super.onDestroy and the flag reset below.
            mLocationClient!!.stop()
            try {
                mLocationClient!!.unRegisterLocationListener(MyLocationListener())
            } catch (e: java.lang.Exception) {
            }
            mLocationClient = null
        } catch (e: java.lang.Exception) {
        }
        super.onDestroy()
        // Clears the companion flag so that a later instance of this screen does not start with it
        // set.
        refreshData =false
    }

    /**
     * 拍照
     */
    private fun takePhoto(idcardFrunt: Int) {
        // The capture target is a fixed file in the external storage root; it is deleted and
        // recreated first so that the camera writes into an empty file.
        val outputImage =
                File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        //这两句意思是：若果File文件夹存在，就删除，首次使用当然不成立了
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(outputImage)
        //设置action去启动相机
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The request code passed in comes back in onActivityResult, where IDCARD_FROUNT selects
        // the camera-file branch.
        startActivityForResult(intent, idcardFrunt)
    }


    /**
     * Receives fixes from the LocationClient and writes the joined province, city, district and
     * street to tv_position, and the current time to tv_time.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        @SuppressLint("SetTextI18n")
        override fun onReceiveLocation(location: BDLocation) {
            location.locType
            location.addrStr
            location.country
            val province = location.province
            val city = location.city
            val country = location.district
            val street = location.street
            println("${location.longitude},${location.latitude}") //获取当前经纬度
            println("$province,$city$country$street") //获取当前省份

            findViewById<TextView>(R.id.tv_position).text = "$province$city$country$street"
            // The time is written before the failure check below, so tv_time is updated even when
            // no position is found.
            val time = System.currentTimeMillis()
            val date = Date(time)
            val simpl = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            findViewById<TextView>(R.id.tv_time).text = simpl.format(date)
            // "4.9E-324" is the string form of Double.MIN_VALUE; a longitude equal to it is
            // treated as a failed fix, and the address text is replaced with a failure message.
            if (java.lang.String.valueOf(location.longitude) == "4.9E-324") {
                println("定位异常，请检查手机！")
                findViewById<TextView>(R.id.tv_position).text = "未获取到位置信息"
                return
            }
        }
    }

    //创建定位
    private fun initLocation() {
        //初始化定位
        mLocationClient = LocationClient(this.context)
        //声明LocationClient类
        mLocationClient!!.registerLocationListener(MyLocationListener())
        //注册监听函数
        val option = LocationClientOption()
        // Address details are required, because the listener builds its label from province, city,
        // district and street.
        option.setIsNeedAddress(true)
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // Coordinates are requested in the gcj02 system.
        option.setCoorType("gcj02")
        //如果设置了此方法，那么SDK会自动矫正坐标到您想要的坐标系上，如果不设置不会矫正。
        option.setScanSpan(20000)
        //设置定位间隔
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        //获取位置描述信息
        option.setNeedDeviceDirect(false)
        //获取方向信息
        option.setLocationNotify(true)
        //每秒获取一次GPS信息
        option.setIgnoreKillProcess(false)
        //退出Activity后，是否停止定位
        option.setIsNeedLocationDescribe(true)
        //是否需要位置描述信息
        option.setIsNeedLocationPoiList(true)
        //是否需要POI列表
        option.SetIgnoreCacheException(false)
        //是否收集错误信息，默认收集
        option.setOpenGps(true)
        //是否需要GPS
        option.setIsNeedAltitude(true)
        // The options are applied to the client, but the client is not started here.
        mLocationClient!!.locOption = option
        // When fine location is denied, all listed permissions are requested with request code 0.
        if (ContextCompat.checkSelfPermission(context!!,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.READ_SYNC_SETTINGS,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE),
                    0)
        }
    }

    /**
     * Only request code 3 is handled; its first grant result decides between a toast and starting
     * the location client.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.ToastShort(context, "未获取到定位权限!")
                } else {
                    //开启定位
                    mLocationClient!!.start()
                }
            }
        }
    }

    /**
     * Creates a fixed output file and starts a GET_CONTENT picker for any image type, using the
     * given request code.
     */
    private fun choicePhoto(idcardBack: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        //这两句意思是：若果File文件夹存在，就删除，首次使用当然不成立了
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputImage)
        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, idcardBack)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A cancelled or failed result is ignored; the held photo and the Base64 string stay
            // unchanged.
            if (resultCode != Activity.RESULT_OK) return
            if (requestCode == IDCARD_FROUNT_CHOICE) handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)

            if (requestCode == IDCARD_FROUNT) {
                // If imageUri was never set, there is no file to read and the method returns
                // without changing anything.
                val bitmap: Bitmap? = if (::imageUri.isInitialized) {
                    val file = File(URI(imageUri.toString()))
                    val outputImage =
                            File(Environment.getExternalStorageDirectory(), "outputImage.jpg")

                    // The captured file is reduced with BitmapUtils.compressBitmap using the
                    // limits 1280 and 720, and a null result leaves the screen unchanged.
                    BitmapUtils.compressBitmap(file.path, 1280, 720)
                } else {
                    return
                }
                if (bitmap == null) return
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap) //把压缩后的数据bitmap数组转换成图片显示在imageview上
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                // Storing the Base64 here switches bt_confirm to the "image" mode.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                try {
                    // Location updates are started once a photo is held, so position and time
                    // appear after capture.
                    mLocationClient!!.start()
                } catch (e: java.lang.Exception) {
                }
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_unloading_goods_confirm
    }


    //获取手机拍照信息
    @Throws(IOException::class)
    private fun getPosition(path: String) {
        println(path)
        val exif = ExifInterface(path) // 根据图片的filepath获取到一个ExifInterface的对象
        val exposureTime = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        val shijain = exif.getAttribute(ExifInterface.TAG_DATETIME)
        val baoguangshijian = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        val jiaoju = exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
        val chang = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
        val kuan = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
        val moshi = exif.getAttribute(ExifInterface.TAG_MODEL)
        val zhizaoshang = exif.getAttribute(ExifInterface.TAG_MAKE)
        val jiaodu = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
        val baiph = exif.getAttribute(ExifInterface.TAG_WHITE_BALANCE)
        val haibagaodu = exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF)
        val gpscankaogaodu = exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE)
        val weidu = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
        val jingdu = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
        val shijianchuo = exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP)
        val dingweileixing = exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD)
        val sBuilder = StringBuilder()
        sBuilder.append("时间 = $shijain\n")
        sBuilder.append("曝光时长 = $baoguangshijian\n")
        sBuilder.append("焦距 = $jiaoju\n")
        sBuilder.append("长 = $chang\n")
        sBuilder.append("宽 = $kuan\n")
        sBuilder.append("型号 = $moshi\n")
        sBuilder.append("制造商 = $zhizaoshang\n")
        sBuilder.append("角度 = $jiaodu\n")
        sBuilder.append("白平衡 = $baiph\n")
        sBuilder.append("海拔高度 = $haibagaodu\n")
        sBuilder.append("GPS参考高度 = $gpscankaogaodu\n")
        sBuilder.append("GPS时间戳 = $shijianchuo\n")
        sBuilder.append("GPS定位类型 = $dingweileixing\n")
        val s = sBuilder.toString()
        println(s)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        if (data == null) {
            return
        }
        var imagePath: String? = null
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的url，则通过document处理
            val docId = DocumentsContract.getDocumentId(uri)
            // For media-provider documents, the part after ":" is the row id, so a docId of
            // "image:42" gives the selection "_id=42" on the external images table.
            if ("com.android.providers.media.documents" == uri!!.authority) {
                //解析出图片的id
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // For download documents, the whole docId is parsed as a Long and appended to the
                // public downloads content URI.
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && uri.scheme.equals("content", ignoreCase = true)) {
            //如果是content类型的uri，则通过普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath) //根据图片路径显示图片

    }

    /**
     * Returns the DATA column of the first row that matches, or null when the query returns no
     * cursor or no rows; the cursor is closed in both cases.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * Uses the same compression limits as the camera path; an exception or a null bitmap produces
     * a toast and keeps the previous photo.
     */
    private fun displayImage(imagePath: String?) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            } else {
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap) //把压缩后的数据bitmap数组转换成图片显示在imageview上
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            }
        }
    }

    /**
     * Maps both request codes to the same iv_front_id view.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT -> imageView = findViewById<ImageView>(R.id.iv_front_id)
            IDCARD_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_front_id)
        }
        return imageView
    }

    /**
     * Counts down on the get-code label and blocks clicks while it runs; onFinish restores the
     * retry text and clickability.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            //计时完毕时触发
            findViewById<TextView>(R.id.tv_get_code).setText("重新获取")
            findViewById<TextView>(R.id.tv_get_code).setClickable(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            //计时过程显示
            findViewById<TextView>(R.id.tv_get_code).setText((millisUntilFinished / 1000).toString() + "秒")
            findViewById<TextView>(R.id.tv_get_code).setClickable(false)
        }
    }
    companion object{
        /**
         * A flag shared by all instances; onRestart reads it and onDestroy clears it.
         */
        var refreshData :Boolean =false
    }
}
