/*
 * Shows the signed-in driver's document photos fetched from the server, and holds helpers for
 * camera, gallery and permission requests. init wires the title and back button, schedules
 * checkPermission 300 ms later and starts getInfo right away. getInfo sends the encoded driver
 * number, decodes the reply, maps it onto DriverFileBean and loads each returned image with
 * Picasso into a view that opens PhotoActivity when tapped. Permissions are asked one at a time:
 * camera first, then storage from onRequestPermissionsResult, and refusing either closes the
 * screen. takePhoto and choicePhoto prepare a file and its Uri in imageUri before starting a
 * picker, and handleImageOnKitkat turns a returned Uri into a file path through getImagePath.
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

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.DriverFileBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.driver_file.*
import org.json.JSONObject

class DriverFileActivity : BaseActivity() {

    /**
     * Assigned only by takePhoto or choicePhoto just before their intent starts; reading it before
     * either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    private var id_front_base64: String = ""
    private var id_back_base64: String = ""
    private var head_base64: String = ""
    private var road_base64: String = ""

    override fun initLayout(): Int {
        return R.layout.driver_file
    }


    override fun init() {

        top_title.text = "我的证件"
        top_back.setOnClickListener {
            finish()
        }
        // The permission check is posted to the main looper and runs after the request below has
        // already been sent, so the two proceed independently.
        Handler().postDelayed({ checkPermission() }, 300)
        getInfo()
    }

    private fun getInfo() {
        // The dialog is dismissed in both onSuccess and onError, each inside its own try so a
        // failing dismiss cannot stop the rest of the callback.
        mTipDialog.show()
        var hashMap = HashMap<String, String>()
        // The body is a one-key map; when no driverNum is stored, the default from App.get is sent
        // as the value.
        hashMap["driverNum"] = App.get("driverNum", "")
        var data = Gson().toJson(hashMap)
        LogUtils.d(data)
        var request = Des3Util.encode(data)
        LogUtils.d(request)
        // The encoded string has every space stripped before it is sent as the form parameter
        // requestData.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverCard.action")     // 请求方式和请求url
                .params("requestData", request.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var responseStr = response.body().toString()
                            // The reply must be JSON with an encoded responseData string; a
                            // missing key or bad JSON throws into the catch below, which only
                            // prints the trace, so no image or toast appears.
                            var responseData = JSONObject(responseStr).getString("responseData")
                            var jiemi = Des3Util.decode(responseData)
                            Logger.json(jiemi)
                            var json = JSONObject(jiemi)
                            // Only code "0000" is treated as success; any other code shows the
                            // decoded msg field as a centered toast.
                            if (json.getString("code") == "0000") {
                                var fileBean = Gson().fromJson(jiemi, DriverFileBean::class.java)


                                var res = fileBean.response
                                var sfz = res.sfz//身份证
                                var jsz = res.jsz//驾驶证
                                var zgz = res.zgz//人员资格证

                                // Entry 0 fills iv_id_z and entry 1 fills iv_back_id, each only
                                // when its path is non-null; a one-entry list fills just iv_id_z.
                                if (!sfz.isEmpty()) {

                                    if (sfz[0].path != null) {
                                        Picasso.with(context).load(sfz[0].path).placeholder(R.drawable.temp_img).into(iv_id_z)
                                        iv_id_z.visibility = View.VISIBLE
                                        iv_id_z.setOnClickListener {
                                            // Each click listener passes the stored path to
                                            // PhotoActivity under the extra key "url".
                                            startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", sfz[0].path))
                                        }
                                    }
                                    if (sfz.size > 1 && sfz[1].path != null) {
                                        Picasso.with(context).load(sfz[1].path).placeholder(R.drawable.temp_img).into(iv_back_id)
                                        iv_back_id.visibility = View.VISIBLE
                                        iv_back_id.setOnClickListener {
                                            startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", sfz[1].path))
                                        }
                                    }
                                }
                                // Unlike the sfz branch, these two slots check only the list size,
                                // not whether path is null; a two-entry list fills both views.
                                if (jsz.size > 0) {
                                    Picasso.with(context).load(jsz[0].path).placeholder(R.drawable.temp_img).into(iv_business_photo)
                                    iv_business_photo.visibility = View.VISIBLE
                                    iv_business_photo.setOnClickListener {
                                        startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", jsz[0].path))
                                    }
                                }
                                if (jsz.size > 1) {
                                    Picasso.with(context).load(jsz[1].path).placeholder(R.drawable.temp_img).into(iv_business_photo_f)
                                    iv_business_photo_f.visibility = View.VISIBLE
                                    iv_business_photo_f.setOnClickListener {
                                        startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", jsz[1].path))
                                    }
                                }

                                // zgz is a single object rather than a list, so this view is made
                                // visible whenever the code is "0000" and parsing got this far.
                                Picasso.with(context).load(zgz.path).placeholder(R.drawable.temp_img).into(iv_front_id)
                                iv_front_id.visibility = View.VISIBLE
                                iv_front_id.setOnClickListener {
                                    startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", zgz.path))
                                }

                            } else {//错误提示
                                ToastUtil.ToastCenter(context, JSONObject(jiemi).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Every failure the callback reports ends in the same fixed toast, whatever
                    // the cause.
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
     * The request fires if either camera or storage is missing, but it asks only for the camera
     * under code 0; storage is requested afterwards from onRequestPermissionsResult.
     */
    private fun checkPermission() {
        //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array (for example, an interrupted request) is ignored, which also keeps
        // the index-0 reads below in range.
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            // Each request carries one permission, so index 0 is its only result.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                var checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    // Chained request: storage is asked for only after the camera is granted,
                    // under code 1, which the branch below handles.
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * The fixed file at the storage root is deleted and recreated so the camera writes into an
     * empty file; an IOException is only printed and the intent still starts.
     */
    private fun takePhoto(requestCode: Int) {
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
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The caller's requestCode is passed on unchanged so the result can be matched to the slot
        // that asked for it.
        startActivityForResult(intent, requestCode)
    }

    /**
     * Same file preparation as takePhoto but with a separate file name; here an IOException is
     * swallowed with no output.
     */
    private fun choicePhoto(requestCode: Int) {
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
        // "output" is the same key as MediaStore.EXTRA_OUTPUT, used with a content picker instead
        // of the camera.
        intent.putExtra("output", imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Resolves three kinds of Uri: media documents, download documents and plain content URIs; any
     * other scheme, such as file, falls through with no lookup.
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        if (data == null)
            return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri，则通过doucment id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri!!.authority == "com.android.providers.media.documents") {
                // A docId of "image:42" splits into ["image", "42"], so index 1 gives 42 and the
                // selection becomes "_id=42".
                val id = docId.split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]//解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if (uri.authority == "com.android.providers.downloads.documents") {
                // The download document id is parsed as a Long, so a non-numeric id throws
                // NumberFormatException here.
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && uri.scheme!!.equals("content", ignoreCase = true)) {
            //如果是content类型的Uri，则使用普通方式处理
            getImagePath(uri, null)
        }
    }

    /**
     * Reads the DATA column of the first matching row; the result is null when the query returns
     * no cursor or no rows.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = this.contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            // The cursor is closed whether or not a row was found.
            cursor.close()
        }
        return path
    }
}
