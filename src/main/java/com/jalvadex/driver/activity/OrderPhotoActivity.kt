/*
 * Shows and edits the photos of one transport order in three groups, each pairing a container view
 * with a list: zhuang_images/zhuangImags, xie_images/xieImags and hui_images/huiImags. init reads
 * the starting intent, loads the server's images through getImages and wires the add and submit
 * buttons. onResume calls isSign each time to refresh sign_status. A new photo comes from
 * takePhoto or choicePhoto and returns through onActivityResult under request codes 1 to 6. It is
 * decoded to a Bitmap, shown as an inflated row and appended to the matching list as an
 * UploadPhotoBean. Each submit method puts a list into a parameter map as JSON, encodes the map
 * with Des3Util and posts it as requestData; on success it clears all three groups and calls
 * getImages again.
 */
package com.jalvadex.driver.activity

import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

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
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.bean.UploadPhotoBean
import com.jalvadex.driver.utils.Base64Utils
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_order_photo.*

import org.json.JSONObject

class OrderPhotoActivity : BaseActivity() {


    var NOLOAD = false
    var NOUnLOAD = false
    var NOhuiLOAD = false
    /**
     * Assigned and registered in init, and unregistered in onDestroy, so init must have run before
     * the activity is destroyed or the lateinit access throws.
     */
    lateinit var myReceiver: MyReceiver
    override fun initLayout(): Int {
        return R.layout.activity_order_photo
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the receiver no longer delivers to an activity
        // that is being torn down.
        unregisterReceiver(myReceiver)
        super.onDestroy()
    }

    /**
     * Keeps the camera or picker target Uri across activity recreation. The isInitialized check
     * skips the write when no photo has been requested yet, because reading an unset lateinit
     * would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::imageUri.isInitialized) {
            outState.putParcelable("imageUri", imageUri)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores imageUri only when one was saved, so onActivityResult can still find the photo
        // file after recreation.
        savedInstanceState.getParcelable<Uri>("imageUri")?.let { imageUri = it }
    }
    override fun onResume() {
        // Runs on every resume, not only the first, so sign_status is queried again each time the
        // user comes back to this screen; it also shows the tip dialog.
        isSign()
        super.onResume()
    }
    override fun init() {
        myReceiver = MyReceiver()
        // The receiver listens only for the action "sign". RECEIVER_NOT_EXPORTED means broadcasts
        // from other apps are not delivered to it.
        var intentFilter=IntentFilter()
        intentFilter.addAction("sign")
        //动态注册广播接收器

        registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        top_title.text = "查看图片"
        top_back.setOnClickListener(TopBackClickListener(this))
        goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        sign_status = intent.getStringExtra("sign_status")
        // The order status picks affirmType and affirmMode. For example, "not_loading_goods" gives
        // "loading"/"image", "loading_goods" gives "unloading"/"image", and "sign_in" gives
        // "sign_in"/"receipt". A status that matches no branch leaves both as empty strings. Of
        // the two, only affirmType is later sent, by upHuiImages.
        orderStatus=intent.getStringExtra("status")
        when(orderStatus){
            "loading_goods"->{
                affirmType="unloading"
                affirmMode="image"
            }
            "not_loading_goods" , "loading_goods_continue"->{
                affirmType="loading"
                affirmMode="image"
            }
            "unloading_goods_continue"->{
                affirmType="unloading"
                affirmMode="image"
            }
            "car_move"->{
                affirmType="unloading"
                affirmMode="image"
            }
            "sign_in"->{
                affirmType="sign_in"
                affirmMode="receipt"
            }
            "unloading_finish"->{
                affirmType="sign_in"
                affirmMode="receipt"
            }
        }
        // Hides all three edit buttons when the extra "type" is "1" or "finish", or when the order
        // status is "sign_in". Any other combination leaves them as the layout defines.
        try {
            var type = intent.getStringExtra("type")
            if (type == "1"||type=="finish"||orderStatus=="sign_in") {
                zhuang_edit.visibility = View.GONE
                xie_edit.visibility = View.GONE
                hui_edit.visibility=View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts the image request before the click listeners below are wired, so the server's
        // images are loading while the rest of init runs.
        getImages()
        // The "data" extra must be an OrderDetailBean in JSON. Its goodInfo is handed to the load
        // and unload add listeners.
        var orderDetailBean = Gson().fromJson(intent.getStringExtra("data"), OrderDetailBean::class.java)
        var goodInfo = orderDetailBean.response.goodInfo
        zhuang_add.setOnClickListener(OrderPhotoInit2(this, goodInfo))
        xie_add.setOnClickListener(UnloadPhotoClickListener(this, goodInfo))
        hui_add.setOnClickListener(ChoosePhotoClickListener(this))
        orderpoint.setOnClickListener { uploadImages() }
        unorderpoint.setOnClickListener { upUnloadImages() }
        receiptpoint.setOnClickListener { upHuiImages() }
    }

    /**
     * Target file of the latest takePhoto or choicePhoto call. onActivityResult reads it for the
     * camera codes 1, 3 and 5.
     */
    private lateinit var imageUri: Uri
    /**
     * Each list holds the same UploadPhotoBean objects that are set as tags on the rows in its
     * matching container. The submit methods serialize these lists.
     */
    internal var zhuangImags = ArrayList<UploadPhotoBean>()
    internal var xieImags = ArrayList<UploadPhotoBean>()
    internal var huiImags = ArrayList<UploadPhotoBean>()
    /**
     * Odd codes (1, 3, 5) mark a camera shot whose file is read through imageUri. Even codes (2,
     * 4, 6) mark a picker result read from the returned Intent. onActivityResult and displayImage
     * both group them in pairs.
     */
    internal var ZHUANG = 1
    internal var ZHUANG_CHOICE = 2
    internal var XIE = 3
    internal var XIE_CHOICE = 4
    internal var HUI = 5
    internal var HUI_CHOICE = 6

