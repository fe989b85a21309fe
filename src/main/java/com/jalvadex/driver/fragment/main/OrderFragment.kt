/*
 * Shows the user's orders as five swipeable status pages under a tab bar, with a side drawer for
 * filtering them. The pages and tabs are built once, when the fragment first becomes visible after
 * init has run. Opening the drawer loads the carrier's drivers and cars through encrypted POST
 * requests and shows them as checkbox grids, whose selections are kept in driverOnList and
 * carOnList. Filter choices build up in the fragment's fields through checkbox listeners and
 * through listener classes that receive this fragment. Photos come back through onActivityResult,
 * either taken with the camera or picked from storage. Each one is resolved to a file, compressed,
 * Base64-encoded and passed to the page at index 1 for upload.
 */
package com.jalvadex.driver.fragment.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.jalvadex.driver.App
import com.jalvadex.driver.MainActivity
import com.jalvadex.driver.adapter.MainFragmentAdapter
import com.jalvadex.driver.bean.CarListBean
import com.jalvadex.driver.bean.DriverListBean
import com.jalvadex.driver.utils.Base64Utils
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_order.*

import org.json.JSONObject

/**
 * Hosts the order pages and the filter drawer. Its request codes, imageUri and page list are
 * shared by the photo methods and the result handler.
 */
class OrderFragment : BaseFragment() {

