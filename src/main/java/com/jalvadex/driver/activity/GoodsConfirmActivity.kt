/*
 * Lets a driver confirm that goods for a waybill were loaded, either with an SMS code sent to a
 * chosen phone or with a photo of the load. init reads the waybill, phones and goods codes from
 * the launching intent and the quantities from static fields on WaitPickGoodsFragment, then wires
 * the buttons. The code watcher or a photo result sets affirmMode, and the confirm button packs
 * the fields for that mode into a map. The map goes out as Gson JSON encoded by Des3Util, and a
 * "0000" reply code ends the screen. Taking a camera photo starts a location client whose
 * callbacks fill in the position and time labels; the companion flag refreshData makes onRestart
 * reload the edited quantities and codes from GoodsInfoActivity.
 */
package com.jalvadex.driver.activity

import android.Manifest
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
import android.text.Editable
import android.text.TextWatcher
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
import com.jalvadex.driver.fragment.driver.WaitPickGoodsFragment
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.sql.Date
import java.text.SimpleDateFormat

import org.json.JSONObject

/**
 * The goods quantities live in WaitPickGoodsFragment's shared fields rather than here, so this
 * screen and GoodsInfoActivity see the same values.
 */
class GoodsConfirmActivity : BaseActivity() {


    override fun initLayout(): Int {
        return R.layout.activity_goods_confirm
    }
    /**
     * consignorPhone and linkphone are the only two numbers the phone sheet offers; the chosen one
     * is copied into selectPhone.
     */
    var consignorPhone=""
    var linkphone=""
    var waybillNum=""
    var type=""
    /**
     * Stays empty until an item in the phone sheet is picked; code-mode confirmation refuses to
     * send while it is empty.
     */
    var selectPhone=""
    var goodsType=""
    var goodsunit=""
    var addressNum = ""
    /**
     * Empty until onRestart copies it from GoodsInfoActivity with refreshData set; it is sent as
     * goodsNumberUnit.
     */
    var goodsunitCode=""
    var goodsTypeCode=""
    /**
     * Extras are read into non-null String fields, so the launching screen must supply each one
     * that is read here.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "装货确认"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            takePhoto(IDCARD_FROUNT)
        }
        addressNum = intent.getStringExtra("addressNum")
        goodsType = intent.getStringExtra("goodsType")
        goodsTypeCode = intent.getStringExtra("goodsTypeCode")
        val count = intent.getIntExtra("count",0)
        // Passes the current values to GoodsInfoActivity; the edited results return through shared
        // fields that onRestart reads, not through an activity result.
        findViewById<TextView>(R.id.tv_change_goods).setOnClickListener {
            startActivity(Intent(context,GoodsInfoActivity::class.java)
                .putExtra("waybillNum",waybillNum)
                .putExtra("goodsNumber",WaitPickGoodsFragment.goodsNumber)
                .putExtra("consignorPhone",consignorPhone)
                .putExtra("linkphone",linkphone)
                .putExtra("count",count)
                .putExtra("goodsType",goodsType)
                .putExtra("goodsTypeCode",goodsTypeCode)
                .putExtra("goodsunitCode",goodsunitCode)
                .putExtra("goosWeight",WaitPickGoodsFragment.goosWeight)
                .putExtra("goodsCube",WaitPickGoodsFragment.goodsCube))
        }
        // Assigned after the click listener above is built; that is fine because the listener
        // reads the field only when clicked.
        waybillNum = intent.getStringExtra("waybillNum")
        findViewById<TextView>(R.id.tv_goods_name).text = intent.getStringExtra("goodsName")
        System.out.println("-------------"+(WaitPickGoodsFragment.goodsNumber.length==0))
        System.out.println("-------------"+(WaitPickGoodsFragment.goodsCube.length==0))
        // The label depends on which of goodsNumber and goodsCube are empty; weight "10", number
        // "" and cube "5" gives "10吨/5方", and both empty gives "10吨 ".
        if(WaitPickGoodsFragment.goodsNumber.length==0&&WaitPickGoodsFragment.goodsCube.length==0) {
            findViewById<TextView>(R.id.tv_goods_number).text =
                WaitPickGoodsFragment.goosWeight + "吨 "
        }else if(WaitPickGoodsFragment.goodsNumber.length>0&&WaitPickGoodsFragment.goodsCube.length>0){
            findViewById<TextView>(R.id.tv_goods_number).text = WaitPickGoodsFragment.goosWeight+"吨/"+WaitPickGoodsFragment.goodsNumber+"件/"+WaitPickGoodsFragment.goodsCube+"方"
        }else if (WaitPickGoodsFragment.goodsNumber.length==0){
            findViewById<TextView>(R.id.tv_goods_number).text = WaitPickGoodsFragment.goosWeight+"吨/"+WaitPickGoodsFragment.goodsCube+"方"
        }else if(WaitPickGoodsFragment.goodsCube.length==0){
            findViewById<TextView>(R.id.tv_goods_number).text = WaitPickGoodsFragment.goosWeight+"吨/"+WaitPickGoodsFragment.goodsNumber+"件"
        }
        consignorPhone = intent.getStringExtra("consignorPhone")
        linkphone = intent.getStringExtra("linkphone")
        // Reaching exactly six characters switches to code mode; deleting characters does not
        // clear it, and a later photo switches the mode to image, so the last event wins.
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(s!!.length==6){
                    affirmMode = "identifying_code"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Builds the sheet on each click; position 0 selects the consignor's number and any other
        // position the loading contact's, and the item's tag becomes the text of tv_phone.
        findViewById<TextView>(R.id.tv_phone).setOnClickListener {
            try {
                QMUIBottomSheet.BottomListSheetBuilder(context)
                    .addItem("货主（" + HideNumberUtil.hideCardNo(3, 4, consignorPhone) + ")")
                    .addItem("装货联系人（" + HideNumberUtil.hideCardNo(3, 4, linkphone) + ")")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        selectPhone = if (position == 0) {
                            consignorPhone
                        } else {
                            linkphone
                        }
                        dialog.dismiss()
                        findViewById<TextView>(R.id.tv_phone).text = tag
                    }
                    .build().show()
            } catch (e: Exception) {

            }

        }
        // Validates the mode, builds the request map for that mode, then posts it; each early
        // return shows a toast and sends nothing.
        findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            val params = HashMap<String, Any>()
            // An empty mode means no six-character code was typed and no photo was accepted.
            if(affirmMode == ""){
                ToastUtil.ToastCenter(context,"请任意选择一种方式")
                return@setOnClickListener
            }
            params["affirmMode"] = affirmMode
            params["affirmType"] = "loading"
            params["waybillNum"] = waybillNum
            params["driverNum"] = App.get("driverNum", "")
            // Takes the part after the first slash, so "Steel/Coil" sends "Coil", while a name
            // without a slash sends an empty string.
            val goodsName = findViewById<TextView>(R.id.tv_goods_name).text.toString().split("/")
            if(goodsName.size>1){
                params["goodsName"] = goodsName[1]
            }else{
                params["goodsName"] = ""
            }
            // Code mode also needs a chosen phone, the typed code and the goods fields; the code
            // is sent exactly as typed.
            if(affirmMode == "identifying_code") {
                if(selectPhone == ""){
                    ToastUtil.ToastCenter(context,"请选择手机号")
                    return@setOnClickListener
                }
                params["identifyingPhone"] =selectPhone
                params["goodsNumberUnit"] = goodsunitCode
                params["goodsType"] = goodsTypeCode
                params["goodsNumber"] = WaitPickGoodsFragment.goodsNumber
                params["goosWeight"] = WaitPickGoodsFragment.goosWeight
                params["goodsCube"] = WaitPickGoodsFragment.goodsCube

                params["addressNum"] = addressNum
                params["identifyingCode"] =findViewById<EditText>(R.id.et_code).text.toString()
            }
            // Image mode sends the same goods fields plus the Base64 of the last accepted photo
            // instead of a phone and code.
            if(affirmMode == "image") {
                params["goodsNumberUnit"] = goodsunitCode
                params["goodsType"] = goodsTypeCode
                params["goodsNumber"] = WaitPickGoodsFragment.goodsNumber
                params["goosWeight"] = WaitPickGoodsFragment.goosWeight
                params["goodsCube"] = WaitPickGoodsFragment.goodsCube

                params["addressNum"] = addressNum
                println(params)
                params["image"] = id_front_base64
            }
            // The tip dialog is dismissed in both callbacks below, each inside its own try so that
            // a dismissal failure cannot skip the reply handling.
            mTipDialog.show()

            val s = Gson().toJson(params)
            // The encoded text has every space removed before it goes into the single requestData
            // form field.
            val encode = Des3Util.encode(s)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmswaybillluaffirm/save.action")
                .params(
                    "requestData", encode.replace(" ".toRegex(), "")
                ).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        try {
                            val str = response.body().toString()
                            // The reply wraps an encoded responseData string; once decoded it
                            // holds code and msg.
                            val responseData = JSONObject(str).getString("responseData")
                            val decode = com.jalvadex.driver.utils.Des3Util.decode(responseData)
                            Logger.json(decode)
                            // On "0000" the fragment's loadData flag is raised and the screen
                            // finishes; the msg toast below is shown in both the success and the
                            // failure case.
                            if(JSONObject(decode).getString("code")=="0000"){
                                WaitPickGoodsFragment.loadData = true
                                finish()
                            }
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }catch (e:Exception){
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context,"请求失败")
                        }

                    }

                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
        }
        // The empty check looks at the text shown in tv_phone, while the request sends
        // selectPhone; picking a sheet item sets both.
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            if(findViewById<TextView>(R.id.tv_phone).text.toString().isEmpty()){
                ToastUtil.ToastCenter(context,"手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val params = HashMap<String, Any>()
            params["phone"] = selectPhone
            params["type"] = "装卸货"
            val s = Gson().toJson(params)
            LogUtils.d(s)
            // A new 120-second timer with one-second ticks is created on each click but started
            // only after the server accepts the request.
            timer = TimeCount(120000, 1000)
            val encode = Des3Util.encode(s)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")
                .params(
                    "requestData", encode.replace(" ".toRegex(), "")
                ).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        try {
                        val str = response.body().toString()
                        val responseData = JSONObject(str).getString("responseData")
                        val decode = com.jalvadex.driver.utils.Des3Util.decode(responseData)
                        Logger.json(decode)
                        if(JSONObject(decode).getString("code")=="0000") {
                            // Starting the countdown disables the button until onFinish, which
                            // keeps the user from asking for codes again too soon.
                            timer.start()
                        }else{
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))

                        }
                        }catch (e:Exception){
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "发送失败")
                        }

                    }

                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
        }
        // The location client is only configured here; it does not start reporting until a camera
        // photo is accepted.
        initLocation()
    }

    /**
     * Shared flag: when it is true, onRestart reloads the goods data; onDestroy sets it back to
     * false.
     */
    companion object {
        var refreshData = false
    }
    /**
     * The four checks below are separate ifs rather than an else chain, so the last one that
     * matches decides the label text.
     */
    override fun onRestart() {
        super.onRestart()
        if(refreshData){
            try {
                if(WaitPickGoodsFragment.goodsNumber == ""&&WaitPickGoodsFragment.goodsCube == ""){
                    findViewById<TextView>(R.id.tv_goods_number).text =
                        WaitPickGoodsFragment.goosWeight + "吨 "
                }
                if(WaitPickGoodsFragment.goodsNumber != ""&&WaitPickGoodsFragment.goodsCube != ""){
                    findViewById<TextView>(R.id.tv_goods_number).text = WaitPickGoodsFragment.goosWeight+"吨/"+WaitPickGoodsFragment.goodsNumber+"件/"+WaitPickGoodsFragment.goodsCube+"方"
                }
                if (WaitPickGoodsFragment.goodsNumber==""){
                    findViewById<TextView>(R.id.tv_goods_number).text = WaitPickGoodsFragment.goosWeight+"吨/"+WaitPickGoodsFragment.goodsCube+"方"
                }
                if(WaitPickGoodsFragment.goodsCube==""){
                    findViewById<TextView>(R.id.tv_goods_number).text = WaitPickGoodsFragment.goosWeight+"吨/"+WaitPickGoodsFragment.goodsNumber+"件"
                }

            }catch(e:Exception){
                e.printStackTrace()
            }
            // The unit and type codes chosen in GoodsInfoActivity replace the ones this screen was
            // started with and are sent on confirmation.
            goodsunitCode = GoodsInfoActivity.goodsunitCode
            goodsTypeCode = GoodsInfoActivity.goodsTypeCode
            System.out.println(goodsunitCode)
            System.out.println(goodsTypeCode)
        }

    }

