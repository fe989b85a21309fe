/*
 * Lets a user view and update a driver's ID-card and driving-licence photos for the carrier
 * account stored under "carrierNum". On start it reads the driver name, number and type from the
 * launching intent and posts a lookup request. After a short delay it checks camera and storage
 * permissions. Photos come back through onActivityResult: camera results are handled in place,
 * while gallery picks go through handleImageOnKitkat, getImagePath and displayImage. Each path
 * leaves a Base64 string in one of the id_* fields and may raise ID_STATUS or
 * DRIVER_LICENCE_STATUS, and uploadInfo reads that shared state when it submits. Every request
 * builds a string map, serialises it with Gson, encodes it with Des3Util, strips spaces, posts it
 * as requestData and decodes the reply's responseData field.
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
import android.widget.ImageView
import android.widget.LinearLayout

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
import com.jalvadex.driver.fragment.driver.DriverInfoFragment
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_change_driver_lock.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * mTipDialog and context are used throughout but are not declared in this class. The submit path
 * reaches uploadInfo through the listener built by ChangeDriverLockActivityInit2.
 */
class ChangeDriverLockActivity : BaseActivity() {


    private var JSZ: Boolean = false
    /**
     * Gate flag for the driving-licence section. The photo branches in onActivityResult and
     * displayImage set it to true, and so does a successful uploadDrive. uploadInfo will not
     * submit while it is false and the licence section is visible. It is internal, so other
     * classes in the module can read or set it as well.
     */
    internal var DRIVER_LICENCE_STATUS: Boolean = false
    /**
     * Gate flag for the ID-card section. It becomes true once both ID-card images have Base64
     * data, or after verifyIdPhoto gets code "0000". uploadInfo refuses to submit while it is
     * false and ll_idz_tag is visible.
     */
    internal var ID_STATUS: Boolean = false
    /**
     * Assigned by takePhoto and choicePhoto before they launch their intent. Reading it before
     * either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    /**
     * Filled from the "type" extra in init and sent with the lookup in getInfo. setType and
     * getType expose it to other classes.
     */
    private var type = ""
    /**
     * Driver number from the "driverNum" extra, or empty if the extra is missing. It is sent with
     * the lookup and with every upload except verifyIdPhoto, which sends the phone number instead.
     */
    private var driverNum = ""

    /**
     * Request codes for startActivityForResult. Each photo slot has a camera code and a gallery
     * (CHOICE) code. onActivityResult, displayImage and getView all switch on these values, so no
     * two may be equal.
     */
    private val BUSINESS_FROUNT = 0X1
    private val BUSINESS_FROUNT_CHOICE = 2
    /**
     * 0X1 and 0X9 are hexadecimal literals for 1 and 9. Together with the decimal codes, the ten
     * values run 1 to 10 with no repeats. BUSINESS_FROUNT and BUSINESS_FROUNT_F are the two
     * driving-licence slots.
     */
    private val BUSINESS_FROUNT_F = 0X9
    private val BUSINESS_FROUNT_CHOICE_F = 10
    /**
     * IDCARD_FROUNT feeds iv_front_id and id_front_base64, which uploadInfo sends as
     * qualificationStr. IDCARD_Z and IDCARD_F are the two ID-card slots.
     */
    private val IDCARD_FROUNT = 3
    private val IDCARD_FROUNT_CHOICE = 4

    private val IDCARD_Z = 5
    private val IDCARD_Z_CHOICE = 6
    private val IDCARD_F = 7
    private val IDCARD_F_CHOICE = 8

    var status = ""

    override fun initLayout(): Int {
        return R.layout.activity_change_driver_lock
    }

