/*
 * Runs a screen where the user checks a car's details and attaches four photos in two pairs before
 * submitting them. init loads the car's data through getInfo and wires each photo slot. Each slot
 * is filled from the camera or from the image picker, and the result comes back through
 * onActivityResult under one of eight request codes. Camera results are read with
 * CameraActivity.getResult; picker results go through handleImageOnKitkat, getImagePath,
 * displayImage and getView. Each image is stored as base64 in one of four fields, and the XSZ and
 * YSZ pair flags are set from them; uploadData sends all four strings only when both flags are
 * true.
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
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.App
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

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Extends BaseActivity, which supplies initLayout, init, mTipDialog, context and getContext.
 */
class ChangeCarLockActivity : BaseActivity() {
    /**
     * Becomes true once id_business_base64 and id_business_f_base64 are both non-empty, or when
     * uploadDrive gets code "0000". uploadData refuses to submit while it is false.
     */
    var XSZ = false
    /**
     * The same gate for the id_front_base64 and id_front_f_base64 pair. uploadtrivel also sets and
     * clears it.
     */
    var YSZ = false
    /**
     * Set by takePhoto or choicePhoto just before an activity is launched. Being lateinit, it must
     * not be read before either of them has run.
     */
    private lateinit var imageUri: Uri

    /**
     * Starts empty and is sent as carrierType by uploadDrive.
     */
    var carrierType = ""

    override fun initLayout(): Int = R.layout.activity_change_car_lock

