/*
 * Shows or collects a driver's qualification certificate: with the intent extra "type" equal to
 * "show" it fills the form read-only from InfoBean JSON passed in "data", and otherwise it sets up
 * date pickers, a photo source sheet and a submit button. In edit mode getInfo first fetches the
 * driver number into driverNum, and RoadVerify later sends it with the form and the photo. Both
 * requests turn a parameter map into JSON, encrypt it with Des3Util, post it as requestData, then
 * decrypt the reply's responseData and treat code "0000" as success. Photo results come back
 * through onActivityResult, which sets the fl_front_id preview and id_front_base64, the value the
 * submit check needs.
 */
package com.jalvadex.driver.activity

import android.Manifest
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
import com.bigkoo.pickerview.TimePickerView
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
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_add_work.*
import org.json.JSONObject
import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Screen for one certificate image plus its number and dates; the layout comes from initLayout and
 * the wiring from init.
 */
class AddWorkActivity: BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_add_work
    }

    override fun init() {
        top_back.setOnClickListener{
            finish()
        }

        top_title.text = "从业资格证信息"
        // Prefills the name from App storage with an empty default; show mode or a successful
        // getInfo overwrites it later.
        et_name.text = App.get("driverName", "")

        // Only the exact value "show" selects read-only mode; any other value, or no extra at all,
        // selects edit mode.
        if (intent.getStringExtra("type") == "show") {
            val data = intent.getStringExtra("data")
            // The extra must be InfoBean JSON that holds response.drivingQcInfo; only that object
            // is read in this branch.
            val bean = Gson().fromJson(data, InfoBean::class.java)
            val info = bean.response.drivingQcInfo
            tv_top.visibility = View.GONE
            // The certificate image is loaded from its URL, and tapping it opens PhotoActivity
            // with the same URL for a full view.
            Glide.with(context).load(info.cyzgzImg).into(fl_front_id)
            fl_front_id.scaleType = ImageView.ScaleType.CENTER_CROP
            fl_front_id.setOnClickListener {
                startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", info.cyzgzImg))
            }

            tv_tag.text = "从业资格证"
            et_name.text = info.driverName
            et_id.setText(info.qualificationCertificateNum)
            tv_first_date.text = info.startDate
            tv_first_date.text = info.startDate
            tv_first_end_date.text = info.endDate
            // Hiding submit means show mode never reaches RoadVerify or the validation below.
            tv_submit.visibility = View.GONE
        }else {
            tv_first_date.setOnClickListener {
                // A new picker is built on each tap; the type array turns on year, month and day
                // and turns off hour, minute and second, and the chosen Date goes through getTime
                // into the field text.
                val pvTime = TimePickerView.Builder(context, TimePickerView.OnTimeSelectListener { date, v ->
                    val time = getTime(date)
                    tv_first_date.text = time
                }).setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build()
                // The picker opens on the current day rather than on any date already chosen.
                pvTime.setDate(Calendar.getInstance())
                pvTime.show()
            }

            // Same picker setup as the issue date, but it writes the expiry field.
            tv_first_end_date.setOnClickListener {
                val pvTime = TimePickerView.Builder(context, TimePickerView.OnTimeSelectListener { date, v ->
                    val time = getTime(date)
                    tv_first_end_date.text = time
                }).setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build()
                pvTime.setDate(Calendar.getInstance())
                pvTime.show()
            }

            fl_front_id.setOnClickListener {
                // Bottom sheet with two sources: the certificate camera with request code
                // IDCARD_FROUNT (1) or the gallery with IDCARD_FROUNT_CHOICE (2); each option
                // dismisses the sheet before it starts the next activity.
                val view = BaseBottomView(context, R.layout.verfy_id_front)
                view.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.verify_work)

                val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
                tv_hint.text = "从业资格证是本，主页和副页需拍成一张照片；从业资格证是卡，只上传卡正面。"

                val tvCamera = view.findViewById<View>(R.id.tv_camera)
                tvCamera.setOnClickListener {
                    view.dismiss()
                    CameraActivity.openCertificateCamera(this, IDCARD_FROUNT, "从业资格证")
                }

                val tvPhoto = view.findViewById<View>(R.id.tv_photo)
                tvPhoto.setOnClickListener {
                    view.dismiss()
                    choicePhoto(IDCARD_FROUNT_CHOICE)
                }

                val tvCancel = view.findViewById<View>(R.id.tv_cancel)
                tvCancel.setOnClickListener {
                    view.dismiss()
                }

                view.setCancelable(true)
                view.show()
            }

            // Checks run in order: name, certificate number, issue date, expiry date, photo; the
            // first empty one shows a toast and stops, so RoadVerify runs only when all five are
            // filled.
            tv_submit.setOnClickListener {
                val name = et_name.text
                if (name.isEmpty()) {
                    ToastUtil.ToastCenter(context, "姓名不能为空")
                    return@setOnClickListener
                }

                val id = et_id.text
                if (id.isEmpty()) {
                    ToastUtil.ToastCenter(context, "从业资格证号不能为空")
                    return@setOnClickListener
                }

                val first_date = tv_first_date.text
                if (first_date.isEmpty()) {
                    ToastUtil.ToastCenter(context, "请选择发证日期")
                    return@setOnClickListener
                }

                val end_time = tv_first_end_date.text
                if (end_time.isEmpty()) {
                    ToastUtil.ToastCenter(context, "请选择有效期截至日期")
                    return@setOnClickListener
                }

                // id_front_base64 is filled only by a photo result, so this check passes only
                // after a camera or gallery image has loaded.
                if (id_front_base64.isEmpty()) {
                    ToastUtil.ToastCenter(context, "请上传从业资格证")
                    return@setOnClickListener
                }

                RoadVerify()
            }

            // Runs each time init takes the edit branch, so driverNum is requested before the user
            // can submit.
            getInfo()
        }
    }

    /**
     * Stays empty until getInfo gets a "0000" reply; RoadVerify sends whatever value it holds
     * then.
     */
    private var driverNum = ""

    /**
     * Sends only carrierNum; on success it stores driverInfo.driverNum and shows
     * driverInfo.driverName, and the busy dialog shown here is dismissed in both callbacks.
     */
    fun getInfo() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        val carrierNum: String = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val des3 = Des3Util.encode(json)
        LogUtils.d(des3)
        // Regex replace removes every space from the cipher text, so "ab cd" is posted as "abcd";
        // other whitespace such as newlines stays.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getPersonInfo.action")
            .params("requestData", des3.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response : Response<String>?) {
                    try {
                        // Dismissing is wrapped on its own so an error there does not skip the
                        // reply parsing that follows.
                        getMTipDialog().dismiss()
                    } catch (e : java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The body must be JSON with a responseData string that decrypts to
                        // InfoBean JSON; any failure in this chain, including a missing field,
                        // ends in the generic failure toast.
                        val body = response!!.body().toString()
                        val jsonObject = JSONObject(body)
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        val bean = Gson().fromJson(decode, InfoBean::class.java)
                        if (bean.code == "0000") {
                            val response = bean.response
                            val driverInfo = response.driverInfo
                            driverNum = driverInfo.driverNum
                            et_name.text = driverInfo.driverName
                        }else {
                            // A non-"0000" reply shows the server msg with a suffix and leaves
                            // driverNum unchanged.
                            ToastUtil.ToastCenter(context, bean.msg + " (未获取到司机编号)")
                        }
                    }catch (e : java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Network or HTTP failure: the dialog is closed and a timeout toast is shown
                // whatever the cause.
                override fun onError(response : Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e : java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }

    /**
     * Builds the submit payload from the current field values and driverNum, encrypts it the same
     * way as getInfo, and closes the screen when the reply code is "0000".
     */
    fun RoadVerify() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        val carrierNum: String = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        // The certificate number is sent under carNum and again under qualificationCertificateNum.
        params["carNum"] = et_id.text.toString()
        // driverNum is sent under two keys, driverNum and divernum, with the same value.
        params["driverNum"] = driverNum
        params["divernum"] = driverNum
        params["startDate"] = tv_first_date.text.toString()
        params["endDate"] = tv_first_end_date.text.toString()

        // Prints the key set before the certificate number and image are added, so this list lacks
        // those two keys; the log call below lists them all.
        System.out.println(params.keys.toString())

        params["qualificationCertificateNum"] = et_id.text.toString()//从业资格证号
        params["qualificationStr"] = id_front_base64//从业资格证图片

        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        val des3 = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/qualification.action")
            .params("requestData", des3.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response : Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e : java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response!!.body().toString()
                        val jsonObject = JSONObject(body)
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        // finish does not return from this block, so the server msg toast below is
                        // shown on success and on failure alike.
                        if (JSONObject(decode).getString("code") == "0000") {
                            finish()
                        }
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    }catch (e : java.lang.Exception) {
                        // Parse or decrypt errors are only printed; the dialog is already closed
                        // and no toast is shown.
                        e.printStackTrace()
                    }
                }

                override fun onError(response : Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e : java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }


    //拍照和相册选择的请求码
    val IDCARD_FROUNT = 1
    /**
     * These request codes double as the type argument of handleImageOnKitkat, displayImage and
     * getView, where 1 and 2 both mean the front image.
     */
    val IDCARD_FROUNT_CHOICE = 2

    /**
     * Base64 of the compressed certificate image; an empty value means no photo has been loaded
     * yet.
     */
    var id_front_base64 = ""
    /**
     * Requests only CAMERA, with code 0, when either camera or storage access is missing; storage
     * is requested afterwards from onRequestPermissionsResult with code 1.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Chains the two prompts: code 0 finishes the screen if camera access is denied, or else asks
     * for storage with code 1 when it is still missing; code 1 finishes the screen if storage is
     * denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array (a cancelled prompt) returns early, so grantResults[0] below is
        // never read out of range.
        if (grantResults.isEmpty()) return
        when(requestCode) {
            0-> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    finish()
                }else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }
                }
            }
        }
        //给sd卡权限
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * Set by takePhoto and choicePhoto before they launch; lateinit, so reading it before either
     * has run throws.
     */
    private lateinit var imageUri: Uri

    /**
     * Deletes and recreates tempImage.jpg in the external storage root and passes its file Uri as
     * EXTRA_OUTPUT so the camera app writes the photo there; an IOException is only printed and
     * the launch still happens.
     */
    private fun takePhoto(requestCode: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (outputImage!!.exists()) {
                outputImage.delete()
            }
            outputImage!!.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Same file setup as takePhoto but with outputImage.jpg, launching a content picker limited to
     * image MIME types under the given request code.
     */
    fun choicePhoto(requestCode: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage!!.exists()) {
            outputImage.delete()
        }
        try {
            outputImage!!.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Only RESULT_OK is handled; a cancelled or failed result changes nothing, so any earlier
     * preview and id_front_base64 remain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode == IDCARD_FROUNT_CHOICE) {
                    // A gallery result with UCrop output is decoded at once; one without it is
                    // handed to startCrop with the same code, and only results carrying UCrop
                    // output reach handleImageOnKitkat.
                    val resultUri = UCrop.getOutput(data!!)
                    if (resultUri != null) {
                        val path = resultUri!!.getPath()
                        println(path)
                        handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
                    }else {
                        startCrop(data, IDCARD_FROUNT_CHOICE)
                    }
                }
                if (requestCode == IDCARD_FROUNT) {
                    try {
                        // The certificate camera's file path is compressed with 1280 and 720 as
                        // the bounds; a null bitmap leaves id_front_base64 unchanged and shows a
                        // toast.
                        val path = CameraActivity.getResult(data)
                        val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                        if (bitmap != null) {
                            id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                            fl_front_id.setImageBitmap(bitmap)
                            fl_front_id.scaleType = ImageView.ScaleType.CENTER_CROP
                        }else {
                            ToastUtil.ToastShort(context, "照片为空")
                        }
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Decodes the cropped image: gets the UCrop output path, compresses it, passes it through
     * BitmapUtils.rotateBitmap, then shows it and stores its Base64 for types 1 and 2.
     */
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        if (data == null) {
            return
        }
        try {
            val resultUri = UCrop.getOutput(data)
            // A missing crop Uri fails the non-null assertion here, and the catch below turns it
            // into the selection error toast.
            val oldBitmap = BitmapUtils.compressBitmap(resultUri!!.path, 1280, 720)
            var rotateBitmap = BitmapUtils.rotateBitmap(oldBitmap)
            if (rotateBitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            val imageView = getView(type)
            imageView.setImageBitmap(rotateBitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE
            if (type == 1 || type == 2) {
                id_front_base64 = BitmapUtils.bitmapToBase64(rotateBitmap)
            }
        } catch (e : Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(context, "照片选择错误")
        }
    }

    /**
     * Queries the content resolver and reads the MediaStore DATA column of the first row; returns
     * null when the query gives no cursor or no rows, and closes the cursor when one exists.
     */
    private fun getImagePath(uri: Uri, selection: String): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor!!.moveToFirst()) {
                path = cursor.getString(cursor!!.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * A null path does nothing; a compression error shows a toast and leaves the preview and
     * id_front_base64 as they were.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap : Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            }catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bitmap)
            var imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
            if (type == 1 || type == 2) {
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            }
        }
    }

    /**
     * Only types 1 and 2 are mapped, both to fl_front_id; any other value leaves the local unset,
     * and reading it throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        if (type == 1 || type == 2) imageView = fl_front_id
        return imageView
    }
}
