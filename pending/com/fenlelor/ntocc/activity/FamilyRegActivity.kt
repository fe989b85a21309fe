/*
 * Collects a carrier's business name, registration number, personal name and ID number, plus
 * photos of a business licence, both sides of an ID card and a road transport certificate, and
 * submits them to a server. Each photo slot offers either CameraActivity's certificate camera or
 * the system GET_CONTENT picker, and tags the launch with its own request code. onActivityResult
 * uses that code to turn the returned image into a compressed bitmap, show it in the slot's
 * ImageView and keep its Base64 text in a field. uploadInfo later checks that the text fields and
 * required Base64 fields are non-empty, then serialises them to JSON, encodes it with Des3Util and
 * posts it. It decodes the reply the same way and opens RegisterStatusActivity with the outcome.
 * Camera and storage permissions are checked shortly after init and requested in a chain.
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

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import org.json.JSONObject

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import kotlinx.android.synthetic.main.activity_family_reg.*

import win.smartown.android.library.certificateCamera.CameraActivity

class FamilyRegActivity : BaseActivity() {
    /**
     * Assigned by takePhoto and choicePhoto to the file Uri they pass as EXTRA_OUTPUT; being
     * lateinit, any read before one of them runs throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    /**
     * Request codes come in pairs per document: the odd value marks a certificate-camera launch,
     * and the even value (odd + 1) marks a gallery pick. onActivityResult, displayImage and
     * getView compare against these with ==, so every value must stay distinct. Example:
     * fl_front_id, then "拍照", launches with 3 (IDCARD_FROUNT), and the result is handled by the
     * IDCARD_FROUNT branch.
     */
    val BUSINESS_FROUNT = 1
    val BUSINESS_FROUNT_CHOICE = 2
    val IDCARD_FROUNT = 3
    val IDCARD_FROUNT_CHOICE = 4
    val IDCARD_BACK = 5
    val IDCARD_BACK_CHOICE = 6
    val ROAD = 7
    val ROAD_CHOICE = 8

    /**
     * Base64 text of each chosen photo; an empty string means no photo yet. uploadInfo rejects
     * empty front, back and business values, but sends road_base64 as it stands, empty or not.
     */
    private var id_front_base64 = ""   //身份证正面
    private var id_back_base64 = ""   //身份证反面
    private var id_business_base64 = ""   //营业执照
    private var road_base64 = ""   //道路运输

    /**
     * BUSINESS_STATUS and IDCARD_STATUS become true only when BusinessVerify or verifyIdPhoto,
     * respectively, decodes a reply whose code is "0000"; a failed parse leaves them unchanged.
     */
    private var BUSINESS_STATUS = false
    private var IDCARD_STATUS = false
    private var ROAD_STATUS = false

    /**
     * The synthetic view properties used throughout (top_title, et_name, bt_submit, iv_road and so
     * on) come from this same activity_family_reg layout through the kotlinx import.
     */
    override fun initLayout(): Int {
        return R.layout.activity_family_reg
    }

    /**
     * Wires every click handler. The hint text and the photo frame of each document open the same
     * chooser, so both views in a pair behave identically.
     */
    override fun init() {
        top_title.text = "身份认证"
        top_back.setOnClickListener {
            finish()
        }

        // The permission check is posted to run 300 ms later instead of running straight away in
        // init.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                checkPermission()
            }
        }, 300)

        // The business licence slot requires all four text fields, checked in the order business
        // name, registration code, name, ID number. The first empty one shows its prompt and
        // stops, so at most one toast appears per tap.
        tv_one_hint.setOnClickListener {
            if (et_business_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入工商名称")
                return@setOnClickListener
            }
            if (et_business_code.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入注册号")
                return@setOnClickListener
            }
            if (et_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            // The bottom sheet's item positions follow the addItem order: 0 is the camera ("拍照")
            // and 1 is the gallery ("从图库选取"). The sheet is dismissed before the activity is
            // launched.
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            // CameraActivity returns its result to this activity's
                            // onActivityResult under BUSINESS_FROUNT, where
                            // CameraActivity.getResult reads the image path.
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, BUSINESS_FROUNT)
                            1 -> choicePhoto(BUSINESS_FROUNT_CHOICE)
                        }

                    }
                    .build()
                    .show()
        }
        // Same checks and chooser as tv_one_hint, reached by tapping the licence photo frame
        // instead of its hint text.
        fl_business_photo.setOnClickListener {
            if (et_business_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入工商名称")
                return@setOnClickListener
            }
            if (et_business_code.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入注册号")
                return@setOnClickListener
            }
            if (et_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, BUSINESS_FROUNT)
                            1 -> choicePhoto(BUSINESS_FROUNT_CHOICE)
                        }

                    }
                    .build()
                    .show()
        }

        // The ID card front only needs the name and ID number fields to be filled; the business
        // fields are not checked here.
        tv_two_hint.setOnClickListener {
            if (et_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                        }

                    }
                    .build()
                    .show()
        }
        // Same checks and chooser as tv_two_hint, reached by tapping the front ID frame.
        fl_front_id.setOnClickListener {
            if (et_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                        }
                    }
                    .build()
                    .show()
        }
        // The ID card back uses the same two field checks as the front, but with the IDCARD_BACK
        // pair of request codes.
        tv_three_hint.setOnClickListener {
            if (et_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, IDCARD_BACK)
                            1 -> choicePhoto(IDCARD_BACK_CHOICE)
                        }

                    }
                    .build()
                    .show()
        }
        // Same checks and chooser as tv_three_hint, reached by tapping the back ID frame.
        fl_back_id.setOnClickListener {
            if (et_name.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.length() == 0) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, IDCARD_BACK)
                            1 -> choicePhoto(IDCARD_BACK_CHOICE)
                        }
                    }
                    .build()
                    .show()
        }
        // The road transport certificate slot opens the chooser with no text-field prerequisites.
        tv_four_hint.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, ROAD)
                            1 -> choicePhoto(ROAD_CHOICE)
                        }

                    }
                    .build()
                    .show()
        }
        // Same chooser as tv_four_hint, reached by tapping the road certificate frame.
        fl_road.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@FamilyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@FamilyRegActivity, ROAD)
                            1 -> choicePhoto(ROAD_CHOICE)
                        }
                    }
                    .build()
                    .show()
        }
        // All validation and the network request happen inside uploadInfo; this listener does
        // nothing else.
        bt_submit.setOnClickListener {
            uploadInfo()
        }
    }

    /**
     * 上传信息
     */
    fun uploadInfo() {
        // Checks run in a fixed order: the four text fields first, then the front, back and
        // business photos. Only the first failure is reported. The road photo is not required
        // here.
        if (et_name.text.length == 0) {
            ToastUtil.ToastCenter(context, "经营人不能为空")
            return
        }
        if (et_id.text.length == 0) {
            ToastUtil.ToastCenter(context, "身份证不能为空")
            return
        }
        if (et_business_code.text.length == 0) {
            ToastUtil.ToastCenter(context, "注册号不能为空")
            return
        }
        if (et_business_name.text.length == 0) {
            ToastUtil.ToastCenter(context, "工商名称不能为空")
            return

        }
        if (id_front_base64.length == 0) {
            ToastUtil.ToastCenter(context, "请上传身份证正面照")
            return
        }
        if (id_back_base64.length == 0) {
            ToastUtil.ToastCenter(context, "请上传身份证反面照")
            return
        }
        if (id_business_base64.length == 0) {
            ToastUtil.ToastCenter(context, "请上传营业执照")
            return
        }
        // The submit button is disabled before the request starts, so repeated taps cannot send a
        // second submission while one is in flight. Both onSuccess and onError turn it back on.
        bt_submit.isClickable = false
        bt_submit.isEnabled = false
        mTipDialog.show()
        // carrierNum, phone and carrierType come from the Intent that started this activity;
        // everything else comes from the form fields and the stored Base64 photos.
        val map = HashMap<String, String>()
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["phone"] = intent.getStringExtra("phone")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        // faceImage and companyName are always sent as empty strings from this screen.
        map["faceImage"] = ""
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["idCardImageFront"] = id_front_base64
        map["idCardImageAfter"] = id_back_base64
        map["transportationImage"] = road_base64
        map["companyName"] = ""
        map["taxCertId"] = et_business_code.text.toString()
        map["userName"] = et_name.text.toString()
        map["businessImage"] = id_business_base64
        map["businessName"] = et_business_name.text.toString()
        // Gson turns the map into one flat JSON object of string values. Only the key set is
        // logged, not the values, so the Base64 images and personal data do not reach the log from
        // this line.
        val gson = Gson().toJson(map)
        LogUtils.d(map.keys.toString())
        val encode = Des3Util.encode(gson)
        // Spaces are removed from the encoded text before it is sent as the single form parameter
        // requestData.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/addCarrier.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    // The callback dismisses the dialog and re-enables the button before parsing,
                    // so the screen becomes usable again even if parsing later throws.
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        bt_submit.isClickable = true
                        bt_submit.isEnabled = true
                        try {
                            // The reply is expected to be a JSON object whose "responseData"
                            // string is decoded with Des3Util.decode into a second JSON object.
                            // That object is read for "code", "msg" and "response". A null
                            // response or any missing key throws, and the catch below swallows the
                            // exception after printing it, so the user sees no message in that
                            // case.
                            val string = response!!.body().toString()
                            val responseData = JSONObject(string).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)
                            // A code of "0000" counts as success. The status screen then gets type
                            // "success", a fixed carrierType of "businessman" and the decoded
                            // "response" string, and this activity finishes.
                            if (JSONObject(decode).getString("code") == "0000") {
                                var intent = Intent(context, RegisterStatusActivity::class.java)
                                intent.putExtra("type", "success")
                                intent.putExtra("carrierType", "businessman")
                                intent.putExtra("status", JSONObject(decode).getString("response"))
                                startActivity(intent)
                                finish()
                            } else {
                                // On any other code, the server's msg is shown and also passed to
                                // the status screen with type "fail". This activity stays open
                                // underneath, so the user can come back, correct the form and
                                // resubmit.
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                var intent = Intent(context, RegisterStatusActivity::class.java)
                                intent.putExtra("type", "fail")
                                intent.putExtra("msg", JSONObject(decode).getString("msg"))
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Transport or server errors only show a generic toast after restoring the
                    // dialog and button state; no status screen is opened.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        bt_submit.isClickable = true
                        bt_submit.isEnabled = true
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * 认证信息和营业执照
     */
    fun BusinessVerify() {
        // Sends the text fields plus the licence photo to the licence-identification endpoint,
        // using the same encode, post and decode pattern as uploadInfo. Unlike uploadInfo, it does
        // not check inputs or disable any button first.
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["businessName"] = et_business_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["taxCertId"] = et_business_code.text.toString()
        map["userName"] = et_name.text.toString()
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["businessImage"] = id_business_base64
        val gson = Gson().toJson(map)
        LogUtils.d(gson)
        val encode = Des3Util.encode(gson)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/businessLicenseIdentification.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val string = response!!.body().toString()
                            val responseData = JSONObject(string).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            // The flag is overwritten on every parsed reply, so a later failing
                            // reply turns an earlier true back to false.
                            BUSINESS_STATUS = JSONObject(decode).getString("code") == "0000"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * 验证身份证
     */
    fun verifyIdPhoto() {
        // Sends the name, ID number and both ID photo strings for verification, using the same
        // request and reply format as uploadInfo. The photo strings are sent as they are, even if
        // empty.
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["idCardImageFront"] = id_front_base64
        map["idCardImageAfter"] = id_back_base64
        val gson = Gson().toJson(map)
        LogUtils.d(gson)
        val encode = Des3Util.encode(gson)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/userRegister.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val string = response!!.body().toString()
                            val responseData = JSONObject(string).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            // Same rule as BUSINESS_STATUS: true only while the latest parsed
                            // reply carries code "0000".
                            IDCARD_STATUS = JSONObject(decode).getString("code") == "0000"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * 道路运输证
     */
    fun RoadVerify() {
        // Sends the road certificate photo with identity and business fields. The outcome is shown
        // only as the server's msg toast; no field records it.
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["businessName"] = et_business_name.text.toString()
        map["transportationImage"] = road_base64
        val gson = Gson().toJson(map)
        LogUtils.d(gson)
        val encode = Des3Util.encode(gson)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/permitLicense.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val string = response!!.body().toString()
                            val responseData = JSONObject(string).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }


    //    检查相机权限
    private fun checkPermission() {
        // If either CAMERA or WRITE_EXTERNAL_STORAGE is missing, only CAMERA is requested here,
        // with code 0; storage is requested afterwards from onRequestPermissionsResult with code
        // 1. Example: camera granted but storage missing leads to a CAMERA request that returns
        // granted, which then triggers the storage request.
        if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * An empty grantResults, which happens when the request is interrupted, is ignored. Otherwise,
     * each permission in the chain must be granted or the activity finishes after a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        when (requestCode) {
            // Request code 0 carries only the CAMERA result. Granting it continues the chain by
            // requesting storage, if still missing, under code 1.
            0 ->
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    this@FamilyRegActivity.finish()
                } else {
                    if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }
                }
        }
        // Kept outside the when, but it acts only on the storage request's result; a storage
        // denial ends the screen like a camera denial does.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                this@FamilyRegActivity.finish()
            }
        }
    }

    /**
     * 启动相机
     */
    private fun takePhoto(idcardFrunt: Int) {
        // Uses a fixed file, tempImage.jpg, in the external storage root. It is deleted and
        // recreated so the capture is written into an empty file. An IOException is printed, and
        // the intent is still launched.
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
        val intent1 = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The system camera returns to onActivityResult with the request code passed in here.
        startActivityForResult(intent1, idcardFrunt)

    }

    /**
     * 调用相册
     * */
    fun choicePhoto(idcardBack: Int) {
        // Recreates outputImage.jpg the same way as takePhoto, except that an IOException here is
        // ignored without printing. The picker returns the chosen image as a content Uri in
        // data.data, which onActivityResult passes to handleImageOnKitkat.
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(imageFile)
        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, idcardBack)
    }

    /**
     * 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result other than RESULT_OK, such as a cancelled camera or picker, returns before any
        // branch runs, so the slot keeps its previous photo and Base64 value. The branches are
        // separate ifs, but the codes are distinct, so exactly one can match.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        //身份证正面从相册选择
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        //身份证正面拍照回调
        if (requestCode == IDCARD_FROUNT) {
            // Camera branches read the saved image path through CameraActivity.getResult and
            // compress it with BitmapUtils.compressBitmap, passing 1280 and 720 as the size
            // arguments. A null bitmap shows "照片为空" and returns, leaving the slot unchanged. Only
            // URISyntaxException is caught; any other exception from these calls propagates.
            try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility = View.VISIBLE
                tv_two_hint.text = "点击更换"
                saveBitmap(context, bitmap)
                // The Base64 text is set last, after the preview, so the stored value always
                // matches the bitmap on screen once the branch completes.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        //身份证反面拍照回调
        if (requestCode == IDCARD_BACK) {
            try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                tv_three_hint.text = "点击更换"
                iv_back_id.setImageBitmap(bitmap)
                iv_back_id.visibility = View.VISIBLE
                saveBitmap(context, bitmap)
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        //身份证反面相册选择
        if (requestCode == IDCARD_BACK_CHOICE) {
            handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }
        //营业执照照片回调
        if (requestCode == BUSINESS_FROUNT) {
            try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                tv_one_hint.text = "点击更换"
                iv_business_photo.setImageBitmap(bitmap)
                iv_business_photo.visibility = View.VISIBLE
                id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        //营业执照照片相册选择
        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }
        //道路运输证拍照回调
        if (requestCode == ROAD) {
            try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                tv_four_hint.text = "点击更换"
                iv_road.setImageBitmap(bitmap)
                iv_road.visibility = View.VISIBLE
                road_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        //道路运输证相册选择
        if (requestCode == ROAD_CHOICE) {
            handleImageOnKitkat(data, ROAD_CHOICE)
        }
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Turns a picker Uri into a filesystem path. Media-provider document Uris are looked up by id,
     * download-provider document Uris by a numeric id, and plain content Uris are queried
     * directly. Any other Uri leaves the path null, and displayImage then does nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        // A null Intent means no image came back, so nothing is shown and the slot is left as it
        // was.
        if (data == null) return  //如果没选照片就回退
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id has the form type:id, so the part after the colon is the row
                // id. Example: "image:42" splits to ["image", "42"], which gives the selection
                // "_id=42" against the external images table.
                val id = docId.split(":".toRegex()).dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else {
            // 如果是content类型的Uri，则使用普通方式处理
            if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
                imagePath = getImagePath(uri, null)
            }
        }
        displayImage(imagePath, idcardFruntChoice)
    }

    /**
     * Queries every column, then reads the MediaStore DATA column from the first row. If the
     * cursor is null, empty or lacks that column (index -1), the result is null. The cursor is
     * closed whenever one was returned.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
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
     * 显示图片
     */
    private fun displayImage(imagePath: String?, type: Int) {
        // A null path is ignored without a message. A failure while compressing shows
        // "照片错误，请重新选择！" and returns before any field or view changes. After that, the preview,
        // hint text and Base64 field of the slot chosen by type are all updated together.
        if (imagePath != null) {
            val bitmap: Bitmap
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bitmap)
            val imageView: ImageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            // Both codes of a pair map to the same slot, so this method gives the same result
            // whether it is reached with a camera code or a gallery code. Example: type 4
            // (IDCARD_FROUNT_CHOICE) updates iv_front_id, tv_two_hint and id_front_base64.
            when (type) {
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    tv_one_hint.text = "点击更换"
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    tv_two_hint.text = "点击更换"
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                    tv_three_hint.text = "点击更换"
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                ROAD, ROAD_CHOICE -> {
                    tv_four_hint.text = "点击更换"
                    road_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }
        }
    }

    /**
     * Maps either code of a pair to that slot's preview ImageView. A type outside the eight
     * request codes leaves the lateinit local unassigned, so the return throws
     * UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> imageView = iv_business_photo
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = iv_front_id
            IDCARD_BACK, IDCARD_BACK_CHOICE -> imageView = iv_back_id
            ROAD, ROAD_CHOICE -> imageView = iv_road
        }
        return imageView
    }

}
