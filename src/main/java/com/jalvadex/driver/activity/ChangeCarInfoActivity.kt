/*
 * Shows one vehicle's details, lets the carrier change the vehicle's status, and uploads two
 * permit photos, each step going through encrypted form posts. On init the activity reads a car
 * number and a type string from the intent, sets the status label from that type, and fetches the
 * vehicle record with getInfo to fill the number, color and appearance-length views. It then asks
 * for camera access after a short delay. An image taken by camera or picked from the gallery comes
 * back through onActivityResult, is compressed to a bitmap, shown, Base64-encoded and sent by
 * uploadDrive or uploadTravel, which set the XSZ and YSZ flags from the server's code. uploadData
 * reads the chosen status label, maps it to a server status and, for a "sys_lock" vehicle, first
 * requires both flags. Each request turns a map into JSON with Gson, encrypts it with
 * Des3Util.encode and unwraps responseData with Des3Util.decode, treating code "0000" as success.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.AlertDialog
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

import org.json.JSONObject

/**
 * Screen state lives in plain fields shared between the click handlers, the activity-result path
 * and the OkGo callbacks.
 */
class ChangeCarInfoActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_change_car
    }

    /**
     * The type extra chooses the status label. An empty type hides the status row and the submit
     * button and disables the label. "onPassage" also disables the label and hides submit, so only
     * the remaining types can change status from here.
     */
    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title).text = "车辆信息"
        var carNum = intent.getStringExtra("carNum")
        // Kept in the field because uploadData checks it again when submitting.
        type = intent.getStringExtra("type")
        getInfo(carNum, type)
        if (type == "waiting") {
            findViewById<TextView>(R.id.tv_card_status).text = "等单中"
        }
        if (type == "onPassage") {
            findViewById<TextView>(R.id.tv_card_status).text = "在途中"
        }
        if (type == "sys_lock") {
            findViewById<TextView>(R.id.tv_card_status).text = "资质到期"
        }
        if (type == "man_lock") {
            findViewById<TextView>(R.id.tv_card_status).text = "锁定"
        }
        if (type == "") {
            findViewById<LinearLayout>(R.id.ll_status).visibility = View.GONE
            findViewById<TextView>(R.id.tv_card_status).isEnabled = false
            findViewById<TextView>(R.id.tv_card_status).isClickable = false
            findViewById<Button>(R.id.bt_submit).visibility = View.GONE
        }
        // Delays checkPermission by 300 ms on a Handler created on the main thread, instead of
        // running it during setup.
        Handler().postDelayed(Runnable {
            checkPermission()
        }, 300)
        // Item 0 opens the camera and item 1 opens the gallery. The request code passed along
        // decides in onActivityResult that the business photo goes to uploadDrive, which drives
        // the XSZ flag.
        findViewById<FrameLayout>(R.id.fl_business_photo).setOnClickListener {
            AlertDialog.Builder(context)
                    .setItems(arrayOf("拍照", "相册")) { _, which ->
                        if (which == 0) takePhoto(BUSINESS_FROUNT) else choicePhoto(BUSINESS_FROUNT_CHOICE)
                    }
                    .show()
        }
        if (type == "onPassage") {
            findViewById<TextView>(R.id.tv_card_status).isEnabled = false
            findViewById<TextView>(R.id.tv_card_status).isClickable = false
            findViewById<Button>(R.id.bt_submit).visibility = View.GONE
        }
        // The picker only changes the label text. Nothing is sent until submit, where uploadData
        // maps the label back to a server status.
        findViewById<TextView>(R.id.tv_card_status).setOnClickListener {
            val statusItems = arrayOf("等单中", "锁定")
            AlertDialog.Builder(context)
                    .setItems(statusItems) { _, which ->
                        findViewById<TextView>(R.id.tv_card_status).text = statusItems[which]
                    }
                    .show()
        }
        // The ID frame uses the IDCARD codes, which lead to uploadTravel and the YSZ flag.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            AlertDialog.Builder(context)
                    .setItems(arrayOf("拍照", "相册")) { _, which ->
                        if (which == 0) takePhoto(IDCARD_FROUNT) else choicePhoto(IDCARD_FROUNT_CHOICE)
                    }
                    .show()
        }
        // carNum is the value read from the intent during init, captured by this listener.
        findViewById<Button>(R.id.bt_submit).setOnClickListener { uploadData(carNum) }
    }

    /**
     * XSZ is set only from uploadDrive's response and YSZ only from uploadTravel's. Both start
     * false, so a "sys_lock" vehicle cannot be submitted until both uploads have succeeded in this
     * activity instance.
     */
    var XSZ = false
    var YSZ = false

    /**
     * The label maps to a status, for example "锁定" becomes "man_lock" and "等单中" becomes "true". If
     * the label matches none of the four branches, status keeps its previous value, which starts
     * as "".
     */
    @Throws(Exception::class)
    private fun uploadData(carNum: String) {
        // A locked vehicle needs both permits uploaded before its status can change
        if (type == "sys_lock") {
            if (!YSZ) {
                ToastUtil.ToastShort(context, "请上传车辆运输证")
                return
            }
            if (!XSZ) {
                ToastUtil.ToastShort(context, "请上传车辆行驶证")
                return
            }
        }
        // Shown before the request. Both callbacks dismiss it inside a try block so that a dismiss
        // failure cannot stop the rest of the handler.
        mTipDialog.show()
        if (findViewById<TextView>(R.id.tv_card_status).text == "等单中") {
            status = "true"
        } else if (findViewById<TextView>(R.id.tv_card_status).text == "途中") {
            status = "true"
        } else if (findViewById<TextView>(R.id.tv_card_status).text == "锁定") {
            status = "man_lock"
        } else if (findViewById<TextView>(R.id.tv_card_status).text == "资质到期") {
            status = "sys_lock"
        }
        // The body is a three-key map serialized to JSON, encrypted, and stripped of every space
        // character before it is posted as the requestData parameter.
        var info = HashMap<String, String>()
        info.put("carNum", carNum)
        info.put("carrierNum", App.get("carrierNum", ""))
        info.put("status", status)
        val gson = Gson()
        val json = gson.toJson(info)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/modifyStatus.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The outer JSON holds an encrypted responseData string. Once decoded, its msg
                    // is toasted whatever the code is. Any parse or decode error is only printed,
                    // and the activity stays open.
                    val json = JSONObject(response!!.body().toString())
                    var jsonResponse = json.getString("responseData")
                    jsonResponse = Des3Util.decode(jsonResponse)
                    Logger.json(jsonResponse)
                    ToastUtil.ToastCenter(context, JSONObject(jsonResponse).getString("msg"))
                    // On "0000" the shared MeFragment.refreshData flag is set before the activity
                    // closes.
                    if (JSONObject(jsonResponse).getString("code") == "0000") {
                        MeFragment.refreshData = true
                        this@ChangeCarInfoActivity.finish()
                    }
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
                ToastUtil.ToastCenter(context, "连接超时")

            }
        })
    }

    /**
     * Replaced in init with the intent's type extra. Here it is a status string, unlike the Int
     * type parameter of displayImage.
     */
    var type = ""
    /**
     * Holds the last status mapped in uploadData and is sent as the status key.
     */
    var status = ""

    /**
     * Filled by getInfo and sent by uploadDrive. It stays "" if getInfo fails or its response is
     * not "0000".
     */
    var carrierType = ""
    /**
     * Posts carrierNum, carNum and type. On "0000" the response field is itself a JSON string, so
     * it is parsed a second time before the views are filled.
     */
    private fun getInfo(carNum: String, type: String) {
        mTipDialog.show()
        var info = HashMap<String, String>()
        info.put("carrierNum", App.get("carrierNum", ""))
        info.put("carNum", carNum)
        info.put("type", type)
        val gson = Gson()
        val json = gson.toJson(info)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/getCarList.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val json = JSONObject(response!!.body().toString())
                    var jsonResponse = json.getString("responseData")
                    jsonResponse = Des3Util.decode(jsonResponse)
                    Logger.json(jsonResponse)
                    ToastUtil.ToastCenter(context, JSONObject(jsonResponse).getString("msg"))
                    if (JSONObject(jsonResponse).getString("code") == "0000") {
                        var car_number = JSONObject(JSONObject(jsonResponse).getString("response"));
                        findViewById<TextView>(R.id.et_car_number).text = car_number.getString("carNum")
                        // A missing key makes getString throw, and the catch below handles it. An
                        // empty value falls back to "F".
                        if (car_number.getString("carrierType")!= null&&car_number.getString("carrierType")!= "") {
                            carrierType = car_number.getString("carrierType")
                        } else {
                            carrierType = "F"
                        }
                        findViewById<TextView>(R.id.tv_color).text = car_number.getString("carBrandColor")
                        // Builds the appearance-length label. For example, carAppearance "X" and
                        // carLength "9.6" show as "X-9.6米", which uploadDrive later splits back on
                        // "-".
                        findViewById<TextView>(R.id.tv_card_type).text = car_number.getString("carAppearance") + "-" + car_number.getString("carLength") + "米"
                    }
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
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }


    /**
     * If either camera or storage access is missing, this requests camera access with code 0.
     * Storage access is then requested from onRequestPermissionsResult with code 1, once camera
     * access is granted.
     */
    private fun checkPermission() {
        val hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        val hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * An empty result array, as when the request is interrupted, is ignored. The request codes
     * match the chain started in checkPermission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            // A denied camera permission closes the screen. A granted one leads straight to the
            // storage request if storage is still missing.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                val hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        if (requestCode == 1) {
            // A denied storage permission also closes the screen.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Codes 1 and 2 belong to the business frame and codes 3 and 4 to the ID frame. The odd codes
     * start the camera and the even codes start the gallery.
     */
    private val BUSINESS_FROUNT = 1
    private val BUSINESS_FROUNT_CHOICE = 2
    internal val IDCARD_FROUNT = 3
    internal val IDCARD_FROUNT_CHOICE = 4
    /**
     * Set by takePhoto or choicePhoto just before each launch. The camera branches of
     * onActivityResult read the captured file back through this URI.
     */
    private lateinit var imageUri: Uri
    private var id_front_base64 = ""
    private var id_business_base64 = ""

    /**
     * Recreates an empty tempImage.jpg at the root of external storage and asks the camera app,
     * through EXTRA_OUTPUT, to write the full image there. An IOException is only printed, and the
     * launch still goes ahead.
     */
    fun takePhoto(requestCode: Int) {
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
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Opens an image picker with GET_CONTENT. The picked image comes back as data.data and is
     * resolved by handleImageOnKitkat.
     */
    fun choicePhoto(requestCode: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(imageFile)
        val choiceIntent = Intent("android.intent.action.GET_CONTENT")
        choiceIntent.type = "image/*"
        choiceIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(choiceIntent, requestCode)
    }

    /**
     * Results that are not RESULT_OK, such as a cancel, are ignored. Gallery codes go through
     * handleImageOnKitkat and displayImage. Camera codes decode the file at imageUri right here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            var bitmap: Bitmap? = null
            try {
                if (::imageUri.isInitialized) {
                    val u = URI(imageUri.toString())
                    val f = File(u)
                    // Passes 1280 and 720 to BitmapUtils.compressBitmap. A null result returns
                    // without any upload.
                    bitmap = BitmapUtils.compressBitmap(f.path, 1280, 720)
                }
                if (bitmap == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                saveBitmap(context, bitmap)
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                // The ID-frame photo is sent as the transport permit, and uploadTravel's reply
                // sets YSZ.
                uploadTravel(id_front_base64)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }


        }

        if (requestCode == BUSINESS_FROUNT) {
            try {
                val u = URI(imageUri.toString())
                val f = File(u)
                val bitmap = BitmapUtils.compressBitmap(f.path, 1280, 720)
                if (bitmap == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_business_photo).setImageBitmap(bitmap)
                val base64bit = BitmapUtils.bitmapToBase64(bitmap)
                id_business_base64 = base64bit
                // The business-frame photo is sent as the driving permit, and uploadDrive's reply
                // sets XSZ.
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
     * Rebuilds the vehicle fields from the views that getInfo filled, and adds the Base64 image as
     * drivingPermitStr and "update" as type.
     */
    private fun uploadDrive(idFrontBase64: String?) {
        mTipDialog.show()
        var info = HashMap<String, String>()
        info.put("carNum", findViewById<TextView>(R.id.et_car_number).text.toString())
        info.put("carrierNum", App.get("carrierNum", ""))
        info.put("carBrandColor", findViewById<TextView>(R.id.tv_color).text.toString())
        info.put("carrierType", carrierType)
        info.put("carAppearance", findViewById<TextView>(R.id.tv_card_type).text.toString().split("-")[0])
        // Splits "X-9.6米" into appearance "X" and length "9.6". If the label holds no "-", split
        // returns a single element and index 1 throws.
        info.put("carLength", findViewById<TextView>(R.id.tv_card_type).text.toString().split("-")[1].replace("米", ""))
        info.put("drivingPermitStr", idFrontBase64!!)
        info.put("type", "update")
        val gson = Gson()
        val json = gson.toJson(info)
        LogUtils.d(json)
        mTipDialog.show()
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/drivingPermitLicense.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // On any success callback, before the body is parsed, the ID photo view is hidden
                // and its stored Base64 is cleared.
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                this@ChangeCarInfoActivity.id_front_base64 = ""
                try {
                    val json = JSONObject(response!!.body().toString())
                    var jsonResponse = json.getString("responseData")
                    jsonResponse = Des3Util.decode(jsonResponse)
                    Logger.json(jsonResponse)
                    ToastUtil.ToastCenter(context, JSONObject(jsonResponse).getString("msg"))
                    // Only "0000" sets XSZ and shows the business photo. Any other code clears the
                    // flag, hides the view and drops the Base64, so a "sys_lock" submit stays
                    // blocked.
                    if (JSONObject(jsonResponse).getString("code") == "0000") {
                        JSONObject(jsonResponse).getString("response")
                        findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                        XSZ = true
                    } else {
                        XSZ = false
                        findViewById<ImageView>(R.id.iv_business_photo).visibility = View.INVISIBLE
                        this@ChangeCarInfoActivity.id_business_base64 = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A network error only toasts and leaves XSZ at its previous value.
            override fun onError(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    /**
     * Unlike uploadDrive, carrierType here comes from App storage rather than the field filled by
     * getInfo. The image goes under transportationStr, and "update" goes under the key "tpye".
     */
    private fun uploadTravel(idFrontBase64: String?) {
        mTipDialog.show()
        val info = HashMap<String, String>()
        info.put("carNum", findViewById<TextView>(R.id.et_car_number).text.toString())
        info.put("carrierNum", App.get("carrierNum", ""))
        info.put("carrierType", App.get("carrierType", ""))
        info.put("tpye", "update")
        println(info)
        info.put("transportationStr", idFrontBase64!!)
        val gson = Gson()
        val json = gson.toJson(info)
        LogUtils.d(json)
        mTipDialog.show()
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/carBcLicense.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val json = JSONObject(response!!.body().toString())
                    var jsonResponse = json.getString("responseData")
                    jsonResponse = Des3Util.decode(jsonResponse)
                    Logger.json(jsonResponse)
                    ToastUtil.ToastCenter(context, JSONObject(jsonResponse).getString("msg"))
                    // "0000" shows the ID photo and sets YSZ. Any other code hides it, clears the
                    // Base64 and resets YSZ.
                    if (JSONObject(jsonResponse).getString("code") == "0000") {
                        findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                        YSZ = true
                    } else {
                        findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                        this@ChangeCarInfoActivity.id_front_base64 = ""
                        YSZ = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A network error leaves YSZ unchanged.
            override fun onError(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {

    }

    // Resolves the file path of an image picked from the gallery or a documents provider
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        // A result with no intent returns before any image is displayed.
        if (data == null) {
            return
        }
        val uri = data.data
        // For a media document the id is split on ":", so "image:1234" gives "1234", which becomes
        // an _ID selection on the external images table.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A downloads document id that does not parse as a Long, for example one that is
                // not numeric, leaves imagePath null.
                val numericId = docId.toLongOrNull()
                if (numericId != null) {
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId)
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if (uri!!.scheme != null) {
            if ("content".equals(uri.scheme!!, ignoreCase = true)) {
                imagePath = getImagePath(uri, null)
            }
        }
        displayImage(imagePath, requestCode)
    }

    /**
     * Queries all columns and reads the DATA column of the first row. Returns null if the cursor
     * is null, has no rows or lacks that column, and closes the cursor when one was returned.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (dataIndex >= 0) {
                    path = cursor.getString(dataIndex)
                }
            }
            cursor.close()
        }
        return path
    }

    /**
     * Here type is the request code. A null path does nothing and a null bitmap only toasts.
     * Otherwise the image is shown in the matching view and uploaded to the endpoint chosen by the
     * same code.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片为空")
                return
            }
            val context: Context = this.context
            saveBitmap(context, bitmap)
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE

            when (type) {
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_business_base64)
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadTravel(id_front_base64)
                }
            }
        }
    }

    /**
     * Maps a request code to its preview view. Any other code leaves the lateinit local
     * unassigned, and reading it throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_business_photo)
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_front_id)
        }
        return imageView
    }
}
