/*
 * Shows a carrier's identity documents and uploads new ones: ID card front and back, a face photo,
 * a vehicle permit and, for company or businessman carriers, a business licence. On start, getInfo
 * fills the text fields and loads stored image URLs through Glide, and 300 ms later
 * checkPermission asks for camera and storage access. Taps on the image frames call choicePhoto
 * with an even request code. The picker result goes through onActivityResult, handleImageOnKitkat,
 * getImagePath and displayImage, which shows the bitmap, keeps it as base64 in a field for that
 * document and calls the matching upload. Each request builds a map holding carrierNum, serializes
 * it with Gson, passes it through Des3Util.encode and posts it as requestData, then decodes the
 * reply's responseData before reading its fields.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_file.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Supplies its layout through initLayout and does all setup in init, both overriding BaseActivity;
 * getContext and getMTipDialog used throughout are not defined here.
 */
class MyFileActivity : BaseActivity() {
    /**
     * Base64 text of the chosen ID card front and back. Both stay empty until displayImage or a
     * camera branch of onActivityResult sets them, and the ID upload is only started once every
     * image it needs is non-empty.
     */
    private var id_front_base64 = ""
    private var id_back_base64 = ""


    override fun initLayout(): Int {
        return R.layout.activity_file
    }

    /**
     * HEAD_STATUS and IDCARD_STATUS are written by the verifyHead and verifyIdPhoto callbacks:
     * true only when the decoded reply's code equals 0000, false on any other code, on a parse
     * error and on an HTTP error.
     */
    private var HEAD_STATUS = false
    private var IDCARD_STATUS = false
    private var ROAD_STATUS = false
    /**
     * Base64 of the face, permit and business-licence images. head_base64 and road_base64 are
     * uploaded as soon as they are set, while yyzz_base64 is also one of the inputs to the ID
     * upload gate.
     */
    private var head_base64 = ""
    private var road_base64 = ""
    private var yyzz_base64 = ""
    override fun init() {
        top_title.text = "我的证件"
        top_back.setOnClickListener {
            finish()
        }

        tv_submit.setOnClickListener {
            startActivity(Intent(getContext(), RegisterStatusActivity::class.java))
        }

        // The visibility set here later acts as the flag for whether a business licence is needed:
        // the gates in onActivityResult and displayImage test ll_business_tag before calling
        // verifyIdPhoto.
        val carrierType = intent.getStringExtra("carrierType")
        if (carrierType=="company"||carrierType=="businessman"){
            ll_business_tag.visibility=View.VISIBLE
            ll_business.visibility=View.VISIBLE
        }

        //延迟检测运行时权限
        Handler().postDelayed(
            {
                // Runs 300 ms after init returns rather than inside it, posted through a Handler
                // created on the calling thread.
                checkPermission()
            }, 300
        )

        // Every frame opens the picker with the even CHOICE code for its document, and the result
        // comes back to onActivityResult under that same code, which is how the image is matched
        // to its document.
        fl_front_id.setOnClickListener {//身份证正面
            choicePhoto(IDCARD_FROUNT_CHOICE)
        }
        fl_business.setOnClickListener {//营业执照
            choicePhoto(YYZZ_CHOICE)
        }
        fl_back_id.setOnClickListener {
            choicePhoto(IDCARD_BACK_CHOICE)
        }
        // Both the hint text and the head frame start a face-photo pick with the same code.
        tv_three_hint.setOnClickListener {
            choicePhoto(IDCARD_HAND_CHOICE)
        }
        fl_head.setOnClickListener {
            choicePhoto(IDCARD_HAND_CHOICE)
        }
        fl_road.setOnClickListener {
            choicePhoto(ROAD_CHOICE)
        }
        getInfo()
    }


