/*
 * Lets the user file a complaint against a waybill. An optional photo is taken with the camera or
 * picked from the gallery, downscaled, shown in a preview and kept as a Base64 string. A complaint
 * type is fetched from the server and chosen from a bottom sheet, then the description, type,
 * image and waybill number go out in one request. Both requests turn a map into JSON with Gson,
 * encode it through Des3Util, and accept a reply only after decoding its responseData field and
 * finding code "0000". The "carrier" extra picks which type list and which save endpoint are used,
 * and image results return through onActivityResult into compressBitmap and id_front_base64.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.ComplainTypeBean
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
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

import kotlin.math.ceil

import org.json.JSONObject

class JudgeActivity : BaseActivity() {
    /**
     * File Uri handed to the camera or gallery before launch. onActivityResult reads it back for
     * camera results, so it must be assigned by takePhoto before that branch runs; the
     * isInitialized check there covers the case where it never was.
     */
    private lateinit var imageUri: Uri
    /**
     * Base64 of the last image accepted into the preview, sent as imgStr. It stays an empty string
     * when no photo was chosen, and the submission goes out with that empty value.
     */
    var id_front_base64: String = ""
    /**
     * Request code for camera captures. Both this code and the gallery code lead to the same
     * preview and the same Base64 field.
     */
    val IDCARD_FROUNT = 1
    /**
     * Request code for gallery picks, routed through handleImageOnKitkat instead of the shared
     * file Uri.
     */
    val IDCARD_FROUNT_CHOICE = 2
    /**
     * Key of the chosen complaint type, set only by the type sheet. The submit handler sends
     * whatever is here, including the empty default.
     */
    var complainType: String = ""  // 投诉类型
    override fun initLayout(): Int {
        return R.layout.activity_judge
    }

    override fun init() {
        // Read again at each use below; this copy is only printed.
        var carrier = intent.getStringExtra("carrier")
        println(carrier)
        val topTitle = findViewById<TextView>(R.id.top_title)
        topTitle.text = "运单投诉"

        val head = findViewById<LinearLayout>(R.id.top_back)
        head.setOnClickListener { finish() }

        // Runs the permission request once, 300 ms after init, on the main thread's Handler.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        // The frame and the upload text open the same two-item sheet: position 0 launches the
        // camera, position 1 the gallery.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@JudgeActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
                        dialog!!.dismiss()
                        when (position) {
                            0 -> takePhoto(IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                        }
                    }
                })
                .build().show()
        }

        // Same sheet and same request codes as the photo frame above, so either control replaces
        // the same image.
        findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@JudgeActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
                        dialog!!.dismiss()
                        when (position) {
                            0 -> takePhoto(IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                        }
                    }
                })
                .build().show()
        }

        // 获取投诉类型
        findViewById<RelativeLayout>(R.id.rl_type).setOnClickListener {
            // The loading dialog is dismissed in both onSuccess and onError, so every finished
            // request closes it.
            mTipDialog.show()
            val requestMap = HashMap<String, String>()
            // Only the exact value "driver" selects the driver type list; any other value,
            // including a missing extra, selects the carrier list.
            if(intent.getStringExtra("carrier") == "driver"){
                requestMap["type"] = "driver_complain_type"
            }else{
                requestMap["type"] = "carrier_complain_type"
            }
            val requestData = Gson().toJson(requestMap)
            LogUtils.d(requestData)
            // The encoded string has its spaces stripped before it is posted as the single
            // requestData form parameter.
            val des3 = Des3Util.encode(requestData)
            val post = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/getComplainType.action")
                .params("requestData", des3.replace(" ", ""))
            post.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        // A missing body, a missing responseData field, a decode failure or
                        // malformed JSON all throw here and end in the "request failed" toast
                        // below.
                        val data = response!!.body().toString()
                        val json = JSONObject(data)
                        val responseData = json.getString("responseData")
                        val responseData1 = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + responseData1)
                        val jsonObject = JSONObject(responseData1)
                        // "0000" means success; any other code shows the server's msg field
                        // instead.
                        if (jsonObject.getString("code") == "0000") {
                            val complainTypeBean = Gson().fromJson(responseData1, ComplainTypeBean::class.java)
                            val response = complainTypeBean.response
                            // Items are added in list order, so a sheet position indexes the
                            // response list directly. For example, tapping the third item stores
                            // response[2].key and shows response[2].value.
                            QMUIBottomSheet.BottomListSheetBuilder(getContext())
                                .apply {
                                    for (i in response){
                                        addItem(i.value)
                                    }
                                }
                                .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                                override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
                                    dialog!!.dismiss()
                                    complainType = response[position].key
                                    findViewById<TextView>(R.id.tv_type).text = response[position].value
                                }
                            }).build().show()
                        } else {
                            ToastUtil.ToastCenter(getContext(), JSONObject(responseData1).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                // Called for network or HTTP failures, where no body is decoded.
                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }
            })
        }

        // 投诉
        findViewById<Button>(R.id.bt_judge).setOnClickListener {
            val et = findViewById<EditText>(R.id.et_des)
            // Only a fully empty description blocks submission; text made only of spaces still
            // passes.
            if (et.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "请填写投诉内容")
                return@setOnClickListener
            }
            mTipDialog.show()
            var url = ""
            val requestMap = HashMap<String, String>()
            // The waybill number comes from the launching Intent.
            requestMap["waybillNum"] = intent.getStringExtra("waybillNum")
            requestMap["complainType"] = complainType
            requestMap["complainDescribe"] = et.text.toString()
            requestMap["imgStr"] = id_front_base64
            // Same "driver" test as the type request, choosing between the driver save endpoint
            // and the general one.
            if(intent.getStringExtra("carrier") == "driver"){
                url = "https://203.0.113.10:9125/freight_app/assistcomplaininfo/driverSaveComplain.action"
            }else{
                url = "https://203.0.113.10:9125/freight_app/assistcomplaininfo/save.action"
            }
            val requestData = Gson().toJson(requestMap)
            LogUtils.d(requestData)
            val des3 = Des3Util.encode(requestData)
            val post = OkGo.post<String>(url)
                .params("requestData", des3.replace(" ", ""))
            post.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val data = response!!.body().toString()
                        val json = JSONObject(data)
                        val responseData = json.getString("responseData")
                        val responseData1 = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + responseData1)
                        val jsonObject = JSONObject(responseData1)
                        if (jsonObject.getString("code") == "0000") {
                            // The activity is closed only on a success code; on failure it stays
                            // open so the user can edit and resubmit.
                            finish()
                            ToastUtil.ToastCenter(getContext(), "提交成功")
                        } else {
                            ToastUtil.ToastCenter(getContext(), JSONObject(responseData1).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }
            })
        }
    }

    /**
     * Asks for camera and storage together whenever either one is missing, with request code 0.
     * Nothing here waits on the answer; the photo actions can be launched regardless.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED  // 动态申请相机以及存储权限
        ) {
            ActivityCompat.requestPermissions(
                getContext(),
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                0
            )
        }
    }

    fun takePhoto(requestCode: Int) {
        // 创建File对象，用于存储拍照后的图片
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            // Deleting and recreating gives an empty file each time, so an image from an earlier
            // capture is not read back if the camera writes nothing.
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Kept in the field so onActivityResult can locate the same file after the camera writes
        // its output there.
        imageUri = Uri.fromFile(outputImage);
        //创建隐式intent,启动系统相机
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 打开系统图库
     * @param requestCode Int
     */
    fun choicePhoto(requestCode: Int) {
        //将图片文件放到SD卡根目录中
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        // The file is recreated and its Uri stored, but the gallery result is read from the
        // returned Intent's Uri, not from this file.
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputImage)

        //启动系统图库
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 4.4以上的图片选取
     * @param data Intent?
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        // Turns the picked Uri into a filesystem path, then hands it to displayImage. Document
        // Uris are resolved by authority; plain content Uris are queried directly.
        var imagePath: String? = null
        val uri: Uri?
        if (data == null) {
            return
        }
        // A result Intent without a Uri throws here instead of returning quietly.
        uri = data.data ?: throw NullPointerException()
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            //如果是document类型的Uri，则通过documentId处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == (uri.authority)) {
                //解析出数字格式的id
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == (uri.authority)) {
                // A numeric download id is appended to the public downloads Uri and queried; an id
                // such as "raw:/storage/a.jpg" already holds the path, which substring(4) yields
                // as "/storage/a.jpg".
                val numericId = docId.toLongOrNull()
                if (numericId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        numericId
                    )
                    imagePath = getImagePath(contentUri, null)
                } else if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4)
                }
            }
        } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
            //如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        // A path that could not be resolved arrives here as null, and displayImage then does
        // nothing.
        displayImage(imagePath, requestCode)
    }

    /**
     * 获取图片的真实路径
     * @param uri Uri
     * @param selec String
     * @return String?
     */
    private fun getImagePath(uri: Uri, selec: String?): String? {
        // Returns the DATA column of the first row, or null when the query returns no cursor, no
        // rows or no such column. The cursor is closed whenever one was returned.
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selec, null, null)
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
        // Cancelled or failed results leave the preview and the Base64 field unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Gallery results carry their own Uri, handled separately from the camera file.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            var b: Bitmap? = null
            try {
                // Falls back to the same tempImage.jpg path that takePhoto writes, so the camera
                // output can still be found.
                if (!::imageUri.isInitialized) imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
                // File(URI) needs a file-scheme Uri, which Uri.fromFile produced in takePhoto.
                val uri = URI(imageUri.toString())
                var path = File(uri)
                val p = path.path
                b = compressBitmap(p)
                // An empty or undecodable capture ends here silently, while the gallery path shows
                // a toast instead.
                if (b == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(b)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                //将图片转换为base64编码
                id_front_base64 = BitmapUtils.bitmapToBase64(b)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing for a null path, and keeps the old preview and Base64 when decoding fails.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = compressBitmap(imagePath)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
                //将图片转换为base64编码
                when (type) {
                    // Both request codes write the same field, so the newest image from either
                    // source replaces the previous one.
                    IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }
        }
    }

    /**
     * 根据所获取图片的类型选择对应的ImageView
     * @param type Int
     * @return ImageView
     */
    private fun getView(type: Int): ImageView {
        // Only the two image request codes map to a view; any other code throws.
        val imageView: ImageView? = when (type) {
            IDCARD_FROUNT_CHOICE, IDCARD_FROUNT -> findViewById<ImageView>(R.id.iv_front_id)
            else -> null
        }
        return imageView ?: throw UninitializedPropertyAccessException("lateinit property imageView has not been initialized")
    }

    /**
     * 根据地址压缩图片
     * @param pathName String
     * @return Bitmap?
     */
    private fun compressBitmap(pathName: String): Bitmap? {
        // Targets a 1280x720 box. The first decode reads only the dimensions, and the second
        // decodes with a sample size equal to the larger of the two rounded-up ratios.
        val REQUIRED_WIDTH = 1280
        val REQUIRED_HEIGHT = 720
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        // For a missing or undecodable file the sizes come back as -1, both ratios become 0, the
        // sample size stays 1, and the final decode returns null.
        BitmapFactory.decodeFile(pathName, opts)
        val imgWidth = opts.outWidth.toFloat()
        val imgHeight = opts.outHeight.toFloat()
        // Example: a 4000x3000 image gives ceil(3.125)=4 and ceil(4.17)=5, so the sample size is
        // 5. The decoder may round this down to a power of two, which here is 4.
        var widthRatio = ceil((imgWidth / REQUIRED_WIDTH)).toInt()
        var heightRatio = ceil((imgHeight / REQUIRED_HEIGHT)).toInt()
        //设置压缩比
        opts.inSampleSize = 1
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio
            } else {
                opts.inSampleSize = heightRatio
            }
        }
        opts.inJustDecodeBounds = false
        // The second decode returns a downscaled Bitmap, or null when the file cannot be decoded.
        return BitmapFactory.decodeFile(pathName, opts)
    }
}
