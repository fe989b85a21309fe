/*
 * Shows the detail screen of one order: the "liststatus" extra picks the status text, and the bill
 * data is fetched over HTTP by getInfo. init registers a receiver for the "ALL_DATA" and "sign"
 * broadcasts, so each such broadcast runs getInfo again while the screen lives; onDestroy
 * unregisters it. A photo path shares imageUri between launching an intent and handling its
 * result. takePhoto or choicePhoto starts the picker, then onActivityResult, handleImageOnKitkat
 * and displayImage turn the image into a downsampled bitmap kept as Base64 in id_front_base64.
 * Three nested adapters bind rows for recycler views.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_cancel_order_detail.*
import kotlinx.android.synthetic.main.gl_item.view.*
import kotlinx.android.synthetic.main.history_item.view.*

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

class CancelOrderDetailActivity : BaseActivity() {

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance; onDestroy sets
         * it back to false after super.onDestroy.
         */
        var isBack = false
    }

    /**
     * Must be assigned in init before onDestroy runs, because onDestroy unregisters it
     * unconditionally.
     */
    lateinit var myReceiver: MyReceiver

    /**
     * takePhoto or choicePhoto sets this just before launching an intent. onActivityResult reads
     * it back for camera results, guarded by isInitialized in case a result arrives before it was
     * ever set.
     */
    private lateinit var imageUri: Uri//(拍照+选择).

    /**
     * Stays empty until a photo result decodes; each later successful decode overwrites it.
     */
    private var id_front_base64 = ""

    /**
     * Request code for camera capture; onActivityResult and displayImage branch on it.
     */
    private val IDCARD_FROUNT = 1

    /**
     * Request code for choosing an existing image; its result is routed to handleImageOnKitkat.
     */
    private val IDCARD_FROUNT_CHOICE = 2

    var complainType = ""


    override fun initLayout(): Int {
        return R.layout.activity_cancel_order_detail
    }

    /**
     * init copies it from the "liststatus" intent extra; only "cancel" selects the cancelled
     * layout.
     */
    var liststatus = ""


    override fun init() {
        //注册广播
        myReceiver = MyReceiver()
        // The receiver is registered before the first fetch, so a broadcast arriving during that
        // request triggers a second getInfo.
        val intentFilter = IntentFilter().apply {
            addAction("ALL_DATA")
            addAction("sign")
        }
        registerReceiver(myReceiver, intentFilter)
        top_title.text = "订单详情"
        top_back.setOnClickListener {
            if (liststatus == "undLone") {
                finish()
            } else {
                finish()
            }
        }
        // The extra must be present: a missing value is null, and assigning that to this non-null
        // String fails.
        liststatus = intent.getStringExtra("liststatus")
        println("liststatus===================" + liststatus)
        // "cancel" shows the cancelled text and explanation and hides tv_cancel. Every other
        // value, "undLone" included, shows the completed text.
        if (liststatus == "cancel") {
            tv_hint.text = "已取消"
            tv_left.text = "您的订单运输轨迹存在风险，系统未审核通过！！！"
            tv_left.visibility = View.VISIBLE
            tv_cancel.visibility = View.INVISIBLE
        } else {
            tv_hint.text = "已完成"
        }
        iv_tousu.visibility = View.INVISIBLE
        try {
            val stringExtra = intent.getStringExtra("type")
            println(stringExtra)
            // A missing "type" extra compares null with "finish" and is false, so iv_icon keeps
            // its layout visibility.
            if (intent.getStringExtra("type") == "finish") {
                iv_icon.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }
        // Runs last so the status views are already set when the response handler fills in the
        // rest.
        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no broadcast can reach getInfo on a finishing
        // activity.
        unregisterReceiver(myReceiver)
        super.onDestroy()
        isBack = false
    }

    //获取货源信息
    private fun getInfo() {
        // Builds the request body in order: the two values go into a map, the map becomes JSON
        // through Gson, and Des3Util.encode turns that JSON into the single requestData form
        // field.
        val goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        // Only the onError path below dismisses this dialog; on success it is left to the handler
        // built in onSuccess.
        mTipDialog.show()
        val params: MutableMap<String, String> = HashMap()
        // Falls back to an empty string when App holds no carrierNum.
        params["carrierNum"] = App.get("carrierNum", "")
        params["goodsSourceNum"] = goodsSourceNum
        //把参数转换为Json
        val jsonData = Gson().toJson(params)
        LogUtils.d(jsonData)
        val data = Des3Util.encode(jsonData)
        LogUtils.d(data)
        val putRequest1: PostRequest<String> =
            OkGo.post("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
        // The regex strips every plain space from the encoded text before it is posted.
        putRequest1.params("requestData", data.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                // Each response builds a new handler instance around this activity; the print is
                // wrapped in try so a failure there cannot block that handoff.
                override fun onSuccess(response: Response<String>) {
                    try {
                        println( "跳转不能上传照片：" + response.body().toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    CancelOrderDetailActivityGetInfo1(this@CancelOrderDetailActivity).onSuccess(response) // fills the screen and hands on its listeners
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mTipDialog.dismiss()
                }
            })
    }

    private fun checkPermission() {
        // If either camera or storage access is missing, only the camera permission is requested,
        // with request code 0.
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                getContext(),
                arrayOf(Manifest.permission.CAMERA),
                0
            )
        }
    }

    private fun takePhoto(type: Int) {
        val outputImage =
            File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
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
        startActivityForResult(intent, type)
    }

    /**
     * Prepares outputImage.jpg the same way and launches GET_CONTENT for images, but the chosen
     * image comes back as the result intent's data Uri and is handled by handleImageOnKitkat.
     */
    private fun choicePhoto(type: Int) {
        //创建File对象，用于存储照片
        val outputImage =
            File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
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
        startActivityForResult(intent, type)
    }

    //4.4以上图片处理
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        // A null result intent stops here, so nothing is displayed.
        if (data == null) return
        var imagePath: String? = null
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            //如果是documnet类型的uri,则通过doucumentid处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id such as "image:42" splits into ["image", "42"]. Index 1
                // gives "42", and the selection becomes "_id=42".
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]//解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selection
                )
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme, ignoreCase = true)) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, type)
    }

    /**
     * Queries every column and reads the DATA column of the first row. It returns null when the
     * cursor is null, empty or lacks that column, and it closes the cursor either way.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor =
            getContentResolver().query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return before any branch runs.
        if (resultCode != RESULT_OK) return
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        // Camera results skip displayImage: the file written at imageUri is decoded directly and
        // only id_front_base64 is updated, with no image view shown.
        if (requestCode == IDCARD_FROUNT) {
            var bitmap: Bitmap? = null
            try {
                if (::imageUri.isInitialized) {
                    bitmap = compressBitmap(File(URI(imageUri.toString())).path)
                }
                // An image that cannot be decoded returns here and leaves the previous
                // id_front_base64 unchanged.
                if (null == bitmap) return
                id_front_base64 =  BitmapUtils.bitmapToBase64(bitmap)


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    private fun displayImage(imagePath: String?, type: Int) {
        // A null path, as with unresolved document Uris, returns silently; only a path that fails
        // to decode shows the toast.
        if (imagePath != null) {
            val bitmap = compressBitmap(imagePath)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                val imageView =getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
                // Both request codes store the Base64, so choosing an image and taking one end in
                // the same field.
                if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE) {
                    id_front_base64 =
                            BitmapUtils.bitmapToBase64(bitmap)


                }
            }
        }
    }

    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        return imageView
    }

    /**
     * 通过BitmapFactory设置BitmapOption的inSampleSize属性实现Bitmap的压缩，图片无法解码时返回null
     */
    private fun compressBitmap(pathName: String): Bitmap? {
        // Decodes in two passes: the first reads only the size, the second decodes with
        // inSampleSize. Width is always compared with 1280 and height with 720, whatever the
        // orientation.
        val opts = BitmapFactory.Options()
        //设置仅仅解析图片的尺寸，而不把它加载到内存中
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, opts)
        val imgWidth = opts.outWidth.toFloat() //图片宽
        val imgHeight =
            opts.outHeight.toFloat() //图片高
        var ratioWidth =
            Math.ceil((imgWidth / 1280).toDouble()).toInt() //判断要缩放的比例
        var ratioHeight = Math.ceil((imgHeight / 720).toDouble()).toInt()
        opts.inSampleSize = 1
        //如果图片宽或高大于默认大小，则进行缩放
        if (ratioWidth > 1 || ratioHeight > 1) {
            // The larger ratio wins. A 4000×3000 image gives ceil(3.125)=4 and ceil(4.17)=5, so
            // the sample size is 5; a 1280×720 image gives 1 and 1 and is not scaled.
            opts.inSampleSize =
                if (ratioWidth > ratioHeight) ratioWidth else ratioHeight
        }
        opts.inJustDecodeBounds = false
        //重新读入图片
        val bitmap: Bitmap? = BitmapFactory.decodeFile(pathName, opts)
        return bitmap
    }

    inner class MyReceiver : BroadcastReceiver() {
        /**
         * Both actions lead to the same getInfo call, so every broadcast shows the dialog and
         * posts the request again.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ALL_DATA", "sign" -> getInfo()
            }
        }
    }

    /**
     * Always shows five gl_item rows whatever its data. Clicking a row's tv_count records that
     * row's checked state in status, keyed by position.
     */
    class TakeAdapter(val context: Context, val rvSize: RecyclerView) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        private var status: ArrayMap<Int, Boolean> = ArrayMap()


        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.gl_item, parent, false)
            return MyHolder(itemView)
        }

        override fun getItemCount(): Int {
            return 5
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // isChecked is read at click time, and binding a recycled holder again replaces the
            // listener with one for its new position.
            holder.itemView.tv_count.setOnClickListener {
                status[position] = holder.itemView.tv_count.isChecked
            }
        }

    }


    /**
     * Binds one history_item row per entry, showing its STATUS and UPDATE_DATE.
     */
    class HistoryAdapter(val context: Context, var list: List<OrderHistoryBean.ResponseBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        private var status: ArrayMap<Int, Boolean> = ArrayMap()


        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.history_item, parent, false)
            return MyHolder(itemView)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_top.setText(list[position].STATUS)
            holder.itemView.tv_bottom.setText(list[position].UPDATE_DATE)
            // The first row's dot gets a 100-pixel top margin and the last row gets the
            // bg_dot_blue background; a one-entry list gets both.
            if (position == 0) {
                var layoutParams = holder.itemView.v_dot.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = 100
                holder.itemView.v_dot.layoutParams = layoutParams
            }
            if (position == list.size - 1) {
                holder.itemView.v_bg.setBackgroundResource(R.drawable.bg_dot_blue)
            }
        }
    }

    /**
     * Fills each gl_item row with one string from list. setChecked only stores the given type, and
     * binding always sets every row checked.
     */
    class TypeAdapter(val context: Context, var list: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var status: ArrayMap<Int, Boolean> = ArrayMap()

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.gl_item, parent, false)
            return MyHolder(itemView)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        var type = ""

        fun setChecked(type: String) {
            this.type = type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_count.text = list[position]
            holder.itemView.tv_count.isChecked = true
        }
    }

}