    /**
     * Loads the carrier's stored certificates and statuses and writes them into the screen. Only
     * view fields are touched; none of the base64 fields change, so a later upload still needs
     * freshly picked images.
     */
    private fun getInfo() {
        getMTipDialog().show()
        val params = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        LogUtils.d(encode)
        // The encoded JSON goes out as the single form parameter requestData, with every space
        // removed from it first; the other upload methods build their request the same way.
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarrierinfo/myCertificate.action")
            .params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            // A null response skips all updates; the dialog has already been
                            // dismissed above, so it cannot stay open.
                            if (response != null) {
                                val body = response.body().toString()
                                val ResponseEntity = JSONObject(body)
                                // The body is a JSON object whose responseData string is itself
                                // encoded; only after Des3Util.decode does it become the JSON
                                // holding msg, user and certificate.
                                val responseData = ResponseEntity.getString("responseData")
                                val decode = Des3Util.decode(responseData)


                                LogUtils.d("解密数据-----$decode")
                                val jsonObject_data = JSONObject(decode)
                                val msg = jsonObject_data.getString("msg")


                                // user and certificate are read as strings and parsed again, so
                                // the server sends them as nested JSON text rather than objects.
                                val jsonObject_user = JSONObject(jsonObject_data.getString("user"))
                                if (jsonObject_user!=null){
                                    tv_id_status.text ="(${jsonObject_user.getString("idStatus")})"
                                    tv_id_status1.text ="(${jsonObject_user.getString("idStatus")})"
                                    tv_yyzz.text ="(${jsonObject_user.getString("businessStatus")})"
                                }
                                val jsonObject = JSONObject(jsonObject_data.getString("certificate"))
                                if (jsonObject != null) {
                                    tv_name.setText(jsonObject.getString("userName"))
                                    et_id.setText(jsonObject.getString("idCardNo"))
                                    //行驶证
                                    tv_driver_status.text = "(${jsonObject.getString("permitStatus")})"

                                    // An empty URL hides the image view; otherwise it is shown and
                                    // Glide loads the URL into it. backCard, faceImage and
                                    // lincense follow the same pattern below.
                                    if (jsonObject.getString("frontCard") == "") {
                                        iv_front_id.visibility = View.GONE
                                    }  else {
                                        iv_front_id.visibility = View.VISIBLE
                                        Glide.with(getContext()).load(jsonObject.getString("frontCard"))
                                            .into(iv_front_id)

                                    }
                                    if (jsonObject.getString("backCard") == "") {
                                        iv_back_id.visibility = View.GONE
                                    }  else {
                                        iv_back_id.visibility = View.VISIBLE

                                        Glide.with(getContext()).load(jsonObject.getString("backCard"))
                                            .into(iv_back_id)
                                    }



                                    if (jsonObject.getString("faceImage") == "") {
                                        iv_head.visibility = View.GONE
                                    }  else {
                                        iv_head.visibility = View.VISIBLE

                                        // The listener only adds logging of load failures for the
                                        // face image.
                                        Glide.with(getContext()).load(jsonObject.getString("faceImage")).listener(
                                            object : RequestListener<Drawable> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable>?,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                LogUtils.d("异常$e")
                                                // Returning false lets Glide go on with its normal
                                                // handling, placing the resource or error on the
                                                // target itself.
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable?,
                                                model: Any?,
                                                target: Target<Drawable>?,
                                                dataSource: DataSource?,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                return false
                                            }

                                        }).into(iv_head)

                                    }


                                    if (jsonObject.getString("lincense") == "") {
                                        iv_road.visibility = View.GONE
                                    }  else {
                                        iv_road.visibility = View.VISIBLE

                                        Glide.with(getContext()).load(jsonObject.getString("lincense"))
                                            .into(iv_road)
                                    }

                                    // Only non-empty values overwrite the permit texts, so an
                                    // empty field leaves whatever the layout already shows.
                                    if (jsonObject.getString("permitIssueDate") != "") {
                                        tv_time.text = jsonObject.getString("permitIssueDate")
                                    }
                                    if (jsonObject.getString("permitPlateNum") != "") {
                                        tv_number.text = jsonObject.getString("permitPlateNum")
                                    }
                                    if (jsonObject.getString("permitUseCharacter") != "") {
                                        tv_use.text = jsonObject.getString("permitUseCharacter")
                                    }
                                    //营业执照
                                    Glide.with(getContext()).load(jsonObject.getString("businessImage"))
                                        .into(iv_business)


                                } else {
                                    ToastUtil.ToastCenter( getContext(),  msg)
                                }

                            }
                        } catch (e: java.lang.Exception) {
                            // Any failure, including a JSONException from getString on a missing
                            // key, stops the remaining updates; fields set before it stay set.
                            e.printStackTrace()
                        }
                    }

                    // Dismisses the progress dialog and then defers to StringCallback's default
                    // error handling, with no toast.
                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        super.onError(response)
                    }
                }
            )
    }

    /**
     * Sends the face photo with name, ID number and phone for recognition. Called right after
     * head_base64 is set, so each new face image triggers one request.
     */
    fun verifyHead() {
        getMTipDialog().show()
        val params = HashMap<String, String>()
        // The phone number comes from the launching intent's phone extra, not from any field on
        // this screen.
        val phone = intent.getStringExtra("phone")
        params["phone"] = phone
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        // et_id is the field getInfo fills from idCardNo, so the server-side number is sent unless
        // the user edits it.
        params["idCardNo"] = et_id.text.toString()
        params["userName"] = et_name.text.toString()
        params["faceImage"] = head_base64
        val json = Gson().toJson(params)
        val encode = Des3Util.encode(json)
        LogUtils.d(encode)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarrierinfo/faceRecognition.action")
            .params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            // A null response throws here, and the catch below treats that as a
                            // failed check.
                            val body = response!!.body().toString()
                            val ResponseEntity = JSONObject(body)
                            val responseData = ResponseEntity.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            ToastUtil.ToastCenter( getContext(), JSONObject(decode).getString("msg"))
                            // The message is shown whatever the outcome; only the code decides the
                            // flag.
                            HEAD_STATUS = JSONObject(decode).getString("code") == "0000"
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            HEAD_STATUS = false
                        }
                    }

                    // HTTP failures clear the flag and show a generic server-error toast.
                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        HEAD_STATUS = false
                        ToastUtil.ToastCenter( getContext(), "服务器错误")
                    }
                }
            )
    }

    //上传身份证照片
    fun verifyIdPhoto() {

        // Uploads ID front and back together with the business-licence image in one request. The
        // callers only invoke it once front and back are both non-empty, plus the licence when the
        // business rows are visible.
        val params = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        params["idCardImageFront"] = id_front_base64
        params["idCardImageAfter"] = id_back_base64
        // The licence field is always included, sent as an empty string when no licence was
        // picked.
        params["businessImage"] = yyzz_base64

        val json = Gson().toJson(params)
        LogUtils.d(json)
        getMTipDialog().show()
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarrierinfo/uploadIdCardImage.action")
            .params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val body = response!!.body().toString()
                            val ResponseEntity = JSONObject(body)
                            val responseData = ResponseEntity.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            ToastUtil.ToastCenter( getContext(), JSONObject(decode).getString("msg"))
                            // Once the reply parses, all three status labels switch to the
                            // in-review text, whatever the code was.
                            IDCARD_STATUS = JSONObject(decode).getString("code") == "0000"
                            tv_id_status.text="(审核中)"
                            tv_id_status1.text="(审核中)"
                            tv_yyzz.text="(审核中)"
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            IDCARD_STATUS = false

                        }
                    }

                    // On HTTP failure the labels keep their previous text.
                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        IDCARD_STATUS = false
                        ToastUtil.ToastCenter( getContext(), "服务器错误")
                    }
                }
            )
    }

    //行驶证
    fun RoadVerify() {
        // Uploads the vehicle permit image and, on code 0000, marks the permit status as in
        // review.
        getMTipDialog().show()
        val params = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        params["permitImageStr"] = road_base64
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarrierinfo/uploadPermit.action")
            .params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val body = response!!.body().toString()
                            val ResponseEntity = JSONObject(body)
                            val responseData = ResponseEntity.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")

                            // Only a 0000 code updates the label; any other code just shows the
                            // server's message.
                            if (JSONObject(decode).getString("code") == "0000") {
                                tv_driver_status.text="(审核中)"
                                ToastUtil.ToastCenter( getContext(), JSONObject(decode).getString("msg") + "待审核")

                            }else{
                                ToastUtil.ToastCenter( getContext(), JSONObject(decode).getString("msg"))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter( getContext(), "服务器错误")
                    }
                }
            )
    }

    /**
     * If camera or storage permission is missing, requests camera first with code 0; storage is
     * asked for afterwards from onRequestPermissionsResult, so the two prompts appear one after
     * the other.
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
                getContext(),
                arrayOf(Manifest.permission.CAMERA),
                0
            )
        }
    }

    /**
     * Chains the two permission requests: a camera denial finishes the activity, a camera grant
     * goes on to request storage with code 1, and a storage denial also finishes it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 拿到权限申请结果，判断是否获得权限
        when (requestCode) {
            0 -> {
                // Only the first result is checked, matching the single permission requested with
                // code 0.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort( getContext(), "请先授予相机权限")
                    finish()
                } else {
                    // Storage is requested only if it is still missing; if already granted, no
                    // second prompt appears and the flow ends here.
                    if (ContextCompat.checkSelfPermission(
                            getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // 申请权限，第二个参数是一个字符串数组，里面是你需要申请的权限，可以设置申请多个权限，最后一个参数是标示请求框的唯一值
                        ActivityCompat.requestPermissions(
                            getContext(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }
                }
            }
        }
        // Separate from the first when, so code 1 results are handled whether or not code 0 was
        // seen earlier.
        when (requestCode) {
            1 ->
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.ToastShort( getContext(), "请先授予SD卡权限!")
                    finish()
                }
        }
    }

    /**
     * Request codes shared by startActivityForResult, onActivityResult, displayImage and getView.
     * Odd codes are the camera results read through CameraActivity.getResult; even CHOICE codes
     * are picker results read from the returned intent. getView maps each pair to one ImageView.
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2
    val IDCARD_BACK = 3
    val IDCARD_BACK_CHOICE = 4
    val IDCARD_HAND = 5
    val IDCARD_HAND_CHOICE = 6
    val ROAD = 7
    val ROAD_CHOICE = 8
    val YYZZ = 9    //营业执照
    val YYZZ_CHOICE = 10

    /**
     * Set by takePhoto and choicePhoto just before launching their intent.
     */
    private lateinit var imageUri: Uri

    /**
     * Launches the system camera with REQUEST_IMAGE as the request code and asks it to write the
     * photo into tempImage.jpg at the root of external storage.
     */
    private fun takePhoto(REQUEST_IMAGE: Int) {
        // An existing file is deleted and recreated so the camera writes into an empty file; an
        // IOException is only printed and the launch still goes ahead.
        val outImgFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (outImgFile.exists()) {
                outImgFile.delete()
            }
            outImgFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(outImgFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Opens a content picker limited to image types, using REQUEST_IMAGE as the request code. The
     * chosen image comes back as data.data and is resolved by handleImageOnKitkat, not read from
     * outputImage.jpg.
     */
    fun choicePhoto(REQUEST_IMAGE: Int) {
        val outImgFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        //先清空缓存文件
        if (outImgFile.exists()) {
            outImgFile.delete()
        }
        try {
            outImgFile.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outImgFile)
        // The literal action string is the GET_CONTENT action, so any app that serves images can
        // answer.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Routes a finished camera or picker result by request code. Each code matches only one branch
     * below, so at most one document is processed per call.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return before any branch, leaving every base64 field and
        // view as it was.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Even CHOICE codes go to handleImageOnKitkat, which passes the same code on to
        // displayImage.
        when (requestCode) {
            IDCARD_FROUNT_CHOICE -> handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        // Camera branch for the ID front: the result URI is compressed with 1280 and 720, shown in
        // iv_front_id and stored as base64, then the ID upload gate is checked; the other camera
        // branches below follow this shape.
        if (requestCode == IDCARD_FROUNT) {
            try {
                val resultUri = CameraActivity.getResult(data)
                var bitmap: Bitmap? =
                    BitmapUtils.compressBitmap(resultUri, 1280, 720)
                if (bitmap != null) {
                    iv_front_id.setImageBitmap(bitmap)
                    iv_front_id.visibility = View.VISIBLE
                } else {
                    ToastUtil.ToastShort( getContext(), "照片为空")
                    // A null bitmap ends the whole method after a toast; nothing else would have
                    // matched this request code anyway.
                    return
                }
                saveBitmap(getContext(), bitmap!!)
                val bit = BitmapUtils.bitmapToBase64(bitmap)
                id_front_base64 = bit!!
                // Gate for the ID upload. With the business rows visible, all three images are
                // needed, so picking the front first and the back second starts no upload until
                // the licence is also set. Without them, front plus back is enough.
                if (ll_business_tag.visibility == View.VISIBLE) {//需要营业执照
                    if (id_back_base64.length > 0 && yyzz_base64.length > 0) {
                        verifyIdPhoto()
                    }
                } else {//不需要营业执照
                    if (id_back_base64.length > 0) {
                        verifyIdPhoto()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        when (requestCode) {
            IDCARD_BACK_CHOICE -> handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }
        if (requestCode == IDCARD_BACK) {
            try {
                val resultUri = CameraActivity.getResult(data)
                var bitmap: Bitmap? =
                    BitmapUtils.compressBitmap(resultUri, 1280, 720)
                if (bitmap != null) {
                    iv_back_id.setImageBitmap(bitmap)
                    iv_back_id.visibility = View.VISIBLE
                } else {
                    ToastUtil.ToastShort( getContext(), "照片为空")
                    return
                }
                saveBitmap(getContext(), bitmap!!)
                val bit = BitmapUtils.bitmapToBase64(bitmap)
                id_back_base64 = bit!!
                if (ll_business_tag.visibility == View.VISIBLE) {
                    if (id_front_base64.length > 0 && yyzz_base64.length > 0) {
                        verifyIdPhoto()
                    }
                } else {
                    if (id_front_base64.length > 0) {
                        verifyIdPhoto()
                    }
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        when (requestCode) {
            IDCARD_HAND_CHOICE -> handleImageOnKitkat(data, IDCARD_HAND_CHOICE)
        }
        if (requestCode == IDCARD_HAND) {
            try {
                val resultUri = CameraActivity.getResult(data)
                var bitmap: Bitmap? =
                    BitmapUtils.compressBitmap(resultUri, 1280, 720)
                if (bitmap != null) {
                    iv_head.setImageBitmap(bitmap)
                    iv_head.visibility = View.VISIBLE
                } else {
                    ToastUtil.ToastShort( getContext(), "照片为空")
                    return
                }
                val bit = BitmapUtils.bitmapToBase64(bitmap)
                head_base64 = bit!!
                // The face photo needs no pairing and is sent at once.
                verifyHead()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == ROAD_CHOICE) {
            handleImageOnKitkat(data, ROAD_CHOICE)
        }
        if (requestCode == ROAD) {
            try {
                val resultUri = CameraActivity.getResult(data)
                var bitmap: Bitmap? =
                    BitmapUtils.compressBitmap(resultUri, 1280, 720)
                if (bitmap != null) {
                    iv_road.setImageBitmap(bitmap)
                    iv_road.visibility = View.VISIBLE
                } else {
                    ToastUtil.ToastShort( getContext(), "照片为空")
                    return
                }
                val bit = BitmapUtils.bitmapToBase64(bitmap)
                road_base64 = bit!!
                // The permit image is also sent at once through RoadVerify.
                RoadVerify()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == YYZZ_CHOICE) {
            handleImageOnKitkat(data, YYZZ_CHOICE)
        }
        if (requestCode == YYZZ) {
            try {
                val resultUri = CameraActivity.getResult(data)
                var bitmap: Bitmap? =
                    BitmapUtils.compressBitmap(resultUri, 1280, 720)
                if (bitmap != null) {
                    iv_business.setImageBitmap(bitmap)
                    iv_business.visibility = View.VISIBLE
                } else {
                    ToastUtil.ToastShort( getContext(), "照片为空")
                    return
                }
                val bit = BitmapUtils.bitmapToBase64(bitmap)
                yyzz_base64 = bit!!
                // The licence branch checks only front and back, not the business-row visibility,
                // since the licence itself is the third image.
                if (id_front_base64.length > 0 && id_back_base64.length > 0 ) {
                    verifyIdPhoto()
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    //营业执照
    private fun YyzzVerify() {
        // Uploads the business-licence image alone for recognition and marks its status as in
        // review on code 0000.
        getMTipDialog().show()
        val params = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        params["businessImage"] = yyzz_base64
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarrierinfo/businessLicenseIdentification.action")
            .params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val body = response!!.body().toString()
                            val ResponseEntity = JSONObject(body)
                            val responseData = ResponseEntity.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            // On success the message gets a suffix and tv_yyzz switches to in
                            // review; otherwise only the message is shown.
                            if (JSONObject(decode).getString("code") == "0000") {
                                ToastUtil.ToastCenter( getContext(), JSONObject(decode).getString("msg") + "待审核")
                                tv_yyzz.text = "(审核中)"
                            }else{
                                ToastUtil.ToastCenter( getContext(), JSONObject(decode).getString("msg"))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter( getContext(), "服务器错误")
                    }
                }
            )
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {}

    /**
     * Tells lint this method targets API level 19, where DocumentsContract is available.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(
        data: Intent?,
        type: Int
    ) {
        // Turns the picker's result URI into a file path and hands it to displayImage; any URI
        // form not handled leaves imagePath null, which displayImage ignores.
        var imagePath: String? = null
        if (data == null) {
            return
        }
        // An intent with no data URI ends the method silently.
        val uri = data.data ?: return
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                // Media documents carry ids like image:42; splitting on the colon gives image and
                // 42, and index 1 builds the selection _id=42 against the external images table.
                val id = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                imagePath = getImagePath(uri, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Download ids are expected to be plain numbers such as 1234, appended to the
                // public downloads content URI; a non-numeric id gives null and no path.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId
                    )
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // A content URI that is not a document URI is queried as it is.
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, type) // 根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first row matching selection, or null when the query returns
     * no cursor or no rows. The cursor is closed in both cases.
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

    /**
     * Shows the bitmap for the document that type names, stores its base64 and starts the matching
     * upload. Both the odd and the even code of a pair lead to the same branch.
     */
    private fun displayImage(
        imagePath: String?,
        type: Int
    ) {
        // A null path from handleImageOnKitkat makes this method do nothing.
        if (imagePath != null) {
            val bitmap: Bitmap?
            try {
                // Any exception while compressing shows an error toast and stops before any view
                // or field changes.
                bitmap =
                    BitmapUtils.compressBitmap(imagePath, 1280, 720) // 压缩
            } catch (e: Exception) {
                ToastUtil.ToastShort( getContext(), "照片错误，请重新选择！")
                return
            }
            saveBitmap(getContext(), bitmap!!)
            // getView must receive one of the ten request codes, as every call in this file
            // passes.
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            when (type) {
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> { //上传身份证正面
                    val bit = BitmapUtils.bitmapToBase64(bitmap)
                    id_front_base64 = bit!!
                    // Same gate as in onActivityResult: front and back are required, plus the
                    // licence when the business rows are visible.
                    if (ll_business_tag.visibility == View.VISIBLE) {//需要营业执照
                        if (id_back_base64.length > 0 && yyzz_base64.length > 0) {
                            verifyIdPhoto()
                        }
                    } else {//不需要营业执照
                        if (id_back_base64.length > 0) {
                            verifyIdPhoto()
                        }
                    }
                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> {//上传身份证反面
                    val bit = BitmapUtils.bitmapToBase64(bitmap)
                    id_back_base64 = bit!!
                    if (ll_business_tag.visibility == View.VISIBLE) {
                        if (id_front_base64.length > 0 && yyzz_base64.length > 0) {
                            verifyIdPhoto()
                        }
                    } else {
                        if (id_front_base64.length > 0) {
                            verifyIdPhoto()
                        }
                    }
                }
                IDCARD_HAND, IDCARD_HAND_CHOICE -> {//上传人脸照片
                    val bit = BitmapUtils.bitmapToBase64(bitmap)
                    head_base64=bit!!
                    // Each new face image sends a fresh recognition request, replacing the
                    // previously stored base64.
                    verifyHead()

                }
                ROAD, ROAD_CHOICE -> {//上传行驶证
                    val bit = BitmapUtils.bitmapToBase64(bitmap)
                    road_base64=bit!!
                    RoadVerify()
                }
                YYZZ,YYZZ_CHOICE ->{//上传营业执照
                    val bit = BitmapUtils.bitmapToBase64(bitmap)
                    yyzz_base64=bit!!
                    // The licence only triggers the ID upload once both card sides exist;
                    // otherwise it waits for them.
                    if (id_front_base64.length > 0 && id_back_base64.length > 0) {
                        verifyIdPhoto()
                    }
                }
            }

        }
    }

    /**
     * Maps a request code, odd or even, to the ImageView for its document.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView :ImageView
        when(type){
            IDCARD_FROUNT,IDCARD_FROUNT_CHOICE -> imageView=iv_front_id
            IDCARD_BACK,IDCARD_BACK_CHOICE-> imageView=iv_back_id
            IDCARD_HAND,IDCARD_HAND_CHOICE->imageView=iv_head
            ROAD,ROAD_CHOICE->imageView=iv_road
            YYZZ,YYZZ_CHOICE->imageView=iv_business

        }
        // For a code outside the listed pairs, reading the uninitialized lateinit local throws
        // UninitializedPropertyAccessException.
        return imageView
    }
}