    /**
     * Each extra falls back to an empty string, so a missing extra is sent to the server as ""
     * instead of failing.
     */
    override fun init() {
        top_title.text = "司机信息"
        top_back.setOnClickListener(ChangeDriverLockActivityInit1(this))
        bt_submit.setOnClickListener(ChangeDriverLockActivityInit2(this))
        val driverName = intent.getStringExtra("driverName") ?: ""
        driverNum = intent.getStringExtra("driverNum") ?: ""
        type = intent.getStringExtra("type") ?: ""
        // The lookup is posted before the permission check below, so it runs even if the user
        // later denies the camera and the screen finishes.
        getInfo(driverName, type)
        // The no-argument Handler binds to the current thread's looper. checkPermission therefore
        // runs on this thread 300 ms after init returns.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                checkPermission()
            }
        }, 300)
    }

    /**
     * Posts the driver lookup with the carrier number, driver name, driver number and type. The
     * reply is handed to ChangeDriverLockInfoCallback together with the type.
     */
    private fun getInfo(driverName: String, type: String) {

        mTipDialog.show()
        val map = HashMap<String, String>()
        // App.get returns the stored carrier number, with "" as the supplied default.
        val carrierCode = App.get("carrierNum", "")
        map.put("carrierNum", carrierCode)
        map.put("driverName", driverName)
        map.put("driverNum", driverNum)
        map.put("type", type)
        var json = Gson().toJson(map)
        LogUtils.d(json)
        // Spaces are removed from the encoded payload before it is posted as the requestData
        // parameter.
        var desJson = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverList.action")//
                .params("requestData", desJson.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // A failure while dismissing the dialog is printed and ignored, so the
                        // reply is still processed.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The decode here only feeds Logger.json. ChangeDriverLockInfoCallback
                        // receives the raw response. If the body is not JSON, lacks responseData,
                        // or cannot be decoded, the exception is printed and the callback is never
                        // called.
                        try {
                            val result = response.body().toString()
                            val responseData = JSONObject(result).getString("responseData")
                            val resultTxt = Des3Util.decode(responseData)
                            Logger.json(resultTxt)
                            ChangeDriverLockInfoCallback(this@ChangeDriverLockActivity, type).onSuccess(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Every error the callback reports produces the same connection-timeout toast.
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

    fun setType(type: String) {
        this.type = type
    }

    fun getType(): String {
        return type
    }

    /**
     * Submits the collected photos with status "not_verify". A section is enforced only while its
     * container is visible: for example, if ll_driver_tag is hidden, a false DRIVER_LICENCE_STATUS
     * does not block the submit.
     */
    fun uploadInfo() {
        val llIdTag = findViewById<LinearLayout>(R.id.ll_idz_tag)
        if (llIdTag.visibility == View.VISIBLE) {
            if (!ID_STATUS) {
                ToastUtil.ToastShort(context, "请上传身份证")
                return
            }
        }

        val llDriverTag = findViewById<LinearLayout>(R.id.ll_driver_tag)
        if (llDriverTag.visibility == View.VISIBLE) {
            if (!DRIVER_LICENCE_STATUS) {
                ToastUtil.ToastShort(context, "请上传驾驶证")
                return
            }
        }
        mTipDialog.show()


        val map = HashMap<String, String>()

        map["driverNum"] = driverNum
        val carrierCode = App.get("carrierNum", "")
        map["carrierNum"] = carrierCode

        map["status"] = "not_verify"

        // Slots that were never filled are sent as empty strings. Keys map as follows:
        // IDCARD_FROUNT to qualificationStr, the licence slots to driveringStr_z and
        // driveringStr_f, and the ID-card slots to idCardFrontStr and idCardAfterStr.
        map["qualificationStr"] = id_front_base64
        map["driveringStr_z"] = id_business_base64
        map["driveringStr_f"] = id_business_f_base64

        map["idCardFrontStr"] = id_z_base64
        map["idCardAfterStr"] = id_f_base64


        var json = Gson().toJson(map)
        // Only the key names are logged, which keeps the large Base64 values out of the log.
        LogUtils.d(map.keys.toString())

        mTipDialog.show()
        var desJson = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/uploadQualification.action")//
                .params("requestData", desJson.replace(" ", ""))//
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {

                            val result = response.body().toString()
                            val responseData = JSONObject(result).getString("responseData")
                            val resultTxt = Des3Util.decode(responseData)
                            Logger.json(resultTxt)
                            // The server's msg is always shown. Only code "0000" marks
                            // DriverInfoFragment for reload and closes the screen.
                            ToastUtil.ToastCenter(context, JSONObject(resultTxt).getString("msg"))
                            if (JSONObject(resultTxt).getString("code") == "0000") {
                                DriverInfoFragment.loadData = true
                                finish()
                            }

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
     * Sends one licence image with the name, ID number and licence type (tv_type text) as an
     * "update". The !! throws NullPointerException if null is passed.
     */
    private fun uploadDrive(idFrontBase64: String?) {
        mTipDialog.show()

        val map = HashMap<String, String>()
        map.put("driverNum", driverNum)
        val carrierCode = App.get("carrierNum", "")
        map["carrierNum"] = carrierCode
        map["licenceType"] = tv_type.text.toString()
        map["driverStr"] = idFrontBase64!!
        map["driverName"] = et_name.text.toString()
        map["type"] = "update"
        map["idCardNo"] = et_id.text.toString()

        var json = Gson().toJson(map)
        LogUtils.d(map.keys.toString())

        mTipDialog.show()
        var desJson = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/driverLicense.action")//
                .params("requestData", desJson.replace(" ", ""))//
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {

                            val result = response.body().toString()
                            val responseData = JSONObject(result).getString("responseData")
                            val resultTxt = Des3Util.decode(responseData)
                            Logger.json(resultTxt)
                            ToastUtil.ToastCenter(context, JSONObject(resultTxt).getString("msg"))
                            // On a non-"0000" code the licence preview is hidden. INVISIBLE keeps
                            // its layout space. Success raises DRIVER_LICENCE_STATUS.
                            if (JSONObject(resultTxt).getString("code") != "0000") {
                                iv_business_photo.visibility = View.INVISIBLE
                            } else {
                                DRIVER_LICENCE_STATUS = true
                            }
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
     * Sends a single image as qualificationStr with type "update". The !! throws if the argument
     * is null.
     */
    private fun uploadOn(idFrontBase64: String?) {
        mTipDialog.show()

        val map = HashMap<String, String>()
        map.put("driverNum", driverNum)
        val carrierCode = App.get("carrierNum", "")
        map["carrierNum"] = carrierCode
        map["qualificationStr"] = idFrontBase64!!
        map["type"] = "update"

        var json = Gson().toJson(map)
        LogUtils.d(map.keys.toString())

        mTipDialog.show()
        var desJson = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/qualification.action")//
                .params("requestData", desJson.replace(" ", ""))//
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {

                            val result = response.body().toString()
                            val responseData = JSONObject(result).getString("responseData")
                            val resultTxt = Des3Util.decode(responseData)
                            Logger.json(resultTxt)
                            ToastUtil.ToastCenter(context, JSONObject(resultTxt).getString("msg"))
                            // Only failure changes state: the iv_front_id preview is hidden. No
                            // status flag is set on success.
                            if (JSONObject(resultTxt).getString("code") != "0000") {
                                iv_front_id.visibility = View.INVISIBLE
                            }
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
     * Checks both CAMERA and WRITE_EXTERNAL_STORAGE but requests only CAMERA, under code 0.
     * Storage is requested afterwards from onRequestPermissionsResult under code 1.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !== PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
            return
        }
    }

    /**
     * The permission requests form a chain. For code 0, a grant leads to a storage request under
     * code 1 if storage is still missing. A denial or an empty result shows a toast and finishes
     * the screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 ->
                if (grantResults.size > 0
                        && grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                    }
                } else {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    finish()
                }
        }
        // For code 1 the screen finishes only when the first result is -1, the platform's
        // PERMISSION_DENIED value. An empty result, for example when the dialog is interrupted,
        // leaves the screen open.
        when (requestCode) {
            1 -> if (grantResults.size > 0 && grantResults[0] === -1) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * Recreates tempImage.jpg at the external-storage root and passes its file Uri as EXTRA_OUTPUT
     * to the camera. The result comes back to onActivityResult with the given type as its request
     * code. An IOException is printed, and the Uri and intent are still created.
     */
    private fun takePhoto(type: Int) {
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
        startActivityForResult(intent, type)
    }

    /**
     * Opens a GET_CONTENT picker for any image type using a separate outputImage.jpg. An
     * IOException here is swallowed silently. The picked image arrives as the result intent's data
     * Uri, which handleImageOnKitkat resolves.
     */
    private fun choicePhoto(type: Int) {

        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)

        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, type)
    }

    /**
     * Cancelled or failed results return immediately. CHOICE codes go to handleImageOnKitkat.
     * Camera codes read the path with CameraActivity.getResult and compress it with bounds 1280 by
     * 720 before showing and encoding the image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            IDCARD_Z_CHOICE -> handleImageOnKitkat(data, IDCARD_Z_CHOICE)
            IDCARD_Z -> try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap != null) {
                    iv_id_z.setImageBitmap(bitmap)
                    iv_id_z.visibility = View.VISIBLE
                    id_z_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    saveBitmap(context, bitmap)
                    // ID_STATUS rises only when the other side is already present. If IDCARD_Z
                    // arrives first, id_f_base64 is still empty and the flag stays false. When
                    // IDCARD_F arrives next, it sees id_z_base64 filled and sets the flag to true.
                    if (id_f_base64.isNotEmpty()) ID_STATUS = true
                } else {
                    ToastUtil.ToastShort(context, "照片为空")
                    // This return leaves onActivityResult entirely, so a null bitmap changes no
                    // field or flag.
                    return
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            IDCARD_F_CHOICE -> handleImageOnKitkat(data, IDCARD_F_CHOICE)
            IDCARD_F -> try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap != null) {
                    iv_back_id.setImageBitmap(bitmap)
                    iv_back_id.visibility = View.VISIBLE
                    saveBitmap(context, bitmap)
                    id_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_z_base64.isNotEmpty()) ID_STATUS = true
                } else {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            // This slot only fills iv_front_id and id_front_base64. It does not touch either
            // status flag.
            IDCARD_FROUNT -> try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap != null) {
                    iv_front_id.setImageBitmap(bitmap)
                    iv_front_id.visibility = View.VISIBLE
                    saveBitmap(context, bitmap)
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                } else {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            IDCARD_FROUNT_CHOICE -> handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)


            BUSINESS_FROUNT -> try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap != null) {
                    iv_business_photo.setImageBitmap(bitmap)
                    iv_business_photo.visibility = View.VISIBLE
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    // A camera result in either licence slot sets DRIVER_LICENCE_STATUS on its
                    // own.
                    DRIVER_LICENCE_STATUS = true
                } else {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            BUSINESS_FROUNT_CHOICE -> handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)

            BUSINESS_FROUNT_F -> try {
                val imagePath = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                if (bitmap != null) {
                    iv_business_photo_f.setImageBitmap(bitmap)
                    iv_business_photo_f.visibility = View.VISIBLE
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    DRIVER_LICENCE_STATUS = true
                } else {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            BUSINESS_FROUNT_CHOICE_F -> handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE_F)
        }

    }

    /**
     * These fields hold the Base64 images that the upload maps send. They start empty, and the
     * isNotEmpty checks treat an empty field as a slot with no photo yet.
     */
    private var id_front_base64 = ""
    private var id_business_base64 = ""
    private var id_business_f_base64 = ""
    private var id_z_base64 = ""
    private var id_f_base64 = ""
    /**
     * Sends the phone number, driver name, ID number and both ID-card images as an "update". Code
     * "0000" raises ID_STATUS, and the server's msg is shown either way.
     */
    private fun verifyIdPhoto() {

        val map = HashMap<String, String>()
        map["phone"] = et_phone.text.toString()
        val carrierCode = App.get("carrierNum", "")
        map["carrierNum"] = carrierCode
        map.put("driverName", et_name.text.toString())
        map.put("idCardNo", et_id.text.toString())
        map["type"] = "update"
        // Like the LogUtils call below, this prints only the key names, before the image keys are
        // added.
        System.out.println(map.keys.toString())
        map["idCardFrontStr"] = id_z_base64//头像
        map["idCardAfterStr"] = id_f_base64


        var json = Gson().toJson(map)
        LogUtils.d(map.keys.toString())


        mTipDialog.show()
        var desJson = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/idCardLicense.action")//
                .params("requestData", desJson.replace(" ", ""))//
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val result = response.body().toString()
                            val responseData = JSONObject(result).getString("responseData")
                            val resultTxt = Des3Util.decode(responseData)
                            Logger.json(resultTxt)
                            if (JSONObject(resultTxt).getString("code") == "0000") {
                                ID_STATUS = true
                            }
                            ToastUtil.ToastCenter(context, JSONObject(resultTxt).getString("msg"))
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

                        // On a request error both ID-card previews are hidden, but the Base64
                        // fields and ID_STATUS are left as they were.
                        iv_id_z.visibility = View.INVISIBLE
                        iv_back_id.visibility = View.INVISIBLE
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Turns a picked Uri into a file path and passes it to displayImage. A null intent or missing
     * data returns without any message. Document Uris from authorities other than the two handled,
     * and schemes other than content, leave the path null, so displayImage shows nothing.
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        val uri = data?.data ?: return
            // 如果是document类型的Uri，则通过document id 处理
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids have the form "type:number". For example, "image:42"
                    // splits into ["image", "42"], giving the selection "_id=42" against the
                    // external images table.
                    val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                    val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId)!!)
                    imagePath = getImagePath(contentUri, null)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                imagePath = getImagePath(uri, null)
            }
        displayImage(imagePath, requestCode) // 根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first row, or null if the query returns no cursor, the column
     * is missing (index -1), or there are no rows. The cursor is closed whenever one was returned.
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
     * A null path does nothing. A compression exception or a null bitmap shows a toast and stops
     * before any view or field changes. Otherwise the image goes into the slot's ImageView and
     * Base64 field.
     */
    private fun displayImage(imagePath: String?, requestCode: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片为空")
                return
            }

            saveBitmap(context, bitmap!!)
            val imageView = getView(requestCode)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE

            when (requestCode) {
                // Here each slot raises its flag only when its partner slot already holds data.
                // For example, a pick for BUSINESS_FROUNT_CHOICE sets DRIVER_LICENCE_STATUS only
                // if id_business_f_base64 is already filled.
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_business_f_base64.isNotEmpty()) DRIVER_LICENCE_STATUS = true
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                IDCARD_Z, IDCARD_Z_CHOICE -> {
                    id_z_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_f_base64.isNotEmpty()) ID_STATUS = true
                }

                IDCARD_F, IDCARD_F_CHOICE -> {
                    id_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_z_base64.isNotEmpty()) ID_STATUS = true
                }
                BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> {
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    if (id_business_base64.isNotEmpty()) DRIVER_LICENCE_STATUS = true
                }
            }
        }

    }

    /**
     * Maps a request code to its preview ImageView, pairing each camera code with its CHOICE code.
     * The local is lateinit, so a code outside the ten listed leaves it unassigned, and the return
     * throws UninitializedPropertyAccessException.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> imageView = findViewById<View>(R.id.iv_business_photo) as ImageView
            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> imageView = findViewById<View>(R.id.iv_front_id) as ImageView
            IDCARD_Z, IDCARD_Z_CHOICE -> imageView = findViewById<View>(R.id.iv_id_z) as ImageView
            IDCARD_F, IDCARD_F_CHOICE -> imageView = findViewById<View>(R.id.iv_back_id) as ImageView
            BUSINESS_FROUNT_F, BUSINESS_FROUNT_CHOICE_F -> imageView = findViewById<View>(R.id.iv_business_photo_f) as ImageView
        }
        return imageView;
    }


}
