/*
 * Shows a carrier's identity-card record passed in as JSON, and lets the user photograph or pick
 * images of both card sides, run each through an OCR request, and submit the recognised details.
 * init parses the "data" extra into InfoBean, fills the form according to the record's status, and
 * wires up the picker sheets and the submit button. Photos come back through onActivityResult:
 * camera results are decoded straight away, while gallery picks go to startCrop first and are
 * decoded by handleImageOnKitkat once a UCrop output is present. Either path stores the bitmap's
 * Base64 and passes it to uploadDrive, whose reply fills the name, number, address and validity
 * dates. The submit handler checks those shared fields, so the front image must be recognised
 * before the address check passes and the back image before the date check.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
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
import com.jalvadex.driver.bean.InfoBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_info_id.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class InfoIdActivity:BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_info_id
    /**
     * Set only by a successful uploadDrive reply: the address from the front side, and both dates
     * from the back side in dashed form.
     */
    var idCardAddress = ""
    var idCardStartDate = ""
    var idCardEndDate = ""
    /**
     * Assigned in choicePhoto just before the gallery intent starts, so it is only initialised
     * after a pick has begun.
     */
    private lateinit var imageUri: Uri
    /**
     * Request codes passed to startActivityForResult; front codes 1 and 2 and back codes 3 and 4
     * are also the type values that getView and handleImageOnKitkat match against.
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2
    val IDCARD_BACK = 3
    val IDCARD_BACK_CHOICE = 4
    /**
     * Hold the Base64 of the most recent image for each side; they are empty until a photo is
     * decoded in this session, so server images loaded in init do not count for submit.
     */
    var id_front_base64 = ""
    var id_back_base64 = ""
    private var head_base64 = ""
    private var road_base64 = ""
    /**
     * Wires the click handlers before parsing the record, because the status branch below can
     * replace the image click handlers with viewers.
     */
    override fun init() {

        top_title.text = "身份证信息"
        top_back.setOnClickListener {
            finish()
        }
        // Opens a bottom sheet offering the certificate camera with IDCARD_FROUNT or a gallery
        // pick with IDCARD_FROUNT_CHOICE; both results arrive in onActivityResult.
        fl_front_id.setOnClickListener {
            //弹出拍照/相册选择框
            val bottomView = BaseBottomView(getContext(), R.layout.verfy_id_front)
            bottomView.findViewById<View>(R.id.tv_camera).setOnClickListener {
                bottomView.dismiss()
                CameraActivity.openCertificateCamera(this@InfoIdActivity,IDCARD_FROUNT, "身份证正面")
            }
            bottomView.findViewById<View>(R.id.tv_photo).setOnClickListener {
                bottomView.dismiss()
                choicePhoto(IDCARD_FROUNT_CHOICE)
            }
            bottomView.findViewById<View>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { bottomView.dismiss() })
            bottomView.setCancelable(true)
            bottomView.show()
        }

        // Same sheet for the back side, using IDCARD_BACK and IDCARD_BACK_CHOICE.
        fl_back_id.setOnClickListener {
            val bottomView = BaseBottomView(getContext(), R.layout.verfy_id_back)
            bottomView.findViewById<View>(R.id.tv_camera).setOnClickListener {
                bottomView.dismiss()
                CameraActivity.openCertificateCamera(this@InfoIdActivity,IDCARD_BACK, "身份证反面")
            }
            bottomView.findViewById<View>(R.id.tv_photo).setOnClickListener {
                bottomView.dismiss()
                choicePhoto(IDCARD_BACK_CHOICE)

            }
            bottomView.findViewById<View>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { bottomView.dismiss() })
            bottomView.setCancelable(true)
            bottomView.show()
        }



        // A missing or malformed extra, or a null idCardInfo hitting the !! operator, drops into
        // the catch, which shows the hint and the submit button.
        try {
        var gson = Gson()
        var infoBean=  gson.fromJson<InfoBean>(intent.getStringExtra("data"), InfoBean::class.java)
        val idCardInfo = infoBean.response?.idCardInfo

            var status = idCardInfo!!.status
            et_name.setText(idCardInfo.carrierName)
            et_id.setText(idCardInfo.idCardNo)
            // Verified or pending records are shown read-only: an empty date shows a placeholder
            // instead of blank text.
            if ( status=="true"||status=="not_verify"){
                if(!idCardInfo.idCardStartDate.isEmpty())
                    tv_start.setText(idCardInfo.idCardStartDate)
                else
                    tv_start.setText("无")
                if(!idCardInfo.idCardEndDate.isEmpty())
                    tv_end.setText(idCardInfo.idCardEndDate)
                else
                    tv_end.setText("无")
                // A stored image replaces the picker listener set above, so tapping it opens
                // PhotoActivity with the image URL instead of allowing a new capture.
                if(!idCardInfo.imageTypeIdCardFront.isEmpty()){
                    Glide.with(getContext()).load(idCardInfo.imageTypeIdCardFront).into(fl_front_id)
                    fl_front_id.scaleType = ImageView.ScaleType.CENTER_CROP
                    fl_front_id.setOnClickListener {
                      var intent = Intent(getContext(),PhotoActivity::class.java)
                        startActivity(intent.putExtra("url",idCardInfo.imageTypeIdCardFront))
                    }
                }
                if(!idCardInfo.imageTypeIdCardAfter.isEmpty()){
                    Glide.with(getContext()).load(idCardInfo.imageTypeIdCardAfter).into(fl_back_id)
                    fl_back_id.scaleType = ImageView.ScaleType.CENTER_CROP
                    fl_back_id.setOnClickListener {
                        var intent = Intent(getContext(),PhotoActivity::class.java)
                        startActivity(intent.putExtra("url",idCardInfo.imageTypeIdCardAfter))
                    }
                }
                ll_info.visibility=View.VISIBLE
            }
            // Only locked or rejected records get the submit button; for sys_lock the hint text is
            // replaced, for reject the layout's own hint text stays.
            if (status=="sys_lock"||status=="reject") {
                tv_hint.visibility = View.VISIBLE
                if (status=="sys_lock"){
                    tv_hint.text = "提示：所有提供的资料必须是真实有效的，否则将不予审核通过。"
                }
                tv_submit.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            // Treats an unreadable record like a fresh application, so the user can still fill in
            // and submit the form.
            e.printStackTrace()
            tv_hint.visibility = View.VISIBLE
            tv_hint.text = "提示：所有提供的资料必须是真实有效的，否则将不予审核通过。"
            tv_submit.visibility = View.VISIBLE
        }
        // Checks run in a fixed order and stop at the first failure with a toast: name, number,
        // address, front image, back image, start date; the end date is not checked.
        tv_submit.setOnClickListener {
            if(et_name.text.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"姓名不能为空")
                return@setOnClickListener
            }
            if(et_id.text.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"身份证不能为空")
                return@setOnClickListener
            }
            // The address only comes from front-side OCR, so typing a name and number by hand is
            // not enough to pass this check.
            if(idCardAddress.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"未识别出身份证住址，请重新识别")
                return@setOnClickListener
            }
            if(id_front_base64.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"请上传身份证正面照")
                return@setOnClickListener
            }
            if(id_back_base64.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"请上传身份证反面照")
                return@setOnClickListener
            }
            if(idCardStartDate.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"未识别到身份证日期")
                return@setOnClickListener
            }
           // Shown here and dismissed in both callbacks, with dismiss wrapped in try so a closed
           // activity does not crash the callback.
           mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = App.get("phone", "")
            params["carrierNum"] = App.get("carrierNum", "")
            params["operatorsNum"] = "O423"
            params["userName"] = et_name.text.toString()
            params["idCardNo"] = et_id.text.toString()
            params["frsfz_z"] = id_front_base64
            params["frsfz_f"] = id_back_base64
            params["idCardAddress"] = idCardAddress
            params["idCardStartDate"] = idCardStartDate
            params["idCardEndDate"] = idCardEndDate
            // The map is turned into JSON, encrypted with Des3Util, stripped of spaces and sent as
            // the single requestData form field.
            var str=Gson().toJson(params)
            LogUtils.d(params.keys.toString())
            var data= Des3Util.encode(str)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/userUpdate.action").params("requestData", data.replace(" ",""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            try { mTipDialog .dismiss() }
                            catch (e:Exception){ e.printStackTrace() }
                            try {
                                var t1=JSONObject(response.body().toString())
                                var response = t1.getString("responseData")
                                var result= Des3Util.decode(response)
                                Logger.json(result)
                                var t2=JSONObject(result)
                                // The reply's responseData is decrypted the same way; code "0000"
                                // closes the screen, and the server's msg is toasted whatever the
                                // code.
                                if(t2.getString("code")=="0000"){
                                    finish()
                                }
                                ToastUtil.ToastCenter(getContext(),t2.getString("msg"))
                            }catch (e:Exception){ e.printStackTrace() }
                        }

                        override fun onError(response: Response<String>) {
                            // Re-enables the button so the user can retry after a network failure.
                            tv_submit.isClickable = true
                            tv_submit.isEnabled = true
                            try { mTipDialog .dismiss() }
                            catch (e:Exception){ e.printStackTrace() }
                            ToastUtil.ToastCenter(getContext(),"连接超时")
                        }
                    })

        }
    }
    /**
     * Recreates an empty outputImage.jpg under external storage, keeps its Uri in imageUri and
     * opens a content picker for any image type.
     */
    fun choicePhoto(type:Int){

        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent1 = Intent(Intent.ACTION_GET_CONTENT)
        intent1.type = "image/*"  //相片类型
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The type argument becomes the request code, so the result is routed back to the matching
        // front or back branch.
        startActivityForResult(intent1, type)

    }
    /**
     * Ignores anything except RESULT_OK (-1); the request-code branches are exclusive, so at most
     * one runs per result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode!=-1){
            return
        }

        // A gallery result without a UCrop output is sent to startCrop; when a result carrying a
        // UCrop output arrives, handleImageOnKitkat decodes it.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
              if (UCrop.getOutput(data!!)!=null) {
                  handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
              } else {
                  startCrop(data,IDCARD_FROUNT_CHOICE)
              }

        }
        // Camera result: CameraActivity gives a file path, which is compressed with the bounds
        // 1280 and 720 and shown; a null bitmap ends the method with a toast.
        if (requestCode == IDCARD_FROUNT) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                fl_front_id.setImageBitmap(bitmap)
                fl_front_id.scaleType=ImageView.ScaleType.CENTER_CROP
                fl_front_id.visibility = View.VISIBLE
                // The Base64 is stored before upload so the submit check sees it even if the OCR
                // request fails.
                id_front_base64=BitmapUtils.bitmapToBase64(bitmap)
                if(!id_front_base64.isEmpty()){
                    uploadDrive(id_front_base64,"sfz")
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        if (requestCode == IDCARD_BACK) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                fl_back_id.setImageBitmap(bitmap)
                fl_back_id.visibility = View.VISIBLE
                id_back_base64=BitmapUtils.bitmapToBase64(bitmap)
                fl_back_id.scaleType=ImageView.ScaleType.CENTER_CROP
                if(!id_back_base64.isEmpty()){
                    uploadDrive(id_back_base64,"sfzf")
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        // Back-side gallery result, routed the same way as the front, with the cropped path
        // printed for debugging.
        if (requestCode == IDCARD_BACK_CHOICE) {
            if (UCrop.getOutput(data!!)!=null) {
                val url = UCrop.getOutput(data)!!.getPath()
                println(url)
                handleImageOnKitkat(data,IDCARD_BACK_CHOICE)
            }else{
                startCrop(data,IDCARD_BACK_CHOICE)
            }
        }

    }
    /**
     * Reads the UCrop output path, compresses and rotates the bitmap, shows it in the side's view
     * and uploads its Base64 for OCR; types 1 and 2 are front, 3 and 4 back.
     */
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        if (data == null){
            return
        }
        var bitmap: Bitmap? = null
        try {
            val resultUri = UCrop.getOutput(data)
            // A missing UCrop output makes the !! operator throw, which the catch below turns into
            // a selection-error toast.
            bitmap = BitmapUtils.compressBitmap(resultUri!!.getPath(), 1280, 720)
            bitmap = BitmapUtils.rotateBitmap(bitmap)

            if (bitmap != null) {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.visibility = View.VISIBLE
                if (type == 1 || type == 2) {
                    id_front_base64=BitmapUtils.bitmapToBase64(bitmap)
                    if(!id_front_base64.isEmpty()){
                        uploadDrive(id_front_base64,"sfz")
                    }
                }
                else if (type == 3 || type == 4) {
                    id_back_base64= BitmapUtils.bitmapToBase64(bitmap)
                    if(!id_back_base64.isEmpty()){
                        uploadDrive(id_back_base64,"sfzf")
                    }
                }
            } else
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
        }catch ( e:Exception){
            e.printStackTrace()
            ToastUtil.ToastCenter(getContext(),"照片选择错误")
        }
    }

    /**
     * Queries the content resolver with the Uri and optional selection and returns the DATA column
     * of the first row, or null when the cursor is null or empty.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri!!, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * Decodes an image path with the same 1280 and 720 bounds and, like handleImageOnKitkat, shows
     * it, stores its Base64 and uploads it; a null path does nothing.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap:Bitmap?
            try {
                 bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            }catch ( e:Exception){
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }

            if (bitmap != null) {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.visibility = View.VISIBLE
                if (type == 1 || type == 2) {
                    id_front_base64=BitmapUtils.bitmapToBase64(bitmap)
                    if(!id_front_base64.isEmpty()){
                        uploadDrive(id_front_base64,"sfz")
                    }
                }
                else if (type == 3 || type == 4) {
                    id_back_base64= BitmapUtils.bitmapToBase64(bitmap)
                    if(!id_back_base64.isEmpty()){
                        uploadDrive(id_back_base64,"sfzf")
                    }
                }
            } else
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
        }
    }

    /**
     * Maps types 1 and 2 to the front view and 3 and 4 to the back; any other type leaves
     * imageView unset, so reading it throws.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        if (type == 1 || type == 2) {
            imageView = fl_front_id
        }
        else if (type == 3 || type == 4) {
            imageView = fl_back_id
        }
        return imageView
    }

    /**
     * Sends one side's Base64 to the OCR action with the same encryption as submit, and stores
     * recognised values in the form and fields.
     */
    private fun uploadDrive(id_front_base64: String, type: String) {
           mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = App.get("phone", "")
            params["imgStr"] = id_front_base64
            // "sfz" maps to idCardZ and "sfzf" to idCardF; any other value sends no type key.
            if (type=="sfz")
                params["type"] = "idCardZ"
            if (type=="sfzf")
                params["type"] = "idCardF"
            val str=Gson().toJson(params)
            LogUtils.d(params.keys.toString())
        mTipDialog.show()
        var data=Des3Util.encode(str)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsimage/bdyOCR.action").params("requestData", data.replace(" ",""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            try { mTipDialog .dismiss() }
                            catch (e:Exception){ e.printStackTrace() }
                            try {
                                var t1=JSONObject(response.body().toString())
                            var response = t1.getString("responseData")
                            var result= Des3Util.decode(response)
                                Logger.json(result)
                                // The info block and the server msg are shown before the code is
                                // checked, so a failed recognition still reveals the form.
                                ll_info.visibility = View.VISIBLE
                                var t2=JSONObject(result)
                                ToastUtil.ToastCenter(getContext(),t2.getString("msg"))
                                if(t2.getString("code")=="0000"){
                                   var t3= t2.getJSONObject("response")
                                if (type=="sfz") {
                                    et_name.setText(t3.getString("idCardName"))
                                    et_id.setText(t3.getString("idCardNo"))
                                    idCardAddress=t3.getString("idCardAddress")
                                }
                                    if (type=="sfzf"){
                                        // Two inserts turn eight digits into dashed form:
                                        // "12345678" becomes "1234-5678" after the first insert at
                                        // 4, then "1234-56-78" after the second at 7, which counts
                                        // the first dash.
                                        idCardStartDate=StringBuffer(t3.getString("idCardStartDate")).insert(4,"-").insert(7,"-").toString()
                                        idCardEndDate=StringBuffer(t3.getString("idCardEndDate")).insert(4,"-").insert(7,"-").toString()
                                        tv_start.setText(idCardStartDate)
                                        tv_end.setText(idCardEndDate)
                                    }

                                }

                            }catch (e:Exception){ e.printStackTrace() }
                        }

                        // Unlike submit's error handler this does not touch tv_submit; it only
                        // closes the dialog and shows a timeout toast.
                        override fun onError(response: Response<String>) {
                            try { mTipDialog .dismiss() }
                            catch (e:Exception){ e.printStackTrace() }
                            ToastUtil.ToastCenter(getContext(),"连接超时")
                        }
                    })

    }
}
