/*
 * Lets a driver add a bank card, either by typing the card number and head-bank name or by
 * photographing the card's front and back with the certificate camera or the gallery. Each image
 * is scaled down to fit within 1280x720, shown in the front or back image view, and kept as Base64
 * in a field. The front image is also sent to an OCR endpoint, whose reply can fill in the two
 * text fields. On submit, the fields and both images go into a map, which is serialized with Gson,
 * encrypted with Des3Util and posted. The decrypted reply is passed on to AddCardStatusActivity.
 * The request codes 1 to 4 decide, in onActivityResult and getView, which side of the card a
 * result belongs to.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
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
import com.yalantis.ucrop.UCrop
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_add_bank.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddBankActivity : BaseActivity() {
    //调用照相机
    private lateinit var imageUri: Uri
    /**
     * Request codes for activity results. 1 and 3 are certificate-camera shots and 2 and 4 are
     * gallery picks; getView and every when branch map 1 and 2 to the front and 3 and 4 to the
     * back, so the four values must stay distinct.
     */
    val IDCARD_FROUNT=1
    val IDCARD_FROUNT_CHOICE=2
    val IDCARD_BACK=3
    val IDCARD_BACK_CHOICE=4


    /**
     * Base64 of the scaled front image, empty until a photo arrives. Submit sends whatever is here
     * as settleCardImgz, even when it is empty, and uploadDrive reads this field directly as
     * imgStr.
     */
    var id_front_base64=""
    /**
     * Base64 of the scaled back image, sent as settleCardImgf on submit; no OCR request uses it.
     */
    var id_back_base64=""
    override fun initLayout(): Int {
        return R.layout.activity_add_bank
    }

    /**
     * Checks the card number first and the bank name second, stopping with a centred toast at the
     * first empty one. Text is not trimmed, so a field holding only spaces passes.
     */
    fun filter():Boolean{
        if (et_id.text.toString().isEmpty()){
            ToastUtil.ToastCenter(context,"请填写银行卡号")
            return false
        }

        if (et_name.text.toString().isEmpty()){
            ToastUtil.ToastCenter(context,"请填写总行名称")
            return false
        }

        return true
    }
    override fun init() {
        //返回
        top_back.setOnClickListener { finish() }
        //标题
        top_title.text = "添加银行卡"
        // The button is disabled and greyed before validation so a second tap cannot send a
        // duplicate request. Each exit path (failed validation, onError, onSuccess) restores the
        // enabled state and the normal background.
        tv_submit.setOnClickListener {
            tv_submit.isEnabled = false
            tv_submit.setBackgroundResource(R.drawable.login_bg_sec_gray)
            if(filter()){


                mTipDialog!!.show()
                val params= HashMap<String,String>()
                // carrierNum comes from the App key-value store, with an empty string as the
                // default when it is missing.
                params.put("carrierNum",App.get("carrierNum",""))
                params.put("settleCard",et_id.text.toString())
                params.put("bankName",et_name.text.toString())

                // Printed before the two image keys are added, so the output lists only the three
                // text keys.
                println(params.keys)
                params.put("settleCardImgz",id_front_base64)
                params.put("settleCardImgf",id_back_base64)
                val json = Gson().toJson(params)
                mTipDialog!!.show()
                // The whole JSON map is encrypted into one string; spaces are stripped from it
                // before it is sent as the single requestData form field.
                val result = Des3Util.encode(json)
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/addSettleCard.action").params("requestData",result!!.replace(" ","")).execute(object: StringCallback() {
                    // Any transport failure re-enables the button and shows a connection-timeout
                    // toast; the entered data stays on screen for a retry.
                    override fun onError(response: Response<String>?) {
                        try {
                            // Wrapped in try because dismissing can throw, for example once the
                            // activity window is gone, and that must not stop the button from
                            // being restored.
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        tv_submit.isEnabled = true
                        tv_submit.setBackgroundResource(R.drawable.login_bg_sec)
                        ToastUtil.ToastCenter(context,"连接超时")


                    }

                    // The reply body is expected to be JSON whose responseData string is
                    // Des3-encrypted. The decrypted text is logged and forwarded unparsed as the
                    // data extra. Any parsing or decryption failure is only printed, so the user
                    // stays here with no message.
                    override fun onSuccess(response: Response<String>?) {
                        tv_submit.isEnabled = true
                        tv_submit.setBackgroundResource(R.drawable.login_bg_sec)
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        try {
                            response!!
                            val body = response!!.body().toString()
                            val r = JSONObject(body).getString("responseData")
                            val bean =Des3Util.decode(r)
                            Logger.json(bean)
                            startActivity(Intent(context,AddCardStatusActivity::class.java).putExtra("data",bean))
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                    }

                })
            }else{
                tv_submit.isEnabled = true
                tv_submit.setBackgroundResource(R.drawable.login_bg_sec)
            }

        }
        // The bottom sheet offers camera, gallery or cancel. The camera result comes back under
        // code 1 and the gallery result under code 2, which is how the image is later tied to the
        // front view.
        fl_front_id.setOnClickListener {
            val baseSheetView = BaseBottomView(context, R.layout.verfy_id_front)
            baseSheetView.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.card_front)
            baseSheetView.findViewById<TextView>(R.id.tv_tips).text = "要求照片四角对齐，文字清晰，无反光遮挡，如有模糊、太暗，可能会导致认证失败"
            baseSheetView.findViewById<View>(R.id.tv_camera).setOnClickListener {
                baseSheetView.dismiss()
                CameraActivity.openCertificateCamera(this@AddBankActivity,IDCARD_FROUNT,"银行卡正面")

            }
            baseSheetView.findViewById<View>(R.id.tv_photo).setOnClickListener { baseSheetView.dismiss()
                choicePhoto(IDCARD_FROUNT_CHOICE)
            }
            baseSheetView.findViewById<View>(R.id.tv_cancel).setOnClickListener { baseSheetView.dismiss() }
            baseSheetView.setCancelable(true)
            baseSheetView.show()
        }
        fl_back_id.setOnClickListener {
            // Reuses the front-side sheet layout and only swaps the hint image to card_back;
            // camera and gallery return under codes 3 and 4.
            val baseSheetView = BaseBottomView(context, R.layout.verfy_id_front)
            baseSheetView.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.card_back)

            baseSheetView.findViewById<TextView>(R.id.tv_tips).text = "要求照片四角对齐，文字清晰，无反光遮挡，如有模糊、太暗，可能会导致认证失败"
            baseSheetView.findViewById<View>(R.id.tv_camera).setOnClickListener {
                baseSheetView.dismiss()
                CameraActivity.openCertificateCamera(this@AddBankActivity,IDCARD_BACK,"银行卡反面")

            }
            baseSheetView.findViewById<View>(R.id.tv_photo).setOnClickListener { baseSheetView.dismiss()
                choicePhoto(IDCARD_BACK_CHOICE)
            }
            baseSheetView.findViewById<View>(R.id.tv_cancel).setOnClickListener { baseSheetView.dismiss() }
            baseSheetView.setCancelable(true)
            baseSheetView.show()
        }
    }

    /**
     * Only CAMERA is requested here, even when storage is the missing permission. Storage is
     * requested afterwards, in onRequestPermissionsResult, under request code 1.
     */
    private fun checkPermission() {
        //校验权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Permission chain: code 0 is the camera answer, and a denial closes the activity. On a grant,
     * storage is requested under code 1 if still missing, and a storage denial also closes the
     * activity. Empty grant results, as happen when the request is interrupted, return early.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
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
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }


    /**
     * 照相方法，type 为返回结果时的请求码
     */
    private fun takePhoto(type: Int) {
        //创建一个file，用来存储拍照后的照片
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        // Any earlier file with this name is deleted and recreated so the camera writes into an
        // empty file; an IOException is only printed.
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Stored in the shared imageUri field, which choicePhoto also overwrites.
        imageUri = Uri.fromFile(outputImage)
        //启动相机程序
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, type)
    }

    /**
     * 从手机上选择图片方法
     */
    fun choicePhoto(type: Int) {
        //创建一个file，用来存储选择的照片
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        //判断文件是否存在
        if (outputImage.exists()) {
            // The result of the delete is not checked; a failure in createNewFile below is
            // silently ignored.
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        //从相册选择
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        // The target file is passed as EXTRA_OUTPUT. The picked image still comes back through
        // onActivityResult under the given request code.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, type)//打开相册
    }

    /**
     * 解析返回的数据并显示到ImageView上
     */
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        // The image is read from the UCrop output inside the returned intent. A missing output
        // throws at the !!, is caught below and shows the photo-selection error toast.
        if (data == null) return
        try {
            // compressBitmap bounds the image to 1280x720; a null result shows a toast and leaves
            // the current image and Base64 unchanged.
            var bitmap: Bitmap? =  BitmapUtils.compressBitmap(UCrop.getOutput(data)!!.path, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE

            // The front branch also starts an OCR request; the back branch only stores its Base64.
            when (type) {
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_front_base64,"")

                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            ToastUtil.ToastCenter(context,"照片选择错误")
        }


    }

    /**
     * 获取图片路径
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        // Reads the DATA column of the first row. It returns null when the query gives no cursor
        // or no rows, and it closes the cursor in both cases.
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
     * Same display-and-store flow as handleImageOnKitkat, but it starts from a file path; a null
     * path does nothing.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap: Bitmap?
            try {
                 // Unlike handleImageOnKitkat, a null bitmap is not checked here; only an
                 // exception from decoding stops with a toast.
                 bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE

            when (type) {
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_front_base64,"")

                }
                IDCARD_BACK, IDCARD_BACK_CHOICE -> {
                    id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns before data is read, so the previous images and
        // Base64 fields stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // A gallery return goes through two rounds. For example, with code 2 the first intent has
        // no UCrop output, so startCrop(data, 2) runs; an intent that carries UCrop output is
        // decoded by handleImageOnKitkat and shown on the front view.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            data!!
            val resultUri = UCrop.getOutput(data)


            if (resultUri != null) {
                val path = resultUri.path
                println(path)
                handleImageOnKitkat(data,IDCARD_FROUNT_CHOICE)
            } else {
                startCrop(data,IDCARD_FROUNT_CHOICE)
            }
        }


        // CameraActivity.getResult gives the saved file path, and the bitmap is shown directly on
        // fl_front_id. Only URISyntaxException is caught here, so other exceptions propagate.
        if (requestCode == IDCARD_FROUNT) {
            try {
                val path = CameraActivity.getResult(data)
                var bitmap: Bitmap? = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                fl_front_id.setImageBitmap(bitmap)
                fl_front_id.visibility = View.VISIBLE
                fl_front_id.scaleType = ImageView.ScaleType.CENTER_CROP
                saveBitmap(context!!,bitmap)
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                // A camera shot of the front triggers OCR exactly like a gallery pick of the
                // front.
                uploadDrive(id_front_base64,"")

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }


        if (requestCode== IDCARD_BACK_CHOICE){
            data!!
            val resultUri = UCrop.getOutput(data)


            if (resultUri != null) {
                val path = resultUri.path
                println(path)
                handleImageOnKitkat(data,IDCARD_BACK_CHOICE)
            } else {
                startCrop(data,IDCARD_BACK_CHOICE)
            }
        }
        // The back camera branch mirrors the front but starts no OCR request.
        if (requestCode== IDCARD_BACK){
            try {
                val path = CameraActivity.getResult(data)
                var bitmap: Bitmap? = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                fl_back_id.setImageBitmap(bitmap)
                fl_back_id.visibility = View.VISIBLE
                fl_back_id.scaleType = ImageView.ScaleType.CENTER_CROP
                id_back_base64 = BitmapUtils.bitmapToBase64(bitmap)


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts the phone number from the App store, the fixed type bankCard and the current front
     * Base64, encrypted the same way as the submit request. Callers assign id_front_base64 just
     * before calling, which is where imgStr comes from.
     */
    private fun uploadDrive(idFrontBase64: String,type:String) {
        mTipDialog!!.show()
        val params = HashMap<String, String>()
        params.put("phone",App.get("phone",""))
        params.put("type","bankCard")
        params.put("imgStr", id_front_base64)
        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        mTipDialog!!.show()
        val result = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsimage/bdyOCR.action").params("requestData", result!!.replace(" ", "")).execute(object : StringCallback() {
            // The server msg is always shown as a toast. Only code "0000" copies settleCard and
            // bankName from the response object into the two text fields, replacing anything the
            // user typed. Parse failures are printed and ignored.
            override fun onSuccess(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    response!!
                    val body = response.body().toString()
                    val r = JSONObject(body).getString("responseData")
                    val bean = Des3Util.decode(r)
                    Logger.json(bean)
                    ToastUtil.ToastCenter(context, JSONObject(bean).getString("msg"))
                    if (JSONObject(bean).getString("code") == "0000") {
                        val data = JSONObject(bean).getJSONObject("response")
                        et_id.setText(data.getString("settleCard"))
                        et_name.setText(data.getString("bankName"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Every error, whatever its cause, is shown to the user as a connection-timeout toast.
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
     * Maps request codes 1 and 2 to the front view and 3 and 4 to the back view. Any other value
     * leaves the lateinit local unset, so reading it on return throws
     * UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = fl_front_id
            IDCARD_BACK, IDCARD_BACK_CHOICE -> imageView = fl_back_id
        }
        return imageView
    }


}
