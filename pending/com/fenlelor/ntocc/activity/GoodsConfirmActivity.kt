/*
 * Confirms that a driver has loaded the goods on a waybill, either with a six-digit SMS code sent
 * to a chosen phone or with a camera photo. init reads the intent extras and the goods figures
 * held in WaitPickGoodsFragment's companion, wires the click handlers and sets up location. The
 * confirm handler builds a string map, turns it into JSON with Gson, encrypts it with Des3Util and
 * posts it with OkGo, then decrypts responseData and checks for code "0000". affirmMode is the
 * shared switch between the two modes: whichever of the six-character code entry and a decoded
 * photo happens last decides what is sent. onRestart reloads the goods figures after
 * GoodsInfoActivity when refreshData is set, and an accepted camera photo starts the location
 * updates that fill the position and time fields.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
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
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.fragment.driver.WaitPickGoodsFragment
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

class GoodsConfirmActivity : BaseActivity() {

    /**
     * Set by takePhoto or choicePhoto just before the picker is launched. onActivityResult checks
     * isInitialized first, so a result that arrives before any launch returns early instead of
     * throwing.
     */
    private lateinit var imageUri: Uri
    /**
     * Created and configured in initLocation but not started there; only an accepted camera photo
     * starts it, and onDestroy stops it and sets it to null.
     */
    var mLocationClient: LocationClient? = null
    /**
     * A new timer is assigned on every get-code tap, before the request goes out; it is started
     * only when the server answers with code "0000".
     */
    private lateinit var timer: TimeCount

    override fun initLayout(): Int {
        return R.layout.activity_goods_confirm
    }

    //身份证正面（拍照）
    private val IDCARD_FROUNT = 1
    //身份证正面（相册选择）
    private val IDCARD_FROUNT_CHOICE = 2

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "装货确认"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // Only the camera route is bound to the photo frame; request code IDCARD_FROUNT sends the
        // result to the camera branch of onActivityResult.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            takePhoto(IDCARD_FROUNT)
        }

        addressNum = intent.getStringExtra("addressNum")
        goodsType = intent.getStringExtra("goodsType")
        goodsTypeCode = intent.getStringExtra("goodsTypeCode")
        // count is not shown on this screen; it is only forwarded to GoodsInfoActivity.
        val count = intent.getIntExtra("count", 0)
        // The extras are read when the tap happens, so the waybill number and phones assigned
        // further down are already set. On return, onRestart refreshes the label only if
        // refreshData is true.
        findViewById<TextView>(R.id.tv_change_goods).setOnClickListener {
            startActivity(
                Intent(context, GoodsInfoActivity::class.java)
                    .putExtra("waybillNum", waybillNum)
                    .putExtra("goodsNumber", WaitPickGoodsFragment.goodsNumber)
                    .putExtra("consignorPhone", consignorPhone)
                    .putExtra("linkphone", linkphone)
                    .putExtra("count", count)
                    .putExtra("goodsType", goodsType)
                    .putExtra("goodsTypeCode", goodsTypeCode)
                    .putExtra("goodsunitCode", goodsunitCode)
                    .putExtra("goosWeight", WaitPickGoodsFragment.goosWeight)
                    .putExtra("goodsCube", WaitPickGoodsFragment.goodsCube)

            )
        }

        // The goods name is shown as given, and the confirm handler later splits it on "/" to get
        // goodsName.
        waybillNum = intent.getStringExtra("waybillNum")
        findViewById<TextView>(R.id.tv_goods_name).text = intent.getStringExtra("goodsName")

        println("-------------" + (WaitPickGoodsFragment.goodsNumber.length == 0))
        println("-------------" + (WaitPickGoodsFragment.goodsCube.length == 0))
        // Weight is always shown, and pieces (件) and volume (方) are appended only when their
        // strings are non-empty. Example: weight "20", number "", cube "35" falls to the third
        // branch and shows "20吨/35方". With both empty the label is "20吨 " with a trailing space.
        if (WaitPickGoodsFragment.goodsNumber.length == 0 && WaitPickGoodsFragment.goodsCube.length == 0) {
            findViewById<TextView>(R.id.tv_goods_number).text =
                WaitPickGoodsFragment.goosWeight + "吨 "

        } else if (WaitPickGoodsFragment.goodsNumber.length > 0 && WaitPickGoodsFragment.goodsCube.length > 0) {
            findViewById<TextView>(R.id.tv_goods_number).text =
                WaitPickGoodsFragment.goosWeight + "吨/" + WaitPickGoodsFragment.goodsNumber + "件/" + WaitPickGoodsFragment.goodsCube + "方"

        } else if (WaitPickGoodsFragment.goodsNumber.length == 0) {
            findViewById<TextView>(R.id.tv_goods_number).text =
                WaitPickGoodsFragment.goosWeight + "吨/" + WaitPickGoodsFragment.goodsCube + "方"

        } else if (WaitPickGoodsFragment.goodsCube.length == 0) {
            findViewById<TextView>(R.id.tv_goods_number).text =
                WaitPickGoodsFragment.goosWeight + "吨/" + WaitPickGoodsFragment.goodsNumber + "件"
        }

        consignorPhone = intent.getStringExtra("consignorPhone")
        linkphone = intent.getStringExtra("linkphone")
        // Reaching exactly six characters switches the mode to identifying_code. Deleting
        // characters afterwards does not switch it back, and a later photo can still override it.
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s!!.length == 6) {
                    affirmMode = "identifying_code"
                }
            }
        })


        // Offers the two contact numbers, masked with hideCardNo(3, 4, ...). Position 0 selects
        // consignorPhone and any other position selects linkphone, and the item's tag becomes the
        // text of tv_phone. Any exception while building the sheet is caught and ignored.
        findViewById<TextView>(R.id.tv_phone).setOnClickListener {
            try {
                QMUIBottomSheet.BottomListSheetBuilder(context)
                    .addItem("货主（${HideNumberUtil.hideCardNo(3, 4, consignorPhone)})")
                    .addItem("装货联系人（${HideNumberUtil.hideCardNo(3, 4, linkphone)})")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        selectPhone = if (position == 0) {
                            consignorPhone
                        } else {
                            linkphone
                        }
                        dialog.dismiss()
                        findViewById<TextView>(R.id.tv_phone).text = tag
                    }).build().show()
            } catch (e: Exception) {

            }

        }

        findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            val params = HashMap<String, String>()
            // No photo has been decoded and no six-character code has been typed, so nothing is
            // sent.
            if (affirmMode == "") {
                ToastUtil.ToastCenter(context, "请任意选择一种方式")
                return@setOnClickListener
            }
            params["affirmMode"] = affirmMode
            params["affirmType"] = "loading"
            params["waybillNum"] = waybillNum
            params["driverNum"] = App.get("driverNum", "")
            // goodsName is the second segment of the displayed name. Example: "A/B/C" gives "B",
            // and a name with no "/" gives "".
            val split = findViewById<TextView>(R.id.tv_goods_name).text.toString().split("/")
            if (split.size > 1) {
                params["goodsName"] = split[1]
            } else {
                params["goodsName"] = ""
            }


            //验证码方式
            if (affirmMode == "identifying_code") {
                // Code mode requires a phone picked from the bottom sheet. The code is sent
                // exactly as typed, without checking its length again.
                if (selectPhone == "") {
                    ToastUtil.ToastCenter(context, "请选择手机号")
                    return@setOnClickListener
                }
                params["identifyingPhone"] = selectPhone
                params["goodsNumberUnit"] = goodsunitCode
                params["goodsType"] = goodsTypeCode
                params["goodsNumber"] = WaitPickGoodsFragment.goodsNumber
                params["goosWeight"] = WaitPickGoodsFragment.goosWeight
                params["goodsCube"] = WaitPickGoodsFragment.goodsCube
                params["addressNum"] = addressNum
                params["identifyingCode"] = findViewById<EditText>(R.id.et_code).text.toString()
                println(params)
            }



            //拍照方式
            if (affirmMode == "image") {
                // Photo mode sends the same goods fields as code mode, but no phone or code. The
                // Base64 image is added after the println, so the printed map does not include it.
                params["goodsNumberUnit"] = goodsunitCode
                params["goodsType"] = goodsTypeCode
                params["goodsNumber"] = WaitPickGoodsFragment.goodsNumber
                params["goosWeight"] = WaitPickGoodsFragment.goosWeight
                params["goodsCube"] = WaitPickGoodsFragment.goodsCube
                params["addressNum"] = addressNum
                println(params)
                params["image"] = id_front_base64
            }
            // The dialog is shown before the request, and both onSuccess and onError dismiss it.
            mTipDialog.show()
            val decode = Gson().toJson(params)
            LogUtils.d(decode)
            // Des3Util encrypts the JSON, and any spaces in the result are removed before it is
            // sent as the single requestData parameter.
            val encode = Des3Util.encode(decode)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmswaybillluaffirm/save.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // The body must be JSON with an encrypted responseData string, which
                            // is decrypted and parsed again. On "0000" it sets
                            // WaitPickGoodsFragment.loadData and finishes; the server's msg is
                            // shown either way. Any parse or decrypt failure falls to the catch
                            // and shows a generic failure toast.
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode1 = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode1")
                            val json = JSONObject(decode1)
                            if (json.getString("code") == "0000") {
                                WaitPickGoodsFragment.loadData = true
                                finish()
                            }
                            ToastUtil.ToastCenter(context, json.getString("msg"))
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
            // Only tv_phone's text is checked here, while the request sends selectPhone, which is
            // "" until an item in the sheet is tapped.
            if (findViewById<TextView>(R.id.tv_phone).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()

            val params = HashMap<String, String>()
            params["phone"] = selectPhone
            params["type"] = "装卸货"
            val decode = Gson().toJson(params)
            LogUtils.d(decode)

            // 120 × 1000 = 120,000 ms with 1,000 ms ticks, which gives a two-minute countdown on
            // the get-code label.
            timer = TimeCount((120 * 1000).toLong(), 1000)

            val encode = Des3Util.encode(decode)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode1 = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode1")
                            val json = JSONObject(decode1)
                            // Starting the countdown disables the label until onFinish. A failure
                            // code shows the server's msg and leaves the label clickable.
                            if (json.getString("code") == "0000") {
                                timer.start()
                            } else {
                                ToastUtil.ToastCenter(context, json.getString("msg"))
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



        // Sets up the location client and may ask for permissions; location updates are not
        // started here.
        initLocation()
    }


    /**
     * Filled from the intent extras in init. goodsunitCode is not read from the intent, so it
     * stays "" until onRestart copies it from GoodsInfoActivity.
     */
    var consignorPhone = ""
    var linkphone = ""
    var waybillNum = ""
    var type = ""
    var selectPhone = ""
    var goodsType = ""
    var goodsunit = ""
    var addressNum = ""
    var goodsunitCode = ""
    var goodsTypeCode = ""
    /**
     * One of "", "identifying_code" or "image"; the confirm handler refuses to send while it is
     * "".
     */
    var affirmMode = ""
    /**
     * Base64 of the compressed photo, written by the camera path and by displayImage, and sent
     * only in image mode.
     */
    private var id_front_base64 = ""

    @SuppressLint("SetTextI18n")
    override fun onRestart() {
        super.onRestart()
        if (refreshData) {
            try {
                if (WaitPickGoodsFragment.goodsNumber == "" && WaitPickGoodsFragment.goodsCube == "") {
                    findViewById<TextView>(R.id.tv_goods_number).text =
                        WaitPickGoodsFragment.goosWeight + "吨 "
                }
                if (WaitPickGoodsFragment.goodsNumber != "" && WaitPickGoodsFragment.goodsCube != "") {
                    findViewById<TextView>(R.id.tv_goods_number).text =
                        WaitPickGoodsFragment.goosWeight + "吨/" + WaitPickGoodsFragment.goodsNumber + "件/" + WaitPickGoodsFragment.goodsCube + "方"
                }
                if (WaitPickGoodsFragment.goodsNumber == "") {
                    findViewById<TextView>(R.id.tv_goods_number).text =
                        WaitPickGoodsFragment.goosWeight + "吨/" + WaitPickGoodsFragment.goodsCube + "方"
                }
                if (WaitPickGoodsFragment.goodsCube == "") {
                    findViewById<TextView>(R.id.tv_goods_number).text =
                        WaitPickGoodsFragment.goosWeight + "吨/" + WaitPickGoodsFragment.goodsNumber + "件"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The codes chosen on GoodsInfoActivity replace the ones read from the intent, and
            // they are sent on the next confirm.
            goodsunitCode = GoodsInfoActivity.goodsunitCode
            goodsTypeCode = GoodsInfoActivity.goodsTypeCode
            println(goodsunitCode)
            println(goodsTypeCode)
        }
    }

    /**
     * Shared by every instance of this activity. This class only reads it in onRestart and clears
     * it in onDestroy.
     */
    companion object {
        var refreshData = false
    }

    /**
     * Recreates tempImage.jpg at the external storage root and passes its file Uri as
     * EXTRA_OUTPUT, so the camera writes the full-size image there. The request code comes back in
     * onActivityResult. An IOException is printed and the camera is still launched.
     */
    private fun takePhoto(idcardFrunt: Int) {
        //创建File对象，用于存储拍照后的图片
        val outputImage = File(
            Environment.getExternalStorageDirectory(),
            "tempImage.jpg"
        )
        try {
            if (outputImage.exists())
                outputImage.delete()
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        //转换图片url
        imageUri = Uri.fromFile(outputImage)
        val intent1 =
            Intent("android.media.action.IMAGE_CAPTURE")//启动相机程序
        intent1.putExtra(
            MediaStore.EXTRA_OUTPUT,
            imageUri
        )
        startActivityForResult(intent1, idcardFrunt)

    }

    /**
     * Asks for high-accuracy gcj02 fixes with address, description, POI list and altitude,
     * repeating every 20,000 ms once started.
     */
    private fun initLocation() {
        mLocationClient = LocationClient(context)
        mLocationClient!!.registerLocationListener(MyLocationListener()) //注册一个监听接口
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.setCoorType("gcj02")
        option.setScanSpan(20000)//单位毫秒
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        option.setNeedDeviceDirect(false)
        option.isLocationNotify = true
        option.setIgnoreKillProcess(false)
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedLocationPoiList(true)
        option.SetIgnoreCacheException(false)
        option.setOpenGps(true)
        option.setIsNeedAltitude(true)
        mLocationClient!!.locOption = option

        //未获得定位权限时，动态申请定位、相机、手机状态、存储等权限
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) ==
            PackageManager.PERMISSION_DENIED
        ) {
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
     * Stops the client and drops the reference. Any exception, such as one from a null client, is
     * swallowed so that super.onDestroy still runs. refreshData is cleared so the next instance
     * starts without a pending refresh.
     */
    override fun onDestroy() {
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
        refreshData = false


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3 is handled, and only the first grant result is read.
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "未获取到定位权限!")
            }
        }
    }

    /**
     * Recreates outputImage.jpg and launches an image picker with request code idcardBack. The
     * chosen image is read from the returned data Uri by handleImageOnKitkat, not from this file.
     */
    private fun choicePhoto(idcardBack: Int) {
        //创建File对象，用于存储选择的照片
        val outputImage = File(
            Environment.getExternalStorageDirectory(),
            "outputImage.jpg"
        )
        if (outputImage.exists())
            outputImage.delete()
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputImage)

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            imageUri
        )
        startActivityForResult(intent, idcardBack)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers leave the current photo and mode unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            val bitmap: Bitmap?
            try {
                if (!::imageUri.isInitialized) return
                // Turns the file Uri given to the camera back into a File. A malformed Uri is
                // caught by the URISyntaxException handler at the end.
                val file = File(URI(imageUri.toString()))
                val outputImage = File(
                    Environment.getExternalStorageDirectory(),
                    "outputImage.jpg"
                )
                // The captured file is decoded through BitmapUtils.compressBitmap with 1280 and
                // 720. A null bitmap returns and leaves the previous mode in place.
                bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                if (bitmap == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                // A successful photo overrides code mode and starts location updates, so the
                // position and time fields describe the moment of capture.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                affirmMode = "image"
                try {
                    mLocationClient!!.start()
                } catch (e: Exception) {

                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Reads a set of EXIF tags from the file at path and prints them. getAttribute returns null
     * for absent tags, and the template prints these as "null".
     */
    private fun getPosition(path: String) {
        println(path)
        val exifInterface = ExifInterface(path)
        exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
        val shijain = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);            //DateTime	时间日期
        val baoguangshijian =
            exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);            //ExposureTime	曝光时长
        val jiaoju =
            exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);            //FocalLength	焦距
        val chang =
            exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);            //长
        val kuan =
            exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);            //宽
        val moshi =
            exifInterface.getAttribute(ExifInterface.TAG_MODEL);            //型号
        val zhizaoshang = exifInterface.getAttribute(ExifInterface.TAG_MAKE);           //TAG_MAKE	制造商
        val jiaodu =
            exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);            //TAG_ORIENTATION	角度
        val baiph =
            exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);            //TAG_WHITE_BALANCE	白平衡
        val altitude_ref =
            exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF);            //TAG_GPS_ALTITUDE_REF	海拔高度
        val altitude =
            exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE);            //TAG_GPS_ALTITUDE	GPS参考高度
        val weidu =
            exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);            //TAG_GPS_LATITUDE	纬度
        val jindu =
            exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);            //TAG_GPS_LONGITUDE	经度
        val timestamp =
            exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);            //TAG_GPS_TIMESTAMP	GPS时间戳
        val processing_method =
            exifInterface.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);            //TAG_GPS_PROCESSING_METHOD	GPS定位类型
        val info = StringBuilder().apply {
            append("时间 = ${shijain}" + "\n")
            append("曝光时长 = ${baoguangshijian}" + "\n")
            append("焦距 = ${jiaoju}" + "\n")
            append("长 = ${chang}" + "\n")
            append("宽 = ${kuan}" + "\n")
            append("型号 = ${moshi}" + "\n")
            append("制造商 = ${zhizaoshang}" + "\n")
            append("角度 = ${jiaodu}" + "\n")
            append("白平衡 = ${baiph}" + "\n")
            append("海拔高度 = ${altitude_ref}" + "\n")
            append("GPS参考高度 = ${altitude}" + "\n")
            append("GPS时间戳 = ${timestamp}" + "\n")
            append("GPS定位类型 = ${processing_method}" + "\n")
        }.toString()
        println(info)
    }


    /**
     * Resolves a picked image Uri to a file path. Media documents carry ids such as "image:42", so
     * the part after ":" is used to query _ID=42. Download documents with a numeric id are
     * appended to the public downloads Uri. Plain content Uris are queried directly. Any other Uri
     * leaves the path null, and displayImage then does nothing.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        if (data == null) {
            return
        }
        var imagePath: String? = null
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selection
                )
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                        docId
                    )
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath)
    }

    /**
     * Returns the DATA column of the first row. The result is null when there is no cursor, no row
     * or no DATA column, and the cursor is always closed once obtained.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path =
                    cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * Same steps as the camera branch of onActivityResult, but a decoding error or a null bitmap
     * shows a toast, and location updates are not started.
     */
    private fun displayImage(imagePath: String?) {
        if (imagePath != null) {
            val bitmap: Bitmap?
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
            findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

            id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            affirmMode = "image"
        }
    }

    /**
     * Both photo request codes map to the same ImageView. Any other type leaves the lateinit local
     * unset, so the return throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_front_id)
        }
        return imageView
    }

    /**
     * While counting, each tick shows the whole seconds left and keeps the label unclickable.
     * Example: 119,400 ms left gives 119400 / 1000 = "119秒". onFinish restores the retry text and
     * clickability.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_get_code).text = "重新获取"
            findViewById<TextView>(R.id.tv_get_code).isClickable = true

        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_get_code).text =
                (millisUntilFinished / 1000).toString() + "秒"
            findViewById<TextView>(R.id.tv_get_code).isClickable = false

        }
    }


    inner class MyLocationListener : BDAbstractLocationListener() {
        @SuppressLint("SetTextI18n")
        override fun onReceiveLocation(location: BDLocation) {
            val loctype = location.locType
            val locationdescribe = location.addrStr
            val country = location.country //国家
            val loaction_province = location.province////获取省
            val loaction_city = location.city////获取市
            val loaction_area = location.district////获取区
            val loaction_street = location.street////获取街

            println("" + location.longitude + "," + location.latitude)

            // positionInfo is only printed; the view gets the same parts without the comma.
            val positionInfo = loaction_province + "," + loaction_city + loaction_area + loaction_street

            println(positionInfo)
            findViewById<TextView>(R.id.tv_position).text = loaction_province + loaction_city + loaction_area + loaction_street

            //定位时间
            val curTime = System.currentTimeMillis() //获取当前时间(毫秒数)
            val date = Date(curTime) //将毫秒数转换成Date类型
            // Uses the device's default locale and time zone, and the time shown is the moment the
            // fix was received, not the fix's own time.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") //自定义格式化对象
            findViewById<TextView>(R.id.tv_time).text = df.format(date)



            // "4.9E-324" is the string form of Double.MIN_VALUE. When the longitude prints as
            // that, the address text already set is replaced with the no-location message; the
            // time stays.
            if (("" + location.longitude).toString() == "4.9E-324") {
                println("定位异常，请检查手机！")
                findViewById<TextView>(R.id.tv_position).text = "未获取到位置信息"
                return
            }
        }
    }
}
