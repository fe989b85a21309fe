/*
 * Shows the driver's stored document photos and checks camera and storage permissions. On start,
 * getInfo builds a JSON request from the saved driverNum, encodes it with Des3Util and posts it
 * through OkGo. When the reply decodes with code "0000", each returned image path is loaded into
 * its ImageView with Picasso, and tapping that view opens PhotoActivity with the path as "url".
 * checkPermission and onRequestPermissionsResult chain permission requests. takePhoto,
 * choicePhoto, handleImageOnKitkat and getImagePath share imageUri and prepare or resolve image
 * files for capture and picking.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.DriverFileBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.squareup.picasso.Picasso

import java.io.File
import java.io.IOException

import org.json.JSONObject

class DriverFileActivity:BaseActivity(){
    override fun initLayout(): Int {
        return R.layout.driver_file
    }

    private var id_front_base64: String = ""
    private var id_back_base64: String = ""
    private var head_base64: String = ""
    private var road_base64: String = ""
    /**
     * Set only by takePhoto and choicePhoto; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    override fun init() {
        val top_title = findViewById<View>(R.id.top_title) as TextView
        top_title.text = "我的证件"
        val top_back = findViewById<View>(R.id.top_back) as LinearLayout
        top_back.setOnClickListener { finish() }
        // The permission check is posted 300 ms later on the main thread, while getInfo below
        // starts at once, so the request is already running before any permission dialog appears.
        Handler().postDelayed({
            checkPermission()
        }, 300)
        getInfo()

    }

    private fun getInfo() {
        // The tip dialog stays up until one of the two OkGo callbacks dismisses it.
        mTipDialog.show()
        val params = HashMap<String, String>()
        // App.get supplies its default when no driverNum has been stored.
        params["driverNum"] = App.get("driverNum", "")
        val Json = Gson().toJson(params)
        LogUtils.d(Json)
        val jiamiData = Des3Util.encode(Json)
        LogUtils.d(jiamiData)
        // Every space is removed from the encoded text before it is sent as the requestData form
        // parameter.
        val strrrr = jiamiData.replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getDriverCard.action")
                .params("requestData", strrrr)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // A null response, a missing responseData field or malformed JSON all
                            // throw inside this try, and the catch below only prints the trace, so
                            // the screen shows no images and no toast.
                            val body = response!!.body().toString()
                            val JsonObject = JSONObject(body.toString())
                            // The reply is a JSON object whose responseData string holds the
                            // encoded payload, which Des3Util.decode turns back into JSON text.
                            val responseData = JsonObject.getString("responseData")
                            val jiemiData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + jiemiData)
                            val JsonObjectNow = JSONObject(jiemiData)
                            val code = JsonObjectNow.getString("code")
                            // Only "0000" counts as success; any other code shows the decoded msg
                            // field in a centred toast.
                            if (code == "0000") {
                                // The decoded text is parsed a second time, now by Gson into
                                // DriverFileBean, to reach the typed image lists.
                                val dqguser = Gson().fromJson(jiemiData, DriverFileBean::class.java)
                                val response = dqguser.response
                                val sfz = response.sfz
                                // The first sfz entry fills iv_id_z and the second fills
                                // iv_back_id, each only when its path is non-null; for example, a
                                // one-element list fills only iv_id_z.
                                if (sfz.isNotEmpty()) {
                                    if (sfz[0].path != null) {
                                        Picasso.with(context).load(sfz[0].path).placeholder(R.drawable.temp_img).into(findViewById<ImageView>(R.id.iv_id_z))
                                        findViewById<ImageView>(R.id.iv_id_z).visibility = View.VISIBLE
                                        // The listener captures the same path, so the full-size
                                        // view opens exactly the image shown.
                                        findViewById<ImageView>(R.id.iv_id_z).setOnClickListener{
                                            startActivity(Intent(context,PhotoActivity::class.java).putExtra("url",sfz[0].path))
                                        }
                                    }
                                    if (sfz.size > 1 && sfz[1].path != null) {
                                        Picasso.with(context).load(sfz[1].path).placeholder(R.drawable.temp_img).into(findViewById<ImageView>(R.id.iv_back_id))
                                        findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE
                                        findViewById<ImageView>(R.id.iv_back_id).setOnClickListener{
                                            startActivity(Intent(context,PhotoActivity::class.java).putExtra("url",sfz[1].path))
                                        }
                                    }
                                }
                                // Unlike sfz, jsz paths are not null-checked: a size of 1 fills
                                // iv_business_photo, and a size of 2 or more also fills
                                // iv_business_photo_f.
                                val jsz = dqguser.response.jsz
                                if (jsz.size > 0) {
                                    Picasso.with(context).load(jsz[0].path).placeholder(R.drawable.temp_img).into(findViewById<ImageView>(R.id.iv_business_photo))
                                    findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.iv_business_photo).setOnClickListener{
                                        startActivity(Intent(context,PhotoActivity::class.java).putExtra("url",jsz[0].path))
                                    }
                                }
                                if (jsz.size > 1) {
                                    Picasso.with(context).load(jsz[1].path).placeholder(R.drawable.temp_img).into(findViewById<ImageView>(R.id.iv_business_photo_f))
                                    findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.iv_business_photo_f).setOnClickListener{
                                        startActivity(Intent(context,PhotoActivity::class.java).putExtra("url",jsz[1].path))
                                    }
                                }
                                // zgz is a single object rather than a list, so its image goes
                                // into iv_front_id whenever the earlier steps complete.
                                val zgz = dqguser.response.zgz
                                Picasso.with(context).load(zgz.path).placeholder(R.drawable.temp_img).into(findViewById<ImageView>(R.id.iv_front_id))
                                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_front_id).setOnClickListener{
                                    startActivity(Intent(context,PhotoActivity::class.java).putExtra("url",zgz.path))
                                }
                            } else {
                                val code_msg = JSONObject(jiemiData)
                                ToastUtil.ToastCenter(context, code_msg.getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Called on network or HTTP failure; it shows only a generic server-error
                    // toast.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    private fun checkPermission() {
        // If either camera or write-storage permission is missing, only CAMERA is requested, under
        // request code 3.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 3)
        }
    }

    /**
     * 授予权限列表回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For code 0, a refused first result closes the screen; a grant goes on to request write
        // storage under code 1 if it is still missing.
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

        // For code 1, a denied storage permission closes the screen.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")

                finish()
            }
        }
    }

    private fun takePhoto(output_image: Int) {
        // A fresh empty tempImage.jpg in the external storage root is the file the camera writes
        // into; an IOException is only printed, and the capture intent is still sent.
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
        // output_image becomes the request code, so the result handler can tell which picture was
        // taken.
        startActivityForResult(intent, output_image)
    }

    /**
     * 选择照片
     */
    private fun choicePhoto(id: Int) {
        // Same file preparation as takePhoto, but with outputImage.jpg; creation errors are
        // silently ignored.
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        // The picker is limited to image MIME types, and id is returned as the request code.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, id)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, select_image: Int) {
        // A cancelled pick has no data, so nothing is resolved.
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id has the form type:number, for example "image:42"; splitting
                // on ':' and taking index 1 gives "42", which becomes the selection "_id=42"
                // against external images.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Download document ids are parsed as a long, which throws NumberFormatException
                // if the id is not numeric, and appended to the public downloads content URI.
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId)!!)
                getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
            getImagePath(uri, null)
        }
    }

    /**
     * Queries every column, with the optional selection, and reads the DATA column of the first
     * row; it returns null when the cursor is null or empty, and closes any cursor it gets back.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

}
