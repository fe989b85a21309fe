/*
 * Shows one vehicle's details and its two license photos, lets the user change the vehicle's
 * status, and re-uploads either photo. On start, init reads the car number and status type from
 * the intent, loads the record through getInfo, and uses the type to decide which controls can be
 * edited. Picking a photo starts a camera or gallery activity with request code 1–4;
 * onActivityResult compresses the image, shows it, Base64-encodes it and posts it through
 * uploadDrive or uploadtrivel. Those uploads set the XSZ and YSZ flags, which uploadData checks
 * for sys_lock before it posts the chosen status. Every request sends Des3Util-encoded JSON as
 * requestData and decodes responseData from the reply.
 */
package com.fenlelor.ntocc.activity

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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CarListBean
import com.fenlelor.ntocc.fragment.main.MeFragment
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
import java.net.URI
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_change_car.*

import org.json.JSONObject

/**
 * getContext() is passed to ActivityCompat.requestPermissions and cast with `as Activity` for
 * Glide, so this code relies on BaseActivity returning an Activity from it. getMTipDialog provides
 * the loading dialog that each request shows and each callback dismisses.
 */
class ChangeCarInfoActivity : BaseActivity() {

    /**
     * The synthetic view properties imported from activity_change_car resolve against this layout.
     */
    override fun initLayout(): Int {
        return R.layout.activity_change_car
    }

    /**
     * Only read in uploadDrive, where it is sent as carrierType. It starts as an empty string.
     */
    var carrierType = ""
    /**
     * Holds the server status that uploadData derives from the label text. If the label matches
     * none of the mapped texts, the previous value is kept.
     */
    var status = ""

    /**
     * 请求码：1、2 行驶证（拍照、图库），3、4 运输证（拍照、图库）
     */
    @JvmField val BUSINESS_FROUNT = 1
    @JvmField val BUSINESS_FROUNT_CHOICE = 2
    /**
     * Camera codes (1, 3) read the image back from the shared imageUri file. Gallery codes (2, 4)
     * resolve it from the Intent that the picker returns.
     */
    @JvmField val IDCARD_FROUNT = 3
    @JvmField val IDCARD_FROUNT_CHOICE = 4
    /**
     * The status string from the intent: 'waiting', 'onPassage', 'sys_lock', 'man_lock' or empty.
     * It drives the label text, whether photos may be replaced, which status option is offered,
     * and whether uploadData requires both photos.
     */
    var type = ""

