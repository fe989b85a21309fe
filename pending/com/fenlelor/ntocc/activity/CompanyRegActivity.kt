/*
 * Collects a company carrier's registration: four typed fields (legal person name, ID number,
 * company name, license number) and photos of the business license, the ID card front and back,
 * and a road transport permit. Each document area opens a bottom sheet that either launches the
 * certificate camera or a gallery picker, using a request code that identifies the document.
 * Camera results are handled directly in onActivityResult, while gallery results go through
 * handleImageOnKitkat, getImagePath and displayImage. Both paths end by showing the bitmap and
 * storing its Base64 text in one of four fields. uploadInfo later reads those fields, builds a
 * JSON map with the typed values and intent extras, encodes it with Des3Util, posts it and decodes
 * the reply to choose the next screen.
 */
package com.fenlelor.ntocc.activity

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import kotlinx.android.synthetic.main.activity_company_reg.*

import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Screen state lives in the four Base64 string fields and the three status flags. Request codes 1
 * to 8 link each picker launch to its result branch. The context passed to
 * ActivityCompat.requestPermissions must be an Activity for that call to accept it.
 */
class CompanyRegActivity : BaseActivity() {

    /**
     * Set by BusinessVerify's success callback, and true only when the decoded reply's code is
     * exactly "0000". It keeps its previous value when the request errors or parsing throws.
     */
    private var BUSINESS_STATUS: Boolean = false
    /**
     * Set by verifyIdPhoto in the same way as BUSINESS_STATUS: true only for code "0000".
     */
    private var IDCARD_STATUS: Boolean = false
    private var ROAD_STATUS: Boolean = false
    /**
     * Supplies the layout that holds the et_, tv_, fl_, iv_ and bt_ views reached through the
     * synthetic import.
     */
    override fun initLayout(): Int {
        return R.layout.activity_company_reg
    }

    /**
     * Wires click handlers for the whole form. Each of the four documents has two triggers, its
     * hint text and its frame, and the two run identical code, so any change must be made to both.
     */
    override fun init() {
        top_title.text = "身份认证"
        top_back.setOnClickListener {
            finish()
        }

        // checkPermission runs 300 ms after init returns, posted to the looper of the thread that
        // runs init, and not during init itself.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        // The business license needs all four text fields first. They are checked in the order
        // company name, license number, person name, ID number, and only the first empty one is
        // reported. Sheet item 0 opens the certificate camera with code 1 (BUSINESS_FROUNT), and
        // item 1 opens the gallery with code 2 (BUSINESS_FROUNT_CHOICE).
        tv_one_hint.setOnClickListener {
            if (et_business_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入企业名称")
                return@setOnClickListener
            }
            if (et_business_code.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入营业执照号")
                return@setOnClickListener
            }
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        // position follows the order of addItem calls: 0 is the first item
                        // (camera) and 1 is the second (gallery). Any other position does nothing.
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, BUSINESS_FROUNT)
                            1 -> choicePhoto(BUSINESS_FROUNT_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }


        // Same checks and codes as the tv_one_hint handler.
        fl_business_photo.setOnClickListener {
            if (et_business_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入企业名称")
                return@setOnClickListener
            }
            if (et_business_code.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入营业执照号")
                return@setOnClickListener
            }
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, BUSINESS_FROUNT)
                            1 -> choicePhoto(BUSINESS_FROUNT_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        // The ID card front needs only the person name and ID number. Its camera and gallery codes
        // are 3 and 4.
        tv_two_hint.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        // Same checks and codes as the tv_two_hint handler.
        fl_front_id.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        // The ID card back has the same two preconditions as the front, with codes 5 and 6.
        tv_three_hint.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, IDCARD_BACK)
                            1 -> choicePhoto(IDCARD_BACK_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        // Same checks and codes as the tv_three_hint handler.
        fl_back_id.setOnClickListener {
            if (et_name.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入姓名")
                return@setOnClickListener
            }
            if (et_id.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请输入身份证号")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, IDCARD_BACK)
                            1 -> choicePhoto(IDCARD_BACK_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        // The road permit has no text preconditions. Its camera and gallery codes are 7 and 8.
        tv_four_hint.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, ROAD)
                            1 -> choicePhoto(ROAD_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        // Same codes as the tv_four_hint handler.
        fl_road.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@CompanyRegActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> CameraActivity.openCertificateCamera(this@CompanyRegActivity, ROAD)
                            1 -> choicePhoto(ROAD_CHOICE)

                        }
                    })
                    .build()
                    .show()
        }

        bt_submit.setOnClickListener {
            uploadInfo()
        }
    }

