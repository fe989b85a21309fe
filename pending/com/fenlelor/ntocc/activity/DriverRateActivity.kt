/*
 * Runs the screen where a user rates a waybill: it shows the route and amount passed in the
 * launching intent, collects an overall star rating, one rating per category loaded from the
 * server, a required remark and an optional photo. On start it delays a permission check, wires
 * the listeners, then loads the categories, which inflate one row each into ll_item in typeList
 * order. Photos come back through onActivityResult, are scaled, shown in iv_front_id and kept as
 * Base64 for submission. Both requests serialise a map to JSON, pass it through Des3Util.encode
 * with spaces removed, then decode the reply's responseData field, where code "0000" means
 * success.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.RateDataBean
import com.fenlelor.ntocc.bean.RateTypeBean
import com.fenlelor.ntocc.fragment.driver.DriverDetailFragment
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

import org.json.JSONObject

class DriverRateActivity : BaseActivity() {
    /**
     * Set by takePhoto and choicePhoto before launching the picker; because it is lateinit,
     * onActivityResult re-creates it from the fixed camera file when it was never assigned in this
     * instance.
     */
    private lateinit var imageUri: Uri
    /**
     * Null until getRateType succeeds; submit indexes it with !!, so the outer catch there turns a
     * missing list into the "提交失败" toast.
     */
    var typeList: ArrayList<RateTypeBean.ResponseBean>? = null
    /**
     * Request codes for the camera and the gallery; they must differ so onActivityResult can tell
     * the two results apart.
     */
    internal val IDCARD_FROUNT = 1
    internal val IDCARD_FROUNT_CHOICE = 2
    /**
     * Holds the Base64 of the last photo that decoded successfully and is sent as imgStr whether
     * or not a photo was chosen.
     */
    var id_front_base64 = ""
    override fun initLayout(): Int {
        return R.layout.activity_rate
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun init() {
        val topTitle = findViewById<TextView>(R.id.top_title)
        topTitle.text = "评价"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        // Runs the permission check 300 ms after init instead of inline.
        Handler().postDelayed(Runnable { checkPermission() }, 300)

        val start = findViewById<TextView>(R.id.tv_start)
        start.text = intent.getStringExtra("start")

        val end = findViewById<TextView>(R.id.tv_end)
        end.text = intent.getStringExtra("end")

        val money = findViewById<TextView>(R.id.tv_money)
        money.text = intent.getStringExtra("money")

        // The bottom sheet maps item position 0 to the camera and 1 to the gallery, each with its
        // own request code.
        findViewById<FrameLayout>(R.id.fl_front_id).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@DriverRateActivity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        0 -> takePhoto(IDCARD_FROUNT)
                        1 -> choicePhoto(IDCARD_FROUNT_CHOICE)
                    }
                })
                .build()
                .show()

        }

        val ratingBar = findViewById<AppCompatRatingBar>(R.id.rt_all)
        // Each half step shares the label of the whole step above it, so 2.5 and 3.0 both show
        // "一般"; any value not listed, 4.5 and 5.0 among them, takes the else label.
        ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            when (rating) {
                0.5f -> findViewById<TextView>(R.id.tv_des).text = "非常差"
                1.0f -> findViewById<TextView>(R.id.tv_des).text = "非常差"
                1.5f -> findViewById<TextView>(R.id.tv_des).text = "差"
                2.0f -> findViewById<TextView>(R.id.tv_des).text = "差"
                2.5f -> findViewById<TextView>(R.id.tv_des).text = "一般"
                3.0f -> findViewById<TextView>(R.id.tv_des).text = "一般"
                3.5f -> findViewById<TextView>(R.id.tv_des).text = "好"
                4.0f -> findViewById<TextView>(R.id.tv_des).text = "好"
                else -> findViewById<TextView>(R.id.tv_des).text = "非常好"
            }
        }

        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            try {
                // An empty remark stops submission before anything is built or sent.
                if (findViewById<EditText>(R.id.et_rate).text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(this@DriverRateActivity.context, "评语不能为空")
                    return@setOnClickListener
                }

                var hashMap = HashMap<String, String>()

                // The waybill number must come from the launching intent; without it nothing is
                // sent.
                val waybillNum = intent.getStringExtra("waybillNum")
                if (waybillNum == null) {
                    ToastUtil.ToastCenter(this@DriverRateActivity.context, "运单号为空")
                    return@setOnClickListener
                }

                hashMap.put("waybillNum", waybillNum)
                hashMap.put("describe", findViewById<EditText>(R.id.et_rate).text.toString())
                hashMap.put("imgStr", id_front_base64)

                var hashMapOne = ArrayMap<String, String>()

                var list = ArrayList<RateDataBean>()

                // The overall rating always goes first in the list, under the fixed key "all".
                var all = RateDataBean()
                all.key = "all"
                all.value = findViewById<AppCompatRatingBar>(R.id.rt_all).rating.toString()

                list.add(all)

                // Child index i of ll_item matches typeList[i] because getRateType adds one row
                // per entry in the same order; with three categories the list ends with four
                // entries, "all" plus three.
                for (index in 0 until typeList!!.size) {
                    var data = RateDataBean()

                    var itemView = findViewById<LinearLayout>(R.id.ll_item).getChildAt(index)

                    data.key = typeList!![index].key
                    var ratingBar = itemView.findViewById<AppCompatRatingBar>(R.id.rt_one)

                    data.value = ratingBar.rating.toString()

                    list.add(data)
                }

                // The rating list becomes one JSON string with double quotes swapped for single
                // quotes, and is then stored as a plain string value inside the outer map.
                var type = Gson().toJson(list).replace("\"", "\'")

                hashMap.put("types", type)

                val params = Gson().toJson(hashMap)
                LogUtils.d(params)
                //-----------------------加密
                mTipDialog.show()
                // Only space characters are stripped from the encoded text before it is posted as
                // requestData.
                val encryption = Des3Util.encode(params)
                OkGo.post<String>("https://203.0.113.10:9125/freight_app/assistappraiseinfo/submitDriverAppraise.action")
                    .params("requestData", encryption.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog.dismiss()
                            try {
                                val json = response!!.body().toString()
                                //# 1.将String解析成JSONObject
                                val j = JSONObject(json)
                                //2.调用getString方法来获得response的值
                                var s = j.getString("responseData")
                                var d = Des3Util.decode(s)
                                LogUtils.d("解密数据-----" + d)

                                // On success it raises DriverDetailFragment.loadPj and closes the
                                // screen; the server's msg is toasted in both the success and
                                // failure cases.
                                if (JSONObject(d).getString("code") == "0000") {
                                    DriverDetailFragment.loadPj = true
                                    this@DriverRateActivity.finish()
                                }
                                ToastUtil.ToastCenter(
                                    this@DriverRateActivity.context,
                                    JSONObject(d).getString("msg")
                                )
                            } catch (e: Exception) {
                                // Parse or decode failures in the reply are only printed; the
                                // dialog has already been dismissed above.
                                e.printStackTrace()
                            }
                        }

                        override fun onError(response: Response<String>?) {
                            mTipDialog.dismiss()
                            ToastUtil.ToastCenter(this@DriverRateActivity.context, "服务器错误")
                        }

                    })
            } catch (e: Exception) {
                // Any exception while building the request, including a null typeList, ends here
                // with a failure toast.
                e.printStackTrace()
                ToastUtil.ToastCenter(this@DriverRateActivity.context, "提交失败")
            }
        }

        // Categories are loaded only after every listener is in place.
        getRateType()
    }

    /**
     * Fetches the rating categories by posting an encrypted empty JSON object, then builds one
     * rating row per returned entry.
     */
    private fun getRateType() {
        mTipDialog.show()
        val hashMap = HashMap<String, String>()

        val params = Gson().toJson(hashMap)
        LogUtils.d(params)
        //-----------------------加密
        val encryption = Des3Util.encode(params)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/getAppraiseByCarrier.action")
            .params("requestData", encryption.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val json = response!!.body().toString()
                        //# 1.将String解析成JSONObject
                        val j = JSONObject(json)
                        //2.调用getString方法来获得response的值
                        var s = j.getString("responseData")
                        var d = Des3Util.decode(s)
                        LogUtils.d("解密数据-----" + d)

                        if (JSONObject(d).getString("code") == "0000") {
                            typeList =
                                Gson().fromJson(d, RateTypeBean::class.java).response
                            // The first returned entry is dropped, so it gets neither a row nor a
                            // submitted key; an empty response list throws here and reaches the
                            // catch below.
                            typeList!!.removeAt(0)
                            for (ite in typeList!!) {
                                // Inflating with the container as parent but attachToRoot false
                                // gives the row the container's layout params; addView then
                                // attaches it.
                                var view = layoutInflater.inflate(R.layout.rate_item_layout,
                                    findViewById<LinearLayout>(R.id.ll_item),
                                    false)
                                // Sets the category name on the row's own tv_des, found inside the
                                // inflated view.
                                view.findViewById<TextView>(R.id.tv_des).text = ite.value
                                findViewById<LinearLayout>(R.id.ll_item).addView(view)
                            }
                        } else {
                            ToastUtil.ToastCenter(
                                this@DriverRateActivity.context,
                                JSONObject(d).getString("msg")
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(this@DriverRateActivity.context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(this@DriverRateActivity.context, "服务器错误")
                }

            })
    }

    /**
     * Requests only the camera permission, even when storage alone is missing; storage is
     * requested afterwards from onRequestPermissionsResult once the camera is granted.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.CAMERA),
                0
            )
        }
    }


    /**
     * Request code 0 is the camera request and 1 is storage; denying either closes the screen, so
     * the photo flow always has both permissions afterwards.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(context, "请先授予相机权限")
                    this.finish()
                } else {
                    // Asks for storage only when it is still missing, which chains the two
                    // requests in a fixed order.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            context,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }
                }
            }
            1 -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.ToastShort(context, "请先授予SD卡权限!")
                    this.finish()
                }
            }
        }
    }

    /**
     * Empties or creates tempImage.jpg on external storage and passes its file Uri as
     * EXTRA_OUTPUT, so the full-size photo is written to that file and not returned in the result
     * intent.
     */
    internal fun takePhoto(idcardFrunt: Int) {
        //创建File对象，用于存储摄像头拍到的图片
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

        //启动相机程序
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The request code passed in comes back to onActivityResult, which routes on it.
        startActivityForResult(intent, idcardFrunt)


    }

    /**
     * Opens a GET_CONTENT picker limited to images; the chosen image arrives as the result
     * intent's data Uri, which handleImageOnKitkat resolves to a path.
     */
    internal fun choicePhoto(idcardBack: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, idcardBack)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed pickers are ignored, so the previous photo and its Base64 remain.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) { /*将拍摄的照片显示出来*/
            var bitmap: Bitmap? = null
            try {
                // Falls back to the same tempImage.jpg path that takePhoto writes to.
                if (!this::imageUri.isInitialized) imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
                if (imageUri != null) {
                    // Converting the file Uri to java.net.URI lets File recover the path; the
                    // bitmap is then compressed with 720 and 1280 as the size arguments.
                    val mImageUri = URI(imageUri.toString())
                    val mFile = File(mImageUri)
                    bitmap = BitmapUtils.compressBitmap(mFile.path, 720, 1280)
                }
                // A null bitmap leaves the preview and the stored Base64 unchanged.
                if (bitmap == null) return
                findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
                findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Turns the picker's Uri into a file path. For media documents it queries the external image
     * table by row id; for download documents with a numeric id it queries the public downloads
     * Uri; other content Uris are queried directly. Any other Uri leaves the path null, which
     * displayImage ignores.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        if (data == null) return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents".equals(uri!!.authority)) {
                // A document id such as "image:42" splits on the colon, and the second part, "42",
                // becomes the _ID selection.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                        docId
                    )
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice)//根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows; the cursor is closed in both cases.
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
     * A null path does nothing and shows no message; a compression exception or a null bitmap
     * shows a retry toast and leaves the earlier photo in place. Otherwise the preview and Base64
     * are replaced just as in the camera branch.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        var bitmap: Bitmap? = null
        if (imagePath != null) {
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 720, 1280)
            } catch (e: Exception) {
                ToastUtil.ToastShort(this@DriverRateActivity.context, "照片错误，请重新选择！")
                return
            }

            if (bitmap == null) {
                ToastUtil.ToastShort(this@DriverRateActivity.context, "照片错误，请重新选择！")
                return
            }

            findViewById<ImageView>(R.id.iv_front_id).setImageBitmap(bitmap)
            findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
            id_front_base64 = BitmapUtils.bitmapToBase64(bitmap!!)
        }
    }
}
