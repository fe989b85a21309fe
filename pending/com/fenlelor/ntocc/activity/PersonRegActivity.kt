/*
 * Collects a carrier's name, ID number and up to four document photos, then registers them with
 * the server in one encrypted request. Each photo slot opens a bottom sheet offering camera or
 * gallery, and the choice launches another activity under one of eight request codes.
 * onActivityResult either decodes camera output directly or passes gallery picks through
 * handleImageOnKitkat, getImagePath and displayImage. Every accepted photo is scaled with a 1280
 * by 720 bound, shown in its slot's ImageView and kept as a base64 string. uploadInfo, verifyHead,
 * verifyIdPhoto and RoadVerify all build a string map, serialize it with Gson, pass it through
 * Des3Util.encode and post it with OkGo; each reads the reply's responseData field back through
 * Des3Util.decode and treats code "0000" as success.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.BitmapUtils
import com.fenlelor.ntocc.utils.Des3Util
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

import kotlinx.android.synthetic.main.activity_person_reg.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class PersonRegActivity : BaseActivity() {
    /**
     * The three status flags start false and are written only by the callbacks of verifyHead,
     * verifyIdPhoto and RoadVerify; a parse failure or network error sets the matching flag back
     * to false.
     */
    private var HEAD_STATUS = false //人像认证状态
    private var IDCARD_STATUS = false //身份证认证状态
    private var ROAD_STATUS = false//道路运输证认证状态
    /**
     * Set by takePhoto and choicePhoto just before they launch an intent; onActivityResult reads
     * it only for IDCARD_HAND, after an isInitialized check, because reading an unset lateinit
     * would throw.
     */
    private  lateinit  var   imageUri:Uri
    /**
     * Request codes with eight distinct values: odd ones are the camera paths and even ones the
     * gallery paths, and getView and displayImage treat each odd and even pair as the same slot (1
     * and 2 front, 3 and 4 back, 5 and 6 hand-held, 7 and 8 road).
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2
    val IDCARD_BACK = 3
    val IDCARD_BACK_CHOICE = 4
    val IDCARD_HAND = 5
    val IDCARD_HAND_CHOICE = 6
    val ROAD = 7
    val ROAD_CHOICE = 8
    /**
     * An empty string means that slot has no photo yet; uploadInfo refuses to send while the
     * front, back or head string is empty, but road_base64 is sent as it stands, even when empty.
     */
    private var id_front_base64 = "" //身份证人像面base64
    private var id_back_base64 = ""//身份证国徽面base64
    private var head_base64 = "" //手持证件照base64
    private var road_base64 = ""//道路运输证base64
    /**
     * The synthetic views used below, such as et_name, fl_front_id and tv_submit, resolve against
     * this layout.
     */
    override fun initLayout(): Int {
        return R.layout.activity_person_reg
    }

    /**
     * Only wires up listeners and schedules the permission check; no photo or network work starts
     * until the user taps something.
     */
    override fun init() {
        // 配置当前Activity
        findViewById<TextView>(R.id.top_title).text = "身份认证"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // The permission check is posted 300 ms later on the main thread's looper, so the
        // permission dialog appears after init has returned.
        Handler().postDelayed(Runnable { checkPermission() }, 300)
        // The three ID photo slots each require both name and ID number before the picker opens;
        // with name set but ID empty, the second toast shows and no sheet appears.
        findViewById<TextView>(R.id.tv_one_hint).setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            //上传身份正面照
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        // Position 0 is the first item added (take photo) and position 1 the
                        // gallery item; the front camera path uses CameraActivity, whose result is
                        // read back with CameraActivity.getResult.
                        when (position) {
                            0->{
                                CameraActivity.openCertificateCamera(this@PersonRegActivity, IDCARD_FROUNT)

                            }
                            1->{
                                choicePhoto(IDCARD_FROUNT_CHOICE)

                            }
                        }
                    }
                    .build().show()
        }
        // Same checks and picker as tv_one_hint, so tapping the frame or its hint text behaves the
        // same.
        fl_front_id.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            //上传身份正面照
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0->{
                                CameraActivity.openCertificateCamera(this@PersonRegActivity, IDCARD_FROUNT)
                            }
                            1->{
                                choicePhoto(IDCARD_FROUNT_CHOICE)

                            }
                        }
                    }
                    .build().show()
        }
        // Back side of the card: the same checks as the front, with codes IDCARD_BACK and
        // IDCARD_BACK_CHOICE.
        findViewById<TextView>(R.id.tv_two_hint).setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            //上传身份反面照
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0->{
                                CameraActivity.openCertificateCamera(this@PersonRegActivity, IDCARD_BACK)
                            }
                            1->{
                                choicePhoto(IDCARD_BACK_CHOICE)

                            }
                        }
                    }
                    .build().show()
        }
        // Same handler as tv_two_hint, attached to the back-side frame.
        fl_back_id.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            //上传身份反面照
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0->{
                                CameraActivity.openCertificateCamera(this@PersonRegActivity, IDCARD_BACK)
                            }
                            1->{
                                choicePhoto(IDCARD_BACK_CHOICE)

                            }
                        }
                    }
                    .build().show()
        }
        // The hand-held photo's camera path uses takePhoto (the system camera writing into a file)
        // rather than CameraActivity, so its result is read from imageUri instead of from the
        // returned intent.
        findViewById<TextView>(R.id.tv_three_hint).setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            //上传手持证件照
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0->{
                                // IDCARD_HAND becomes the request code of the capture intent,
                                // which selects the imageUri branch in onActivityResult.
                                takePhoto(IDCARD_HAND)
                            }
                            1->{
                                choicePhoto(IDCARD_HAND_CHOICE)

                            }
                        }
                    }
                    .build().show()
        }
        // Same handler as tv_three_hint, attached to the head photo frame.
        fl_head.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            //上传手持证件照
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0->{
                                takePhoto(IDCARD_HAND)
                            }
                            1->{
                                choicePhoto(IDCARD_HAND_CHOICE)

                            }
                        }
                    }
                    .build().show()
        }
        // The road permit slot opens its picker without checking name or ID number.
        findViewById<TextView>(R.id.tv_four_hint).setOnClickListener {
                //上传道路运输证
                QMUIBottomSheet.BottomListSheetBuilder(this)
                        .addItem("拍照")
                        .addItem("从图库选取")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            when (position) {
                                0->{
                                    CameraActivity.openCertificateCamera(this@PersonRegActivity, ROAD)
                                }
                                1->{
                                    choicePhoto(ROAD_CHOICE)

                                }
                            }
                        }
                        .build().show()

        }
        // Same picker as tv_four_hint, attached to the road permit frame.
        fl_road.setOnClickListener {
            //上传道路运输证
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0->{
                                CameraActivity.openCertificateCamera(this@PersonRegActivity, ROAD)
                            }
                            1->{
                                choicePhoto(ROAD_CHOICE)

                            }
                        }
                    }
                    .build().show()

        }
        // All validation happens inside uploadInfo, so the button itself stays enabled until a
        // request is actually sent.
        tv_submit.setOnClickListener {
            //上传所有照片
            uploadInfo()
        }

    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns; for example,
     * with name and ID filled but no front photo, only the front-photo toast appears and nothing
     * is posted.
     */
    fun uploadInfo() {
        if (et_name.text.isEmpty()) {
            ToastUtil.ToastCenter(context, "姓名不能为空")
            return
        }
        if (et_id.text.isEmpty()) {
            ToastUtil.ToastCenter(context, "身份证不能为空")
            return

        }
        if (id_front_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传身份证正面照")
            return
        }
        if (id_back_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传身份证反面照")
            return
        }
        if (head_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传人像照片")
            return
        }
        if (head_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传人像照片")
            return
        }
        // Disabling the button before the request keeps a second tap from posting a duplicate
        // while the first is in flight; onSuccess and onError both turn it back on.
        tv_submit.isClickable = false
        tv_submit.isEnabled = false
        mTipDialog.show()
        val parmas = HashMap<String, String>()
        // carrierNum, phone and carrierType come from extras of the intent that started this
        // activity, while name and ID come from the text fields.
        parmas.put("carrierNum", intent.getStringExtra("carrierNum"))
        parmas.put("phone", intent.getStringExtra("phone"))
        parmas.put("userName", et_name.text.toString())
        parmas.put("idCardNo", et_id.text.toString())
        parmas.put("faceImage", head_base64)
        parmas.put("carrierType", intent.getStringExtra("carrierType"))
        parmas.put("idCardImageFront", id_front_base64)
        parmas.put("idCardImageAfter", id_back_base64)
        // taxCertId is always sent as an empty string.
        parmas.put("taxCertId", "")
        parmas.put("transportationImage", road_base64)
        val gson = Gson()
        // Gson writes the map as a flat JSON object of string values, keyed as in the puts above.
        val requestData = gson.toJson(parmas)
        LogUtils.d(requestData)
         val requestDatat = Des3Util.encode(requestData)
        val request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/addCarrier.action")
        request.params("requestData", requestDatat.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // The dialog and the button are restored before parsing, so they recover
                        // even when the parse below throws.
                        mTipDialog.dismiss()
                        tv_submit.isClickable = true
                        tv_submit.isEnabled = true
                        try {
                            // The body must be JSON whose responseData string decodes to JSON
                            // carrying code and msg; any failure in this chain lands in the catch,
                            // which only prints the stack trace and shows the user nothing.
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$jsonData")
                            // On "0000" the status screen opens with type success and the server's
                            // response field, and this activity finishes; on any other code the
                            // msg is toasted and a fail status screen opens, while this activity
                            // stays on the back stack.
                            if (JSONObject(jsonData).getString("code") == "0000") {
                                startActivity(Intent(context, RegisterStatusActivity::class.java).apply {
                                    putExtra("type", "success")
                                    putExtra("carrierType", "user")
                                    putExtra("status", JSONObject(jsonData).getString("response"))
                                })
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(jsonData).getString("msg"))
                                startActivity(Intent(context, RegisterStatusActivity::class.java).apply {
                                    putExtra("type", "fail")
                                    putExtra("msg", JSONObject(jsonData).getString("msg"))
                                })

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Network or HTTP failure only resets the button and dialog and shows a
                    // generic server error; the entered data and photos are kept for another
                    // attempt.
                    override fun onError(response: Response<String>?) {
                        tv_submit.isClickable = true
                        tv_submit.isEnabled = true
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })


    }

    //人像认证 识别真伪
    fun verifyHead() {
        // Sends the face photo along with identity fields; the server's msg is toasted whatever
        // the outcome, and only code "0000" sets HEAD_STATUS to true.
        mTipDialog.show()
        val parmas = HashMap<String, String>()
        parmas.put("phone", intent.getStringExtra("phone"))
        parmas.put("carrierNum", intent.getStringExtra("carrierNum"))
        parmas.put("idCardNo", et_id.text.toString())
        parmas.put("userName", et_name.text.toString())
        parmas.put("faceImage", head_base64)
        val gson = Gson()
        val requestData = gson.toJson(parmas)
        LogUtils.d(requestData)
        val requestDatat = Des3Util.encode(requestData)
        val request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/faceRecognition.action")
        request.params("requestData", requestDatat.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$jsonData")
                            ToastUtil.ToastCenter(context, JSONObject(jsonData).getString("msg"))
                            HEAD_STATUS = if (JSONObject(jsonData).getString("code") == "0000") {
                                true

                            } else {
                                false
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                            HEAD_STATUS = false

                        }

                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        HEAD_STATUS = false
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })


    }

    //二代证认证
    fun verifyIdPhoto() {
        // Returns before showing the dialog when the phone extra is missing, so no progress dialog
        // is left open.
        val parmas = HashMap<String, String>()
        if (intent.getStringExtra("phone") == null) {
            ToastUtil.ToastCenter(context, "未获取到手机号")
            return
        }
        parmas.put("phone", intent.getStringExtra("phone"))
        parmas.put("carrierNum", intent.getStringExtra("carrierNum"))
        // carrierType is fixed to "user" here, whereas uploadInfo and RoadVerify take it from the
        // intent extra.
        parmas.put("carrierType",  "user")
        parmas.put("userName", et_name.text.toString())
        parmas.put("idCardNo", et_id.text.toString())
        // Printed before the two images are added, so this output holds only the identity fields.
        println(parmas.toString())
        parmas.put("idCardImageFront", id_front_base64)
        parmas.put("idCardImageAfter", id_back_base64)
        val gson = Gson()
        val requestData = gson.toJson(parmas)
        LogUtils.d(requestData)
        // The dialog is shown only after the map and JSON are built, so the phone check above
        // never leaves it on screen.
        mTipDialog.show()
        val requestDatat = Des3Util.encode(requestData)
        val request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/userRegister.action")
        request.params("requestData", requestDatat.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()

                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$jsonData")
                            ToastUtil.ToastCenter(context, JSONObject(jsonData).getString("msg"))
                            // IDCARD_STATUS becomes true only for code "0000"; any other code, an
                            // exception or onError leaves it false.
                            IDCARD_STATUS = if (JSONObject(jsonData).getString("code") == "0000") {
                                true

                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            IDCARD_STATUS = false

                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        IDCARD_STATUS = false
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })


    }

    //道路运输证认证
    fun RoadVerify() {
        // Same request shape as verifyHead but carrying road_base64 as transportationImage, with
        // the result stored in ROAD_STATUS.
        mTipDialog.show()
        val parmas = HashMap<String, String>()
        parmas.put("phone", intent.getStringExtra("phone"))
        parmas.put("carrierNum", intent.getStringExtra("carrierNum"))
        parmas.put("carrierType", intent.getStringExtra("carrierType"))
        parmas.put("userName", et_name.text.toString())
        parmas.put("idCardNo", et_id.text.toString())
        parmas.put("transportationImage", road_base64)
        val gson = Gson()
        val requestData = gson.toJson(parmas)
        LogUtils.d(requestData)
        val requestDatat = Des3Util.encode(requestData)
        val request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/permitLicense.action")
        request.params("requestData", requestDatat.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()

                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$jsonData")
                            ToastUtil.ToastCenter(context, JSONObject(jsonData).getString("msg"))
                            ROAD_STATUS = if (JSONObject(jsonData).getString("code") == "0000") {
                                true
                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ROAD_STATUS = false
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ROAD_STATUS = false
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })


    }

    /**
     * When either permission is missing, only CAMERA is requested, under code 0; storage is
     * requested afterwards under code 1 from onRequestPermissionsResult, so the user sees at most
     * one prompt at a time.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }

    }

    /**
     * 请求权限回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 answers the camera prompt: a denial finishes the activity, and a grant moves on
        // to ask for storage if it is still missing.
        when (requestCode) {
            0 -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    finish()

                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }
                }
            }
        }
        // Code 1 answers the storage prompt; a denial also finishes the activity, since the photo
        // files live in external storage.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * Deletes and recreates tempImage.jpg at the external storage root, points imageUri at it and
     * asks the camera app to write the full image there via EXTRA_OUTPUT; an IOException is only
     * printed, and the intent is launched anyway.
     */
    fun takePhoto(idcardFrunt: Int) {
        // 然后往SD卡的根目录写入一张图片
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()

        } catch (e: IOException) {
            e.printStackTrace()
        }
        //图片路径 URI对象
        imageUri = Uri.fromFile(imageFile)

        val intent = Intent("android.media.action.IMAGE_CAPTURE")

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)


        // The caller's code (IDCARD_HAND) comes back as requestCode, and with RESULT_OK that
        // selects the branch that reads imageUri.
        startActivityForResult(intent, idcardFrunt)
    }

    fun choicePhoto(idcardBack: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")

        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {

            imageFile.createNewFile()
        } catch (e: IOException) {
        }

        // Recreates outputImage.jpg and repoints imageUri at it, replacing any value set by
        // takePhoto.
        imageUri = Uri.fromFile(imageFile) //更新imageUri
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardBack)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var bitmap: Bitmap?
        if (resultCode != Activity.RESULT_OK) {
            return
        } else if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        // Each code is tested by its own if, and because the eight codes differ, at most one
        // branch does work for a given result.
        if (requestCode == IDCARD_FROUNT) {
            try {
                // CameraActivity.getResult reads the saved image path from the result intent, and
                // the bitmap is compressed within a 1280 by 720 bound before it is shown and
                // encoded.
                val path = CameraActivity.getResult(data)

                bitmap = BitmapUtils.compressBitmap(path, 1280, 720)


                // A null bitmap means the file could not be decoded; the toast and return leave
                // id_front_base64 untouched.
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                } else {
                    iv_front_id.setImageBitmap(bitmap)
                    iv_front_id.visibility = View.VISIBLE
                    tv_one_hint.text = "点击更换"
                    saveBitmap(context, bitmap)
                    // This base64 string is what uploadInfo later sends as idCardImageFront.
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)//将照片（拍照 和 从相册选取） 使用base64 转回 字符串再上传
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_BACK) {
            try {
                val path = CameraActivity.getResult(data)
                bitmap = BitmapUtils.compressBitmap(path, 1280, 720)


                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                } else {
                    iv_back_id.setImageBitmap(bitmap)
                    iv_back_id.visibility = View.VISIBLE
                    saveBitmap(context, bitmap)
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    tv_two_hint.text = "点击更换"
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_BACK_CHOICE) {
            handleImageOnKitkat(data, IDCARD_BACK_CHOICE)

        }
        // The camera wrote into the file behind imageUri, so its string form is parsed as a
        // java.net.URI and turned into a File to get the path; a malformed URI is caught and only
        // printed.
        if (requestCode == IDCARD_HAND && ::imageUri.isInitialized) {
            var bitmap: Bitmap? = null
            try {
                val ImgUri = imageUri.toString()
                val uri = URI(ImgUri)
                val file = File(uri)
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val imageFile = File(externalStorageDirectory, "outputImage.jpg")
                bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                } else {
                    iv_head.setImageBitmap(bitmap)
                    iv_head.visibility = View.VISIBLE
                    val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                    // head_base64 is sent as faceImage by both uploadInfo and verifyHead.
                    head_base64 = base64bit
                    tv_three_hint.text = "点击更换"
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_HAND_CHOICE) {
            handleImageOnKitkat(data, IDCARD_HAND_CHOICE)
        }
        // The road permit camera path works like the front and back branches and fills
        // road_base64.
        if (requestCode == ROAD) {
            try {
                val path = CameraActivity.getResult(data)
                bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                } else {
                    tv_four_hint.text = "点击更换"
                    iv_road.setImageBitmap(bitmap)
                    iv_road.visibility = View.VISIBLE
                    val base64bit = BitmapUtils.bitmapToBase64(bitmap)

                    road_base64 = base64bit
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == ROAD_CHOICE) {
            handleImageOnKitkat(data, ROAD_CHOICE)

        }

    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Turns a picked image URI into a file path: media document URIs are looked up by row id in
     * the images table, download document URIs by an id appended to the public downloads content
     * URI, and plain content URIs are queried directly.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        // A missing result intent returns without touching any slot.
        val intent = data ?: return
        val uri = intent.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {// 如果是document类型的Uri，则通过document id处理
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                // For a document id such as "image:42", element [1] of the split is "42", so the
                // query selects the row whose _id is 42 and reads its DATA path.
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri!!.authority) {// 如果是downloads类型的Uri，则通过普通流程处理
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(uri!!.scheme, ignoreCase = true)) {// 如果是content类型的uri,则通过普通流程处理
            imagePath = getImagePath(uri!!, null)
        }
        displayImage(imagePath, idcardFruntChoice)
    }

    /**
     * 获取图片路径信息
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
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
     * 根据图片路径，显示图片
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap?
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
            saveBitmap(context, bitmap)
            val img = getView(type)
            img.setImageBitmap(bitmap)
            img.visibility = View.VISIBLE
            // Camera and gallery codes for a slot share one branch, so a gallery pick replaces an
            // earlier camera photo in the same field, and the reverse.
            when (type) {
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    tv_one_hint.text="点击更换"
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)//将照片（拍照 和 从相册选取） 使用base64 转回 字符串再上传

                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                    tv_two_hint.text="点击更换"
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)//将照片（拍照 和 从相册选取） 使用base64 转回 字符串再上传

                }
                IDCARD_HAND, IDCARD_HAND_CHOICE -> {
                    tv_three_hint.text="点击更换"

                    head_base64 = BitmapUtils.bitmapToBase64(bitmap) //// 将照片（拍照 和 从相册选取） 使用base64 转回 字符串再上传

                }
                ROAD, ROAD_CHOICE -> {
                    tv_four_hint.text="点击更换"

                    road_base64 = BitmapUtils.bitmapToBase64(bitmap)//将照片（拍照 和 从相册选取） 使用base64 转回 字符串再上传

                }
            }
        }
    }

    /**
     * Maps a request-code pair to its slot's ImageView; the lateinit local stays unset for a code
     * outside the eight, and reading it at the return would throw
     * UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var img: ImageView
        when (type) {
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                img = iv_front_id

            }
            IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                img = iv_back_id

            }
            IDCARD_HAND, IDCARD_HAND_CHOICE -> {
                img = iv_head
            }
            ROAD, ROAD_CHOICE -> {
                img = iv_road
            }
        }
        return img

    }

}
