/*
 * Collects a driver's rating for one waybill and posts it to the server: an overall star rating,
 * one star rating per category, a text comment and an optional photo. On start, getRateType
 * fetches the categories, drops the first one and inflates one rate_item_layout row per remaining
 * category into ll_item. Submit later reads those rows back by index, so typeList and the children
 * of ll_item must stay in the same order. The photo comes from the camera or from a gallery pick,
 * and is compressed and kept as Base64 in id_front_base64. Both requests send their JSON map
 * through Des3Util.encode as requestData, then read the reply's responseData through
 * Des3Util.decode into JSON with code and msg, where "0000" counts as success.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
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

import androidx.appcompat.widget.AppCompatRatingBar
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
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.RateDataBean
import com.jalvadex.driver.bean.RateTypeBean
import com.jalvadex.driver.fragment.driver.DriverDetailFragment
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class DriverRateActivity : BaseActivity() {
    /**
     * Supplies activity_rate as the layout, so every view id looked up below has to exist in it.
     */
    override fun initLayout(): Int {
        return R.layout.activity_rate
    }

    /**
     * Categories from getRateType with the server's first entry removed. It is null until that
     * request succeeds, and entry i belongs to child i of ll_item.
     */
    var typeList: ArrayList<RateTypeBean.ResponseBean>? = null

    /**
     * File URI the camera writes to. It is set by takePhoto and choicePhoto before they launch,
     * and onActivityResult rebuilds it if it was never set.
     */
    private lateinit var imageUri: Uri

    /**
     * Request codes for startActivityForResult: 1 marks a camera shot and 2 marks a gallery pick,
     * which onActivityResult handles differently.
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2

    /**
     * Base64 of the compressed photo. It stays empty when no photo is chosen, and that empty value
     * is what submit sends as imgStr.
     */
    var id_front_base64 = ""

    override fun init() {
        findViewById<TextView>(R.id.top_title).setText("评价")
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        // The permission check is posted to run 300 ms later instead of inline in init.
        Handler().postDelayed({ checkPermission() }, 300)

        // Route and amount text are copied straight from intent extras, and a missing extra shows
        // as null text.
        findViewById<TextView>(R.id.tv_start).setText(intent.getStringExtra("start"))
        findViewById<TextView>(R.id.tv_end).setText(intent.getStringExtra("end"))
        findViewById<TextView>(R.id.tv_money).setText(intent.getStringExtra("money"))

        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            // Bottom sheet item 0 opens the camera and item 1 opens the image picker; the sheet is
            // dismissed before either starts.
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

        // Maps the overall rating to a label in half-star pairs: 2.5 and 3.0 both show the middle
        // label, while values not listed, such as 4.5 and 5.0, fall to the top label.
        findViewById<AppCompatRatingBar>(R.id.rt_all).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            when (rating) {
                0.5f, 1.0f -> findViewById<TextView>(R.id.tv_des).setText("非常差")
                1.5f, 2.0f -> findViewById<TextView>(R.id.tv_des).setText("差")
                2.5f, 3.0f -> findViewById<TextView>(R.id.tv_des).setText("一般")
                3.5f, 4.0f -> findViewById<TextView>(R.id.tv_des).setText("好")
                else -> findViewById<TextView>(R.id.tv_des).setText("非常好")
            }
        }

        // Validates, builds and sends the rating. The outer catch handles exceptions thrown while
        // building the request, such as typeList!! when categories have not loaded yet, and shows
        // the failure toast.
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            try {
                var rateStr = findViewById<EditText>(R.id.et_rate).text.toString()
                // Only a zero-length comment is rejected; text made only of spaces passes.
                if (rateStr.length == 0) {
                    ToastUtil.ToastCenter(context, "评语不能为空")
                    return@setOnClickListener
                }

                val map = HashMap<String, String>()

                var waybillNum = intent.getStringExtra("waybillNum")

                // The waybill number must arrive as the "waybillNum" extra, or nothing is sent.
                if (waybillNum == null) {
                    ToastUtil.ToastCenter(context, "运单号为空")
                    return@setOnClickListener
                }

                map["waybillNum"] = waybillNum
                map["describe"] = findViewById<EditText>(R.id.et_rate).text.toString()
                map["imgStr"] = id_front_base64

                var list = ArrayList<RateDataBean>()

                // The overall rating goes first under key "all", written as a float string such as
                // "4.5".
                var rateDataBean = RateDataBean()
                rateDataBean.key = "all"
                rateDataBean.value = findViewById<AppCompatRatingBar>(R.id.rt_all).rating.toString()
                list.add(rateDataBean)

                // Child i of ll_item was inflated for typeList[i], so each category key is paired
                // with the rating bar of its own row.
                for (i in 0 until typeList!!.size) {
                    var bean = RateDataBean()
                    var view = findViewById<LinearLayout>(R.id.ll_item).getChildAt(i)
                    bean.key = typeList!![i].key
                    bean.value = view.findViewById<AppCompatRatingBar>(R.id.rt_one).rating.toString()
                    list.add(bean)
                }

                // The category list is nested as a string inside the outer JSON, with every double
                // quote turned into a single quote before that outer JSON is built.
                map["types"] = Gson().toJson(list).replace("\"", "'")

                var json = Gson().toJson(map)
                LogUtils.d(json)

                // The progress dialog stays up until one of the callbacks dismisses it.
                mTipDialog.show()

                // Spaces are stripped from the encoded text before it is sent as the single
                // requestData form field.
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/submitDriverAppraise.action")
                        .params("requestData", Des3Util.encode(json).replace(" ", ""))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    var bodyStr = response.body().toString()
                                    var responseData = JSONObject(bodyStr).getString("responseData")
                                    var dataJson = Des3Util.decode(responseData)
                                    Logger.json(dataJson)
                                    val code = JSONObject(dataJson).getString("code")
                                    // On "0000", DriverDetailFragment.LoadPj is set and the
                                    // activity finishes. The server's msg is shown whether or not
                                    // the code matched.
                                    if (code == "0000") {
                                        DriverDetailFragment.LoadPj = true
                                        finish()
                                    }
                                    ToastUtil.ToastCenter(context, JSONObject(dataJson).getString("msg"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // Any request failure ends here and shows the timeout message,
                            // whatever the cause.
                            override fun onError(response: Response<String>) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                ToastUtil.ToastCenter(context, "连接超时")
                            }
                        })
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.ToastCenter(context, "请求失败")
            }

        }

        getRateType()
    }

    /**
     * Requests the categories with an empty map, which serialises to {}. On success the first
     * entry is removed, so it gets no row and is never sent; submit adds its own "all" entry
     * instead.
     */
    private fun getRateType() {

        mTipDialog.show()

        val map = HashMap<String, String>()

        var json = Gson().toJson(map)
        LogUtils.d(json)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsorder/getAppraiseByCarrier.action")
                .params("requestData", Des3Util.encode(json).replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var bodyStr = response.body().toString()
                            var responseData = JSONObject(bodyStr).getString("responseData")
                            var dataJson = Des3Util.decode(responseData)
                            Logger.json(dataJson)
                            val code = JSONObject(dataJson).getString("code")
                            if (code == "0000") {
                                // An empty response list makes removeAt(0) throw, which the catch
                                // below turns into the failure toast.
                                typeList = Gson().fromJson(dataJson, RateTypeBean::class.java).response
                                typeList!!.removeAt(0)
                                for (bean in typeList!!) {
                                    // Each row is inflated against ll_item for its layout params
                                    // but not attached, then added explicitly, so rows keep the
                                    // order of typeList.
                                    var view = layoutInflater.inflate(R.layout.rate_item_layout, findViewById<LinearLayout>(R.id.ll_item), false)
                                    view.findViewById<TextView>(R.id.tv_des).setText(bean.value)
                                    findViewById<LinearLayout>(R.id.ll_item).addView(view)
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(dataJson).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>) {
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
     * If either camera or storage permission is missing, only CAMERA is requested here, under code
     * 0. Storage is requested afterwards from onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, is ignored without finishing the
        // activity.
        if (grantResults.isEmpty()) return
        // Code 0 is the camera request: denial finishes the activity, while a grant moves on to
        // request storage under code 1.
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        // Code 1 is the storage request, and denying it also finishes the activity.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.ToastShort(context, "请先授予SD卡权限!")
            finish()
        }
    }

    /**
     * The camera writes its full-size image into tempImage.jpg in the external storage root. Any
     * old file is deleted first so an earlier shot cannot be read back.
     */
    fun takePhoto(code: Int) {
        // 创建File对象用于存储拍照后的图片
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // This file URI is what onActivityResult later turns back into a path for the camera case.
        imageUri = Uri.fromFile(imageFile)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, code)
    }

    /**
     * Recreates outputImage.jpg and passes it as EXTRA_OUTPUT. The picked image itself is read
     * from the returned intent's data URI in handleImageOnKitkat.
     */
    fun choicePhoto(code: Int) {
        val file = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
        } catch (e: IOException) {

        }

        imageUri = Uri.fromFile(file)  //获取图片的路径：

        //设置Action为GET_CONTENT
        val intent1 = Intent(Intent.ACTION_GET_CONTENT)

        intent1.type = "image/*"  //选择图片

        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, code)  //执行动作
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick or shot keeps the earlier photo and its
        // Base64.
        when (resultCode) {
            Activity.RESULT_OK -> {

                if (requestCode == IDCARD_FROUNT_CHOICE) {
                    handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
                }

                if (requestCode == IDCARD_FROUNT) {
                    try {
                        // If imageUri was never set in this instance, it is rebuilt from the same
                        // tempImage.jpg path that takePhoto uses.
                        if (!this::imageUri.isInitialized) imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
                        var bitmap: Bitmap? = null
                        if (null != imageUri) {
                            val file = File(URI(imageUri.toString()))

                            // The path from the file URI goes to BitmapUtils.compressBitmap with
                            // 720 and 1280. A null bitmap returns early and leaves the view and
                            // Base64 unchanged.
                            bitmap = BitmapUtils.compressBitmap(file.path, 720, 1280)
                        }
                        if (bitmap == null) {
                            return
                        }
                        findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)

                        findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                        id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)!!
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }

                }
            }
        }

    }

    /**
     * Resolves the picked URI to a file path. Media documents use the number after the colon of
     * the document id, so "image:42" gives the selection _id=42. Download documents use the whole
     * id as a row id, and plain content URIs are queried as they are. Any other URI leaves the
     * path null.
     */
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        var imagePath: String? = null

        // A missing result intent does nothing, so the previous photo stays.
        if (data == null) {
            return
        }

        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri,则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A download id that is not a number leaves imagePath null, and displayImage then
                // does nothing.
                val rowId = docId.toLongOrNull()
                if (rowId != null) {
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), rowId)
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        // 根据图片路径显示图片
        displayImage(imagePath, type)
    }

    /**
     * Returns the DATA column of the first row. It returns null when there is no cursor, no row or
     * no such column, and the cursor is closed whenever one was returned.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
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
     * A null path is ignored silently. A compression exception or a null bitmap shows the "choose
     * again" toast and keeps the old photo.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            bitmap = try {
                BitmapUtils.compressBitmap(imagePath, 720, 1280)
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
            // Overwrites the previous Base64, so only the latest photo is submitted.
            id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)!!

        }
    }


}
