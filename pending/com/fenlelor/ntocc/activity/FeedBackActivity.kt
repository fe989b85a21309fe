/*
 * Runs a feedback screen where the user types a problem description and phone number and can
 * attach one photo, either taken with the camera or picked from the gallery. A chosen photo is
 * compressed within 1280x720 bounds, shown in the preview ImageView and kept as a base64 string in
 * id_front_base64, which later becomes the request's imagePath. On submit, the form is turned into
 * a map, serialized with Gson, encrypted with Des3Util and posted as requestData. The reply's
 * responseData is decrypted, and the screen closes only on code "0000". imageUri is shared state:
 * it must be set by takePhoto before onActivityResult reads it, so it is also saved and restored
 * across activity recreation.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.HashMap

import org.json.JSONObject

class FeedBackActivity : BaseActivity() {
    /**
     * Points at the file the camera writes into. It is assigned before each capture or pick intent
     * is launched and read back only for camera results.
     */
    private lateinit var imageUri: Uri
    /**
     * Stays empty until a photo is accepted, so a submission without a photo sends an empty
     * imagePath. Each newly accepted photo replaces the previous value.
     */
    var id_front_base64 = ""

    override fun initLayout(): Int {
        return R.layout.activity_feedback
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "意见反馈"
        findViewById<View>(R.id.top_back).setOnClickListener { finish() }
        // The permission request is posted 300 ms after init instead of running immediately.
        Handler().postDelayed({ checkPermission() }, 300)
        findViewById<View>(R.id.fl_front_id).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@FeedBackActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // Position 0 launches the camera and position 1 the gallery. Their request
                    // codes, 1 and 2, pick the matching branch in onActivityResult.
                    when (position) {
                        0 -> takePhoto(IDCARD_FROUNT)
                        1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                    }
                }.build().show()
        }

        findViewById<Button>(R.id.bt_login).setOnClickListener { v ->
            if (findViewById<EditText>(R.id.et_des).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "问题描述不能为空")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_des).text.toString().length < 10) {
                ToastUtil.ToastCenter(context, "问题描述必须大于10个字")
                return@setOnClickListener
            }
            // The dialog shown here is dismissed in both onSuccess and onError, so each request
            // outcome closes it.
            mTipDialog.show()
            val map: MutableMap<String, String> = HashMap()
            map["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            map["suggestionDescribe"] = findViewById<EditText>(R.id.et_des).text.toString()
            map["imagePath"] = id_front_base64
            val url: String
            // Only the extra value "0" selects the carrier endpoint with carrierNum. Any other
            // value, including a missing extra (null), selects the driver endpoint with driverNum.
            if (intent.getStringExtra("type") == "0") {
                url =
                    "https://203.0.113.10:9125/freight_app/assistsuggestioninfo/submitSuggestions.action"
                map["carrierNum"] = App.get("carrierNum", "")
            } else {
                url =
                    "https://203.0.113.10:9125/freight_app/assistsuggestioninfo/submitDriverSuggestions.action"
                map["driverNum"] = App.get("driverNum", "")
            }
            println(url)
            val request_data = Gson().toJson(map)
            LogUtils.d(request_data)
            val str = Des3Util.encode(request_data)
            // The encrypted payload has all spaces removed before it is sent as the single
            // requestData form field.
            OkGo.post<String>(url).params("requestData", str.replace(" ", "")).execute(object :
                StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    val rd: String
                    try {
                        // The body must be JSON whose responseData field holds encrypted text. A
                        // null response, malformed JSON, a failed decrypt or a missing code or msg
                        // field all reach the catch block and show the generic failure toast.
                        rd = JSONObject(response!!.body().toString()).getString("responseData")
                        val dResponseDataParams = Des3Util.decode(rd)
                        LogUtils.d("解密数据-----$dResponseDataParams")
                        // The screen finishes only on "0000". The server's msg is shown as a toast
                        // either way, so failures also show the server's message.
                        if (JSONObject(dResponseDataParams).getString("code") == "0000") {
                            finish()
                        }
                        ToastUtil.ToastCenter(
                            context,
                            JSONObject(dResponseDataParams).getString("msg")
                        )
                    } catch (e: java.lang.Exception) {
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
    }

    private fun checkPermission() {
        //有权限没有通过，需要申请
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both permissions are requested together whenever either one is missing, using
            // request code 0.
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                0
            )
        }
    }

    /**
     * Request code for camera captures; onActivityResult and displayImage compare against it.
     */
    val IDCARD_FROUNT = 1
    fun takePhoto(requestCode: Int) { // 创建File对象，用于存储拍照后的图片
        // A fixed file name is used, so each capture deletes and replaces the previous temp image.
        // A createNewFile failure is only printed, and the camera is launched anyway.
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
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /*------------选择A面照片--------------*/
    val IDCARD_FROUNT_CHOICE = 2

    /**
     * The picked image is located through the Uri returned in the result Intent (see
     * handleImageOnKitkat), not through the outputImage.jpg created here.
     */
    fun choicePhoto(type: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
            // ignored
        }
        imageUri = Uri.fromFile(outputImage)
        val picture = Intent("android.intent.action.GET_CONTENT")
        picture.type = "image/*"
        picture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(picture, type)
    }

    /**
     * Resolves a gallery Uri to a file path. For a media document, the id is the part after the
     * colon, so "image:42" becomes the selection "_id=42". For a downloads document, the whole
     * docId is parsed as a long and appended to the public downloads Uri. A plain content Uri is
     * queried directly. Any other case leaves the path null, so nothing is displayed, and a null
     * Intent (for example, a cancelled picker) returns at once.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, requestCode)
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when the query yields no
     * cursor or no rows, and the cursor is always closed when present.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check skips saving when no photo flow has started yet, since reading
        // an unset lateinit throws.
        if (::imageUri.isInitialized) {
            outState.putParcelable("imageUri", imageUri)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the camera target so a result that arrives after the activity is recreated can
        // still find the captured file.
        savedInstanceState.getParcelable<Uri>("imageUri")?.let { imageUri = it }
    }

    /**
     * The request code alone selects the branch: code 2 goes through path resolution and
     * displayImage, and code 1 reads the file behind imageUri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var file: File
        var bitmap: Bitmap? = null
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            try {
                if (imageUri != null) {
                    file = File(URI(imageUri.toString()))
                    val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
                    bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                }
                // When compression yields no bitmap, the method returns without touching the
                // preview or id_front_base64.
                if (bitmap == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null path is ignored silently, while an unreadable image shows a toast asking the user to
     * choose again. Only success updates the preview and id_front_base64.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            } else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
                when (type) {
                    IDCARD_FROUNT,
                    IDCARD_FROUNT_CHOICE -> id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }
        }
    }

    /**
     * Both request codes map to the single preview view. Any other type would leave the lateinit
     * unset and throw when it is returned, so callers pass only these two codes.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT,
            IDCARD_FROUNT_CHOICE -> imageView =
                findViewById(R.id.iv_front_id)
        }
        return imageView
    }
}