    override fun init() {
        top_back.setOnClickListener {
            finish()
        }
        top_title.text = "车辆信息"
        // Callers must supply the 'carNum' and 'type' extras. A missing extra comes back as null,
        // and the non-null String uses below then fail at runtime.
        val carNum = intent.getStringExtra("carNum")
        type = intent.getStringExtra("type")
        // The request is asynchronous, so the form fields are filled in the callback after init
        // has returned.
        getInfo(carNum,type)
        // Each known type gets its own status text. A non-empty type that matches none of these
        // keeps the layout's default text.
        if (type == "waiting"){
            tv_card_status.text = "等单中"
        }
        if (type == "onPassage"){
            tv_card_status.text = "在途中"
        }
        if (type == "sys_lock"){
            tv_card_status.text = "资质到期"
        }
        if (type == "man_lock"){
            tv_card_status.text = "锁定"
        }
        // An empty type makes the screen view-only: the status row and submit button are hidden
        // and the label is disabled.
        if (type == ""){
            ll_status.visibility = View.GONE
            tv_card_status.isEnabled = false
            tv_card_status.isClickable = false
            bt_submit.visibility = View.GONE
        }

        //延迟获取相机权限
        Handler().postDelayed(
            {
                // The permission check is deferred by 300 ms and runs after init has finished.
                checkPermission()
            }, 300
        )

        fl_business_photo.setOnClickListener {
            // The driving-license photo (codes 1/2) is locked for waiting, onPassage and man_lock.
            // Only sys_lock, or a type not listed here, reaches the picker.
            if (type == "waiting" || type == "onPassage" || type == "man_lock"){
                ToastUtil.ToastCenter(getContext(), "照片不可修改")
            }else{
                QMUIBottomSheet.BottomListSheetBuilder(this@ChangeCarInfoActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        // Position 0 is the first item added (camera) and 1 is the second
                        // (gallery). The request code chosen here decides which branch of
                        // onActivityResult handles the result.
                        when (position) {
                            0 -> takePhoto(BUSINESS_FROUNT)
                            1 -> choicePhoto(BUSINESS_FROUNT_CHOICE)
                        }
                    }
                    .build().show()
            }
        }
        // For onPassage the status cannot be changed or submitted either. The photo listeners
        // above already refuse edits for this type.
        if (type == "onPassage"){
            tv_card_status.isEnabled = false
            tv_card_status.isClickable = false
            bt_submit.visibility = View.GONE
        }
        // Each editable type offers exactly one alternative status: waiting and sys_lock offer 锁定,
        // man_lock offers 等单中. Other types show no sheet. Picking an item writes its tag into the
        // label, and uploadData later maps that text to a server status.
        tv_card_status.setOnClickListener {
            tv_card_status.isEnabled = true
            tv_card_status.isClickable = true
            if (type == "waiting") {
                val sheet = QMUIBottomSheet.BottomListSheetBuilder(getContext())
                sheet.addItem("锁定").setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    tv_card_status.text = tag
                }
                sheet.build().show()
            } else if (type == "sys_lock") {
                val sheet = QMUIBottomSheet.BottomListSheetBuilder(getContext())
                sheet.addItem("锁定").setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    tv_card_status.text = tag
                }
                sheet.build().show()
            } else if (type == "man_lock") {
                val sheet = QMUIBottomSheet.BottomListSheetBuilder(getContext())
                sheet.addItem("等单中").setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    tv_card_status.text = tag
                }
                sheet.build().show()
            }

        }

        // Applies the same lock rule as the driving-license photo, but to the transport-license
        // image (codes 3/4).
        fl_front_id.setOnClickListener {
            if (type == "waiting" || type == "onPassage" || type == "man_lock"){
                ToastUtil.ToastCenter(getContext(), "照片不可修改")
            }else{
                QMUIBottomSheet.BottomListSheetBuilder(this@ChangeCarInfoActivity)
                    .addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when (position) {
                            0 -> takePhoto(IDCARD_FROUNT)
                            1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                        }
                    }
                    .build().show()
            }

        }

        // Sends the car number from the intent, not the text in et_car_number.
        bt_submit.setOnClickListener {
            uploadData(carNum)
        }
    }

    /**
     * Starts false. It becomes true only when uploadDrive's reply has code 0000 and false on any
     * other code. It is unchanged after a network error or a parse failure.
     */
    var XSZ = false
    /**
     * Mirrors XSZ for uploadtrivel. Because both start false, a sys_lock car must have both photos
     * re-uploaded in this screen before it can be submitted.
     */
    var YSZ = false

    /**
     * Posts the status chosen in the label for carNum. For sys_lock the transport-license check
     * runs first, so when neither photo has been uploaded the user sees the transport-license
     * message.
     */
    private fun uploadData(carNum: String) {
        if (type == "sys_lock"){
            if (!YSZ){
                ToastUtil.ToastShort(getContext(), "请上传车辆运输证")
                return
            }
            if (!XSZ){
                ToastUtil.ToastShort(getContext(), "请上传车辆行驶证")
                return
            }
        }
        // The dialog is shown only after validation passes, and both callbacks dismiss it.
        getMTipDialog().show()
        // Maps label text to a server status: 等单中 and 途中 become true, 锁定 becomes man_lock, and
        // 资质到期 becomes sys_lock. For example, a man_lock car switched to 等单中 sends status=true.
        if (tv_card_status.text == "等单中"){
            status = "true"
        }else if(tv_card_status.text == "途中"){
            status = "true"
        }else if(tv_card_status.text == "锁定"){
            status = "man_lock"
        }else if(tv_card_status.text == "资质到期"){
            status = "sys_lock"
        }
        var param = HashMap<String, String>()
        param["carNum"] = carNum
        // App.get falls back to an empty string, so a missing stored carrier number is sent as "".
        param["carrierNum"] = App.get("carrierNum", "")
        param["status"] = status
        val pa = Gson().toJson(param)
        LogUtils.d(pa)
        // The JSON is encoded with Des3Util, and every space is stripped from the result before it
        // is sent as the single requestData form field. Every request in this class uses the same
        // envelope.
        val encryptJsHd = Des3Util.encode(pa)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/modifyStatus.action")
            .params("requestData", encryptJsHd.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                // The reply is JSON whose responseData decodes to JSON with code and msg. msg is
                // always toasted. Only code 0000 tells MeFragment to refresh and closes this
                // screen. A parse or decode error is printed, and the screen stays open.
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        // A null response makes `!!` throw, and the catch below handles that as
                        // well.
                        val js = response!!.body().toString()
                        val get = JSONObject(js).getString("responseData")
                        val hd = Des3Util.decode(get)
                        LogUtils.d("解密数据-----$hd")

                        ToastUtil.ToastCenter(getContext(), JSONObject(hd).getString("msg"))
                        if (JSONObject(hd).getString("code") == "0000") {
                            MeFragment.setRefreshData(true)
                            finish()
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
     * Fetches the car record matching carNum, type and carrierNum and fills the form. Only element
     * 0 of the response list is used, so an empty list throws inside the try and shows the 请求失败
     * toast. The type parameter shadows the field of the same name but holds the same value.
     */
    private fun getInfo(carNum: String, type: String) {
        getMTipDialog().show()
        var param = HashMap<String, String>()
        param["carrierNum"] = App.get("carrierNum", "")
        param["carNum"] = carNum
        param["type"] = type
        val pa = Gson().toJson(param)
        LogUtils.d(pa)
        val encryptJsHd = Des3Util.encode(pa)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/getCarList.action")
            .params("requestData", encryptJsHd.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        val js = response!!.body().toString()
                        val get = JSONObject(js).getString("responseData")
                        val hd = Des3Util.decode(get)
                        LogUtils.d("解密数据-----$hd")
                        // A code other than 0000 only toasts msg, and the form keeps its layout
                        // defaults.
                        if (JSONObject(hd).getString("code") == "0000") {
                            var fromJson = Gson().fromJson(hd, CarListBean::class.java)
                            var response = fromJson.response[0]
                            et_car_number.setText(response.carNum)
                            tv_color.setText(response.carBrandColor)
                            // Car type is shown as length、appearance. uploadDrive splits this text
                            // on 、 to rebuild carLength and carAppearance, so the format must be
                            // kept. For example, '9.6米、厢式' gives carAppearance '厢式' and carLength
                            // '9.6'.
                            tv_card_type.setText(response.carLength + "、" + response.carAppearance)
                            // driverImageStatus sets both driving-license labels. true shows
                            // normal; sys_lock, not_verify, reject and false show expired, under
                            // review, rejected and cancelled in red. Other values leave the labels
                            // as they are.
                            if (response.driverImageStatus.equals("true")){
                                tv_drive_status.text = "(正常)"
                                tv_drive_status_f.text = "(正常)"
                            }
                            if (response.driverImageStatus.equals("sys_lock")){
                                tv_drive_status.text = "(过期)"
                                tv_drive_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_drive_status_f.text = "(过期)"
                                tv_drive_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            if (response.driverImageStatus.equals("not_verify")){
                                tv_drive_status.text = "(审核中)"
                                tv_drive_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_drive_status_f.text = "(审核中)"
                                tv_drive_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            if (response.driverImageStatus.equals("reject")){
                                tv_drive_status.text = "(驳回)"
                                tv_drive_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_drive_status_f.text = "(驳回)"
                                tv_drive_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            if (response.driverImageStatus.equals("false")){
                                tv_drive_status.text = "(注销)"
                                tv_drive_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_drive_status_f.text = "(注销)"
                                tv_drive_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            //运输证
                            if (response.transImageStatus.equals("false")){
                                tv_trivel_status.text = "(注销)"
                                tv_trivel_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_trivel_status_f.text = "(注销)"
                                tv_trivel_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            if (response.transImageStatus.equals("true")){
                                tv_trivel_status.text = "(正常)"
                                tv_trivel_status_f.text = "(正常)"
                            }
                            if (response.transImageStatus.equals("sys_lock")){
                                tv_trivel_status.text = "(过期)"
                                tv_trivel_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_trivel_status_f.text = "(过期)"
                                tv_trivel_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            if (response.transImageStatus.equals("not_verify")){
                                tv_trivel_status.text = "(审核中)"
                                tv_trivel_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_trivel_status_f.text = "(审核中)"
                                tv_trivel_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                            }
                            if (response.transImageStatus.equals("reject")){
                                tv_trivel_status.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_trivel_status.text = "(驳回)"
                                tv_trivel_status_f.setTextColor(ContextCompat.getColor(getContext(),R.color.redfail))
                                tv_trivel_status_f.text = "(驳回)"
                            }
                            // An empty status hides that license's rows in both the plain and _f
                            // layouts, and any other value shows them. The driving-license rows
                            // follow the same rule below.
                            if (response.transImageStatus.equals("")){
                                ll_tag.visibility = View.GONE
                                ll_trivel.visibility = View.GONE
                                ll_tag_f.visibility = View.GONE
                                ll_trivel_f.visibility = View.GONE
                            }else{
                                ll_tag.visibility = View.VISIBLE
                                ll_trivel.visibility = View.VISIBLE
                                ll_tag_f.visibility = View.VISIBLE
                                ll_trivel_f.visibility = View.VISIBLE
                            }
                            if (response.driverImageStatus.equals("")){
                                ll_xsz.visibility = View.GONE
                                ll_xsz_tag.visibility = View.GONE
                                ll_xsz_f.visibility = View.GONE
                                ll_xsz_tag_f.visibility = View.GONE
                            }else{
                                ll_xsz.visibility = View.VISIBLE
                                ll_xsz_tag.visibility = View.VISIBLE
                                ll_xsz_f.visibility = View.VISIBLE
                                ll_xsz_tag_f.visibility = View.VISIBLE
                            }
                            // Glide caching is turned off on disk and in memory, so every load
                            // fetches the URL again. temp_img shows until the image arrives.
                            Glide.with(getContext() as Activity).load(response.imageTypeDriver).apply( RequestOptions().placeholder(R.drawable.temp_img)) .apply( RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)) .apply( RequestOptions().skipMemoryCache(true)).into(iv_business_photo)
                            Glide.with(getContext() as Activity).load(response.imageTypeDriver_f).apply( RequestOptions().placeholder(R.drawable.temp_img)) .apply( RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)) .apply( RequestOptions().skipMemoryCache(true)).into(iv_business_photo_f)
                            iv_business_photo.visibility = View.VISIBLE
                            iv_business_photo_f.visibility = View.VISIBLE
                            // Tapping a loaded image opens PhotoActivity with the URL captured
                            // from this response. That URL is still used after a new photo has
                            // been picked locally.
                            iv_business_photo.setOnClickListener {
                                startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url",response.imageTypeDriver))
                            }
                            Glide.with(getContext() as Activity).load(response.imageTypeDriver_f).apply( RequestOptions().placeholder(R.drawable.temp_img)) .apply( RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)) .apply( RequestOptions().skipMemoryCache(true)).into(iv_business_photo_f)
                            iv_business_photo_f.visibility = View.VISIBLE
                            iv_business_photo_f.setOnClickListener {
                                startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url",response.imageTypeDriver_f))
                            }
                            // Transport-license images use imageTypeTrans and imageTypeTrans_f in
                            // the same way.
                            Glide.with(getContext() as Activity).load(response.imageTypeTrans).apply( RequestOptions().placeholder(R.drawable.temp_img)) .apply( RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)) .apply( RequestOptions().skipMemoryCache(true)).into(iv_front_id)
                            iv_front_id.setOnClickListener {
                                startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url",response.imageTypeTrans))
                            }
                            iv_front_id.visibility = View.VISIBLE
                            Glide.with(getContext() as Activity).load(response.imageTypeTrans_f).apply( RequestOptions().placeholder(R.drawable.temp_img)) .apply( RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)) .apply( RequestOptions().skipMemoryCache(true)).into(iv_front_id_f)
                            iv_front_id_f.setOnClickListener {
                                startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url",response.imageTypeTrans_f))
                            }
                            iv_front_id_f.visibility = View.VISIBLE
                        } else {
                            ToastUtil.ToastCenter(getContext(), JSONObject(hd).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }

                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }
            })
    }

    /**
     * 检查相机权限
     */
    private fun checkPermission() {
        // Asks only when the camera or external-storage write permission is missing. This first
        // request covers the camera with code 0. Storage is requested later from
        // onRequestPermissionsResult with code 1.
        if (!(ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(
                getContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    == PackageManager.PERMISSION_GRANTED)
                    )
        ) {
            ActivityCompat.requestPermissions(
                getContext(),
                arrayOf(android.Manifest.permission.CAMERA),
                0
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0: a denial closes the screen; a grant then requests storage if it is still
        // missing. Code 1: a denied result (-1 is PERMISSION_DENIED) also closes the screen.
        when (requestCode) {
            0 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(getContext(),"请先授予相机权限")
                finish()
            } else if (ContextCompat.checkSelfPermission(
                    getContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    getContext(),
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
            1 -> if (grantResults[0] == -1) {
                ToastUtil.ToastShort(getContext(),"请先授予SD卡权限!")
                finish()
            }
        }
    }


    override fun onRestart() {
        super.onRestart()
    }

    //拍照获取 bitmap
    private lateinit var imageUri: Uri
    /**
     * Base64 of the latest transport-license image. It is filled just before uploadtrivel and
     * cleared when that upload is rejected.
     */
    private var id_front_base64 = ""
    /**
     * Base64 of the latest driving-license image. It is filled just before uploadDrive and cleared
     * when the server rejects it.
     */
    private var id_business_base64 = ""
    //拍照功能逻辑跳转
    internal fun takePhoto(idcardFrunt: Int) {
        //创建file对象，用来存储拍照后的图片
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        // The fixed file tempImage.jpg in external storage is recreated empty on each call, so
        // only the latest capture is kept. An IOException is only printed, and the camera is still
        // launched.
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //生成照片的Uri对象
        imageUri = Uri.fromFile(outputImage)
        //隐式跳转和隐式意图
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // The camera app writes the full-size image to imageUri. onActivityResult reads it from
        // there, not from the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The passed code (1 or 3) routes the result to the matching branch.
        startActivityForResult(intent, idcardFrunt)
    }

    //图库选取图片逻辑
    internal fun choicePhoto(idcardBack: Int) {
        //创建File对象，用于存储选择的照片
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)

        // Restricts GET_CONTENT to images. The chosen content URI comes back in data and goes to
        // handleImageOnKitkat.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardBack)
    }

    /**************************************
     * 拍照取回图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancelled camera or picker, returns here
        // without changing the views.
        when (resultCode) {
            RESULT_OK -> {
            }
            else -> return
        }
        // Gallery codes go through URI resolution, while camera codes read the file behind
        // imageUri directly. Each code matches exactly one of the four branches.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            try {

                //将拍摄的照片展示
                val bitmap: Bitmap?
                if (imageUri != null) {
                    val file = File(URI(imageUri!!.toString()))
                    bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                } else {
                    return
                }
                if (bitmap != null) {
                    // The image is shown before the upload. The reply from uploadtrivel then keeps
                    // it visible on success or hides it on rejection.
                    iv_front_id.setImageBitmap(bitmap)
                    saveBitmap(getContext(), bitmap)
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)

                    uploadtrivel(id_front_base64)
                } else {
                    return
                }



            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        if (requestCode == BUSINESS_FROUNT) {
            try {
                // Decodes the image the same way as the transport branch, but targets the
                // driving-license view and uploadDrive.
                val file = File(URI(imageUri!!.toString()))
                val bitmap = BitmapUtils.compressBitmap(file.path, 1280, 720)
                if (bitmap != null) {
                    iv_business_photo.setImageBitmap(bitmap)
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)

                    uploadDrive(id_business_base64)
                } else {
                    return
                }

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }

        if (requestCode == BUSINESS_FROUNT_CHOICE) {
            handleImageOnKitkat(data, BUSINESS_FROUNT_CHOICE)
        }
    }

    /**
     * Posts the driving-license image with car fields rebuilt from the on-screen text and type
     * update. tv_card_type must contain 、, because split(...)[1] throws before any request is sent
     * if it does not.
     */
    private fun uploadDrive(idFrontBase64: String) {
        getMTipDialog().show()
        var param = HashMap<String, String>()
        param["carNum"] = et_car_number.text.toString()
        param["carrierNum"] = App.get("carrierNum", "")
        param["carBrandColor"] = tv_color.text.toString()
        param["carrierType"] = carrierType
        param["carAppearance"] = tv_card_type.text.toString().split("、")[1]
        param["carLength"] = tv_card_type.text.toString().split("、")[0].replace("米","")
        param["drivingPermitStr"] = idFrontBase64
        param["type"] = "update"

        val pa = Gson().toJson(param)
        LogUtils.d(pa)

        getMTipDialog().show()
        val encryptJsHd = Des3Util.encode(pa)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/drivingPermitLicense.action")
            .params("requestData", encryptJsHd.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                // Code 0000 keeps the driving-license photo visible and sets XSZ. Any other code
                // hides it, clears its Base64 and resets XSZ. msg is toasted in both cases.
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    iv_front_id.visibility = View.INVISIBLE
                    id_front_base64 = ""
                    try {
                        val js = response!!.body().toString()
                        val get = JSONObject(js).getString("responseData")
                        val hd = Des3Util.decode(get)
                        LogUtils.d("解密数据-----$hd")
                        ToastUtil.ToastCenter(getContext(), JSONObject(hd).getString("msg"))
                        if (JSONObject(hd).getString("code") == "0000") {
                            // getString throws if 'response' is missing, and the catch takes over.
                            // So a 0000 reply without that key leaves XSZ unchanged.
                            JSONObject(hd).getString("response")
                            iv_business_photo.visibility = View.VISIBLE
                            XSZ = true
                        }else{
                            XSZ = false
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
     * Posts the transport-license image with the car number and the carrierNum and carrierType
     * stored in App. The map is printed before the Base64 string is added, but LogUtils.d below
     * logs the full JSON including it.
     */
    private fun uploadtrivel(idFrontBase64: String) {
        getMTipDialog().show()
        var param = HashMap<String, String>()
        param["carNum"] = et_car_number.text.toString()
        param["carrierNum"] = App.get("carrierNum", "")
        param["carrierType"] = App.get("carrierType", "")
        param["tpye"] = "update"

        println(param)
        param["transportationStr"] = idFrontBase64
        val pa = Gson().toJson(param)
        LogUtils.d(pa)

        getMTipDialog().show()
        val encryptJsHd = Des3Util.encode(pa)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/carBcLicense.action")
            .params("requestData", encryptJsHd.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        val js = response!!.body().toString()
                        val get = JSONObject(js).getString("responseData")
                        val hd = Des3Util.decode(get)
                        LogUtils.d("解密数据-----$hd")
                        ToastUtil.ToastCenter(getContext(), JSONObject(hd).getString("msg"))
                        // Code 0000 shows the image and sets YSZ. Other codes hide it, clear
                        // id_front_base64 and reset YSZ.
                        if (JSONObject(hd).getString("code") == "0000") {
                            iv_front_id.visibility = View.VISIBLE
                            YSZ = true
                        }else{
                            iv_front_id.visibility = View.INVISIBLE
                            id_front_base64 = ""
                            YSZ = false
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


    fun saveBitmap(context: Context, mBitmap: Bitmap) {
        // 目前不做任何处理
    }


    /**
     * Converts the picked URI into a file path and passes it to displayImage. A null Intent
     * returns with no feedback. For media documents, the part after ':' selects the row, so
     * 'image:42' becomes the selection _ID=42 in the external images table. Download documents
     * need a numeric id; otherwise the path stays null.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        if (data == null) return
        val uri = data!!.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            //如果 URI 是 document类型的URI，则通过 document id 处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A document id without ':' has no element 1, and this line throws.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId
                    )
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
            // 如果是 content 类型的 URI ，使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice)  //根据图片路径显示图片
    }

    /**
     * Queries every column and reads the DATA column of the first row. Returns null when the
     * cursor is null, has no rows, or lacks that column.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过 Uri 和 selection 来获取真实的图片路径
        val cursor = getContentResolver().query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (dataIndex >= 0) {
                    path = cursor.getString(dataIndex)
                }
            }
            cursor.close()
        }
        return path
    }

    /**
     * Does nothing for a null path. A path that fails to decode toasts 照片为空. The type code picks
     * both the target view, through getView, and the upload call.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片为空")
                return
            }
            val context = getContext()
            saveBitmap(context, bitmap)
            val imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE

            // Camera codes are listed too, although handleImageOnKitkat only passes the gallery
            // codes 2 and 4.
            when (type) {
                BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_business_base64)
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadtrivel(id_front_base64)
                }
            }
        }
    }

    /**
     * 根据相应上传类型的不同获取对应显示图片的 imageview
     */
    private fun getView(type: Int): ImageView {
        // Codes 1/2 map to the driving-license view and 3/4 to the transport-license view. Any
        // other code leaves this lateinit local unassigned, and the return throws
        // UninitializedPropertyAccessException.
        lateinit var imageView: ImageView

        when (type) {
            BUSINESS_FROUNT, BUSINESS_FROUNT_CHOICE ->
                imageView = iv_business_photo

            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE ->
                imageView = iv_front_id
        }
        return imageView
    }

}
