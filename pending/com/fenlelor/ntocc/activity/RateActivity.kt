/*
 * Lets the user rate a waybill with an overall star score, a star score per rating type, a written
 * comment and an optional photo, then submits it. init wires the views and chains the setup: a
 * delayed permission check, then getRateType, which fetches the rating types and inflates one row
 * per type into ll_item. The photo comes from the camera or the gallery through
 * startActivityForResult. onActivityResult turns the result into a compressed bitmap and stores it
 * as Base64 in id_front_base64. The submit handler reads the rows in the same order as typeList,
 * builds a JSON request, encodes it with Des3Util and posts it. Both server calls decode the reply
 * and treat code "0000" as success.
 */
package com.fenlelor.ntocc.activity

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.RateDataBean
import com.fenlelor.ntocc.bean.RateTypeBean
import com.fenlelor.ntocc.fragment.main.OrderDetailFragment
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
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class RateActivity : BaseActivity() {
    /**
     * File URI of the temporary image that the camera writes into; set by takePhoto and
     * choicePhoto and read back in onActivityResult.
     */
    private lateinit var imageUri: Uri

    override fun initLayout(): Int {
        return R.layout.activity_rate
    }

    /**
     * Rating types loaded by getRateType, after its first entry has been removed. Entry i matches
     * child i of ll_item, and the submit loop depends on that pairing. If it is still null when
     * submit is pressed, the !! throws and the outer catch shows the failure toast.
     */
    var typeList: ArrayList<RateTypeBean.ResponseBean>? = null
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "评价"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // The permission check runs 300 ms after init rather than during it.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        findViewById<TextView>(R.id.tv_start).text = intent.getStringExtra("start")
        findViewById<TextView>(R.id.tv_end).text = intent.getStringExtra("end")
        findViewById<TextView>(R.id.tv_money).text = intent.getStringExtra("money")

        // The photo area opens a bottom sheet. Position 0 takes a new photo and position 1 picks
        // one from the gallery; each passes its own request code so onActivityResult can tell the
        // results apart.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> takePhoto(IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                        }
                    }
                    .build().show()
        }


        // Maps the half-star rating to a text label in pairs: 0.5 and 1.0 share one label, 1.5 and
        // 2.0 the next, and so on. Any value not listed, such as 4.5 or 5.0, falls to the else
        // branch.
        findViewById<AppCompatRatingBar>(R.id.rt_all).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            when (rating) {
                0.5f, 1.0f -> {
                    findViewById<TextView>(R.id.tv_des).text = "非常差"
                }
                1.5f, 2.0f -> {
                    findViewById<TextView>(R.id.tv_des).text = "差"
                }
                2.5f, 3.0f -> {
                    findViewById<TextView>(R.id.tv_des).text = "一般"
                }
                3.5f, 4.0f -> {
                    findViewById<TextView>(R.id.tv_des).text = "好"
                }
                else -> {
                    findViewById<TextView>(R.id.tv_des).text = "非常好"
                }
            }

        }

        // Submission stops with a toast at the first failed check: an empty comment first, then a
        // missing waybillNum extra. Any exception thrown while the request is built is caught at
        // the bottom and shown as a generic failure toast.
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            try {
                if (findViewById<EditText>(R.id.et_rate).text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "评语不能为空")
                    return@setOnClickListener
                }

                val waybillNum = intent.getStringExtra("waybillNum")

                if (waybillNum == null) {
                    ToastUtil.ToastCenter(context, "运单号为空")
                    return@setOnClickListener
                }

                val requestData = HashMap<String, String>()

                requestData["waybillNum"] = waybillNum
                requestData["describe"] = findViewById<EditText>(R.id.et_rate).text.toString()

                // Holds the Base64 of the last decoded photo, or its initial value if no photo has
                // been decoded yet.
                requestData["imgStr"] = id_front_base64

                val scoresMap = ArrayMap<String, String>()
                val scoreBeans = ArrayList<RateDataBean>()

                // The overall score always goes first in the list under key "all"; the per-type
                // scores follow in typeList order.
                val allScore = RateDataBean()
                allScore.key = "all"
                allScore.value = findViewById<AppCompatRatingBar>(R.id.rt_all).rating.toString()

                scoreBeans.add(allScore)

                // Child index and list index are assumed to line up, because getRateType adds
                // exactly one row per remaining type, in list order.
                for (index in 0 until typeList!!.size) {
                    val rateDataBean = RateDataBean()
                    val childAt = findViewById<LinearLayout>(R.id.ll_item).getChildAt(index)
                    rateDataBean.key = typeList!![index].key
                    rateDataBean.value = childAt.findViewById<AppCompatRatingBar>(R.id.rt_one).rating.toString()
                    scoreBeans.add(rateDataBean)
                }

                // The score list is serialized, then every double quote becomes a single quote.
                // For example, {"a":"1"} becomes {'a':'1'}, so this string nests inside the outer
                // JSON without escaped quotes.
                requestData["types"] = Gson().toJson(scoreBeans).replace("\"", "\'")

                val json = Gson().toJson(requestData)
                LogUtils.d(json)

                mTipDialog.show()

                // The whole request map is encoded as one string, and all spaces are stripped from
                // the encoded text before it is sent as the requestData parameter.
                val encode = Des3Util.encode(json)
                OkGo.post<String>("https://203.0.113.10:9125/freight_app/assistappraiseinfo/submitAppraise.action")
                        .params("requestData", encode.replace(" ".toRegex(), ""))
                        .execute(object : StringCallback() {
                            // The reply body is JSON whose responseData field holds encoded text;
                            // it is decoded and parsed again to read code and msg. Any parse
                            // failure is only printed, and no toast is shown.
                            override fun onSuccess(response: Response<String>?) {
                                mTipDialog.dismiss()
                                try {
                                    val string = response!!.body().toString()
                                    val json = JSONObject(string)
                                    val responseData = json.getString("responseData")
                                    val decode = Des3Util.decode(responseData)
                                    LogUtils.d("解密数据-----$decode")
                                    // On success, the fragment flag is set and the activity
                                    // finishes. There is no return, so the msg toast below is also
                                    // shown on success.
                                    if (JSONObject(decode).getString("code") == "0000") {
                                        OrderDetailFragment.loadPj = true
                                        finish()
                                    }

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

            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.ToastCenter(context, "提交失败")
            }
        }

        getRateType()
    }

    /**
     * Requests the rating types with an empty request map, encoded the same way as the submission.
     * The loading dialog is dismissed in both callbacks.
     */
    private fun getRateType() {
        mTipDialog.show()

        val requestData = HashMap<String, String>()

        val json = Gson().toJson(requestData)
        LogUtils.d(json)

        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/getAppraiseByCarrier.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val string = response!!.body().toString()
                            val json = JSONObject(string)
                            val responseData = json.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            if (JSONObject(decode).getString("code") == "0000") {

                                typeList = Gson().fromJson(decode, RateTypeBean::class.java).response
                                // The first returned type is dropped before the rows are built, so
                                // neither the rows nor the submitted per-type scores include it.
                                typeList!!.removeAt(0)
                                for (type in typeList!!) {
                                    // Each row is inflated with ll_item as parent but not
                                    // attached, so its layout params apply. It is then added
                                    // explicitly, and its label is set from the type's value.
                                    val inflate = layoutInflater.inflate(R.layout.rate_item_layout, findViewById<LinearLayout>(R.id.ll_item), false)
                                    inflate.findViewById<TextView>(R.id.tv_des).text = type.value
                                    findViewById<LinearLayout>(R.id.ll_item).addView(inflate)
                                }

                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }


                        } catch (e: Exception) {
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

    /**
     * Only CAMERA is requested here, even when storage is the missing permission. Storage is
     * requested afterward from onRequestPermissionsResult with request code 1.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(android.Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the camera request: a denial closes the activity, and a grant moves on to the
        // storage request if that permission is still missing.
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        // Code 1 is the storage request; denying it also closes the activity.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.ToastShort(context, "请先授予SD卡权限!")
            finish()
        }
    }

    /**
     * Request code for the camera result.
     */
    val IDCARD_FROUNT = 1
    /**
     * Request code for the gallery result.
     */
    private val IDCARD_FROUNT_CHOICE = 2

    private var id_front_base64 = ""

    /**
     * Recreates an empty tempImage.jpg in the external storage root and hands its URI to the
     * camera as EXTRA_OUTPUT. The photo is then read from that file, not from the returned intent.
     */
    fun takePhoto(idcardFrunt: Int) {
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
        var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardFrunt)
    }


    /**
     * Also prepares outputImage.jpg and passes it as EXTRA_OUTPUT, but the gallery result is read
     * from the returned intent's data URI in handleImageOnKitkat, not from this file.
     */
    fun choicePhoto(idcardBack: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {

        }

        imageUri = Uri.fromFile(imageFile)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardBack) // 打开相册

    }


    /**
     * Cancelled or failed results are ignored. Gallery results are resolved to a file path, and
     * camera results are read from the file behind imageUri.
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
                // If imageUri was never assigned in this instance, it is rebuilt from the same
                // tempImage.jpg path that takePhoto uses.
                if (!::imageUri.isInitialized) imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
                val uri = URI(imageUri.toString())
                val file = File(uri)
                bitmap = BitmapUtils.compressBitmap(file.path, 720, 1280)

                if (bitmap == null) {
                    return
                }
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                id_front_base64 =  BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        data ?: return
        val uri = data.data

        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri!!.authority == "com.android.providers.media.documents") {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice) // 根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when the query yields no
     * cursor or no rows, and the cursor is always closed once obtained.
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

    /**
     * A null path does nothing. Otherwise the image is compressed with the same 720 and 1280
     * arguments as the camera path, shown in the preview, and stored as Base64; a thrown error or
     * null bitmap only shows a toast.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 720, 1280)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
            findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
            id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
        }
    }
}
