/*
 * Shows a driver's licence record taken from the JSON in the "data" extra, or lets the user add or
 * redo one by photographing the front and back of the licence. init reads drivingLicenceInfo and
 * its status to choose a read-only view or an editable form, and only the editable paths call
 * setUpListener. Photos return through onActivityResult, keyed by four request codes. A front
 * image is compressed, Base64-encoded into id_business_base64 and sent by uploadDrive, and the
 * decoded reply fills the name, number, type and date fields. A back image is only stored in
 * id_business_f_base64, and the two inner adapters list car types, the right one following the
 * left one's choice through updateData.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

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
import com.jalvadex.driver.bean.CarTypeBean
import com.jalvadex.driver.bean.InfoBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_driver_license.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddDriverLicenseActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_add_driver_license
    }
    private  var  DRIVER_LICENCE_STATUS: Boolean= false
    private var ID_STATUS = false
    /**
     * Request codes for photo results: 1 and 3 are camera results read through
     * CameraActivity.getResult, and 2 and 4 are picker results handled through UCrop. The when
     * blocks below group 1 and 2 as the front side and 3 and 4 as the back side, so the four
     * values must stay distinct.
     */
    internal val LICIENSE_FROUNT = 1
    internal val LICIENSE_FROUNT_CHOICE = 2
    internal val LICIENSE_FROUNT_F = 3
    internal val LICIENSE_FROUNT_CHOICE_F = 4
    private var colorKey: String = ""
    private var driverNum: String = ""
    /**
     * Must be assigned before RightAdapter.updateData runs, since that method indexes into it and
     * a lateinit read before assignment throws.
     */
    lateinit var carTypeData:List<CarTypeBean.ResponseBean>
     var carTypeCode: String = ""
    var carrierNum: String = ""
    internal var parentPosition = 0
    internal var childPosition = 0
    /**
     * Set by takePhoto and choicePhoto just before they start the external activity, so it points
     * at the file prepared for that request.
     */
    private lateinit var imageUri: Uri


    var rightAdapter :RightAdapter? = null

    /**
     * Front image as Base64, empty until a front photo is decoded; onActivityResult uploads only
     * when it is non-empty.
     */
    internal var id_business_base64 = ""//证件base64
    /**
     * Back image as Base64; it is stored but never passed to uploadDrive.
     */
    internal var id_business_f_base64 = ""//证件base64

    /**
     * Builds the screen in one of three modes from the passed record: an add form, a read-only
     * view, or an editable form over existing data. After that it schedules the permission check.
     */
    override fun init() {
        top_back.setOnClickListener { finish() } // TopBackListener: no such class; it only closes the screen
        try {
            val gson = Gson()
            // If the extra is missing, fromJson returns null, so the !! below throws and the outer
            // catch switches to the add form.
            val infoBean = gson.fromJson(intent.getStringExtra("data"), InfoBean::class.java)
            val response = infoBean!!.getResponse()
            val drivingLicenceInfo = response!!.drivingLicenceInfo
            // No licence on record: show the empty add form with only the submit button, and
            // attach the editing listeners.
            if (drivingLicenceInfo==null){
                bt_submit.visibility = View.VISIBLE
                top_title.setText("添加驾驶证")
                ll_info.visibility = View.GONE
                setUpListener();
            }else {
                top_title.setText("驾驶证信息")

                val status = drivingLicenceInfo.status

                // Verified or pending records are shown read-only, and their images get viewer
                // listeners instead of upload listeners. Any status not named in this branch or
                // the next one leaves the fields unfilled and attaches no editing listeners.
                if (status =="true"||status =="not_verify"){
                    tv_hint1.setText("驾驶证")
                    ll_info.visibility = View.VISIBLE
                    et_name.setText(drivingLicenceInfo.driverName)
                    et_id.setText(drivingLicenceInfo.licenceNum)
                    tv_type.setText(drivingLicenceInfo.licenceType)

                    // Each field sits in its own try block, so one failing value does not stop the
                    // others from being shown.
                    try {
                        val firstIssueDate = drivingLicenceInfo.firstIssueDate
                        tv_first_get.setText(firstIssueDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val startDate = drivingLicenceInfo.startDate
                        tv_first_date.setText(startDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val endDate = drivingLicenceInfo.endDate
                        tv_first_end_date.setText(endDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A null front image URL makes .length throw, and that is caught here. The
                    // back image is guarded by an explicit null check instead.
                    try {
                        //证件正面照片
                        if (drivingLicenceInfo.drivingLicenceImg.length>0){
                            Glide.with(context).load(drivingLicenceInfo.drivingLicenceImg).into(fl_front_id)
                            fl_front_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            fl_front_id.setOnClickListener(DrivingLicenceImageClickListener(this,drivingLicenceInfo))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (drivingLicenceInfo.drivingLicenceImg_f!=null){
                        //证件反面照片
                        if (drivingLicenceInfo.drivingLicenceImg_f.length>0){
                            Glide.with(context).load(drivingLicenceInfo.drivingLicenceImg_f).into(fl_back_id)
                            fl_back_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            fl_back_id.setOnClickListener(DrivingLicenceImageFClickListener(this,drivingLicenceInfo))
                        }
                    }

                }
                // Locked or rejected records get the submit button and editing listeners so the
                // user can send them again; only the locked case shows tv_hint.
                if (status =="sys_lock" || status =="reject"){
                    if (status =="sys_lock"){
                        tv_hint.visibility = View.VISIBLE
                    }
                    bt_submit.visibility = View.VISIBLE
                    setUpListener();
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bt_submit.visibility = View.VISIBLE
            top_title.setText("添加驾驶证")
            ll_info.visibility = View.GONE
            setUpListener();
        }
        val mHandler = Handler()
        // The permission check runs 300 ms after init instead of synchronously.
        mHandler.postDelayed({ this.checkPermission() }, 300)
    }

    /**
     * Attaches the upload, date, licence type and submit listeners. Only the add and editable
     * paths in init call it, so read-only records cannot be edited.
     */
    private fun setUpListener() {
        fl_front_id.setOnClickListener(FrontUploadClickListener(this))//正面照片
        fl_back_id.setOnClickListener(BackUploadClickListener(this))//反面照片
        tv_first_get.setOnClickListener(FirstGetTimeClickListener(this))//初次领证
        tv_first_date.setOnClickListener(FirstDateClickListener(this))//起始时间
        tv_first_end_date.setOnClickListener(FirstEndDateClickListener(this))//有效期限
        tv_type.setOnClickListener(LicenseLevelClickListener(this))//准驾车型
        bt_submit.setOnClickListener(AddDriverSubmitClickListener(this))//提交
    }

    //上传照片识别照片

    private fun uploadDrive(idFrontBase64: String?, type: String) {
        // Sends one licence image for recognition and, on code "0000", fills the form from the
        // reply. The request body is the map serialized with Gson, passed to Des3Util.encode and
        // stripped of spaces.
        getMTipDialog().show()
        val map = HashMap<String, String>()

        map["phone"] = App.get("phone", "")

        if (idFrontBase64!=null){
            map["imgStr"] = idFrontBase64
        }else{
            // A null image throws before any request is built; the progress dialog has already
            // been shown at this point.
            throw NullPointerException()
        }

        // Only the "jszzy" type adds a "type" entry; any other value sends the map without one.
        if (type=="jszzy"){
            map["type"] = "drivingLicense"
        }

        val json = Gson().toJson(map)
        LogUtils.d(map.keys.toString())
        getMTipDialog().show()
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsimage/bdyOCR.action")
                .params("requestData", Des3Util.encode(json).replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            getMTipDialog().dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            if (response!=null){
                                // The reply is JSON whose "responseData" string is passed through
                                // Des3Util.decode to get a second JSON object holding "msg",
                                // "code" and "response".
                                var str= response.body().toString()

                                val responseData = JSONObject(str).getString("responseData")
                                str= Des3Util.decode(responseData)

                                Logger.json(str)

                                //显示输入框
                                ll_info.visibility = View.VISIBLE

                                // The server's msg is toasted whatever the code; the fields are
                                // filled only when the code is "0000".
                                ToastUtil.ToastCenter(context,JSONObject(str).getString("msg"))
                                if (JSONObject(str).getString("code")=="0000"){
                                    val jsonObject = JSONObject(str).getJSONObject("response")
                                    if (type=="jszzy"){
                                        et_name.setText(jsonObject.getString("idCardName"))//姓名
                                        et_id.setText(jsonObject.getString("licenceNum"))//驾驶证档案编号
                                        tv_type.setText(jsonObject.getString("licenceType"))//准驾车型
                                        var firstIssueDate = jsonObject.getString("firstIssueDate")
                                        //yyyyMMdd
                                        firstIssueDate= StringBuffer(firstIssueDate).insert(4,"-").insert(7,"-").toString()
                                        tv_first_get.setText(firstIssueDate)//初次领证时间
                                        var startDate = jsonObject.getString("birthDate")
                                        startDate = StringBuffer(startDate).insert(4,"-").insert(7,"-").toString()
                                        tv_first_date.setText(startDate)//有效起始日期
                                        var endDate = jsonObject.getString("endDate")
                                        endDate = StringBuffer(endDate).insert(4,"-").insert(7,"-").toString()
                                        tv_first_end_date.setText(endDate)//有效期限
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A missing key or bad JSON stops filling at that point, and fields
                            // already set keep their new values.
                            e.printStackTrace()
                        }
                    }

                    // Every failure, not only timeouts, shows the same timeout toast after closing
                    // the dialog.
                    override fun onError(response: Response<String>?) {
                        try {
                            getMTipDialog().dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context,"连接超时")
                    }
                })
    }

    private fun checkPermission() {
        // If either permission is missing, only CAMERA is requested here with code 0. The storage
        // request follows from onRequestPermissionsResult once the camera is granted.
        if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                    context, arrayOf(
                    android.Manifest.permission.CAMERA
            ), 0
            )
        }
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as on an interrupted request, is ignored.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            // A denied camera closes the screen. A granted camera asks next for storage with code
            // 1, if that is still missing.
            0 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
                finish()
            } else if (ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                        context, arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
                )
            }
            // A denied storage permission also closes the screen.
            1 -> if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * 调用系统照相机进行拍照
     */
    private fun takePhoto(requestCode: Int) {
        // Deletes any earlier file with this name and creates a fresh empty one in the external
        // storage root. Its Uri goes in as EXTRA_OUTPUT so the camera writes the photo there.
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
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 打开相册
     */
    internal fun choicePhoto(requestCode: Int) {
        // Prepares a fresh output file the same way takePhoto does, then opens a picker limited to
        // image types.
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(Intent.ACTION_GET_CONTENT)//打开系统的最原始的相册
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Routes each result by request code. The four checks are separate ifs, but since the codes
     * differ, at most one runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks return here, so the earlier image and its Base64 are kept.
        if (resultCode != RESULT_OK) return
        // Front camera photo: compressBitmap is called with the path and 1280 and 720. On null the
        // user is told and nothing is uploaded; otherwise the image is shown, encoded and
        // uploaded.
        if (requestCode == LICIENSE_FROUNT) {
            try {
                val picPath = CameraActivity.getResult(data)
                val b1 = BitmapUtils.compressBitmap(picPath, 1280, 720)
                if (b1 == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                id_business_base64 = BitmapUtils.bitmapToBase64(b1)
                fl_front_id.setImageBitmap(b1)
                fl_front_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                if (id_business_base64 != "") {
                    uploadDrive(id_business_base64, "jszzy")
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        // Front picker result: if the intent already carries a UCrop output, it is shown and
        // uploaded. Otherwise startCrop is given the intent and the same request code.
        if (requestCode == LICIENSE_FROUNT_CHOICE) {
            if (UCrop.getOutput(data!!) != null) {
                val path = UCrop.getOutput(data)!!.getPath()
                println(path)
                handleImageOnKitkat(data, LICIENSE_FROUNT_CHOICE)
            } else {
                startCrop(data, LICIENSE_FROUNT_CHOICE)
            }
        }
        // Back camera photo: handled like the front one, but only stored and shown, not uploaded.
        if (requestCode == LICIENSE_FROUNT_F) {
            try {
                val picPath = CameraActivity.getResult(data)
                val b1 = BitmapUtils.compressBitmap(picPath, 1280, 720)
                if (b1 == null) {
                    ToastUtil.ToastShort(context, "照片为空")
                    return
                }
                id_business_f_base64 = BitmapUtils.bitmapToBase64(b1)
                fl_back_id.setImageBitmap(b1)
                fl_back_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        if (requestCode == LICIENSE_FROUNT_CHOICE_F) {
            if (UCrop.getOutput(data!!) != null) {
                val path = UCrop.getOutput(data)!!.getPath()
                println(path)
                handleImageOnKitkat(data, LICIENSE_FROUNT_CHOICE_F)
            } else {
                startCrop(data, LICIENSE_FROUNT_CHOICE_F)
            }
        }
    }
    fun saveBitmap(context: Context, mBitmap: Bitmap) {

    }

    /**
     * Loads the UCrop output path, compresses it with the same 1280 and 720 arguments, and rotates
     * it. The type then decides whether the image goes to the front view and is uploaded, or to
     * the back view and is only stored.
     */
    private fun handleImageOnKitkat(data: Intent?,type :Int) {
        data ?: return
        try {
            // A missing crop output throws here and ends in the catch below, which shows the
            // selection error toast.
            val imagePath = UCrop.getOutput(data)?:throw NullPointerException()


            //旋转图片
            val b1 = BitmapUtils.rotateBitmap(BitmapUtils.compressBitmap(imagePath.path, 1280, 720)) ?: kotlin.run {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            when(type){
                LICIENSE_FROUNT,LICIENSE_FROUNT_CHOICE->{
                    //显示图片
                    fl_front_id.setImageBitmap(b1)
                    fl_front_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    fl_front_id.setVisibility(View.VISIBLE)
                    id_business_base64 = BitmapUtils.bitmapToBase64(b1)
                    uploadDrive(id_business_base64, "jszzy")
                }
                LICIENSE_FROUNT_F,LICIENSE_FROUNT_CHOICE_F->{
                    //显示图片
                    fl_back_id.setImageBitmap(b1)
                    fl_back_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    fl_back_id.setVisibility(View.VISIBLE)
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(b1)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(context, "照片选择错误")
        }

    }

    /**
     * Returns the file path from the DATA column of the first row the resolver gives for this uri
     * and selection. It returns null when there is no cursor or no rows, and it closes the cursor
     * in both cases.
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
     * Same front and back handling as handleImageOnKitkat, but from a file path and without
     * rotation. A null path returns silently, while a failed or null decode toasts.
     */
    private fun displayImage(imagePath: String?,type :Int ) {
        imagePath?: return
        var b1: Bitmap? = null
        try {
            b1 = BitmapUtils.compressBitmap(imagePath, 1280, 720)
        } catch (e: Exception) {
            ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            return
        }

        if (b1 == null) {
            ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            return
        }
        //显示图片
        when(type){
            LICIENSE_FROUNT,LICIENSE_FROUNT_CHOICE->{
                //显示图片
                fl_front_id.setImageBitmap(b1)
                fl_front_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                fl_front_id.setVisibility(View.VISIBLE)
                id_business_base64 = BitmapUtils.bitmapToBase64(b1)
                uploadDrive(id_business_base64, "jszzy")
            }
            LICIENSE_FROUNT_F,LICIENSE_FROUNT_CHOICE_F->{
                //显示图片
                fl_back_id.setImageBitmap(b1)
                fl_back_id.setScaleType(ImageView.ScaleType.CENTER_CROP)
                fl_back_id.setVisibility(View.VISIBLE)
                id_business_f_base64 = BitmapUtils.bitmapToBase64(b1)
            }
        }
    }
    /**
     * Maps a request code to the front or back view. Any other code leaves imageView null, and the
     * !! then throws.
     */
    private fun getView(type:Int) :ImageView{
        var imageView:ImageView?=null
        when(type){
            LICIENSE_FROUNT,LICIENSE_FROUNT_CHOICE->{
                imageView = fl_front_id
            }
            LICIENSE_FROUNT_F,LICIENSE_FROUNT_CHOICE_F->{
                imageView = fl_back_id
            }
        }
        return imageView!!
    }

    //左边适配器
    inner class LeftAdapter(var context: Context, var data :List<CarTypeBean.ResponseBean>, var leftList :RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Gives the click listeners access to the enclosing activity.
         */
        val activity: AddDriverLicenseActivity get() = this@AddDriverLicenseActivity

        /**
         * Makes the default check apply only to the first binding of position 0, so later rebinds
         * of a recycled row are not checked again.
         */
        private var isFirst = true

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflates with a null parent, so the row's root layout parameters are not resolved
            // against the list.
            return MyHolder(LayoutInflater.from(context).inflate( R.layout.car_type_left_item,null))
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setText(data[position].type)

            if (position == 0 && isFirst ) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setChecked(true)
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(context,R.color.title))

            }
            /**
             * Each binding replaces the listener, so it always carries the holder and position
             * currently bound.
             */
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener (LeftItemClickListener(this,holder,position))

        }
        override fun getItemCount(): Int {
            return data.size
        }

    }

    //右边适配器
    inner class RightAdapter(var context: Context, var data :List<CarTypeBean.ResponseBean.DataBean>, var leftList :RecyclerView, var bottomView: BaseBottomView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activity: AddDriverLicenseActivity get() = this@AddDriverLicenseActivity

        private var isFirst = true

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.car_type_right_item,null))
        }

        //初始化左边对应类型
        fun updateData(position: Int) {
            this.data = carTypeData[position].data
            notifyDataSetChanged()
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setText(data[position].carTypeName)

            /**
             * As in the left list, only the first binding of position 0 is checked and recolored.
             */
            if (position == 0 && isFirst ) {

                isFirst = false

                //默认选中第一项并改变颜色

                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setChecked(true)
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(context,R.color.title))
            }


            /**
             * The listener gets this adapter, the holder and the bound position, so a click can
             * refer back to the activity and the chosen row.
             */
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener (RightItemClickListener(this,holder,position))
        }
        override fun getItemCount(): Int {
            return data.size
        }
    }
}
