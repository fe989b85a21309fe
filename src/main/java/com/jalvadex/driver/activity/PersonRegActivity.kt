/*
 * Runs an identity registration screen where the user captures or picks both sides of an ID card
 * and a face photo. Each image is compressed, shown in its view and turned into Base64 text.
 * Camera and picker intents are launched with integer request codes, and onActivityResult routes
 * each result by that code to cropping, display and upload. Card images go to an OCR endpoint
 * whose reply fills the name, ID number, address and validity dates, and uploadInfo later sends
 * those fields with all three images. Every request follows one pattern: a field map is serialized
 * by Gson, encoded by Des3Util and posted as requestData, and the reply's responseData is decoded
 * back into JSON.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.os.Environment
import android.os.Handler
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
import com.yalantis.ucrop.UCrop
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.Base64Utils
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.CameraUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_person_reg.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * State is shared through fields: result handlers write the Base64 images and the OCR fields, and
 * the request methods read them. Images must therefore be processed before submit for their values
 * to be sent.
 */
class PersonRegActivity : BaseActivity(){
    /**
     * Assigned only in the IDCARD_HAND branch of onActivityResult; because it is lateinit, reading
     * it before a face photo has been processed throws.
     */
    lateinit var headBitmap :Bitmap
    /**
     * Holds the target file of the latest takePhoto or choicePhoto call. The IDCARD_HAND result
     * reads the captured picture back from this Uri, so the Uri must be set before that result
     * arrives.
     */
    private lateinit var imageUri: Uri
    /**
     * Each status flag becomes true only when its verify call's decoded reply has code "0000". It
     * becomes false on any other code, on a parse error or on a network error.
     */
    private var ROAD_STATUS = false
    private var HEAD_STATUS = false
    /**
     * Filled from successful OCR replies, with the address from the front side and the dates from
     * the back side. They stay empty until then and are sent unchanged by uploadInfo.
     */
    internal var idCardAddress = ""
    internal var idCardEndDate = ""
    internal var idCardStartDate = ""
    /**
     * Request codes for startActivityForResult. getView, handleImageOnKitkat and displayImage
     * treat the values 1 and 2 as the front card view and 3 and 4 as the back card view.
     */
    internal val IDCARD_FROUNT = 1
    internal val IDCARD_FROUNT_CHOICE = 2
    internal val IDCARD_BACK = 3
    internal val IDCARD_BACK_CHOICE = 4
    internal val IDCARD_HAND = 5
    private var IDCARD_STATUS = false
    private val IDCARD_HAND_CHOICE = 6
    private val ROAD = 7
    private val ROAD_CHOICE = 8
    private var phone = ""
    /**
     * Base64 text of the latest processed images, with an empty string meaning none yet. The OCR
     * upload is skipped while a card string is empty, but uploadInfo sends whatever is stored.
     */
    internal var id_front_base64 = ""
    internal var id_back_base64 = ""
    internal var head_base64 = ""
    private var road_base64 = ""


    override fun initLayout(): Int {
        return R.layout.activity_person_reg

    }

    override fun init() {
        // Opening the camera once lets CameraUtils set the display orientation for camera 0.
        // Releasing it right away frees the device, which only one user can hold at a time, for
        // the capture screens launched later.
        val camera = Camera.open()
        CameraUtils.setCameraDisplayOrientation(this,0, camera)
        camera.release()
        // The phone number comes from App storage with an empty default and is used by the OCR and
        // final upload requests. The verify methods read phone from the launching intent instead.
        phone = App.get("phone","")
        println("手机号$phone")
        top_title.text = "注册"
        top_back.setOnClickListener(TopBackClickListener(this))
        // The permission check is posted with a 300 ms delay instead of running inline during
        // init.
        Handler().postDelayed({ checkPermission() }, 300)
        fl_front_id.setOnClickListener(FrontIdBottomClickListener(this))//身份证正面照
        fl_back_id.setOnClickListener(PersonRegActivityInit4(this))//反面入口
        //确定
        val filter = PersonRegActivityInit5(this)
        tv_submit.setOnClickListener(PersonRegActivityInit6(this,filter))
    }

