/*
 * Collects a carrier's certificate photos (ID card front and back, a hand-held ID photo, a road
 * permit and, when the business section is shown, a business licence) and uploads them. Each photo
 * arrives in onActivityResult under a request code. Odd codes read a camera result through
 * CameraActivity.getResult. Even codes resolve a picked content Uri to a file path through
 * handleImageOnKitkat, getImagePath and displayImage. Each image is compressed, shown in its
 * ImageView and kept as a Base64 string field, and those fields decide when an upload is sent.
 * Every request converts its parameters to JSON with Gson, runs Des3Util.encode, strips spaces,
 * posts the result as the requestData form field, then decodes the reply's responseData with
 * Des3Util.decode before reading its code and msg.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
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
import android.widget.ImageView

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

import kotlinx.android.synthetic.main.activity_file.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class MyFileActivity : BaseActivity() {
    /**
     * Set only by verifyHead's callbacks: true when the decoded reply's code equals "0000", false
     * on a network error or any exception while reading the reply.
     */
    private var HEAD_STATUS = false
    /**
     * Set the same way as HEAD_STATUS, but by verifyIdPhoto's callbacks.
     */
    private var IDCARD_STATUS = false
    private var ROAD_STATUS = false
    /**
     * Assigned by takePhoto and choicePhoto to the file Uri handed to the other app; being
     * lateinit, reading it before either has run throws.
     */
    private lateinit var imageUri: Uri
    /**
     * Codes come in pairs for one document: odd for a camera result, even for a picked image.
     * getView and displayImage map each pair (1,2), (3,4), (5,6), (7,8), (9,10) to the same view
     * and Base64 field, so the numbers must stay paired this way.
     */
    internal val IDCARD_FROUNT = 1//身份证正面
    internal val IDCARD_FROUNT_CHOICE = 2
    internal val IDCARD_BACK = 3//身份证反面
    internal val IDCARD_BACK_CHOICE = 4
    internal val IDCARD_HAND = 5//手持身份证
    internal val IDCARD_HAND_CHOICE = 6
    internal val ROAD = 7//道路许可证
    internal val ROAD_CHOICE = 8
    internal val YYZZ = 9//营业执照
    internal val YYZZ_CHOICE = 10
    /**
     * These stay empty until an image for that slot is taken or picked; the isNotEmpty checks in
     * onActivityResult and displayImage use them to decide when the ID upload has everything it
     * needs.
     */
    private var id_front_base64 = ""
    private var id_back_base64 = ""
    private var head_base64 = ""
    private var road_base64 = ""
    private var yyzz_base64 = ""
    override fun initLayout(): Int {
        return R.layout.activity_file
    }

    /**
     * Wires the title bar and submit button, shows the business section for certain carrier types,
     * schedules the permission check and starts loading the existing certificate info at once.
     */
    override fun init() {
        top_title.text = "我的证件"
        top_back.setOnClickListener(TopBackClickListener(this))
        tv_submit.setOnClickListener(RegisterClickListener(this))
        val carrierType = intent.getStringExtra("carrierType")
        // The visibility set here is read later as the rule for whether an ID upload must also
        // wait for the business licence image.
        if (carrierType == "company" || carrierType == "businessman") {
            ll_business_tag.visibility = View.VISIBLE
            ll_business.visibility = View.VISIBLE
        }
        // The permission check runs 300 ms after init rather than inline, so getInfo below starts
        // first.
        Handler().postDelayed({ checkPermission() }, 300)
        getInfo()
    }

    /**
     * Posts only the stored carrierNum; the reply is handled by CarrierInfoCallback with this
     * activity passed in.
     */
    private fun getInfo() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        var gsonStr = Gson().toJson(params)
        LogUtils.d(gsonStr)
        gsonStr = Des3Util.encode(gsonStr)
        LogUtils.d(gsonStr)
        // Spaces are removed from the encoded text before posting; every request in this activity
        // does the same after Des3Util.encode.
        gsonStr = gsonStr.replace(" ", "")
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/myCertificate.action")
                .params("requestData", gsonStr)
                .execute(CarrierInfoCallback(this@MyFileActivity))
    }

    /**
     * 验证认证
     */
    fun verifyHead() {
        // Sends the phone number from the launching intent, the typed ID number and name, and
        // head_base64 as the face image. It is called straight after a hand-held photo is set,
        // with no wait for other images.
        mTipDialog.show()
        val params = HashMap<String, String>()
        val phone = intent.getStringExtra("phone")
        params["phone"] = phone
        params["carrierNum"] = App.get("carrierNum", "")
        params["idCardNo"] = et_id.text.toString()
        params["userName"] = et_name.text.toString()
        params["faceImage"] = head_base64
        var gsonStr = Gson().toJson(params)
        gsonStr = Des3Util.encode(gsonStr)
        LogUtils.d(gsonStr)
        gsonStr = gsonStr.replace(" ", "")
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/faceRecognition.action").params("requestData", gsonStr)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Closing the dialog is wrapped separately so a failure there cannot skip
                        // reading the reply.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // A null response makes the !! throw, which the catch below turns into
                            // HEAD_STATUS = false.
                            val str = response!!.body().toString()
                            var data = JSONObject(str).getString("responseData")
                            data = Des3Util.decode(data)
                            Logger.json(data)
                            ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
                            // The toast shows the server's msg whatever the outcome; only the code
                            // decides the flag.
                            HEAD_STATUS = JSONObject(data).getString("code") == "0000"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            HEAD_STATUS = false
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        HEAD_STATUS = false
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    /**
     * 验证 身份证 正反面
     */
    fun verifyIdPhoto() {
        // Sends both ID sides and the licence in one request. When the business section is hidden,
        // businessImage carries whatever yyzz_base64 holds, which may be empty.
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["idCardImageFront"] = id_front_base64
        params["idCardImageAfter"] = id_back_base64
        params["businessImage"] = yyzz_base64
        var gsonStr = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        // The dialog is shown after the JSON is built, just before encoding; its dismissal happens
        // in both callbacks.
        mTipDialog.show()
        gsonStr = Des3Util.encode(gsonStr)
        gsonStr = gsonStr.replace(" ", "")
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/uploadIdCardImage.action").params("requestData", gsonStr)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val str = response!!.body().toString()
                            var data = JSONObject(str).getString("responseData")
                            data = Des3Util.decode(data)
                            Logger.json(data)
                            ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
                            IDCARD_STATUS = JSONObject(data).getString("code") == "0000"
                            // These three labels are set once the reply parses, whichever code it
                            // carries; a parse failure leaves them unchanged.
                            tv_id_status.text = "(审核中)"
                            tv_id_status1.text = "(审核中)"
                            tv_yyzz.text = "(审核中)"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            IDCARD_STATUS = false
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        IDCARD_STATUS = false
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    /**
     * Uploads the road permit alone, right after its image is set. It keeps no status flag: the
     * outcome only changes tv_driver_status and the toast.
     */
    fun RoadVerify() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["permitImageStr"] = road_base64
        var gsonStr = Gson().toJson(params)
        LogUtils.d(gsonStr)
        gsonStr = Des3Util.encode(gsonStr)
        gsonStr = gsonStr.replace(" ", "")
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/uploadPermit.action").params("requestData", gsonStr)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val str = response!!.body().toString()
                            val jsonObject = JSONObject(str)
                            var data = jsonObject.getString("responseData")
                            data = Des3Util.decode(data)
                            Logger.json(data)
                            // On "0000" the label changes and the toast appends a suffix to msg;
                            // any other code just shows msg, and the label keeps its text.
                            if (JSONObject(data).getString("code") == "0000") {
                                tv_driver_status.text = "(审核中)"
                                ToastUtil.ToastCenter(context, "${JSONObject(data).getString("msg")}待审核")
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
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
     * 权限管理
     */
    private fun checkPermission() {
        // If either permission is missing, only CAMERA is requested here under code 0. The storage
        // permission is asked for afterwards, from onRequestPermissionsResult, once the camera is
        // granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array returns before any index is read, so grantResults[0] below cannot
        // go out of bounds.
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            // Refusing the camera closes the screen.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else {
                // Chains the second request under code 1, so the two dialogs appear one after the
                // other rather than together.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        if (requestCode == 1) {
            // Refusing storage under code 1 also closes the screen.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * Uses one fixed file on external storage, deleted and recreated each time so the camera
     * writes into an empty file. imageUri gets a file: Uri of it, passed as EXTRA_OUTPUT.
     */
    private fun takePhoto(requestCode: Int) {
        //创建File对象，用于存储拍照后的图片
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
        //启动相机
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Like takePhoto but with a different fixed file and a content picker limited to image types.
     * The picked image still comes back through data.data, which handleImageOnKitkat reads.
     */
    internal fun choicePhoto(requestCode: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled camera or picker leaves every field and view
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Each code is tested by its own if. Since the ten codes differ, at most one branch
            // runs per result.
            if (requestCode == IDCARD_FROUNT_CHOICE) {
                handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
            }
            if (requestCode == IDCARD_FROUNT) {
                try {
                    // The camera path is compressed with bounds 1280 and 720; a null bitmap shows
                    // a toast and ends the whole method.
                    val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                    if (bitmap == null) {
                        ToastUtil.ToastShort(context, "照片为空")
                        return
                    }
                    iv_front_id.setImageBitmap(bitmap)
                    iv_front_id.visibility = View.VISIBLE
                    saveBitmap(context, bitmap)
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    // Example: business section visible, back side already set, licence still
                    // empty. Setting the front sends nothing yet; the upload goes out when the
                    // licence arrives through the YYZZ branch, which only checks the two ID sides.
                    if (ll_business_tag.visibility == View.VISIBLE) {
                        if (id_back_base64.isNotEmpty() && yyzz_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    } else {
                        if (id_back_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    }


                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == IDCARD_BACK) {
                try {
                    val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                    if (bitmap == null) {
                        ToastUtil.ToastShort(context, "照片为空")
                        return
                    }
                    iv_back_id.setImageBitmap(bitmap)
                    iv_back_id.visibility = View.VISIBLE
                    saveBitmap(context, bitmap)
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (ll_business_tag.visibility == View.VISIBLE) {
                        if (id_front_base64.isNotEmpty()  && yyzz_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    } else {
                        if (id_front_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    }

                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == IDCARD_BACK_CHOICE) {
                handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
            }
            // The hand-held photo is not kept in a file and goes out at once through verifyHead.
            if (requestCode == IDCARD_HAND) {
                try {
                    val path = CameraActivity.getResult(data)
                    val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                    if (bitmap == null) {
                        ToastUtil.ToastShort(context, "照片为空")
                        return
                    }
                    iv_head.setImageBitmap(bitmap)
                    iv_head.visibility = View.VISIBLE
                    head_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    verifyHead()
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == IDCARD_HAND_CHOICE) {
                handleImageOnKitkat(data, IDCARD_HAND_CHOICE)
            }
            // The road permit is uploaded immediately through RoadVerify.
            if (requestCode == ROAD) {
                try {
                    val path = CameraActivity.getResult(data)
                    val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                    if (bitmap == null) {
                        ToastUtil.ToastShort(context, "照片为空")
                        return
                    }
                    iv_road.setImageBitmap(bitmap)
                    iv_road.visibility = View.VISIBLE
                    road_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    RoadVerify()
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
            if (requestCode == ROAD_CHOICE) {
                handleImageOnKitkat(data, ROAD_CHOICE)
            }
            // The licence branch waits for both ID sides whatever the business section's
            // visibility.
            if (requestCode == YYZZ) {
                try {
                    val path = CameraActivity.getResult(data)
                    val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                    if (bitmap == null) {
                        ToastUtil.ToastShort(context, "照片为空")
                        return
                    }
                    iv_business.setImageBitmap(bitmap)
                    iv_business.visibility = View.VISIBLE
                    yyzz_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_front_base64.isNotEmpty() && id_back_base64.isNotEmpty()) {
                        verifyIdPhoto()
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
            if (requestCode == YYZZ_CHOICE) {
                handleImageOnKitkat(data, YYZZ_CHOICE)
            }
        }
    }

    /**
     * Posts only the licence image. On "0000" it marks tv_yyzz, the same label verifyIdPhoto sets.
     */
    private fun YyzzVerify() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["businessImage"] = yyzz_base64
        var gsonStr = Gson().toJson(params)
        LogUtils.d(gsonStr)
        gsonStr = Des3Util.encode(gsonStr)
        gsonStr = gsonStr.replace(" ", "")
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/businessLicenseIdentification.action")
                .params("requestData", gsonStr)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val str = response!!.body().toString()
                            var data = JSONObject(str).getString("responseData")
                            data = Des3Util.decode(data)
                            Logger.json(data)
                            if (JSONObject(data).getString("code") == "0000") {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg") + "待审核")
                                tv_yyzz.text = "(审核中)"
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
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

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Turns a picked Uri into a file path and hands it to displayImage along with the request
     * code.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        // Document Uris carry a document id instead of a queryable path, so the id is resolved
        // through the provider that owns it.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的Uri，则通过document id 处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // The media document id has the form type:number. For example "image:42" splits
                // into ["image", "42"], giving the selection "_id=42" against external images.
                val id = docId.split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]//解析出数字格式id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), docId.toLong())
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
            /*如果不是document类型的Uri，则使用普通方式处理*/
            imagePath = getImagePath(uri, null)
        }

        // A null path (other authorities, unmatched ids, non-content schemes) makes displayImage
        // do nothing, with no message shown.
        displayImage(imagePath, requestCode)//根据图片路径显示图片

    }

    /**
     * Reads the DATA column from the first row of the query. It returns null when the cursor is
     * null, the row set is empty or the column is absent, and it closes any cursor it gets.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            // getColumnIndex returns -1 for a missing column; the index >= 0 check guards that
            // before getString.
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * Applies to a picked image the same steps the camera branches use: compress, show, store
     * Base64, then upload when the slot's conditions are met.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap
            // Any exception from compression, not just one type, gives the toast and stops before
            // any field changes.
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bitmap)
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            // Each branch applies the same pairing rules as the matching camera branch in
            // onActivityResult, so both entry points stay in step.
            when (type) {
                1, 2 -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (ll_business_tag.visibility == View.VISIBLE) {
                        if (id_back_base64.isNotEmpty() && yyzz_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    } else {
                        if (id_back_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    }
                }
                3, 4 -> {
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (ll_business_tag.visibility == View.VISIBLE) {
                        if (id_front_base64.isNotEmpty() && yyzz_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    } else {
                        if (id_front_base64.isNotEmpty()) {
                            verifyIdPhoto()
                        }
                    }
                }
                5, 6 -> {
                    head_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    verifyHead()
                }
                7, 8 -> {
                    road_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    RoadVerify()

                }
                9, 10 -> {
                    yyzz_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_front_base64.isNotEmpty() && id_back_base64.isNotEmpty()) {
                        verifyIdPhoto()
                    }
                }
            }

        }
    }

    /**
     * Maps a request code to its preview view, pair by pair. Only codes 1 to 10 are mapped; for
     * any other value the lateinit local stays unset, and returning it throws
     * UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            1, 2 -> {
                imageView = iv_front_id
            }
            3, 4 -> {
                imageView = iv_back_id
            }
            5, 6 -> {
                imageView = iv_head
            }
            7, 8 -> {
                imageView = iv_road
            }
            9, 10 -> {
                imageView = iv_business
            }
        }
        return imageView
    }
}
