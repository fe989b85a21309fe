/*
 * Android screen that shows one order, identified by the "goodsSourceNum" intent extra, and drives
 * the driver's actions on it. Each time the screen resumes, getInfo posts a Des3-encoded request,
 * and InfoCallback decodes the answer through parseResponse. It then keeps the car number and
 * subdivision codes and wires the cancel button. Taps on the status and order views open chains of
 * BaseBottomView sheets for signing, order history, complaints and dialling the shipper. The
 * camera and picker flows share imageUri with onActivityResult, which compresses the chosen image
 * and stores it as Base64 in id_front_base64.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class OrderDetailActivity : BaseActivity() {


    /**
     * Set to "0" when the complaint sheet is opened from the order menu.
     */
    var complainType: String = ""
    /**
     * Filled from the first response item by InfoCallback, together with endSubdivisionCode and
     * carNum, only when that item carries a non-empty driverCarNum.
     */
    private var startSubdivisionCode: String = ""
    private var endSubdivisionCode: String = ""
    private var carNum = ""
    //装载重量
    private var loadWeight = ""

    /**
     * Base64 of the last compressed photo, written by onActivityResult for a camera shot and by
     * displayImage for a picked image of type 1 or 2.
     */
    private var id_front_base64: String = ""


    /**
     * Request code for a camera shot; onActivityResult then reads the file behind imageUri.
     */
    private val IDCARD_FROUNT = 1

    /**
     * Request code for a gallery pick; onActivityResult then resolves the returned Uri to a file
     * path.
     */
    private val IDCARD_FROUNT_CHOICE = 2

    override fun initLayout(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * Sets the title text, then attaches the back, sign-status and order listeners; loading the
     * data is left to onResume.
     */
    override fun init() {
        (findViewById<View>(R.id.top_title) as TextView).text = "订单详情"

        (findViewById<View>(R.id.top_back) as LinearLayout).setOnClickListener(TopBackClickListener())

        val tvSignStatus = findViewById<TextView>(R.id.tv_sign_status)
        tvSignStatus.setOnClickListener(SignStatusClickListener())
        val tvOrder = findViewById<TextView>(R.id.tv_order)
        tvOrder.setOnClickListener(OrderClickListener())
    }

    /**
     * Reloads the order every time the screen comes to the foreground, including after returning
     * from the camera, the picker or the dialer.
     */
    override fun onResume() {
        super.onResume()
        getInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /** One entry of an answer's "response" (the object itself, or each element of a list). */
    class ResponseItem {
        var driverCarNum: String = ""
        var startSubdivisionCode: String = ""
        var endSubdivisionCode: String = ""
    }

    /** A decoded server answer: success is code "0000". */
    class ParsedResponse(val isSuccess: Boolean, val msg: String, val responseList: List<ResponseItem>)

    // The server wraps its answer in a Des3-encoded "responseData" string.
    private fun parseResponse(body: String): ParsedResponse {
        /**
         * The outer body must be JSON with a "responseData" string; a missing key or bad JSON
         * makes getString or the JSONObject constructor throw.
         */
        val json = JSONObject(Des3Util.decode(JSONObject(body).getString("responseData")))
        val response = json.opt("response")
        /**
         * A JSONArray is used as it is; an object, or a missing value (then an empty object), is
         * wrapped in a one-element array. For these cases, the list below has exactly one item.
         */
        val array = response as? JSONArray ?: JSONArray().put(response as? JSONObject ?: JSONObject())
        val list = ArrayList<ResponseItem>()
        for (i in 0 until array.length()) {
            // Each element is re-serialised and mapped by Gson, so only driverCarNum and the two
            // subdivision codes are picked up; an empty object yields an item whose fields keep
            // their "" defaults.
            list.add(Gson().fromJson(array.get(i).toString(), ResponseItem::class.java))
        }
        /**
         * Success means the decoded "code" equals "0000"; any other value, or a missing code, is a
         * failure whose "msg" is shown to the user.
         */
        return ParsedResponse(json.optString("code") == "0000", json.optString("msg"), list)
    }

    /**
     * Handles the answer to payVerifyInfo: on failure it only shows the server message, and in
     * every case it closes the progress dialog.
     */
    inner class PayVerifyCallback : StringCallback {

        private var data: OrderDetailBean.ResponseBean.GoodInfoBean? = null

        constructor(data: OrderDetailBean.ResponseBean.GoodInfoBean?) {
            this.data = data
        }

        override fun onSuccess(response: Response<String>) {
            val bean = parseResponse(response.body())

            if (!bean.isSuccess) {
                ToastUtil.ToastShort(this@OrderDetailActivity, bean.msg)
            }
            mTipDialog!!.dismiss()
        }
    }

    /**
     * Handles the answer to getVerifyInfo: on success it shows the bottom_order_over_info sheet,
     * otherwise a toast with the server message.
     */
    inner class VerifyInfoCallback : StringCallback {

        private var data: OrderDetailBean.ResponseBean.GoodInfoBean? = null

        constructor(data: OrderDetailBean.ResponseBean.GoodInfoBean?) {
            this.data = data
        }

        override fun onSuccess(response: Response<String>) {
            val bean = parseResponse(response.body())
            if (bean.isSuccess) {

                val baseBottomView = BaseBottomView(this@OrderDetailActivity)
                baseBottomView.setContentView(R.layout.bottom_order_over_info)
                baseBottomView.setScreenHeight()
                baseBottomView.show()
                val tvCancel = baseBottomView.findViewById<TextView>(R.id.tv_cancel)
                val tvOk = baseBottomView.findViewById<TextView>(R.id.tv_ok)
                // The cancel button is hidden, so the OK button is the only way to close this
                // sheet from its content.
                tvCancel?.visibility = View.GONE
                tvCancel?.setOnClickListener { baseBottomView.dismiss() }
                tvOk?.setOnClickListener { baseBottomView.dismiss() }
            } else {
                ToastUtil.ToastShort(this@OrderDetailActivity, bean.msg)
            }
            mTipDialog!!.dismiss()
        }
    }

    /**
     * Handles the getBillInfo answer requested by getInfo, and closes the progress dialog on both
     * success and error.
     */
    inner class InfoCallback : StringCallback() {
        override fun onSuccess(response: Response<String>) {
            val bean = parseResponse(response.body())
            if (bean.isSuccess) {
                // once the order is in, its cancel button (tv_cancel) opens the cancel screen for it
                val goodInfo = Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>()
                // The same body is decoded a second time, this time into OrderDetailBean, because
                // parseResponse keeps only three fields and the cancel flow needs the full
                // goodInfo.
                goodInfo.element = Gson().fromJson(Des3Util.decode(JSONObject(response.body()).getString("responseData")), OrderDetailBean::class.java).response.goodInfo
                findViewById<View>(R.id.tv_cancel).setOnClickListener(CancelOrderClickListener(this@OrderDetailActivity, goodInfo))

                // Only the first item is used; an empty driverCarNum leaves any values from an
                // earlier load in place.
                if (bean.responseList[0].driverCarNum != "") {
                    carNum = bean.responseList[0].driverCarNum
                    startSubdivisionCode = bean.responseList[0].startSubdivisionCode
                    endSubdivisionCode = bean.responseList[0].endSubdivisionCode
                }
            } else {
                ToastUtil.ToastShort(this@OrderDetailActivity, bean.msg)
            }
            mTipDialog!!.dismiss()
        }

        /**
         * A network failure reaches here instead of onSuccess; the dialog is closed before the
         * generic error toast.
         */
        override fun onError(response: Response<String>?) {
            super.onError(response)
            mTipDialog!!.dismiss()
            ToastUtil.ToastShort(this@OrderDetailActivity, "网络错误")
        }
    }

    /**
     * Posts only the carrier number, stored by App under "carrierNum", to getDriverCarByCarrier
     * and shows the progress dialog until PayVerifyCallback runs. The data argument is only handed
     * to the callback.
     */
    @Throws(Exception::class)
    fun payVerifyInfo(data: OrderDetailBean.ResponseBean.GoodInfoBean) {
        mTipDialog.show()
        val layoutParams = HashMap<String, String>()
        layoutParams["carrierNum"] = App.get("carrierNum", "")
        val jsonStr = Gson().toJson(layoutParams)
        LogUtils.d(jsonStr)
        val encrypt = Des3Util.encode(jsonStr)
        LogUtils.d(encrypt)
        // The encoded string has every space removed before it is sent as the "requestData" form
        // field.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action")
                .params("requestData", encrypt.replace(" ".toRegex(), ""))
                .execute(PayVerifyCallback(data))
    }

    /**
     * Sends the same request as payVerifyInfo; the only difference is the callback,
     * VerifyInfoCallback, which opens a confirmation sheet on success.
     */
    @Throws(Exception::class)
    fun getVerifyInfo(data: OrderDetailBean.ResponseBean.GoodInfoBean) {
        mTipDialog.show()
        val layoutParams = HashMap<String, String>()
        layoutParams["carrierNum"] = App.get("carrierNum", "")
        val jsonStr = Gson().toJson(layoutParams)
        LogUtils.d(jsonStr)
        val encrypt = Des3Util.encode(jsonStr)
        LogUtils.d(encrypt)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action")
                .params("requestData", encrypt.replace(" ".toRegex(), ""))
                .execute(VerifyInfoCallback(data))
    }

    /**
     * Builds {carrierNum, goodsSourceNum}, serialises it with Gson, Des3-encodes it and posts it
     * to getBillInfo. The progress dialog is shown first, and InfoCallback closes it.
     */
    private fun getInfo() {
        val goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        mTipDialog.show()
        val layoutParams = HashMap<String, String?>()
        layoutParams["carrierNum"] = App.get("carrierNum", "")
        layoutParams["goodsSourceNum"] = goodsSourceNum
        val jsonStr = Gson().toJson(layoutParams)
        LogUtils.d(jsonStr)
        val encrypt = Des3Util.encode(jsonStr)
        LogUtils.d(encrypt)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
                .params("requestData", encrypt.replace(" ".toRegex(), ""))
                .execute(InfoCallback())
    }

    private fun checkPermission() {
        // The request starts when either CAMERA or WRITE_EXTERNAL_STORAGE is missing, but it asks
        // for CAMERA alone.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    /**
     * Set by takePhoto and by choicePhoto, so a later onActivityResult reads whichever of the two
     * files was assigned last.
     */
    private lateinit var imageUri: Uri

    private fun takePhoto(requestCode: Int) {
        // The shot always goes to the same file in the external storage root; any earlier file
        // there is deleted and recreated empty, so each shot replaces the last.
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        //将File对象转换为Uri并启动照相程序
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // EXTRA_OUTPUT makes the camera app write the full image to imageUri instead of returning
        // a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri) //指定图片输出地址

        startActivityForResult(intent, requestCode) //启动照相
    }

    private fun choicePhoto(requestCode: Int) {
        //创建File对象，用于存储选择的照片
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        // Same reset as in takePhoto, but a failure to create the file is silently ignored here.
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        //打开文件选择器
        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*" //选择图片
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, requestCode) //打开相册
    }

    //选择出来的照片进行处理
    private fun handleImageOnKitkat(data: Intent?, IDCARD_FRUNT_CHOICE: Int) {
        // Returns without doing anything when there is no result intent. Otherwise a path is
        // resolved and passed to displayImage; that path is null when no branch matches, and
        // displayImage then does nothing.
        var imagePath: String? = null
        val uri: Uri?
        if (data == null) {
            return
        }
        uri = data.data //uri就是图片路径了
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的Uri，则通过document id进行处理
            val docId = DocumentsContract.getDocumentId(uri)
            // For the media provider, the document id has the form "type:number", for example
            // "image:42". The part after the colon becomes the selection "_id=42" on the external
            // images table.
            if (uri!!.authority == "com.android.providers.media.documents") { //使用：分割字符串
                //MediaProvider
                val id = docId.split(":".toRegex())
                        .dropLastWhile({ it.isEmpty() })
                        .toTypedArray()[1] //解析出数字格式的ID
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if (uri.authority == "com.android.providers.downloads.documents" && docId.toLongOrNull() != null) {
                //DownloadsProvider
                val contentUri = ContentUris.withAppendedId(Uri.parse(
                        "content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else {
            //如果是content类型的外部，则普通方式进行处理
            if ("content".equals(uri!!.scheme, ignoreCase = true)) {
                imagePath = getImagePath(uri, null)
            }
        }
        //拿到图片路径，显示图片
        displayImage(imagePath, IDCARD_FRUNT_CHOICE)
    }

    /**
     * Reads the MediaStore DATA column of the first matching row. The result is null when the
     * query returns no cursor, no rows or no such column, and the cursor is closed whenever one
     * was returned.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the camera or the picker are dropped, leaving
        // id_front_base64 unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode == IDCARD_FROUNT) {
            var bitmap: Bitmap?
            try {
                bitmap = null
                // The guard covers a camera result arriving when imageUri was never assigned on
                // this instance; bitmap stays null and the method returns.
                if (::imageUri.isInitialized) {
                    val f = File(URI(imageUri.toString()))
                    bitmap = compressBitmap(f.path)
                }
                if (bitmap == null) {
                    return
                }
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * @param imagePath 图片路径
     * @param type      1表示身份证正面 2表示身份证反面
     */
    private fun displayImage(imagePath: String?, type: Int) {
        // A null path does nothing, and a file that cannot be decoded only shows a toast. For type
        // 1 or 2, the decoded image is also stored as Base64.
        if (imagePath != null) {
            val bitmap = compressBitmap(imagePath)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            } else {
                val mIvImg: ImageView = getView(type)
                mIvImg.setImageBitmap(bitmap)
                mIvImg.visibility = View.VISIBLE
                if (type == 1 || type == 2) { //身份证正反面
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
     * 根据路径压缩图片
     */
    private fun compressBitmap(pathName: String): Bitmap? {

        // Two-pass decode: the first pass reads only the dimensions, and the second decodes the
        // pixels at a reduced size.
        val op = BitmapFactory.Options()
        // 只读取图片尺寸，不加载图片
        op.inJustDecodeBounds = true

        BitmapFactory.decodeFile(pathName, op)

        // The width is always measured against 1280 and the height against 720, whatever the
        // photo's orientation.
        val w = op.outWidth.toFloat()
        val h = op.outHeight.toFloat()
        // 缩放比
        var be = Math.ceil((w / 1280).toDouble()).toInt()
        var bes = Math.ceil((h / 720).toDouble()).toInt()
        op.inSampleSize = 1
        // BitmapFactory treats inSampleSize as a power of two and rounds other values down, so 5
        // decodes at a quarter of each dimension.
        if (be > 1 || bes > 1) {
            if (be > bes) {
                op.inSampleSize = be
            } else {
                op.inSampleSize = bes
            }
        }
        // 设置好缩放比例后，加载图片进内容；因为前面的inJustDecodeBounds已经设置为true了
        op.inJustDecodeBounds = false
        // Returns null when the file is missing or is not a decodable image; both callers check
        // for that.
        return BitmapFactory.decodeFile(pathName, op)
    }


    private inner class TopBackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            finish()
        }
    }

    /**
     * Opens the bottom_main sheet. Its sign entry swaps that sheet for a sign_info sheet that
     * shows the order ID and copies it to the clipboard on tap.
     */
    private inner class SignStatusClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val bottomView = BaseBottomView(this@OrderDetailActivity)
            bottomView.setContentView(R.layout.bottom_main)
            bottomView.setScreenHeight()

            val tvGpsTrack = bottomView.findViewById<TextView>(R.id.tv_gps_track)
            tvGpsTrack?.setOnClickListener { bottomView.dismiss() }

            val tvSign = bottomView.findViewById<TextView>(R.id.tv_sign)
            tvSign?.setOnClickListener {

                bottomView.dismiss()

                val info = View.inflate(this@OrderDetailActivity, R.layout.sign_info, null)

                val goodsSourceNum = intent.getStringExtra("goodsSourceNum")
                val tvGoodsSourceNum = info.findViewById<TextView>(R.id.tv_goodsSourceNum)
                // The ID is read from the intent again each time; a missing extra shows as
                // "ID：null".
                tvGoodsSourceNum?.text = "ID：" + goodsSourceNum

                tvGoodsSourceNum?.setOnClickListener {
                    //获取剪贴板管理器：
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建普通字符型ClipData
                    val mClipData = ClipData.newPlainText("Label", goodsSourceNum)
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData)
                    ToastUtil.ToastShort(this@OrderDetailActivity, "复制成功")
                }

                val baseBottomView = BaseBottomView(this@OrderDetailActivity)
                baseBottomView.setContentView(info)
                baseBottomView.setScreenHeight()
                val tvCancel = baseBottomView.findViewById<TextView>(R.id.tv_cancel)
                tvCancel?.setOnClickListener { baseBottomView.dismiss() }
                val tvOk = baseBottomView.findViewById<TextView>(R.id.tv_ok)
                tvOk?.setOnClickListener { baseBottomView.dismiss() }
                baseBottomView.show()
            }

            bottomView.show()
        }
    }

    /**
     * Opens the order menu. From there, "order" leads to a second menu with history and complaint
     * sheets, and "contact" opens the dialer. Each step closes the sheet that launched it before
     * showing the next.
     */
    private inner class OrderClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val bottomView = BaseBottomView(this@OrderDetailActivity)
            bottomView.setContentView(R.layout.order_detail_bottom)
            // The two menu sheets use a fixed height of 330, while the history and complaint
            // sheets take the screen height.
            bottomView.setHeight(330)

            val tvOrder = bottomView.findViewById<TextView>(R.id.tv_order)
            tvOrder?.setOnClickListener {

                bottomView.dismiss()

                val baseBottomView = BaseBottomView(this@OrderDetailActivity)
                baseBottomView.setContentView(R.layout.order_detail_bottom_order)
                baseBottomView.setHeight(330)

                val tvHistory = baseBottomView.findViewById<TextView>(R.id.tv_order_history)
                tvHistory?.setOnClickListener {

                    baseBottomView.dismiss()

                    val history = View.inflate(this@OrderDetailActivity, R.layout.order_history, null)
                    val baseHistoryView = BaseBottomView(this@OrderDetailActivity)
                    baseHistoryView.setContentView(history)
                    baseHistoryView.setScreenHeight()

                    val ivClose = history.findViewById<ImageView>(R.id.iv_close)
                    ivClose?.setOnClickListener { baseHistoryView.dismiss() }

                    baseHistoryView.show()
                }

                val tvComplain = baseBottomView.findViewById<TextView>(R.id.tv_complain)
                tvComplain?.setOnClickListener {

                    baseBottomView.dismiss()

                    val vi = View.inflate(this@OrderDetailActivity, R.layout.bottom_top_bottom_rv, null)
                    val baseListView = BaseBottomView(this@OrderDetailActivity)
                    baseListView.setContentView(vi)
                    baseListView.setScreenHeight()
                    val tvCancel = vi.findViewById<TextView>(R.id.tv_cancel)
                    tvCancel?.setOnClickListener { baseListView.dismiss() }
                    val tvOk = vi.findViewById<TextView>(R.id.tv_ok)
                    tvOk?.setOnClickListener { baseListView.dismiss() }

                    complainType = "0"

                    baseListView.show()
                }

                baseBottomView.show()
            }

            val tvContact = bottomView.findViewById<TextView>(R.id.tv_contact)
            tvContact?.setOnClickListener {

                bottomView.dismiss()

                // The local intent below shadows the activity's intent, so the phone extra must be
                // read first.
                val number = intent.getStringExtra("goodsSourcePhone")
                //用intent启动拨打电话
                val intent = Intent(android.content.Intent.ACTION_DIAL, Uri
                        .parse("tel:$number"))
                startActivity(intent)
            }

            bottomView.show()
        }


    }


    /**
     * Renders order status history as a vertical timeline: each row shows the STATUS text above
     * its UPDATE_DATE, using the history_item layout.
     */
    class HistoryAdapter(val context: Context, var list: List<OrderHistoryBean.ResponseBean>)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_top).text = list[position].getSTATUS()
            holder.itemView.findViewById<TextView>(R.id.tv_bottom).text = list[position].getUPDATE_DATE()

            // The first row's dot is pushed down with a 100-pixel top margin, and the last row
            // gets the blue background, marking where the timeline starts and ends.
            if (position === 0) {
                val param = holder.itemView.findViewById<View>(R.id.v_dot).layoutParams as RelativeLayout.LayoutParams
                param.topMargin = 100
                holder.itemView.findViewById<View>(R.id.v_dot).layoutParams = param
            }

            if (position === list.size - 1) {
                holder.itemView.findViewById<View>(R.id.v_bg).setBackgroundResource(R.drawable.bg_dot_blue)
            }
        }

        /**
         * One row per history entry; an empty list shows nothing and skips both special cases.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false)
            return MyHolder(view)
        }
    }


}
