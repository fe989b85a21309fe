/*
 * Collects an enterprise owner's name, ID number, company name, licence number and document
 * photos, then posts them to the server. Photos arrive in one of two ways. A camera result is read
 * through CameraActivity.getResult in onActivityResult. An album pick is resolved to a file path
 * by handleImageOnKitkat and getImagePath, then shown by displayImage. Either way the photo is
 * compressed, shown in its ImageView and kept as a Base64 string in one of four fields, which
 * uploadInfo and the verify methods read. Each network method turns a string map into JSON with
 * Gson, encodes it with Des3Util and posts it as the single requestData field, then decodes
 * responseData and reads code and msg.
 */
package com.jalvadex.driver.activity

import android.Manifest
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
import android.widget.Button
import android.widget.EditText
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
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_company_reg.*
import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/*
* 司机 企业车主
* */
class CompanyRegActivity : BaseActivity() {


    /**
     * Written only by BusinessVerify's success callback. A reply whose JSON fails to parse leaves
     * the earlier value in place.
     */
    private var BUSINESS_STATUS = false
    /**
     * Written only by verifyIdPhoto's success callback, by the same rule as BUSINESS_STATUS.
     */
    private var IDCARD_STATUS = false
    private var ROAD_STATUS = false

    override fun initLayout(): Int {
        return R.layout.activity_company_reg
    }

    /**
     * Request codes come in pairs, one per document. The plain code is a camera capture read
     * through CameraActivity.getResult. The _CHOICE code is an album pick routed through
     * handleImageOnKitkat. displayImage and getView treat both codes of a pair alike. All eight
     * values must stay distinct because onActivityResult tests them one after another.
     */
    private val BUSINESS_FROUNT = 1
    private val BUSINESS_FROUNT_CHOICE = 2

    private val IDCARD_FROUNT = 3
    private val IDCARD_FROUNT_CHOICE = 4

    private val IDCARD_BACK = 5
    private val IDCARD_BACK_CHOICE = 6

    private val ROAD = 7
    private val ROAD_CHOICE = 8

    /**
     * Each field holds the Base64 of the latest compressed photo for one document, and an empty
     * string means none yet. uploadInfo refuses to submit while any of the first three is empty.
     * road_base64 is not checked there, so it can be sent empty.
     */
    private var id_front_base64: String = ""
    private var id_back_base64: String = ""
    private var id_business_base64: String = ""
    private var road_base64: String = ""

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "身份认证"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // Runs checkPermission on the current thread's looper about 300 ms after init returns, not
        // inside init itself.
        Handler().postDelayed({ checkPermission() }, 300)
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a centred toast: name, ID
     * number, licence number, company name, then the front, back and business photos. Only
     * emptiness is tested, so any non-empty text passes. After that the submit button stays
     * disabled and the tip dialog stays up until one of the two callbacks runs.
     */
    fun uploadInfo() {
        if (findViewById<EditText>(R.id.et_name).text.isEmpty()) {
            ToastUtil.ToastCenter(context, "法人姓名不能为空")
            return
        }
        if (findViewById<EditText>(R.id.et_id).text.isEmpty()) {
            ToastUtil.ToastCenter(context, "身份证不能为空")
            return
        }
        if (findViewById<EditText>(R.id.et_business_code).text.isEmpty()) {
            ToastUtil.ToastCenter(context, "营业执照号不能为空")
            return
        }
        if (findViewById<EditText>(R.id.et_business_name).text.isEmpty()) {
            ToastUtil.ToastCenter(context, "企业名称不能为空")
            return
        }
        if (id_front_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传身份证正面照")
            return
        }

        if (id_back_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传身份证反面照")
            return
        }

        if (id_business_base64.isEmpty()) {
            ToastUtil.ToastCenter(context, "请上传营业执照")
            return
        }


        findViewById<Button>(R.id.bt_submit).isClickable = false
        findViewById<Button>(R.id.bt_submit).isEnabled = false
        mTipDialog.show()
        val params = HashMap<String, String>()



        // The carrierNum, phone and carrierType extras are read from the starting intent and
        // copied into the request unchanged.
        val carrierNum = intent.getStringExtra("carrierNum")
        params["carrierNum"] = carrierNum
        val phone = intent.getStringExtra("phone")
        params["phone"] = phone //登陆手机号
        params["userName"] = et_name.text.toString() //姓名
        params["idCardNo"] = et_id.text.toString() //身份证号
        // faceImage, like businessName further down, is always sent as an empty string, so the key
        // exists in the JSON with a blank value.
        params["faceImage"] = "" //人脸识别信息
        val carrier_type = intent.getStringExtra("carrierType")
        params["carrierType"] = carrier_type //车主类型
        params["idCardImageFront"] = id_front_base64 //身份证正面照
        params["idCardImageAfter"] = id_back_base64 //身份证反面照
        params["transportationImage"] = road_base64 //运输经营许可证
        params["companyName"] = et_business_name.text.toString() //企业名称
        params["taxCertId"] = et_business_code.text.toString() //营业执照号
        // Setting userName a second time replaces the earlier entry with the same text, so the map
        // still holds a single userName key.
        params["userName"] = et_name.text.toString() //法人姓名
        params["businessImage"] = id_business_base64 //营业执照图片

        params["businessName"] = ""

        // Gson writes the map as a flat JSON object of strings. LogUtils records only the key
        // names, never the values or photo data.
        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)

