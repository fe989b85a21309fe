/*
 * Shows the drivers of the stored carrier in an expandable list and lets the user attach one
 * qualification photo per driver, taken by camera or picked from the gallery, then uploads it.
 * getInfo posts the Des3Util-encrypted carrier number, decrypts the reply and feeds its driver
 * list to CarAdapter. Tapping a row's photo frame opens a bottom sheet; the choice launches the
 * camera or picker for a result and records the row in the companion position. onActivityResult
 * compresses the returned image, shows it in that row and passes its Base64 form to uploadPhoto,
 * which marks the row as awaiting review on success. The companion imageUri and position are
 * written by the adapter before launch and read by the activity when the result arrives, so that
 * order must hold.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CompleteDriverBean
import com.fenlelor.ntocc.utils.BitmapUtils
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.LargeUtils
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

import kotlinx.android.synthetic.main.activity_complete_driver.*
import kotlinx.android.synthetic.main.complete_driver_list_item.view.*

import org.json.JSONObject

class CompleteDriverActivity : BaseActivity() {

    /**
     * Driver records from the last successful getInfo; null until then, and the image handlers and
     * uploadPhoto index it with the companion position.
     */
    private var dataList: List<CompleteDriverBean.ResponseBean>? = null

    /**
     * Assigned only when getInfo gets code "0000", so reading it earlier throws.
     */
    lateinit var adapter: CarAdapter

    override fun initLayout(): Int {
        return R.layout.activity_complete_driver
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        top_title.text = "完善司机资质"
        top_back.setOnClickListener { this@CompleteDriverActivity.finish() }
        // Nested scrolling is turned off on the next line, so the RecyclerView does not dispatch
        // nested scroll events to a scrolling parent.
        rv_car_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_car_list.isNestedScrollingEnabled = false
        bt_submit.setOnClickListener {
        }


        // Handler() binds to the calling thread's looper, so the permission check runs 300 ms
        // after init returns; getInfo below starts the fetch at once without waiting for it.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        getInfo()
    }

    /**
     * Builds {"carrierNum": value} with Gson, encrypts it with Des3Util and posts it as
     * requestData; App.get falls back to "" when nothing is stored, so a carrier "C01" sends
     * {"carrierNum":"C01"} in encrypted form.
     */
    private fun getInfo() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        map["carrierNum"] = carrierNum
        val gson = Gson()
        val params = gson.toJson(map)
        LogUtils.d(params)
        val encode = Des3Util.encode(params)
        // Spaces are stripped from the encrypted text before it is sent as the form parameter.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgrabsheet/getDriverInfoByCarrierNoDrivingQc.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    // The dialog is dismissed first on every path; any exception in the chain
                    // below (missing responseData, failed decryption, invalid JSON, null response)
                    // ends in the catch with a generic failure toast.
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val json = response!!.body().toString()
                            val jsonObject = JSONObject(json)
                            // The outer JSON only carries responseData, which holds the encrypted
                            // payload that is decrypted and parsed a second time.
                            val s = jsonObject.getString("responseData")
                            val decode = Des3Util.decode(s)
                            LogUtils.d("解密数据-----" + decode)
                            LargeUtils.i("解密数据", decode)
                            val jsonObj = JSONObject(decode)
                            val code = jsonObj.getString("code")
                            // "0000" is the only code treated as success; any other code shows the
                            // server's msg field.
                            if (code == "0000") {

                                // Gson maps the whole decrypted object onto CompleteDriverBean,
                                // and its response list becomes dataList.
                                val driverBean = gson.fromJson(decode, CompleteDriverBean::class.java)
                                dataList = driverBean.response

                                if (decode.isEmpty()) {
                                    ToastUtil.ToastCenter(context, "没有查询到数据")
                                    return
                                }
                                //设置适配器
                                adapter = CarAdapter(context, dataList!!)
                                rv_car_list.adapter = adapter
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    // Transport or HTTP errors end here and never reach the parsing in onSuccess.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * When either camera or storage is missing, only CAMERA is requested here under code 0;
     * storage is asked for afterwards under code 1 from onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
    }

    /**
     * Code 0 answers the camera request and code 1 the storage request; each request asks for one
     * permission, so only grantResults[0] is read.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            0 -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
            } else {
                // Storage is requested only after the camera is granted, chaining the two dialogs
                // one after the other.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
            }
        }
    }

    /**
     * Kept in the companion so the nested CarAdapter, which holds no activity reference of this
     * type, can set the launch state the activity reads back.
     */
    companion object {
        /**
         * Request code for the camera capture; IDCARD_FROUNT_CHOICE is the code for the gallery
         * pick.
         */
        var IDCARD_FROUNT = 1
        var IDCARD_FROUNT_CHOICE = 2
        /**
         * File URI of the camera output, set by takePhoto and read back when the capture result
         * arrives.
         */
        private var imageUri: Uri? = null
        /**
         * Adapter position of the row whose photo is being replaced, written when a bottom sheet
         * item is clicked.
         */
        var position: Int = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the row unchanged.
        if (resultCode != RESULT_OK)
            return
        // Gallery results go through the URI resolution path; camera results read the file that
        // takePhoto set as output.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        when (requestCode) {
            IDCARD_FROUNT -> try {
                //拍照
                var bitmap: Bitmap? = null
                if (imageUri != null)
                    bitmap = BitmapUtils.compressBitmap(File(URI(imageUri!!.toString())).path, 1280, 720)
                // getChildAt takes an index among the currently attached child views; when no
                // child exists at that index the result is dropped without a message.
                if (bitmap != null && dataList != null && rv_car_list.getChildAt(position) != null) {
                    val itemView: View = rv_car_list.getChildAt(position)
                    val iv_front_id = itemView.findViewById<ImageView>(R.id.iv_front_id)
                    //设置图片
                    iv_front_id.setImageBitmap(bitmap)
                    //转base64
                    val id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    //上传图片到服务器
                    uploadPhoto(id_front_base64, position)
                    val driverName = dataList!![position].driverName
                    println(driverName)
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Turns the picker's URI into a file path and then handles it like a camera result; if no
     * branch finds a path, nothing happens and no message is shown.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardBack: Int) {
        var imagePath: String? = null
        if (data == null) {
            ToastUtil.ToastCenter(context, "照片选择错误")
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id such as "image:42" splits on ":" into "image" and "42", so
                // the query selects _ID=42 in the external images table.
                val id = docId.split(":".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        // A null path, from an unknown authority or a query with no rows, ends silently here.
        if (imagePath != null) {
            //压缩图片
            var bitmap: Bitmap?
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            // compressBitmap may return null as well as throw; both cases ask the user to choose
            // again.
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            val itemView: View = rv_car_list.getChildAt(position)
            val iv_front_id = itemView.findViewById<ImageView>(R.id.iv_front_id)
            //设置图片
            iv_front_id.setImageBitmap(bitmap)
            //转base64
            val idBackBase64 = BitmapUtils.bitmapToBase64(bitmap)
            //上传图片到服务器
            uploadPhoto(idBackBase64, position)
        }
    }

    /**
     * Sends carrierNum, the Base64 image as qualificationStr and the driverNum of row
     * itemPosition, encrypted the same way as getInfo; bitmapToBase64 must not be null or the
     * assertion throws.
     */
    private fun uploadPhoto(bitmapToBase64: String?, itemPosition: Int) {
        mTipDialog.show()
        val map = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        map["carrierNum"] = carrierNum
        map["qualificationStr"] = bitmapToBase64!!
        map["driverNum"] = dataList!![itemPosition].driverNum
        val gson = Gson()
        val params = gson.toJson(map)
        LogUtils.d(params)
        val encode = Des3Util.encode(params)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/qualification.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val json = response!!.body().toString()
                            val jsonObject = JSONObject(json)
                            val s = jsonObject.getString("responseData")
                            val decode = Des3Util.decode(s)
                            LogUtils.d("解密数据-----" + decode)
                            val jsonObj = JSONObject(decode)
                            val code = jsonObj.getString("code")
                            // On success the row's views are changed directly to the
                            // awaiting-review text with the image shown; dataList keeps its old
                            // showStatus, so a later rebind shows the stored value.
                            if (code == "0000") {
                                val itemView: View = rv_car_list.getChildAt(itemPosition)
                                val iv_front_id = itemView.findViewById<ImageView>(R.id.iv_front_id)
                                val tv_status = itemView.findViewById<TextView>(R.id.tv_status)
                                tv_status.text = "待审核"
                                iv_front_id.visibility = View.VISIBLE
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Queries the content resolver and returns the DATA column of the first row, or null when
     * there is no cursor or no row; the cursor is closed whenever one was returned.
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
     * A nested, not inner, class, so it reaches the activity only through the companion fields and
     * the Activity passed in, which also launches the camera and picker intents.
     */
    class CarAdapter(var context: Activity, var response1: List<CompleteDriverBean.ResponseBean>) : RecyclerView.Adapter<CarAdapter.MyHolder>() {


        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = ArrayMap()

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.tv_name.text = response1[position].driverName
            // A missing licence object throws here; the exception is swallowed, leaving the
            // field's previous text in a recycled view.
            try {
                holder.itemView.tv_licence.text = response1[position].drivingLicenceInfo.licenceType
            } catch (e: Exception) {

            }

            val status = response1[position].showStatus

            holder.itemView.tv_status.text = status
            // Rows awaiting review load the stored licence image with temp_img as placeholder and
            // error image, no disk cache and memory cache kept; other rows hide the image but keep
            // its space.
            if (status == "待审核") {
                holder.itemView.iv_front_id.visibility = View.VISIBLE
                val requestOptions = RequestOptions().placeholder(R.drawable.temp_img)
                requestOptions.error(R.drawable.temp_img)
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                requestOptions.skipMemoryCache(false)
                Glide.with(context)
                        .load(response1[position].drivingLicenceImg)
                        .apply(requestOptions)
                        .apply(requestOptions)
                        .apply(requestOptions)
                        .into(holder.itemView.iv_front_id)
            } else {
                holder.itemView.iv_front_id.visibility = View.INVISIBLE
            }

            // Tapping the row toggles the ll_image section and swaps the arrow and background to
            // match its state.
            holder.itemView.setOnClickListener {
                if (holder.itemView.ll_image.visibility == View.VISIBLE) {
                    holder.itemView.ll_image.visibility = View.GONE
                    holder.itemView.iv_arrow.setImageResource(R.drawable.arrow_up_blue)
                    holder.itemView.ll_item.setBackgroundResource(R.drawable.bg_white)
                } else {
                    holder.itemView.ll_image.visibility = View.VISIBLE
                    holder.itemView.ll_item.setBackgroundResource(R.drawable.bg_white_top)
                    holder.itemView.iv_arrow.setImageResource(R.drawable.arrow_bottom_blue)
                }
            }

            //拍照
            holder.itemView.fl_front_id.setOnClickListener {
                // status is captured at bind time, so rows awaiting review refuse new uploads.
                if (status == "待审核"){
                    ToastUtil.ToastCenter(context, "待审核中无法上传照片")
                    return@setOnClickListener
                }

                val menu: QMUIBottomSheet.BottomListSheetBuilder =
                        QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("拍照")
                        .addItem("从图库选取")
                        .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                            // Item 0 is the camera and any other item is the gallery; position is
                            // stored right after the launch call, before any result can be
                            // delivered.
                            override fun onClick(dialog: QMUIBottomSheet, itemView: View?, posi: Int, tag: String?) {
                                dialog.dismiss()
                                if (posi == 0) {
                                    takePhoto(CompleteDriverActivity.IDCARD_FROUNT, position)
                                } else {
                                    choicePhoto(CompleteDriverActivity.IDCARD_FROUNT_CHOICE, position)
                                }
                                CompleteDriverActivity.position = position
                            }
                        })
                val build = menu.build()
                build.show()
            }
        }

        override fun getItemCount(): Int {
            return response1.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.complete_driver_list_item, parent, false)
            return MyHolder(view)
        }

        /**
         * Holds no fields of its own; views are reached through the synthetic properties on
         * itemView.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)




        /**
         * Recreates tempImage.jpg in the external storage root, stores its file URI in the
         * companion and passes it as EXTRA_OUTPUT so the camera writes the photo there.
         */
        internal fun takePhoto(idcardFrunt: Int, position: Int) {
            val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
            //判断图片是否存在
            try {
                if (imageFile.exists()) {
                    imageFile.delete()
                }
                imageFile.createNewFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            //启动打开相机
            imageUri = Uri.fromFile(imageFile)
            val intent = Intent("android.media.action.IMAGE_CAPTURE")//android.media.action.IMAGE_CAPTURE
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CompleteDriverActivity.imageUri)
            val options = Bundle()
            /**
             * The Bundle is passed as activity options, not intent extras, and the row is tracked
             * through the companion position instead.
             */
            options.putString("position", position.toString())
            context.startActivityForResult(intent, idcardFrunt, options)
        }

        /**
         * Opens a GET_CONTENT picker for images; the chosen image arrives as the result intent's
         * data URI and is resolved in handleImageOnKitkat.
         */
        internal fun choicePhoto(idcardBack: Int, position: Int) {
            val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
            if (imageFile.exists()) {
                imageFile.delete()
            }
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {

            }

            // This local imageUri shadows the companion field, which stays unchanged for gallery
            // picks.
            val imageUri = Uri.fromFile(imageFile)
            //从图库中选择图片的图片Uri
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.type = "image/*"
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            val options = Bundle()
            options.putString("position", position.toString())
            context.startActivityForResult(intent, idcardBack, options)
        }

    }
}
