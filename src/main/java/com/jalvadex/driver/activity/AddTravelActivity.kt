/*
 * This screen records a vehicle's road transport permit. Launched with type "show", it fills the
 * form and image from an InfoBean passed as JSON and hides submission. Otherwise the user takes
 * the permit photo with CameraActivity or picks one from the gallery. A picked image is cropped
 * through UCrop first. Each path compresses the image and stores it as Base64 in id_front_base64.
 * RoadVerify serialises the form and that string, encodes them with Des3Util and posts them with
 * OkGo, then decodes the reply.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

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
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ImageDialog
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddTravelActivity : BaseActivity() {

    /**
     * Request codes for the camera and gallery flows, both handled in onActivityResult; the same
     * values 1 and 2 are the types that getView and handleImageOnKitkat accept.
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2
    /**
     * Assigned by takePhoto and choicePhoto just before they start an activity; being lateinit,
     * reading it before either has run throws.
     */
    private lateinit var imageUri: Uri
    /**
     * Base64 of the last accepted permit photo; while it is still empty the submit handler refuses
     * to send.
     */
    private var id_front_base64 = ""
    private var id_back_base64 = ""
    private var head_base64 = ""
    private var road_base64 = ""

    override fun initLayout(): Int = R.layout.activity_add_travel

    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title).text = "道路运输证信息"
        // Prefills plate number and owner name from values kept by App, defaulting to empty; in
        // "show" mode the plate is overwritten from carBcInfo further down.
        findViewById<TextView>(R.id.et_id).text = App.get("carNum", "")
        findViewById<TextView>(R.id.et_name).text = App.get("carmpnm", "")
        // Any type other than "show", including a missing extra, takes the editable branch.
        if (intent.getStringExtra("type") == "show") {
            val data = intent.getStringExtra("data")
            // The "data" extra must be InfoBean JSON; every field shown below comes from
            // response.carBcInfo.
            val bean = Gson().fromJson(data, InfoBean::class.java)
            val carBcInfo = bean.response.carBcInfo
            findViewById<TextView>(R.id.tv_tag).text = "道路运输证"
            findViewById<TextView>(R.id.tv_top).visibility = View.GONE
            // The permit image is loaded from its stored URL, and a tap opens PhotoActivity with
            // that same URL for a full view.
            Glide.with(context).load(carBcInfo.dlysjyxkzImg).into(findViewById<ImageView>(R.id.fl_front_id))
            findViewById<ImageView>(R.id.fl_front_id).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.fl_front_id).setOnClickListener {
                startActivity(Intent(context, PhotoActivity::class.java).putExtra("url",carBcInfo.dlysjyxkzImg))
            }
            findViewById<TextView>(R.id.et_id).text = carBcInfo.carNum
            findViewById<EditText>(R.id.et_transportNum).setText(carBcInfo.transportNum)
            findViewById<EditText>(R.id.et_businessNum).setText(carBcInfo.businessCertificateNum)
            // Hiding submit and both hint labels leaves nothing in this mode that calls
            // RoadVerify.
            findViewById<Button>(R.id.tv_submit).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hint1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hint2).visibility = View.GONE
        } else {
            // Checks run in order and stop at the first failure with its own toast. The photo is
            // checked last, so empty text fields are reported before a missing image.
            findViewById<Button>(R.id.tv_submit).setOnClickListener {
                if (findViewById<TextView>(R.id.et_name).text.isEmpty()) {
                    ToastUtil.ToastCenter(context, "业户名称不能为空")
                    return@setOnClickListener
                }
                if (findViewById<TextView>(R.id.et_id).text.isEmpty()) {
                    ToastUtil.ToastCenter(context, "车牌号不能为空")
                    return@setOnClickListener
                }
                if (findViewById<EditText>(R.id.et_transportNum).text.isEmpty()) {
                    ToastUtil.ToastCenter(context, "请填写道路运输证号")
                    return@setOnClickListener
                }
                if (findViewById<EditText>(R.id.et_businessNum).text.isEmpty()) {
                    ToastUtil.ToastCenter(context, "请填写经营许可证号")
                    return@setOnClickListener
                }
                if (id_front_base64.isEmpty()) {
                    ToastUtil.ToastCenter(context, "请上传道路运输证")
                    return@setOnClickListener
                }
                RoadVerify()
            }
            /**正面**/
            findViewById<ImageView>(R.id.fl_front_id).setOnClickListener {
                // Bottom sheet with camera, gallery and cancel actions; each one dismisses the
                // sheet before doing its work.
                val dialog = BaseBottomView(context, R.layout.verfy_id_front)
                dialog.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.verify_road)
                dialog.findViewById<TextView>(R.id.tv_warn).text = "运输证是本，主页和副页拍成一张照片；从业资格证是卡，只上传卡正面。"
                dialog.findViewById<View>(R.id.tv_camera).setOnClickListener {
                    dialog.dismiss()
                    // The certificate camera reports back under IDCARD_FROUNT, which
                    // onActivityResult compresses and stores.
                    CameraActivity.openCertificateCamera(this, IDCARD_FROUNT, "运输证")
                }
                dialog.findViewById<View>(R.id.tv_photo).setOnClickListener {
                    dialog.dismiss()
                    // Gallery picks come back under IDCARD_FROUNT_CHOICE and pass through cropping
                    // before they are stored.
                    choicePhoto(IDCARD_FROUNT_CHOICE)
                }
                dialog.findViewById<View>(R.id.cancel).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.setCancelable(true)
                dialog.show()

            }
            // Each hint label opens a sample image showing which number the field above it wants.
            findViewById<TextView>(R.id.tv_hint1).setOnClickListener {
                val dialog = ImageDialog(context)
                dialog.setImage(R.drawable.travel_number)
                dialog.show()
            }
            findViewById<TextView>(R.id.tv_hint2).setOnClickListener {
                val dialog = ImageDialog(context)
                dialog.setImage(R.drawable.jingying_number)
                dialog.show()
            }
        }
    }

    //运输证图片验证并上传
    fun RoadVerify() {
        // The progress dialog is shown before the request and dismissed in both onSuccess and
        // onError.
        mTipDialog.show()
        // carrierNum comes from App storage and is sent as an empty string if nothing was saved.
        val carrierNum = App.get("carrierNum","")
        val hashMap = HashMap<String, String>()
        hashMap["carrierNum"] = carrierNum
        hashMap["carNum"] = findViewById<TextView>(R.id.et_id).text.toString()
        hashMap["userName"] = findViewById<TextView>(R.id.et_name).text.toString()
        hashMap["transportNum"] = findViewById<EditText>(R.id.et_transportNum).text.toString()
        hashMap["businessNum"] = findViewById<EditText>(R.id.et_businessNum).text.toString()
        hashMap["permitImageStr"] = id_front_base64
        // A map such as carNum, userName, transportNum, businessNum, carrierNum and permitImageStr
        // becomes one JSON object, which is encoded as a whole into a single parameter.
        var json = Gson().toJson(hashMap)
        LogUtils.d(json)
        val des3 = Des3Util.encode(json)
        // The regex removes every space from the encoded text before it is sent as requestData.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/uploadPermit.action")
            .params("requestData",des3.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // The dismiss is wrapped on its own so a failure there cannot skip parsing
                        // the reply.
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The body must be a JSON object whose responseData string decodes to JSON
                        // holding code and msg; any parse or decode error is only logged, so the
                        // user then sees no message.
                        val string = response!!.body().toString()
                        val optString = JSONObject(string).getString("responseData")
                        val decode = Des3Util.decode(optString)
                        Logger.json(decode)
                        // Only code "0000" opens the follow-up dialog, but the toast below shows
                        // the server's msg for every reply that parses, success included.
                        if (JSONObject(decode).getString("code") == "0000") {
                            val dialog1 = CommonDialog(context)
                            dialog1.setContent("信息提交成功，等待审核!\n需要上传《道路运输从业人员从业资格证》")
                            dialog1.show()
                            dialog1.dissmissCancel()
                            // Confirm opens AddWorkActivity with type "add" and closes this
                            // screen; cancel just closes it.
                            dialog1.setMessageListener(object : CommonDialog.MessageListener {
                                override fun confirm() {
                                    dialog1.dismiss()
                                    startActivity(
                                        Intent(
                                            context,
                                            AddWorkActivity::class.java
                                        ).putExtra("type", "add")
                                    )
                                    finish()
                                }

                                override fun cancel() {
                                    dialog1.dismiss()
                                    finish()
                                }
                            })
                        }
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Every transport failure shows the same fixed timeout toast, whatever the real
                // cause was.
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
    //***********************拍照上传部分***********************************

    /**
     * 申请拍照权限
     */
    private fun checkPermission() {
        // Only CAMERA is requested here even when just storage is missing; storage is then asked
        // for with request code 1 from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                context, arrayOf(Manifest.permission.CAMERA), 0

            )
        }
    }

    /**
     * 动态申请权限后回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, returns before grantResults[0] is
        // read.
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            // A camera denial closes the screen. On a grant, storage is requested next only if it
            // is still missing, and its denial under code 1 also closes the screen.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
            }
        }
        if (requestCode == 1) {
            if (grantResults.get(0) == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    //调用相机功能拍照
    private fun takePhoto(requestCode: Int) {
        // A fixed file name is reused: any old copy is deleted and an empty file is created for
        // the camera to write into, and an IOException is only logged.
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
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    //从相册选择
    fun choicePhoto(requestCode: Int) {

        // Same reuse of one fixed file as in takePhoto, except that a failed create is silently
        // ignored.
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (ignored: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent1, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the previous photo and Base64 stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return
        } else {
            // One code serves both steps. Data without a UCrop output is a fresh pick and is
            // passed to startCrop. Data with one is the crop result, which handleImageOnKitkat
            // reads.
            if (requestCode == IDCARD_FROUNT_CHOICE) {
                val resultUri = UCrop.getOutput(data!!)
                if (resultUri != null) {
                    val cutImagePath = resultUri.path
                    println(cutImagePath)
                    handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
                } else {
                    startCrop(data, IDCARD_FROUNT_CHOICE)
                }
            }
            if (requestCode == IDCARD_FROUNT) {
                try {
                    // The camera result is compressed with limits of 1280 and 720 before display.
                    // A null bitmap shows a toast and leaves id_front_base64 unchanged.
                    val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                    if (bitmap == null) {
                        ToastUtil.ToastShort(context, "照片为空")
                    } else {
                        findViewById<ImageView>(R.id.fl_front_id).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.fl_front_id).visibility = View.VISIBLE
                        saveBitmap(context, bitmap)
                        // Base64 is taken from the compressed bitmap, so what gets uploaded is the
                        // reduced image and not the original.
                        id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    // 读取裁剪后的图片并显示
    private fun handleImageOnKitkat(data: Intent?, type: Int) {

        if (data == null) {
            return
        } else {
            try {
                val resultUri = UCrop.getOutput(data)
                // The cropped file is compressed, then rotated. A null resultUri or a decoding
                // error lands in the catch below and shows a toast.
                val bitmap = BitmapUtils.rotateBitmap(BitmapUtils.compressBitmap(resultUri!!.path, 1280, 720))
                if (bitmap == null) {
                    ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                } else {
                    getView(type).setImageBitmap(bitmap)
                    getView(type).scaleType = ImageView.ScaleType.CENTER_CROP
                    getView(type).visibility = View.VISIBLE
                    // Types 1 and 2 both write the single permit field, so the camera and gallery
                    // paths overwrite each other.
                    if (type == 1 || type == 2) {
                        id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.ToastCenter(context, "照片选择错误")
            }
            return
        }
    }

    /**
     * Returns the DATA column of the first row for the Uri, or null when the cursor is null or
     * empty; the cursor is closed in both cases.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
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
     * A null path does nothing; if compression throws, a toast is shown and the current image is
     * kept.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmaps: Bitmap?
            try {
                bitmaps = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            saveBitmap(context, bitmaps!!)
            val SelectPicture = bitmaps
            getView(type).setImageBitmap(SelectPicture)
            getView(type).visibility = View.VISIBLE
            if (type == 1 || type == 2) {
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmaps)
            }
        }
    }

    /**
     * Types 1 and 2 both map to fl_front_id, the only image slot on this screen.
     */
    private fun getView(type: Int): ImageView {
        lateinit var view: ImageView
        if (type == 1||type == 2) {
            view = findViewById<ImageView>(R.id.fl_front_id)
        }
        return view
    }
}
