/*
 * Shows one order's details for the carrier and lets the user attach a receipt photo to it. init
 * chooses which bottom panel is visible from the title extra and stores goodsSourceNum, and every
 * onResume then calls getInfo, which reloads the order and passes a successful reply to
 * OpenOrderDetailActivityGetInfoCallback. Every request follows the same path: a string map
 * becomes JSON through Gson, is encoded by Des3Util.encode, has its spaces stripped and is posted
 * as the requestData field; the reply's responseData is decoded and accepted only when its code is
 * "0000". Camera or picker images go through onActivityResult into a downscaled bitmap shown in
 * iv_image, stored as base64 and uploaded by upHuiImages. HistoryAdapter separately binds
 * status-history rows into a timeline list.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.bean.UploadPhotoBean
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import org.json.JSONObject

@SuppressLint("SetTextI18n")
class OpenOrderDetailActivity : BaseActivity() {
    /**
     * Target of the last takePhoto or choicePhoto call. It is lateinit, so onActivityResult checks
     * isInitialized before reading it, and only the camera result is read back through it.
     */
    private lateinit var imageUri: Uri

    /**
     * Becomes true only when upHuiImages gets code "0000" back. Any other code, a parse exception
     * or a network error sets it to false.
     */
    internal var receiptImgUrl = false

    /**
     * Set by getGoodsDetail when the reply's clsyqsign field equals one exact string. Every other
     * value, including null, gives false.
     */
    private var takeSign: Boolean = false

    /**
     * Base64 of the last accepted photo. upHuiImages sends it as imgStr, so it must be assigned
     * before each upload.
     */
    private var id_front_base64: String = ""

    /**
     * Request code for the camera. It shares iv_image with IDCARD_FROUNT_CHOICE in getView.
     */
    internal val IDCARD_FROUNT = 1

    internal val IDCARD_FROUNT_CHOICE = 2

    var addressNum: String = ""
    var complainType: String = ""
    var waybillNum: String = ""
    var goodsSourceNum: String = ""

    var startProvince: String = ""
    var endProvince: String = ""
    /**
     * Car lengths from the goods source. A value such as "4.2、6.8" is split into ["4.2", "6.8"]. A
     * value without the separator is appended to the existing list as one entry.
     */
    var requestLength = arrayListOf<String>()
    var requestLengthString = ""
    var requestCar = ""
    var goodsDeposit = ""

    private var huiImags = arrayListOf<UploadPhotoBean>()

    internal var carNum = ""
    internal var loadWeight = ""
    internal var signData = ""

    override fun initLayout(): Int {
        return R.layout.activity_open_order_detail
    }

    /**
     * Loads the goods-source detail for goodsSourceNum and copies the route, sign flag, car
     * length, car appearance and deposit into the public fields above.
     */
    private fun getGoodsDetail(goodsSourceNum: String) {
        mTipDialog.show()
        val jsonRequest = HashMap<String, String>()
        jsonRequest["goodsSourceNum"] = goodsSourceNum
        jsonRequest["carrierNum"] = App.get("carrierNum", "")

        var responseData = Gson().toJson(jsonRequest)
        responseData = Des3Util.encode(responseData)

        // The encoded string has every space removed before posting. Every request in this class
        // does the same.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getGoodsSourceDetail.action")
            .params("requestData", responseData.replace(" ".toRegex(), ""))
            .execute(object :
                StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val json = response!!.body().toString()
                        // The captured outer variable is overwritten with the reply's responseData
                        // and then with its decoded form. After this point it no longer holds the
                        // request.
                        responseData = JSONObject(json).getString("responseData")
                        responseData = Des3Util.decode(responseData)
                        val code: Any = JSONObject(responseData).getString("code")
                        // code is typed Any, but it holds a String from getString, so equals
                        // compares the text.
                        if (code == "0000") {
                            val data = Gson().fromJson(responseData, TakeDetailBean::class.java)

                            val pmsGoodsSourceInfo = data.response.pmsGoodsSourceInfo
                            startProvince = pmsGoodsSourceInfo.startProvinceCity
                            endProvince = pmsGoodsSourceInfo.endProvinceCity
                            takeSign = pmsGoodsSourceInfo.clsyqsign == "签过"
                            val split = pmsGoodsSourceInfo.carLength
                            if (split.contains("、")) {
                                // A new list replaces requestLength here, while the else branch
                                // adds to the current list.
                                requestLength = ArrayList(split.split("、"))
                            } else {
                                requestLength.add(split)
                            }
                            requestLengthString = split
                            requestCar = pmsGoodsSourceInfo.carAppearance
                            goodsDeposit = pmsGoodsSourceInfo.goodsDeposit
                        } else {
                            // For a non-"0000" code, the server's msg field is shown as is.
                            ToastUtil.ToastCenter(getContext(), JSONObject(responseData).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A null response, a missing field or a failed decode all land here and
                        // show one generic toast.
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Network failures dismiss the dialog first and then show a fixed toast. No
                    // fields are changed.
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    override fun init() {
        var tvTop = findViewById<TextView>(R.id.top_title)
        tvTop.text = "订单详情"

        var llTopBack = findViewById<LinearLayout>(R.id.top_back)

        llTopBack.setOnClickListener { finish() }

        // The title extra selects the panel. One value shows ll_bottom, two others show ll_wait,
        // and a fourth shows ll_wait plus ll_fee when the msg extra matches a further value. Any
        // other or missing title leaves every panel hidden.
        if (intent.getStringExtra("title") == "待签约") {
            var ll_bottom = findViewById<LinearLayout>(R.id.ll_bottom)
            ll_bottom.visibility = View.VISIBLE
        } else if (intent.getStringExtra("title") == "待审核" || intent.getStringExtra("title") == "待结算") {
            var ll_wait = findViewById<LinearLayout>(R.id.ll_wait)
            ll_wait.visibility = View.VISIBLE
        } else if (intent.getStringExtra("title") == "全部") {
            var ll_wait = findViewById<LinearLayout>(R.id.ll_wait)
            ll_wait.visibility = View.VISIBLE
            try {
                if (intent.getStringExtra("msg") == "已完成") {
                    val ll_fee = findViewById<LinearLayout>(R.id.ll_fee)
                    ll_fee.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        // goodsSourceNum is needed by getInfo and upHuiImages. A missing extra throws here because
        // of the non-null assertion.
        goodsSourceNum = intent.getStringExtra("goodsSourceNum")!!

    }

    override fun onRestart() {
        super.onRestart()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the order reloads after the camera or picker returns too. Any
        // exception is shown as a toast instead of crashing.
        try {
            getInfo()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(getContext(), e.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isBack lives in the companion object, so clearing it here affects every instance of this
        // screen.
        isBack = false
    }

    /**
     * Sends only carrierNum. On code "0000" it passes the order data and the raw response to
     * VerifyInfoCallback. On any other code it shows the server's msg.
     */
    fun getVerifyInfo(data: OpenOrderDetailBean.ResponseBean) {
        mTipDialog.show()
        val jsonRequest = HashMap<String, String>()
        jsonRequest["carrierNum"] = App.get("carrierNum", "")

        var responseData = Gson().toJson(jsonRequest)
        // Both the plain JSON and its encoded form are logged.
        LogUtils.d(responseData)
        responseData = Des3Util.encode(responseData)
        LogUtils.d(responseData)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action")
            .params("requestData", responseData.replace(" ".toRegex(), ""))
            .execute(object :
                StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val json = response!!.body().toString()
                        val decode = Des3Util.decode(JSONObject(json).getString("responseData"))
                        Logger.json(decode)
                        if (JSONObject(decode).getString("code") != "0000") {
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        } else VerifyInfoCallback(this@OpenOrderDetailActivity, data).onSuccess(response) // qualification checks, then the sign dialog
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    private fun getInfo() {
        try {
            // Showing the dialog is wrapped in try, so a failure there does not stop the request
            // from being sent.
            mTipDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The request carries carrierNum from App storage and the goodsSourceNum read in init. The
        // reply is used only if its code is "0000".
        val jsonRequest = HashMap<String, String>()
        jsonRequest["carrierNum"] = App.get("carrierNum", "")
        jsonRequest["goodsSourceNum"] = goodsSourceNum

        var responseData = Gson().toJson(jsonRequest)
        responseData = Des3Util.encode(responseData)
        LogUtils.d(responseData)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsorder/getOrderDetail.action")
            .params("requestData", responseData.replace(" ".toRegex(), ""))
            .execute(object :
                StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val json = response!!.body().toString()
                        val decode = Des3Util.decode(JSONObject(json).getString("responseData"))
                        Logger.json(decode)
                        if (JSONObject(decode).getString("code") != "0000") {
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        } else OpenOrderDetailActivityGetInfoCallback(this@OpenOrderDetailActivity).onSuccess(response) // fills the screen and hands on its listeners
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })

    }

    /**
     * Posts the same request as getVerifyInfo but shows no loading dialog. It reacts only by
     * showing the server's msg when the code is not "0000".
     */
    fun getCheckInfo() {
        val jsonRequest = HashMap<String, String>()
        jsonRequest["carrierNum"] = App.get("carrierNum", "")

        var responseData = Gson().toJson(jsonRequest)
        LogUtils.d(responseData)
        responseData = Des3Util.encode(responseData)
        LogUtils.d(responseData)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action")
            .params("requestData", responseData.replace(" ".toRegex(), ""))
            .execute(object :
                StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val json = response!!.body().toString()
                        val decode = Des3Util.decode(JSONObject(json).getString("responseData"))
                        Logger.json(decode)
                        if (JSONObject(decode).getString("code") != "0000") {
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    /**
     * Uploads the current id_front_base64 for this goods source and carrier. receiptImgUrl records
     * whether the server accepted it.
     */
    private fun upHuiImages() {
        val jsonRequest = HashMap<String, String>()
        jsonRequest["goodsSourceNum"] = goodsSourceNum
        jsonRequest["carrierNum"] = App.get("carrierNum", "")
        LogUtils.d(jsonRequest.toString())
        jsonRequest["imgStr"] = id_front_base64


        var responseData = Gson().toJson(jsonRequest)
        LogUtils.d(responseData)

        // The dialog is shown only after the payload is built, and both callbacks dismiss it.
        mTipDialog.show()
        responseData = Des3Util.encode(responseData)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsorder/uploadHdzp.action")
            .params("requestData", responseData.replace(" ".toRegex(), ""))
            .execute(object :
                StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val json = response!!.body().toString()
                        responseData = JSONObject(json).getString("responseData")
                        responseData = Des3Util.decode(responseData)
                        Logger.json(responseData)
                        receiptImgUrl = JSONObject(responseData).getString("code") == "0000"

                        // msg is shown for accepted and rejected uploads alike. Only receiptImgUrl
                        // tells the two apart.
                        ToastUtil.ToastCenter(getContext(), JSONObject(responseData).getString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        receiptImgUrl = false

                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    // Cleared before the dialog is dismissed, so the flag is already false when
                    // the toast appears.
                    receiptImgUrl = false
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }


    private fun checkPermission() {
        // If either camera or storage-write permission is missing, a request is made for CAMERA
        // with request code 0.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(getContext(), arrayOf(Manifest.permission.CAMERA), 0)
        }
    }

    //拍照
    internal fun takePhoto(requestCode: Int) {
        // The file is deleted and recreated on every call, so it starts empty. If the camera
        // writes nothing, compressBitmap later returns null and onActivityResult stops.
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A file-scheme Uri, which onActivityResult turns back into a File through java.net.URI. A
        // content Uri would not convert this way.
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)

    }

    //选择本地照片
    internal fun choicePhoto(requestCode: Int) {
        // The picker result is read from the returned intent's data in handleImageOnKitkat. This
        // file only sets imageUri.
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
        startActivityForResult(intent, requestCode)
    }

    @SuppressLint("NewApi")
    private fun handleImageOnKitkat(data: Intent?, code: Int) {
        var imagePath: String? = null
        if (data == null) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            //如果是document类型的uri
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                //解析出数字格式的id
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else if (uri!!.scheme != null) {
            // A plain content Uri is queried directly. Other schemes leave imagePath null.
            if ("content".equals(uri!!.scheme, ignoreCase = true)) {
                //如果是content类型的Uri
                imagePath = getImagePath(uri, null)
            }
        }
        // A null path makes displayImage do nothing, so an unresolved pick fails silently.
        displayImage(imagePath, code)// 根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first row. It returns null when the query gives no cursor, no
     * rows or no such column, and the cursor is closed whenever it exists.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String? {
        var path: String? = null
        val cursor = getContentResolver().query(uri!!, null, selection, null, null)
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
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {//选择本地照片
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        // Camera results are read from the file takePhoto created, not from the returned intent.
        if (requestCode == IDCARD_FROUNT) {
            var bitmap: Bitmap? = null
            try {
                // If imageUri was never set, bitmap stays null and the early return below skips
                // the upload.
                if (this::imageUri.isInitialized) {
                    val url = File(URI(imageUri.toString()))
                    val thePath = url.path
                    bitmap = compressBitmap(thePath)
                }

                if (bitmap == null) return
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                val imageView = findViewById<ImageView>(R.id.iv_image)
                imageView.setImageBitmap(bitmap)

                // The upload starts only after the preview is set, using the base64 just stored.
                upHuiImages()
            } catch (e: URISyntaxException) {
                // Only URISyntaxException is caught. A URI that is not file-scheme makes the File
                // constructor throw an IllegalArgumentException, which is not caught.
                e.printStackTrace()
            }
        }
    }

    /**
     * Decodes the picked file, shows it in the view for type, and for both photo codes stores its
     * base64 and uploads it. An undecodable file shows a toast instead.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = compressBitmap(imagePath)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                val view = getView(type)
                view.setImageBitmap(bitmap)
                view.visibility = View.VISIBLE

                if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE) {
                    val base64 = BitmapUtils.bitmapToBase64(bitmap)
                    id_front_base64 = base64
                    upHuiImages()
                }

            }
        }

    }

    /**
     * Only IDCARD_FROUNT and IDCARD_FROUNT_CHOICE map to a view, and both map to iv_image.
     */
    private fun getView(type: Int): ImageView {
        var view: ImageView? = null
        if (type == IDCARD_FROUNT || type == IDCARD_FROUNT_CHOICE) {
            view = findViewById<ImageView>(R.id.iv_image)
        }
        return view!!
    }


    /**
     * Decodes the file scaled down to fit about 1280x720. For a 4000x3000 photo, widthRatio is
     * ceil(3.125) = 4 and heightRatio is ceil(4.17) = 5, so inSampleSize is 5. A 1280x720 or
     * smaller image keeps 1.
     */
    private fun compressBitmap(pathName: String): Bitmap? {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true// 只解析图片边沿，获取宽高
        // This pass fills outWidth and outHeight without allocating pixels. For an unreadable file
        // these are -1, so both ratios come out as 0 and the second decode returns null.
        BitmapFactory.decodeFile(pathName, opts)
        // 原始图片的宽、高
        val imgWidth = opts.outWidth.toFloat()
        val imgHeight = opts.outHeight.toFloat()
        // 压缩后图片的宽、高
        val dstWidth = 1280f
        val dstHeight = 720f
        // 缩放比
        val widthRatio = Math.ceil((imgWidth / dstWidth).toDouble()).toInt()
        val heightRatio = Math.ceil((imgHeight / dstHeight).toDouble()).toInt()
        // 取大的缩放比，以免后续OOM
        opts.inSampleSize = 1
        // The larger ratio is used, so both sides end up within the target size.
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio
            } else {
                opts.inSampleSize = heightRatio
            }
        }

        // 设置好缩放比例后，加载图片进内容，比较省内存
        opts.inJustDecodeBounds = false
        // The second decode applies inSampleSize. Its null result on failure is passed straight to
        // the callers.
        val bitmap1 = BitmapFactory.decodeFile(pathName, opts)
        return bitmap1
    }

    /**
     * Binds status and update-date pairs into history_item rows for a timeline. The first row gets
     * a larger dot offset, and the last row gets the blue background.
     */
    class HistoryAdapter(val context: Context, var list: List<OrderHistoryBean.ResponseBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status= ArrayMap<Int,Boolean>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_top).text = list[position].getSTATUS()
            holder.itemView.findViewById<TextView>(R.id.tv_bottom).text = list[position].getUPDATE_DATE()

            //头部单个item  View  margin 大一些
            if (position == 0) {
                val viewById = holder.itemView.findViewById<View>(R.id.v_dot)
                val layoutParams = viewById.layoutParams as RelativeLayout.LayoutParams
                // This margin is in pixels, because layout params hold raw pixel values.
                layoutParams.topMargin = 100
                viewById.layoutParams = layoutParams
            }
            //末尾的item view 背景变亮
            if (position == list.size-1) {
                // With a single item, position 0 is also the last, so both styling branches apply
                // to it.
                holder.itemView.findViewById<View>(R.id.v_bg).setBackgroundResource(R.drawable.bg_dot_blue)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.history_item, parent, false))
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }


    /**
     * Process-wide flags shared by every instance of this screen. Of the three, only isBack is
     * changed here, in onDestroy.
     */
    companion object {
        var isBack = false
        var passwordSet = false
        var cardData = false
    }
}
