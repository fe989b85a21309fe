/*
 * Collects a vehicle's details and document photos for a carrier, then sends them to a server.
 * init reads carrierType and schedules a permission check, and takePhoto and choicePhoto start the
 * camera or a content picker with one of ten request codes. onActivityResult routes each result by
 * its code: camera codes load the image path from CameraActivity.getResult, and choice codes go
 * through handleImageOnKitkat, getImagePath, displayImage and compressBitmap. Either path shows
 * the bitmap in an ImageView and stores it as base64 in the field for that slot. The three upload
 * methods read those strings and the form views, send Des3Util-encoded JSON through OkGo, and
 * reset some of the same fields based on the reply.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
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
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * The request-code constants, the base64 fields and the layout views are the state shared by the
 * camera, picker and upload paths.
 */
class AddCarCompanyActivity : BaseActivity() {

    /**
     * Each document slot has a camera code and a choice code, and all ten values are distinct, so
     * the branches in onActivityResult never overlap. displayImage and getView fold each pair
     * together, so IDCARD_FROUNT (3) and IDCARD_FROUNT_CHOICE (4) both go to iv_front_id and
     * id_front_base64.
     */
    private val BUSINESS_FROUNT = 0x01
    private val BUSINESS_FROUNT_CHOICE = 0x02
    private val BUSINESS_FROUNT_F = 0x07
    private val BUSINESS_FROUNT_CHOICE_F = 0x08
    private val IDCARD_FROUNT = 0x03
    private val IDCARD_FROUNT_CHOICE = 0x04
    private val IDCARD_FROUNT_F = 0x09
    private val IDCARD_FROUNT_CHOICE_F = 0x0A
    private val IDCARD_BACK = 0x05
    private val IDCARD_BACK_CHOICE = 0x06
    private var colorKey = ""
    /**
     * Set once from the launching intent in init and copied into every upload request.
     */
    var carrierType = ""
    /**
     * Each string stays empty until an image for its slot decodes. uploadDrive, uploadTravel and
     * uploadOn can reset id_front_base64 or id_back_base64 to empty again.
     */
    private var id_business_base64: String = ""
    private var id_business_f_base64: String = ""
    private var id_front_base64: String = ""
    private var id_front_f_base64: String = ""
    private var id_back_base64: String = ""
    /**
     * Assigned by takePhoto and choicePhoto just before they start another activity; reading it
     * before either call throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri

    override fun initLayout(): Int {
        return R.layout.activity_add_car_company
    }

    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.top_title).text = "添加车辆"
        // The `!!` throws a NullPointerException if the activity is started without a carrierType
        // extra.
        carrierType = intent.getStringExtra("carrierType")!!

        // The no-argument Handler posts to the current thread's looper, so the permission check
        // runs 300 ms after init returns rather than inside it.
        Handler().postDelayed({
            checkPermission()
        }, 300)
    }

    /**
     * If either the camera or the storage permission is missing, only the camera permission is
     * requested here, under request code 0. The storage request follows from
     * onRequestPermissionsResult after the camera permission is granted.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                getContext(), arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * CarSizeActivity's shared static fields are read each time this screen comes back to the
     * front. The label is written as "type-size", which uploadDrive later splits on '-'; the label
     * is left unchanged while either value is empty.
     */
    override fun onRestart() {
        super.onRestart()
        if (CarSizeActivity.carTypeName != "" && CarSizeActivity.carSize != "") {
            findViewById<TextView>(R.id.tv_car_type).text =
                CarSizeActivity.carTypeName + "-" + CarSizeActivity.carSize
        }
        println(CarSizeActivity.carSize)
        println(CarSizeActivity.carTypeName)
        println("carTypeCode" + CarSizeActivity.carTypeCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request delivers an empty array; returning here keeps grantResults[0] below
        // from going out of bounds.
        if (grantResults.isEmpty()) return
        // Code 0 is the camera request. A denial shows a toast and closes the screen, and a grant
        // moves on to the storage request under code 1 if storage is still missing.
        if (requestCode == 0) {

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                finish()
            } else {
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
        // Code 1 is the storage request; a denial also closes the screen.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * The same fixed file in the root of external storage is deleted and recreated on every call,
     * so each capture overwrites the last. Its file URI is passed as EXTRA_OUTPUT for the camera
     * to write into. An IOException is only printed, and the camera is still started.
     */
    private fun takePhoto(requestCode: Int) {
        //创建File对象，用于存储拍照后的图片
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

        //启动相机程序
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Opens a picker for any image type under the given request code. The chosen item comes back
     * as the result intent's data URI, which handleImageOnKitkat resolves. A separate fixed file
     * is reset first, and its URI becomes imageUri.
     */
    private fun choicePhoto(requestCode: Int) {
        // 将文件存储指定位置
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")

        // 判断此文件是否已存在
        // 如果已存在，则删除以前的数据
        if (imageFile.exists()) {
            imageFile.delete()
        }
        // A failure to create the file is swallowed, and the picker still opens.
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {

        }

        // 获取文件的Uri
        imageUri = Uri.fromFile(imageFile)
        // 跳转到打开相册的界面
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }


    /**
     * All codes are tested in turn within one call, and each result matches at most one branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns before any branch runs, so the views and base64
        // fields keep their previous values.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        /**
         * 营业执照人像面
         */
        if (requestCode == BUSINESS_FROUNT) {
            try {
                // BitmapUtils scales the image with the bounds 1280 and 720. A null bitmap shows a
                // toast and returns, leaving id_business_base64 as it was. Only URISyntaxException
                // is caught; any other exception from these calls propagates.
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                //显示图片
                findViewById<ImageView>(R.id.iv_business_photo).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        /**
         * 营业执照人像面 选择图片
         */
        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }

        /**
         * 道路运输许可证
         */
        if (requestCode == BUSINESS_FROUNT_F) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }

                //显示图片
                findViewById<ImageView>(R.id.iv_business_photo_f).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE
                id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        /**
         * 道路运输证 选择图片
         */
        if (requestCode == BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }


        /**
         * 身份证正面
         */
        if (requestCode == IDCARD_FROUNT) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                //显示图片
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                // The identity and permit-copy branches also pass the bitmap to saveBitmap, which
                // the two business branches do not.
                saveBitmap(getContext(), bitmap)
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        /**
         * 身份证正面 选择图片
         */
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        /**
         * 运输证副本正面
         */
        if (requestCode == IDCARD_FROUNT_F) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                //显示图片
                findViewById<ImageView>(R.id.iv_front_id_f).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id_f).visibility = View.VISIBLE
                saveBitmap(getContext(), bitmap)
                id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        /**
         * 运输证副本正面 选择图片
         */
        if (requestCode == IDCARD_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE_F)
        }

        /**
         * 身份证反面
         */
        if (requestCode == IDCARD_BACK) {
            try {
                val path = CameraActivity.getResult(data)


                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                //显示图片
                findViewById<ImageView>(R.id.iv_back_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE
                saveBitmap(getContext(), bitmap)
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        /**
         * 身份证反面 选择图片
         */
        if (requestCode == IDCARD_BACK_CHOICE) {
            handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }
    }

    /**
     * 上传 车辆行驶证 到数据库
     */
    private fun uploadDrive(idFrontBase64: String?) {
        // The car number, carrier number from App storage, colour label, car type label and the
        // given image string are packed into a map marked with type "add". The dialog is shown
        // again just before the request is sent.
        mTipDialog.show()

        val params = HashMap<String, String>()
        params["carNum"] = findViewById<EditText>(R.id.et_car_number).text.toString()
        params["carrierNum"] = App.get("carrierNum", "")
        params["carBrandColor"] =findViewById<TextView>(R.id.tv_color).text.toString()
        params["carrierType"] = carrierType
        // The tv_car_type label must contain '-', or index 1 in the next line throws. For "X-4.2米"
        // carAppearance is "X" and carLength is "4.2", because the unit character is removed.
        params["carAppearance"] = findViewById<TextView>(R.id.tv_car_type).text.toString().split("-")[0]
        params["carLength"] = findViewById<TextView>(R.id.tv_car_type).text.toString().split("-")[1].replace("米", "")
        // Callers must pass a non-null string, or the `!!` throws.
        params["drivingPermitStr"] = idFrontBase64!!
        params["type"] = "add"
        // carOwner becomes "self" only when the ownership label equals the fixed text exactly, and
        // "other" for any other text. An exception falls back to an empty value.
        try {
            params["carOwner"] =
                if (findViewById<TextView>(R.id.tv_car_belong).text.toString()
                    == "本企业"
                ) "self" else "other"
        } catch (e: Exception) {
            params["carOwner"] = ""
        }

        // Gson writes the map as a flat JSON object. Des3Util encodes it and spaces are removed
        // before it is sent as the single form field requestData.
        val gson = Gson()
        val data = gson.toJson(params)

        LogUtils.d(data)
        mTipDialog.show()
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/drivingPermitLicense.action")
            .params("requestData", Des3Util.encode(data).replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // This upload hides iv_front_id and clears id_front_base64 on every reply,
                    // before the body is parsed and whatever code it holds.
                    findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                    this@AddCarCompanyActivity.id_front_base64 = ""

                    try {
                        // The reply body is a JSON object whose responseData is Des3Util-encoded
                        // JSON holding msg and code. Any parse or decode failure is printed, and
                        // no toast is shown.
                        val resultSRC = JSONObject(response.body().toString()).getString("responseData")
                        val result = Des3Util.decode(resultSRC)

                        Logger.json(result)
                        val msg = JSONObject(result).getString("msg")
                        ToastUtil.ToastCenter(getContext(), msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Every transport failure shows the same timeout toast and leaves the views and
                // base64 fields unchanged.
                override fun onError(response: Response<String>) {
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
     * 上传 车辆 道路运输证 到数据库
     */
    private fun uploadTravel(idFrontBase64: String?) {
        // Like uploadDrive, but it sends only the car number, carrier fields, owner and the image
        // under transportationStr to a separate endpoint.
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carNum"] = findViewById<EditText>(R.id.et_car_number).text.toString()
        params["carrierNum"] = App.get("carrierNum", "")
        params["carrierType"] = carrierType
        params["transportationStr"] = idFrontBase64!!
        try {
            params["carOwner"] =
                if (findViewById<TextView>(R.id.tv_car_belong).text.toString()
                    == "本企业"
                ) "self" else "other"
        } catch (e: Exception) {
            params["carOwner"] = ""
        }

        val gson = Gson()
        val data = gson.toJson(params)
        LogUtils.d(data)
        mTipDialog.show()
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/carBcLicense.action")
            .params("requestData", Des3Util.encode(data).replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val resultSRC = JSONObject(response.body().toString()).getString("responseData")
                        val result = Des3Util.decode(resultSRC)
                        Logger.json(result)
                        val msg = JSONObject(result).getString("msg")
                        ToastUtil.ToastCenter(getContext(), msg)
                        // Only code "0000" keeps iv_front_id visible; any other code hides it and
                        // clears id_front_base64 so the slot must be filled again.
                        if (JSONObject(result).getString("code") == "0000") {
                            findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                            this@AddCarCompanyActivity.id_front_base64 = ""
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>) {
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
     * 上传 车辆  挂靠协议 到数据库
     */
    private fun uploadOn(idFrontBase64: String?) {
        // Like uploadTravel, but the image goes under agreementStr, and the reply code controls
        // iv_back_id and id_back_base64 instead.
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carNum"] = findViewById<EditText>(R.id.et_car_number).text.toString()
        params["carrierNum"] = App.get("carrierNum", "")
        params["carrierType"] = carrierType
        params["agreementStr"] = idFrontBase64!!
        try {
            params["carOwner"] =
                if (findViewById<TextView>(R.id.tv_car_belong).text.toString()
                    == "本企业"
                ) "self" else "other"
        } catch (e: Exception) {
            params["carOwner"] = ""
        }

        val gson = Gson()
        val data = gson.toJson(params)
        LogUtils.d(data)
        mTipDialog.show()
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/carAffiliationAgreement.action")
            .params("requestData", Des3Util.encode(data).replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val resultSRC = JSONObject(response.body().toString()).getString("responseData")
                        val result = Des3Util.decode(resultSRC)
                        Logger.json(result)

                        val msg = JSONObject(result).getString("msg")
                        ToastUtil.ToastCenter(getContext(), msg)
                        if (JSONObject(result).getString("code") == "0000") {
                            findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_back_id).visibility = View.INVISIBLE
                            this@AddCarCompanyActivity.id_back_base64 = ""
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
        // Currently a no-op.
    }

    /**
     * Resolves a picked image's URI to a file path, then hands it to displayImage with the choice
     * code. A null intent returns at once. URIs that match none of the branches leave imagePath
     * null, and displayImage then does nothing.
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data

        // 判断 uri 是不是 document 类型的 uri
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            // 如果是document 类型的 uri，则通过 document id 处理

            val docId = DocumentsContract.getDocumentId(uri)
            // For the media documents provider, docId has the form "image:42". The part after ':'
            // becomes the selection "_id=42", which is queried against external images.
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A docId with no ':' has no element at index 1, and this line throws.
                val id = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的图片 id
                val selection = MediaStore.Images.Media._ID + "=" + id
                //通过获取到的图片 id 来得到真实路径
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A "raw:" download id already carries the file path after the prefix.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.removePrefix("raw:")
                } else {
                    // A non-numeric download id gives null, so no query runs and imagePath stays
                    // null.
                    val numericId = docId.toLongOrNull()
                    if (numericId != null) {
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId)
                        imagePath = getImagePath(contentUri, null)
                    }
                }
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            // 如果是 content 型的 uri，则通过普通方式处理
            imagePath = getImagePath(uri, null)
        }
        //根据上面获得的图片真实路径来展示图片
        displayImage(imagePath, requestCode)
    }

    /**
     * Returns the DATA column of the first row. It returns null when the cursor is null, has no
     * rows or lacks that column (index -1). The cursor is closed whenever the query returns one.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过 Uri 和 selection 来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * A null path returns silently. A decode exception shows a toast and returns before any view
     * or field changes. In the calls shown, only handleImageOnKitkat calls this, and only with
     * choice codes, but the when below also accepts the matching camera codes.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {

            var bitmap: Bitmap? = null
            try {
                bitmap = compressBitmap(imagePath)
            } catch (e: Exception) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }
            saveBitmap(getContext(), bitmap!!)

            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                getView(type).setImageBitmap(bitmap)
                getView(type).visibility = View.VISIBLE

                // The when has no else branch, so a code outside the ten constants changes no
                // field.
                when (type) {
                    BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                    BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                    IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                    IDCARD_FROUNT_F, IDCARD_FROUNT_CHOICE_F -> id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                    IDCARD_BACK, IDCARD_BACK_CHOICE -> id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                }
            }
        }
    }

    /**
     * Maps both codes of a pair to the slot's ImageView. For any other code, imageView is never
     * assigned, and the return throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_business_photo)
            BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> imageView = findViewById<ImageView>(R.id.iv_business_photo_f)
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_front_id)
            IDCARD_FROUNT_F, IDCARD_FROUNT_CHOICE_F -> imageView = findViewById<ImageView>(R.id.iv_front_id_f)
            IDCARD_BACK, IDCARD_BACK_CHOICE -> imageView = findViewById<ImageView>(R.id.iv_back_id)
        }
        return imageView
    }

    /**
     * Decodes the file in two passes, so a large photo is never loaded at full size.
     */
    private fun compressBitmap(pathName: String): Bitmap {
        val opts = BitmapFactory.Options()
        // In this first pass only outWidth and outHeight are filled in; no pixels are decoded.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, opts)
        val imgWidth = opts.outWidth.toFloat()
        val imgHeight = opts.outHeight.toFloat()
        // Each ratio is rounded up, and the larger one becomes the sample size. For 4000x3000,
        // 4000/1280 = 3.125 gives 4 and 3000/720 ≈ 4.17 gives 5, so inSampleSize is 5. An image of
        // 1000x600 gets ratios of 1 and keeps a sample size of 1.
        var widthRatio = Math.ceil((imgWidth / 1280).toDouble()).toInt()
        var heightRatio = Math.ceil((imgHeight / 720).toDouble()).toInt()
        opts.inSampleSize = 1
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio
            } else {
                opts.inSampleSize = heightRatio
            }
        }
        // Bounds-only mode must be switched off, or the second decode would again return
        // dimensions with no bitmap.
        opts.inJustDecodeBounds = false

        return BitmapFactory.decodeFile(pathName, opts)
    }


}
