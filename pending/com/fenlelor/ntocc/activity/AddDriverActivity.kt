/*
 * Collects a new driver's name, ID number, phone and permitted vehicle class, plus five document
 * photos, and posts them to the server to add the driver under the stored carrierNum. Each photo
 * slot first requires the four text fields, then offers a certificate camera or the gallery.
 * onActivityResult routes by request code: camera results are handled inline, gallery results go
 * through handleImageOnKitkat, getImagePath and displayImage, and both paths compress to 1280x720,
 * show the image and keep it as Base64 in a per-slot field. The two ID-card sides and the two
 * driver-licence sides each raise a shared flag once both halves are stored, and submit refuses to
 * send until both flags are true. Every request is a Gson-built map encrypted by Des3Util into one
 * requestData form field, and every reply's responseData is decrypted and read for code, msg and
 * response.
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
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.DictBean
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
import java.net.URISyntaxException

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Relies on BaseActivity for getContext and getMTipDialog; the tip dialog is shown before each
 * request and dismissed first thing in both the success and error callbacks.
 */
class AddDriverActivity : BaseActivity() {

    /**
     * Set true by the photo handlers only when both id_business_base64 and id_business_f_base64
     * are non-empty; submit stops with a toast while it is false.
     */
    var DRIVER_LICENCE_STATUS = false  //驾驶证是否上传成功
    /**
     * Set true by the photo handlers only when both id_z_base64 and id_f_base64 are non-empty;
     * submit checks it before DRIVER_LICENCE_STATUS.
     */
    var ID_STATUS = false  //身份证是否上传成功

    /**
     * Holds the file URI that choicePhoto creates and passes to the picker as EXTRA_OUTPUT; the
     * gallery result itself is read from the returned intent, not from this URI.
     */
    private var imageUri: Uri? = null
    private var driverNum = ""



    override fun initLayout(): Int {
        return R.layout.activity_add_driver
    }

    /**
     * Request code for the camera on the fl_business_photo slot; it and BUSINESS_FROUNT_CHOICE
     * both end in iv_business_photo and id_business_base64, sent as driveringStr_z.
     */
    val BUSINESS_FROUNT = 1

    /**
     * Gallery counterpart of BUSINESS_FROUNT, handled through handleImageOnKitkat and
     * displayImage.
     */
    val BUSINESS_FROUNT_CHOICE = 2

    /**
     * Camera and gallery codes for the fl_business_photo_f slot; both end in iv_business_photo_f
     * and id_business_f_base64, sent as driveringStr_f.
     */
    val BUSINESS_FROUNT_F = 9
    val BUSINESS_FROUNT_CHOICE_F = 10

    /**
     * Camera and gallery codes for the fl_front_id slot; both end in iv_front_id and
     * id_front_base64, sent as qualificationStr.
     */
    val IDCARD_FROUNT = 3
    val IDCARD_FROUNT_CHOICE = 4

    /** 身份证正面内面  */
    val IDCARD_Z = 5
    /**
     * Gallery counterpart of IDCARD_Z; both codes end in iv_id_z and id_z_base64, sent as
     * idCardFrontStr.
     */
    val IDCARD_Z_CHOICE = 6

    /** 身份证反面 内面 */
    val IDCARD_F = 7
    /**
     * Gallery counterpart of IDCARD_F; both codes end in iv_back_id and id_f_base64, sent as
     * idCardAfterStr. All ten codes are distinct, which lets onActivityResult test them with
     * independent ifs.
     */
    val IDCARD_F_CHOICE = 8


    /**
     * Base64 text of each slot's compressed bitmap, empty until a photo is taken or picked; a new
     * photo for the same slot overwrites the old string.
     */
    var id_front_base64 = ""
    var id_business_base64 = ""
    var id_business_f_base64 = ""
    var id_z_base64 = ""
    var id_f_base64 = ""