    /**
     * Assigned by the get-code click before it can be started, so onTick and onFinish only run
     * after that click.
     */
    private lateinit var timer: TimeCount
    /**
     * Request codes: 1 for the camera capture and 2 for a gallery pick; onActivityResult
     * dispatches on them.
     */
    private val IDCARD_FROUNT = 1
    private val IDCARD_FROUNT_CHOICE = 2

    /**
     * Empty until a camera or gallery image is decoded; image mode sends whatever value it holds.
     */
    private var id_front_base64 = ""
    /**
     * Takes the values "", "identifying_code" or "image"; confirmation is refused while it is "".
     */
    var affirmMode = ""
    /**
     * Stops and drops the location client; if it is already null, the !! throws and the outer
     * catch swallows the exception, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            mLocationClient!!.stop()
            try {
                mLocationClient!!.unRegisterLocationListener(MyLocationListener())
            }catch (e:Exception){

            }
            mLocationClient = null
        }catch (e:Exception){}
        super.onDestroy()
        refreshData = false
    }
    /**
     * Set by takePhoto or choicePhoto before their intents start; onActivityResult checks
     * isInitialized before reading it.
     */
    private lateinit var imageUri: Uri

    /**
     * Deletes and recreates one fixed file in the external storage root, so each capture writes
     * into an empty file; its file Uri is kept for onActivityResult.
     */
    private fun takePhoto(requestCode: Int) {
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
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }


