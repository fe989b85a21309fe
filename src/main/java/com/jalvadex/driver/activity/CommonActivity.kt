/*
 * Evaluation screen: it loads level definitions from the server, lets the user pick one of three
 * levels and its tags, attach photos from the camera or gallery, and type a comment of up to 50
 * characters. init wires the views, requests permissions 300 ms later and calls getList, whose
 * encrypted reply goes to ListCallback. setState installs the chosen level's TakeAdapter in the
 * tag grid and records level. Photo results pass through onActivityResult, are downscaled by
 * compressBitmap, Base64-encoded and appended to imgLis, which ImgAdapter displays. The companion
 * levelDescrip holds checked tags across adapters and is cleared in onDestroy.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CommonBean
import com.jalvadex.driver.utils.BaseUtil
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.SoftHideKeyBoardUtil
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_common.*
import kotlinx.android.synthetic.main.gl_item.view.*
import kotlinx.android.synthetic.main.order_image_layout.view.*
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import kotlin.math.ceil

class CommonActivity : BaseActivity() {

    /**
     * Request codes for the camera (1) and the gallery (2); onActivityResult and displayImage
     * branch on these values.
     */
    internal val IDCARD_FROUNT = 1
    internal val IDCARD_FROUNT_CHOICE = 2

    /**
     * Set by takePhoto or choicePhoto before the picker is launched; onActivityResult rebuilds it
     * from the fixed camera file if it was never set in this instance.
     */
    private lateinit var imageUri: Uri//照片调用路径
    /**
     * Base64 text of the most recently added photo.
     */
    private var id_front_base64 = ""

    var complainType = ""
    /**
     * Base64 strings of the attached photos; ImgAdapter is given this same list instance and draws
     * its rows from it.
     */
    var imgLis = java.util.ArrayList<String>()
    lateinit var adapter: ImgAdapter
    /**
     * The level value of the entry last chosen in setState, or "" until a level is chosen.
     */
    var level=""

    override fun onDestroy() {
        super.onDestroy()
        // The companion value outlives the activity, so it is reset here to keep checked tags from
        // carrying over into the next time the screen opens.
        levelDescrip=""
    }

    override fun initLayout(): Int {
        return R.layout.activity_common
    }

    companion object {
        var levelDescrip =""
    }

    override fun init() {
        SoftHideKeyBoardUtil.assistActivity(this, 200)
        top_title.text = "评价货主"

        // Attached photos scroll horizontally in one row.
        rl_imgs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ImgAdapter(context, imgLis)
        rl_imgs.adapter = adapter

        top_back.setOnClickListener(BackClickListener(this)) //返回

        //获取手机权限，申请
        Handler().postDelayed(object : Runnable {
            override fun run() {
                checkPermission()
            }
        }, 300)

        fl_front_id.setOnClickListener(CommonFrontIdClickListener(this))

        // Two-column grid whose adapter is replaced by setState each time a level is chosen.
        gl_qwa.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        getList()

        tv_trans.text=intent.getStringExtra("info")
        val path = intent.getStringExtra("path")
        tv_start.text=intent.getStringExtra("start")
        tv_end.text=intent.getStringExtra("end")

        Glide.with(context).load(path).into(iv_head)

        var waybillNum = intent.getStringExtra("waybillNum")
        var consignorNum = intent.getStringExtra("consignorNum")

        // The waybill and consignor numbers are handed to the submit listener as read; either is
        // null if its extra is absent.
        bt_judge.setOnClickListener(CommonJudgeClickListener(this, waybillNum, consignorNum))

        BaseUtil.setEditTextInhibitInputSpace(et_rate, 50)
        et_rate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s.toString()
                // The warning uses the trimmed length but the counter shows the untrimmed length.
                // Typing 50 characters gives a trimmed length of 50, which is over 49, so the
                // toast shows along with "50/50".
                if (s.toString().trim().length > 49) {
                    ToastUtil.ToastCenter(context, "最多只能输入50字呀！！！")
                    tv_length.text = "${s.toString().length}/50"
                } else {
                    tv_length.text = "${s.toString().length}/50"
                }
            }

        })
    }

    /**
     * Requests the level list for personType "consignor". The map is serialised to JSON,
     * Des3-encoded, stripped of spaces and posted as requestData, and the reply is handed to
     * ListCallback. The progress dialog is shown here and is not dismissed by this method.
     */
    fun getList() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["personType"] = "consignor"
        var leastSql = Gson().toJson(params)
        LogUtils.d(leastSql)
        var encodeD = Des3Util.encode(leastSql)
        OkGo.post<Any>("https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/getlevelInfoList.action")
            .params("requestData", encodeD.replace(" ", ""))
            .execute(ListCallback(this))
    }

    /**
     * Expects list to hold at least three entries in level order; type "1", "2" or "3" reads index
     * 0, 1 or 2, so type "2" sets level to list[1].level. Each branch installs a fresh TakeAdapter
     * with that entry's tags, shows its description, highlights its angle and text in color_28,
     * greys the other two, and leaves exactly one of the three checkboxes checked. Any other type
     * changes nothing.
     */
    fun setState(type: String, list: MutableList<CommonBean.ResponseBean>) {
        when (type) {
            "1" -> {
                level=list[0].level
                gl_qwa.adapter = TakeAdapter(context, gl_qwa, list[0].levelInfo)
                tv_level.text = list[0].leveldescribe
                angle_happy.visibility = View.VISIBLE
                tv_happy.setTextColor(ContextCompat.getColor(context, R.color.color_28))
                angle_fun.visibility = View.INVISIBLE
                tv_fun.setTextColor(ContextCompat.getColor(context, R.color.color_99))
                angle_sad.visibility = View.INVISIBLE
                tv_sad.setTextColor(ContextCompat.getColor(context, R.color.color_99))

                cb_fun.isChecked = false
                cb_happy.isChecked = true
                cb_sad.isChecked = false
            }
            "2" -> {
                level=list[1].level
                tv_level.text = list[1].leveldescribe
                gl_qwa.adapter = TakeAdapter(context, gl_qwa, list[1].levelInfo)
                angle_fun.visibility = View.VISIBLE
                tv_fun.setTextColor(ContextCompat.getColor(context, R.color.color_28))
                angle_happy.visibility = View.INVISIBLE
                tv_happy.setTextColor(ContextCompat.getColor(context, R.color.color_99))
                angle_sad.visibility = View.INVISIBLE
                tv_sad.setTextColor(ContextCompat.getColor(context, R.color.color_99))

                cb_fun.isChecked = true
                cb_happy.isChecked = false
                cb_sad.isChecked = false
            }
            "3" -> {
                level=list[2].level
                tv_level.text = list[2].leveldescribe
                gl_qwa.adapter = TakeAdapter(context, gl_qwa, list[2].levelInfo)
                angle_sad.visibility = View.VISIBLE
                tv_sad.setTextColor(ContextCompat.getColor(context, R.color.color_28))
                angle_fun.visibility = View.INVISIBLE
                tv_fun.setTextColor(ContextCompat.getColor(context, R.color.color_99))
                angle_happy.visibility = View.INVISIBLE
                tv_happy.setTextColor(ContextCompat.getColor(context, R.color.color_99))

                cb_happy.isChecked = false
                cb_fun.isChecked = false
                cb_sad.isChecked = true
            }
        }
    }

    /**
     * If either camera or storage permission is missing, both are requested together with request
     * code 0; if both are granted, nothing happens.
     */
    private fun checkPermission() {
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(
                context, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                0
            )
        }
    }

    /**
     * 打开相机
     */
    internal fun takePhoto(requestCode: Int) {
        //创建文件存放图片
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        //如果文件存在就将文件删除
        try {
            // Any earlier capture is deleted and an empty file is created, so the camera writes
            // into the fixed tempImage.jpg. An IOException is only printed and the launch goes
            // ahead.
            if (outputImage.exists()) {
                outputImage.delete()
            }
            //重新创建文件
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //赋值路径
        imageUri = Uri.fromFile(outputImage)

        //启动相机程序
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The result comes back to onActivityResult with this requestCode; IDCARD_FROUNT takes the
        // file-path branch.
        startActivityForResult(intent, requestCode)
    }

    /**
     * 打开相册
     */
    internal fun choicePhoto(requestCode: Int) {
        // Prepares outputImage.jpg and stores its URI; the gallery result itself is read from the
        // returned Intent's data in handleImageOnKitkat.
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 处理从相册选择的图片
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        // A null result Intent means nothing was chosen, so the method returns without changes.
        if (data == null) return

        var imagePath: String? = null
        val uri = data!!.data
        // Three cases are handled. Media documents carry "type:number" ids resolved through a
        // MediaStore _ID selection, numeric download ids are appended to the public downloads URI,
        // and plain content URIs are queried directly. Any other URI leaves imagePath null, and
        // displayImage then does nothing.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的Uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri == null) throw NullPointerException()
            if ("com.android.providers.media.documents" == uri.authority) {
                // Takes the part after the colon: a document id "image:42" gives "42", which makes
                // the selection "_id=42".
                val id = docId.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]//解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)!!
                )
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            //如果是content类型的uri,则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        //根据图片路径显示图片
        displayImage(imagePath, requestCode)
    }

    /**
     * Returns the DATA column of the first matching row. The result is null when the cursor is
     * null, empty or has no such column, and the cursor is closed in finally on every path.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            try {
                if (cursor!!.moveToFirst()) {
                    val index = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (index >= 0) path = cursor!!.getString(index)
                }
            } finally {
                cursor!!.close()
            }
        }
        return path
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            try {
                var bitmap: Bitmap? = null
                // Falls back to the same tempImage.jpg path that takePhoto writes to when imageUri
                // was never set in this instance.
                if (!::imageUri.isInitialized) imageUri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), "tempImage.jpg"))
                if (imageUri != null) {
                    // The file: URI goes through java.net.URI and File to get a filesystem path; a
                    // malformed string is caught as URISyntaxException below.
                    val uri = URI(imageUri.toString())
                    val file = File(uri)
                    val imagePath = file.path
                    bitmap = compressBitmap(imagePath)
                }
                // A photo that cannot be decoded adds nothing to the list.
                if (bitmap == null) return
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                imgLis.add(id_front_base64)
                adapter.updateList(imgLis)

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null path does nothing. A path that fails to decode shows a toast; otherwise, for either
     * request code, the photo is Base64-encoded, appended to imgLis and the adapter is redrawn.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = compressBitmap(imagePath)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            } else {
                if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE
                ) {
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    imgLis.add(id_front_base64)
                    adapter.updateList(imgLis)
                }
            }
        }
    }

    /**
     * Returns the iv_front_id view for either photo request code.
     */
    @SuppressLint("WrongViewCast")
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE
        ) {
            imageView = findViewById(R.id.iv_front_id)
        }
        return imageView
    }


    /**
     * The first pass decodes only the bounds. The sample size is the larger of ceil(width / 1280)
     * and ceil(height / 720), and stays 1 when both are 1 or less. A 4000x3000 image gives 4 and
     * 5, so inSampleSize is 5, which the decoder may round down to a power of two. decodeFile
     * returns null for an unreadable file.
     */
    private fun compressBitmap(pathName: String): Bitmap? {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true// 不分配内存喔
        BitmapFactory.decodeFile(pathName, opts)
        val imgWidth = opts.outWidth.toFloat()//获取图片的宽、高
        val imgHeight = opts.outHeight.toFloat()
        val widthRatio = ceil((imgWidth / 1280).toDouble()).toInt()
        val heightRatio = ceil((imgHeight / 720).toDouble()).toInt()
        opts.inSampleSize = 1
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio
            } else {
                opts.inSampleSize = heightRatio
            }
        }
        opts.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(pathName, opts)
        return bitmap
    }


    /**
     * Shows each Base64 string as a bitmap, with the delete button shown and the location view
     * hidden. Delete taps go to CommonImgDeleteClickListener with the position the row was bound
     * at.
     */
    class ImgAdapter(val context: Context, var list: java.util.ArrayList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.order_image_layout, parent, false)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyHolder).itemView.image.setImageBitmap(BitmapUtils.base64ToBitmap(list[position]))
            holder.itemView.location.visibility = View.GONE
            holder.itemView.delete.visibility = View.VISIBLE
            holder.itemView.delete.setOnClickListener(CommonImgDeleteClickListener(this, position))

        }

        /**
         * Replaces the list reference, not its contents, and redraws every row, so the bound
         * positions match the new list.
         */
        fun updateList(list: java.util.ArrayList<String>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class MyHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Tag grid for one level. Each label is bound into tv_count, and clicks on it go to
     * CommonTakeItemClickListener along with the adapter, the holder and the position.
     */
    class TakeAdapter(
        val context: Context,
        val rvSize: RecyclerView,
        var list: MutableList<String>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.gl_item, parent, false)
            return MyHolder(view)
        }

        /**
         * Holds the saved tags. setChecked only stores the value, so it takes effect on rows bound
         * after the call, such as after notifyDataSetChanged.
         */
        var type = ""
        fun setChecked(type: String) {
            this.type = type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_count.text = list[position]
            holder.itemView.tv_count.setOnClickListener(CommonTakeItemClickListener(this, holder, position))
            // Uses substring containment, so a type of "A,B" checks the rows labelled "A" and "B"
            // and gives them the title colour.
            if (type.contains(list[position])) {
                holder.itemView.tv_count.isChecked = true
                holder.itemView.tv_count.setTextColor(ContextCompat.getColor(context, R.color.title))
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class MyHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
