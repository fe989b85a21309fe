/*
 * Registers a vehicle for a carrier. The screen gathers the plate number, a plate colour chosen
 * from a server dictionary, a type and length read back from CarSizeActivity's static fields, an
 * owner choice and up to five certificate photos, then sends them in one request. Each photo slot
 * has a camera request code and a gallery request code, and onActivityResult turns either kind of
 * result into a scaled bitmap, shows it in the slot's ImageView and stores its Base64 text in one
 * of the id_*_base64 fields that submit reads. Every server call builds a HashMap, serializes it
 * with Gson, encodes it with Des3Util and posts it as the requestData parameter. The reply's
 * responseData field is decoded before code and msg are read. Shortly after init the screen asks
 * for camera and storage permissions, and it closes itself if either one is refused.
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
import android.graphics.BitmapFactory
import android.net.Uri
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_add_car_company.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddCarCompanyActivity : BaseActivity() {

    /**
     * Points at the empty file that choicePhoto creates and hands to the picker as EXTRA_OUTPUT.
     * The picked image is read later from the result Intent's data, not from this file. Because
     * the field is lateinit, reading it before choicePhoto has run throws.
     */
    private lateinit var imageUri: Uri
    /**
     * Dictionary key of the chosen plate colour. Submit sends this key, not the text shown in
     * tv_color. It stays empty until a colour is picked from the sheet.
     */
    var colorKey: String = ""

    override fun initLayout(): Int {
        return R.layout.activity_add_car_company
    }

    /**
     * Wires up every control on the screen. Nothing is sent until bt_submit is pressed, and a
     * photo slot only offers camera or gallery once its required text fields are filled.
     */
    override fun init() {
        top_back.setOnClickListener { finish() }
        top_title.text = "添加车辆"
        var intent = intent
        // The launching Intent must carry a carrierType extra, because the !! throws and ends init
        // if it is absent. The value is sent unchanged with the submit request.
        carrierType = intent.getStringExtra("carrierType")!!
        // Runs the permission check 300 ms later on the main thread instead of during init; its
        // answers arrive in onRequestPermissionsResult.
        Handler().postDelayed({ checkPermission()}, 300)
        tv_car_type.setOnClickListener {
            // CarSizeActivity keeps its choice in static fields, and onRestart copies them into
            // tv_car_type when this screen comes back to the front.
            startActivity(Intent(context,CarSizeActivity::class.java))
        }
        tv_color.setOnClickListener {
            mTipDialog.show()
            // Asks the server for the plate_color dictionary on every tap; nothing is cached
            // between taps.
            var map: HashMap<String, String> = HashMap()
            map.put("type", "plate_color")
            val postData: String = Gson().toJson(map)
            LogUtils.d(postData)
            mTipDialog.show()
            val encodedData = Des3Util.encode(postData)
            // Spaces are stripped from the encoded text before it is sent as the requestData form
            // field.
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdictionaryusers/getDict.action")
                .params("requestData", encodedData.replace(" ".toRegex(), ""))
                .execute(object : com.lzy.okgo.callback.StringCallback() {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            if (response != null) {
                                val result = response.body().toString()
                                val jsonObject = JSONObject(result)
                                // The reply is a JSON object whose responseData string holds the
                                // encoded payload. Decoding it gives a second JSON object with
                                // code, msg and response fields.
                                val responseData = jsonObject.getString("responseData")
                                val decodeData = Des3Util.decode(responseData)
                                LogUtils.d("解密数据-----$decodeData")
                                // Only code "0000" is treated as a usable dictionary; any other
                                // code shows the server's msg instead of a sheet.
                                if ("0000" == JSONObject(decodeData).getString("code")) {
                                    var bean = Gson().fromJson(decodeData, DictBean::class.java)
                                    var list = bean.response
                                    // An empty dictionary list shows a message and opens no sheet.
                                    if (list.isEmpty()){
                                        ToastUtil.ToastCenter(context,"无数据")
                                    }else{
                                        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                                        // Items are added in list order, so the sheet position of
                                        // a tapped item is also its index in list.
                                        for (index in list){
                                            builder.addItem(index.value)
                                        }
                                        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                                            dialog.dismiss()
                                            // tag carries the tapped item's text, which is the
                                            // entry's value, while colorKey takes the key from the
                                            // same index of list.
                                            tv_color.text=tag
                                            colorKey= list[position].key
                                        }.build().show()
                                    }
                                }else{
                                    ToastUtil.ToastCenter(context,JSONObject(decodeData).getString("msg"))
                                }
                            }else{
                                // A null response is turned into an exception that the catch below
                                // only prints, so the dialog closes with no message.
                                throw NullPointerException()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        mTipDialog.dismiss()
                        // On a transport failure the dialog closes, a generic server error is
                        // shown, and the colour and colorKey stay unchanged.
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
        }

        // The owner choice also controls the extra section. The first option hides both ll_on and
        // ll_on_tag, and the second shows both.
        tv_car_belong.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(context)
                .addItem("本企业")
                .addItem("他人")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    tv_car_belong.setText(tag)
                    // The comparison uses the sheet item text, so this label must match the first
                    // addItem text above and the one checked again in submit.
                    if ("本企业" == tag) {
                        ll_on.visibility = View.GONE
                        ll_on_tag.visibility = View.GONE
                    } else {
                        ll_on.visibility = View.VISIBLE
                        ll_on_tag.visibility = View.VISIBLE
                    }
                }
                .build().show()
        }

        // Business photo slots check all four fields, including the owner choice, before the
        // source sheet opens. The first failing check shows its own message and stops the click.
        fl_business_photo.setOnClickListener {
            var carnumber= et_car_number.text.toString()
            var carColor= tv_color.text.toString()
            var carType= tv_car_type.text.toString()
            var carTag= tv_car_belong.text.toString()
            if (carnumber.length==0){
                ToastUtil.ToastCenter(context,"车牌号不能为空")
                return@setOnClickListener
            }
            if (carColor.length==0){
                ToastUtil.ToastCenter(context,"车牌颜色不能为空")
                return@setOnClickListener
            }
            if (carType.length==0){
                ToastUtil.ToastCenter(context,"车长车型不能为空")
                return@setOnClickListener
            }
            if (carTag.length==0){
                ToastUtil.ToastCenter(context,"请选择车辆所有人")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // Position 0 opens the certificate camera with the slot's camera code, and
                    // position 1 opens the gallery with the slot's choice code. This lets
                    // onActivityResult tell both the slot and the source apart.
                    when (position) {
                        0 -> CameraActivity.openCertificateCamera(
                            this@AddCarCompanyActivity,
                            BUSINESS_FROUNT
                        )
                        1 -> choicePhoto(BUSINESS_FROUNT_CHOICE)
                    }
                }
                .build().show()
        }
        // Same checks and sheet as the first business slot, but for the second one, using codes
        // BUSINESS_FROUNT_F and BUSINESS_FROUNT_CHOICE_F.
        fl_business_photo_f.setOnClickListener {
            var carnumber= et_car_number.text.toString()
            var carColor= tv_color.text.toString()
            var carType= tv_car_type.text.toString()
            var carTag= tv_car_belong.text.toString()
            if (carnumber.length==0){
                ToastUtil.ToastCenter(context,"车牌号不能为空")
                return@setOnClickListener
            }
            if (carColor.length==0){
                ToastUtil.ToastCenter(context,"车牌颜色不能为空")
                return@setOnClickListener
            }
            if (carType.length==0){
                ToastUtil.ToastCenter(context,"车长车型不能为空")
                return@setOnClickListener
            }
            if (carTag.length==0){
                ToastUtil.ToastCenter(context,"请选择车辆所有人")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> CameraActivity.openCertificateCamera(
                            this@AddCarCompanyActivity,
                            BUSINESS_FROUNT_F
                        )
                        1 -> choicePhoto(BUSINESS_FROUNT_CHOICE_F)
                    }
                }
                .build().show()
        }

        // ID photo slots check only plate number, colour and type; the owner choice is not
        // required here.
        fl_front_id.setOnClickListener {
            var carnumber= et_car_number.text.toString()
            var carColor= tv_color.text.toString()
            var carType= tv_car_type.text.toString()
            if (carnumber.length==0){
                ToastUtil.ToastCenter(context,"车牌号不能为空")
                return@setOnClickListener
            }
            if (carColor.length==0){
                ToastUtil.ToastCenter(context,"车牌颜色不能为空")
                return@setOnClickListener
            }
            if (carType.length==0){
                ToastUtil.ToastCenter(context,"车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> CameraActivity.openCertificateCamera(
                            this@AddCarCompanyActivity,
                            IDCARD_FROUNT
                        )
                        1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                    }
                }
                .build().show()
        }
        // Second front ID slot, with the same three checks, using codes IDCARD_FROUNT_F and
        // IDCARD_FROUNT_CHOICE_F.
        fl_front_id_f.setOnClickListener {
            var carnumber= et_car_number.text.toString()
            var carColor= tv_color.text.toString()
            var carType= tv_car_type.text.toString()
            if (carnumber.length==0){
                ToastUtil.ToastCenter(context,"车牌号不能为空")
                return@setOnClickListener
            }
            if (carColor.length==0){
                ToastUtil.ToastCenter(context,"车牌颜色不能为空")
                return@setOnClickListener
            }
            if (carType.length==0){
                ToastUtil.ToastCenter(context,"车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> CameraActivity.openCertificateCamera(
                            this@AddCarCompanyActivity,
                            IDCARD_FROUNT_F
                        )
                        1 -> choicePhoto(IDCARD_FROUNT_CHOICE_F)
                    }
                }
                .build().show()
        }

        // Back ID slot, with the same three checks, using codes IDCARD_BACK and
        // IDCARD_BACK_CHOICE.
        fl_back_id.setOnClickListener {
            var carnumber= et_car_number.text.toString()
            var carColor= tv_color.text.toString()
            var carType= tv_car_type.text.toString()
            if (carnumber.length==0){
                ToastUtil.ToastCenter(context,"车牌号不能为空")
                return@setOnClickListener
            }
            if (carColor.length==0){
                ToastUtil.ToastCenter(context,"车牌颜色不能为空")
                return@setOnClickListener
            }
            if (carType.length==0){
                ToastUtil.ToastCenter(context,"车长车型不能为空")
                return@setOnClickListener
            }
            QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> CameraActivity.openCertificateCamera(
                            this@AddCarCompanyActivity,
                            IDCARD_BACK
                        )
                        1 -> choicePhoto(IDCARD_BACK_CHOICE)
                    }
                }
                .build().show()
        }

        // Submit requires plate number, colour and type, but neither the owner choice nor any
        // photo. Photo slots that were never filled are sent as empty strings.
        bt_submit.setOnClickListener {
            var carnumber= et_car_number.text.toString()
            if (carnumber.length==0){
                ToastUtil.ToastCenter(context,"车牌号不能为空")
                return@setOnClickListener
            }
            var carColor= tv_color.text.toString()
            if (carColor.length==0){
                ToastUtil.ToastCenter(context,"车牌颜色不能为空")
                return@setOnClickListener
            }
            var carType= tv_car_type.text.toString()
            if (carType.length==0){
                ToastUtil.ToastCenter(context,"车长车型不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()

            var map: HashMap<String, String> = HashMap()

            map.put("carNum", et_car_number.text.toString())
            // carrierNum comes from App's stored values, with an empty string when none is stored.
            map.put("carrierNum", App.get("carrierNum",""))
            // Sends the dictionary key saved by the colour sheet, not the displayed colour text.
            map.put("carBrandColor", colorKey)

            try {
                // Any owner text other than the first option, including an empty text, is sent as
                // other.
                if ("本企业" == tv_car_belong.text.toString()) {
                    map.put("carOwner", "self")
                } else {
                    map.put("carOwner", "other")
                }
            } catch (e: Exception) {
                map.put("carOwner", "")
            }

            map.put("carrierType", carrierType)

            // carAppearance comes from CarSizeActivity's static code, not from the text in
            // tv_car_type.
            map.put("carAppearance", CarSizeActivity.carTypeCode)
            // tv_car_type holds name-size as written by onRestart, so index 1 is the size. For
            // example, "Van-4.2米" gives "4.2" once the unit character is removed. The text must
            // contain a hyphen, or s[1] throws.
            var s = tv_car_type.text.toString().split("-")
            map.put("carLength", s[1].replace("米",""))

            // The dlStr pair comes from the two business slots, the bcStr pair from the two front
            // ID slots, and caStr from the back ID slot.
            map.put("dlStr_z", id_business_base64)

            map.put("dlStr_f", id_business_f_base64)

            map.put("bcStr_z", id_front_base64)
            map.put("bcStr_f", id_front_f_base64)

            map.put("caStr", id_back_base64)

            // type "add" is sent together with the rest of the map in the same encoded request.
            map.put("type", "add")
            val postData: String = Gson().toJson(map)
            LogUtils.d(postData)
            mTipDialog.show()
            val encodedData = Des3Util.encode(postData)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/addCar.action")
                .params("requestData", encodedData.replace(" ".toRegex(), ""))
                .execute(object : com.lzy.okgo.callback.StringCallback() {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            if (response != null) {
                                val result = response.body().toString()
                                val jsonObject = JSONObject(result)
                                val responseData = jsonObject.getString("responseData")
                                val decodeData = Des3Util.decode(responseData)
                                LogUtils.d("解密数据-----$decodeData")
                                ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                                // After any reply that parses, the status screen opens. It gets
                                // the server's response value on code "0000" and "0" otherwise,
                                // with type "company" in both cases, and this screen then
                                // finishes.
                                if ("0000" == JSONObject(decodeData).getString("code")) {
                                    val status = JSONObject(decodeData).getString("response")
                                    startActivity(Intent(context, AddCarStatusActivity::class.java).putExtra("status", status).putExtra("type", "company"))
                                }else{
                                    startActivity(Intent(context, AddCarStatusActivity::class.java).putExtra("status", "0").putExtra("type", "company"))
                                }
                                finish()
                            } else {
                                throw NullPointerException()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Transport failures only show a generic message; the screen stays open with
                    // all entered data kept.
                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
        }
    }

    /**
     * Starts the permission chain, whose answers arrive in onRequestPermissionsResult under
     * request code 0. Nothing is requested when both permissions are already granted.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf<String>(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Request codes come in camera and gallery pairs, one pair per slot. displayImage and getView
     * match on the literal values 1-2, 3-4, 5-6, 7-8 and 9-10, so changing a constant means
     * changing those branches too.
     */
    final val BUSINESS_FROUNT = 1
    final val BUSINESS_FROUNT_CHOICE = 2
    final val BUSINESS_FROUNT_F = 7
    final val BUSINESS_FROUNT_CHOICE_F = 8

    final val IDCARD_FROUNT = 3
    final val IDCARD_FROUNT_CHOICE = 4
    final val IDCARD_FROUNT_F = 9
    final val IDCARD_FROUNT_CHOICE_F = 10
    final val IDCARD_BACK = 5
    final val IDCARD_BACK_CHOICE = 6
    /**
     * Filled from the launching Intent in init and sent with the submit request.
     */
    var carrierType:String=""
    /**
     * Base64 text of each slot's current photo, empty until a photo is taken or picked. A later
     * photo for the same slot replaces it.
     */
    var id_business_base64: String = ""
    var id_business_f_base64: String = ""
    var id_front_base64: String = ""
    var id_front_f_base64: String = ""
    var id_back_base64: String = ""

    /**
     * Runs when the screen returns to the front, including after CarSizeActivity closes. The type
     * text is only replaced when both name and size are non-empty, so an earlier choice survives a
     * pick that set nothing.
     */
    override fun onRestart() {
        super.onRestart()
        if (CarSizeActivity.carTypeName != ""&&CarSizeActivity.carSize!=""){
            tv_car_type.setText(CarSizeActivity.carTypeName + "-" + CarSizeActivity.carSize)
        }
        println(CarSizeActivity.carSize)
        println(CarSizeActivity.carTypeName)
        println("carTypeCode"+CarSizeActivity.carTypeCode)
    }

    /**
     * Request 0 is the camera request: refusal closes the screen, and approval moves on to a
     * storage request under code 1 if storage is not yet granted. Refusing storage also closes the
     * screen. Only the first entry of grantResults is read.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    private fun takePhoto(idcardBack: Int) {
        val imageFile = File(android.os.Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(imageFile)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(cameraIntent, idcardBack)
    }

    /**
     * Recreates outputImage.jpg at the external storage root and opens a picker for any image type
     * under the given code. The chosen picture is later found through the result Intent's data URI
     * in handleImageOnKitkat.
     */
    fun choicePhoto(code: Int) {
        val img = File(android.os.Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (img.exists()) {
            img.delete()//创建新文件,删除原来的
        }
        // An IOException from createNewFile is ignored, and the picker still opens.
        try {
            img.createNewFile()
        } catch (e: IOException) {

        }
        imageUri = Uri.fromFile(img)
        val intentPhoto = Intent("android.intent.action.GET_CONTENT")
        intentPhoto.type = "image/*"
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)//指定一个文件路径写入
        startActivityForResult(intentPhoto, code)
    }



    /**
     * Each request code is tested on its own and only one can match, so a return inside one branch
     * ends the whole handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the slot and its Base64 field unchanged.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == BUSINESS_FROUNT) {
            try {
                // Camera results carry a file path from CameraActivity. BitmapUtils scales the
                // photo to fit 1280x720 before it is shown and encoded.
                val photoPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(photoPath, 1280, 720)

                // A photo that cannot be decoded shows a message and leaves the slot's previous
                // image and Base64 text in place.
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                iv_business_photo.setImageBitmap(bitmap)
                iv_business_photo.setVisibility(View.VISIBLE)
                var bit= BitmapUtils.bitmapToBase64(bitmap)
                id_business_base64=bit
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        // Gallery results for every slot go through handleImageOnKitkat, which resolves the URI to
        // a file path and passes the code on to displayImage.
        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data,BUSINESS_FROUNT_CHOICE)
        }
        if (requestCode == BUSINESS_FROUNT_F) {
            try {
                val photoPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(photoPath, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                iv_business_photo_f.setImageBitmap(bitmap)
                iv_business_photo_f.setVisibility(View.VISIBLE)
                var bit= BitmapUtils.bitmapToBase64(bitmap)
                id_business_f_base64=bit
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }

        // Front ID camera result; the photo is stored in id_front_base64, which submit sends as
        // bcStr_z.
        if (requestCode == IDCARD_FROUNT) {
            try {
                val photoPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(photoPath, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.setVisibility(View.VISIBLE)
                saveBitmap(context, bitmap)
                var b =BitmapUtils.bitmapToBase64(bitmap)
                id_front_base64 = b
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT_F) {
            try {
                val photoPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(photoPath, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                iv_front_id_f.setImageBitmap(bitmap)
                iv_front_id_f.setVisibility(View.VISIBLE)
                saveBitmap(context, bitmap)
                var b =BitmapUtils.bitmapToBase64(bitmap)
                id_front_f_base64 = b
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == IDCARD_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE_F)
        }

        // Back ID camera result; the photo is stored in id_back_base64, which submit sends as
        // caStr.
        if (requestCode == IDCARD_BACK) {
            try {
                val photoPath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(photoPath, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }

                iv_back_id.setImageBitmap(bitmap)
                iv_back_id.setVisibility(View.VISIBLE)
                saveBitmap(context, bitmap)
                var b =BitmapUtils.bitmapToBase64(bitmap)
                id_back_base64 = b
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == IDCARD_BACK_CHOICE) {
            handleImageOnKitkat(data, IDCARD_BACK_CHOICE)
        }
    }

    private fun uploadDrive(idFrontBase64: String) {
        mTipDialog.show()
        var map: HashMap<String, String> = HashMap()
        map.put("carNum", et_car_number.text.toString())
        map.put("carrierNum", App.get("carrierNum",""))
        map.put("carBrandColor", tv_color.text.toString())
        map.put("carrierType", carrierType)
        var s = tv_car_type.text.toString().split("-")
        map.put("carAppearance", s[0])
        map.put("carLength", s[1].replace("米",""))
        map.put("drivingPermitStr", idFrontBase64)
        map.put("type", "add")
        try {
            if ("本企业" == tv_car_belong.text.toString()) {
                map.put("carOwner", "self")
            } else {
                map.put("carOwner", "other")
            }
        } catch (e: Exception) {
            map.put("carOwner", "")
        }
        val postData: String = Gson().toJson(map)
        LogUtils.d(postData)
        mTipDialog.show()
        val encodedData = Des3Util.encode(postData)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/drivingPermitLicense.action")
            .params("requestData", encodedData.replace(" ".toRegex(), ""))
            .execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    iv_front_id.visibility= View.INVISIBLE
                    id_front_base64=""
                    try {
                        if (response != null) {
                            val result = response.body().toString()
                            val jsonObject = JSONObject(result)
                            val responseData = jsonObject.getString("responseData")
                            val decodeData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decodeData")
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                        } else {
                            throw NullPointerException()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    private fun uploadtrivel(idFrontBase64: String) {
        mTipDialog.show()
        var map: HashMap<String, String> = HashMap()
        map.put("carNum", et_car_number.text.toString())
        map.put("carrierNum", App.get("carrierNum",""))
        map.put("carrierType", carrierType)
        map.put("transportationStr", idFrontBase64)
        try {
            if ("本企业" == tv_car_belong.text.toString()) {
                map.put("carOwner", "self")
            } else {
                map.put("carOwner", "other")
            }
        } catch (e: Exception) {
            map.put("carOwner", "")
        }
        val postData: String = Gson().toJson(map)
        LogUtils.d(postData)
        mTipDialog.show()
        val encodedData = Des3Util.encode(postData)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/carBcLicense.action")
            .params("requestData", encodedData.replace(" ".toRegex(), ""))
            .execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        if (response != null) {
                            val result = response.body().toString()
                            val jsonObject = JSONObject(result)
                            val responseData = jsonObject.getString("responseData")
                            val decodeData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decodeData")
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                            if ("0000" == JSONObject(decodeData).getString("code")) {
                                iv_front_id.visibility= View.VISIBLE
                            } else {
                                iv_front_id.visibility= View.INVISIBLE
                                id_front_base64=""
                            }
                        } else {
                            throw NullPointerException()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    private fun uploadOn(idFrontBase64: String) {
        mTipDialog.show()
        var map: HashMap<String, String> = HashMap()
        map.put("carNum", et_car_number.text.toString())
        map.put("carrierNum", App.get("carrierNum",""))
        map.put("carrierType", carrierType)
        map.put("agreementStr", idFrontBase64)
        try {
            if ("本企业" == tv_car_belong.text.toString()) {
                map.put("carOwner", "self")
            } else {
                map.put("carOwner", "other")
            }
        } catch (e: Exception) {
            map.put("carOwner", "")
        }
        val postData: String = Gson().toJson(map)
        LogUtils.d(postData)
        mTipDialog.show()
        val encodedData = Des3Util.encode(postData)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/carAffiliationAgreement.action")
            .params("requestData", encodedData.replace(" ".toRegex(), ""))
            .execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        if (response != null) {
                            val result = response.body().toString()
                            val jsonObject = JSONObject(result)
                            val responseData = jsonObject.getString("responseData")
                            val decodeData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$decodeData")
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                            if ("0000" == JSONObject(decodeData).getString("code")) {
                                iv_back_id.visibility= View.VISIBLE
                            } else {
                                iv_back_id.visibility= View.INVISIBLE
                                id_back_base64=""
                            }
                        } else {
                            throw NullPointerException()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Turns a picked image's URI into a file path in one of three ways. Media documents are looked
     * up by their numeric id, download documents by the id read as a long, and other content URIs
     * by querying them directly. Any other URI, such as a file URI, leaves the path null, and
     * displayImage then does nothing.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        if (data == null)  return
        var imagePath: String? = null
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id has the form kind:number. For example, "image:42" gives "42"
                // and the selection "_id=42".
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                try {
                    // A download id that is not a number makes valueOf throw, and the catch leaves
                    // imagePath null.
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                    imagePath = getImagePath(contentUri, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme ?: throw NullPointerException(), ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice) // 根据图片路径显示图片
    }


    /**
     * Returns the DATA column of the first matching row. The result is null when the query gives
     * no cursor, no rows or no such column, and the cursor is closed in every case.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (index >= 0) path = cursor.getString(index)
                }
            } finally {
                cursor.close()
            }
        }
        return path
    }

    /**
     * Does nothing for a null path, and a decode failure shows a message and leaves the slot
     * unchanged. Otherwise the bitmap goes into the ImageView chosen by getView, and its Base64
     * text goes into the field matched by the same code pair.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap:Bitmap?=null
            try {
                bitmap = compressBitmap(imagePath)
            }catch (e:Exception){
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bitmap!!)
            if (bitmap == null){
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            }else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.setVisibility(View.VISIBLE)
                when (type) {
                    1, 2 -> {
                        val b = BitmapUtils.bitmapToBase64(bitmap)
                        id_business_base64 = b
                    }
                    3, 4 -> {
                        val b = BitmapUtils.bitmapToBase64(bitmap)
                        id_front_base64 = b
                    }
                    5, 6 -> {
                        val b = BitmapUtils.bitmapToBase64(bitmap)
                        id_back_base64 = b
                    }
                    7, 8 -> {
                        val b = BitmapUtils.bitmapToBase64(bitmap)
                        id_business_f_base64 = b
                    }
                    9, 10 -> {
                        val b = BitmapUtils.bitmapToBase64(bitmap)
                        id_front_f_base64 = b
                    }
                }
            }
        }
    }

    /**
     * Maps both codes of a pair to the same ImageView; any other code throws
     * UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        val imageView: ImageView
        when (type) {
            1, 2 -> imageView = iv_business_photo
            3, 4 -> imageView = iv_front_id
            5, 6 -> imageView = iv_back_id
            7, 8 -> imageView = iv_business_photo_f
            9, 10 -> imageView = iv_front_id_f
            else -> throw UninitializedPropertyAccessException("imageView")
        }
        return imageView
    }

    /**
     * Reads only the image size first, then decodes with a sample size equal to the larger of
     * ceil(width/1280) and ceil(height/720). For a 4000x3000 image the ratios are ceil(3.125)=4
     * and ceil(4.17)=5, so inSampleSize is 5; an image that already fits 1280x720 stays at 1.
     * BitmapFactory may round the sample size down to a power of two, so the result can be larger
     * than 1280x720.
     */
    private fun compressBitmap(pathName: String): Bitmap {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, opts)
        val imgWidth = opts.outWidth.toFloat()
        val imgHeight = opts.outHeight.toFloat()
        val widthRatio = Math.ceil((imgWidth / 1280).toDouble()).toInt()
        val heightRatio = Math.ceil((imgHeight / 720).toDouble()).toInt()
        opts.inSampleSize = 1
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio
            } else {
                opts.inSampleSize = heightRatio
            }
        }
        // Must be reset before the second decode, or decodeFile would again return only bounds and
        // no bitmap.
        opts.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(pathName, opts)
    }


}