    /**
     * @param mType
     * 类型：sfz 身份证正面， sfzf 身份证反面
     */
    private fun uploadDrive(mImage: String?, mType: String) {
        mTipDialog.show()
        // The body carries phone, the image and a type chosen from mType; any other mType leaves
        // type out. mImage!! throws on null.
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["imgStr"] = mImage!!
        if (mType == "sfz") {
            map["type"] = "idCardZ"
        }
        if (mType == "sfzf") {
            map["type"] = "idCardF"
        }
        val toJson = Gson().toJson(map)
        LogUtils.d(map.keys.toString())
        mTipDialog.show()
        // Every space is stripped from the encoded text before it is posted as the requestData
        // parameter.
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsimage/bdyOCR.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    // The dialog is dismissed first, then the outer JSON is parsed, its
                    // responseData decoded and msg shown. Only code "0000" writes fields,
                    // according to the side sent. Any parse failure is printed and leaves the
                    // fields as they were.
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                val jsonObject = JSONObject(decode).getJSONObject("response")
                                if (mType == "sfz") {
                                    et_name.setText(jsonObject.getString("idCardName"))
                                    et_id.setText(jsonObject.getString("idCardNo"))
                                    idCardAddress = jsonObject.getString("idCardAddress")
                                }
                                if (mType == "sfzf") {
                                    // Dates arrive as plain digit strings and dashes are inserted.
                                    // For example, "20200115" becomes "2020-0115" after insert(4),
                                    // then "2020-01-15" after insert(7), because the second index
                                    // already counts the first dash. A value shorter than 6
                                    // characters throws and lands in the catch.
                                    idCardStartDate = StringBuffer(jsonObject.getString("idCardStartDate")).insert(4, "-").insert(7, "-").toString()
                                    idCardEndDate = StringBuffer(jsonObject.getString("idCardEndDate")).insert(4, "-").insert(7, "-").toString()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Any transport failure shows the same timeout toast, whatever its cause.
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
     * Sends the final registration: phone from App storage, a fixed operatorsNum, the typed name
     * and ID number, all three Base64 images and the OCR-derived address and dates.
     */
    fun uploadInfo() {
        val map = HashMap<String, String>()
        map["phone"] = App.get("phone","")
        map["operatorsNum"] = "O423"
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["faceImage"] = head_base64
        map["frsfz_z"] = id_front_base64
        map["frsfz_f"] = id_back_base64
        map["idCardAddress"] = idCardAddress
        map["idCardStartDate"] = idCardStartDate
        map["idCardEndDate"] = idCardEndDate
        val toJson = Gson().toJson(map)
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/register.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    // The submit button is re-enabled and its background reset in both callbacks,
                    // so the user can send again after any outcome.
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        tv_submit.isEnabled = true
                        tv_submit.setBackgroundResource(R.drawable.login_bg_sec)
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            val msg = JSONObject(decode).getString("msg")
                            // A msg containing the face-verification failure text clears
                            // head_base64 and swaps back from the face panel to the info panel,
                            // forcing a new face photo. Any other msg opens RegisterStatusActivity
                            // with the decoded JSON as the "data" extra and closes this screen.
                            if (msg.contains("人像认证失败")){
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                head_base64 = ""
                                rl_info.visibility = View.VISIBLE
                                ll_head.visibility = View.GONE
                                top_title.text = "注册"
                            }else{
                                val intent = Intent(context, RegisterStatusActivity::class.java)
                                intent.putExtra("data",decode)
                                startActivity(intent)
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        tv_submit.isEnabled = true
                        tv_submit.setBackgroundResource(R.drawable.login_bg_sec)

                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "服务器异常")
                    }
                })
    }
    /**
     * Posts the face image with phone and carrierNum taken from the launching intent. The reply
     * only shows msg and sets HEAD_STATUS.
     */
    fun verifyHead() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["idCardNo"] = et_id.text.toString()
        map["userName"] = et_name.text.toString()
        map["faceImage"] = head_base64
        val toJson = Gson().toJson(map)
        LogUtils.d(map.keys.toString())
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/faceRecognition.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                HEAD_STATUS = true
                            } else {
                                HEAD_STATUS = false
                            }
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
     * Stops with a toast when the launching intent has no phone extra. Otherwise it posts both
     * card images with carrierType fixed to "user" and sets IDCARD_STATUS from the reply.
     */
    fun verifyIdPhoto() {
        val map = HashMap<String, String>()
        if (intent.getStringExtra("phone") == null) {
            ToastUtil.ToastCenter(context, "未获取到手机号")
            return
        }
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["carrierType"] = "user"
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        // Only the keys are printed, before the image fields are added.
        println(map.keys.toString())
        map["idCardImageFront"] = id_front_base64
        map["idCardImageAfter"] = id_back_base64
        val toJson = Gson().toJson(map)
        LogUtils.d(map.keys.toString())
        // The dialog is shown only after the phone check, so the early return leaves no dialog
        // open.
        mTipDialog.show()
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/userRegister.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                IDCARD_STATUS = true
                            } else {
                                IDCARD_STATUS = false
                            }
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
     * Posts road_base64 together with phone, carrierNum and carrierType from the launching intent,
     * plus the typed name and ID number. The reply sets ROAD_STATUS.
     */
    fun RoadVerify() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["phone"] = intent.getStringExtra("phone")
        map["carrierNum"] = intent.getStringExtra("carrierNum")
        map["carrierType"] = intent.getStringExtra("carrierType")
        map["userName"] = et_name.text.toString()
        map["idCardNo"] = et_id.text.toString()
        map["transportationImage"] = road_base64
        val toJson = Gson().toJson(map)
        LogUtils.d(map.keys.toString())
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/permitLicense.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                ROAD_STATUS = true
                            } else {
                                ROAD_STATUS = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ROAD_STATUS = false
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ROAD_STATUS = false
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }


    private fun checkPermission() {
        // Only the camera is requested here, even when storage is the missing permission. Storage
        // is requested afterwards under code 1, so the prompts appear one at a time.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    @Override
    override  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as Android delivers for an interrupted request, returns without
        // closing the screen.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            // With code 0, a camera denial closes the screen. A grant goes on to request storage
            // if it is still missing.
            0 ->                 //判断申请权限返回值
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    finish()
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }

                }
            // With code 1, a storage denial closes the screen. Only index 0 is checked because
            // each request asks for one permission.
            1 -> if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
            else -> {}
        }
    }

     fun takePhoto(requestCode: Int) {
        // A fixed file in the external storage root is deleted and recreated, so the capture is
        // written to a fresh file. An IOException is printed, and the camera is still launched.
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage" + ".jpg")
        try {
            if (imageFile.exists()) { // 如果文件存在
                imageFile.delete() // 删除原文件
            }
            imageFile.createNewFile() // 创建新文件
        } catch (e: IOException) {
            e.printStackTrace()
        }

        imageUri = Uri.fromFile(imageFile)
        // This local intent shadows the activity's launching intent inside this method.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 选择图片
     */
    internal fun choicePhoto(requestCode: Int) {
        // Uses the same delete-and-recreate pattern with another file name. imageUri is
        // overwritten, so a later IDCARD_HAND result would read this file instead.
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) { // 如果文件存在
            imageFile.delete() // 删除原文件
        }
        try {
            imageFile.createNewFile() // 创建新文件
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(imageFile)
        // Opens a content picker limited to image types, passing the output Uri and the scale and
        // crop extras along to it.
        val intent1 = Intent(Intent.ACTION_GET_CONTENT)
        intent1.putExtra("scale", false)
        intent1.putExtra("crop", false)
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, requestCode)
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return early, so backing out changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // A UCrop output Uri in the intent marks the crop's result, which is then displayed.
        // Without one the pick is handed to startCrop with the same code. data!! throws if
        // RESULT_OK arrives without an intent.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            val output = UCrop.getOutput(data!!)
            if (output != null) {
                val path = output.path
                println(path)
                handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
            } else {
                startCrop(data, IDCARD_FROUNT_CHOICE)
            }
        }
        if (requestCode == IDCARD_FROUNT) {
            try {
                // The capture comes from CameraActivity and is compressed with bounds 1280 and
                // 720. A null bitmap shows a toast and returns, which also skips the later
                // branches. Only URISyntaxException is caught here.
                val result = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(result, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                fl_front_id.setImageBitmap(bitmap)
                fl_front_id.scaleType = ImageView.ScaleType.CENTER_CROP
                fl_front_id.visibility = View.VISIBLE
                // The Base64 text is stored before the OCR call, so it is kept even if OCR fails.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_front_base64.length > 0) {
                    uploadDrive(id_front_base64, "sfz")
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()

            }

        }
        if (requestCode == IDCARD_BACK) {
            try {
                val result = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(result, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                fl_back_id.setImageBitmap(bitmap)
                fl_back_id.visibility = View.VISIBLE
                //图片处理
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                fl_back_id.scaleType = ImageView.ScaleType.CENTER_CROP
                if (id_back_base64.length > 0) {
                    uploadDrive(id_back_base64, "sfzf")
                }


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }


        }
        if (requestCode == IDCARD_BACK_CHOICE) {
            val output = UCrop.getOutput(data!!)
            if (output != null) {
                val path = output.path
                println(path)
                handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
            } else {
                startCrop(data, IDCARD_BACK_CHOICE)
            }
        }
        if (requestCode == IDCARD_HAND) {
            var bitmap: Bitmap? = null
            try {
                // The lateinit check avoids a throw when no takePhoto ran in this instance. In
                // that case bitmap stays null and the next line returns.
                if (::imageUri.isInitialized) {
                    val file = File(URI(imageUri.toString()))
                    bitmap = Base64Utils.compressBitmap(file.path, 1920, 1080)

                }
                if (bitmap == null) return
                try {
                    //先处理bitmap旋转90°的问题
                    val bitmapWithRightRotation = CameraUtils.getBitmapWithRightRotation(File(URI(imageUri.toString())).path)
                    val tmpFile = CameraUtils.getFile(bitmapWithRightRotation)
                    //然后压缩bitmap
                    headBitmap = Base64Utils.compressBitmap(tmpFile.path, 1920, 1080)
                    ///转化为base64
                    head_base64 = BitmapUtils.bitmapToBase64(headBitmap)
                } catch (e: Exception) {
                    //默认手机用原方法
                    e.printStackTrace()
                    headBitmap = bitmap
                    head_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }

                // Hides the info panel, shows the face panel and retitles the screen. uploadInfo
                // reverses this when face verification fails.
                rl_info.visibility = View.GONE
                ll_head.visibility = View.VISIBLE
                top_title.text = "人像认证"
                try {
                    iv_head.setImageBitmap(headBitmap)
                    // The retake listener is attached each time a face photo is processed.
                    tv_new.setOnClickListener(PersonRegActivityOnActivityResult1(this))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                }


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }



        }


    }

    // 读取裁剪结果并显示、上传
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        // Reads the path of UCrop's output, compresses it with bounds 1280 and 720, then rotates
        // it. The result is shown in the view for type and sent to OCR as the matching side. Any
        // exception, including a missing output, ends in a toast.
        if (data == null) {
            return
        }
        try {
            val bitmap = BitmapUtils.rotateBitmap(BitmapUtils.compressBitmap(UCrop.getOutput(data)!!.path, 1280, 720))
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE
            // Types 1 and 2 mean the front side and 3 and 4 the back side; other values neither
            // store nor upload.
            if (type == 1 || type == 2) {
                //图片处理
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)

                if (id_front_base64.length > 0) {
                    uploadDrive(id_front_base64, "sfz")
                }
            } else if (type == 3 || type == 4) {
                //图片处理
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_back_base64.length > 0) {
                    uploadDrive(id_back_base64, "sfzf")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(context, "照片选择错误")
        }

    }

    /**
     * Queries the DATA column of the first row for the Uri. It returns null when the cursor is
     * null or empty, and the cursor is always closed.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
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
     * Works like handleImageOnKitkat, except it takes a ready path and skips rotation. A null path
     * does nothing, and a compression exception or a null bitmap shows a toast.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)


            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE
            if (type == 1 || type == 2) {
                //图片处理
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                if (id_front_base64.length > 0) {
                    uploadDrive(id_front_base64, "sfz")
                }

            } else if (type == 3 || type == 4) {
                //图片处理
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)

                if (id_back_base64.length > 0) {
                    uploadDrive(id_back_base64, "sfzf")
                }

            }
        }
    }

    /**
     * 根据type获取 imageVw
     *
     * @param type
     */
    private fun getView(type: Int): ImageView  {
        // Callers must pass a type from 1 to 4. Any other value leaves imageView unassigned, and
        // reading it throws. The scale type and visibility set here are set again by the callers.
        lateinit var imageView: ImageView
        if (type == 1 || type == 2) {
            imageView = findViewById<View>(R.id.fl_front_id) as ImageView
        } else if (type == 3 || type == 4) {
            imageView = findViewById<View>(R.id.fl_back_id) as ImageView
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.visibility = View.VISIBLE

        return imageView
    }
}
