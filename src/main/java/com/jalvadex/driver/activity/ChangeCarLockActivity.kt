/*
 * This screen collects photos of the front and back of a vehicle's driving licence (行驶证) and
 * transport permit (运输证), keeps each side as a Base64 string, and submits all four with the car
 * number. On start, init reads the car number and type from the intent, requests the car info and
 * wires the submit button. Picked or captured images come back through onActivityResult, keyed by
 * request code. Camera results are handled inline, and gallery results pass through
 * handleImageOnKitkat, getImagePath, displayImage and getView. Every request body is Gson JSON,
 * encoded with Des3Util and posted as requestData, and every reply carries a Des3Util-encoded
 * responseData.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView

import androidx.annotation.RequiresApi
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
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_change_car_lock.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * State is shared between the photo callbacks and the network calls: the four Base64 fields are
 * filled by the result handlers, and uploadData reads them only after both XSZ and YSZ are true.
 */
class ChangeCarLockActivity : BaseActivity() {

    /**
     * In the photo handlers, XSZ becomes true only when the side just stored finds the other
     * driving licence side already non-empty. uploadDrive can also set or clear it. uploadData
     * refuses to send while it is false.
     */
    var XSZ:Boolean = false //行驶证是否已经上传
    var YSZ:Boolean = false      // 运输证是否已经上传

    /**
     * lateinit; it is assigned by takePhoto or choicePhoto just before the external activity
     * starts, so reading it before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    /**
     * Read by uploadDrive as the carrierType value. uploadTravel reads App.get("carrierType")
     * instead.
     */
    var carrierType:String = ""
    var status:String = ""
    var type:String = ""

    /**
     * Request codes: 1/2 are driving licence front (camera/gallery), 5/6 its back, 3/4 transport
     * permit front, 7/8 its back. Camera codes are odd and gallery codes even. onActivityResult,
     * displayImage and getView all switch on these values, so they must stay distinct.
     */
    private val BUSINESS_FROUNT = 1   //行驶证+
    private val BUSINESS_FROUNT_CHOICE = 2  //行驶证+
    internal val BUSINESS_FROUNT_F = 5  //行驶证-
    internal val BUSINESS_FROUNT_CHOICE_F = 6  //行驶证-

    private val IDCARD_FROUNT = 3   //运输证+
    private val IDCARD_FROUNT_CHOICE = 4   //运输证+
    internal val IDCARD_FROUNT_F = 7   //运输证-
    internal val IDCARD_FROUNT_CHOICE_F = 8   //运输证-

    /**
     * An empty string means that side has no photo yet. frontId* hold the transport permit and
     * businessLicense* the driving licence. uploadData sends them as bcStr_z/bcStr_f and
     * dlStr_z/dlStr_f.
     */
    private var frontIdBase64 = ""//传送后台的运输证照片
    private var frontIdBackBase64 = ""//传送后台的运输证照片
    private var businessLicenseBase64 = ""//传送后台的行驶证照片
    private var businessLicenseBackBase64 = ""//传送后台的行驶证照片

    override fun initLayout(): Int {
        return R.layout.activity_change_car_lock
    }

    override fun init() {

        top_back.setOnClickListener { finish() }
        top_title.text = "车辆信息"

        // carNum is captured by the submit listener below, so the value read here is the one
        // uploadData sends.
        var carNum = intent.getStringExtra("carNum")
        type = intent.getStringExtra("type")
        // The info request is sent on every init, before the user can act.
        getInfo(carNum,type)
        //点击提交窗口
        bt_submit.setOnClickListener { uploadData(carNum) }
    }