    var affirmType = ""
    var affirmMode = ""
    internal var zhuangList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
    internal var xieList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()

    /**
     * Re-reads goodsSourceNum and waybillNum from the intent on each call. A missing
     * goodsSourceNum becomes "", so the !! below does not fail. The reply goes to
     * GetImagesCallback.
     */
    private fun getImages() {
         goodsSourceNum = intent.getStringExtra("goodsSourceNum")
         waybillNum = intent.getStringExtra("waybillNum")
        if (goodsSourceNum == null)
            goodsSourceNum = ""
        var paramsMap = HashMap<String, String>()
        paramsMap["goodsSourceNum"] = goodsSourceNum!!
        // carrierNum comes from App.get with "" as the default, so the request is still sent when
        // none is stored.
        paramsMap["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(paramsMap)
        LogUtils.d(json)
        mTipDialog!!.show()
        // The map is turned into JSON, then encoded, then stripped of every space before it is
        // posted as the single requestData field. Every request in this class follows this same
        // pattern.
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/getImgage.action").params(
                "requestData",
                encode.replace(" ", ""))
                .execute(GetImagesCallback(this))
    }

    private var orderStatus = ""
    var sign_status = ""
    @Throws(Exception::class)
    internal fun uploadImages() {
        if (orderStatus == "not_loading_goods" || orderStatus == "loading_goods_continue") {
            var paramsMap = HashMap<String, String>()
            paramsMap["carrierNum"] = App.get("carrierNum", "")
            paramsMap["goodsSourceNum"] = goodsSourceNum!!
            val json = Gson().toJson(paramsMap)
            LogUtils.d(json)
            mTipDialog!!.show()
            var encode = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/isSignFdd.action").params(
                    "requestData",
                    encode.replace(" ", ""))
                    .execute(UploadImagesCallback(this))
        } else {
            var paramsMap = HashMap<String, String>()
            paramsMap["goodsSourceNum"] = goodsSourceNum!!
            paramsMap["waybillNum"] = waybillNum!!
            paramsMap["affirmMode"] = "image"
            paramsMap["affirmType"] = "loading"
            paramsMap["carrierNum"] = App.get("carrierNum", "")
            LogUtils.d(paramsMap.toString())
            if (isOneLoad) {
            }

            // imgs is itself a JSON string inside the outer JSON. The image list is therefore
            // encoded twice, once here and once by the toJson below.
            paramsMap["imgs"] = Gson().toJson(zhuangImags)
            val json = Gson().toJson(paramsMap)
            LogUtils.d(json)
            mTipDialog!!.show()
            var encode = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/updateImgage.action").params("requestData",
                    encode.replace(" ", ""))
                    .execute(object : StringCallback() {
                        // The dismiss call is wrapped on its own, so a dialog error cannot stop
                        // the refresh that follows.
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                mTipDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // The reply is expected as JSON with a responseData string. That
                                // string is decoded with Des3Util into a second JSON that carries
                                // msg.
                                var responseJson = response!!.body().toString()
                                var json = JSONObject(responseJson)
                                var responseData = json.getString("responseData")
                                val decodeJson = Des3Util.decode(responseData)
                                Logger.json(decodeJson)
                                // Clears all three groups, not only the one that was uploaded, so
                                // every view and list is empty before getImages asks for the
                                // server's copy.
                                zhuang_images.removeAllViews()
                                zhuang_images.requestLayout()
                                zhuangImags.clear()

                                xie_images.removeAllViews()
                                xie_images.requestLayout()
                                xieImags.clear()

                                hui_images.removeAllViews()
                                hui_images.requestLayout()
                                huiImags.clear()

                                getImages()
                                // msg is read only after getImages has been called. If msg is
                                // missing, the catch shows the failure toast even though the
                                // refresh has already started.
                                var resJson = JSONObject(decodeJson)
                                ToastUtil.ToastCenter(context, resJson.getString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }

                        }

                        override fun onError(response: Response<String>?) {
                            try {
                                mTipDialog!!.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Shown for any error reply, not only for timeouts.
                            ToastUtil.ToastCenter(context, "连接超时")
                        }
                    })


        }
    }

    @Throws(Exception::class)
    internal fun upUnloadImages() {
        var paramsMap = HashMap<String, String>()
        paramsMap["goodsSourceNum"] = goodsSourceNum!!
        paramsMap["waybillNum"] = waybillNum!!
        paramsMap["affirmMode"] = "image"
        paramsMap["affirmType"] = "unloading"
        paramsMap["carrierNum"] = App.get("carrierNum", "")
        LogUtils.d(paramsMap.toString())
        // When isOneLoad is set, only the first bean's addressNum is overwritten with
        // unloadAddress; the rest keep the unloadAddressNum given to them in addUnLoadView. An
        // empty list is skipped, so index 0 is never read when there are no photos.
        if (isOneLoad && xieImags.isNotEmpty()) {
            xieImags[0].addressNum = unloadAddress
        }

        paramsMap["imgs"] = Gson().toJson(xieImags)
        val json = Gson().toJson(paramsMap)
        LogUtils.d(json)
        mTipDialog!!.show()
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/updateImgage.action").params("requestData",
                encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var responseJson = response!!.body().toString()
                            var json = JSONObject(responseJson)
                            var responseData = json.getString("responseData")
                            val decodeJson = Des3Util.decode(responseData)
                            Logger.json(decodeJson)
                            zhuang_images.removeAllViews()
                            zhuang_images.requestLayout()
                            zhuangImags.clear()

                            xie_images.removeAllViews()
                            xie_images.requestLayout()
                            hui_images.removeAllViews()
                            hui_images.requestLayout()

                            xieImags.clear()

                            huiImags.clear()
                            getImages()
                            var resJson = JSONObject(decodeJson)
                            ToastUtil.ToastCenter(context, resJson.getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }
    @Throws(Exception::class)
    internal fun upHuiImages() {
        var paramsMap = HashMap<String, String>()
        paramsMap["goodsSourceNum"] = goodsSourceNum!!
        paramsMap["waybillNum"] = waybillNum!!
        paramsMap["affirmMode"] = "receipt"
        paramsMap["affirmType"] = affirmType
        paramsMap["carrierNum"] = App.get("carrierNum", "")
        LogUtils.d(paramsMap.toString())
        paramsMap["imgs"] = Gson().toJson(huiImags)
        val json = Gson().toJson(paramsMap)
        LogUtils.d(json)
        mTipDialog!!.show()
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/updateImgage.action").params("requestData",
                encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var responseJson = response!!.body().toString()
                            var json = JSONObject(responseJson)
                            var responseData = json.getString("responseData")
                            val decodeJson = Des3Util.decode(responseData)
                            Logger.json(decodeJson)
                            zhuang_images.removeAllViews()
                            zhuang_images.requestLayout()
                            zhuangImags.clear()

                            xie_images.removeAllViews()
                            xie_images.requestLayout()
                            xieImags.clear()


                            hui_images.removeAllViews()
                            hui_images.requestLayout()
                            huiImags.clear()
                            getImages()
                            var resJson = JSONObject(decodeJson)
                            ToastUtil.ToastCenter(context, resJson.getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }
    internal var loadAddress = ""
    internal var unloadAddress = ""
    var waybillNum = ""

    /**
     * A null path does nothing and shows no message. A path that compressBitmap cannot decode
     * shows an error toast. A type outside 1 to 6 is decoded and then dropped.
     */
    private fun displayImage(imagePath: String?, type: Int) {

        if (imagePath != null) {
            var bitmap = Base64Utils.compressBitmap(imagePath, 0, 0)
            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
            } else {
                when (type) {
                    1, 2 -> {
                        addLoadView(bitmap, type)
                    }
                    3, 4 -> {
                        addUnLoadView(bitmap)
                    }
                    5, 6 -> {
                        addHuiView(bitmap)
                    }
                }
            }

        }
    }

    /**
     * Inflates a row without attaching it and then adds it to zhuang_images. The location icon is
     * hidden and the delete icon shown; LoadViewClickListener gets both the activity and the row.
     * The bean is stored as the row's tag and also appended to zhuangImags, so the view and the
     * list hold the same object.
     */
    private fun addLoadView(bitmap: Bitmap, type: Int) {

        var layoutInflater = layoutInflater
        val loadView = layoutInflater.inflate(R.layout.order_image_layout, zhuang_images, false)
        val imageview = loadView.findViewById<ImageView>(R.id.image)
        Glide.with(context).load(bitmap).into(imageview)
        loadView.findViewById<ImageView>(R.id.location).visibility = View.GONE
        loadView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
        loadView.findViewById<ImageView>(R.id.delete).setOnClickListener(LoadViewClickListener(this, loadView))
        zhuang_images.addView(loadView)
        val uploadPhotoBean = UploadPhotoBean()
        // loadAddressNum is the companion value that BigAdapter sets only for a single-item list.
        // Otherwise it is whatever an earlier binding left, or "".
        uploadPhotoBean.addressNum = loadAddressNum
        // The result of bitmapToBase64 is what Gson later writes inside imgs.
        uploadPhotoBean.newimage = BitmapUtils.bitmapToBase64(bitmap)
        loadView.tag = uploadPhotoBean
        zhuangImags.add(uploadPhotoBean)
    }

    /**
     * Same steps as addLoadView for the xie group, with unloadAddressNum as the address. It also
     * reveals the unorderpoint submit button once a photo is added.
     */
    private fun addUnLoadView(bitmap: Bitmap) {
        var layoutInflater = layoutInflater
        val loadView = layoutInflater.inflate(R.layout.order_image_layout, xie_images, false)
        val imageview = loadView.findViewById<ImageView>(R.id.image)
        Glide.with(context).load(bitmap).into(imageview)
        loadView.findViewById<ImageView>(R.id.location).visibility = View.GONE
        loadView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
        loadView.findViewById<ImageView>(R.id.delete).setOnClickListener(UnLoadViewClickListener(this, loadView))
        xie_images.addView(loadView)

        val uploadPhotoBean = UploadPhotoBean()
        uploadPhotoBean.addressNum = unloadAddressNum
        uploadPhotoBean.newimage = BitmapUtils.bitmapToBase64(bitmap)
        loadView.tag = uploadPhotoBean
        xieImags.add(uploadPhotoBean)
        unorderpoint.visibility = View.VISIBLE
    }
    private fun addHuiView(bitmap: Bitmap) {
        var layoutInflater = layoutInflater
        val loadView = layoutInflater.inflate(R.layout.order_image_layout, hui_images, false)
        val imageview = loadView.findViewById<ImageView>(R.id.image)
        Glide.with(context).load(bitmap).into(imageview)
        loadView.findViewById<ImageView>(R.id.location).visibility = View.GONE
        loadView.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
        loadView.findViewById<ImageView>(R.id.delete).setOnClickListener(HuiViewClickListener(this, loadView))
        hui_images.addView(loadView)

            val uploadPhotoBean = UploadPhotoBean()
            // The address here comes from the "unloadAddress" intent extra rather than from a
            // companion field, so it is null when the extra is absent.
            uploadPhotoBean.addressNum =intent.getStringExtra("unloadAddress")
            uploadPhotoBean.newimage = BitmapUtils.bitmapToBase64(bitmap)
            loadView.tag = uploadPhotoBean
            huiImags.add(uploadPhotoBean)
    }
    /**
     * Queries uri with the given selection and returns the MediaStore DATA column of the first
     * row. The result is null when there is no cursor, no row or no such column. The cursor is
     * closed in finally even if reading throws.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        //通过uri和selection来获取真实的图片路径
        val cursor = this.getContentResolver().query(uri, null, selection, null, null)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. A cancelled or failed result returns here before any hint or
        // list changes.
        if (resultCode != -1) {
            return
        }
        // Hides the empty hint for the group that the request code belongs to. For example, codes
        // 3 and 4 both hide xie_hint.
        when (requestCode) {
            1, 2 -> {
                zhuang_hint.visibility = View.GONE
            }

            3, 4 -> {
                xie_hint.visibility = View.GONE
            }

            5, 6 -> {
                hui_hint.visibility = View.GONE
            }
        }
        // Each code is handled by its own when block below. Exactly one block matches a given
        // code.
        when (requestCode) {
            ZHUANG_CHOICE -> {
                handleImageOnKitkat(data, ZHUANG_CHOICE)
            }
        }
        when (requestCode) {
            ZHUANG -> {
                var bitmap: Bitmap? = null
                try {
                    if (imageUri != null) {
                        // File(URI(...)) accepts only a file: Uri, which is what takePhoto builds
                        // with Uri.fromFile. A malformed Uri is caught as URISyntaxException and
                        // only logged.
                        val file = File(URI(this.imageUri.toString()))
                        bitmap = Base64Utils.compressBitmap(file.path, 0, 0)
                    }
                    // A photo that cannot be decoded returns silently here, unlike the picker
                    // path, which shows a toast.
                    if (bitmap == null)
                        return
                    addLoadView(bitmap, ZHUANG)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
        }
        when (requestCode) {
            XIE_CHOICE -> {
                handleImageOnKitkat(data, XIE_CHOICE)

            }
        }
        when (requestCode) {
            XIE -> {
                var bitmap: Bitmap? = null
                try {
                    if (imageUri != null) {
                        val file = File(URI(this.imageUri.toString()))
                        bitmap = Base64Utils.compressBitmap(file.getPath(), 0, 0)
                    }
                    if (bitmap == null) {
                        return
                    }
                    addUnLoadView(bitmap)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }
        when (requestCode) {
            HUI_CHOICE -> {

                handleImageOnKitkat(data, HUI_CHOICE)
            }
        }
        when (requestCode) {
            HUI -> {
                var bitmap: Bitmap? = null
                try {
                    if (imageUri != null) {
                        val file = File(URI(this.imageUri.toString()))
                        bitmap = Base64Utils.compressBitmap(file.path, 0, 0)
                    }
                    if (bitmap == null)
                        return
                    addHuiView(bitmap)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**************** 拍  照 ****************/
    internal fun takePhoto(requestCode: Int) {
        // Uses a fixed file name in the external storage root. It is deleted and recreated before
        // each shot, so a new capture replaces the last one. An IOException is logged and the
        // camera is still started.
        val imageFile = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Stored before startActivityForResult so that onActivityResult and onSaveInstanceState
        // can find the file.
        imageUri = Uri.fromFile(imageFile)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**************** 选  择 ****************/
    internal fun choicePhoto(requestCode: Int) {
        // Recreates a fixed output file and replaces imageUri just as takePhoto does. However, the
        // even request codes that this method is used with are resolved from the returned Intent
        // in handleImageOnKitkat, not from this file.
        val imageFile = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        if (imageFile.exists()) {
            imageFile.delete()
        }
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

    /**************** 处理选中的图片 ****************/
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        var imagePath: String? = null
        if (data == null) return
        val uri = data.getData()
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            //如果是document类型的uri，则通过document id 处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.getAuthority()) {//解析出数字格式id
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri!!.getAuthority()) {
                val numericId = docId.toLongOrNull()
                if (numericId != null) {
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId)
                    imagePath = getImagePath(contentUri, null)
                } else if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4)
                } else {
                    imagePath = getImagePath(uri, null)
                }
            }

        } else if (uri!!.getScheme() != null && "content".equals(uri!!.getScheme(), ignoreCase = true)) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, requestCode)// 根据图片路径显示图片

    }
    // No receipt yet: the edit button opens the receipt photo choice.
    internal fun addReceipt() {
        // Both views are made visible before performClick, so the hui_add listener runs as if the
        // user had tapped a visible button.
        hui_add.visibility = View.VISIBLE
        receiptpoint.visibility = View.VISIBLE
        hui_add.performClick()
    }
    @Throws(Exception::class)
    fun goOnLoad(){
        var paramsMap = HashMap<String, String>()
        paramsMap["goodsSourceNum"] = goodsSourceNum!!
        paramsMap["waybillNum"] = waybillNum!!
        paramsMap["affirmMode"] = "image"
        paramsMap["affirmType"] = "loading"
        paramsMap["carrierNum"] = App.get("carrierNum", "")
        LogUtils.d(paramsMap.toString())
        if (isOneLoad) {
        }

        paramsMap["imgs"] = Gson().toJson(zhuangImags)
        val json = Gson().toJson(paramsMap)
        LogUtils.d(json)
        mTipDialog!!.show()
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/updateImgage.action").params("requestData",
                encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var responseJson = response!!.body().toString()
                            var json = JSONObject(responseJson)
                            var responseData = json.getString("responseData")
                            val decodeJson = Des3Util.decode(responseData)
                            Logger.json(decodeJson)
                            zhuang_images.removeAllViews()
                            zhuang_images.requestLayout()
                            zhuangImags.clear()

                            xie_images.removeAllViews()
                            xie_images.requestLayout()
                            xieImags.clear()

                            hui_images.removeAllViews()
                            hui_images.requestLayout()
                            huiImags.clear()

                            getImages()
                            var resJson = JSONObject(decodeJson)
                            ToastUtil.ToastCenter(context, resJson.getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }


    /**
     * Nested rather than inner, so it cannot reach the activity's own fields. It writes the shared
     * companion fields instead.
     */
    class BigAdapter(val context: Context, val data: List<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>, val rvSize: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status: ArrayMap<Int, Boolean> = ArrayMap()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var inflate = LayoutInflater.from(context).inflate(R.layout.load_goods_item, parent, false)
            return MyHolder(inflate)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Each bind sets the address text and attaches a new BigAdapterClickListener that holds
         * this adapter, the position and the holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_reason).text = data[position].address
            holder.itemView.findViewById<TextView>(R.id.tv_reason).setOnClickListener(BigAdapterClickListener(this, position, holder))
            // Only when the list has exactly one item is that item checked automatically and its
            // numbers recorded. For example, a single item with positionType "transit_unloading"
            // sets unloadSourceNum and unloadAddressNum. Any other positionType records nothing.
            // With two or more items, nothing is set during binding.
            if (data.size == 1) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_company).isChecked = true
                if (data[position].positionType == "end_unloading" || data[position].positionType == "transit_unloading") {
                    unloadSourceNum = data[position].goodsSourceNum
                    unloadAddressNum = data[position].addressNum
                    println("unloadSourceNum" + unloadSourceNum)
                } else if (data[position].positionType == "start_loading" || data[position].positionType == "transit_loading") {
                    loadSourceNum = data[position].goodsSourceNum
                    loadAddressNum = data[position].addressNum
                    println("loadSourceNum" + loadSourceNum)
                }
            }
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }
    }
    var goodsSourceNum=""

    internal var isOneLoad = false
    /**
     * Uses the goodsSourceNum field as it stands when called. Code "0000" in the decoded reply
     * sets sign_status to "yes", and any other code sets it to "no". A parse failure keeps the
     * previous value and shows the failure toast.
     */
    fun isSign() {
        var paramsMap = HashMap<String, String>()
        paramsMap["carrierNum"] = App.get("carrierNum", "")
        paramsMap["goodsSourceNum"] =goodsSourceNum

        val json = Gson().toJson(paramsMap)
        LogUtils.d(json)
        mTipDialog!!.show()
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/isSignFdd.action").params(
                "requestData",
                encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        //判断是否签收
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var responseJson = response!!.body().toString()
                            var json = JSONObject(responseJson)
                            var responseData = json.getString("responseData")
                            val decodeJson = Des3Util.decode(responseData)
                            Logger.json(decodeJson)

                            if (JSONObject(decodeJson).getString("code") ==("0000")) {
                                sign_status = "yes"
                            } else {
                                sign_status = "no"
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }
//广播类
    inner class MyReceiver:BroadcastReceiver(){
        /**
         * Only ever sets sign_status to "yes". Moving back to "no" happens only through isSign.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action=="sign"){
                sign_status="yes"
            }
        }

    }

        /**
         * These fields belong to the class, not to one screen. Values written by BigAdapter for
         * one order stay set after the activity finishes and are read by the next instance unless
         * a binding overwrites them.
         */
        companion object {
        var loadSourceNum = ""
        var unloadSourceNum = ""
        var unloadAddressNum = ""
        var loadAddressNum = ""

    }


}