    /**
     * Set by init and cleared by setMenuVisibility. The pager and tabs are therefore built only
     * after the views exist, and only once per init.
     */
    var isViewCreated = false
    /**
     * Holds the five page fragments in tab order, from index 0 "待确认" to index 4 "全部". It stays
     * uninitialized until setMenuVisibility first runs with the flag set.
     */
    lateinit var mList: ArrayList<Fragment>
    /**
     * Returns null until mList is built. After that it is the fifth page, the one labelled "全部".
     */
    val hsDetailFragment get() = if (::mList.isInitialized) mList[4] as OrderDetailFragment else null
    /**
     * The status filter chosen by the cb_all, cb_in and cb_out group. It changes only when a box
     * is checked, so unchecking a box leaves the previous value in place.
     */
    var orderType = "全部"
    /**
     * Becomes "yes" or "no" when cb_jiesuan or cb_daijie is checked. It is empty while neither has
     * been chosen, and unchecking does not reset it.
     */
    var suanType = ""
    /**
     * Region codes for the two ends of the filter. They are empty strings until something assigns
     * them.
     */
    var zProvinceCode = ""
    var xProvinceCode = ""
    var zCityCode = ""
    var xCityCode = ""
    /**
     * Stays null until getDriver succeeds. The drawer uses null as the signal to fetch, so a
     * failed load is retried the next time the drawer opens.
     */
    var driverList: List<DriverListBean.ResponseBean>? = null
    /**
     * Holds the driverNum values of the selected drivers. DriverAdapter receives this same list
     * instance and checks each row by testing membership in it.
     */
    var driverOnList = ArrayList<String>()
    /**
     * Stays null until getCar succeeds, which works as a cache flag in the same way as driverList.
     */
    var carList: List<CarListBean.ResponseBean>? = null
    /**
     * Holds the carNum values of the selected cars. CarAdapter receives this same list instance
     * and marks rows from it.
     */
    var carOnList = ArrayList<String>()
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wires the header, the two 3-column driver and car grids, the drawer and the filter controls.
     * Setting isViewCreated here is what lets setMenuVisibility build the pager later.
     */
    override fun init() {
        top_back.visibility = View.INVISIBLE
        top_title.text = "我的订单"
        isViewCreated = true
        tv_top_right.text = "筛选"
        rl_driver.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        rl_car.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // The "筛选" header button gets a listener object that holds this fragment.
        tv_top_right.setOnClickListener(OrderFragmentInit1(this@OrderFragment))
        dl_item.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Each fetch runs only while its list is still null, so the driver and car lists load
            // on the first successful open and are not requested again.
            override fun onDrawerOpened(drawerView: View) {
                (activity as MainActivity).setStatusFalse()
                if (driverList == null) {
                    getDriver()
                }
                if (carList == null) {
                    getCar()
                }
            }

            // Makes ll_layout visible again and returns the activity's status state through
            // setStatusTrue, reversing what the drawer-open handler did.
            override fun onDrawerClosed(drawerView: View) {
                ll_layout.visibility = View.VISIBLE
                (activity as MainActivity).setStatusTrue()
            }

        })
        // cb_all, cb_in and cb_out act as a single-choice group. Checking one unchecks the other
        // two, and those fire their own listeners with false, which repaints them in the inactive
        // color.
        cb_all.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // A checked box is drawn white and an unchecked one in add_card_item_color. Only
                // the checked branch writes orderType.
                if (isChecked){
                    cb_in.isChecked = false
                    cb_out.isChecked = false
                    orderType = "全部"
                    cb_all.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
                }else{
                    cb_all.setTextColor(ContextCompat.getColor(context!!, R.color.add_card_item_color))
                }
            }
        })
        cb_in.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked){
                    cb_out.isChecked = false
                    cb_all.isChecked = false
                    orderType = "中标"
                    cb_in.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
                }else{
                    cb_in.setTextColor(ContextCompat.getColor(context!!, R.color.add_card_item_color))
                }
            }
        })
        cb_out.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked){
                    cb_in.isChecked = false
                    cb_all.isChecked = false
                    orderType = "未中标"
                    cb_out.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
                }else{
                    cb_out.setTextColor(ContextCompat.getColor(context!!, R.color.add_card_item_color))
                }
            }
        })
        // cb_jiesuan and cb_daijie form a two-way single-choice pair that works the same way, but
        // it writes suanType instead.
        cb_jiesuan.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked){
                    cb_daijie.isChecked = false
                    suanType = "yes"
                    cb_jiesuan.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
                }else{
                    cb_jiesuan.setTextColor(ContextCompat.getColor(context!!, R.color.add_card_item_color))
                }
            }
        })
        cb_daijie.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // suanType is written before cb_jiesuan is unchecked. The order does not matter,
                // because the unchecked branch only changes the text color.
                if (isChecked){
                    suanType = "no"
                    cb_jiesuan.isChecked = false
                    cb_daijie.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
                }else{
                    cb_daijie.setTextColor(ContextCompat.getColor(context!!, R.color.add_card_item_color))
                }
            }
        })
        // Each region field, the two date fields, confirm and reset get their own listener class,
        // and each is constructed with this fragment.
        tv_z_province.setOnClickListener(OrderFragmentInit8(this@OrderFragment))
        tv_z_city.setOnClickListener(OrderFragmentInit9(this@OrderFragment))
        tv_x_province.setOnClickListener(OrderFragmentInit10(this@OrderFragment))
        tv_x_city.setOnClickListener(OrderFragmentInit11(this@OrderFragment))
        tv_sign_time.setOnClickListener(SignTimeClickListener(this@OrderFragment))
        tv_end_time.setOnClickListener(EndTimeClickListener(this@OrderFragment))
        tv_confirm.setOnClickListener(OrderFragmentInit14(this@OrderFragment))
        tv_reset.setOnClickListener(OrderFragmentInit15(this@OrderFragment))
    }


    /**
     * Posts provinceCode to the city endpoint. The parameter shadows the zProvinceCode field, so
     * the caller decides which code is sent. The loading dialog is shown here, and type is passed
     * through to CityCallback unchanged.
     */
    @Throws(Exception::class)
    fun getCity(type: Int,zProvinceCode: String) {
        mTipDialog.show()
        // The request body is built as JSON from the map, encrypted with Des3Util, stripped of
        // every space character, and sent as the single form field "requestData". Every request in
        // this class uses this shape.
        val params: HashMap<String, String> = HashMap()
        params["provinceCode"] = zProvinceCode
        var paramsStr = Gson().toJson(params)
        LogUtils.d(paramsStr)
        var strPost = Des3Util.encode(paramsStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getCity.action").params("requestData", strPost.replace(" ".toRegex(), ""))
            .execute(CityCallback(this@OrderFragment,type))
    }

    /**
     * Asks for the province list. The parameter map is empty, so the plaintext passed to
     * Des3Util.encode is "{}". type is passed through to ProvinceCallback.
     */
    @Throws(Exception::class)
    fun getProvince(type: Int) {
        mTipDialog.show()
        val params: HashMap<String, String> = HashMap()
        var paramsStr = Gson().toJson(params)
        LogUtils.d(paramsStr)
        var strPost = Des3Util.encode(paramsStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getProvince.action").params("requestData", strPost.replace(" ".toRegex(), ""))
            .execute(ProvinceCallback(this@OrderFragment,type))
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view. It throws if
     * the fragment is not attached, because activity is force-unwrapped.
     */
    fun hideSoftKey() {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)
    }

    /**
     * Formats a date as year-month-day, with months and days zero-padded to two digits. It uses
     * the default locale and time zone because SimpleDateFormat is built without either.
     */
    fun getTime(date: Date): String {
        val NEW_FORMAT = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(NEW_FORMAT)

        val TIME = sdf.format(date)
        return TIME
    }

    /**
     * Fetches every car for the stored carrierNum, which defaults to an empty string, and on
     * success attaches a CarAdapter to rl_car.
     */
    private fun getCar() {
        val params: HashMap<String, String> = HashMap()
        params["carrierNum"] = App.get("carrierNum", "")
        var paramsStr = Gson().toJson(params)
        LogUtils.d(paramsStr)
        var strPost = Des3Util.encode(paramsStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/getAllCarInfo.action").params(
                "requestData",
                strPost.replace(" ".toRegex(), "")
        )
                .execute(object : StringCallback() {
                    // The dismiss call is wrapped in its own try, so a failure there cannot stop
                    // the response from being parsed.
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // The reply is JSON whose "responseData" field is encrypted. It is
                            // decrypted back to JSON, and that JSON carries "code" and "msg".
                            var decodeData =
                                JSONObject(response.body().toString()).getString("responseData")
                            var data = Des3Util.decode(decodeData)
                            LogUtils.d("解密数据-----$data")
                            // "0000" is the only code treated as success. Any other code shows the
                            // server's "msg". A malformed reply or a parse failure reaches the
                            // catch block and shows "请求失败".
                            if (JSONObject(data).getString("code") == "0000") {
                                var car = Gson().fromJson<CarListBean>(data, CarListBean::class.java)
                                carList = car.response
                                // rl_car is looked up through requireView, so this throws if the
                                // view is gone by the time the response arrives. That exception is
                                // caught by the catch block below.
                                requireView().findViewById<RecyclerView>(
                                    R.id.rl_car
                                ).adapter =
                                    CarAdapter(context!!, carList!!, requireView().findViewById(R.id.rl_car), carOnList)
                            } else {
                                ToastUtil.ToastCenter(
                                    context,
                                    JSONObject(data).getString("msg")
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // A transport failure only shows "连接超时". carList stays null, so opening the
                    // drawer again retries the request.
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

    /**
     * Works the same way as getCar but uses the driver endpoint. On success it stores driverList
     * and attaches a DriverAdapter to rl_driver.
     */
    private fun getDriver() {
        val params: HashMap<String, String> = HashMap()
        params["carrierNum"] = App.get("carrierNum", "")
        var paramsStr = Gson().toJson(params)
        LogUtils.d(paramsStr)
        var strPost = Des3Util.encode(paramsStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getAllDriverInfo.action").params(
                "requestData",
                strPost.replace(" ".toRegex(), "")
        )
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The reply is decrypted, the code is checked and errors are shown with
                        // exactly the same rules as in getCar.
                        try {
                            var decodeData =
                                    JSONObject(response.body().toString()).getString("responseData")
                            var data = Des3Util.decode(decodeData)
                            LogUtils.d("解密数据-----$data")
                            if (JSONObject(data).getString("code") == "0000") {
                                var driver =
                                        Gson().fromJson<DriverListBean>(data, DriverListBean::class.java)
                                driverList = driver.response
                                requireView().findViewById<RecyclerView>(
                                        R.id.rl_driver
                                ).adapter =
                                        DriverAdapter(
                                                context!!,
                                                driverList!!,
                                                requireView().findViewById(R.id.rl_driver),
                                                driverOnList
                                        )
                            } else {
                                ToastUtil.ToastCenter(
                                        context,
                                        JSONObject(data).getString("msg")
                                )
                            }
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

    /**
     * The target file of the last takePhoto or choicePhoto call. Camera results are read back from
     * it in onActivityResult.
     */
    lateinit var imageUri: Uri
    /**
     * Recreates an empty outputImage.jpg at the root of external storage and opens a GET_CONTENT
     * picker for images. An IOException is ignored here. With a *_CHOICE code, the result is read
     * from the returned intent's data in handleImageOnKitkat, not from imageUri.
     */
    fun choicePhoto(requestCode: Int) {
        val outputImage = File(
                Environment.getExternalStorageDirectory(),
                "outputImage.jpg"
        )
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.putExtra("scale", false)
        intent.putExtra("crop", false)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Routes results by request code. Camera codes read the file behind imageUri, and *_CHOICE
     * codes resolve the picked URI. Either way the image ends up Base64-encoded in uploadOrder on
     * the page at index 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        println("akshdklasjdlkajsdlkasd")
        // -1 is Activity.RESULT_OK. A cancelled or failed result returns before any request code
        // is looked at.
        when (resultCode) {
            -1 -> {
            }
            else -> {
                return
            }
        }
        // For a camera result the capture was written to imageUri, a file URI. It goes through
        // java.net.URI to get a File path, and the bitmap is compressed within 1920 by 1080.
        if (requestCode === ZHUANG) {
            try {
                // Returns silently if no photo method has assigned imageUri yet, so the lateinit
                // read below cannot throw.
                if (!::imageUri.isInitialized) return
                println("装货地址==============$imageUri")
                val path = imageUri.toString()
                val uri = URI(path)
                val file = File(uri)
                val bitmap = Base64Utils.compressBitmap(file.path, 1920, 1080)

                // A null bitmap means the file could not be decoded. The user is asked to retake
                // the photo and nothing is uploaded.
                if (bitmap == null) {
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                    return
                }
                (mList[1] as OrderDetailFragment).uploadOrder(BitmapUtils.bitmapToBase64(bitmap))

            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        // The returned intent is force-unwrapped, so a RESULT_OK result without data would throw
        // here.
        if (requestCode === ZHUANG_CHOICE) {
            handleImageOnKitkat(data!!, ZHUANG_CHOICE)
        }
        if (requestCode === XIE) {
            try {
                val path = imageUri.toString()
                val uri = URI(path)
                val file = File(uri)
                val bitmap = BitmapUtils.compressBitmap(file.path, 1920, 1080)

                if (bitmap == null) {
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                    return
                }
                (mList[1] as OrderDetailFragment).uploadOrder(BitmapUtils.bitmapToBase64(bitmap))
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        if (requestCode === XIE_CHOICE) {
            handleImageOnKitkat(data!!, XIE_CHOICE)
        }
        if (requestCode === HUI) {
            try {
                val path = imageUri.toString()
                val uri = URI(path)
                val file = File(uri)
                val bitmap = Base64Utils.compressBitmap(file.path, 1920, 1080)

                if (bitmap == null) {
                    ToastUtil.ToastCenter(context, "照片拍摄错误，请重新拍摄")
                    return
                }
                (mList[1] as OrderDetailFragment).uploadOrder(BitmapUtils.bitmapToBase64(bitmap))
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        if (requestCode === HUI_CHOICE) {
            handleImageOnKitkat(data!!, HUI_CHOICE)
        }

    }

    /**
     * Turns a picked image URI into a filesystem path, compresses it within 1280 by 720, and
     * uploads it. type is matched against both the camera and the choice codes.
     */
    private fun handleImageOnKitkat(data: Intent, type: Int) {
        var imagePath: String? = null
        val uri = data.data
        // Document URIs carry an id that must be mapped back to a provider row. Plain content URIs
        // can be queried directly. Any other scheme leaves imagePath null, which leads to the
        // decoding error toast.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id has the form type:rowId. For example, "image:42" splits into
                // ["image","42"], index 1 gives 42, and the selection becomes "_id=42".
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selection
                )
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A downloads document id is used only if it parses as a Long. Otherwise imagePath
                // stays null.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        downloadId
                    )
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if (uri!!.scheme != null && "content".equals(uri.scheme!!, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        try {
            println("imagePath==$imagePath")
            // Decoding happens inside the try, so a null or unreadable path shows "照片错误，请重新选择！"
            // when the result is null, and "照片选择错误" when an exception is thrown.
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)

            if (bitmap == null) {
                ToastUtil.ToastShort(context, "照片错误，请重新选择！")
                return
            }

            // All three branches call the same upload on the page at index 1. type only has to be
            // one of the six request codes to reach it.
            when (type) {
                ZHUANG, ZHUANG_CHOICE -> {
                    (mList[1] as OrderDetailFragment).uploadOrder(BitmapUtils.bitmapToBase64(bitmap))
                }
                XIE, XIE_CHOICE -> {
                    (mList[1] as OrderDetailFragment).uploadOrder(BitmapUtils.bitmapToBase64(bitmap))
                }
                HUI, HUI_CHOICE -> {
                    (mList[1] as OrderDetailFragment).uploadOrder(BitmapUtils.bitmapToBase64(bitmap))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(context, "照片选择错误")
        }
    }

    /**
     * Queries the URI with an optional selection and reads the DATA column of the first row. It
     * returns null when the cursor is null, the result is empty or the column is absent. The
     * cursor is closed before returning.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // The context is cast to Activity only to reach its contentResolver, so this throws if the
        // fragment is detached.
        val cursor = (context as Activity).contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor!!.moveToFirst() && index >= 0) {
                path = cursor!!.getString(index)
            }
            cursor!!.close()
        }
        return path
    }

    /**
     * Inflates the fragment layout without a parent. The synthetic view references used in init
     * depend on this layout.
     */
    override fun initLayout(): View {
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_order, null)
        return view
    }

    /**
     * Six distinct request codes, 1 to 6. The plain codes mark camera captures and the *_CHOICE
     * codes mark gallery picks. Each pair covers one upload kind.
     */
    val ZHUANG = 0x1
    val ZHUANG_CHOICE = 0x2
    val XIE = 0x3
    val XIE_CHOICE = 0x4
    val HUI = 0x5
    val HUI_CHOICE = 0x6

    /**
     * Recreates an empty tempImage.jpg in external storage, points imageUri at it, and asks the
     * camera app to write the full-size capture there through EXTRA_OUTPUT. onActivityResult reads
     * the capture back from that file.
     */
    fun takePhoto(requestCode: Int) {
        // 创建File对象，用于存储拍照后的图片

        val outputImage = File(
                Environment.getExternalStorageDirectory(),
                "tempImage.jpg"
        )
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
        startActivityForResult(intent, requestCode)
    }

    /**
     * Builds the pager the first time the fragment becomes visible after init. Clearing the flag
     * first stops a later visibility change from rebuilding the pages or adding duplicate tabs.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && isViewCreated) {
            isViewCreated = false
            // Pages are created with an index from 1 to 5 and a title. Their position in mList is
            // one less than that index, and it fixes both the tab order and the page lookups
            // elsewhere.
            mList = ArrayList<Fragment>()
            mList.add(OrderDetailFragment(1, "待确认"))
            mList.add(OrderDetailFragment(2, "运输中"))
            mList.add(OrderDetailFragment(3, "待结算"))
            mList.add(OrderDetailFragment(4, "待评价"))
            mList.add(OrderDetailFragment(5, "全部"))
            val adapter = MainFragmentAdapter(childFragmentManager, mList)
            // A limit of 7 is larger than the five pages, so every page is kept alive rather than
            // destroyed when off screen.
            requireView().findViewById<ViewPager>(R.id.order_pager).offscreenPageLimit = 7
            requireView().findViewById<ViewPager>(R.id.order_pager).adapter = adapter

            // Each tab uses white_80 for its normal text and white when selected, at 12sp
            // converted to pixels. Tabs are added in the same order as mList so that tab index and
            // page index match.
            val waiting =
                QMUITabSegment.Tab("待确认")
            waiting.setTextColor(
                    ContextCompat.getColor(activity as Context, R.color.white_80),
                    ContextCompat.getColor(activity as Context, com.just.agentweb.R.color.white)
                )
            waiting.setTextSize(PhoneUtils.sp2px(context!!, 12F))

            val transport =
                QMUITabSegment.Tab("运输中")
            transport.setTextColor(
                    ContextCompat.getColor(activity as Context, R.color.white_80),
                    ContextCompat.getColor(activity as Context, com.just.agentweb.R.color.white)
                )
            transport.setTextSize(PhoneUtils.sp2px(context!!, 12F))

            val signSuan =
                QMUITabSegment.Tab("待结算")
            signSuan.setTextColor(
                    ContextCompat.getColor(activity as Context, R.color.white_80),
                    ContextCompat.getColor(activity as Context, com.just.agentweb.R.color.white)
                )
            signSuan.setTextSize(PhoneUtils.sp2px(context!!, 12F))

            val signping =
                QMUITabSegment.Tab("待评价")
            signping.setTextColor(
                    ContextCompat.getColor(activity as Context, R.color.white_80),
                    ContextCompat.getColor(activity as Context, com.just.agentweb.R.color.white)
                )
            signping.setTextSize(PhoneUtils.sp2px(context!!, 12F))

            val all =
                QMUITabSegment.Tab("全部")
            all.setTextColor(
                    ContextCompat.getColor(activity as Context, R.color.white_80),
                    ContextCompat.getColor(activity as Context, com.just.agentweb.R.color.white)
                )
            all.setTextSize(PhoneUtils.sp2px(context!!, 12F))

            requireView().findViewById<QMUITabSegment>(R.id.tabs).addTab(
                waiting
            )
            requireView().findViewById<QMUITabSegment>(R.id.tabs).addTab(
                transport
            )
            requireView().findViewById<QMUITabSegment>(R.id.tabs).addTab(
                signSuan
            )
            requireView().findViewById<QMUITabSegment>(R.id.tabs).addTab(
                signping
            )
            requireView().findViewById<QMUITabSegment>(R.id.tabs).addTab(
                all
            )

            // Passing false keeps the tabs built above instead of taking titles from the adapter.
            requireView().findViewById<QMUITabSegment>(R.id.tabs).setupWithViewPager(
                requireView().findViewById<ViewPager>(R.id.order_pager),
                false
            )
            requireView().findViewById<QMUITabSegment>(R.id.tabs).setIndicatorWidthAdjustContent(true)
            requireView().findViewById<QMUITabSegment>(R.id.tabs).setIndicatorPosition(false)
            requireView().findViewById<QMUITabSegment>(R.id.tabs).setHasIndicator(true)
            requireView().findViewById<QMUITabSegment>(R.id.tabs).setOnTabClickListener(object :
                QMUITabSegment.OnTabClickListener {
                // A tab tap moves the pager to the same index with smooth scrolling.
                override fun onTabClick(index: Int) {
                    requireView().findViewById<ViewPager>(R.id.order_pager).setCurrentItem(
                        index,
                        true
                    )
                }
            })
            requireView().findViewById<ViewPager>(R.id.order_pager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Reloads the page being shown. An exception from refreshData, or a page that is
                // not an OrderDetailFragment, is swallowed.
                override fun onPageSelected(position: Int) {
                    try {
                        (mList[position] as OrderDetailFragment).refreshData()
                    } catch (e: Exception) {
                    }

                }
            })
        }
    }

    /**
     * On the action "two" it switches the pager to index 1, "运输中". It needs the view to exist,
     * because requireView throws otherwise.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(
                context: Context,
                intent: Intent
        ) {
            if (intent.action == "two") {
                requireView().findViewById<ViewPager>(R.id.order_pager).setCurrentItem(1, true)
            }
        }
    }

    /**
     * Shows one checkbox per driver, labelled with driverName. The checked state comes from
     * whether driverOnList contains that driver's driverNum, so a rebound row always reflects the
     * shared selection.
     */
    class DriverAdapter(val context: Context, val data: List<DriverListBean.ResponseBean>,var rlDriver:RecyclerView, var driverOnList: ArrayList<String>) :
            RecyclerView.Adapter<DriverAdapter.MyHolder>() {
        private var status =
                ArrayMap<Int, Boolean>()

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = data[position].driverName
            val checked = driverOnList.contains(data[position].driverNum)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = checked
            // The color follows the checked state, white or add_card_item_color, so recycled rows
            // do not keep the look of a previous binding.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, if (checked) com.just.agentweb.R.color.white else R.color.add_card_item_color))
            // A new click listener is attached on every bind, carrying this adapter, the holder
            // and the position.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener(DriverItemClickListener(this,holder,position))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Inflates driver_item without a parent, and the row is then found through its cb_item
            // checkbox.
            val view = LayoutInflater.from(context).inflate(R.layout.driver_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder : RecyclerView.ViewHolder {
            constructor(itemView: View) : super(itemView) {}
        }
    }
    /**
     * Works like DriverAdapter for cars. carNum is used both as the label and as the key looked up
     * in carOnList, and the rows reuse the driver_item layout.
     */
    class CarAdapter(val context: Context, val data: List<CarListBean.ResponseBean>,var rlDriver:RecyclerView, var carOnList: ArrayList<String>) :
        RecyclerView.Adapter<CarAdapter.MyHolder>() {
        private var status =
            ArrayMap<Int, Boolean>()

        /**
         * The row is checked when carOnList contains its carNum. The text color and a fresh click
         * listener are set on every bind for the same reason as in DriverAdapter.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = data[position].carNum
            val checked = carOnList.contains(data[position].carNum)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = checked
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, if (checked) com.just.agentweb.R.color.white else R.color.add_card_item_color))
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener(CarItemClickListener(this,holder,position))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.driver_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder : RecyclerView.ViewHolder {
            constructor(itemView: View) : super(itemView) {}
        }

    }
}
