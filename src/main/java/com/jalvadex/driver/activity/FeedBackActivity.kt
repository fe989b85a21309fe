/*
 * Collects a written problem description, an optional phone number and one optional photo, then
 * sends them as encrypted feedback. init wires the controls: the photo area opens a sheet that
 * starts either the camera (takePhoto) or a gallery picker (choicePhoto), each with its own
 * request code. onActivityResult sends each result down its own path: gallery picks go through
 * handleImageOnKitkat, getImagePath and displayImage, while camera shots are read back from
 * imageUri. Both paths compress the image, show it in iv_front_id and store its Base64 in
 * id_front_base64. The submit handler then reads id_front_base64, and it stays empty if no photo
 * was set.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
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

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import org.json.JSONObject

class FeedBackActivity : BaseActivity() {
    /**
     * Holds the Base64 of the current photo. Each new photo replaces it, and it is sent as
     * imagePath even while still empty.
     */
    var id_front_base64 = ""
    /**
     * Set by takePhoto or choicePhoto before the other app starts. The camera branch of
     * onActivityResult reads the photo back from this URI, so it links the launch to the result.
     */
    private lateinit var imageUri: Uri
    /**
     * Request code for a camera capture. Gallery picks use the separate code below, which is how
     * onActivityResult tells the two apart.
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2

    override fun initLayout(): Int {
        return R.layout.activity_feedback
    }


    override fun init() {
        findViewById<TextView>(R.id.top_title).text="意见反馈"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }


        // The permission check runs 300 ms after init, not straight away.
        Handler().postDelayed({
            checkPermission()
        }, 300)
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object :
                    QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                    override fun onClick(
                        dialog: QMUIBottomSheet?,
                        itemView: View?,
                        position: Int,
                        tag: String?
                    ) {
                        dialog!!.dismiss()
                        when (position) {

                            // The position follows the order of addItem above: 0 is the first
                            // entry (camera) and 1 is the second (gallery).
                            0 -> {
                                takePhoto(IDCARD_FROUNT)
                            }
                            1 -> {
                                choicePhoto(IDCARD_FROUNT_CHOICE)
                            }

                        }

                    }
                })
                .build().show()
        }

        findViewById<Button>(R.id.bt_login).setOnClickListener {

            // The empty case is checked first so it gets its own message. After that, any text
            // shorter than 10 characters is rejected, so exactly 10 characters passes.
            if (findViewById<EditText>(R.id.et_des).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "问题描述不能为空")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_des).text.toString().length < 10) {
                ToastUtil.ToastCenter(context, "问题描述必须大于10个字")
                return@setOnClickListener
            }
            mTipDialog.show()
            val map = HashMap<String, String>()
            map["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            map["suggestionDescribe"] = findViewById<EditText>(R.id.et_des).text.toString()
            map["imagePath"] = id_front_base64
            var submitUrl = "";
            // Only the extra "0" picks the carrier endpoint and adds carrierNum. Any other value,
            // including a missing extra (null is not equal to "0"), picks the driver endpoint and
            // adds driverNum.
            if(intent.getStringExtra("type")=="0"){
                submitUrl = "https://203.0.113.10:3000/tax_carrier_app/assistsuggestioninfo/submitSuggestions.action"
                map["carrierNum"]=App.get("carrierNum","")
            }else{
                submitUrl = "https://203.0.113.10:3000/tax_carrier_app/assistsuggestioninfo/submitDriverSuggestions.action"
                map["driverNum"]=App.get("driverNum","")
            }
            println(submitUrl)

            val json = Gson().toJson(map)
            LogUtils.d(json)
            var data= Des3Util.encode(json)
            // The map is serialised to JSON and encoded with Des3Util. All spaces are stripped
            // from the encoded text before it is posted as the single requestData parameter.
            OkGo.post<String>(submitUrl).params("requestData", data.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var result = response.body().toString()
                            // The reply carries an encoded responseData field that is decoded
                            // before code and msg are read. If any step throws, for example a
                            // missing field, the generic failure toast is shown instead.
                            result = JSONObject(result).getString("responseData")
                            result = Des3Util.decode(result)
                            Logger.json(result)
                            // On code "0000" the screen finishes, but the server's msg is still
                            // shown as a toast in every parsed case, success or not.
                            if(JSONObject(result).getString("code")=="0000"){
                                finish()
                            }
                            ToastUtil.ToastCenter(context,JSONObject(result).getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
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
    }

    private fun checkPermission() {
        // If either permission is missing, both are requested together with request code 0.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                context, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 0
            )
        }
    }

    // 拍照然后设置照片
    internal fun takePhoto(requestCode: Int) {
        // Any old tempImage.jpg is deleted and an empty file is created in its place, so the
        // camera writes to a fresh file at a fixed path. An IOException here is only printed and
        // the capture still starts.
        val outputImage =
            File(Environment.getExternalStorageDirectory(), "tempImage.jpg")

        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The file URI is kept in imageUri because the result intent is not read for camera shots.
        // onActivityResult decodes this file instead.
        imageUri = Uri.fromFile(outputImage)
        // 启动相机程序
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    // 打开相册选取照片
    internal fun choicePhoto(requestCode: Int) {
        val outputImage =
            File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }

        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        // For gallery picks the result is taken from the returned intent's data, not from this
        // imageUri.
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        // A null result intent leaves the preview and id_front_base64 as they were.
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) { // 解析出数字格式的id
                // A media document id has a type prefix before a colon. For example, "image:42"
                // splits to ["image","42"], giving the selection "_id=42" against the external
                // images table.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            // 如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }

        displayImage(imagePath, requestCode)
    }

    /**
     * Returns the DATA column of the first row. It gives null when the query returns no cursor,
     * when there are no rows, or when that column is absent.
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


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从相册中选择照片
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            // imageUri may not be set when this result arrives, so it is rebuilt from the same
            // fixed path that takePhoto writes to.
            if (!::imageUri.isInitialized) {
                imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
            }
            try {
                val url = URI(imageUri.toString())
                val file: File = File(url)
                val cacheRoot = Environment.getExternalStorageDirectory()
                File(cacheRoot, "outputImage.jpg")
                val imagePath = file.path
                // The photo is compressed against a 1280 by 720 limit. A null bitmap returns
                // without a message and leaves the previous preview and Base64 in place.
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                val base64Str = BitmapUtils.bitmapToBase64(bitmap)
                id_front_base64 = base64Str
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    // 显示照片
    private fun displayImage(imagePath: String?, type: Int) {
        // A null path, which comes from an unresolved URI, is ignored without a message. A path
        // that fails to decode shows a toast instead.
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            getView(type).setImageBitmap(bitmap)
            getView(type).visibility = View.VISIBLE

            val base64Str = BitmapUtils.bitmapToBase64(bitmap)
            // 根据不同照片类型，同步不同base64格式
            when (type) {
                // Both request codes write to the same field, so the last photo taken or picked is
                // the one that gets submitted.
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_front_base64 = base64Str
                }
            }
        }
    }

    /**
     * Both request codes map to the same preview view, iv_front_id.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                imageView = findViewById(R.id.iv_front_id)
            }
        }
        return imageView
    }
}
