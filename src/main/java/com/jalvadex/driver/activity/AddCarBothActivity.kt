/*
 * Collects photos of a vehicle's documents while adding a car, downscales each image to fit
 * 1280x720, shows it in one of four image views and keeps its Base64 text in a matching field.
 * Request codes tie each launch to its slot: camera results (codes 1, 3, 5, 7) come back as a path
 * from CameraActivity.getResult, while gallery picks (codes 2, 4, 6, 8) pass through
 * handleImageOnKitkat, getImagePath and displayImage, with getView mapping a code to its view. The
 * two upload methods turn form fields plus one Base64 image into JSON, encrypt it with Des3Util,
 * post it with OkGo, then decrypt the reply and show or hide views according to its code.
 * Permissions are asked in turn: camera first, then storage once camera is granted.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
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

import kotlinx.android.synthetic.main.activity_add_car_both.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddCarBothActivity : BaseActivity() {

    private var colorKey= ""
    /**
     * Taken from the launching intent in init and sent as the carrierType parameter by both
     * uploads.
     */
    var carrierType=""
    /**
     * Set by takePhoto and choicePhoto to the file URI passed as EXTRA_OUTPUT; being lateinit,
     * reading it before either has run throws.
     */
    private lateinit var imageUri: Uri
    /**
     * Plain codes mark camera results and _CHOICE codes mark gallery picks; codes 1 and 2 fill
     * iv_business_photo, while the _F codes 5 and 6 fill iv_business_photo_f.
     */
    private val BUSINESS_FROUNT = 1
    private val BUSINESS_FROUNT_CHOICE = 2
    private val BUSINESS_FROUNT_F = 5
    private val BUSINESS_FROUNT_CHOICE_F = 6

    /**
     * Codes 3 (camera) and 4 (gallery) fill iv_front_id and id_front_base64.
     */
    private val IDCARD_FROUNT = 3
    private val IDCARD_FROUNT_CHOICE = 4

    /**
     * Codes 7 (camera) and 8 (gallery) fill iv_front_id_f and id_front_f_base64.
     */
    private val IDCARD_FROUNT_F = 7
    private val IDCARD_FROUNT_CHOICE_F= 8

    /**
     * Base64 of the image currently held for each slot; an empty string means the slot is empty,
     * and the upload callbacks reset some of these to empty.
     */
    private var id_front_base64 = ""
    private var id_front_f_base64 = ""
    private var id_business_base64 = ""
    private var id_business_f_base64 = ""

    override fun initLayout(): Int {
        return R.layout.activity_add_car_both
    }

    /**
     * The launching intent must carry a carrierType extra, because assigning a missing (null)
     * extra to the non-null carrierType throws.
     */
    override fun init() {
        top_back.setOnClickListener {
            finish()
        }
        top_title.text="添加车辆"

        carrierType= intent.getStringExtra("carrierType")

        // Waits 300 ms on the main thread before asking for permissions.
        Handler().postDelayed({ checkPermission() }, 300)

    }

    private fun checkPermission() {
        // If either permission is missing, only CAMERA is requested here, under code 0; storage is
        // requested later from onRequestPermissionsResult under code 1.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is cancelled, changes nothing.
        if (grantResults.isEmpty()) return
        // Code 0 is the camera request: a denial closes the screen, and a grant leads on to the
        // storage request if storage is still missing.
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                finish()
            } else {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        // Code 1 is the storage request; a denial also closes the screen.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                finish()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Shows the type and size picked in CarSizeActivity as "name-size". uploadDrive splits
        // this text on '-', so "A-4.2米" gives carAppearance "A" and carLength "4.2".
        if (CarSizeActivity.carTypeName!=""&&CarSizeActivity.carSize!=""){
            tv_card_type.text= "${CarSizeActivity.carTypeName}-${CarSizeActivity.carSize}"
        }
    }

    private fun takePhoto(requestCode: Int) {
        // Deletes and recreates tempImage.jpg in the external storage root so the capture app
        // writes into an empty file. An IOException is only printed, and the capture is launched
        // anyway.
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg");
        try {
            // 判断文件是否存在,存在则删除
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace();
        }

        imageUri=Uri.fromFile(imageFile)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    private fun choicePhoto(requestCode: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            imageFile.createNewFile();
        } catch (e: IOException) {
        }

        imageUri=Uri.fromFile(imageFile)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode); // 打开相册
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so a slot keeps its earlier image.
        if (resultCode != RESULT_OK) {
            return
        }

        // Each code is tested by its own if and only one can match; gallery codes go to
        // handleImageOnKitkat, and camera codes are decoded inline below.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data,IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            try {
                // The camera activity reports the saved file's path; compressBitmap scales it to
                // fit 1280x720, and a null bitmap shows a toast and stops before any view or field
                // changes.
                val path: String = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility=View.VISIBLE
                saveBitmap(getContext(), bitmap)
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == IDCARD_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data,IDCARD_FROUNT_CHOICE_F)
        }
        if (requestCode == IDCARD_FROUNT_F) {
            try {
                val path: String = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_front_id_f.setImageBitmap(bitmap)
                iv_front_id_f.visibility=View.VISIBLE
                saveBitmap(getContext(), bitmap)
                id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }


        // Unlike the other camera branches, this one does not call saveBitmap.
        if (requestCode == BUSINESS_FROUNT) {
            try {
                val path: String = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_business_photo.setImageBitmap(bitmap)
                id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                iv_business_photo.visibility=View.VISIBLE

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data,BUSINESS_FROUNT_CHOICE)
        }

        if (requestCode == BUSINESS_FROUNT_F) {
            try {
                val path: String = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)

                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_business_photo_f.setImageBitmap(bitmap)
                iv_business_photo_f.visibility=View.VISIBLE
                id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        if (requestCode == BUSINESS_FROUNT_CHOICE_F) {
            handleImageOnKitkat(data,BUSINESS_FROUNT_CHOICE_F)
        }

    }

    @Throws(Exception::class)
    private fun uploadDrive(idFrontBase64: String?) {
        // Requires tv_card_type to hold a '-' (otherwise split(...)[1] throws) and a non-null
        // idFrontBase64 (otherwise !! throws).
        mTipDialog.show()
        val params = HashMap<String,String>()
        params["carNum"] = et_car_number.text.toString()
        params["carrierNum"] = App.get("carrierNum","")
        params["carBrandColor"] = tv_color.text.toString()
        params["carrierType"] = carrierType
        params["carAppearance"] = tv_card_type.text.toString().split("-")[0]

        // The 米 suffix is removed so only the number is sent, for example "4.2米" becomes "4.2".
        params["carLength"] = tv_card_type.text.toString().split("-")[1].replace("米","")
        params["drivingPermitStr"] = idFrontBase64!!
        params["type"] = "add"
        val requestJson = Gson().toJson(params)
        LogUtils.d(requestJson)
        mTipDialog.show()
        // The parameter map is serialized by Gson, encrypted by Des3Util, and stripped of spaces
        // before being posted as the single requestData field.
        val encodeEcb = Des3Util.encode(requestJson)
        val url = "https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/drivingPermitLicense.action"
        OkGo.post<String>(url)
            .params("requestData",encodeEcb.replace(" ","")).execute(object : StringCallback(){
                // Whatever the reply says, the dialog is dismissed and the front image is hidden
                // and cleared before the response is parsed.
                override fun onSuccess(response: Response<String>?) {

                    try {
                        mTipDialog.dismiss()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    iv_front_id.visibility=View.INVISIBLE
                    id_front_base64=""
                    try {

                        // The outer JSON carries an encrypted responseData field; its decrypted
                        // JSON supplies msg, which is always shown, and code.
                        val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                        val decodeEcbBase64 = Des3Util.decode(responseData)
                        Logger.json(decodeEcbBase64)
                        ToastUtil.ToastCenter(getContext(), JSONObject(decodeEcbBase64).getString("msg"))
                        if (JSONObject(decodeEcbBase64).getString("code") =="0000")
                        {
                            val response = JSONObject(decodeEcbBase64).getString("response")
                            // On success the response value is read as a number: "4.5" or more
                            // shows ll_trivel and ll_tag, while "4.2" hides them. Any other code
                            // hides both and clears the business photo.
                            if (response.toDouble()>=4.5){
                                ll_trivel.visibility=View.VISIBLE
                                ll_tag.visibility=View.VISIBLE
                            }else{
                                ll_trivel.visibility=View.GONE
                                ll_tag.visibility=View.GONE
                            }
                            iv_business_photo.visibility=View.VISIBLE

                        }else{
                            ll_trivel.visibility=View.GONE
                            ll_tag.visibility=View.GONE

                            iv_business_photo.visibility=View.INVISIBLE
                            id_business_base64 = ""
                        }

                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }

                // A failed request only dismisses the dialog and shows a timeout toast; no slot is
                // cleared.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    @Throws(Exception::class)
    private fun uploadTravel(idFrontBase64: String?) {
        // Unlike uploadDrive, this sends no color, appearance or length fields, and it sends the
        // image under transportationStr.
        mTipDialog.show()
        val params = HashMap<String,String>()
        params["carNum"] = et_car_number.text.toString()
        params["carrierNum"] = App.get("carrierNum","")
        params["carrierType"] = carrierType
        params["transportationStr"] = idFrontBase64!!
        val requestJson = Gson().toJson(params)
        LogUtils.d(requestJson)
        mTipDialog.show()
        val encodeEcb = Des3Util.encode(requestJson)
        val url = "https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/carBcLicense.action"
        OkGo.post<String>(url)
            .params("requestData",encodeEcb.replace(" ","")).execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>?) {

                    try {
                        mTipDialog.dismiss()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    try {

                        val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                        val decodeEcbBase64 = Des3Util.decode(responseData)
                        Logger.json(decodeEcbBase64)
                        ToastUtil.ToastCenter(getContext(), JSONObject(decodeEcbBase64).getString("msg"))
                        // Code "0000" keeps iv_front_id visible; any other code hides it and
                        // clears id_front_base64.
                        if (JSONObject(decodeEcbBase64).getString("code") =="0000")
                        {
                            iv_front_id.visibility=View.VISIBLE
                        }else{
                            iv_front_id.visibility=View.INVISIBLE
                            id_front_base64 = ""
                        }

                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * 选择照片后，解析出图片路径并显示
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        // A null intent returns before displayImage, so the slot is left unchanged.
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        // Media provider ids look like "image:123", so the part after ':' gives the selection
        // "_id=123" against external images.
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            // 如果是document类型的Uri则通过document id 进行处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) { // MediaProvider
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A numeric downloads id is appended to the public_downloads URI and queried; an
                // id like "raw:/storage/x.jpg" already holds the path, so dropping its first 4
                // characters gives "/storage/x.jpg".
                val numericId = docId.toLongOrNull()
                if (numericId != null) {
                    val contentUri: Uri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), numericId
                    )
                    imagePath = getImagePath(contentUri, null)
                } else if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4)
                }
            }
        } else if (uri!!.scheme != null) {
            if (uri.scheme!!.equals("content", ignoreCase = true)) { // 如果是content类型的Uri
                imagePath = getImagePath(uri, null)
            }
        }
        displayImage(imagePath,requestCode) // 根据图片路径显示图片
    }

    /**
     * 通过Uri和selection来获取真实的图片路径
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        // Queries every column and reads the DATA column from the first row. It returns null when
        // the cursor is null, the result has no rows or the column is absent, and it closes the
        // cursor in every non-null case.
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
     * 根据图片路径显示图片
     */
    private fun displayImage(imagePath: String?, type: Int) {
        // A null path is ignored with no message, which is why unresolvable picks do nothing.
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片为空")
                return
            }
            saveBitmap(getContext(), bitmap)
            getView(type).setImageBitmap(bitmap)
            getView(type).visibility=View.VISIBLE
            // Camera and gallery codes for the same slot share one field, so a later pick replaces
            // an earlier capture.
            when(type){
                BUSINESS_FROUNT,BUSINESS_FROUNT_CHOICE -> id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                IDCARD_FROUNT,IDCARD_FROUNT_CHOICE -> id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                BUSINESS_FROUNT_F,BUSINESS_FROUNT_CHOICE_F-> id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                IDCARD_FROUNT_F,IDCARD_FROUNT_CHOICE_F-> id_front_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
            }
        }
    }

    private fun getView(type: Int): ImageView {
        // Only codes 1 to 8 assign imageView; any other code reaches the return with the lateinit
        // unset, which throws UninitializedPropertyAccessException.
        lateinit var imageView: ImageView
        when(type){
            BUSINESS_FROUNT,BUSINESS_FROUNT_CHOICE -> imageView = iv_business_photo
            IDCARD_FROUNT,IDCARD_FROUNT_CHOICE -> imageView = iv_front_id
            BUSINESS_FROUNT_F,BUSINESS_FROUNT_CHOICE_F -> imageView = iv_business_photo_f
            IDCARD_FROUNT_F,IDCARD_FROUNT_CHOICE_F -> imageView = iv_front_id_f
        }
        return imageView
    }

}