    /**
     * Fails fast on the driving licence before the transport permit. For example, with only the
     * driving licence front taken, XSZ is false, a toast is shown and no request is made.
     */
    @Throws(Exception::class)
    fun uploadData(carNum:String){
        if(XSZ == false){
            ToastUtil.ToastShort(getContext(), "请上传车辆行驶证")
            return
        }

        if(YSZ == false){
            ToastUtil.ToastShort(getContext(), "请上传车辆运输证")
            return
        }

        mTipDialog.show()
        val map = HashMap<String,String>()

        map.put("carNum",carNum)
        val car = App.get("carrierNum","")
        map.put("carrierNum",car)
        // status is always sent as not_verify. Fields set in getInfo or elsewhere do not change
        // it.
        map.put("status","not_verify")
        map["dlStr_z"] = businessLicenseBase64
        map["dlStr_f"] = businessLicenseBackBase64
        map["bcStr_z"] = frontIdBase64
        map["bcStr_f"] = frontIdBackBase64
        val jsonString = Gson().toJson(map)
        LogUtils.d(jsonString)
        // Gson JSON is encoded by Des3Util, then every space character is removed by the " " regex
        // before it goes into the requestData form field. Other whitespace is kept.
        var encodedata = Des3Util.encode(jsonString)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/uploadQualification.action")
                .params("requestData",encodedata.replace(" ".toRegex(),""))
                .execute(object : StringCallback() {
                    // The dismiss call is guarded so that a failure there does not skip parsing.
                    // Any failure in parsing or decoding is only printed, which leaves the screen
                    // open with no toast.
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // The outer JSON wraps an encoded responseData string. After decoding,
                            // the inner JSON supplies msg, which is always toasted, and code.
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonObject = Des3Util.decode(responseData)
                            Logger.json(jsonObject)
                            ToastUtil.ToastCenter(getContext(), JSONObject(jsonObject).getString("msg"))
                            // Only code "0000" closes the screen. Any other code keeps the photos
                            // so the user can resubmit.
                            if (JSONObject(jsonObject).getString("code") == "0000"){
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Every transport error, not only timeouts, ends with the same fixed timeout
                    // toast.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
    }

    /**
     * Sends carrierNum from App storage with the intent's carNum and type. The decoded reply is
     * only logged, and nothing on screen is filled from it.
     */
    private fun getInfo(carNum:String,type:String){
        mTipDialog.show()
        val map = HashMap<String,String>()
        val car = App.get("carrierNum","")
        map.put("carrierNum",car)
        map.put("carNum",carNum)
        map.put("type",type)

        val jsonString = Gson().toJson(map)
        LogUtils.d(jsonString)
        var encodedata = Des3Util.encode(jsonString)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/getCarList.action")
                .params("requestData",encodedata.replace(" ".toRegex(),""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonObject = Des3Util.decode(responseData)
                            Logger.json(jsonObject)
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
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
    }

    //申请动态权限，相机权限与读取sd卡权限
    private fun checkPermission() {
        // If either permission is missing, only CAMERA is requested here, with code 0. Storage is
        // requested afterwards from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) !== PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.CAMERA), 0) /* 0为权限的Flag变量 */
        }
    }

    //权限申请结果回调函数
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) { /* 回调函数判断权限是否申请成功 Flag变量 */
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as Android delivers for an interrupted request, is ignored
        // without finishing.
        if (grantResults.isEmpty()) return
        // Code 0 is the camera step. Denial closes the screen, and a grant moves on to the storage
        // request with code 1.
        if (requestCode === 0) {
            if (grantResults[0] !== 0) {
                ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                finish()
            } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1) /* 1为权限的Flag变量 */
            }
        }
        // Code 1 is the storage step. Denial also closes the screen, so both permissions are
        // needed to stay here.
        if (requestCode === 1) {
            if (grantResults[0] === PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                finish()
            }
        }

    }


    override fun onRestart() {
        super.onRestart()
    }


    //拍照
    private fun takePhoto(requestCode: Int) { //创建File对象，用于存储拍照后的图片
        // The fixed tempImage.jpg in the external storage root is deleted and recreated, so the
        // camera writes into an empty file. A failure is printed and the intent still starts.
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
        startActivityForResult(intent, requestCode)
    }
    

    //从相册中选取
    internal fun choicePhoto(requestCode: Int) {
        // The same preparation as takePhoto, but with outputImage.jpg. A createNewFile failure is
        // swallowed silently.
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 图片回调处理
     * 行驶证的证实状态，运输证的证实状态
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave every photo, field and flag unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Each code is tested in a separate if, and the codes are distinct, so at most one branch
        // runs. A return inside a branch leaves the whole method.
        if (requestCode === IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        // Camera branches follow one pattern. The path comes from CameraActivity.getResult and
        // goes to BitmapUtils.compressBitmap with 1280 and 720. A null bitmap toasts and changes
        // nothing. Otherwise the preview is shown, the Base64 is stored and the flag is checked.
        if(requestCode === IDCARD_FROUNT){
            try {
                val srcPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(srcPath, 1280, 720)
                if(bitmap == null){
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility = View.VISIBLE
                saveBitmap(getContext(), bitmap)
                frontIdBase64 = BitmapUtils.bitmapToBase64(bitmap)

                // The flag needs both sides, in either order. If the back is taken first,
                // frontIdBase64 is empty then and YSZ stays false. When the front follows,
                // frontIdBackBase64 is non-empty and YSZ becomes true.
                if(frontIdBackBase64.length>0){
                    YSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        //运输证背面  REVERSE
        if (requestCode === IDCARD_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE_F)
        }

        //运输证背面
        if(requestCode === IDCARD_FROUNT_F){
            try {
                val srcPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(srcPath, 1280, 720)
                if(bitmap == null){
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                iv_front_id_f.setImageBitmap(bitmap)
                iv_front_id_f.visibility = View.VISIBLE
                frontIdBackBase64 = BitmapUtils.bitmapToBase64(bitmap)

                // Retaking a photo never resets the flag, so once true it stays true in these
                // handlers.
                if(frontIdBase64.length>0){
                    YSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        // Driving licence front from the camera. The preview is iv_business_photo, and XSZ is set
        // only if the back is already stored.
        if(requestCode === BUSINESS_FROUNT){
            try {
                val srcPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(srcPath, 1280, 720)
                if(bitmap == null){
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                iv_business_photo.setImageBitmap(bitmap)
                iv_business_photo.visibility = View.VISIBLE
                businessLicenseBase64 = BitmapUtils.bitmapToBase64(bitmap)

                if(businessLicenseBackBase64.length>0){
                    XSZ = true

                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        //行驶证正面
        if (requestCode === BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }

        //行驶证背面
        if(requestCode === BUSINESS_FROUNT_F){
            try {
                val srcPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(srcPath, 1280, 720)
                if(bitmap == null){
                    ToastUtil.ToastShort(getContext(),"照片为空")
                    return
                }
                iv_business_photo_f.setImageBitmap(bitmap)
                iv_business_photo_f.visibility = View.VISIBLE
                businessLicenseBackBase64 = BitmapUtils.bitmapToBase64(bitmap)
                if(businessLicenseBase64.length>0){
                    XSZ = true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        //行驶证背面 REVERSE
        if (requestCode === BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }

    }

    //行驶证认证，并上传
    @Throws(Exception::class)
    private fun uploadDrive(drivingPermitBase64:String?) {
        mTipDialog.show()
        val map = HashMap<String,String>()
        map.put("carNum",et_car_number.text.toString())
        val car = App.get("carrierNum","")
        map.put("carrierNum",car)
        map.put("carBrandColor",tv_color.text.toString())
        map.put("carrierType",carrierType)
        map.put("carAppearance",tv_card_type.text.toString().split("-")[0])
        map.put("carLength",tv_card_type.text.toString().split("-")[1].replace("米",""))
        map.put("drivingPermitStr",drivingPermitBase64!!)
        map.put("type","update")

        val jsonString = Gson().toJson(map)
        LogUtils.d(jsonString)

        mTipDialog.show()
        var encodedata = Des3Util.encode(jsonString)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/drivingPermitLicense.action")
                .params("requestData",encodedata.replace(" ".toRegex(),""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Before the reply is parsed, every successful response hides the
                        // transport permit front preview and clears frontIdBase64.
                        iv_front_id.visibility = View.INVISIBLE
                        frontIdBase64 = ""

                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonObject = Des3Util.decode(responseData)
                            Logger.json(jsonObject)
                            ToastUtil.ToastCenter(getContext(), JSONObject(jsonObject).getString("msg"))
                            // On "0000" the driving licence counts as verified and XSZ is set. On
                            // any other code XSZ is cleared and the front image is dropped, so it
                            // must be captured again.
                            if (JSONObject(jsonObject).getString("code") == "0000"){
                                JSONObject(jsonObject).getString("response")
                                iv_business_photo.visibility = View.VISIBLE
                                XSZ = true
                            } else{
                                XSZ = false
                                iv_business_photo.visibility = View.INVISIBLE
                                businessLicenseBase64 = ""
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
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })


    }

    //运输证认证，并上传
    @Throws(Exception::class)
    private fun uploadTravel(transportationBase64:String?) {
        mTipDialog.show()
        val map = HashMap<String,String>()
        map.put("carNum",et_car_number.text.toString())
        val car = App.get("carrierNum","")
        map.put("carrierNum",car)
        val ctype = App.get("carrierType","")
        map.put("carrierType",ctype)
        map.put("tpye","update")
        // This prints the map before transportationStr is added, so the Base64 image is not
        // included.
        println(map)
        map.put("transportationStr",transportationBase64!!)
        val jsonString = Gson().toJson(map)
        LogUtils.d(jsonString)

        mTipDialog.show()
        var encodedata = Des3Util.encode(jsonString)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/carBcLicense.action")
                .params("requestData",encodedata.replace(" ".toRegex(),""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val jsonObject = Des3Util.decode(responseData)
                            Logger.json(jsonObject)
                            ToastUtil.ToastCenter(getContext(), JSONObject(jsonObject).getString("msg"))
                            // On "0000" the transport permit front is kept and YSZ set. Otherwise
                            // the front is cleared and YSZ reset, so the user must retake it
                            // before uploadData will send.
                            if (JSONObject(jsonObject).getString("code") == "0000"){
                                iv_front_id.visibility = View.VISIBLE
                                YSZ = true
                            } else{
                                iv_front_id.visibility = View.INVISIBLE
                                frontIdBase64 = ""
                                YSZ = false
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
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })


    }


    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }


    /**
     * Turns a gallery result into a file path. A null intent returns with no feedback, and a null
     * data Uri throws at the !! checks.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, choiceType: Int) {
        var imagePath: String? = null
        if(data == null){
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // For media documents the id has the form type:number. For example "image:42" splits
            // to "42", which gives the selection _id=42 against external images.
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, choiceType)
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null, has no rows or
     * lacks that column. The cursor is closed on every non-null path.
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

    /**
     * Gallery counterpart of the camera branches. The same compression limits and null toast
     * apply, then getView picks the preview and the when stores Base64 into the side matching the
     * code.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if(bitmap == null){
                ToastUtil.ToastShort(getContext(),"照片为空")
                return
            }
            saveBitmap(getContext(), bitmap)
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            when (type) {
                // The camera codes share each case with the gallery code for the same side, so one
                // code per side pair decides which field and flag are touched.
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    frontIdBase64 = BitmapUtils.bitmapToBase64(bitmap)
                    if(frontIdBackBase64.length>0){
                        YSZ = true
                    }

                }
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    businessLicenseBase64 = BitmapUtils.bitmapToBase64(bitmap)
                    if(businessLicenseBackBase64.length>0){
                        XSZ = true
                    }
                }
                BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> {
                    businessLicenseBackBase64 = BitmapUtils.bitmapToBase64(bitmap)
                    if(businessLicenseBase64.length>0){
                        XSZ = true
                    }
                }
                IDCARD_FROUNT_F, IDCARD_FROUNT_CHOICE_F -> {
                    frontIdBackBase64 = BitmapUtils.bitmapToBase64(bitmap)
                    if(frontIdBase64.length>0){
                        YSZ = true
                    }
                }
            }


        }
    }

    /**
     * Both codes of a side map to the same ImageView. A code outside the eight leaves the lateinit
     * local unset, and the return then throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> imageView = iv_business_photo
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = iv_front_id
            BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> imageView = iv_business_photo_f
            IDCARD_FROUNT_F, IDCARD_FROUNT_CHOICE_F -> imageView = iv_front_id_f
        }
        return imageView
    }

}