    var mLocationClient: LocationClient? = null
    /**
     * The client reports every 20000 ms once started, in gcj02 coordinates, with address details
     * used by the listener.
     */
    private fun initLocation() {
        mLocationClient = LocationClient(context) // 声明LocationClient类
        mLocationClient!!.registerLocationListener(MyLocationListener())
        val mLocationOption = LocationClientOption()
        mLocationOption.isNeedAddress = true
        mLocationOption.locationMode =
            LocationClientOption.LocationMode.Hight_Accuracy//设置定位模式为高精度
        mLocationOption.setCoorType("gcj02")
        mLocationOption.setScanSpan(20000)//设置发起定位请求的间隔，单位ms
        mLocationOption.isNeedAddress = true//设置是否需要地址信息
        mLocationOption.isNeedLocationDescribe = true//设置是否需要地址描述
        mLocationOption.setNeedDeviceDirect(false)//设置是否需要设备方向结果
        mLocationOption.isLocationNotify = true//设置是否当gps有效时输出GPS结果
        mLocationOption.setIgnoreKillProcess(false)//设置是否在stop的时候杀死定位进程
        mLocationOption.isNeedLocationDescribe = true//设置是否需要位置语义化结果
        mLocationOption.isNeedLocationPoiList = true//设置是否需要POI结果
        mLocationOption.SetIgnoreCacheException(false)
        mLocationOption.isOpenGps = true//设置是否开启Gps定位
        mLocationOption.isNeedAltitude = true//设置定位时是否需要海拔信息
        mLocationClient!!.setLocOption(mLocationOption)
         // Only fine location is checked, but when it is missing all six permissions are requested
         // together under request code 0.
         if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                context, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SYNC_SETTINGS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 0
            )
        }
    }

    /**
     * Reacts only to request code 3, toasting when its first permission was denied; an empty
     * result array, as when the dialog is cancelled, returns at once.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        if (requestCode == 3) {

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "未获取到定位权限!")
                //没有权限
            }
        }

    }


    //本地图片提取
    private fun choicePhoto(requestCode: Int) {
        //创建File对象，用于存储选择的图片
        val outputImage = File(
            Environment.getExternalStorageDirectory(),
            "outputImage.jpg"
        )
        // Removes any earlier output so the recreated file starts empty.
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {

        }
        // Kept in imageUri like the camera path, although gallery results are resolved from the
        // returned data rather than from this file.
        imageUri = Uri.fromFile(outputImage)
        //启动相册
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Canceled or failed results are ignored; code 2 is resolved through the gallery path, and
     * code 1 reads the camera file directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            var bitmap: Bitmap? = null
            try {
                if (::imageUri.isInitialized) {
                    // Converts the file Uri into a java.net.URI to build a File; a malformed URI
                    // lands in the URISyntaxException catch below.
                    val file = File(URI(imageUri.toString()))
                    bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                }
                // A missing Uri or an image that cannot be decoded leaves the mode and the
                // previous photo unchanged.
                if (bitmap == null) {
                    return
                }

                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                val baseStr = BitmapUtils.bitmapToBase64(bitmap)

                id_front_base64 = baseStr

                // The photo replaces code mode, so a code typed earlier is not sent.
                affirmMode = "image"
                try {
                    // Starting location here makes the shown position and time follow the photo;
                    // start failures are ignored.
                    mLocationClient!!.start()
                }catch (e:Exception){

                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Reads a fixed set of EXIF tags from the file and prints them; getAttribute returns null for
     * missing tags, which print as "null".
     */
    private fun getPosition(path: String) {
        println(path)
        val exifInterface = ExifInterface(path)
        val shijain = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
        val baoguangshijian = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        val jiaoju = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
        val chang = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
        val kuan = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
        val moshi = exifInterface.getAttribute(ExifInterface.TAG_MODEL)
        val zhizaoshang = exifInterface.getAttribute(ExifInterface.TAG_MAKE)
        val jiaodu = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)
        val baiph = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE)
        val altitude_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF)
        val altitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE)
        val timestamp = exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP)
        val processing_method = exifInterface.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD)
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
        System.out.println(sb.toString())

    }

    /**
     * 对相册选择的照片做处理
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //document类型的uri通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri!!.authority == "com.android.providers.media.documents") {
                // A media document id such as "image:42" yields "42" and the selection "_id=42";
                // an id without a colon would throw here.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id

                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else {
            //content类型的uri直接解析出图片真实路径
            if ("content".equals(uri!!.scheme, ignoreCase = true)) {

                imagePath = getImagePath(uri, null)
            }
        }

        //用方法解析出的路径来展示界面
        displayImage(imagePath)
    }


    /**
     * 通过uri和selection来获取真实的图片路径From URI and Selection
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            //一定要关闭cursor
            cursor.close()
        }
        return path
    }

    /**
     * Mirrors the camera result handling, but a decode failure or a null bitmap shows a toast, and
     * it does not start the location client.
     */
    private fun displayImage(imagePath: String?) {
        if (imagePath != null) {
            //根据图片路径显示图片
            var bitmap: Bitmap?=null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            }catch (e:Exception){
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            if(bitmap == null){
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
            findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
            val baseStr = BitmapUtils.bitmapToBase64(bitmap)

            id_front_base64 = baseStr
            affirmMode = "image"

        }
    }

    /**
     * Both request codes map to the same image view.
     */
    private fun getView(type: Int): ImageView {
        lateinit var view: ImageView
        if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE) {
            view = findViewById(R.id.iv_front_id)
        }
        return view
    }

    /**
     * Each tick shows the whole seconds left; at 119500 ms left the label reads "119秒".
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_get_code).text = "${millisUntilFinished / 1000}秒"
            findViewById<TextView>(R.id.tv_get_code).isClickable = false
        }

        /**
         * Restores the label and clickability so a new code can be requested.
         */
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_get_code).text = "重新获取"
            findViewById<TextView>(R.id.tv_get_code).isClickable = true
        }
    }

    /**
     * Runs on each fix: writes the address and the device's current time, then replaces the
     * address with a failure text if the fix is invalid.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            val province = location.province    //获取省份
            val city = location.city    //获取城市
            val district = location.district    //获取区县
            val street = location.street    //获取街道信息
            System.out.println("${location.longitude},${location.latitude}")
            System.out.println("$province,$city$district$street")
            findViewById<TextView>(R.id.tv_position).text = "$province$city$district$street"
            // The time shown is taken from the device clock when the callback runs, not from the
            // location result; java.sql.Date extends java.util.Date, so format accepts it.
            val ts = System.currentTimeMillis()
            val date = Date(ts)
            var sdf: SimpleDateFormat? = null
            sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            findViewById<TextView>(R.id.tv_time).text = sdf.format(date)
            // 经度为4.9E-324时表示未定位成功
            if ("" + location.longitude == "4.9E-324") {
                println("定位异常，请检查手机！")
                findViewById<TextView>(R.id.tv_position).text = "未获取到位置信息"
                return
            }
        }
    }
}