    /**
     * Wires every click handler and schedules the permission check; nothing is sent until the user
     * taps a slot, the vehicle-class field or submit.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).setText("添加司机")
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        try {
            // Registers this screen with the App instance; any exception from that call is
            // swallowed so the screen still opens.
            App.getInstance().addActivity(this)
        } catch (e: Exception) {
        }


        // Validates in a fixed order (name, ID number, phone, vehicle class, ID photos, licence
        // photos) and stops at the first failure with one toast, so the user sees only the
        // earliest problem.
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            if(findViewById<EditText>(R.id.et_name).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_id).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"身份证号不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_phone).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"手机号不能为空")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_type).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"准驾车型不能为空")
                return@setOnClickListener
            }

            // Example: with only the ID front chosen, id_f_base64 is still empty, ID_STATUS is
            // false and submit stops here.
            if(!ID_STATUS){
                ToastUtil.ToastCenter(getContext(),"未上传身份证照片")
                return@setOnClickListener
            }

            if(!DRIVER_LICENCE_STATUS){
                ToastUtil.ToastCenter(getContext(),"未上传驾驶证照片")
                return@setOnClickListener
            }



            getMTipDialog().show()

            // carrierNum comes from the app's stored value with an empty-string default; the text
            // fields are sent as typed, without trimming.
            val params = java.util.HashMap<String,String>()
            params["carrierNum"] = App.get("carrierNum","")
            params["phone"]= findViewById<EditText>(R.id.et_phone).text.toString()
            params["driverName"] = findViewById<EditText>(R.id.et_name).text.toString()
            params["idCardNo"] = findViewById<EditText>(R.id.et_id).text.toString()
            params["licenceType"] = findViewById<TextView>(R.id.tv_type).text.toString()
            params["type"] = "add"
            println(params)
            // The qualification photo is not gated by any flag, so qualificationStr carries
            // whatever id_front_base64 holds, empty if that slot was never filled.
            params["qualificationStr"] = id_front_base64
            params["driveringStr_z"] = id_business_base64
            params["driveringStr_f"] = id_business_f_base64
            params["idCardFrontStr"] = id_z_base64
            params["idCardAfterStr"] = id_f_base64

            // Gson turns the flat String map into one JSON object; Des3Util then encrypts that
            // whole object.
            val json = Gson().toJson(params)
            getMTipDialog().show()

            // The encrypted text has its spaces removed before it is sent as the single
            // requestData form field.
            val requestData = Des3Util.encode(json)

            // OkGo runs the request asynchronously and delivers onSuccess or onError on its
            // callback, so the click handler returns immediately.
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/addDriver.action").params("requestData",requestData.replace(" ",""))
                .execute(object : StringCallback(){
                    override fun onSuccess(response: Response<String>?) {

                        getMTipDialog().dismiss()
                        try {
                            // The outer reply is JSON whose responseData string is
                            // Des3Util-encrypted; after decoding, the inner JSON carries code, msg
                            // and response.
                            val string = response!!.body().toString()
                            val encode = JSONObject(string).getString("responseData")
                            val decode = Des3Util.decode(encode)
                            LogUtils.d("解密数据-----${decode}")
                            // On code "0000" the server's response field is passed on as license
                            // with status "0"; any other code passes msg as license with status
                            // "1", so AddDriverStatusActivity shows either outcome.
                            if(JSONObject(decode).getString("code")=="0000"){
                                val license = JSONObject(decode).getString("response")
                                startActivity(Intent(getContext(),AddDriverStatusActivity::class.java).putExtra("status","0").putExtra("license",license))
                            }else{
                                startActivity(Intent(getContext(),AddDriverStatusActivity::class.java).putExtra("status","1").putExtra("license",JSONObject(decode).getString("msg")))
                            }
                            // Runs after either branch, so the status screen replaces this form
                            // and back does not return to it.
                            finish()
                        }catch (e:Exception){
                            // A missing body, bad JSON or a failed decode lands here and is only
                            // printed; the form stays open with the dialog already dismissed.
                            e.printStackTrace()
                        }
                    }

                    // Network or HTTP failure: the dialog closes and a "server error" toast
                    // appears; the entered data and photos are kept for a retry.
                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(),"服务器错误")
                    }

                })
        }

        // Tapping the vehicle-class field fetches its choices from the dictionary service each
        // time rather than caching them.
        findViewById<TextView>(R.id.tv_type).setOnClickListener {


            val params = java.util.HashMap<String,String>()
            // Only the dictionary type is sent; the same encrypt, post, decrypt flow as submit is
            // used.
            params["type"] = "driver_license_level"
            val json = Gson().toJson(params)
            LogUtils.d(json)
            getMTipDialog().show()
            val requestData = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdictionaryusers/getDict.action").params("requestData",requestData.replace(" ",""))
                .execute(object : StringCallback(){
                    override fun onSuccess(response: Response<String>?) {

                        getMTipDialog().dismiss()
                        try {
                            val string = response!!.body().toString()
                            val encode = JSONObject(string).getString("responseData")
                            val decode = Des3Util.decode(encode)
                            LogUtils.d("解密数据-----${decode}")

                            // Only code "0000" is parsed into DictBean; otherwise the server's msg
                            // is toasted and the field is left unchanged.
                            if(JSONObject(decode).getString("code") =="0000"){
                                // Gson maps the decrypted JSON onto DictBean, whose response list
                                // holds the entries shown in the sheet.
                                val bean = Gson().fromJson<DictBean>(decode,DictBean::class.java)
                                val list = bean!!.response
                                // An empty list shows a "no data" toast and returns from onSuccess
                                // without opening a sheet.
                                if (list.isEmpty()) {
                                    ToastUtil.ToastCenter(getContext(),"无数据")
                                    return
                                }
                                // Adds one sheet row per entry's value, in the order the server
                                // returned them.
                                QMUIBottomSheet.BottomListSheetBuilder(getContext())
                                    .apply {
                                        list.forEach {
                                            addItem(it.value)
                                        }
                                    }
                                    .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                                        override fun onClick(
                                            dialog: QMUIBottomSheet,
                                            itemView: View,
                                            position: Int,
                                            tag: String
                                        ) {
                                            dialog.dismiss()
                                            // The clicked row's tag becomes the tv_type text,
                                            // which is what submit later sends as licenceType.
                                            findViewById<TextView>(R.id.tv_type).setText(tag)
                                        }
                                    })
                                    .build()
                                    .show()
                            }else{
                                // Any decoded code other than "0000" shows the server's msg text.
                                ToastUtil.ToastCenter(getContext(),JSONObject(decode).getString("msg"))
                            }

                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(),"服务器错误")
                    }

                })




        }


        //检查权限
        Handler().postDelayed({
            // Runs once, 300 ms after init, on the thread that created the Handler.
            checkPermission()
        }, 300)

        // ID-card front slot (fl_id_z); the four checks below match submit's first four, so no
        // photo can be added before the text fields are filled.
        findViewById<FrameLayout>(R.id.fl_id_z).setOnClickListener {

            if(findViewById<EditText>(R.id.et_name).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_id).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"身份证号不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_phone).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"手机号不能为空")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_type).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"准驾车型不能为空")
                return@setOnClickListener
            }


            // Row 0 is the take-photo item and row 1 the choose-from-gallery item; the when below
            // relies on that order.
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object :QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                    override fun onClick(
                        dialog: QMUIBottomSheet,
                        itemView: View,
                        position: Int,
                        tag: String
                    ) {
                        dialog.dismiss()
                        // Position 0 opens the certificate camera with IDCARD_Z; position 1 opens
                        // the gallery with IDCARD_Z_CHOICE. Both results arrive in
                        // onActivityResult.
                        when(position){
                            0->{
                                //拍照
                                CameraActivity.openCertificateCamera(
                                    this@AddDriverActivity,
                                    IDCARD_Z
                                )

                            }
                            1->{
                                choicePhoto(IDCARD_Z_CHOICE)
                            }
                        }

                    }
                })
                .build()
                .show()



        }

        // ID-card back slot (fl_back_id); same checks and sheet, using IDCARD_F for the camera and
        // IDCARD_F_CHOICE for the gallery.
        findViewById<FrameLayout>(R.id.fl_back_id).setOnClickListener {

            if(findViewById<EditText>(R.id.et_name).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_id).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"身份证号不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_phone).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"手机号不能为空")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_type).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"准驾车型不能为空")
                return@setOnClickListener
            }


            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object :QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                    override fun onClick(
                        dialog: QMUIBottomSheet,
                        itemView: View,
                        position: Int,
                        tag: String
                    ) {
                        dialog.dismiss()
                        when(position){
                            0->{
                                //拍照
                                CameraActivity.openCertificateCamera(
                                    this@AddDriverActivity,
                                    IDCARD_F
                                )

                            }
                            1->{
                                choicePhoto(IDCARD_F_CHOICE)
                            }
                        }

                    }
                })
                .build()
                .show()



        }

        // Driver-licence slot (fl_business_photo), using BUSINESS_FROUNT and
        // BUSINESS_FROUNT_CHOICE.
        findViewById<FrameLayout>(R.id.fl_business_photo).setOnClickListener {

            if(findViewById<EditText>(R.id.et_name).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_id).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"身份证号不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_phone).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"手机号不能为空")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_type).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"准驾车型不能为空")
                return@setOnClickListener
            }


            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object :QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                    override fun onClick(
                        dialog: QMUIBottomSheet,
                        itemView: View,
                        position: Int,
                        tag: String
                    ) {
                        dialog.dismiss()
                        when(position){
                            0->{
                                //拍照
                                CameraActivity.openCertificateCamera(
                                    this@AddDriverActivity,
                                    BUSINESS_FROUNT
                                )

                            }
                            1->{
                                choicePhoto(BUSINESS_FROUNT_CHOICE)
                            }
                        }

                    }
                })
                .build()
                .show()



        }
        // Second driver-licence slot (fl_business_photo_f), using BUSINESS_FROUNT_F and
        // BUSINESS_FROUNT_CHOICE_F; together with the slot above it decides DRIVER_LICENCE_STATUS.
        findViewById<FrameLayout>(R.id.fl_business_photo_f).setOnClickListener {

            if(findViewById<EditText>(R.id.et_name).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_id).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"身份证号不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_phone).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"手机号不能为空")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_type).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"准驾车型不能为空")
                return@setOnClickListener
            }


            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object :QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                    override fun onClick(
                        dialog: QMUIBottomSheet,
                        itemView: View,
                        position: Int,
                        tag: String
                    ) {
                        dialog.dismiss()
                        when(position){
                            0->{
                                //拍照
                                CameraActivity.openCertificateCamera(
                                    this@AddDriverActivity,
                                    BUSINESS_FROUNT_F
                                )

                            }
                            1->{
                                choicePhoto(BUSINESS_FROUNT_CHOICE_F)
                            }
                        }

                    }
                })
                .build()
                .show()



        }



        // Qualification slot (fl_front_id), using IDCARD_FROUNT and IDCARD_FROUNT_CHOICE; its
        // photo fills id_front_base64 but sets no flag.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {

            if(findViewById<EditText>(R.id.et_name).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_id).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"身份证号不能为空")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_phone).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"手机号不能为空")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_type).text.toString().length ==0){
                ToastUtil.ToastCenter(getContext(),"准驾车型不能为空")
                return@setOnClickListener
            }


            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object :QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                    override fun onClick(
                        dialog: QMUIBottomSheet,
                        itemView: View,
                        position: Int,
                        tag: String
                    ) {
                        dialog.dismiss()
                        when(position){
                            0->{
                                //拍照
                                CameraActivity.openCertificateCamera(
                                    this@AddDriverActivity,
                                    IDCARD_FROUNT
                                )

                            }
                            1->{
                                choicePhoto(IDCARD_FROUNT_CHOICE)
                            }
                        }

                    }
                })
                .build()
                .show()



        }




    }

    private fun uploadDrive(idFrontBase64: String) {
        getMTipDialog().show()

        val params = HashMap<String,String>()
        params["driverNum"] = driverNum
        params["carrierNum"] = App.get("carrierNum","")
        params["licenceType"] =findViewById<TextView>(R.id.tv_type).text.toString()
        params["driverStr"] =  idFrontBase64
        params["driverName"] = findViewById<EditText>(R.id.et_name).text.toString()
        params["type"] = "add"
        params["idCardNo"] = findViewById<EditText>(R.id.et_id).text.toString()

        val json = Gson().toJson(params)
        LogUtils.d(json)
        getMTipDialog().show()

        val requestData = Des3Util.encode(json)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/driverLicense.action").params("requestData",requestData.replace(" ",""))
            .execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>?) {

                    getMTipDialog().dismiss()
                    try {
                        val string = response!!.body().toString()
                        val encode = JSONObject(string).getString("responseData")
                        val decode = Des3Util.decode(encode)
                        LogUtils.d("解密数据-----${decode}")
                        ToastUtil.ToastCenter(getContext(),JSONObject(decode).getString("msg"))
                        if(JSONObject(decode).getString("code")!="0000"){
                            findViewById<ImageView>(R.id.iv_business_photo).visibility = View.INVISIBLE
                        }

                        DRIVER_LICENCE_STATUS = JSONObject(decode).getString("code")=="0000"


                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(),"服务器错误")
                }

            })
    }
    private fun uploadOn(idFrontBase64: String) {
        getMTipDialog().show()

        val params = HashMap<String,String>()
        params["driverNum"] = driverNum
        params["carrierNum"] = App.get("carrierNum","")
        params["qualificationStr"] =  idFrontBase64
        params["type"] = "add"

        val json = Gson().toJson(params)
        LogUtils.d(json)
        getMTipDialog().show()

        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/qualification.action").params("requestData",requestData.replace(" ",""))
            .execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>?) {

                    getMTipDialog().dismiss()
                    try {
                        val string = response!!.body().toString()
                        val encode = JSONObject(string).getString("responseData")
                        val decode = Des3Util.decode(encode)
                        LogUtils.d("解密数据-----${decode}")
                        ToastUtil.ToastCenter(getContext(),JSONObject(decode).getString("msg"))
                        if(JSONObject(decode).getString("code")!="0000"){
                            findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                        }



                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(),"服务器错误")
                }

            })
    }


    /**
     * 检查相机权限
     */
    private fun checkPermission() {
        // Either permission missing triggers a request, but the first request asks for CAMERA
        // only; storage is asked for in onRequestPermissionsResult once the camera is granted.
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 0 marks the camera request; onRequestPermissionsResult chains to code 1
            // for storage.
            ActivityCompat.requestPermissions(
                getContext(),
                arrayOf(Manifest.permission.CAMERA),
                0
            )

        }

    }


    /**
     * Turns the two-step permission flow into a gate: denying either permission closes the screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as with an interrupted request, is ignored without finishing.
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            // Camera denied: toast and finish, so the form cannot be used without camera access.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(getContext(),"请先授予相机权限")
                finish()

            } else {
                    // Camera granted: storage is requested with code 1 only if it is still
                    // missing.
                    if (ContextCompat.checkSelfPermission(
                            getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            getContext(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }


            }
        }
        // Storage denied: toast and finish, just as for the camera.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                finish()
            }
        }


    }

    private fun takePhoto(idcardFrunt: Int) {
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
        startActivityForResult(intent, idcardFrunt)
    }


    /**
     * Opens the system content picker for any image type; the request code chooses which slot the
     * result fills.
     */
    fun choicePhoto(idcardBack: Int) {
        // Recreates an empty outputImage.jpg in external storage each time; an IOException on
        // create is ignored and the picker still starts.
        val outputFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputFile.exists()) outputFile.delete()
        try {
            outputFile.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputFile)

        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, idcardBack)
    }

    /**
     * Each request code is matched by its own if; since all codes are distinct, at most one branch
     * runs per result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled camera or picker returns here, so the slot keeps its previous image and
        // Base64.
        if (resultCode != Activity.RESULT_OK) {
            return
        }


        // Gallery results carry only a content URI, so they are resolved to a file path by
        // handleImageOnKitkat.
        if (requestCode == IDCARD_Z_CHOICE) {
            handleImageOnKitkat(data, IDCARD_Z_CHOICE)
        }


        // Camera results give a file path through CameraActivity.getResult; only
        // URISyntaxException is caught in these branches.
        if (requestCode == IDCARD_Z) {

            try {
                val imagePath =
                    CameraActivity.getResult(data)
                // The bitmap is compressed with the bounds 1280 and 720; a null result shows a
                // "photo empty" toast and returns from the whole method.
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)?: run {
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }

                findViewById<ImageView>(R.id.iv_id_z).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_id_z).visibility = View.VISIBLE

                val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                id_z_base64 = base64bit

                saveBitmap(getContext(),bitmap)

                // Example: back taken first sets id_f_base64; when the front arrives here
                // id_f_base64 is non-empty, so ID_STATUS becomes true. If the front comes first,
                // the flag waits for the IDCARD_F branch.
                if(id_f_base64.length > 0){
                    ID_STATUS = true
                }


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }



        // Gallery pick for the ID back; displayImage stores id_f_base64 and checks id_z_base64.
        if (requestCode == IDCARD_F_CHOICE) {
            handleImageOnKitkat(data, IDCARD_F_CHOICE)
        }
        // Camera shot for the ID back; mirrors the IDCARD_Z branch with the two fields swapped.
        if (requestCode == IDCARD_F) {

            try {
                val imagePath =
                    CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)?: run {
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_back_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE
                saveBitmap(getContext(),bitmap)

                val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                id_f_base64 = base64bit
                if(id_z_base64.length > 0){
                    ID_STATUS = true
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }


        // Camera shot for the qualification slot; it only stores id_front_base64 and changes no
        // flag.
        if (requestCode == IDCARD_FROUNT) {

            try {
                val imagePath =
                    CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)?: run {
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                saveBitmap(getContext(),bitmap)

                val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                id_front_base64 = base64bit

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }



        // Gallery pick for the qualification slot.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }



        // Camera shot for the first licence slot; stores id_business_base64.
        if (requestCode == BUSINESS_FROUNT) {

            try {
                val imagePath =
                    CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720) ?: run {
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_business_photo).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE


                val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                id_business_base64 = base64bit

                // DRIVER_LICENCE_STATUS becomes true only once the other licence side is already
                // stored; either order of the two sides works.
                if(id_business_f_base64 != ""){
                    DRIVER_LICENCE_STATUS = true
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }


        // Gallery pick for the first licence slot.
        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }


        // Camera shot for the second licence slot; mirrors BUSINESS_FROUNT with the two fields
        // swapped.
        if (requestCode == BUSINESS_FROUNT_F) {

            try {
                val imagePath =
                    CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720) ?: run {
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_business_photo_f).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE


                val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                id_business_f_base64 = base64bit
                if(id_business_base64 != ""){
                    DRIVER_LICENCE_STATUS = true
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }


        // Gallery pick for the second licence slot.
        if (requestCode == BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }

    }





    /**
     * 验证身份证
     */
    private fun verifyIdPhoto() {

        val params = HashMap<String,String>()
        params["phone"]= findViewById<EditText>(R.id.et_phone).text.toString()
        params["carrierNum"] = App.get("carrierNum","")
        params["driverName"] = findViewById<EditText>(R.id.et_name).text.toString()
        params["idCardNo"] = findViewById<EditText>(R.id.et_id).text.toString()
        params["type"] = "add"
        println(params.toString())
        params["idCardFrontStr"] = id_z_base64
        params["idCardAfterStr"] = id_f_base64

        val json = Gson().toJson(params)
        LogUtils.d(json)
        getMTipDialog().show()

        val requestData = Des3Util.encode(json)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/idCardLicense.action").params("requestData",requestData.replace(" ",""))
            .execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>?) {

                    getMTipDialog().dismiss()
                    try {
                        val string = response!!.body().toString()
                        val encode = JSONObject(string).getString("responseData")
                        val decode = Des3Util.decode(encode)
                        LogUtils.d("解密数据-----${decode}")
                        if(JSONObject(decode).getString("code")=="0000") {
                            val driverNum = JSONObject(decode).getString("response")
                            this@AddDriverActivity.driverNum = driverNum
                        }

                        ID_STATUS = JSONObject(decode).getString("code")=="0000"
                        ToastUtil.ToastCenter(getContext(),JSONObject(decode).getString("msg"))


                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()


                    findViewById<ImageView>(R.id.iv_id_z).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_back_id).visibility = View.INVISIBLE


                    ToastUtil.ToastCenter(getContext(),"服务器错误")

                }

            })



    }




    fun saveBitmap(context: Context,mBitmap: Bitmap) {
    }



    /**
     * Resolves the picker's URI to a file path, then hands it to displayImage with the slot's
     * request code; a null intent does nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {

        if (data == null)
            return

        val uri = data.data

        var imagePath: String? = null
        // Document URIs need the provider's document id to be mapped to a real row; other content
        // URIs can be queried directly.
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // Media-provider ids have the form type:number, e.g. "image:42" splits into
                // "image" and "42", so the query selects _id=42 in external images.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Download documents whose id is not a plain number give null here, leaving
                // imagePath null, so no image is shown.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        downloadId
                    )
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        // Called even when imagePath is null; displayImage then does nothing, so an unresolved
        // pick fails silently.
        displayImage(imagePath, idcardFruntChoice)
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty; the
     * cursor is closed in the non-null case.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null

        val cursor = contentResolver.query(uri!!, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }


    /**
     * Shared handler for picked images: compress, show in the slot's ImageView, store Base64 and
     * update the pair flags, mirroring the camera branches in onActivityResult.
     */
    private fun displayImage(imagePath: String?,type: Int) {
        if (imagePath != null) {


            // An exception from compressBitmap shows a "photo error, choose again" toast and
            // returns; a null bitmap below shows the same toast.
            val bitmap = try {
                BitmapUtils.compressBitmap(imagePath,1280,720)
            }catch (e:Exception){
                ToastUtil.ToastShort(getContext(),"照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(),"照片错误，请重新选择！")

            } else {
                // getView picks the ImageView from the same code, so each case here must also
                // exist in getView.
                val view = getView(type)
                view.setImageBitmap(bitmap)
                view.visibility = View.VISIBLE
                when(type){
                    // Camera and gallery codes share a case so that both paths fill the same field
                    // and apply the same pair rule.
                    BUSINESS_FROUNT_CHOICE,BUSINESS_FROUNT->{
                        val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                        id_business_base64 = base64bit
                        if(id_business_f_base64 != ""){
                            DRIVER_LICENCE_STATUS = true
                        }
                    }

                    IDCARD_FROUNT,IDCARD_FROUNT_CHOICE->{
                        val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                        id_front_base64 = base64bit
                    }

                    // The ID front and back cases set ID_STATUS only when the other side's string
                    // is already non-empty.
                    IDCARD_Z,IDCARD_Z_CHOICE->{
                        val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                        id_z_base64 = base64bit
                        if(id_f_base64.length > 0){
                            ID_STATUS = true
                        }
                    }

                    IDCARD_F,IDCARD_F_CHOICE->{
                        val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                        id_f_base64 = base64bit
                        if(id_z_base64.length > 0){
                            ID_STATUS = true
                        }
                    }
                    BUSINESS_FROUNT_F,BUSINESS_FROUNT_CHOICE_F->{
                        val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                        id_business_f_base64 = base64bit
                        if(id_business_base64 != ""){
                            DRIVER_LICENCE_STATUS = true
                        }
                    }
                }

            }
        }
    }

    /**
     * Maps each camera or gallery code to its slot's ImageView; any other code throws
     * UninitializedPropertyAccessException, so a new slot needs a case here and in displayImage.
     */
    private fun getView(type: Int): ImageView {
        return when(type){
            BUSINESS_FROUNT_CHOICE,BUSINESS_FROUNT->
                findViewById<ImageView>(R.id.iv_business_photo)

            IDCARD_FROUNT,IDCARD_FROUNT_CHOICE->
                findViewById<ImageView>(R.id.iv_front_id)

            IDCARD_Z,IDCARD_Z_CHOICE->
                findViewById<ImageView>(R.id.iv_id_z)

            IDCARD_F,IDCARD_F_CHOICE->
                findViewById<ImageView>(R.id.iv_back_id)
            BUSINESS_FROUNT_F,BUSINESS_FROUNT_CHOICE_F->
                findViewById<ImageView>(R.id.iv_business_photo_f)
            else->throw UninitializedPropertyAccessException("lateinit property imageView has not been initialized")
        }
    }
}
