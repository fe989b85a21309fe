/*
 * Loads and shows one order's bill details, and holds photo-capture and photo-picking flows.
 * `init` registers `MyReceiver` for two broadcast actions, reads the load and unload addresses
 * from the launching intent, then calls `getInfo`. `getInfo` posts an encrypted request whose
 * reply goes to `GetInfoCallback`, and each matching broadcast triggers the same fetch again. The
 * photo flows start an external activity with a request code, and `onActivityResult` routes the
 * result to path resolution or file decoding. Both paths downsample the image in `compressBitmap`
 * and can leave its Base64 in `id_front_base64`.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentResolver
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
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_pj_order_detail.*
import kotlinx.android.synthetic.main.gl_item.view.*
import kotlinx.android.synthetic.main.history_item.view.*
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

class PjOrderDetailActivity : BaseActivity() {
    /**
     * Registered in `init` and unregistered in `onDestroy`; being lateinit, `onDestroy` relies on
     * `init` having run first.
     */
    lateinit var myReceiver: MyReceiver
    /**
     * Base64 of the most recently decoded photo, written by the camera branch of
     * `onActivityResult` and by `displayImage` for types 1 and 2.
     */
    private var id_front_base64 = ""
    var complainType = ""
    var loadAddress = ""
    var unloadAddress = ""

    /**
     * Request codes passed to `startActivityForResult`: 1 for camera capture, 2 for gallery
     * choice; `onActivityResult` dispatches on them, and `displayImage` reuses the same numbers as
     * its type.
     */
    private val IDCARD_FROUNT = 1
    private val IDCARD_FROUNT_CHOICE = 2

    companion object {
        /**
         * Lives in the companion, so every instance shares one flag; `onDestroy` resets it to
         * false.
         */
        var isBack = false
    }

    override fun initLayout(): Int {
        return R.layout.activity_pj_order_detail
    }

    override fun init() {
        top_title.text = "订单详情"
        top_back.setOnClickListener(TopBackClickListener(this))
        myReceiver = MyReceiver()
        val intentFilter = IntentFilter()
        // Both actions are handled identically by `MyReceiver`, so either one re-runs `getInfo`.
        intentFilter.addAction("ALL_DATA")
        intentFilter.addAction("sign")
        registerReceiver(myReceiver, intentFilter)
        loadAddress = intent.getStringExtra("loadAddress")
        unloadAddress = intent.getStringExtra("unloadAddress")
        println("loadAddress------------$loadAddress")
        println("unloadAddress------------$unloadAddress")

        getInfo()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onRestart() {
        super.onRestart()

    }

    override fun onDestroy() {
        // The receiver is unregistered before the superclass teardown, matching the registration
        // made in `init`.
        unregisterReceiver(myReceiver)
        super.onDestroy()
        isBack = false
    }

    private lateinit var imageUri: Uri

    /**
     * Builds a two-entry map of `carrierNum` (from `App` storage, defaulting to empty) and
     * `goodsSourceNum` (from the intent), serializes it to JSON and encodes it with `Des3Util`.
     * The result is handed to `GetInfoCallback`, which receives this activity.
     */
    private fun getInfo() {
        var goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        mTipDialog.show()
        var params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["goodsSourceNum"] = goodsSourceNum
        val dataStr = Gson().toJson(params)
        LogUtils.d(dataStr)
        val encode = Des3Util.encode(dataStr)
        LogUtils.d(encode)

        // All spaces are removed from the encoded text before it is sent as the single
        // `requestData` form field.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
            .params("requestData", encode.replace(" ", ""))
            .execute(GetInfoCallback(this))
    }

    private fun checkPermission() {
        // Permissions are requested only when camera or write-storage access is missing, using
        // request code 0.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val array = arrayOf(Manifest.permission.CAMERA)
            //权限列表中的权限没有授权，进行动态权限申请
            ActivityCompat.requestPermissions(context, array, 0)
        }
    }

    /**
     * Deletes and recreates the fixed `tempImage.jpg` at the external storage root, so each
     * capture overwrites the previous one. It keeps the file Uri in `imageUri` so
     * `onActivityResult` can decode what the camera wrote through `EXTRA_OUTPUT`.
     */
    private fun takePhoto(requestCode: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) imageFile.delete()
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(imageFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Prepares `outputImage.jpg` and stores its Uri like `takePhoto`, but the picked image is
     * later located through the returned intent's data Uri in `handleImageOnKitkat`, not through
     * `imageUri`. A failure to create the file is silently ignored.
     */
    private fun choicePhoto(requestCode: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) imageFile.delete()
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {

        }
        imageUri = Uri.fromFile(imageFile)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ALL_DATA" || intent.action == "sign") {
                getInfo()
            }
        }
    }


    /**
     * Shows a fixed five rows; each row's count view gets a click listener built from this
     * adapter, its holder and its position.
     */
    class TakeAdapter(val context: Context, val rvSize: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.gl_item, parent, false)
            return MyHolder(inflate)
        }

        override fun getItemCount(): Int {
            return 5
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_count.setOnClickListener(TakeItemClickListener(this, holder, position))
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * One row per history entry, showing the status on top and the update date below.
     */
    class HistoryAdapter(val context: Context, var list: List<OrderHistoryBean.ResponseBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false)
            return MyHolder(inflate)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_top.text = list[position].getSTATUS()
            holder.itemView.tv_bottom.text = list[position].getUPDATE_DATE()
            // Only the first row's dot is moved down by a 100-pixel top margin, and only the last
            // row gets the blue dot background. With three entries, position 0 is shifted and
            // position 2 is blue; with a single entry, both changes apply to the same row.
            if (position == 0) {
                // 指定的组件ID
                val buttonParams = holder.itemView.v_dot.layoutParams as RelativeLayout.LayoutParams
                buttonParams.topMargin = 100
                holder.itemView.v_dot.layoutParams = buttonParams
            }
            if (position == list.size - 1) {
                holder.itemView.v_bg.setBackgroundResource(R.drawable.bg_dot_blue)
            }
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Each row shows its string in the title color and is marked checked.
     */
    class TypeAdapter(val context: Context, var list: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()
        var type = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.gl_item, parent, false)
            return MyHolder(inflate)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        fun setChecked(type: String) {
            this.type = type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_count.text = list[position]
            holder.itemView.tv_count.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.title
                )
            )
            holder.itemView.tv_count.isChecked = true
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Turns a picked image Uri into a file path, then displays it. For media-provider documents,
     * the document id is split on ':' and its second part is used as the row id; for example, an
     * id ending in ":42" gives the selection "_id=42" against the external images table.
     * Downloads-provider documents with a numeric id are mapped onto the public downloads content
     * Uri. Any other content-scheme Uri is queried directly. Anything else leaves the path null,
     * which `displayImage` ignores.
     */
    private fun handleImageOnKitkat(data: Intent?, IDCARD_FRUNT_CHOICE: Int) {
        var imagePath: String? = null
        // A missing result intent ends here without displaying anything.
        data ?: return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri == null) throw NullPointerException()
            if ("com.android.providers.media.documents" == uri.authority) {
                // 如果是document类型的Uri，则通过document id处理
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]// 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath =
                    getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if (null != uri!!.scheme) {
            val scheme = uri.scheme
            if (ContentResolver.SCHEME_CONTENT.equals(scheme!!, ignoreCase = true)) {
                // 如果是content类型的Uri
                imagePath = getImagePath(uri, null)
            }
        }
        displayImage(imagePath, IDCARD_FRUNT_CHOICE) // 根据图片路径显示图片
    }

    /**
     * Queries the Uri and reads the `DATA` column from the first row. It returns null when the
     * cursor is null, the result is empty, or the column is absent.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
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
     * Non-OK results are dropped before either branch runs. The choice branch resolves and
     * displays the picked image. The camera branch only decodes the file behind `imageUri` into
     * `id_front_base64`, without showing it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            var bitmap: Bitmap? = null
            try {
                // When `imageUri` was never set in this instance, `bitmap` stays null and the
                // method returns.
                if (::imageUri.isInitialized) {
                    // Converts the file Uri string to a `java.net.URI` and then to a filesystem
                    // path; a malformed Uri is caught below.
                    bitmap = compressBitmap(File(URI(imageUri.toString())).path)
                }
                if (bitmap == null) return
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
    }


    private fun displayImage(imagePath: String?, type: Int) {

        // A null path does nothing. A file that fails to decode shows a toast asking for another
        // selection. A successful decode is shown and, for types 1 and 2, also stored as Base64.
        if (imagePath != null) {
            val bitmap = compressBitmap(imagePath)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            } else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
                if (type == 1 || type == 2) {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
            }

        }
    }

    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        return imageView
    }

    /**
     * Decodes in two passes. The first pass reads only the bounds, and the second decodes using
     * the sample size derived from them.
     */
    private fun compressBitmap(str: String): Bitmap? {
        var newOpts = BitmapFactory.Options()
        newOpts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(str, newOpts)

        var w = newOpts.outWidth
        var h = newOpts.outHeight

        // `hn` (720) is compared against height and `wn` (1280) against width.
        var hn = (720).toFloat()
        var wn = (1280).toFloat()

        // `w` and `h` are divided by floats, so the ratios are fractional before rounding up. For
        // a 4000×3000 image, i = ceil(3.125) = 4 and j = ceil(4.17) = 5, so the sample size
        // becomes 5. For an unreadable file, the bounds are -1, both values round to 0, and the
        // sample size stays 1.
        var i = Math.ceil((w / wn).toDouble()).toInt()
        var j = Math.ceil((h / hn).toDouble()).toInt()
        newOpts.inSampleSize = 1
        if (i > 1 || j > 1) {
            if (i > j) {
                newOpts.inSampleSize = i
            } else {
                newOpts.inSampleSize = j
            }
        }
        // Bounds-only mode must be switched off, or the second decode would also return no pixels.
        newOpts.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(str, newOpts)
    }

}