        // Every space is removed from the encoded string before it is posted as the requestData
        // form field.
        val request =
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/addCarrier.action").params("requestData", encode.replace(" ",""))
        request.execute(object : StringCallback() {
            // The dialog is dismissed and the button re-enabled before any parsing. A body that is
            // not JSON, or that lacks responseData, code or msg, therefore only prints a stack
            // trace and leaves the form editable.
            override fun onSuccess(response: Response<String>) {

                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findViewById<Button>(R.id.bt_submit).isClickable = true
                findViewById<Button>(R.id.bt_submit).isEnabled = true
                try {
                    val responseData: String = JSONObject(response.body().toString()).getString("responseData") //返回加密字符串
                    val decode = Des3Util.decode(responseData)//解密
                    Logger.json(decode)
                    // A code of "0000" opens RegisterStatusActivity with type "success", the whole
                    // decoded JSON, carrierType "company" and the reply's response field as
                    // status, then finishes this screen. If response is missing, getString throws
                    // before startActivity and nothing opens. Any other code toasts msg and opens
                    // the status screen with type "fail" without finishing, so Back returns to the
                    // filled-in form.
                    if(JSONObject(decode).getString("code") == "0000"){
                        val i = Intent(context, RegisterStatusActivity::class.java)
                        i.putExtra("type", "success")
                        i.putExtra("data", decode)
                        i.putExtra("carrierType", "company")
                        i.putExtra("status", JSONObject(decode).getString("response"))
                        startActivity(i)
                        finish()
                    }else{
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        val i = Intent(context, RegisterStatusActivity::class.java)
                        i.putExtra("type", "fail")
                        i.putExtra("data", decode)
                        i.putExtra("msg", JSONObject(decode).getString("msg"))
                        startActivity(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Every transport or HTTP failure ends here. The button is released and the same
            // timeout toast is shown whatever the cause.
            override fun onError(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findViewById<Button>(R.id.bt_submit).isClickable = true
                findViewById<Button>(R.id.bt_submit).isEnabled = true
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    /**
     * Sends the ID number, company name, licence number, name and business photo for a separate
     * server check. Unlike uploadInfo it validates nothing first and leaves the submit button
     * alone, so empty fields or an empty photo string are posted as they are.
     */
    fun BusinessVerify() {

        mTipDialog.show()

        val params = HashMap<String, String>()

        params["phone"] = intent.getStringExtra("phone") //手机号
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["idCardNo"] = et_id.text.toString() //身份证号
        params["companyName"] = et_business_name.text.toString() //企业名称
        params["taxCertId"] = et_business_code.text.toString()//营业执照号
        params["userName"] = et_name.text.toString()//姓名
        params["carrierType"] = intent.getStringExtra("carrierType")//用户类型
        params["businessImage"] = id_business_base64//营业执照图片

        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)

        val request =
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/businessLicenseIdentification.action")
                .params("requestData", encode.replace(" ","")) //调接口
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {

                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val responseData: String = JSONObject(response.body().toString()).getString("responseData") //返回加密字符串
                    val decode = Des3Util.decode(responseData)//解密
                    Logger.json(decode)
                    ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    // Comparing with "0000" makes the flag false for any other code, even after an
                    // earlier success.
                    BUSINESS_STATUS = JSONObject(decode).getString("code") == "0000"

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
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    /**
     * Follows the same request and reply pattern as BusinessVerify, posting the name, ID number
     * and both ID photos. The result lands in IDCARD_STATUS.
     */
    fun verifyIdPhoto() {
        mTipDialog.show()
        val params = HashMap<String, String>()

        params["phone"] = intent.getStringExtra("phone") //手机号
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["carrierType"] = intent.getStringExtra("carrierType")//用户类型
        params["userName"] = et_name.text.toString() //姓名
        params["idCardNo"] = et_id.text.toString() //身份证号
        params["idCardImageFront"] = id_front_base64 //身份证正面照
        params["idCardImageAfter"] = id_back_base64 //身份证反面照

        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)


        val request =
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/userRegister.action")
                .params("requestData", encode.replace(" ","")) //调接口
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {

                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val responseData: String = JSONObject(response.body().toString()).getString("responseData") //返回加密字符串
                    val decode = Des3Util.decode(responseData)//解密
                    Logger.json(decode)

                    ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    IDCARD_STATUS = JSONObject(decode).getString("code") == "0000"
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
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    /**
     * Follows the same pattern for road_base64 together with the name, ID number and company name.
     * The reply's msg is only toasted, and no field records the outcome.
     */
    fun RoadVerify() {
        mTipDialog.show()
        val params = HashMap<String, String>()

        params["phone"] = intent.getStringExtra("phone") //手机号
        params["carrierNum"] = intent.getStringExtra("carrierNum")
        params["carrierType"] = intent.getStringExtra("carrierType")//用户类型
        params["userName"] = et_name.text.toString() //姓名
        params["idCardNo"] = et_id.text.toString() //身份证号
        params["companyName"] = et_business_name.text.toString() //企业名称
        params["transportationImage"] = road_base64 //运输证

        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val encode = Des3Util.encode(json)


        val request =
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/permitLicense.action")
                .params("requestData", encode.replace(" ","")) //调接口
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {

                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val responseData: String = JSONObject(response.body().toString()).getString("responseData") //返回加密字符串
                    val decode = Des3Util.decode(responseData)//解密
                    Logger.json(decode)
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
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    //特殊权限判断
    private fun checkPermission() {
        // If either permission is missing, only the camera is requested, under code 0. Storage is
        // requested afterwards from the result callback, so the two prompts appear one after the
        // other.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    //获取权限结果回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array arrives when the request was interrupted. Returning here avoids
        // reading grantResults[0].
        if (grantResults.isEmpty()) return
        when (requestCode) {
            // A denied code 0 closes the screen. If the camera is granted but storage is still
            // missing, a second request starts under code 1. Trace: camera granted and storage
            // missing leads to the code 1 request, and a denial there closes the screen in the
            // block below.
            0 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ActivityCompat.requestPermissions(context, permissions, 1)//申请sd卡权限

            }
        }

        // This second when handles only code 1, so the two blocks never both match a single
        // callback.
        when (requestCode) {
            1 -> if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * Shared by takePhoto and choicePhoto, and each call points it at a freshly created file, so
     * the last call wins. It is lateinit, so reading it before either method has run throws.
     */
    private lateinit var imageUri: Uri
    /**
     * Deletes any leftover tempImage.jpg in the external storage root and recreates it empty, then
     * passes its file Uri to the capture intent as EXTRA_OUTPUT. An IOException is only printed,
     * and the intent is started anyway. The result comes back through onActivityResult under the
     * given request code.
     */
    private fun takePhoto(request: Int) {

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
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, request) //拍照
    }

    /**
     * Handles outputImage.jpg the same way, but starts a GET_CONTENT picker for any image type.
     * The chosen image is found later from the returned data Uri, not from this file.
     */
    private fun choicePhoto(request: Int) {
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
        startActivityForResult(intent, request) //打开相册选择照片
    }

    /**
     * Each if tests one request code, so at most one branch does work per result. Camera branches
     * compress the result with the limits 1280 and 720, set the hint and image, and store the
     * Base64. A null bitmap toasts and returns from the whole method. resultCode is never
     * examined. For album codes, a cancel that returns null data ends at handleImageOnKitkat's
     * early return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IDCARD_FROUNT_CHOICE) { //从相册中选取图片结果回调
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) { //上传身份证正面
            try {
                val result = CameraActivity.getResult(data)
                val bm = BitmapUtils.compressBitmap(result, 1280, 720)
                if (bm == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                findViewById<TextView>(R.id.tv_two_hint).text = "点击更换"

                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bm)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                // Only the two ID branches pass the bitmap to saveBitmap before encoding. The
                // business and road branches go straight to Base64.
                saveBitmap(context, bm)
                id_front_base64 = BitmapUtils.bitmapToBase64(bm)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_BACK) { //上传身份证反面
            try {
                val result = CameraActivity.getResult(data)
                val bm = BitmapUtils.compressBitmap(result, 1280, 720)
                if (bm == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                findViewById<TextView>(R.id.tv_three_hint).text = "点击更换"

                findViewById<ImageView>(R.id.iv_back_id).setImageBitmap(bm)
                findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE

                saveBitmap(context, bm)
                id_back_base64 = BitmapUtils.bitmapToBase64(bm)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_BACK_CHOICE) { //从相册中选取图片结果回调
            handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }

        if (requestCode == BUSINESS_FROUNT) { //上传营业执照
            try {

                val result = CameraActivity.getResult(data)
                val bm = BitmapUtils.compressBitmap(result, 1280, 720)
                if (bm == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                findViewById<TextView>(R.id.tv_one_hint).text = "点击更换"

                findViewById<ImageView>(R.id.iv_business_photo).setImageBitmap(bm)
                findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                id_business_base64 = BitmapUtils.bitmapToBase64(bm)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == BUSINESS_FROUNT_CHOICE) { //从相册中选取图片结果回调
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }

        if (requestCode == ROAD) { //运输营业
            try {
                val result = CameraActivity.getResult(data)
                val bm = BitmapUtils.compressBitmap(result, 1280, 720)
                if (bm == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                findViewById<TextView>(R.id.tv_four_hint).text = "点击更换"

                findViewById<ImageView>(R.id.iv_road).setImageBitmap(bm)
                findViewById<ImageView>(R.id.iv_road).visibility = View.VISIBLE
                val base64 = BitmapUtils.bitmapToBase64(bm) //运输证
                road_base64 = base64
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == ROAD_CHOICE) { //从相册中选取图片结果回调
            handleImageOnKitkat(data, ROAD_CHOICE)
        }

    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Turns a picked image's Uri into a file path for displayImage and handles three shapes. A
     * media-provider document id such as "image:42" splits on ":" to "42" and becomes the query
     * "_id=42" against external images. A downloads document has its numeric id appended to the
     * public downloads Uri. A plain content Uri is queried directly. Null data returns before
     * anything else runs. Any other authority or scheme leaves the path null, so nothing is
     * displayed.
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) return
        val uri = data.data

        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的Uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri!!.authority == "com.android.providers.media.documents") {
                val id = docId.split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1] //解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if (uri.authority == "com.android.providers.downloads.documents") {
                // A document id that is not a number gives null here, so no query runs and the
                // path stays null.
                val contentUri = docId.toLongOrNull()?.let { ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it) }
                imagePath = contentUri?.let { getImagePath(it, null) }
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
            //如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, requestCode) //根据图片路径显示图片
    }

    /**
     * Runs a query for all columns and reads the DATA column of the first row. The path stays null
     * when the cursor is null, has no rows or lacks that column. A non-null cursor is closed after
     * reading.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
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
     * A null path silently does nothing. Otherwise the file is compressed with the same 1280 and
     * 720 limits the camera branches use. Any exception there shows a toast and keeps the earlier
     * image and Base64. getView picks the target ImageView, and the when block updates the
     * matching hint and field, so album picks fill the same state as camera captures.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bm: Bitmap
            try {
                bm = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bm)
            val imageView = getView(type)
            imageView.setImageBitmap(bm) //设置图片
            imageView.visibility = View.VISIBLE
            when (type) {
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> { //上传营业执照
                    findViewById<TextView>(R.id.tv_one_hint).text = "点击更换"
                    val base64 = BitmapUtils.bitmapToBase64(bm)
                    id_business_base64 = base64
                }

                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> { //上传身份证正面
                    findViewById<TextView>(R.id.tv_two_hint).text = "点击更换"

                    val base64 = BitmapUtils.bitmapToBase64(bm)
                    id_front_base64 = base64
                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> { //上传身份证反面
                    findViewById<TextView>(R.id.tv_three_hint).text = "点击更换"

                    val base64 = BitmapUtils.bitmapToBase64(bm)
                    id_back_base64 = base64
                }
                ROAD, ROAD_CHOICE -> { //上传运输证
                    findViewById<TextView>(R.id.tv_four_hint).text = "点击更换"

                    val base64 = BitmapUtils.bitmapToBase64(bm) //运输证
                    road_base64 = base64
                }
            }
        }
    }

    /**
     * Maps both codes of a pair to one ImageView; for example, 3 or 4 selects iv_front_id. Any
     * other value leaves the lateinit local unset, and the return then throws
     * UninitializedPropertyAccessException, so callers must pass one of the eight request codes.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                imageView = findViewById(R.id.iv_business_photo)
            }
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                imageView = findViewById(R.id.iv_front_id)
            }
            IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                imageView = findViewById(R.id.iv_back_id)
            }
            ROAD, ROAD_CHOICE -> {
                imageView = findViewById(R.id.iv_road)
            }
        }
        return imageView
    }

}
