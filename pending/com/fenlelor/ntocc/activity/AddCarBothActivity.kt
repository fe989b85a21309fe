/*
 * Runs the add-vehicle form: the user enters a plate number, picks a plate color from a server
 * dictionary, picks a vehicle type and length in CarSizeActivity, and attaches certificate photos
 * (front and back of two documents) by camera or gallery. Each photo comes back through
 * onActivityResult under one of eight request codes. Camera codes are decoded on the spot, and
 * gallery codes go through handleImageOnKitkat, getImagePath and displayImage. Each photo ends up
 * compressed, shown in its ImageView and kept as a Base64 string in one of four fields. Every
 * server call uses the same pipeline: a HashMap is turned into Gson JSON, encoded with Des3Util,
 * stripped of spaces and posted as the form field requestData. The reply's responseData is decoded
 * the same way and checked for code "0000". The photo pickers and the submit button refuse to
 * proceed until plate number, color and type text are all non-empty.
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
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.DictBean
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
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_add_car_both.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddCarBothActivity : BaseActivity() {

    /**
     * Key of the plate color chosen in the color sheet, sent as carBrandColor on submit; tv_color
     * shows the matching display value, not this key, and it stays empty until the user picks a
     * color.
     */
    var colorKey = ""
    /**
     * Filled once from the launching intent's "carrierType" extra in init and forwarded unchanged
     * in each request map.
     */
    var carrierType = ""

    /**
     * Request codes for photo results: odd codes open CameraActivity and even codes open the
     * gallery picker. displayImage and getView group them in pairs (1,2 business front; 3,4 id
     * front; 5,6 business back; 7,8 id back), so renumbering must keep each pair together.
     */
    val BUSINESS_FROUNT = 1 //正面
    val BUSINESS_FROUNT_CHOICE = 2
    val IDCARD_FROUNT = 3
    val IDCARD_FROUNT_CHOICE = 4
    val BUSINESS_FROUNT_F = 5
    val BUSINESS_FROUNT_CHOICE_F = 6
    val IDCARD_FROUNT_F = 7
    val IDCARD_FROUNT_CHOICE_F = 8

    /**
     * Base64 of each compressed photo; an empty string means no photo yet. Only id_business_base64
     * is required by submit, and the other three are sent as empty strings when missing.
     */
    var id_front_base64 = ""
    var id_front_f_base64 = ""
    var id_business_base64 = ""
    var id_business_f_base64 = ""

    override fun initLayout(): Int {
        return R.layout.activity_add_car_both
    }

    override fun init() {
        top_back.setOnClickListener {
            finish()
        }
        top_title.text = "添加车辆"
        carrierType = intent.getStringExtra("carrierType")
        //检查权限
        Handler().postDelayed({ checkPermission() }, 300)
        // All four photo frames repeat the same checks in the same order (plate number, then color
        // text, then type text) and stop at the first empty one with a toast before any sheet is
        // shown.
        fl_business_photo.setOnClickListener {
            val et_car_number_text = et_car_number.text.toString().length
            if (et_car_number_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌号不能为空")
                return@setOnClickListener
            }
            val tv_color_text = tv_color.text.toString().length
            if (tv_color_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌颜色不能为空")
                return@setOnClickListener
            }
            val tv_card_text = tv_card_type.text.toString().length
            if (tv_card_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@AddCarBothActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // Sheet position 0 is the camera item and 1 the gallery item, matching the
                    // order of addItem calls; the chosen code comes back in onActivityResult.
                    when (position) {
                        0 -> {
                            CameraActivity.openCertificateCamera(this@AddCarBothActivity, BUSINESS_FROUNT)
                        }

                        1 -> {
                            choicePhoto(BUSINESS_FROUNT_CHOICE)
                        }

                    }
                }
                .build()
                .show()
        }
        // Back side of the first document: codes 5 and 6 route the result to iv_business_photo_f
        // and id_business_f_base64.
        fl_business_photo_f.setOnClickListener {
            val et_car_number_text = et_car_number.text.toString().length
            if (et_car_number_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌号不能为空")
                return@setOnClickListener
            }
            val tv_color_text = tv_color.text.toString().length
            if (tv_color_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌颜色不能为空")
                return@setOnClickListener
            }
            val tv_card_text = tv_card_type.text.toString().length
            if (tv_card_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@AddCarBothActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> {
                            CameraActivity.openCertificateCamera(this@AddCarBothActivity, BUSINESS_FROUNT_F)
                        }

                        1 -> {
                            choicePhoto(BUSINESS_FROUNT_CHOICE_F)
                        }

                    }
                }
                .build()
                .show()
        }

        // Front of the second document: codes 3 and 4 route the result to iv_front_id and
        // id_front_base64.
        fl_front_id.setOnClickListener {
            val et_car_number_text = et_car_number.text.toString().length
            if (et_car_number_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌号不能为空")
                return@setOnClickListener
            }
            val tv_color_text = tv_color.text.toString().length
            if (tv_color_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌颜色不能为空")
                return@setOnClickListener
            }
            val tv_card_text = tv_card_type.text.toString().length
            if (tv_card_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@AddCarBothActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> {
                            CameraActivity.openCertificateCamera(this@AddCarBothActivity, IDCARD_FROUNT)
                        }

                        1 -> {
                            choicePhoto(IDCARD_FROUNT_CHOICE)
                        }

                    }
                }
                .build()
                .show()
        }
        // Back of the second document: codes 7 and 8 route the result to iv_front_id_f and
        // id_front_f_base64.
        fl_front_id_f.setOnClickListener {
            val et_car_number_text = et_car_number.text.toString().length
            if (et_car_number_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌号不能为空")
                return@setOnClickListener
            }
            val tv_color_text = tv_color.text.toString().length
            if (tv_color_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌颜色不能为空")
                return@setOnClickListener
            }
            val tv_card_text = tv_card_type.text.toString().length
            if (tv_card_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this@AddCarBothActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> {
                            CameraActivity.openCertificateCamera(this@AddCarBothActivity, IDCARD_FROUNT_F)
                        }

                        1 -> {
                            choicePhoto(IDCARD_FROUNT_CHOICE_F)
                        }

                    }
                }
                .build()
                .show()
        }
        //车辆SIZE
        tv_card_type.setOnClickListener {
            // Started without a result code; the choice is read back from CarSizeActivity's static
            // fields in onRestart when this screen comes to the foreground again.
            startActivity(Intent(getContext(), CarSizeActivity::class.java))
        }

        //选择颜色
        tv_color.setOnClickListener {
            // Fetches the dictionary of type "plate_color" with the shared encode-and-post
            // pipeline; the loading dialog is dismissed in both callbacks.
            getMTipDialog().show()
            val map = HashMap<String, String>()
            map["type"] = "plate_color"
            var data = Gson().toJson(map)
            LogUtils.d(data)
            getMTipDialog().show()
            data = Des3Util.encode(data)
            // Removes every space character from the Des3Util output before it is posted, so the
            // server receives the encoded text without spaces.
            data = data.replace(" ".toRegex(), "")
            OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsdictionaryusers/getDict.action")
                .params("requestData", data)
                .execute(object : StringCallback() {
                    // Unwraps the reply in two layers: the outer JSON holds responseData, which
                    // Des3Util.decode turns into inner JSON carrying code, msg and response. Any
                    // exception, such as a null response or malformed JSON, is only printed, so
                    // the user sees the dialog close and nothing else.
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            if (JSONObject(decode).getString("code") == "0000") {
                                val dictBean = Gson().fromJson(decode, DictBean::class.java)
                                val response = dictBean.response
                                // An empty dictionary list shows a toast and opens no sheet,
                                // leaving tv_color and colorKey unchanged.
                                if (response.isEmpty()) {
                                    ToastUtil.ToastCenter(getContext(), "无数据")
                                    return
                                }
                                val builder = QMUIBottomSheet.BottomListSheetBuilder(getContext())
                                for (responseBean in response) {
                                    builder.addItem(responseBean.value)
                                }
                                // Items were added in list order, so the clicked position indexes
                                // the same entry in response. The tag passed by addItem(String) is
                                // the item text, so tv_color gets the display value while colorKey
                                // gets the key.
                                builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                                    dialog.dismiss()
                                    tv_color.text = tag
                                    colorKey = response[position].key

                                }
                                    .build()
                                    .show()
                            } else {
                                // Any code other than "0000" shows the server's msg as a toast.
                                ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Network or HTTP failures only close the dialog and show a generic
                    // server-error toast.
                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
        }

        // Submit repeats the three field checks and also requires the first document's front photo
        // (id_business_base64); the other photos are optional.
        bt_submit.setOnClickListener {
            val length = et_car_number.text.toString().length
            if (length == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌号不能为空")
                return@setOnClickListener
            }
            val tv_color_text = tv_color.text.toString().length
            if (tv_color_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车牌颜色不能为空")
                return@setOnClickListener
            }
            val tv_card_text = tv_card_type.text.toString().length
            if (tv_card_text == 0) {
                ToastUtil.ToastCenter(getContext(), "车长车型不能为空")
                return@setOnClickListener
            }
            if (id_business_base64.length == 0) {
                ToastUtil.ToastCenter(getContext(), "车辆行驶证不能为空")
                return@setOnClickListener
            }
            getMTipDialog().show()
            val map = HashMap<String, String>()
            map["carNum"] = et_car_number.text.toString()
            map["carrierNum"] = App.get("carrierNum", "")
            map["carBrandColor"] = colorKey
            map["carrierType"] = carrierType
            // carAppearance comes from CarSizeActivity's static carTypeCode, not from the visible
            // text, so it is only set once the size screen has been used in this process.
            map["carAppearance"] = CarSizeActivity.carTypeCode
            // Length is taken from the "name-size" text built in onRestart: for "Box-4.2米",
            // splitting on "-" gives ["Box", "4.2米"], and removing "米" from index 1 sends "4.2".
            map["carLength"] = tv_card_type.text.toString().split("-")[1].replace("米", "")
            // dlStr_z/dlStr_f carry the first document's front and back, and bcStr_z/bcStr_f carry
            // the second document's; caStr and carOwner are sent as empty strings.
            map["dlStr_z"] = id_business_base64
            map["dlStr_f"] = id_business_f_base64
            map["bcStr_z"] = id_front_base64
            map["bcStr_f"] = id_front_f_base64
            map["caStr"] = ""
            map["carOwner"] = ""
            map["type"] = "add"
            var data = Gson().toJson(map)
            LogUtils.d(data)
            data = Des3Util.encode(data)
            data = data.replace(" ".toRegex(), "")
            OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarinfoController/addCar.action")
                .params("requestData", data)
                .execute(object : StringCallback() {
                    // The server msg is toasted whatever the code. On "0000" the reply's response
                    // value is passed as status; otherwise status "0" is passed, with type "both"
                    // in both cases.
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decode")
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                //注册成功
                                val status = JSONObject(decode).getString("response")
                                startActivity(
                                    Intent(getContext(), AddCarStatusActivity::class.java)
                                        .putExtra("status", status)
                                        .putExtra("type", "both")
                                )
                            } else {
                                //注册失败
                                startActivity(
                                    Intent(getContext(), AddCarStatusActivity::class.java)
                                        .putExtra("status", "0")
                                        .putExtra("type", "both")
                                )
                            }
                            // This screen closes after either outcome, but only if parsing
                            // succeeded; an exception in the try leaves the form open with its
                            // data intact.
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
        }
    }

    /**
     * Triggers when either camera or storage access is missing, but asks only for camera with
     * request code 0; storage is then asked for from onRequestPermissionsResult, so the two
     * dialogs appear one after the other.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Code 0 is the camera answer: a denial toasts and closes the screen, and a grant moves on to
     * request storage with code 1 if it is still missing. Code 1 closes the screen when storage is
     * denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                if (grantResults.get(0) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                    finish()
                } else {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }
                }
            }
        }
        when (requestCode) {
            1 -> {
                //内存拼读权限
                if (grantResults.get(0) == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                    finish()
                }
            }
        }
    }

    /**
     * Runs whenever the activity restarts, including after returning from CarSizeActivity, and
     * updates the type text only when both static name and size are non-empty. It joins them with
     * "-", which submit and uploadDrive later split on.
     */
    override fun onRestart() {
        super.onRestart()
        if (CarSizeActivity.carTypeName != "" && CarSizeActivity.carSize != "") {
            tv_card_type.text = CarSizeActivity.carTypeName + "-" + CarSizeActivity.carSize
        }
    }

    /**
     * Recreates tempImage.jpg in the external storage root, stores its file Uri in imageUri and
     * asks the system camera to write the shot there, returning under the given request code.
     */
    private fun takePhoto(idcardFrunt: Int) {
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

        //启动相机程序
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardFrunt)
    }

    /**
     * Assigned by takePhoto and choicePhoto just before their activities are started; reading it
     * before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri

    fun choicePhoto(idcardBack: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage!!.delete()
        }
        try {
            outputImage!!.createNewFile()
        } catch (e: IOException) {

        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardBack)
    }

    /**
     * A cancelled or failed result returns here, so earlier photos and Base64 values stay as they
     * were. Each request code is then tested by its own if, and only the matching branch runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Gallery codes only hand the intent and code to handleImageOnKitkat, which resolves the
        // path and fills the matching view and field.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            // Camera flow: CameraActivity.getResult gives a file path, which is scaled by
            // compressBitmap with 1280 and 720. A null bitmap toasts and returns, leaving the
            // field unchanged. The try catches only URISyntaxException, so other exceptions
            // propagate.
            try {
                var path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility = View.VISIBLE
                saveBitmap(getContext(), bitmap)
                // The path variable is reused to hold the Base64 text, which then becomes the
                // stored photo value.
                path = BitmapUtils.bitmapToBase64(bitmap)
                id_front_base64 = path
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        if (requestCode == IDCARD_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE_F)
        }
        if (requestCode == IDCARD_FROUNT_F) {
            try {
                var path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_front_id_f.setImageBitmap(bitmap)
                iv_front_id_f.visibility = View.VISIBLE
                saveBitmap(getContext(), bitmap)
                path = BitmapUtils.bitmapToBase64(bitmap)
                id_front_f_base64 = path
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        // Same camera flow as the other codes, except that no saveBitmap call is made in this
        // branch.
        if (requestCode == BUSINESS_FROUNT) {
            try {
                var path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_business_photo.setImageBitmap(bitmap)
                path = BitmapUtils.bitmapToBase64(bitmap)
                id_business_base64 = path
                iv_business_photo.visibility = View.VISIBLE
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }

        if (requestCode == BUSINESS_FROUNT_F) {
            try {
                var path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_business_photo_f.setImageBitmap(bitmap)
                iv_business_photo_f.visibility = View.VISIBLE
                path = BitmapUtils.bitmapToBase64(bitmap)
                id_business_f_base64 = path
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }
    }


    /**
     * Sends the given Base64 as drivingPermitStr. Unlike submit, carBrandColor is the visible
     * color text and carAppearance is the part of the type text before "-". The caller must pass a
     * non-null string, because the !! throws NullPointerException otherwise.
     */
    @Throws(Exception::class)
    private fun uploadDrive(idFrontBase64: String?) {
        getMTipDialog().show()
        val map = HashMap<String, String>()
        map["carNum"] = et_car_number.text.toString()
        map["carrierNum"] = App.get("carrierNum", "")
        map["carBrandColor"] = tv_color.text.toString()
        map["carrierType"] = carrierType
        map["carAppearance"] = tv_card_type.text.toString().split("-")[0]
        map["carLength"] = tv_card_type.text.toString().split("-")[1].replace("米", "")
        map["drivingPermitStr"] = idFrontBase64!!
        map["type"] = "add"
        var data = Gson().toJson(map)
        LogUtils.d(data)
        getMTipDialog().show()
        data = Des3Util.encode(data)
        data = data.replace(" ".toRegex(), "")
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarinfoController/drivingPermitLicense.action")
            .params("requestData", data)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // On any HTTP success the front id photo is hidden and id_front_base64 cleared
                    // before the reply is parsed, whatever code the server returns.
                    getMTipDialog().dismiss()
                    iv_front_id.visibility = View.INVISIBLE
                    id_front_base64 = ""
                    try {
                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")
                        ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        if (JSONObject(decode).getString("code") == "0000") {
                            //注册成功
                            val response = JSONObject(decode).getString("response")
                            // The response value is read as a number: "4.5" or "5" shows ll_trivel
                            // and ll_tag, while "4.2" hides them. A non-numeric value throws
                            // NumberFormatException, which the catch only prints.
                            if (response.toDouble() >= 4.5) {
                                ll_trivel.visibility = View.VISIBLE
                                ll_tag.visibility = View.VISIBLE
                            } else {
                                ll_trivel.visibility = View.GONE
                                ll_tag.visibility = View.GONE
                            }
                            iv_business_photo.visibility = View.VISIBLE
                        } else {
                            //注册失败
                            ll_trivel.visibility = View.GONE
                            ll_tag.visibility = View.GONE
                            iv_business_photo.visibility = View.INVISIBLE
                            id_business_base64 = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }
            })
    }

    /**
     * Sends only carNum, carrierNum, carrierType and the given Base64 as transportationStr. The
     * argument must be non-null because of the !!.
     */
    @Throws(Exception::class)
    private fun uploadtrivel(idFrontBase64: String?) {
        getMTipDialog().show()
        val map = HashMap<String, String>()
        map["carNum"] = et_car_number.text.toString()
        map["carrierNum"] = App.get("carrierNum", "")
        map["carrierType"] = carrierType
        map["transportationStr"] = idFrontBase64!!
        var data = Gson().toJson(map)
        LogUtils.d(data)
        getMTipDialog().show()
        data = Des3Util.encode(data)
        data = data.replace(" ".toRegex(), "")
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarinfoController/carBcLicense.action")
            .params("requestData", data)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")
                        ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        // Success keeps iv_front_id visible; failure hides it and clears
                        // id_front_base64, so the id photo must be taken again.
                        if (JSONObject(decode).getString("code") == "0000") {
                            //注册成功
                            iv_front_id.visibility = View.VISIBLE
                        } else {
                            iv_front_id.visibility = View.INVISIBLE
                            id_front_base64 = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }
            })
    }

    // Does nothing; the bitmap is not written anywhere.
    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Resolves a picked image Uri to a file path and passes it to displayImage. A null intent
     * returns without any change. A path that stays null (an unknown document authority, a
     * non-numeric download id, or a non-content scheme such as file) makes displayImage do
     * nothing.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // Media documents carry ids like "image:1234": splitting on ":" gives ["image",
                // "1234"], index 1 is "1234", and the selection becomes "_id=1234" against
                // external images.
                val id = docId.split(":".toRegex()).dropLastWhile({ it.isEmpty() })[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Download document ids are parsed as a Long and appended to the public downloads
                // content Uri; an id that is not a plain number leaves imagePath null.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId
                    )
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice) // 根据图片路径显示图片
    }

    /**
     * Reads the DATA column from the first row of the query. It returns null when the resolver
     * gives no cursor or the cursor has no rows, and closes the cursor once it was obtained.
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
     * A null path does nothing. Otherwise the image is compressed as in the camera flow, placed in
     * the view chosen by getView, and converted to Base64 for the field that belongs to the same
     * code pair.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片为空")
                return
            }
            saveBitmap(getContext(), bitmap)
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            when (type) {
                1, 2 -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                3, 4 -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                5, 6 -> {
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                7, 8 -> {
                    id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }
        }
    }

    /**
     * Maps each request code pair to its ImageView. A type outside 1 to 8 leaves the lateinit
     * local unassigned, and returning it throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            1, 2 -> imageView = iv_business_photo
            3, 4 -> imageView = iv_front_id
            5, 6 -> imageView = iv_business_photo_f
            7, 8 -> imageView = iv_front_id_f
        }
        return imageView
    }
}
