/*
 * Shows one freight order's details to a driver and lets them send loading, unloading and receipt
 * photos for it. Each time the screen resumes, getInfo posts the goods source number to the
 * server, decodes the reply into OrderDetailBean and keeps it in the shared orderDetai. The bottom
 * sheets (pickUp, popUpPic, downGood, retOrder) fill waybillNum, goodsSourceNum and the shared
 * address fields, then start the camera or the gallery with a request code. onActivityResult and
 * UpImageOnKitkat turn the returned picture into Base64 and pass it to uploadOrder, whose success
 * broadcast makes MyReceiver call getInfo again. The companion fields are shared with the nested
 * adapters, which write the chosen address into them while a sheet is open.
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
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.utils.Base64Utils
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_ys_order_detail.*

import org.json.JSONObject

class YsOrderDetailActivity : BaseActivity() {
    /**
     * Created and registered in init and unregistered in onDestroy, so init must have run before
     * onDestroy or the lateinit access throws.
     */
    lateinit var  myReceiver: MyReceiver
    /**
     * Request codes 1 and 2 only fill id_front_base64 in onActivityResult and displayImage; they
     * never lead to an upload.
     */
    private val IDCARD_FROUNT = 1

    private val IDCARD_FROUNT_CHOICE = 2
    /**
     * Holds the Base64 of the last picture returned under request code 1 or 2; no method in this
     * class sends it.
     */
    private var id_front_base64 = ""
    internal var startProvince = ""
    private  var endProvince =""
    /**
     * Set by takePhoto and choicePhoto before the camera or picker starts. onActivityResult checks
     * isInitialized before reading it, so a result that reaches an instance where neither method
     * ran returns quietly instead of throwing.
     */
    private lateinit var imageUri: Uri
    override fun initLayout(): Int {
        return R.layout.activity_ys_order_detail
    }
    /**
     * Sent as the status of every upload, and the value unloading_finish also makes uploadOrder
     * send an empty addressNum. This class's own methods never assign it, so it stays empty unless
     * set through the public property.
     */
    var status=""
    var click="0"
    var type=""
    /**
     * Set from the order by each bottom-sheet method and sent with every upload.
     */
    var waybillNum = ""
    var signFlag = ""

    //装货
    val ZHUANG = 7
    /**
     * Request codes come in camera and gallery pairs: 7 and 8 for loading, 3 and 4 for unloading,
     * 5 and 6 for the receipt. UpImageOnKitkat matches on these literal numbers, so changing a
     * value here needs the same change there.
     */
    val ZHUANG_CHOICE = 8
    //卸货
    val XIE = 3
    val XIE_CHOICE = 4
    //回单
    val HUI = 5
    val HUI_CHOICE = 6

    /**
     * Registers MyReceiver for ALL_DATA, sign and sign_detail before any of those broadcasts can
     * reach this screen, then reads the launch extras.
     */
    override fun init() {
        top_title.text = "订单详情"
        top_back.setOnClickListener { finish() }

        myReceiver = MyReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("ALL_DATA")
        intentFilter.addAction("sign")
        intentFilter.addAction("sign_detail")
        registerReceiver(myReceiver, intentFilter)

        // Assigning a missing extra to the non-null type or click throws, and the catch keeps the
        // empty defaults for both.
        try {
            type = intent.getStringExtra("type")
            click=intent.getStringExtra("click")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These write the shared companion fields, so the addresses outlive this activity instance
        // and are seen by BigAdapter.
        loadAddress=intent.getStringExtra("loadAddress")
        unloadAddress=intent.getStringExtra("unloadAddress")
    }

    /**
     * Reloads the order every time the screen comes back to the front, including after the camera
     * or gallery closes; onActivityResult runs before this call in that case.
     */
    override fun onResume() {
        super.onResume()
        getInfo()
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Pairs with the registration in init; unregistering a receiver that is not registered throws,
     * so it must be registered exactly once per instance.
     */
    override fun onDestroy() {
        unregisterReceiver(myReceiver)
        super.onDestroy()
    }

    /**
     * Inner class so it can call getInfo and popUpPic on this activity. ALL_DATA, which
     * uploadOrder sends after a successful upload, and sign both reload the order. sign_detail
     * opens the loading photo sheet for the last order fetched and does nothing while orderDetai
     * is still null.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action=="ALL_DATA"||intent.action=="sign") {
                getInfo()
            }
            if(intent.action=="sign_detail"){
                orderDetai?.let { popUpPic(it) }
            }
        }

    }
    /**
     * Builds a map of carrierNum from App storage and goodsSourceNum from the launching intent,
     * turns it into JSON, encodes it with Des3Util and posts it as requestData with every space
     * removed. The reply is JSON whose responseData field is decoded with Des3Util.decode and
     * parsed into OrderDetailBean.
     */
    private fun getInfo() {
        val goodsSourceNum=intent.getStringExtra("goodsSourceNum")
        // The tip dialog is shown before the request and dismissed first in both callbacks; each
        // dismiss sits in its own try so an exception there cannot stop the reply from being
        // handled.
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        map["goodsSourceNum"] = goodsSourceNum
        val mapJsonStr: String = Gson().toJson(map)
        LogUtils.d(mapJsonStr)
        val phoneNum = Des3Util.encode(mapJsonStr)
        LogUtils.d(phoneNum)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
                .params("requestData", phoneNum.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Any failure while parsing, decoding or filling the screen falls into
                            // the catch and shows the request-failed toast. orderDetai is only
                            // replaced once parsing has succeeded.
                            val jsonO = JSONObject(response.body().toString())
                            val rData = jsonO.getString("responseData")
                            val result = Des3Util.decode(rData)
                            Logger.json(result)
                            val list = Gson().fromJson(result, OrderDetailBean::class.java)
                            orderDetai = list
                            // fills the screen from the same answer and hands on its listeners
                            YsOrderDetailActivityGetInfo1(this@YsOrderDetailActivity).onSuccess(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(this@YsOrderDetailActivity, "请求失败")
                        }
                    }

                    // Network and HTTP failures land here and always show the timeout toast,
                    // whatever the cause.
                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(this@YsOrderDetailActivity, "连接超时")
                    }
                })
    }

    /**
     * 动态请求相机及存储权限
     */
    private fun checkPermission() {
        // Asks for camera and storage together, with request code 0, when either one is not
        // granted; when both are granted nothing is requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(context,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }

    }


    /**
     * Deletes and recreates tempImage.jpg at the root of external storage so the camera writes
     * into an empty file. Its Uri is stored in imageUri and passed as EXTRA_OUTPUT, and
     * onActivityResult later reads the same file through imageUri. Each call reuses that file
     * name, so a new capture replaces the previous one.
     */
    internal fun takePhoto(requestCode: Int) {
        // 创建File对象，用于存储拍照后的图片
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            // A failed delete or create is only printed; the camera still starts with the same
            // Uri.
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
     * Prepares outputImage.jpg the same way and opens a picker for any image type. The picked
     * image comes back as the result intent's data Uri, which UpImageOnKitkat and
     * handleImageOnKitkat read; imageUri only gets overwritten here.
     */
    internal fun choicePhoto(requestCode: Int) {
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")

        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            imageFile.createNewFile()
        } catch (e: IOException) {

        }

        imageUri = Uri.fromFile(imageFile)
        val intent1 = Intent("android.intent.action.GET_CONTENT")
        intent1.type = "image/*"
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, requestCode)

    }

    /**
     * Resolves a picked image to a file path in three cases. A media-provider document id of the
     * form type:number is split at the colon and its number used as an _ID filter, so image:42
     * gives _ID=42. A downloads-provider document with a numeric id is appended to the public
     * downloads Uri, and a plain content Uri is queried directly. Any other Uri leaves the path
     * null, which displayImage ignores.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        // A null result intent ends the method without any message.
        data ?: return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的Uri，则通过document id处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] //解析出数字格式的ID
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(docId)!!)
                imagePath = getImagePath(contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            //如果是content类型的Uri,则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, requestCode) //根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null, empty or has no
     * DATA column; the finally closes the cursor on every path once it exists.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (index >= 0) {
                        path = cursor.getString(index)
                    }
                }
            } finally {
                cursor.close()
            }
        }

        return path
    }

    /**
     * Only RESULT_OK, which is -1, gets past the first check, so a cancelled camera or picker
     * changes nothing. Camera codes read the file behind imageUri, and gallery codes read the
     * returned data Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != -1) {
            return
        }

        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        // Code 1 decodes the photo with the local compressBitmap and keeps only its Base64; a null
        // bitmap returns from the whole method.
        if (requestCode == IDCARD_FROUNT) {

            var bitmap: Bitmap? = null
            try {
                if (::imageUri.isInitialized) {
                    val uri = URI(imageUri.toString())
                    val file = File(uri)
                    bitmap = compressBitmap(file.path)
                }
                bitmap ?: return
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)


            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        //装货照片
        if (requestCode == ZHUANG) {
            // Loading photo: the file behind imageUri is scaled within 1920 by 1080 by
            // Base64Utils.compressBitmap. A null result shows the retake toast and returns before
            // any upload.
            try {
                if (!::imageUri.isInitialized) return
                System.out.println("装货地址==============" + imageUri.toString())
                // URI and File turn the file: Uri string back into a path; a malformed string
                // throws URISyntaxException, which is only printed.
                val file = File(URI(imageUri.toString()))


                var bitmap: Bitmap? = Base64Utils.compressBitmap(file.path, 1920, 1080)

                if (bitmap == null) {
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                    return;
                }
                uploadOrder(BitmapUtils.bitmapToBase64(bitmap))

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        //相册选取，Android4.4及以上
        if (requestCode == ZHUANG_CHOICE && Build.VERSION.SDK_INT >= 19) {
            // data!! expects a result intent for gallery codes. Below API 19 the branch is skipped
            // and nothing is uploaded.
            UpImageOnKitkat(data!!, ZHUANG_CHOICE)
        }

        //卸货照片
        if (requestCode == XIE) {
            // Unloading photo follows the same steps, but through BitmapUtils.compressBitmap with
            // the same 1920 by 1080 bounds.
            try {
                if (!::imageUri.isInitialized) return
                val file = File(URI(imageUri.toString()))

                var bitmap: Bitmap? = BitmapUtils.compressBitmap(file.path, 1920, 1080)

                if (bitmap == null) {
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                    return;
                }
                uploadOrder(BitmapUtils.bitmapToBase64(bitmap))

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        //相册选取
        if (requestCode == XIE_CHOICE && Build.VERSION.SDK_INT >= 19) {
            // Gallery picks of all three kinds go through UpImageOnKitkat, which scales to 1280 by
            // 720 rather than the camera branches' 1920 by 1080.
            UpImageOnKitkat(data!!, XIE_CHOICE)
        }
        //回单
        if (requestCode == HUI) {
            // Receipt photo: same steps as the loading branch, including
            // Base64Utils.compressBitmap.
            try {
                if (!::imageUri.isInitialized) return
                val file = File(URI(imageUri.toString()))

                var bitmap: Bitmap? = Base64Utils.compressBitmap(file.path, 1920, 1080)

                if (bitmap == null) {
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                    return;
                }
                uploadOrder(BitmapUtils.bitmapToBase64(bitmap))

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        //相册选取
        if (requestCode == HUI_CHOICE && Build.VERSION.SDK_INT >= 19) {
            UpImageOnKitkat(data!!, HUI_CHOICE)
        }

    }

    /**
     * A null path returns at once and an undecodable file shows a toast. For request codes 1 and 2
     * the decoded picture's Base64 goes into id_front_base64.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath == null) return

        val bitmap = compressBitmap(imagePath)

        if (bitmap == null) {
            ToastUtil.ToastShort(context, "照片错误，请重新选择！")
        } else {

            getView(type).setImageBitmap(bitmap)
            getView(type).visibility = View.VISIBLE
            when (type) {
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> //身份证正面
                    id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)

            }
        }
    }

    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        return imageView
    }

    /**
     * 根据路径压缩图片
     *
     * @param pathName
     * @return
     */
    private fun compressBitmap(pathName: String): Bitmap? {
        // Reads only the bounds first so no pixels are loaded, then takes the larger of the width
        // ratio to 1280 and the height ratio to 720, each rounded up, as the sample size. For a
        // 4000 by 3000 photo, ceil(3.125)=4 and ceil(4.17)=5 give inSampleSize 5. BitmapFactory
        // rounds that down to a power of two, 4, so the result is about 1000 by 750. An image
        // within 1280 by 720 keeps inSampleSize 1.
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, opts)        //获取宽高，不用读取到内存，减少内存占用
        val imgWidth = opts.outWidth.toFloat()
        val imgHeight = opts.outHeight.toFloat()
        var bitmap: Bitmap? = null
        //尺寸的压缩比
        val widthRatio = kotlin.math.ceil((imgWidth / 1280).toDouble()).toInt()
        val heightRatio = kotlin.math.ceil((imgHeight / 720).toDouble()).toInt()
        opts.inSampleSize = 1
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio
            } else {
                opts.inSampleSize = heightRatio
            }
        }
        opts.inJustDecodeBounds = false
        bitmap = BitmapFactory.decodeFile(pathName, opts)
        return bitmap
    }
    /**
     * Builds the loading-photo sheet from the order. It keeps the waybill number and lists loading
     * points (start_loading or transit_loading) that have no image yet in a BigAdapter so the
     * driver can pick one. The camera and gallery buttons close the sheet and start ZHUANG or
     * ZHUANG_CHOICE. In this class it is called only from loadGoods after the server check passes.
     */
    fun pickUp(order: OrderDetailBean) {
       waybillNum = order.response.goodInfo.waybillNum
        // This local addressNum shadows the companion field, so the start_loading number found
        // below stays local and the shared addressNum is written here only through BigAdapter.
        var addressNum=""
        order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
            if (it.positionType == "start_loading") {
                addressNum = it.addressNum
            }
        }
        // Local value that shadows the goodsSourceNum field; uploadOrder sends the field, which
        // loadGoods set before calling here.
        val goodsSourceNum = order.response.goodInfo.goodsSourceNum
        val view = BaseBottomView(context, R.layout.load_layout)
        view.setCancelable(false)
        val pmsGoodsResLuInfoList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
        // Each matching point overwrites loadAddress, so after the loop it holds the last matching
        // point's address. With exactly two stops the list is always attached. Otherwise it is
        // attached only when at least one point remains, and with several points loadAddress is
        // cleared until a row is tapped.
        if (order.response.goodInfo.pmsGoodsResLuInfoList.size == 2) {
            view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
            order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
                if (it.positionType == "start_loading" || it.positionType == "transit_loading") {
                    if (it.image.isEmpty()) {
                        loadAddress = it.address
                        pmsGoodsResLuInfoList.add(it)
                    }
                }
            }

            view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
            val rl = view.findViewById<RecyclerView>(R.id.z_rl)
            rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
        } else {
            order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
                if (it.positionType == "start_loading" || it.positionType == "transit_loading") {
                    if (it.image.isEmpty()) {
                        loadAddress = it.address
                        pmsGoodsResLuInfoList.add(it)
                    }
                }
            }
            // With one point left, loadAddress is set here, and BigAdapter selects that row on
            // bind, which also writes addressNum.
            if (pmsGoodsResLuInfoList.size == 1) {
                loadAddress = pmsGoodsResLuInfoList[0].address
                view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                val rl = view.findViewById<RecyclerView>(R.id.z_rl)
                rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
            } else if (pmsGoodsResLuInfoList.size > 1) {
                loadAddress = ""
                view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                val rl = view.findViewById<RecyclerView>(R.id.z_rl)
                rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
            }
        }
        view.findViewById<TextView>(R.id.tv_hint).text = "请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"
        //选择相机
        view.findViewById<View>(R.id.tv_camera).setOnClickListener {
            view.dismiss()
            takePhoto(ZHUANG)
        }
        //选择相册
        view.findViewById<View>(R.id.tv_photo).setOnClickListener {
            view.dismiss()
            choicePhoto(ZHUANG_CHOICE)
        }
        //关闭
        view.findViewById<View>(R.id.iv_clo).setOnClickListener { view.dismiss() }

        // The earlier setCancelable(false) is overridden here, so the sheet is shown cancelable.
        view.setCancelable(true)
        view.show()
    }
    /**
     * Goods source number sent by uploadOrder; set by loadGoods, downGood and retOrder.
     */
    var goodsSourceNum = ""
    /**
     * Posts carrierNum and goodsSourceNum, encoded the same way as in getInfo, and opens pickUp
     * only when the decoded reply has code 0000; any other code shows the reply's msg. The
     * annotation only declares the exception for Java callers, and failures inside the success
     * callback are caught there.
     */
    @Throws(Exception::class)
    fun loadGoods(order: OrderDetailBean) {
        goodsSourceNum = order.response.goodInfo.goodsSourceNum
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        map["goodsSourceNum"] = order.response.goodInfo.goodsSourceNum
        val mapJsonStr: String = Gson().toJson(map)
        LogUtils.d(mapJsonStr)
        mTipDialog.show()
        val encode = Des3Util.encode(mapJsonStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/isSignFdd.action")
                .params("requestData", encode.replace(" ","") )
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            LogUtils.d(response.body().toString())
                            val jsonO = JSONObject(response.body().toString())
                            val rData = jsonO.getString("responseData")
                            val result = Des3Util.decode(rData)
                            Logger.json(result)
                            val statusCode = JSONObject(result).getString("code")
                            if(statusCode=="0000"){
                                pickUp(order)
                            } else {
                                ToastUtil.ToastCenter(this@YsOrderDetailActivity, JSONObject(result).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(this@YsOrderDetailActivity, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(this@YsOrderDetailActivity, "连接超时")
                    }
                })

    }
    /*货物待上传*/
    fun uploadOrder(base64: String) {
        // Sends one photo. The map carries addressNum, waybillNum, goodsSourceNum, carrierNum,
        // status and imgStr, encoded like the other requests. On code 0000 it broadcasts ALL_DATA
        // so MyReceiver reloads the order, and the reply's msg is shown whatever the code.
        println("status----" + status)
        val map = HashMap<String, String>()
        // For unloading_finish addressNum goes out empty. Otherwise the shared addressNum is sent,
        // last written by BigAdapter, popUpPic, downGood or retOrder.
        if (status == "unloading_finish") {
            map["addressNum"] = ""
        } else {
            map["addressNum"] = addressNum
        }
        map["waybillNum"] = waybillNum
        map["goodsSourceNum"] = goodsSourceNum
        map["carrierNum"] = App.get("carrierNum", "")
        map["status"] = status

        LogUtils.d(map.toString())
        // The Base64 image is added after the map is logged, so that log shows every field except
        // the image.
        map["imgStr"] = base64
        val mapJsonStr: String = Gson().toJson(map)
        LogUtils.d(mapJsonStr)
        mTipDialog.show()
        val encode = Des3Util.encode(mapJsonStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/addUnandLoadimgage.action")
                .params("requestData", encode.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {


                            val jsonO = JSONObject(response.body().toString())
                            val rData = jsonO.getString("responseData")
                            val result = Des3Util.decode(rData)
                            Logger.json(result)
                            if(JSONObject(result).getString("code")=="0000"){
                                val intent = Intent()
                                intent.action = "ALL_DATA"
                                sendBroadcast(intent)
                            }
                            ToastUtil.ToastCenter(context, JSONObject(result).getString("msg"))


                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }

                })


    }
    /*装货照片上传弹窗*/
    fun popUpPic(order: OrderDetailBean) {
        // Same loading sheet as pickUp, opened when MyReceiver gets sign_detail. Unlike pickUp it
        // writes the shared addressNum from the start_loading point, and it stores the list in the
        // shared loadingList when several loading points remain. Outside the two-stop case its
        // loop does not set loadAddress.
        waybillNum = order.response.goodInfo.waybillNum
        order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
            if (it.positionType == "start_loading") {
                addressNum = it.addressNum
            }
        }

        // Local value; the goodsSourceNum field is not updated here, so uploadOrder sends whatever
        // an earlier sheet or loadGoods stored, or an empty string if none did.
        val goodsSourceNum = order.response.goodInfo.goodsSourceNum
        val view = BaseBottomView(context, R.layout.load_layout)
        view.setCancelable(false)
        val pmsGoodsResLuInfoList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()

        if (order.response.goodInfo.pmsGoodsResLuInfoList.size == 2) {
            view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
            order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
                if (it.positionType == "start_loading" || it.positionType == "transit_loading") {
                    if (it.image.isEmpty()) {
                        loadAddress = it.address
                        pmsGoodsResLuInfoList.add(it)
                    }
                }
            }

            view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
            val rl = view.findViewById<RecyclerView>(R.id.z_rl)
            rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
        } else {
            order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
                if (it.positionType == "start_loading" || it.positionType == "transit_loading") {
                    if (it.image.isEmpty()) {
                        pmsGoodsResLuInfoList.add(it)
                    }
                }
            }
            if (pmsGoodsResLuInfoList.size == 1) {
                loadAddress = pmsGoodsResLuInfoList[0].address
                view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                val rl = view.findViewById<RecyclerView>(R.id.z_rl)
                rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
            } else if(pmsGoodsResLuInfoList.size>1){
                loadAddress=""
                loadingList = pmsGoodsResLuInfoList
                view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                val rl = view.findViewById<RecyclerView>(R.id.z_rl)
                rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
            }
        }
        view.findViewById<TextView>(R.id.tv_hint).text = "请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"
        //选择相机
        view.findViewById<View>(R.id.tv_camera).setOnClickListener {
            view.dismiss()
            takePhoto(ZHUANG)
        }
        //选择相册
        view.findViewById<View>(R.id.tv_photo).setOnClickListener {
            view.dismiss()
            choicePhoto(ZHUANG_CHOICE)
        }
        //关闭
        view.findViewById<View>(R.id.iv_clo).setOnClickListener { view.dismiss() }

        view.setCancelable(true)
        view.show()

    }

    /**
     * Resolves the picked Uri the same way as handleImageOnKitkat, scales it within 1280 by 720
     * with BitmapUtils.compressBitmap and uploads the Base64. A null bitmap shows a toast, and any
     * exception while compressing or uploading shows the selection-error toast instead.
     */
    private fun UpImageOnKitkat(data: Intent, type: Int) {
        val uri = data.data
        var imagePath: String? = null
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> when {
                DocumentsContract.isDocumentUri(context, uri) -> {
                    //如果是document类型的Uri，则通过document id处理
                    val docId = DocumentsContract.getDocumentId(uri)
                    if ("com.android.providers.media.documents" == uri!!.authority) {
                        val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] //解析出数字格式的ID
                        val selection = MediaStore.Images.Media._ID + "=" + id
                        imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                    } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(docId)!!)
                        imagePath = getImagePath(contentUri, null)
                    }
                }
                "content".equals(uri!!.scheme, ignoreCase = true) -> {
                    //如果是content类型的Uri,则使用普通方式处理
                    imagePath = getImagePath(uri, null)
                }
            }
            else -> TODO("VERSION.SDK_INT < KITKAT")
        }

        try {
            println("imagePath==" + imagePath)
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)


            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            } else {
                // Codes 3 to 8 all take the same upload path. uploadOrder is not given the code,
                // so requests for the three kinds differ only through status and the address
                // fields set earlier.
                when (type) {
                    3,4 ->//卸货
                    {
                        val idCardBase64 = BitmapUtils.bitmapToBase64(bitmap)
                        uploadOrder(idCardBase64)
                    }
                    5, 6 ->//回单
                    {
                        val idCardBase64 = BitmapUtils.bitmapToBase64(bitmap)
                        uploadOrder(idCardBase64)
                    }
                    7, 8 ->//装货
                {
                    val idCardBase64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadOrder(idCardBase64)
                }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(context, "照片选择错误")
        }
    }
    /*卸货界面全部*/
    fun downGood(order: OrderDetailBean) {
        // Unloading sheet: sets the waybillNum and goodsSourceNum fields and writes the shared
        // addressNum from the last end_unloading or transit_unloading point. It then lists
        // unloading points without an image, and its buttons start XIE or XIE_CHOICE.
        waybillNum = order.response.goodInfo.waybillNum
        order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
            if (it.positionType == "end_unloading" || it.positionType == "transit_unloading") {
                addressNum = it.addressNum
            }
        }
        goodsSourceNum = order.response.goodInfo.goodsSourceNum
        val view = BaseBottomView(context, R.layout.load_layout)
        view.setCancelable(false)

        val pmsGoodsResLuInfoList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()

        if (order.response.goodInfo.pmsGoodsResLuInfoList.size == 2) {
            view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
            order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
                if (it.positionType == "end_unloading" || it.positionType == "transit_loading") {
                    if (it.image.isEmpty()) {
                        loadAddress = it.address
                        pmsGoodsResLuInfoList.add(it)
                    }
                }
            }

            view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_choice).text = "选择卸货地址"
            val rl = view.findViewById<RecyclerView>(R.id.z_rl)
            rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
        } else {
            order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
                if (it.positionType == "end_unloading" || it.positionType == "transit_unloading") {
                    if (it.image.isEmpty()) {
                        pmsGoodsResLuInfoList.add(it)
                    }
                }
            }
            // With one point left, unloadAddress is set directly. With several it is cleared until
            // a row is tapped, and with none the list gets no adapter.
            if (pmsGoodsResLuInfoList.size == 1) {
                unloadAddress = pmsGoodsResLuInfoList[0].address
                view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_choice).text = "选择卸货地址"
                val rl = view.findViewById<RecyclerView>(R.id.z_rl)
                rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
            } else if (pmsGoodsResLuInfoList.size > 1) {
                unloadAddress = ""
                view.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_choice).text = "选择卸货地址"
                val rl = view.findViewById<RecyclerView>(R.id.z_rl)
                rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rl.adapter = BigAdapter(context, pmsGoodsResLuInfoList, rl)
            }
        }

        view.findViewById<TextView>(R.id.tv_hint).text = "请上传卸货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"
        //选择相机
        view.findViewById<View>(R.id.tv_camera).setOnClickListener {
            view.dismiss()
            takePhoto(XIE)
        }
        //选择相册
        view.findViewById<View>(R.id.tv_photo).setOnClickListener {
            view.dismiss()
            choicePhoto(XIE_CHOICE)
        }
        //关闭
        view.findViewById<View>(R.id.iv_clo).setOnClickListener { view.dismiss() }

        view.setCancelable(true)
        view.show()
    }

    /*回单界面*/
    fun retOrder(order: OrderDetailBean) {
        // Receipt sheet: sets waybillNum, goodsSourceNum and the shared addressNum from the
        // end_unloading point, swaps the hint image and offers HUI or HUI_CHOICE. No address list
        // is shown, so addressNum comes from the order rather than from a tap.
        waybillNum = order.response.goodInfo.waybillNum
        order.response.goodInfo.pmsGoodsResLuInfoList.forEach {
            if (it.positionType == "end_unloading") {
                addressNum = it.addressNum
            }
        }

        goodsSourceNum = order.response.goodInfo.goodsSourceNum


        val view = BaseBottomView(context, R.layout.load_layout)
        view.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.huidan)

        view.setCancelable(false)
        view.findViewById<TextView>(R.id.tv_hint).text = "请上传回单照片，照片文字需要清晰可见。"
        //选择相机
        view.findViewById<View>(R.id.tv_camera).setOnClickListener {
            view.dismiss()
            takePhoto(HUI)
        }
        //选择相册
        view.findViewById<View>(R.id.tv_photo).setOnClickListener {
            view.dismiss()
            choicePhoto(HUI_CHOICE)
        }
        //关闭
        view.findViewById<View>(R.id.iv_clo).setOnClickListener { view.dismiss() }
        view.setCancelable(true)
        view.show()

    }

    /**
     * Lists strings in gl_item rows, each shown checked and in the title color regardless of the
     * stored type.
     */
    class TypeAdapter(val context: Context, var list: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()
        var type = ""

        fun setChecked(type: String) {
            this.type = type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).text = list[position]
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(context, R.color.title))
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).isChecked = true
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.gl_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Always shows five gl_item rows and stores each row's checked state in status, keyed by
     * position, whenever its checkbox is tapped.
     */
    class TakeAdapter(val context: Context, val rvSize: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).setOnClickListener {
                status[position] = holder.itemView.findViewById<CheckBox>(R.id.tv_count).isChecked
            }
        }

        override fun getItemCount(): Int {
            return 5
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.gl_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Timeline of an order's history: each row shows STATUS on top and UPDATE_DATE below. The
     * first row's dot is pushed down and the last row gets the bg_dot_blue background.
     */
    class HistoryAdapter(val context: Context, var list: List<OrderHistoryBean.ResponseBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_top).text = list[position].getSTATUS()
            holder.itemView.findViewById<TextView>(R.id.tv_bottom).text = list[position].getUPDATE_DATE()
            if (position == 0) {
                //第一项的圆点下移
                val params = holder.itemView.findViewById<View>(R.id.v_dot).layoutParams as RelativeLayout.LayoutParams
                // Layout-param margins are in pixels, so this offset looks different on screens of
                // different density.
                params.topMargin = 100
                holder.itemView.findViewById<View>(R.id.v_dot).layoutParams = params
            }
            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.v_bg).setBackgroundResource(R.drawable.bg_dot_blue)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Lists address rows in load_goods_item. As a nested class rather than an inner one, it
     * reaches the outer companion fields directly and writes loadAddress, unloadAddress and
     * addressNum there, and uploadOrder later sends addressNum.
     */
    class BigAdapter(val context: Context,
                     val data: List<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>,
                     val rvSize: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //只有一个地址时默认选中
            if (data.size == 1) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_company).isChecked = true
                if (data[position].positionType == "end_unloading" || data[position].positionType == "transit_unloading") {
                    unloadAddress = data[position].address
                    addressNum = data[position].addressNum
                    println("卸货地址=========" + unloadAddress)
                } else if (data[position].positionType == "start_loading" || data[position].positionType == "transit_loading") {
                    loadAddress = data[position].address
                    addressNum = data[position].addressNum
                    println("装货地址=========" + loadAddress)
                }
            }
            holder.itemView.findViewById<TextView>(R.id.tv_reason).text = data[position].address
            // Tapping the address text checks this row and stores its address and addressNum. Any
            // type that is not one of the two unloading types counts as a loading address here.
            holder.itemView.findViewById<TextView>(R.id.tv_reason).setOnClickListener {
                holder.itemView.findViewById<CheckBox>(R.id.cb_company).isChecked = true
                if (data[position].positionType == "end_unloading" || data[position].positionType == "transit_unloading") {
                    unloadAddress = data[position].address
                } else {
                    loadAddress = data[position].address
                }
                addressNum = data[position].addressNum
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.load_goods_item, parent, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Static state shared by every instance and by the nested adapters. It lives as long as the
     * process, so values from a previous order stay until something overwrites them.
     */
    companion object {
        var complainType = ""
        var loadAddress = ""
        var unloadAddress = ""
        var addressNum = ""
        var isBack = false
        /**
         * Last order parsed by getInfo; MyReceiver reads it when sign_detail arrives.
         */
        var orderDetai: OrderDetailBean? = null
        /**
         * Filled by popUpPic when more than one loading point still lacks a photo.
         */
        var loadingList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
        var unloadingList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
    }
}