    /**
     * Validates in order: person name, ID number, license number, company name, ID front, ID back,
     * business license photo. Each failure shows a toast and returns before any request is sent.
     * The road permit photo is not checked, so road_base64 may be sent as an empty string.
     */
    fun uploadInfo() {
        if (et_name.text.length == 0) {
            ToastUtil.ToastCenter(context, "法人姓名不能为空")
            return
        }
        if (et_id.text.length == 0) {
            ToastUtil.ToastCenter(context, "身份证不能为空")
            return
        }
        if (et_business_code.text.length == 0) {
            ToastUtil.ToastCenter(context, "营业执照号不能为空")
            return
        }
        if (et_business_name.text.length == 0) {
            ToastUtil.ToastCenter(context, "企业名称不能为空")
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


        // The button stays disabled until either onSuccess or onError turns it back on, so a
        // second tap cannot start a second upload while one is in flight.
        bt_submit.isClickable = false
        bt_submit.isEnabled = false

        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["phone"] = intent.getStringExtra("phone")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        // faceImage and businessName are always sent empty by this screen.
        map["faceImage"] = ""
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["idCardImageFront"] = id_front_base64
        map["idCardImageAfter"] = id_back_base64
        map["transportationImage"] = road_base64
        map["companyName"] = et_business_name.text.toString()
        map["taxCertId"] = et_business_code.text.toString()
        // Writes the same key and value as the earlier userName line, so the map still holds one
        // userName entry.
        map["userName"] = et_name.text.toString()
        map["businessImage"] = id_business_base64
        map["businessName"] = ""

        // Gson turns the HashMap into one flat JSON object. Key order follows HashMap iteration,
        // not the order of the assignments above.
        val json = Gson().toJson(map)

        LogUtils.d(json)
        // The cast is a no-op because toJson already returns String.
        var encode = Des3Util.encode(json as String)


        // The encoded text is sent as the single form field requestData, after the regex deletes
        // every space character from it.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/addCarrier.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    // The reply body is expected to be a JSON object whose responseData string
                    // decodes, through Des3Util.decode, to JSON with code, msg and, on success,
                    // response. A null response, a missing key or a decode failure lands in the
                    // catch, which only prints the trace. In that case the user stays on this form
                    // with the button already re-enabled.
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        bt_submit.isClickable = true
                        bt_submit.isEnabled = true
                        try {
                            val json = response!!.body().toString()

                            val json1ToJavaBean = JSONObject(json)

                            val responseData = json1ToJavaBean.getString("responseData")

                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)

                            // Only the exact string "0000" counts as success. The success branch
                            // passes the decoded response field as status and calls finish(), so
                            // Back does not return to this form. The failure branch shows msg,
                            // opens the status screen with type fail and keeps this activity, so
                            // returning from that screen lands back on the filled form.
                            if (JSONObject(decode).getString("code").equals("0000")) {
                                val intent = Intent(context, RegisterStatusActivity::class.java)
                                intent.putExtra("type", "success")
                                intent.putExtra("carrierType", "company")
                                intent.putExtra("status", JSONObject(decode).getString("response"))
                                startActivity(intent)
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                val intent = Intent(context, RegisterStatusActivity::class.java)
                                intent.putExtra("type", "fail")
                                intent.putExtra("msg", JSONObject(decode).getString("msg"))
                                startActivity(intent)
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }



                    }

                    // Covers transport or HTTP failures. It restores the button and shows a
                    // generic server-error toast, with no detail from the response.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        bt_submit.isClickable = true
                        bt_submit.isEnabled = true
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Sends only the license-related subset (no ID images) to the license identification endpoint.
     * It shows the server's msg and records the outcome in BUSINESS_STATUS. Unlike uploadInfo it
     * does not disable bt_submit, so calls can overlap.
     */
    @Throws(Exception::class)
    fun BusinessVerify() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["idCardNo"] = et_id.text.toString()
        map["companyName"] = et_business_name.text.toString()
        map["taxCertId"] = et_business_code.text.toString()
        map["userName"] = et_name.text.toString()
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["businessImage"] = id_business_base64


        val json = Gson().toJson(map)

        LogUtils.d(json)
        var encode = Des3Util.encode(json as String)


        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/businessLicenseIdentification.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val json = response!!.body().toString()

                            val json1ToJavaBean = JSONObject(json)

                            val responseData = json1ToJavaBean.getString("responseData")

                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)

                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            BUSINESS_STATUS = JSONObject(decode).getString("code").equals("0000")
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
     * Sends both ID images with name and ID number to the userRegister endpoint and stores the
     * outcome in IDCARD_STATUS. The request uses the same encode, post and decode steps as
     * uploadInfo.
     */
    @Throws(Exception::class)
    fun verifyIdPhoto() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["idCardImageFront"] = id_front_base64
        map["idCardImageAfter"] = id_back_base64
        val json = Gson().toJson(map)

