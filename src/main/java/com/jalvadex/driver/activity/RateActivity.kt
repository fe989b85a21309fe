/*
 * Screen for rating a waybill: the user gives an overall star rating, one rating per category
 * fetched from the server, a required written comment and an optional photo, then submits them in
 * one request. init wires up the views, asks for camera and storage permission after a short
 * delay, and calls getRateType, which fills typeList and adds one row per category to ll_item in
 * the same order. A photo from the camera or the gallery comes back through onActivityResult, is
 * compressed, shown in iv_front_id and kept as Base64 in id_front_base64. The submit button reads
 * typeList, the ll_item rows and id_front_base64 together. Both requests send a Gson-built JSON
 * map passed through Des3Util.encode and read the reply's responseData through Des3Util.decode.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.content.Intent
import android.database.Cursor
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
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
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

class RateActivity : BaseActivity() {

    /**
     * Set by takePhoto and choicePhoto before the camera or picker starts; lateinit, so
     * onActivityResult checks it before reading it.
     */
    private lateinit var imageUri: Uri

    /**
     * Base64 of the last picture that loaded; stays empty when no picture was chosen and is sent
     * as imgStr either way.
     */
    var id_front_base64 = ""

    /**
     * Request codes that tell onActivityResult whether the result came from the camera (1) or the
     * gallery picker (2).
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2

    /**
     * Null until getRateType succeeds; after that its order must match the child order of ll_item,
     * since submit pairs them by index.
     */
    var typeList: ArrayList<RateTypeBean.ResponseBean>? = null

    override fun initLayout(): Int {
        return R.layout.activity_rate
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "评价"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        // Permission check is posted 300 ms later instead of running straight away in init.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        findViewById<TextView>(R.id.tv_start).text = intent.getStringExtra("start")
        findViewById<TextView>(R.id.tv_end).text = intent.getStringExtra("end")
        findViewById<TextView>(R.id.tv_money).text = intent.getStringExtra("money")

        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            // Bottom sheet position 0 opens the camera and position 1 opens the gallery; the sheet
            // is dismissed before either starts.
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> {
                            takePhoto(IDCARD_FROUNT)
                        }
                        1 -> {
                            choicePhoto(IDCARD_FROUNT_CHOICE)
                        }
                    }
                }
                .build().show()
        }

        // Maps the overall rating to a label in half-star pairs, e.g. 2.5 or 3.0 picks the third
        // text; any value not listed, such as 4.5 or 5.0, falls to the else branch.
        findViewById<AppCompatRatingBar>(R.id.rt_all).onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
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

        findViewById<Button>(R.id.bt_submit).setOnClickListener {

            // Any exception thrown while the request is being built, including the one from
            // typeList!! when the categories never loaded, lands in the outer catch and shows a
            // failure toast.
            try {
                if (findViewById<EditText>(R.id.et_rate).text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "评语不能为空")
                    return@setOnClickListener
                }

                val hashMap: HashMap<String, Any?> = HashMap()
                val waybillNum = intent.getStringExtra("waybillNum")
                if (waybillNum == null) {
                    ToastUtil.ToastCenter(context, "运单号为空")
                    return@setOnClickListener
                }

                hashMap["waybillNum"] = waybillNum
                hashMap["describe"] = findViewById<EditText>(R.id.et_rate).text.toString()
                hashMap["imgStr"] = id_front_base64

                var list: ArrayList<RateDataBean?> = ArrayList()
                // The overall rating always goes first, under key "all"; rating.toString() turns
                // 4.5f into "4.5".
                var bean: RateDataBean? = RateDataBean()
                bean?.key = "all"
                bean?.value = findViewById<AppCompatRatingBar>(R.id.rt_all).rating.toString()
                list.add(bean)
                // Child item of ll_item is assumed to be the row built for typeList[item], because
                // getRateType adds the rows in list order and nothing else adds to ll_item.
                for (item: Int in 0 until typeList!!.size) {
                    bean = RateDataBean()
                    bean?.key = typeList!![item].key
                    bean?.value = findViewById<LinearLayout>(R.id.ll_item).getChildAt(item)
                        .findViewById<AppCompatRatingBar>(R.id.rt_one).rating.toString()
                    list.add(bean)
                }

                // Per-type ratings are sent as JSON with single quotes
                hashMap["types"] = Gson().toJson(list).replace("\"", "\'")


                // The whole map is serialized again, so "types" is sent as a string inside this
                // JSON and not as a nested array.
                val ss = Gson().toJson(hashMap)
                LogUtils.d(ss)
                mTipDialog.show()
                // Spaces are stripped from the encoded text before it is posted as the single
                // requestData form field.
                val encode = Des3Util.encode(ss)
                OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/assistappraiseinfo/submitAppraise.action")
                    .params("requestData", encode.replace(" ", ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            try {
                                // Dismissal is wrapped on its own so a failure there does not stop
                                // the response from being handled.
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                val body = response.body().toString()

                                val obj = JSONObject(body)
                                val repData = obj.getString("responseData")

                                val decode = Des3Util.decode(repData)
                                Logger.json(decode)

                                // On code "0000" the screen is closed, but the server's msg is
                                // still shown as a toast for both success and failure.
                                if (JSONObject(decode).getString("code") == "0000") finish()

                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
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
                            // Any transport error is reported with the same fixed timeout text,
                            // whatever the real cause.
                            ToastUtil.ToastCenter(context, "连接超时")
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.ToastCenter(context, "提交失败")
            }
        }

        getRateType()
    }

    private fun getRateType() {
        // Posts an empty map, so the encoded payload is just "{}".
        mTipDialog.show()
        val hashMap: HashMap<String, Any?> = HashMap()
        val ss = Gson().toJson(hashMap)
        LogUtils.d(ss)
        val encode = Des3Util.encode(ss)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsorder/getAppraiseByCarrier.action")
            .params("requestData", encode.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()

                        val obj = JSONObject(body)
                        val repData = obj.getString("responseData")

                        val decode = Des3Util.decode(repData)
                        Logger.json(decode)

                        if (JSONObject(decode).getString("code") == "0000") {
                            val bean = Gson().fromJson(decode, RateTypeBean::class.java)
                            typeList = bean.response
                            // Drops the first entry, so it gets no row and is not submitted; the
                            // overall rating goes under "all" instead. An empty list throws here
                            // and ends in the "请求失败" toast.
                            typeList!!.removeAt(0)
                            for (item in typeList!!) {
                                // Each row is inflated with ll_item as parent but not attached,
                                // then added explicitly, so its layout params come from ll_item;
                                // its tv_des shows the category's value.
                                val inflate = layoutInflater.inflate(R.layout.rate_item_layout, findViewById<LinearLayout>(R.id.ll_item), false)
                                inflate.findViewById<TextView>(R.id.tv_des).text = item.value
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

    private fun checkPermission() {
        // If either permission is missing only CAMERA is requested, with code 0; storage is asked
        // for later in onRequestPermissionsResult, so the two dialogs come one after the other.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, e.g. from an interrupted request, is ignored so grantResults[0]
        // is never read out of range.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            0 -> {
                // Refusing the camera closes the screen; granting it goes on to ask for storage
                // with code 1 if that is still missing.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    finish()
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }
                }
            }
        }

        when (requestCode) {
            // Second step of the chain: refusing storage also closes the screen.
            1 -> if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    fun takePhoto(requestCode: Int) {
        // Reuses one fixed file on external storage, recreated empty each time, so every new photo
        // overwrites the last one.
        val imageFile: File =
            File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Saved in the field because the camera result intent is not read; onActivityResult loads
        // the picture from this URI.
        imageUri = Uri.fromFile(imageFile)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // requestCode is IDCARD_FROUNT from the bottom sheet, which onActivityResult uses to take
        // the camera branch.
        startActivityForResult(intent, requestCode)
    }

    fun choicePhoto(requestCode: Int) {
        val imageFile: File =
            File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(imageFile)
        // Gallery result is read from the returned intent's data in handleImageOnKitkat, not from
        // imageUri.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here, leaving any earlier picture and id_front_base64
        // unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> Unit
            else -> return
        }
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            try {
                // Rebuilds the same temp file URI when the field was never set in this instance,
                // such as after the activity was recreated while the camera was open.
                if (!::imageUri.isInitialized) imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
                val bpath = imageUri.toString()
                val bitmapUri = URI(bpath)
                val file: File = File(bitmapUri)
                // A null bitmap ends the method quietly, without a toast, unlike the gallery path
                // in displayImage.
                var bt: Bitmap? = BitmapUtils.compressBitmap(file.path, 720, 1280)
                if (bt == null) return
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bt);
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                id_front_base64 = BitmapUtils.bitmapToBase64(bt)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        // No returned intent means no picture, so nothing changes.
        if (data == null) return
        var imagePath: String? = null
        val uri = data.data
        // Three cases give a path: a media-provider document, a downloads document with a numeric
        // id, or a plain content URI; any other URI leaves imagePath null and displayImage does
        // nothing.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // Document ids here look like "image:42"; the part after the colon is the row id,
                // giving the selection "_id=42".
                val id = docId.split(":").dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selection
                )
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(
                uri.scheme!!,
                ignoreCase = true
            )
        ) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, requestCode)
    }

    /**
     * Reads the DATA column of the first row; returns null when the query gives no cursor, no rows
     * or no such column, and closes the cursor once opened.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor: Cursor? = contentResolver.query(uri, null, selection, null, null)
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
     * Loads, compresses and shows the picture and replaces id_front_base64; a null path does
     * nothing, and a compression error or null bitmap shows a toast and keeps the previous
     * picture.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap?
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
            findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap);
            findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
            id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
        }
    }
}