    var status = ""
    /**
     * Holds the "type" extra. It is passed to getInfo and GetInfoCallback, and "not_verify" hides
     * the submit button.
     */
    var type = "";
    /**
     * The launching intent must carry the carNum and type extras, because both are stored in
     * non-null variables. The order here is: start the info request, schedule the permission
     * check, then wire the photo slots and the submit button.
     */
    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title).text = "车辆信息"
        var carNum = intent.getStringExtra("carNum")
        type = intent.getStringExtra("type")
        getInfo(carNum, type)
        // Handler() binds to the looper of the calling thread, here the main thread, so
        // checkPermission runs on it 300 ms after init returns.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        // Each of the four photo frames gets its own listener object built with this activity. The
        // business pair fills iv_business_photo and iv_business_photo_f, and the front pair fills
        // iv_front_id and iv_front_id_f.
        findViewById<FrameLayout>(R.id.fl_business_photo).setOnClickListener(BusinessPhotoListener(this))
        findViewById<FrameLayout>(R.id.fl_business_photo_f).setOnClickListener(BusinessPhotoFListener(this))
        // With "not_verify", the submit button is hidden, so uploadData cannot be started from
        // this screen.
        if (type == "not_verify") {
            findViewById<Button>(R.id.bt_submit).visibility = View.GONE
        }
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener(FrontIdListener(this))
        findViewById<FrameLayout>(R.id.fl_front_id_f).setOnClickListener(FrontIdFListener(this))


        // The lambda captures carNum as it was read at launch, and that value is what gets
        // submitted.
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            uploadData(carNum)
        }
    }

    /**
     * Checks XSZ first and then YSZ, so a missing business pair is reported before a missing front
     * pair, and neither case sends anything. Otherwise it serialises the map with Gson, passes it
     * through Des3Util.encode and removes spaces. It then posts the result as the single
     * requestData field, and the screen closes only on reply code "0000".
     */
    private fun uploadData(carNum: String) {
        if (XSZ == false) {
            ToastUtil.ToastShort(getContext(), "请上传车辆行驶证");
            return
        }

        if (YSZ == false) {
            ToastUtil.ToastShort(getContext(), "请上传车辆运输证");
            return;
        }

        // Shown here and dismissed in both onSuccess and onError, so every reply clears it.
        mTipDialog.show()

        var params = HashMap<String, String>()
        params.put("carNum", carNum)
        // Read through App's get operator with an empty string as the default.
        params.put("carrierNum", App["carrierNum", ""])
        // Always the literal "not_verify"; the status field is not used here.
        params.put("status", "not_verify")
        // The dlStr keys carry the business pair (the XSZ photos), and the bcStr keys carry the
        // front pair (the YSZ photos).
        params.put("dlStr_z", id_business_base64)
        params.put("dlStr_f", id_business_f_base64)
        params.put("bcStr_z", id_front_base64)
        params.put("bcStr_f", id_front_f_base64)

        var json = Gson().toJson(params)
        LogUtils.d(json)
        json = Des3Util.encode(json)
        // Every space is stripped from the encoded text before it is posted.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/uploadQualification.action")
                .params("requestData", json.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // The body is parsed as JSON, and its responseData string is decoded
                            // into a second JSON object holding msg and code. A null response, a
                            // missing key or bad JSON throws inside the try. It is only printed,
                            // after the dialog has already been dismissed.
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            // Any code other than "0000" leaves the screen open with the server's
                            // msg shown.
                            if (JSONObject(decode).getString("code") == "0000") {
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Only the dialog and a fixed toast; the photo fields and flags keep their
                    // values, so the user can press submit again.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
    }

    /**
     * Sends carrierNum, carNum and type in the same encoded requestData form as uploadData. The
     * reply is handled by GetInfoCallback, which is built with this activity and type, and the
     * dialog is not dismissed in this method.
     */
    private fun getInfo(carNum: String, type: String) {
        mTipDialog.show()
        var params = HashMap<String, String>()
        params.put("carrierNum", App["carrierNum", ""])
        params.put("carNum", carNum)
        params.put("type", type)
        var json = Gson().toJson(params)
        LogUtils.d(json)
        json = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/getCarList.action")
                .params("requestData", json.replace(" ", ""))
                .execute(GetInfoCallback(this, type))
    }

    /**
     * If either permission is missing, only CAMERA is requested, with code 0.
     * WRITE_EXTERNAL_STORAGE is requested afterwards, with code 1, from onRequestPermissionsResult
     * once the camera is granted.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !== PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Code 0 is the camera step: a denial finishes the activity, and a grant moves on to storage
     * if that is still missing. Code 1 is the storage step, and a denial there also finishes the
     * activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            if (grantResults[0] !== PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!");
                finish();
            }
        }
    }

    override fun onRestart() {
        super.onRestart();
    }

    /**
     * Recreates an empty tempImage.jpg at the root of external storage on every call and passes
     * its file Uri as EXTRA_OUTPUT. The type argument becomes the request code. The camera
     * branches of onActivityResult read the picture with CameraActivity.getResult(data), not from
     * this file.
     */
    private fun takePhoto(type: Int) {
        // 创建File对象，用于存储拍照后的图片
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        // 如果图片已存在,则删除
        try {
            if (outputImage.exists())
                outputImage.delete();
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, type)
    }

    /**
     * Opens a picker for any image type, using type as the request code. onActivityResult sends
     * the pick to handleImageOnKitkat, which reads data.data; the outputImage.jpg Uri set here is
     * not read back there. It is internal, so other classes in the module can call it.
     */
    internal fun choicePhoto(type: Int) {

        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        // 如果图片已存在,则删除
        if (outputImage.exists())
            outputImage.delete()
        try {
            outputImage.createNewFile();
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputImage);
        // 打开文件选择器
        val intent2 = Intent(Intent.ACTION_GET_CONTENT)
        intent2.type = "image/*" // 选择图片
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)//保存图像的Uri地址
        startActivityForResult(intent2, type)
    }

    /**
     * Each slot has a camera code and a picker code: business 1 and 2, business_F 5 and 6, front 3
     * and 4, front_F 7 and 8. All eight values are distinct, so each request code matches only one
     * branch in onActivityResult.
     */
    val BUSINESS_FROUNT = 0x01// 行驶证photo
    val BUSINESS_FROUNT_CHOICE = 0x02
    val BUSINESS_FROUNT_F = 0x05
    val BUSINESS_FROUNT_CHOICE_F = 0x06
    val IDCARD_FROUNT = 0x03
    val IDCARD_FROUNT_CHOICE = 0x04
    val IDCARD_FROUNT_F = 0x07
    val IDCARD_FROUNT_CHOICE_F = 0x08

    /**
     * Each of these four holds a slot's base64 image, and an empty string means the slot has not
     * been filled yet. The pair checks rely on length > 0.
     */
    private var id_front_base64 = ""
    private var id_front_f_base64 = ""
    private var id_business_base64 = ""
    private var id_business_f_base64 = ""
    /**
     * Any result other than RESULT_OK returns at once, so a cancelled camera or picker leaves the
     * photos and flags unchanged. A pair flag is set only by the second photo of its pair. For
     * example, BUSINESS_FROUNT arriving while id_business_f_base64 is empty leaves XSZ false. A
     * later BUSINESS_FROUNT_F then finds id_business_base64 filled and sets XSZ to true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode !== Activity.RESULT_OK) {
            return
        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            try {
                // The camera result is compressed with the bounds 1280 and 720. A null bitmap
                // shows a toast and returns, leaving this slot's earlier image in place.
                val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                saveBitmap(getContext(), bitmap)
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_front_f_base64.length > 0) {
                    YSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE_F)
        }

        if (requestCode == IDCARD_FROUNT_F) {
            try {
                val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id_f).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id_f).visibility = View.VISIBLE
                id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_front_base64.length > 0) {
                    YSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }


        if (requestCode == BUSINESS_FROUNT) {
            try {
                val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_business_photo).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_business_f_base64.length > 0) {
                    XSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }
        if (requestCode == BUSINESS_FROUNT_F) {
            try {
                val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                findViewById<ImageView>(R.id.iv_business_photo_f).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE
                id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_business_base64.length > 0) {
                    XSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }


    }

    /**
     * The tv_card_type text must contain "-": the part before it becomes carAppearance, and the
     * part after it, minus "米", becomes carLength. For example, "A-4.2米" gives "A" and "4.2",
     * while text without "-" makes get(1) throw. The image is sent as drivingPermitStr with type
     * "update".
     */
    private fun uploadDrive(idFrontBase64: String) {

        mTipDialog.show()
        var params = HashMap<String, String>()
        params.put("carNum", findViewById<TextView>(R.id.et_car_number).text.toString())
        params.put("carrierNum", App["carrierNum", ""])
        params.put("carBrandColor", findViewById<TextView>(R.id.tv_color).text.toString())
        params.put("carrierType", carrierType)

        params.put("carAppearance", findViewById<TextView>(R.id.tv_card_type).text.toString().split("-").get(0))
        params.put("carLength", findViewById<TextView>(R.id.tv_card_type).text.toString().split("-").get(1).replace("米", ""))
        params.put("drivingPermitStr", idFrontBase64)
        params.put("type", "update")
        var json = Gson().toJson(params)
        LogUtils.d(json)

        mTipDialog.show()
        json = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/drivingPermitLicense.action").params("requestData", json.replace(" ", ""))
                .execute(object : StringCallback() {
                    // Any successful reply first clears id_front_base64 and hides iv_front_id,
                    // whatever the code turns out to be.
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                        id_front_base64 = ""
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                // The value is discarded, but getString throws if "response" is
                                // absent. That jumps to the catch block and leaves XSZ unchanged.
                                JSONObject(decode).getString("response")

                                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                                XSZ = true

                            } else {
                                XSZ = false
                                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.INVISIBLE
                                id_business_base64 = ""
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
    }

    /**
     * Unlike uploadDrive, this takes carrierType from App rather than the field, and it sends the
     * key "tpye". The map is printed before transportationStr is added, so the printed output
     * leaves out the image.
     */
    private fun uploadtrivel(idFrontBase64: String) {
        mTipDialog.show()
        var params = HashMap<String, String>()
        params.put("carNum", findViewById<TextView>(R.id.et_car_number).text.toString())
        params.put("carrierNum", App["carrierNum", ""])
        params.put("carrierType", App["carrierType", ""])
        params.put("tpye", "update")
        println(params)
        params.put("transportationStr", idFrontBase64)
        var json = Gson().toJson(params)
        LogUtils.d(json)

        mTipDialog.show()
        json = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/carBcLicense.action").params("requestData", json.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            // Code "0000" sets YSZ and shows iv_front_id. Any other code clears
                            // id_front_base64 and sets YSZ to false.
                            if (JSONObject(decode).getString("code") == "0000") {
                                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                                YSZ = true

                            } else {
                                findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                                id_front_base64 = ""
                                YSZ = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })

    }


    fun saveBitmap(context: Context, mBitmap: Bitmap) {

    }

    /**
     * DocumentsContract needs API 19, hence the annotation. A null intent returns before anything
     * changes. Paths that cannot be resolved reach displayImage as null, which then does nothing.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        if (data == null) return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            // 如果是document类型的uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // Expects a media document id in the form "kind:number". For example, "image:42"
                // gives the query "_id=42" against external images.
                val id = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // For a downloads document, an id of "raw:/sdcard/a.jpg" yields the path
                // "/sdcard/a.jpg". A numeric id such as "15" is appended to the public_downloads
                // Uri and queried. Any other form leaves the path null.
                val downloadId = docId.toLongOrNull()
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4)
                } else if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice)
    }

    /**
     * Returns the DATA column of the first row, or null when the query returns no cursor or an
     * empty one. The cursor is closed whenever one was returned.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close();
        }
        return path
    }

    /**
     * Compresses the file with the same 1280 by 720 bounds as the camera branches, shows it in the
     * slot chosen by getView, and then stores its base64 in the matching field. The when accepts
     * both camera and picker codes for a slot, so each slot goes to the same field and pair check
     * either way.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片为空")
                return
            }
            saveBitmap(getContext(), bitmap)
            getView(type).setImageBitmap(bitmap)
            getView(type).visibility = View.VISIBLE
            when (type) {
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_front_f_base64.length > 0) {
                        YSZ = true
                    }
                }

                IDCARD_FROUNT_F, IDCARD_FROUNT_CHOICE_F -> {
                    id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_front_base64.length > 0) {
                        YSZ = true
                    }
                }

                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_business_f_base64.length > 0) {
                        XSZ = true
                    }
                }

                BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> {
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_business_base64.length > 0) {
                        XSZ = true
                    }
                }
            }
        }
    }

    /**
     * Both the camera code and the picker code of a slot map to the same ImageView. A code outside
     * the eight constants leaves the lateinit local unassigned, and the return then throws.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                imageView = findViewById<ImageView>(R.id.iv_front_id)
            }
            IDCARD_FROUNT_F, IDCARD_FROUNT_CHOICE_F -> {
                imageView = findViewById<ImageView>(R.id.iv_front_id_f)
            }
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                imageView = findViewById<ImageView>(R.id.iv_business_photo)
            }
            BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> {
                imageView = findViewById<ImageView>(R.id.iv_business_photo_f)
            }
        }
        return imageView
    }
}