        LogUtils.d(json)
        var encode = Des3Util.encode(json as String)


        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/userRegister.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val json = response!!.body().toString()

                            val json1ToJavaBean = JSONObject(json)

                            val responseData = json1ToJavaBean.getString("responseData")

                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)

                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            IDCARD_STATUS = JSONObject(decode).getString("code").equals("0000")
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
     * Sends the permit image with the identity and company fields. The callback only shows the
     * server's msg and stores no status.
     */
    @Throws(Exception::class)
    fun RoadVerify() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["companyName"] = et_business_name.text.toString()
        map["transportationImage"] = road_base64
        val json = Gson().toJson(map)

        LogUtils.d(json)
        var encode = Des3Util.encode(json as String)


        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/permitLicense.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {

                            val json = response!!.body().toString()

                            val json1ToJavaBean = JSONObject(json)

                            val responseData = json1ToJavaBean.getString("responseData")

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

    /**
     * If either the camera or the storage permission is missing, only CAMERA is requested here,
     * with code 0. Storage is asked for afterwards from onRequestPermissionsResult. For example,
     * with camera granted but storage missing, the code-0 request returns granted at once and then
     * triggers the code-1 storage request.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                !== PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                !== PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    arrayOf(android.Manifest.permission.CAMERA),
                    0)
        }

    }

    /**
     * Chains the two permission prompts. A code-0 denial closes the screen. A code-0 grant leads
     * to the storage request with code 1 if storage is still missing. A code-1 denial also closes
     * the screen, so the form stays open only once both permissions are held.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {

                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        !== PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(context,
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1)
                }
            }
        }
        if (requestCode == 1) {
            // -1 is the value of PackageManager.PERMISSION_DENIED.
            if (grantResults[0] == -1) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()

            }
        }
    }

    /**
     * Odd codes launch the camera and even codes launch the gallery for the same document: 3/4 ID
     * front, 5/6 ID back, 7/8 road permit. The values 1 and 2 for the business license are
     * declared below. All eight must stay distinct because onActivityResult, displayImage and
     * getView dispatch on them.
     */
    private val IDCARD_FROUNT = 3
    private val IDCARD_FROUNT_CHOICE = 4
    private val IDCARD_BACK = 5
    private val IDCARD_BACK_CHOICE = 6
    private val ROAD = 7
    private val ROAD_CHOICE = 8

    /**
     * Reassigned just before each launch in takePhoto and choicePhoto, so it holds the URI of the
     * most recently recreated temp file.
     */
    private lateinit var imageUri: Uri


    /**
     * Deletes and recreates tempImage.jpg at the root of external storage. It then hands the
     * system camera that file's file-scheme URI as EXTRA_OUTPUT and starts it with the caller's
     * request code. An IOException during creation is only printed, and the camera is still
     * launched.
     */
    private fun takePhoto(idcardFrunt: Int) {

        // 创建File对象，用于存储拍照后的图片
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(outputImage)

        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardFrunt)
    }

    /**
     * Business license codes: 1 for the camera and 2 for the gallery, following the odd/even
     * pattern of the codes above.
     */
    val BUSINESS_FROUNT = 1
    val BUSINESS_FROUNT_CHOICE = 2
    /**
     * Dispatches by requestCode alone through independent if blocks. Gallery codes (2, 4, 6, 8) go
     * to handleImageOnKitkat with the returned Intent. Camera codes (1, 3, 5, 7) read the saved
     * path from CameraActivity.getResult and compress it. A null bitmap shows a toast and returns
     * before the view or stored Base64 is touched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)



        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            try {
                val path = CameraActivity.getResult(data)

                // Uses the same 1280 and 720 arguments as displayImage, so camera and gallery
                // images of a document are processed alike.
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                // The hint changes to a "tap to replace" prompt, and tapping again overwrites the
                // previous image and Base64 value.
                tv_two_hint.text = "点击更换"
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility = View.VISIBLE
                saveBitmap(context, bitmap)

                // This Base64 value is what uploadInfo and verifyIdPhoto send as idCardImageFront.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)!!

                if (id_back_base64.isEmpty()) {
                } else {
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == IDCARD_BACK) {
            try {
                val path = CameraActivity.getResult(data)

                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                tv_three_hint.text = "点击更换"

                iv_back_id.setImageBitmap(bitmap)
                iv_back_id.visibility = View.VISIBLE
                saveBitmap(context, bitmap)
                // This value is sent as idCardImageAfter.
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)!!

                if (id_front_base64.isEmpty()) {

                } else {
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_BACK_CHOICE) {
            handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }

        if (requestCode == BUSINESS_FROUNT) {
            try {
                val path = CameraActivity.getResult(data)

                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                tv_one_hint.text = "点击更换"

                iv_business_photo.setImageBitmap(bitmap)
                iv_business_photo.visibility = View.VISIBLE
                var idCardphoto = BitmapUtils.bitmapToBase64(bitmap)
                // This value is sent as businessImage by uploadInfo and BusinessVerify.
                id_business_base64 = idCardphoto!!


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }

        if (requestCode == ROAD) {
            try {
                val path = CameraActivity.getResult(data)

                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                tv_four_hint.text = "点击更换"

                iv_road.setImageBitmap(bitmap)
                iv_road.visibility = View.VISIBLE
                var idCardphoto = BitmapUtils.bitmapToBase64(bitmap)
                // This value is sent as transportationImage by uploadInfo and RoadVerify.
                road_base64 = idCardphoto!!


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == ROAD_CHOICE) {
            handleImageOnKitkat(data, ROAD_CHOICE)
        }

    }


    fun choicePhoto(idcardBack: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardBack)
    }


    /**
     * An empty string means that document has not been supplied yet. uploadInfo requires the first
     * three of these fields to be non-empty, but not road_base64.
     */
    private var id_front_base64: String = ""
    private var id_back_base64: String = ""
    private var id_business_base64: String = ""
    private var road_base64: String = ""

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }


    /**
     * DocumentsContract needs API 19, hence the annotation. It turns the picker's URI into a
     * filesystem path. A null Intent, such as a cancelled pick, returns without any change.
     * Media-provider documents are looked up by _ID in the external images table. Download
     * documents with a numeric id are looked up under public_downloads. Plain content URIs are
     * queried as they are. Any other URI leaves imagePath null, and displayImage then does
     * nothing.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过doucment id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // The document id has the form type:number. For example, "image:42" splits into
                // ["image", "42"], index 1 gives "42", and the selection becomes "_id=42".
                // dropLastWhile only strips trailing empty pieces.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]// 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A numeric id such as "123" gives 123 and is appended to the downloads URI. A
                // non-numeric id gives null, leaving imagePath null.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else
            if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
                // 如果是content类型的Uri
                imagePath = getImagePath(uri, null)
            }

        displayImage(imagePath, idcardFruntChoice)
    }

    /**
     * Returns the DATA column of the first row, or null when the query returns no cursor or an
     * empty one. The cursor is closed in both non-null cases.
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
     * Does nothing for a null path. A compress failure shows a toast and returns before any state
     * changes. Otherwise the matching view, hint and Base64 field are updated. Because camera and
     * gallery codes share each branch, the latest image of a document wins whichever way it was
     * taken.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap: Bitmap
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            saveBitmap(context, bitmap)
            val mImageView = getView(type)
            mImageView.setImageBitmap(bitmap)
            mImageView.visibility = View.VISIBLE

            when (type) {
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    tv_one_hint.text = "点击更换"
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    tv_two_hint.text = "点击更换"
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)!!

                    if (!id_back_base64.isEmpty()) {
                    }

                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                    tv_three_hint.text = "点击更换"
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)!!

                    if (!id_front_base64.isEmpty()) {
                    }

                }
                ROAD, ROAD_CHOICE -> {
                    tv_four_hint.text = "点击更换"
                    road_base64 = BitmapUtils.bitmapToBase64(bitmap)!!

                }
            }

        }
    }

    /**
     * Maps each camera/gallery code pair to its preview view. These pairs must match the groups in
     * displayImage's when.
     */
    private fun getView(type: Int): ImageView {
        // Stays uninitialized for an unknown type, so reading it throws
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                imageView = iv_business_photo
            }

            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                imageView = iv_front_id
            }

            IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                imageView = iv_back_id
            }

            ROAD, ROAD_CHOICE -> {
                imageView = iv_road
            }
        }
        return imageView
    }

}
