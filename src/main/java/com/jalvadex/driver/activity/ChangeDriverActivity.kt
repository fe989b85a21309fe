/*
 * Shows one driver's record for a carrier and lets the user change the driver's status label and
 * upload licence, qualification and ID card photos. Every request is a JSON map encoded by
 * Des3Util.encode and posted as the single "requestData" form field. Each reply carries a
 * responseData string that Des3Util.decode turns into JSON, where code "0000" means success. init
 * reads the intent extras, adjusts the status row, calls getInfo to fill the form and, 300 ms
 * later, checks permissions. Photo tiles launch camera or gallery requests whose codes come back
 * through onActivityResult. Gallery results then pass through handleImageOnKitkat, getImagePath
 * and displayImage. Successful uploads set DRIVER_LICENCE_STATUS and ID_STATUS, which uploadInfo
 * checks before posting a status for type sysLock.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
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
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.fragment.main.MeFragment
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.HashMap

import org.json.JSONObject

/**
 * Extends BaseActivity, whose mTipDialog and context are used by every request, toast and
 * AlertView here.
 */
class ChangeDriverActivity : BaseActivity(){
    override fun initLayout(): Int {
        return R.layout.activity_change_driver
    }
    /**
     * Raw "type" extra. init, getInfo and uploadInfo compare it with "waiting", "onPassage",
     * "sysLock", "man_lock" and the empty string, and any other value falls to the default
     * branches.
     */
    var type="";
    private var JSZ = false
    /**
     * Becomes true only when driverLicense.action answers code "0000" and is never reset.
     * uploadInfo refuses to submit for type sysLock until it is true.
     */
    private var DRIVER_LICENCE_STATUS=false//驾驶证
    /**
     * Becomes true only when idCardLicense.action answers code "0000". It is the second gate
     * checked by uploadInfo for type sysLock.
     */
    private var ID_STATUS=false//身份证
    /**
     * Order matters here. driverNum and type must be read from the intent before getInfo runs,
     * because getInfo sends both. The status label set below is later overwritten by getInfo's
     * success handler.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "司机信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            uploadInfo()
        }

        val driverName = intent.getStringExtra("driverName")
        driverNum = intent.getStringExtra("driverNum")
        type = intent.getStringExtra("type")

        // Each type sets the status label. onPassage also disables the picker and hides the submit
        // button, so that driver can be viewed but not changed.
        if (type == "waiting") {
            findViewById<TextView>(R.id.tv_card_status).text = "等单中"
        }
        if (type == "onPassage") {
            findViewById<TextView>(R.id.tv_card_status).text = "在途中"
            findViewById<TextView>(R.id.tv_card_status).isEnabled = false
            findViewById<TextView>(R.id.tv_card_status).isClickable = false

            findViewById<Button>(R.id.bt_submit).visibility = View.GONE

        }
        if (type == "sysLock") {
            findViewById<TextView>(R.id.tv_card_status).text = "资质到期"
        }
        if (type == "man_lock") {
            findViewById<TextView>(R.id.tv_card_status).text = "锁定"
        }
        // An empty type hides the whole status row and the submit button, which leaves only the
        // photo tiles active.
        if (type == "") {
            findViewById<LinearLayout>(R.id.ll_status).visibility=View.GONE
            findViewById<TextView>(R.id.tv_card_status).isEnabled = false
            findViewById<TextView>(R.id.tv_card_status).isClickable = false

            findViewById<Button>(R.id.bt_submit).visibility = View.GONE
        }
        getInfo(driverName,type)


        // The permission check is posted with a 300 ms delay. Handler() with no arguments binds to
        // the current thread's looper, which is the main thread inside init.
        Handler().postDelayed(
            {
                //  要执行的方法
                checkPermission()
            },
            300 //延迟时间(毫秒)
        )

        // Only "等单中" and "锁定" are offered. Picking one just rewrites the label, and uploadInfo
        // later reads that text back to choose the status sent. Negative positions are ignored.
        findViewById<TextView>(R.id.tv_card_status).setOnClickListener {
            //点击选择状态

            val items = arrayOf("等单中", "锁定")
            AlertView("更改状态", null, "取消", null, items, context, AlertView.Style.ActionSheet,
                OnItemClickListener { o, position ->
                    if (position >= 0) {
                        findViewById<TextView>(R.id.tv_card_status).text = items[position]
                    }
                }
            ).show()

        }
        // All four tiles follow one pattern: item 0 opens the camera with the tile's odd code, and
        // item 1 opens the gallery with the matching even _CHOICE code. The code alone later
        // decides which preview and which upload the picture goes to.
        findViewById<FrameLayout>(R.id.fl_id_z).setOnClickListener {
            AlertView("选择图片", null, "取消", null, arrayOf("拍照", "相册"), context, AlertView.Style.ActionSheet,
                OnItemClickListener { o, position ->
                    if (position == 0) takePhoto(IDCARD_Z)
                    if (position == 1) choicePhoto(IDCARD_Z_CHOICE)
                }
            ).show()
        }
        findViewById<FrameLayout>(R.id.fl_back_id).setOnClickListener {
            AlertView("选择图片", null, "取消", null, arrayOf("拍照", "相册"), context, AlertView.Style.ActionSheet,
                OnItemClickListener { o, position ->
                    if (position == 0) takePhoto(IDCARD_F)
                    if (position == 1) choicePhoto(IDCARD_F_CHOICE)
                }
            ).show()
        }
        findViewById<FrameLayout>(R.id.fl_business_photo).setOnClickListener {
            AlertView("选择图片", null, "取消", null, arrayOf("拍照", "相册"), context, AlertView.Style.ActionSheet,
                OnItemClickListener { o, position ->
                    if (position == 0) takePhoto(BUSINESS_FROUNT)
                    if (position == 1) choicePhoto(BUSINESS_FROUNT_CHOICE)
                }
            ).show()
        }
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            AlertView("选择图片", null, "取消", null, arrayOf("拍照", "相册"), context, AlertView.Style.ActionSheet,
                OnItemClickListener { o, position ->
                    if (position == 0) takePhoto(IDCARD_FROUNT)
                    if (position == 1) choicePhoto(IDCARD_FROUNT_CHOICE)
                }
            ).show()
        }
    }

    /**
     * Posts carrierNum, driverName, driverNum and type to getDriverList.action. The server's msg
     * is toasted whatever the code, and only code "0000" fills the form.
     */
    private fun getInfo(driverName: String, type: String) {
        mTipDialog.show()
        val body = HashMap<String, String>()
        body.put("carrierNum", App.get("carrierNum", ""))
        body.put("driverName", driverName)
        body.put("driverNum", driverNum)
        body.put("type", type)
        val json = Gson().toJson(body)
        LogUtils.d(json)
        // Spaces are stripped from the encoded text before it is sent as requestData. Every
        // request in this class does the same.
        val encode = Des3Util.encode(json).replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverList.action")
            .params("requestData", encode).execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>) {
                    // The dismiss call has its own try block, so a failure while closing the
                    // dialog cannot stop the response from being parsed.
                    try {
                        mTipDialog.dismiss()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try {
                        // Reply envelope: an outer JSON object whose responseData string decodes
                        // into a second object carrying code, msg and data. Any parse failure
                        // lands in the catch below and leaves the screen unchanged.
                        val string: String = response.body().toString()
                        val jsonObject: JSONObject = JSONObject(string)
                        val responseData = jsonObject.getString("responseData")
                        val code = Des3Util.decode(responseData)
                        Logger.json(code)
                        val obj: JSONObject = JSONObject(code)
                        val msg: String = obj.getString("msg")
                        ToastUtil.ToastCenter(context, msg)
                        if (obj.getString("code") == "0000") {

                            // Only the first element of data is used. An empty array throws
                            // JSONException, which is caught below, so the form stays blank.
                            val data: JSONObject = obj.getJSONArray("data").getJSONObject(0)
                            findViewById<EditText>(R.id.et_driver_name).setText(data.getString("driverName"))
                            findViewById<TextView>(R.id.tv_type).text = data.getString("driving_licence_type")
                            findViewById<EditText>(R.id.et_id).setText(data.getString("idCardNo"))
                            findViewById<EditText>(R.id.et_license_no).setText(data.getString("license_plate_no"))
                            findViewById<TextView>(R.id.et_phone).text = data.getString("phone")
                            findViewById<EditText>(R.id.et_taxnum).setText(data.getString("driving_licence_no"))
                            // This type is the method parameter, not the field. waiting and
                            // onPassage also set status to "true", both lock types show "锁定", and
                            // only an unknown type shows the server's own status field.
                            if (type =="waiting"){
                                status = "true"
                                findViewById<TextView>(R.id.tv_card_status).text =  "等单中"
                            }else if (type =="onPassage"){
                                status = "true"
                                findViewById<TextView>(R.id.tv_card_status).text =  "在途中"
                            }else if (type =="sysLock"||type =="man_lock"){
                                findViewById<TextView>(R.id.tv_card_status).text =  "锁定"
                            }else {
                                findViewById<TextView>(R.id.tv_card_status).setText(data.getString("status"))
                            }
                            // For each of the four image URLs, a non-empty value shows the
                            // matching status ImageView, hides its placeholder and lets Glide load
                            // the URL into it. getString throws on a missing key, so one absent
                            // field skips the remaining images through the catch.
                            if (!data.getString("idCard_url_z").isNullOrEmpty()){
                                findViewById<ImageView>(R.id.iv_id_z_status).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_id_text_z).visibility = View.GONE
                                Glide.with(context).load(data.getString("idCard_url_z"))
                                    .into(findViewById<ImageView>(R.id.iv_id_z_status))
                            }
                            if (!data.getString("idCard_url_f").isNullOrEmpty()){
                                findViewById<ImageView>(R.id.iv_back_id_status).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_back_id_text).visibility = View.GONE
                                Glide.with(context).load(data.getString("idCard_url_f"))
                                    .into(findViewById<ImageView>(R.id.iv_back_id_status))
                            }
                            if (!data.getString("driving_licence_jsz").isNullOrEmpty()){
                                findViewById<ImageView>(R.id.iv_business_photo_status).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.iv_business_photo_text).visibility = View.GONE
                                Glide.with(context).load(data.getString("driving_licence_jsz"))
                                    .into(findViewById<ImageView>(R.id.iv_business_photo_status))
                            }
                            if (!data.getString("operation_certificate_jsz").isNullOrEmpty()){
                                findViewById<ImageView>(R.id.iv_front_id_status).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.iv_front_id_text).visibility = View.GONE
                                Glide.with(context).load(data.getString("operation_certificate_jsz"))
                                    .into(findViewById<ImageView>(R.id.iv_front_id_status))
                            }


                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                // Any transport failure shows the same "连接超时" toast, whatever its cause, and the
                // form keeps what init put there.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }

            })
    }
    /**
     * Value sent to modifyStatus.action. getInfo may preset it to "true", and uploadInfo sets it
     * from the label text. If the label matches none of the compared strings, the previous value
     * is sent unchanged.
     */
    var status = ""
    /**
     * Submits the status shown on screen. For type sysLock, both photo checks must already have
     * succeeded, and the label is then forced to "锁定". Example: sysLock with both flags true gives
     * label "锁定", then status "man_lock", and that value is posted.
     */
    @Throws(Exception::class)
    internal fun uploadInfo() {
        if (type =="sysLock"){
            //先上传照片才能更新
            if (!DRIVER_LICENCE_STATUS){
                ToastUtil.ToastShort(context,"请上传驾驶证")
                return
            }
            if (!ID_STATUS){
                ToastUtil.ToastShort(context,"请上传身份证")
                return
            }
            findViewById<TextView>(R.id.tv_card_status).text =  "锁定"
        }
        // Label to status: "等单中" gives "true", "锁定" gives "man_lock" and "资质到期" gives "sys_lock".
        // Any other text, such as "在途中", keeps whatever status already held.
        if (findViewById<TextView>(R.id.tv_card_status).text =="等单中"){
            status = "true"
        } else if (findViewById<TextView>(R.id.tv_card_status).text =="途中"){
            status = "true"
        }else if (findViewById<TextView>(R.id.tv_card_status).text =="锁定"){
            status = "man_lock"
        }else if (findViewById<TextView>(R.id.tv_card_status).text =="资质到期"){
            status = "sys_lock"
        }
        mTipDialog.show()
        val map = HashMap<String, String>()
        map.put("driverNum", driverNum)
        map.put("carrierNum", App.get("carrierNum", ""))
        map.put("status", status)
        val json = Gson().toJson(map)
        LogUtils.d(json)
        mTipDialog.show()
        val encode: String = Des3Util.encode(json).replace(" ", "")

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/modifyStatus.action")
            .params("requestData", encode)
            .execute(object : StringCallback() {
                // On code "0000" the static MeFragment.refreshData flag is raised and the screen
                // finishes. Any other code keeps the screen open, with the server's msg toasted.
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val code = response!!.body().toString()
                        val code1 = JSONObject(code).getString("responseData")
                        val string = Des3Util.decode(code1)
                        Logger.json(string)
                        ToastUtil.ToastCenter(context, JSONObject(string).getString("msg"))
                        if (JSONObject(string).getString("code") == "0000") {
                            MeFragment.refreshData = true
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }

            })
    }
    /**
     * Sends the driver-licence photo as base64 in driverStr, together with the licence type, name
     * and ID number currently in the form and type "update". The parameter must be non-null
     * because of the !! below.
     */
    private fun uploadDrive(idFrontBase64: String?) {
        mTipDialog.show()
        val hashMap = HashMap<String, String>()
        hashMap["driverNum"] = driverNum
        hashMap["carrierNum"] = App.get("carrierNum", "")
        hashMap["licenceType"] = findViewById<TextView>(R.id.tv_type).text.toString()
        hashMap["driverStr"] = idFrontBase64!!
        hashMap["driverName"] = findViewById<TextView>(R.id.et_driver_name).text.toString()
        hashMap["type"] = "update"
        hashMap["idCardNo"] = findViewById<TextView>(R.id.et_id).text.toString()
        val map = hashMap
        val json = Gson().toJson(map)
        // Only the key set is logged, so the base64 image text does not reach the log here.
        LogUtils.d(map.keys.toString())
        mTipDialog.show()
        val encode: String = Des3Util.encode(json).replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/driverLicense.action")
            .params("requestData", encode)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val code = response!!.body().toString()
                        val code1 = JSONObject(code).getString("responseData")
                        val string = Des3Util.decode(code1)
                        Logger.json(string)
                        ToastUtil.ToastCenter(context, JSONObject(string).getString("msg"))
                        // Success sets DRIVER_LICENCE_STATUS. Any other code makes the licence
                        // preview INVISIBLE, which keeps its layout space. A transport error
                        // leaves both the flag and the preview as they were.
                        if (JSONObject(string).getString("code") == "0000") {
                            DRIVER_LICENCE_STATUS = true

                        } else {
                            findViewById<ImageView>(R.id.iv_business_photo).visibility = View.INVISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }

            })

    }
    /**
     * Sends the qualification photo in qualificationStr with type "update". It sets no flag, so
     * uploadInfo's checks do not depend on this upload.
     */
    private fun uploadOn(idFrontBase64: String?) {
        mTipDialog.show()
        val hashMap = HashMap<String, String>()
        hashMap["driverNum"] = driverNum
        hashMap["carrierNum"] = App.get("carrierNum", "")
        hashMap["qualificationStr"] = idFrontBase64!!
        hashMap["type"] = "update"

        val map = hashMap
        val json = Gson().toJson(map)
        LogUtils.d(json)
        mTipDialog.show()
        val encode: String = Des3Util.encode(json).replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/qualification.action")
            .params("requestData", encode)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val string = response!!.body().toString()
                        val code1 = JSONObject(string).getString("responseData")
                        val decode = Des3Util.decode(code1)
                        Logger.json(decode)
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        // A code other than "0000" hides the qualification preview, and success
                        // changes nothing beyond the toast.
                        if (JSONObject(decode).getString("code") != "0000") {
                            findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }

            })

    }


    /**
     * Request codes 1 to 8 are shared by takePhoto, choicePhoto, onActivityResult, displayImage
     * and getView. The literals 1..8 in the when blocks depend on these exact values, so
     * renumbering a constant means updating those cases too. Camera codes are odd and gallery
     * codes even.
     */
    private val BUSINESS_FROUNT = 0x01    //驾驶证相机

    private val BUSINESS_FROUNT_CHOICE = 0x02    //驾驶证相册

    internal val IDCARD_FROUNT = 0x03    //资格证相机

    internal val IDCARD_FROUNT_CHOICE = 0x04    //资格证相册

    internal val IDCARD_Z = 0x05    //身份证正面相机

    internal val IDCARD_Z_CHOICE = 0x06    //身份证正面相册

    internal val IDCARD_F = 0x07    //身份证反面相机

    internal val IDCARD_F_CHOICE = 0x8    //身份证反面相册
    /**
     * Base64 of the last compressed photo for each slot. An empty string means no photo yet, and
     * the two ID-card sides use that test to decide whether both are present.
     */
    private var id_front_base64: String = ""  //资格证
    private var id_business_base64: String = "" //驾驶证
    private var id_z_base64: String = "" //身份证正面
    private var id_f_base64: String = ""  //身份证反面

    /**
     * If either CAMERA or WRITE_EXTERNAL_STORAGE is missing, only CAMERA is requested, with code
     * 0. The storage request follows from onRequestPermissionsResult once the camera is granted.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Code 0 is the camera answer: denial toasts and closes the screen, and a grant chains the
     * storage request as code 1 if storage is still missing. Code 1 closes the screen on denial.
     * An empty result array, which Android returns when the request is interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                )
                //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(
                        context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }
    /**
     * File Uri handed to the camera. takePhoto and choicePhoto set it, and the camera branches of
     * onActivityResult read it back.
     */
    private lateinit var imageUri : Uri

    /**
     * Filled from the "driverNum" extra in init and sent with every request.
     */
    private var driverNum: String = ""

    /**
     * 根据请求码调用相机
     */

    internal fun takePhoto(requestCode: Int) {

        // Recreates tempImage.jpg in the external storage root and passes its file Uri as
        // EXTRA_OUTPUT, so the camera writes the picture there. Every camera request reuses this
        // one file. An IOException is only printed, and the camera is still launched.
        val imageFile: File = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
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

    /**
     * 根据请求码调用相册
     */
    internal fun choicePhoto(requestCode: Int) {
        // Prepares outputImage.jpg and points imageUri at it. The picked image is read from the
        // result intent's data Uri in handleImageOnKitkat, not from this file.
        val outputImage: File = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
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
        startActivityForResult(intent, requestCode)
    }



    /**
     * Cancelled results return early. Odd camera codes decode imageUri's file here, while even
     * gallery codes go through handleImageOnKitkat. The checks are separate ifs, but the codes are
     * distinct, so only one branch matches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == IDCARD_Z_CHOICE) {
            handleImageOnKitkat(data, IDCARD_Z_CHOICE)
        }

        if (requestCode == IDCARD_Z) {
            var compressBitmap: Bitmap? = null
            try {
                //将拍摄的照片显示出来
                if (::imageUri.isInitialized) {
                    val file = File(URI(imageUri.toString()))
                    compressBitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                }
                // A null bitmap returns from onActivityResult entirely. That skips the later ifs,
                // but none of them could match the same code.
                if (compressBitmap == null) return
                findViewById<ImageView>(R.id.iv_id_z).setImageBitmap(
                    compressBitmap!!
                )
                findViewById<ImageView>(R.id.iv_id_z).visibility = View.VISIBLE
                id_z_base64 = BitmapUtils.bitmapToBase64(compressBitmap!!)
                saveBitmap(context, compressBitmap!!)

                // The ID check needs both sides. Example: back captured first, then front, sends
                // one verifyIdPhoto request here. Front alone sends nothing until a back photo
                // arrives.
                if (id_f_base64.length>0){
                    verifyIdPhoto()
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == IDCARD_F_CHOICE) {
            handleImageOnKitkat(data, IDCARD_F_CHOICE)
        }

        if (requestCode == IDCARD_F) {
            var compressBitmap: Bitmap? = null
            try {
                //将拍摄的照片显示出来
                if (::imageUri.isInitialized) {
                    val file = File(URI(imageUri.toString()))
                    compressBitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                }
                if (compressBitmap == null) return
                findViewById<ImageView>(R.id.iv_back_id).setImageBitmap(
                    compressBitmap!!
                )
                findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE
                saveBitmap(context, compressBitmap!!)
                // The front side's base64 is tested after this one is stored, so whichever side
                // arrives second triggers the request.
                id_f_base64 = BitmapUtils.bitmapToBase64(compressBitmap!!)
                if (id_z_base64.length>0){
                    verifyIdPhoto()
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        // Qualification photos are uploaded as soon as they are decoded, with no pairing.
        if (requestCode == IDCARD_FROUNT) {
            var compressBitmap: Bitmap? = null
            try {
                //将拍摄的照片显示出来
                if (::imageUri.isInitialized) {
                    val file = File(URI(imageUri.toString()))
                    compressBitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                }
                if (compressBitmap == null) return
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(
                    compressBitmap!!
                )
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                saveBitmap(context, compressBitmap!!)
                id_front_base64 = BitmapUtils.bitmapToBase64(compressBitmap!!)
                uploadOn(id_front_base64)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        // The licence camera photo is shown and uploaded at once through uploadDrive. Unlike the
        // other camera branches, it does not call saveBitmap.
        if (requestCode == BUSINESS_FROUNT) {
            try {
                //将拍摄的照片显示出来
                val file = File(URI(imageUri.toString()))
                val compressBitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                if (compressBitmap == null) return
                findViewById<ImageView>(R.id.iv_business_photo).setImageBitmap(
                    compressBitmap
                )
                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                id_business_base64 = BitmapUtils.bitmapToBase64(compressBitmap)
                uploadDrive(id_business_base64)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }

    }

    /**
     * Sends both ID sides as idCardFrontStr and idCardAfterStr, with the phone, name and ID number
     * read from the form. Success sets ID_STATUS, and a code other than "0000" only toasts msg. A
     * transport error hides both ID previews.
     */
    private fun verifyIdPhoto() {
        val hashMap = HashMap<String, String>()
        hashMap["phone"] = findViewById<TextView>(R.id.et_phone).text.toString()
        hashMap["carrierNum"] = App.get("carrierNum", "")
        hashMap["driverName"] = findViewById<TextView>(R.id.et_driver_name).text.toString()
        hashMap["idCardNo"] = findViewById<TextView>(R.id.et_id).text.toString()
        hashMap.put("type","update")
        // println writes the key list to standard output, and LogUtils.d below logs it again.
        // Neither includes the base64 values.
        println(hashMap.keys.toString())
        hashMap.put("idCardFrontStr", id_z_base64)
        hashMap.put("idCardAfterStr", id_f_base64)
        val json = Gson().toJson(hashMap)
        LogUtils.d(hashMap.keys.toString())
        mTipDialog.show()
        val `object`: String = Des3Util.encode(json).replace(" ", "")

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/idCardLicense.action")
            .params("requestData", `object`).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val s = response!!.body().toString()
                        val tran_two = JSONObject(s).getString("responseData")
                        val tran_one = Des3Util.decode(tran_two)
                        Logger.json(tran_one)
                        if (JSONObject(tran_one).getString("code") == "0000") {
                            ID_STATUS = true
                        }
                        ToastUtil.ToastCenter(context, JSONObject(tran_one).getString("msg"))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    findViewById<ImageView>(R.id.iv_id_z).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_back_id).visibility = View.INVISIBLE
                    ToastUtil.ToastCenter(context, "连接超时")

                }

            })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }


    /**
     * Turns a gallery result into a file path. Media-provider documents become an _ID selection on
     * the images table, and download documents with a numeric id are queried under
     * public_downloads. Plain content Uris are queried directly. Any other Uri leaves imagePath
     * null, and displayImage then does nothing.
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        // A null result intent returns silently, with no toast.
        data ?: return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是Document类型的Uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri!!.authority ==
                "com.android.providers.media.documents"
            ) {
                // Example: docId "image:42" splits on ":" into ["image", "42"], so the selection
                // becomes "_id=42". An id with no colon makes index [1] throw.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath =
                    getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri!!.scheme, ignoreCase = true)) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }

        displayImage(imagePath, requestCode) // 根据图片路径显示图片
    }

    /**
     * Reads the MediaStore DATA column from the first row. It returns null for a null cursor, an
     * empty result or a missing column, and it closes the cursor before returning.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null
        val cursor =
            contentResolver.query(uri!!, null, selection, null, null)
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

    //根据相册选择的图片显示
    private fun displayImage(imagePath: String?, type: Int) {
        // A null path does nothing. Otherwise the image is compressed and shown in the view for
        // the request code, and its base64 is stored. The licence and qualification photos upload
        // at once, while each ID side waits for the other, as in the camera branches.
        if (imagePath != null) {
            val bitmap = try {
                BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                // Both a thrown exception and a null bitmap end with the same toast, and no
                // preview or upload changes.
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bitmap)
            getView(type).setImageBitmap(bitmap)
            getView(type).visibility = View.VISIBLE

            // The cases list both codes of each pair. Only the gallery codes 2, 4, 6 and 8 arrive
            // here, because handleImageOnKitkat is the sole caller.
            when (type) {
                1, 2 -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_business_base64)
                }
                3, 4 -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadOn(id_front_base64)
                }
                5, 6 -> {
                    id_z_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_f_base64.length > 0) {
                        verifyIdPhoto()
                    }
                }
                7, 8 -> {
                    id_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_z_base64.length > 0) {
                        verifyIdPhoto()
                    }
                }
            }
        }
    }


    /**
     * Maps each request code pair to its preview ImageView. A code outside 1..8 leaves the
     * lateinit unset, so reading it at return throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {

            1, 2 -> imageView = findViewById(R.id.iv_business_photo)

            3, 4 -> imageView = findViewById(R.id.iv_front_id)

            5, 6 -> imageView = findViewById(R.id.iv_id_z)

            7, 8 -> imageView = findViewById(R.id.iv_back_id)

        }

        return imageView
    }
}
