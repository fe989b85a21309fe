/*
 * Collects a receiver's confirmation that a waybill was signed for and posts it to the freight
 * server. The receiver can give a handwritten signature, a six-digit SMS code or a photo. Each
 * input path writes the shared affirmMode field, so the last input made decides what the confirm
 * button sends. Every request is a JSON map encrypted with Des3Util and sent as the single form
 * field requestData. Each reply carries an encrypted responseData whose decoded JSON counts as
 * success only when its code is "0000". A confirmed signing flags GoodsOnWayFragment to reload,
 * stops the location reporting held by WaitPickGoodsFragment and by LocationOpenApi, and then
 * closes the screen.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.content.ContentUris
import android.content.Intent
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
import com.jalvadex.driver.App
import com.fenlelor.ntocc.R
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.fragment.driver.GoodsOnWayFragment
import com.jalvadex.driver.fragment.driver.WaitPickGoodsFragment
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.SignatureView
import com.jalvadex.driver.utils.ToastUtil
import com.google.gson.Gson
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnResultListener
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.sql.Date
import java.text.SimpleDateFormat

class SignConfirmActivity : BaseActivity() {


    var shipperPhone = "" //发货人电话
    var linkphone = ""  //收货人电话
    var waybillNum = "" //运单号
    var type = "" //运单状态
    var selectPhone = ""//收货人电话号码
    var goodsType = "" //货物名称
    var goodsNumber = ""//货物件数
    var addressNum = ""
    /**
     * Holds "" until an input is made, then "sign_name", "identifying_code" or "image". The
     * confirm button refuses to send while it is "", and it picks which proof goes into the
     * request.
     */
    var affirmMode = ""
    var takePerson = "" //收货人
    var takePersonPhone = ""//收货人电话
    /**
     * Sent as goodsNumberUnit with every confirmation. Nothing in this class assigns it, so it
     * keeps the value it was initialised with.
     */
    var goodsunitCode = ""//货物件数的单位code
    var goodsTypeCode = "" //货物名称的code
    override fun initLayout(): Int {

        return R.layout.activity_sign_confirm

    }

    /**
     * Wires the views, copies the intent extras into the fields and installs the two network
     * actions. Both click handlers read affirmMode, selectPhone and the extras when they are
     * clicked, not when init runs.
     */
    override fun init() {
        var top_title = findViewById<TextView>(R.id.top_title)
        top_title.setText("签收确认")
        //返回
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // The camera result for request code IDCARD_FROUNT comes back through onActivityResult,
        // which reads the file that takePhoto prepared.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            takePhoto(IDCARD_FROUNT)
        }

        var sign_view = findViewById<SignatureView>(R.id.sign_view)
        // onSigned switches the mode to the signature. onClear only shows the hint again and
        // leaves affirmMode as it was.
        sign_view.setOnSignedListener(object : SignatureView.OnSignedListener {
            override fun onSigned() {
                var tv_hint = findViewById<TextView>(R.id.tv_hint)
                tv_hint.visibility = View.GONE
                affirmMode = "sign_name"
            }

            override fun onClear() {
                var tv_hint = findViewById<TextView>(R.id.tv_hint)
                tv_hint.visibility = View.VISIBLE
            }

        })
        findViewById<SignatureView>(R.id.sign_view).setMinWidth(2f)
        findViewById<SignatureView>(R.id.sign_view).setMaxWidth(5f)
        // These fields are non-null String, so Kotlin checks each extra when it is assigned. A
        // missing extra throws and aborts init. Only goodsType is wrapped in try/catch, so a
        // missing goodsType keeps its default "".
        type = intent.getStringExtra("type")
        shipperPhone = intent.getStringExtra("shipperPhone")
        waybillNum = intent.getStringExtra("waybillNum")
        try {
            goodsType = intent.getStringExtra("goodsType")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        goodsNumber = intent.getStringExtra("goodsNumber")
        goodsTypeCode = intent.getStringExtra("goodsTypeCode")
        takePerson = intent.getStringExtra("takePerson")
        takePersonPhone = intent.getStringExtra("takePersonPhone")
        // Kept as nullable locals that the confirm lambda captures. They are sent as "" when the
        // extra is absent.
        var goodsCube = intent.getStringExtra("goodsCube")
        var goosWeight = intent.getStringExtra("goosWeight")
        println("goosWeight" + goosWeight)
        //收货人
        var tv_take_name = findViewById<TextView>(R.id.tv_take_name)
        tv_take_name.setText("收货人：" + takePerson)

        // The SMS code request and the identifyingPhone field both use this copy. tv_phone shows
        // the same number but is only checked for emptiness.
        selectPhone = takePersonPhone

        //监听验证码输入完成
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The mode changes only when the text reaches exactly six characters. For example,
            // typing "12345" leaves affirmMode unchanged, and the sixth digit switches it to
            // identifying_code. Deleting digits afterwards does not switch it back.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.length == 6) {
                    affirmMode = "identifying_code"
                }
            }
        })


        var tv_phone = findViewById<TextView>(R.id.tv_phone)
        tv_phone.setText(takePersonPhone)



        // Builds the request from whichever proof affirmMode names. For example, a photo taken
        // after signing sets the mode to "image", so the Base64 photo is sent under image instead
        // of the signature.
        findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            if (affirmMode == "") {
                ToastUtil.ToastCenter(getContext(), "请任意选择一种方式")
                return@setOnClickListener
            }
            // Shown before the request and dismissed in both onSuccess and onError, so every
            // outcome closes it.
            mTipDialog!!.show()
            var param = HashMap<String, String>()
            if (affirmMode == "image") {
                param.put("image", id_front_base64)
            }
            if (affirmMode == "identifying_code") {
                var et_code = findViewById<EditText>(R.id.et_code)
                // The typed code is sent as entered. The server compares it with the code texted
                // to selectPhone by the get-code action.
                param.put("identifyingCode", et_code.text.toString())
                param.put("identifyingPhone", selectPhone)
            }
            if (affirmMode == "sign_name") {

                var sign_view = findViewById<SignatureView>(R.id.sign_view)
                // The pad's current drawing is turned into Base64 when confirm is clicked, not
                // when onSigned fires.
                val signatureBitmap = BitmapUtils.bitmapToBase64(sign_view.getSignatureBitmap())
                param.put("image", signatureBitmap)
            }
            if (affirmMode == "image") {
                param.put("image", id_front_base64)
            }
            // These fields go with every confirmation whatever the mode. affirmType is always
            // "sign_in" here.
            param.put("affirmMode", affirmMode)
            param.put("affirmType", "sign_in")
            param.put("goodsType", goodsTypeCode)
            param.put("goodsNumber", goodsNumber)
            param.put("goodsCube", goodsCube ?: "")
            param.put("goosWeight", goosWeight ?: "")
            param.put("waybillNum", waybillNum)
            param.put("goodsNumberUnit", goodsunitCode)
            // Read from the App key-value store, with "" when nothing is saved under driverNum.
            var driverNum = App.get("driverNum", "")
            param.put("driverNum", driverNum)
            var goodsName = intent.getStringExtra("goodsName")
            param.put("goodsName", goodsName)
            println("waybillNum" + waybillNum)
            // The whole map becomes one JSON string, and Des3Util encrypts it. Any spaces in the
            // encoded text are removed before it is sent as requestData.
            var strJson = Gson().toJson(param)
            var mDES = Des3Util.encode(strJson)

            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmswaybillluaffirm/save.action")     // 请求方式和请求url
                    .params("requestData", mDES.replace(" ", "")) // 请求参数
                    .execute(object : StringCallback() {
                        // Reads responseData from the outer JSON, decrypts it and parses the
                        // result as JSON. Any failure along that chain, such as a missing key or
                        // malformed text, falls into the catch and shows 请求失败.
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog!!.dismiss()

                            try {
                                var res = response!!.body().toString()
                                var json = JSONObject(res)
                                var responseData = json.getString("responseData")
                                var data = Des3Util.decode(responseData)
                                LogUtils.d("解密数据-----" + data)
                                var json_data = JSONObject(data)
                                // Only "0000" triggers the follow-up steps. Any other code leaves
                                // the screen open.
                                if (json_data.getString("code") == "0000") {
                                    // Sets a static flag on GoodsOnWayFragment so that it reloads
                                    // its list.
                                    GoodsOnWayFragment.loadData = true
                                    try {
                                        // Exceptions are swallowed here, including the one thrown
                                        // when WaitPickGoodsFragment holds no client, so the rest
                                        // of the success path still runs.
                                        WaitPickGoodsFragment.mLocationClient!!.stop()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // The note to stop describes the waybill stored in
                                    // WaitPickGoodsFragment's static fields, not this activity's
                                    // waybillNum. Its serialNumber is read from a newly
                                    // constructed App object.
                                    var carrierSubLocationInfo = ShippingNoteInfo()
                                    //运单停止上传
                                    carrierSubLocationInfo.shippingNoteNumber = WaitPickGoodsFragment.waybillNum
                                    carrierSubLocationInfo.serialNumber = App().serialNumber
                                    carrierSubLocationInfo.startCountrySubdivisionCode = WaitPickGoodsFragment.startSubdivisionCode
                                    carrierSubLocationInfo.endCountrySubdivisionCode = WaitPickGoodsFragment.endSubdivisionCode
                                    val carrierSubLocationInfos = arrayOf(carrierSubLocationInfo)
                                    // Only logs the note that is about to be stopped.
                                    for (index in carrierSubLocationInfos) {
                                        LogUtils.d(index.serialNumber)
                                        LogUtils.d(index.shippingNoteNumber)
                                    }

                                    // The stop call reports back asynchronously, and its callbacks
                                    // only log. finish runs right after the call without waiting
                                    // for the outcome.
                                    LocationOpenApi.stop(getContext(), carrierSubLocationInfos, object : OnResultListener {
                                        override fun onSuccess() {
                                            LogUtils.d("停止上传-----------------------")
                                        }

                                        override fun onFailure(p0: String?, p1: String?) {
                                            LogUtils.d("停止上传失败原因-----------------------" + p0 + p1)
                                        }

                                    })
                                    finish()
                                }
                                // The server's msg is shown for success and failure codes alike,
                                // after finish has been requested on success.
                                ToastUtil.ToastCenter(getContext(), json_data.getString("msg"))

                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(getContext(), "请求失败")
                            }

                        }

                        // Handles failures that OkGo reports to onError, such as network or HTTP
                        // errors. The decrypted body is not read on this path.
                        override fun onError(response: Response<String>?) {
                            mTipDialog!!.dismiss()
                            ToastUtil.ToastCenter(getContext(), "服务器错误")
                        }

                    })


        }

        //获取验证码
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {


            // Only the displayed number is tested for emptiness. The request itself sends
            // selectPhone, which init filled with the same value.
            var tv_phone = findViewById<TextView>(R.id.tv_phone)
            if (tv_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "手机号不能为空")
                return@setOnClickListener
            }

            mTipDialog!!.show()
            var param = HashMap<String, String>()
            param.put("phone", selectPhone)
            param.put("type", "装卸货")
            var strJson = Gson().toJson(param)
            LogUtils.d(strJson)
            // Each press creates a new 120000 ms countdown (2 × 60 × 1000) that ticks every 1000
            // ms. It starts only when the server answers "0000", so a failed send leaves the
            // button clickable.
            timer = TimeCount((2 * 60 * 1000).toLong(), 1000)

            var mDES = Des3Util.encode(strJson)

            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action")     // 请求方式和请求url
                    .params("requestData", mDES.replace(" ", "")) // 请求参数
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog!!.dismiss()

                            try {
                                var res = response!!.body().toString()
                                var json = JSONObject(res)
                                var responseData = json.getString("responseData")
                                var data = Des3Util.decode(responseData)
                                LogUtils.d("解密数据-----" + data)
                                var json_data = JSONObject(data)
                                if (json_data.getString("code") == "0000") {
                                    // Starts whatever timer the latest press stored, because the
                                    // callback reads the field and not a captured value.
                                    timer.start()
                                } else {
                                    ToastUtil.ToastCenter(getContext(), json_data.getString("msg"))
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(getContext(), "发送失败")
                            }

                        }

                        override fun onError(response: Response<String>?) {
                            mTipDialog!!.dismiss()
                            ToastUtil.ToastCenter(getContext(), "服务器错误")
                        }

                    })
        }


    }

    /**
     * Assigned on each get-code press before the request goes out, so it is initialised by the
     * time onSuccess calls start.
     */
    lateinit var timer: TimeCount

    //倒计时器
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {


        /**
         * Restores the button once the countdown ends, so another code can be requested.
         */
        override fun onFinish() {

            findViewById<TextView>(R.id.tv_get_code).setText("重新获取")
            findViewById<TextView>(R.id.tv_get_code).isClickable = true
        }

        /**
         * Shows the whole seconds left. For example, 45300 ms shows "45秒". Clicks are disabled for
         * the whole countdown.
         */
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_get_code).setText((millisUntilFinished / 1000).toString() + "秒")
            findViewById<TextView>(R.id.tv_get_code).isClickable = false
        }
    }

    /**
     * Set by takePhoto, and by the picker when that path runs. onActivityResult tests
     * isInitialized before reading it, because a result can arrive before any photo was requested.
     */
    private lateinit var imageUri: Uri
    /**
     * Replaces tempImage.jpg in the external storage root with an empty file and passes its file
     * Uri as EXTRA_OUTPUT. The camera writes the full image there rather than returning it in the
     * result Intent. A failure to create the file is only logged, and the camera is still
     * launched.
     */
    private fun takePhoto(types: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(),
                "tempImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, types)
    }


    var mLocationClient: LocationClient? = null



    private fun initLocation() {

        mLocationClient = LocationClient(getContext())

        //注册监听函数
        mLocationClient!!.registerLocationListener(MyLocationListener())
        val option = LocationClientOption()
        option.isNeedAddress = true
        //需要地址信息
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy//设置定位模式为高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.coorType = "gcj02"//设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setScanSpan(20000)//设置发起定位请求的间隔，单位ms
        option.isNeedAddress = true
        option.isNeedLocationDescribe = true//需要位置描述信息
        option.setNeedDeviceDirect(false)
        option.setLocationNotify(true)
        option.isIgnoreKillProcess = true
        option.isNeedLocationDescribe = true //需要位置描述信息
        option.isNeedLocationPoiList = true //需要周边POI信息
        option.SetIgnoreCacheException(false)
        option.isOpenGps = true
        option.isNeedAltitude = true
        mLocationClient!!.setLocOption(option)

        if (ContextCompat.checkSelfPermission(getContext()!!, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SYNC_SETTINGS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ), 0)
        } else {
            mLocationClient!!.start()
        }
    }

    /**
     * Returns at once when grantResults is empty, which happens when the permission request is
     * interrupted. Only request code 3 is handled, and only the first permission's result is read.
     * On a grant it starts mLocationClient, which must already have been built by initLocation.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return

        when (requestCode) {
            3 ->
                //  grantResults[0]--第一个权限的授权结果
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.ToastShort(getContext(), "未获取到定位权限!")
                } else {
                    mLocationClient!!.start()
                }
        }
    }


    /**
     * These request codes tie each startActivityForResult call to its branch in onActivityResult
     * and getView.
     */
    private val IDCARD_FROUNT = 1 //正面
    private val IDCARD_FROUNT_CHOICE = 2//本地正面


    private fun choicePhoto(choice_flag: Int) {

        val outputImage = File(Environment.getExternalStorageDirectory(),
                "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)


        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, choice_flag)
    }

    /**
     * A cancelled or failed result returns early, leaving any earlier photo and affirmMode as they
     * were. Picker results are resolved through the content Uri they return. Camera results are
     * read back from the file that imageUri points to.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            IDCARD_FROUNT_CHOICE -> {
                handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
            }

        }


        if (requestCode == IDCARD_FROUNT) {
            try {
                var bitmap: Bitmap? = null

                // Converts the android Uri to a java.net.URI so that File can open it. A malformed
                // Uri string throws URISyntaxException, which is only logged.
                if (this::imageUri.isInitialized) {
                    val uri = URI(imageUri.toString())
                    val file = File(uri)
                    bitmap = BitmapUtils.compressBitmap(file.getPath(), 1280, 720)
                }
                // A bitmap that could not be produced returns without any message, and the mode
                // stays unchanged.
                if (bitmap == null){
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                // The photo is kept as Base64 for the confirm request and wins over a signature or
                // code entered earlier.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                affirmMode = "image"
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

    }

    private fun getPosition(path: String) {
        println(path)
        val exifInterface = ExifInterface(path)
        exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        val shijain = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)// 拍摄时间
        val baoguangshijian = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME)// 曝光时长，即快门速度
        val jiaoju = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)// 焦距

        val chang = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)// 图片长度
        val kuan = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)// 图片宽度
        val moshi = exifInterface.getAttribute(ExifInterface.TAG_MODEL)// 设备型号
        val zhizaoshang = exifInterface.getAttribute(ExifInterface.TAG_MAKE)// 设备制造商
        val jiaodu = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)// 方向角度
        val baiph = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE)// 白平衡
        val altitude_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF)// 海拔高度
        val altitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE)// GPS参考高度
        val timestamp = exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP)// GPS定位时间戳
        val processing_method = exifInterface.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD)// GPS定位类型
        val s = StringBuilder()
        s.append("时间 = $shijain" + "\n")
        s.append("曝光时长 = $baoguangshijian" + "\n")
        s.append("焦距 = $jiaoju" + "\n")
        s.append("长 = $chang" + "\n")
        s.append("宽 = $kuan" + "\n")
        s.append("型号 = $moshi" + "\n")
        s.append("制造商 = $zhizaoshang" + "\n")
        s.append("角度 = $jiaodu" + "\n")
        s.append("白平衡 = $baiph" + "\n")
        s.append("海拔高度 = $altitude_ref" + "\n")
        s.append("GPS参考高度 = $altitude" + "\n")
        s.append("GPS时间戳 = $timestamp" + "\n")
        s.append("GPS定位类型 = $processing_method" + "\n")

        println(s.toString())
    }

    /**
     * Stays "" until a photo is loaded. It is sent as image only when affirmMode is "image".
     */
    var id_front_base64: String = ""

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, type: Int) {

        var imagePath: String? = null

        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // Taking element [1] needs a colon in docId. An id without one makes the index
                // call throw.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri!!.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId)!!)
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {

            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath)
    }

    /**
     * Returns the DATA column of the first row. It gives null when the query returns no cursor, no
     * rows, or no such column. The cursor is closed before returning whenever one was returned.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null

        val cursor = contentResolver.query(uri!!, null, selection, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * A null path does nothing. A failed or null compression shows the same retry toast. A good
     * image follows the camera path: it is shown in iv_front_id, stored as Base64, and the mode
     * becomes "image".
     */
    private fun displayImage(imagePath: String?) {
        if (imagePath != null) {

            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                affirmMode = "image"
            }

        }
    }


    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT -> imageView = findViewById<ImageView>(R.id.iv_front_id)
            IDCARD_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_front_id)

        }
        return imageView
    }


    /**
     * 实现BDAbstractLocationListener接口
     */
    inner class MyLocationListener : BDAbstractLocationListener() {

        @SuppressLint("SetTextI18n")
        override fun onReceiveLocation(location: BDLocation) {
            try {
                mLocationClient!!.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val province = location.province    //获取省份
            val city = location.city    //获取城市
            val district = location.district    //获取区县
            val street = location.street    //获取街道信息
            val point = location.longitude.toString() + "," + location.latitude
            println(point)
            val point_address = province + "," + city + "" + district + "" + street
            println(point_address)

            var tv_position = findViewById<TextView>(R.id.tv_position)
            tv_position.setText(province + city + district + street)
            val date = Date(System.currentTimeMillis())  //获取到当前时间
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var tv_time = findViewById<TextView>(R.id.tv_time)
            tv_time.setText(format.format(date))

            val sb = StringBuilder(256)
            sb.append("" + location.longitude)
            if (sb.toString() == "4.9E-324") {
                println("定位异常，请检查手机！")
                var tv_position = findViewById<TextView>(R.id.tv_position)
                tv_position.setText("未获取到位置信息")
                return
            }

        }


    }
}
