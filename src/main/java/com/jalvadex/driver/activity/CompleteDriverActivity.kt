/*
 * Lists the drivers of the stored carrier and lets the user attach a licence photo to each one.
 * getInfo posts an encrypted request, decrypts the reply and builds a CarAdapter from the driver
 * list. Tapping a row's photo frame opens a bottom sheet, and the adapter starts the camera or a
 * gallery pick. It also writes the row index into the companion's position. onActivityResult then
 * compresses the chosen image, shows it in that row and hands it to uploadPhoto, which on success
 * marks the row as pending review. Every request and reply is a Des3Util-encoded JSON string
 * carried in a requestData or responseData field.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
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

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CompleteDriverBean
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.LargeUtils
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_complete_driver.*
import kotlinx.android.synthetic.main.complete_driver_list_item.view.*

import org.json.JSONObject

class CompleteDriverActivity : BaseActivity() {

    /**
     * Assigned only in getInfo's success branch, once the decoded reply has code "0000".
     */
    lateinit var adapter: CarAdapter

    /**
     * Shared between the activity and CarAdapter. CarAdapter is a nested, not inner, class, so it
     * can reach the activity only through these fields and its context. The two request codes, 1
     * for camera and 2 for gallery, decide which branch onActivityResult takes.
     */
    companion object {
        /**
         * Set by takePhoto just before the camera starts. If it was never set, reading it in
         * onActivityResult throws UninitializedPropertyAccessException, which is caught there.
         */
        private lateinit var imageUri: Uri
        /**
         * Index of the row whose photo frame was last tapped. Both result paths use it to find the
         * row view and the driver to upload for.
         */
        private var position: Int = 0
        private var IDCARD_FROUNT = 1
        private var IDCARD_FROUNT_CHOICE = 2
    }


    /**
     * Null until getInfo succeeds. uploadPhoto and onActivityResult index it with !!, so they rely
     * on the list having loaded.
     */
    private var dataList: List<CompleteDriverBean.ResponseBean>? = null

    override fun initLayout(): Int {
        return R.layout.activity_complete_driver
    }

    /**
     * Wires the title bar and a vertical list. Then it schedules the permission prompt 300 ms
     * later on the main thread and starts loading the driver list at once.
     */
    override fun init() {
        top_title.text = "完善司机资质"
        top_back.setOnClickListener { finish() }
        rv_car_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_car_list.isNestedScrollingEnabled = false
        bt_submit.setOnClickListener {
        }
        //加载的时候弹出权限提示
        Handler().postDelayed({ checkPermission() }, 300)
        getInfo()
    }

    /**
     * Sends only the stored carrierNum, with an empty-string default. The tip dialog shows until
     * either callback dismisses it.
     */
    private fun getInfo() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        var jsonStr = Gson().toJson(params)
        LogUtils.d(jsonStr)
        jsonStr = Des3Util.encode(jsonStr)
        // Every space is removed from the encoded string before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverInfoByCarrierNoDrivingQc.action")
                .params("requestData", jsonStr.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Dismissal is wrapped on its own, so an exception there does not stop the
                        // reply from being parsed.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var strings: String = response!!.body().toString()
                            // The outer reply is JSON whose responseData field holds the encrypted
                            // payload. Once decoded, that payload is JSON again, with code, msg
                            // and the response list.
                            strings = JSONObject(strings).getString("responseData")
                            strings = Des3Util.decode(strings)
                            LogUtils.d("解密数据-----$strings")
                            LargeUtils.i("解密数据", strings)
                            // Only code "0000" counts as success; any other code shows the
                            // server's msg. Any exception along the way, such as a null body, bad
                            // JSON or a decode failure, ends in the "请求失败" toast.
                            if (JSONObject(strings).getString("code") == "0000") {
                                val bean = Gson().fromJson(strings, CompleteDriverBean::class.java)
                                dataList = bean.response
                                if (strings.isEmpty()) {
                                    ToastUtil.ToastCenter(context, "没有查询到数据")
                                    return
                                }
                                // The !! throws if the reply had no response list, and the catch
                                // below turns that into the failure toast.
                                adapter = CarAdapter(context, dataList!!)
                                rv_car_list.adapter = adapter
                            } else ToastUtil.ToastCenter(context, JSONObject(strings).getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Any transport failure is reported as a timeout, whatever its cause.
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

    /**
     * 检查拍照权限
     */
    private fun checkPermission() {
        // Fires when either permission is missing, but only the camera is requested here, with
        // code 0. Storage is asked for afterwards in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Chains the requests. If the camera result (code 0) is denied, a toast appears. If it is
     * granted and storage is still missing, storage is requested with code 1, and a denial of that
     * shows its own toast. An empty result array, as from a cancelled dialog, is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!")
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or capture returns here, so neither the image nor the upload is
        // touched.
        if (resultCode != RESULT_OK)
            return
        var mBitmap: Bitmap? = null
        // Gallery results are handed off with the picked Uri; camera results are read from the
        // file that takePhoto prepared.
        if (requestCode == IDCARD_FROUNT_CHOICE)
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        if (requestCode == IDCARD_FROUNT) {
            try {
                if (imageUri != null) {
                    val absThumbnailPath = File(URI(imageUri.toString())).path
                    mBitmap = BitmapUtils.compressBitmap(absThumbnailPath, 1280, 720)
                    // A null bitmap, meaning the capture could not be decoded, ends the handling
                    // with no upload.
                    if (mBitmap == null)
                        return
                    // getChildAt looks up attached child views by index. If no child exists at
                    // that index, this returns before anything is shown or uploaded.
                    val view = rv_car_list.getChildAt(position) ?: return
                    val iv = view.findViewById<ImageView>(R.id.iv_front_id)
                    iv.setImageBitmap(mBitmap)
                    val id_front_base64 = BitmapUtils.bitmapToBase64(mBitmap)
                    // Uploads the Base64 image for the driver at the same index in dataList.
                    uploadPhoto(id_front_base64, position)
                    val driverName = dataList!![position].driverName
                    println(driverName)
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: UninitializedPropertyAccessException) {
                e.printStackTrace()
            }

        }
    }

    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data != null) {
            val uri = data.data
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri!!.authority) {
                    // A media document id has the form type:number. For example, "image:42" splits
                    // into ["image","42"], which gives the selection "_id=42" on the external
                    // images table.
                    val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // A numeric downloads id is appended to the public downloads Uri and queried.
                    val downloadId = docId.toLongOrNull()
                    if (downloadId != null) {
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                downloadId)
                        imagePath = getImagePath(contentUri, null)
                    } else if (docId.startsWith("raw:")) {
                        // Ids of the form "raw:/path" already hold the path, and substring(4)
                        // drops the four-character "raw:" prefix.
                        imagePath = docId.substring(4)
                    }
                }
            } else if (uri!!.scheme != null) {
                // A content Uri that is not a document is queried directly for its DATA column.
                if ("content".equals(uri.scheme!!, ignoreCase = true)) {
                    imagePath = getImagePath(uri, null)
                }
            }
        } else {
            ToastUtil.ToastCenter(context, "照片选择错误")
            return
        }
        if (imagePath != null) {
            var bitd: Bitmap? = null
            try {
                // Exceptions from decoding, for example an unreadable file, are turned into a
                // toast rather than a crash.
                bitd = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            if (bitd == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }
            val view = rv_car_list.getChildAt(position)
            val iv = view.findViewById<ImageView>(R.id.iv_front_id)
            iv.setImageBitmap(bitd)
            val bitmapToBase64 = BitmapUtils.bitmapToBase64(bitd)
            uploadPhoto(bitmapToBase64, position)
        }
    }

    /**
     * Sends carrierNum, the Base64 image as qualificationStr and the driverNum of the row at
     * itemPosition. The !! on the image string throws if encoding gave null.
     */
    private fun uploadPhoto(bitmapToBase64: String?, itemPosition: Int) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["qualificationStr"] = bitmapToBase64!!
        params["driverNum"] = dataList!![itemPosition].driverNum
        var jsonStr = Gson().toJson(params)
        LogUtils.d(jsonStr)
        jsonStr = Des3Util.encode(jsonStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/qualification.action")
                .params("requestData", jsonStr.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var strings: String = response!!.body().toString()
                            strings = JSONObject(strings).getString("responseData")
                            strings = Des3Util.decode(strings)
                            LogUtils.d("解密数据-----$strings")
                            // On success only the row's views change: the status text becomes
                            // "待审核" and the image is made visible. dataList keeps the old
                            // showStatus, so a later rebind of that row shows the server's earlier
                            // values.
                            if (JSONObject(strings).getString("code") == "0000") {
                                val view = rv_car_list.getChildAt(itemPosition)
                                val iv = view.findViewById<ImageView>(R.id.iv_front_id)
                                view.findViewById<TextView>(R.id.tv_status).text = "待审核"
                                iv.visibility = View.VISIBLE
                            } else ToastUtil.ToastCenter(context, JSONObject(strings).getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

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

    /**
     * Reads the DATA column from the first row that matches. It returns null when the cursor is
     * null, the result is empty or the column is absent, and it closes any cursor it received.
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
     * One row per driver. The Activity is kept so that the camera and gallery can be started for a
     * result that comes back to CompleteDriverActivity.
     */
    class CarAdapter(var context: Activity, var response1:
    List<CompleteDriverBean.ResponseBean>) : RecyclerView.Adapter<CarAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.tv_name.text = response1[position].driverName
            // Any exception while reading the licence type, such as missing licence info, is
            // swallowed, and the view keeps whatever text it already had.
            try {
                holder.itemView.tv_licence.text = response1[position].drivingLicenceInfo.licenceType
            } catch (e: Exception) {
            }
            val statusBack = response1[position].showStatus
            holder.itemView.tv_status.text = statusBack
            // A pending-review row loads the stored licence image with Glide. It uses temp_img as
            // both placeholder and error image and skips the disk cache. Other statuses hide the
            // image but keep its space, because INVISIBLE still takes part in layout.
            if(statusBack=="待审核"){
                holder.itemView.iv_front_id.visibility = View.VISIBLE
                Glide.with(context).load( response1[position].drivingLicenceImg  )
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().error(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(false))
                        .into( holder.itemView.iv_front_id)
            }else {
                holder.itemView.iv_front_id.visibility = View.INVISIBLE
            }
        // A tap on the whole row toggles the photo area between VISIBLE and GONE, swapping the
        // arrow and the background to match.
        holder.itemView.setOnClickListener {
                // 展开或收起证件照区域
                if (holder.itemView.ll_image .visibility == View.VISIBLE){
                    holder.itemView.ll_image .visibility = View.GONE
                    holder.itemView.iv_arrow.setImageResource(R.drawable.arrow_up_blue)
                    holder.itemView.ll_item.setBackgroundResource(R.drawable.bg_white)
                }else{
                    holder.itemView.ll_image .visibility = View.VISIBLE
                    holder.itemView.ll_item.setBackgroundResource(R.drawable.bg_white_top)
                    holder.itemView.iv_arrow.setImageResource(R.drawable.arrow_bottom_blue)
                }
            }
            holder.itemView.fl_front_id.setOnClickListener {
                // Rows pending review cannot take a new photo, so the picker never opens for them.
                if (statusBack == "待审核"){
                    ToastUtil.ToastCenter(context, "待审核中无法上传照片")
                    return@setOnClickListener
                }
                QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("拍照")
                        .addItem("从图库选取")
                        .setOnSheetItemClickListener { dialog, itemView, posi, tag ->
                            dialog.dismiss()
                            // Sheet item 0 is the camera; any other item opens the gallery.
                            if (posi == 0)
                                takePhoto(IDCARD_FROUNT, position)
                            else
                                choicePhoto(IDCARD_FROUNT_CHOICE, position)
                            // Runs right after the launch call. Results arrive later on the main
                            // thread, so the index is in place by the time onActivityResult reads
                            // it.
                            CompleteDriverActivity.position = position
                        }
                        .build()
                        .show()
            }
        }

        override fun getItemCount(): Int {
            return response1.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context)
                    .inflate(R.layout.complete_driver_list_item, parent, false))
        }

        /**
         * Only holds the row view. Its child views are reached through the synthetic view
         * properties.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


        /**
         * Recreates an empty tempImage.jpg in the external storage root and gives its file Uri to
         * the camera as EXTRA_OUTPUT. The Bundle goes in as the start-options argument, not as
         * intent extras, so the row index reaches the result only through the companion position.
         */
        fun takePhoto(requestCode: Int, position: Int) {
            //创建File对象，用于存储拍照后的图片
            val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
            try {
                // Any old capture is deleted first so the file starts empty. An IOException from
                // creating it is only logged, and the camera is started regardless.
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
            val bundle = Bundle()
            bundle.putString("position", position.toString())
            context.startActivityForResult(intent, requestCode, bundle)
        }

        fun choicePhoto(requestCode: Int, position: Int) {
            var uri: Uri? = null
            val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
            if (outputImage.exists()) {
                outputImage.delete()
            }
            try {
                outputImage.createNewFile()
            } catch (e: IOException) {
            }

            uri = Uri.fromFile(outputImage)
            val intent2 = Intent(Intent.ACTION_GET_CONTENT)
            intent2.type = "image/*"
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            val bundle = Bundle()
            bundle.putString("position", position.toString())
            context.startActivityForResult(intent2, requestCode, bundle)
        }
    }
}
