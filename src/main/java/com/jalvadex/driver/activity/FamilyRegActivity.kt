/*
 * A registration screen for a business-type carrier that collects text fields and four document
 * photos, then sends them to a remote service. Each photo comes either from a camera screen or
 * from a gallery pick. It is scaled, shown in its image view and kept as a Base64 string in one of
 * four fields. uploadInfo, BusinessVerify, verifyIdPhoto and RoadVerify all build a string map,
 * serialize it with Gson, encode it with Des3Util and post it as the single requestData parameter.
 * Each reply carries an encoded responseData field, which is decoded and read for code and msg.
 * Camera and storage permissions are requested in sequence shortly after the screen opens.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_family_reg.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class FamilyRegActivity : BaseActivity() {

    /**
     * Request codes for startActivityForResult: odd values mark a camera capture and the even
     * value after each marks a gallery pick of the same document. onActivityResult, displayImage
     * and getView all branch on these values, so they must stay distinct.
     */
    private val BUSINESS_FROUNT = 1
    private val BUSINESS_FROUNT_CHOICE = 2
    private val IDCARD_FROUNT = 3
    private val IDCARD_FROUNT_CHOICE = 4
    private val IDCARD_BACK = 5
    private val IDCARD_BACK_CHOICE = 6
    private val ROAD = 7
    private val ROAD_CHOICE = 8


    /**
     * Base64 text of each chosen photo; an empty string means no photo yet, which is how
     * uploadInfo tells whether a required image is missing.
     */
    private var id_front_base64: String = ""
    private var id_back_base64: String = ""
    private var id_business_base64: String = ""
    private var road_base64: String = ""


    /**
     * uri from TakePhoto
     */
    private lateinit var imageUri: Uri


    /**
     * Layout resource the base activity inflates for this screen.
     */
    override fun initLayout(): Int {
        return R.layout.activity_family_reg
    }

    override fun init() {
        // The title is set and the back arrow closes the screen; the permission check is posted
        // 300 ms later instead of running at once.
        top_title.text = "身份认证"
        top_back.setOnClickListener { finish() }
        Handler().postDelayed({ checkPermission() }, 300)
    }

    /**
     * 上传认证信息
     */
    @Throws(Exception::class)
    fun uploadInfo() {
        // Checks run in a fixed order and stop at the first gap, so only one toast shows per tap.
        // The road permit photo is not checked and may be sent as an empty string.
        if (et_name.text.length == 0) {
            ToastUtil.ToastCenter(getContext(), "经营人不能为空")
            return
        }
        if (et_id.text.length == 0) {
            ToastUtil.ToastCenter(getContext(), "身份证不能为空")
            return
        }
        if (et_business_code.text.length == 0) {
            ToastUtil.ToastCenter(getContext(), "注册号不能为空")
            return
        }
        if (et_business_name.text.length == 0) {
            ToastUtil.ToastCenter(getContext(), "工商名称不能为空")
            return
        }
        if (id_front_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传身份证正面照")
            return
        }
        if (id_back_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传身份证反面照")
            return
        }
        if (id_business_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传营业执照")
            return
        }
        // The submit button stays disabled until either callback runs, which blocks a second post
        // while one is in flight.
        bt_submit.isClickable = false
        bt_submit.isEnabled = false
        mTipDialog.show()
        // carrierNum, phone and carrierType come from the launching intent, while the other values
        // come from the form fields. userName is assigned twice with the same text, so the map
        // holds one entry for it.
        val params = HashMap<String, String>()
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["phone"] = intent.getStringExtra("phone")
        params["userName"] = et_name.text.toString()
        params["idCardNo"] = et_id.text.toString()
        params["faceImage"] = ""
        params["carrierType"] = intent.getStringExtra("carrierType")
        params["idCardImageFront"] = id_front_base64
        params["idCardImageAfter"] = id_back_base64
        params["transportationImage"] = road_base64
        params["companyName"] = ""
        params["taxCertId"] = et_business_code.text.toString()
        params["userName"] = et_name.text.toString()
        params["businessImage"] = id_business_base64
        params["businessName"] = et_business_name.text.toString()
        // The map is turned into JSON, encoded by Des3Util, and stripped of every space before it
        // is sent. The log line prints only the key names, not the image data.
        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/addCarrier.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    // The button is re-enabled before parsing, so a malformed reply still leaves
                    // the form usable. A parse failure is only printed to the stack trace and
                    // gives no toast.
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        bt_submit.isClickable = true
                        bt_submit.isEnabled = true
                        try {
                            // The body is expected to be JSON with a responseData string. That
                            // string is decoded back into JSON holding code, msg and, on success,
                            // response.
                            val responseData = response!!.body().toString()
                            val getResponseData = JSONObject(responseData).getString("responseData")
                            val decode = Des3Util.decode(getResponseData)
                            Logger.json(decode)
                            val code = JSONObject(decode).getString("code")
                            // Only the code "0000" counts as success. That path opens the status
                            // screen with type success, the decoded body and the response field as
                            // status, then closes this screen. Any other code shows msg and opens
                            // the status screen with type fail, but this screen stays open so the
                            // user can correct the form.
                            if (code == "0000") {
                                val intent = Intent(getContext(), RegisterStatusActivity::class.java)
                                intent.putExtra("type", "success")
                                intent.putExtra("data", decode)
                                intent.putExtra("carrierType", "businessman")
                                intent.putExtra("status", JSONObject(decode).getString("response"))
                                startActivity(intent)
                                finish()
                            } else {
                                ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                                val intent = Intent(getContext(), RegisterStatusActivity::class.java)
                                intent.putExtra("type", "fail")
                                intent.putExtra("data", decode)
                                intent.putExtra("msg", JSONObject(decode).getString("msg"))
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Any transport failure gets the same generic toast, and the button is
                    // re-enabled so the user can retry.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        bt_submit.isClickable = true
                        bt_submit.isEnabled = true
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
    }

    /**
     * 营业执照信息识别
     */
    private var BUSINESS_STATUS = false

    /**
     * Sends the business name, registration code, ID number, user name and licence image for
     * checking. The server's msg is shown as a toast, and BUSINESS_STATUS becomes true only when
     * code is "0000". On a network error or a reply that cannot be parsed, the flag keeps its
     * previous value.
     */
    @Throws(Exception::class)
    fun BusinessVerify() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["phone"] = intent.getStringExtra("phone")
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["businessName"] = et_business_name.text.toString()
        params["idCardNo"] = et_id.text.toString()
        params["taxCertId"] = et_business_code.text.toString()
        params["userName"] = et_name.text.toString()
        params["carrierType"] = intent.getStringExtra("carrierType")
        // If no licence photo has been chosen yet, this sends an empty string, since nothing here
        // checks the image first.
        params["businessImage"] = id_business_base64

        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/businessLicenseIdentification.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    // Dismissing the dialog is wrapped in its own try so that a failure there
                    // cannot skip the parsing below.
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            // Each call replaces the flag, so a later failed check turns an
                            // earlier success back to false.
                            BUSINESS_STATUS = JSONObject(decode).getString("code") == "0000"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
    }


    /**
     * 身份证信息识别
     */
    private var IDCARD_STATUS = false

    /**
     * Sends both ID card images with the name and ID number. The reply is handled like
     * BusinessVerify, except that the result goes into IDCARD_STATUS. Both images are sent as they
     * stand, so either may be an empty string.
     */
    @Throws(Exception::class)
    fun verifyIdPhoto() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["phone"] = intent.getStringExtra("phone")
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["carrierType"] = intent.getStringExtra("carrierType")
        params["userName"] = et_name.text.toString()
        params["idCardNo"] = et_id.text.toString()
        params["idCardImageFront"] = id_front_base64
        params["idCardImageAfter"] = id_back_base64
        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/userRegister.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            // True only for code "0000"; any other code sets it to false, while an
                            // exception leaves it as it was.
                            IDCARD_STATUS = JSONObject(decode).getString("code") == "0000"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
    }


    /**
     * 道路运输许可证信息识别
     */
    private var ROAD_STATUS = false

    /**
     * Sends the road permit image together with the identity and business fields. The reply's msg
     * is shown as a toast, but no status field is updated, so only the toast tells the outcome.
     */
    @Throws(Exception::class)
    fun RoadVerify() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["phone"] = intent.getStringExtra("phone")
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["carrierType"] = intent.getStringExtra("carrierType")
        params["userName"] = et_name.text.toString()
        params["idCardNo"] = et_id.text.toString()
        params["businessName"] = et_business_name.text.toString()
        params["transportationImage"] = road_base64
        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/permitLicense.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
    }


    /**
     * check camera permission
     */
    private fun checkPermission() {
        // The request is made when either camera or storage access is missing, but it asks only
        // for the camera under code 0. Storage is asked for afterwards in
        // onRequestPermissionsResult, so the two dialogs appear one after the other.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getContext(),
                    arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array happens when the request is interrupted. Returning early avoids
        // reading grantResults[0].
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            // Refusing the camera closes the screen. Granting it leads to the storage request
            // under code 1 if storage is still missing.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                finish()
                return
            }
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getContext(),
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        }
        if (requestCode == 1) {
            // Refusing storage also closes the screen. A grant needs no further action.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                finish()
            }
        }

    }

    /**
     * 调用系统相机
     */
    private fun takePhoto(requestCode: Int) {

        // The shot is written to a fixed file, tempImage.jpg, in the root of external storage, and
        // any old copy is deleted first. A failure to create the file is only printed, so the
        // camera is still started with that URI.
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // imageUri is kept in a field because the camera app writes to it rather than returning
        // the image in the result intent.
        imageUri = Uri.fromFile(imageFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 调用相冊
     */
    private fun choicePhoto(requestCode: Int) {
        // Prepares a fixed outputImage.jpg in the same way and ignores a creation error without
        // logging it. The GET_CONTENT intent returns the chosen item's URI in data.data, which
        // handleImageOnKitkat resolves, not this file.
        val imageFile = File(Environment.getExternalStorageDirectory(),
                "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(imageFile)
        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*"//相片类型
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, requestCode)
    }

    /**
     * take photo or choice photo from ablum
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        // A cancelled or failed result is ignored. The when blocks below are separate, but each
        // request code matches only one of them. A return inside a camera branch leaves the whole
        // method, which matters only because no later block could match anyway.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Gallery codes are passed to handleImageOnKitkat along with their own code, so
            // displayImage can route the image to the right view and field.
            IDCARD_FROUNT_CHOICE//身份证正面相冊选择
            -> handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        when (requestCode) {

            IDCARD_FROUNT -> {//身份证正面相機拍照
                try {
                    // Camera branches read the image from CameraActivity.getResult(data), not from
                    // imageUri, and scale it with limits of 1280 and 720. A null bitmap gives a
                    // toast, and the previous photo and its Base64 stay in place.
                    val result = CameraActivity.getResult(data)
                    val compressBitmap = BitmapUtils.compressBitmap(result, 1280, 720)
                    if (compressBitmap == null) {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                        return
                    }
                    iv_front_id.setImageBitmap(compressBitmap)
                    iv_front_id.visibility = View.VISIBLE
                    tv_two_hint.text = "点击更换"
                    // After showing the image, the hint label changes to invite a retake, and the
                    // Base64 text replaces any earlier front photo.
                    saveBitmap(getContext(), compressBitmap)
                    val bitmaptoByte = BitmapUtils.bitmapToBase64(compressBitmap)
                    id_front_base64 = bitmaptoByte
                    if (id_back_base64.length > 0) {
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
        }
        when (requestCode) {
            IDCARD_BACK -> {//身份证反面相机拍照
                try {
                    val result = CameraActivity.getResult(data)
                    // Same steps as the front capture, but the result goes into the back-side view
                    // and id_back_base64.
                    val compressBitmap = BitmapUtils.compressBitmap(result, 1280, 720)
                    if (compressBitmap == null) {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                        return
                    }
                    tv_three_hint.text = "点击更换"
                    iv_back_id.setImageBitmap(compressBitmap)
                    iv_back_id.visibility = View.VISIBLE
                    saveBitmap(getContext(), compressBitmap)
                    val bitmaptoByte = BitmapUtils.bitmapToBase64(compressBitmap)

                    id_back_base64 = bitmaptoByte
                    if (id_front_base64.length > 0) {
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
        }
        when (requestCode) {
            IDCARD_BACK_CHOICE//身份证反面相机选择照片
            -> handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }

        when (requestCode) {
            // The business licence capture does not call saveBitmap, unlike the ID card branches,
            // but it otherwise follows the same steps.
            BUSINESS_FROUNT -> try {
                val result = CameraActivity.getResult(data)
                val compressBitmap = BitmapUtils.compressBitmap(result, 1280, 720)
                if (compressBitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                tv_one_hint.text = "点击更换"
                iv_business_photo.setImageBitmap(compressBitmap)
                iv_business_photo.visibility = View.VISIBLE
                val bitmaptoByte = BitmapUtils.bitmapToBase64(compressBitmap)
                id_business_base64 = bitmaptoByte
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        when (requestCode) {
            BUSINESS_FROUNT_CHOICE//营业执照相冊选择
            -> handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }
        when (requestCode) {

            ROAD -> {
                try {
                    // The road permit capture fills iv_road and road_base64. Nothing in uploadInfo
                    // requires this photo.
                    val result = CameraActivity.getResult(data)
                    val compressBitmap = BitmapUtils.compressBitmap(result, 1280, 720)
                    if (compressBitmap == null) {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                        return
                    }
                    tv_four_hint.text = "点击更换"
                    iv_road.setImageBitmap(compressBitmap)
                    iv_road.visibility = View.VISIBLE
                    val bitmaptoByte = BitmapUtils.bitmapToBase64(compressBitmap)
                    road_base64 = bitmaptoByte
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
        }
        when (requestCode) {
            ROAD_CHOICE//行驶证相冊选择
            -> handleImageOnKitkat(data, ROAD_CHOICE)
        }
    }

    /**
     * Saving the photo is disabled, so this does nothing.
     *
     * @param mBitmap
     */
    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }


    /**
     * chosen photo from ablum
     *
     * @param data
     */
    @SuppressLint("NewApi")
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        // Any other kind of URI, such as a file scheme or a document from another provider, leaves
        // imagePath null, and displayImage then does nothing, with no toast.
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!
                    .authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                imagePath = getImagePath(contentUri, selection)
            } else if ("com.android.providers.downloads.documents" == uri
                    .authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, requestCode)
    }

    /**
     * Reads the DATA column of the first row. It returns null when the query gives no cursor, the
     * cursor is empty or the column is absent, and it always closes a cursor it received.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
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
     * A null path is ignored without any message. Errors while loading and scaling the file give a
     * "choose again" toast, and a null bitmap gives the "empty photo" toast. In both cases the
     * existing photo stays.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = try {
                BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) { ToastUtil.ToastShort(getContext(), "照片为空"); return }

            saveBitmap(getContext(), bitmap)
            // getView and the when block below both branch on the same type code, so a new
            // document kind must be added to both. Otherwise the image shows but no Base64 is
            // stored.
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            // Each branch matches both the camera and the gallery code, so the same document kind
            // is stored the same way whatever its source.
            when (type) {
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    tv_one_hint.text = "点击更换"
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    tv_two_hint.text = "点击更换"
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_back_base64.isNotEmpty()) {
                    }

                }
                IDCARD_BACK_CHOICE, IDCARD_BACK -> {
                    tv_three_hint.text = "点击更换"
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_front_base64.isNotEmpty()) {
                    }
                }

                ROAD, ROAD_CHOICE -> {
                    tv_four_hint.text = "点击更换"
                    road_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }

            }
        }
    }

    /**
     * Image view that shows the photo for the given request type.
     */
    private fun getView(type: Int): ImageView {
        // Each document kind's camera and gallery codes map to the same image view. A code outside
        // these eight leaves the lateinit variable unset, so reading it throws
        // UninitializedPropertyAccessException.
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
