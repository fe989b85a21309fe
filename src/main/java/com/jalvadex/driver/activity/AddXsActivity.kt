/*
 * Lets a driver add or review a vehicle registration for verification. init reads an InfoBean from
 * the "data" extra and either shows the saved record for review or wires up pickers so the form
 * can be filled in. Each of four image slots is filled through a pair of request codes:
 * onActivityResult, handleImageOnKitkat or displayImage turns the shot or picked picture into a
 * base64 string kept in a field, and three of the slots also send it to uploadDrive, whose OCR
 * reply fills form fields. The submit handler checks every text field and all four base64 fields,
 * builds a parameter map and passes the click on to SubmitClickListener. The car-type lists use
 * the two inner adapters, which share carTypeData, parentPosition and childPosition with the
 * activity.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CarTypeBean
import com.jalvadex.driver.bean.InfoBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Form state lives in fields between callbacks: the four base64 strings start empty and are set
 * only when an image result is handled, and the submit handler stops with a toast while any of
 * them is still empty.
 */
class AddXsActivity : BaseActivity() {
    /**
     * lateinit, so any read before assignment, as in RightAdapter.updateData, throws
     * UninitializedPropertyAccessException; each entry is a group whose data list holds the
     * selectable car types.
     */
    lateinit var carTypeData: List<CarTypeBean.ResponseBean>
    /**
     * Selection indexes into the two-level car-type list; both start at 0, the first entry of the
     * first group.
     */
    var childPosition: Int = 0//右
    var parentPosition: Int = 0
    var colorKey = ""
    private var driverNum = ""//证件号
    private var DRIVER_LICENCE_STATUS = false//执照状态
    private var ID_STATUS = false//身份证状态
    /**
     * Request codes come in pairs: each odd value is the camera variant of an image slot and the
     * even value after it is the gallery-and-crop variant, so onActivityResult can tell slot and
     * source from the code alone. The odd LICIENSE_* codes 1 and 3 have no branch there.
     */
    private val LICIENSE_FROUNT = 1
    private val LICIENSE_FROUNT_CHOICE = 2
    private val LICIENSE_FROUNT_F = 3
    private val LICIENSE_FROUNT_CHOICE_F = 4
    val IDCARD_FROUNT = 5//行驶证主页
    val IDCARD_FROUNT_CHOICE = 6//行驶证主页
    val IDCARD_Z = 7//行驶证副页
    val IDCARD_Z_CHOICE = 8//行驶证副页
    val VERIFY_CAR = 9//人车合影
    val VERIFY_CAR_CHOICE = 10//人车合影
    val VERIFY_CAR_PEOPLE = 11//车头照
    val VERIFY_CAR_PEOPLE_CHOICE = 12//车头照

    /**
     * Filled from the OCR reply for the registration's main page and sent on submit as it stands;
     * submit does not check it, so it can go out empty.
     */
    var carTypeCode = ""
    private var id_front_base64 = ""
    private var id_business_base64 = ""
    private var id_business_f_base64 = ""
    /**
     * Reassigned on each call of takePhoto or choicePhoto, so it names the file of the latest
     * request; lateinit, so a read before either call throws.
     */
    private lateinit var imageUri: Uri
    /**
     * These four hold the compressed images as base64. id_z_base64 comes from the fl_front_xsz
     * slot, id_f_base64 from fl_back_xsz, people_car_base64 from verify_car (codes 9/10) and
     * car_base64 from verify_car_people (codes 11/12).
     */
    internal var id_z_base64 = ""//行驶证主页
    internal var id_f_base64 = ""//行驶证副页
    internal var people_car_base64 = ""//人车合影
    internal var car_base64 = ""//车头照
    /**
     * Nullable so code outside RightAdapter can reach the current right-hand list; it stays null
     * until something assigns it.
     */
    var rightAdapter: RightAdapter? = null


    override fun initLayout(): Int = R.layout.activity_add_xs


    /**
     * Chooses one of three modes from the saved record: no carDlInfo, or any failure while reading
     * it, gives an empty editable form; status "true" or "not_verify" fills a review view;
     * "sys_lock" or "reject" makes the form editable again. Any other status sets only the title.
     * The submit, use-type and colour listeners are installed in every case, and the permission
     * check is scheduled last.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "认证驾照信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        //获取用户信息
        try {

            // A missing extra or malformed JSON makes this line or the next throw, and the catch
            // below then falls back to the add-new form.
            var bean = Gson().fromJson(intent.getStringExtra("data"), InfoBean::class.java)
            val carDlInfo = bean.response.carDlInfo
            // No saved registration: show the submit button and make every picker active through
            // setClick.
            if (carDlInfo == null) {

                findViewById<Button>(R.id.bt_submit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.top_title).text = "添加行驶证"
                setClick()
            } else {
                findViewById<TextView>(R.id.top_title).text = "行驶证信息"
                var status = carDlInfo.status
                // Review mode fills the fields but does not call setClick, so the date and type
                // pickers get no listener from this branch. The image slots can be re-picked only
                // while status is not "true", which within this branch means "not_verify".
                if (status == "true" || status == "not_verify") {
                    findViewById<TextView>(R.id.tv_hint1).text = "行驶证"
                    findViewById<TextView>(R.id.tv_hint2).text = "人车合影"
                    findViewById<LinearLayout>(R.id.ll_info).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_carNum).setText(carDlInfo.carNum)
                    findViewById<TextView>(R.id.tv_color).text = carDlInfo.carBrandColor
                    findViewById<TextView>(R.id.tv_car_Type).text = carDlInfo.cartpnm
                    findViewById<EditText>(R.id.et_owner).setText(carDlInfo.carmpnm)
                    findViewById<TextView>(R.id.tv_applyType).text = carDlInfo.applyType
                    findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).setText(carDlInfo.vbrndcdnm)

                    // Each saved image is loaded only when its URL string is non-empty; an empty
                    // one leaves that slot without an image or a listener. The loaded pictures are
                    // not turned into base64, so the four base64 fields are still empty after this
                    // branch.
                    if (carDlInfo.imgCarDlz.length > 0) {
                        Glide.with(getContext()).load(carDlInfo.imgCarDlz)
                            .into(findViewById<ImageView>(R.id.fl_front_xsz))
                        findViewById<ImageView>(R.id.fl_front_xsz).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        findViewById<ImageView>(R.id.fl_front_xsz).setOnClickListener {
                            if (carDlInfo.status != "true") {
                                choicePhoto(IDCARD_FROUNT_CHOICE)
                            }
                        }
                    }
                    if (carDlInfo.imgCarDlf.length > 0) {
                        Glide.with(getContext()).load(carDlInfo.imgCarDlf)
                            .into(findViewById<ImageView>(R.id.fl_back_xsz))
                        findViewById<ImageView>(R.id.fl_back_xsz).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        findViewById<ImageView>(R.id.fl_back_xsz).setOnClickListener {
                            if (carDlInfo.status != "true") {
                                choicePhoto(IDCARD_Z_CHOICE)
                            }
                        }
                    }

                    if (carDlInfo.ctzImg.length > 0) {
                        Glide.with(getContext()).load(carDlInfo.ctzImg)
                            .into(findViewById<ImageView>(R.id.verify_car_people))
                        findViewById<ImageView>(R.id.verify_car_people).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        findViewById<ImageView>(R.id.verify_car_people).setOnClickListener {
                            if (carDlInfo.status != "true") {
                                choicePhoto(VERIFY_CAR_PEOPLE_CHOICE)
                            }
                        }
                    }
                    if (carDlInfo.rchzImg.length > 0) {
                        Glide.with(getContext()).load(carDlInfo.rchzImg)
                            .into(findViewById<ImageView>(R.id.verify_car))
                        findViewById<ImageView>(R.id.verify_car).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                        findViewById<ImageView>(R.id.verify_car).setOnClickListener {
                            if (carDlInfo.status != "true") {
                                choicePhoto(VERIFY_CAR_CHOICE)
                            }
                        }
                    }
                    findViewById<EditText>(R.id.et_carVin).setText(carDlInfo.carvin)
                    findViewById<TextView>(R.id.tv_resign).text = carDlInfo.registerDate
                    findViewById<TextView>(R.id.tv_get).text = carDlInfo.certificateDate
                    // Stored weights are multiplied by 1000 for display and truncated: "4.5" shows
                    // 4500 and "0.0015" shows 1. Submit divides by 1000 again. A value that is not
                    // a number throws here, and the catch then switches to the add-new form with
                    // the fields filled so far left in place.
                    findViewById<EditText>(R.id.et_all_weight).setText("${(carDlInfo.vcltn.toDouble() * 1000).toInt()}")
                    findViewById<EditText>(R.id.tv_heding).setText("${(carDlInfo.loadWeight.toDouble() * 1000).toInt()}")


                    // Strips any drawables set around these five pickers in the layout, since this
                    // mode installs no picker listeners on them.
                    findViewById<TextView>(R.id.tv_color).setCompoundDrawables(null, null, null, null)
                    findViewById<TextView>(R.id.tv_car_Type).setCompoundDrawables(null, null, null, null)
                    findViewById<TextView>(R.id.tv_applyType).setCompoundDrawables(null, null, null, null)
                    findViewById<TextView>(R.id.tv_resign).setCompoundDrawables(null, null, null, null)
                    findViewById<TextView>(R.id.tv_get).setCompoundDrawables(null, null, null, null)
                } else if (status == "sys_lock" || status == "reject") {
                    if (status == "sys_lock") {
                        findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                        if (status == "sys_lock")
                            findViewById<TextView>(R.id.tv_hint).text = "提示：所有提供的资料必须是真实有效的，否则将不予审核通过。"
                    }
                    setClick()
                    findViewById<Button>(R.id.bt_submit).visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(getContext(), "获取身份证信息失败")
            findViewById<Button>(R.id.bt_submit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.top_title).text = "添加行驶证"
            setClick()
        }
        // Validation runs top to bottom and stops at the first empty value with a toast naming it.
        // Only emptiness is tested, so a value of spaces passes. The images are checked only after
        // every text field.
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            var carNum = findViewById<EditText>(R.id.et_carNum).text.toString()//车牌号
            var tv_color = findViewById<TextView>(R.id.tv_color).text.toString()//车身颜色
            var carType = findViewById<TextView>(R.id.tv_car_Type).text.toString()//车辆类型
            var carOwner = findViewById<EditText>(R.id.et_owner).text.toString()//车主
            var applyType = findViewById<TextView>(R.id.tv_applyType).text.toString()//使用性质
            var brand = findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString()//品牌型号
            var carId = findViewById<EditText>(R.id.et_carVin).text.toString()//车辆识别代码
            var tv_resign = findViewById<TextView>(R.id.tv_resign).text.toString()//注册
            var get = findViewById<TextView>(R.id.tv_get).text.toString()//发证
            var tv_all_weight = findViewById<EditText>(R.id.et_all_weight).text.toString()//总重量
            var tv_heding = findViewById<EditText>(R.id.tv_heding).text.toString()//重量

            if (carNum == null || carNum.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请输入车牌号")
                return@setOnClickListener
            }
            if (tv_color == null || tv_color.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请选择车身颜色")
                return@setOnClickListener
            }
            if (carType == null || carType.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请选择车辆类型")
                return@setOnClickListener
            }
            if (carOwner == null || carOwner.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请输入车主")
                return@setOnClickListener
            }
            if (applyType == null || applyType.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请选择使用性质")
                return@setOnClickListener
            }
            if (brand == null || brand.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请输入品牌型号")
                return@setOnClickListener
            }
            if (carId == null || carId.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请输入车辆识别代码")
                return@setOnClickListener
            }
            if (tv_resign == null || tv_resign.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请选择注册日期")
                return@setOnClickListener
            }
            if (get == null || get.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请选择发证日期")
                return@setOnClickListener
            }
            if (tv_all_weight == null || tv_all_weight.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请输入车辆总重量")
                return@setOnClickListener
            }
            if (tv_heding == null || tv_heding.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请输入核定载重")
                return@setOnClickListener
            }


            // The images are required too. init does not fill these fields from the saved image
            // URLs, so sending a reviewed or reopened record needs freshly chosen pictures for all
            // four slots.
            if (id_z_base64 == null || id_z_base64.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请上传行驶证主页")
                return@setOnClickListener
            }
            if (id_f_base64 == null || id_f_base64.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请上传行驶证副页")
                return@setOnClickListener
            }
            if (car_base64 == null || car_base64.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请上传人车合影")
                return@setOnClickListener
            }
            if (people_car_base64 == null || people_car_base64.length <= 0) {
                ToastUtil.ToastCenter(getContext(), "请上传车头照")
                return@setOnClickListener
            }


            val params: HashMap<String, String> = HashMap()
            params["phone"] = App.get("phone", "")
            params["carNum"] = carNum
            params["carBrandColor"] = tv_color
            params["carType"] = carType
            params["carOwner"] = carOwner
            params["carTypeCode"] = carTypeCode
            params["applyType"] = applyType
            params["carIdentifyNum"] = carId
            params["registerDate"] = tv_resign
            params["certificateDate"] = get
            params["vehicleWeight"] = (tv_all_weight.toDouble() / 1000).toString()
            params["fixedLoad"] = (tv_heding.toDouble() / 1000).toString()


            // Image mapping: the fl_front_xsz picture goes out as carFrontImg, fl_back_xsz as
            // carBackImg, the verify_car_people picture (car_base64) as driverCarImg and the
            // verify_car picture (people_car_base64) as carHeadImg.
            params["carFrontImg"] = id_z_base64
            params["carBackImg"] = id_f_base64
            params["driverCarImg"] = car_base64
            params["carHeadImg"] = people_car_base64
            params["vbrndcdnm"] = brand
            // The progress dialog is shown here and is not dismissed anywhere in this handler.
            getMTipDialog().show()
            SubmitClickListener(this).onClick(it) // this app's submit (addCar/updateCar); the lines below are another product's client
            /*
            locateService.post {
                var code = KpApi.getInstance().addCarInfo(params)
                Logger.i(code.toString())
                runOnUiThread {
                    getMTipDialog().dismiss()

                    if (code.msg == null || code.msg.length <= 0) {
                        return@runOnUiThread
                    }
                    App.set("verifyStatus", "0")
                    var sendIntent = Intent()
                    sendIntent.action = "updateLic"
                    sendBroadcast(sendIntent)
                    var intent = Intent()
                    intent.setClass(this@AddXsActivity, OrganizeActivity::class.java)
                    intent.putExtra("isValid", code.response.isValid)
                    intent.putExtra("status", code.response.status)
                    startActivity(intent)
                }
            }
            */
        }

        // Opens a full-width bottom sheet offering one choice, which writes the fixed text "非营运";
        // cancel or a touch outside closes it and leaves the text unchanged.
        findViewById<TextView>(R.id.tv_applyType).setOnClickListener {
            var dialog = Dialog(getContext(), R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setWindowAnimations(R.style.Bottom_Top_Top_Bottom)
            var view = View.inflate(getContext(), R.layout.dialog_apply_type, null)

            dialog.setContentView(view)


            var ll_business = view.findViewById<LinearLayout>(R.id.ll_business)
            ll_business.setOnClickListener {
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_applyType).text = "非营运"
            }
            var tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.setOnClickListener {
                dialog.dismiss()
            }

            // setLayout runs after setContentView and before show: the width is the full screen
            // width in pixels and WRAP_CONTENT fits the height to the sheet's content.
            val dm = resources.displayMetrics
            val w = dm.widthPixels
            dialog.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }

        // Each colour row copies its own label into tv_color and nothing else. A view keeps only
        // one click listener, so the setOnClickListener call after this block replaces this one,
        // and this dialog is not what a tap opens.
        findViewById<TextView>(R.id.tv_color).setOnClickListener {
            var dialog = Dialog(getContext(), R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setWindowAnimations(R.style.Bottom_Top_Top_Bottom)
            var view = View.inflate(getContext(), R.layout.dialog_car_color, null)
            dialog.setContentView(view)

            var tv_white = view.findViewById<TextView>(R.id.tv_white)
            tv_white.setOnClickListener {
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_color).text = tv_white.text
            }
            var tv_blue = view.findViewById<TextView>(R.id.tv_blue)
            tv_blue.setOnClickListener {
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_color).text = tv_blue.text
            }
            var tv_yellow = view.findViewById<TextView>(R.id.tv_yellow)
            tv_yellow.setOnClickListener {
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_color).text = tv_yellow.text
            }
            var tv_green = view.findViewById<TextView>(R.id.tv_green)
            tv_green.setOnClickListener {
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_color).text = tv_green.text
            }
            var tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.setOnClickListener {
                dialog.dismiss()
            }
            val dm = resources.displayMetrics
            val w = dm.widthPixels
            dialog.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
        // the dialog above sets only the text and never colorKey (sent as carBrandColor): this version's picker sets both
        findViewById<TextView>(R.id.tv_color).setOnClickListener(PlateColorClickListener(this))

        // Runs checkPermission 300 ms later on this thread's looper, after init has returned.
        Handler().postDelayed({ checkPermission() }, 300)
    }

    /**
     * Makes the form editable: the two date fields, the car type and all four image slots get
     * listeners. The image slots always use the even gallery-and-crop codes, not the camera ones.
     */
    private fun setClick() {
        findViewById<TextView>(R.id.tv_resign).setOnClickListener(PickDateClickListener(this))
        /* another product's date dialog (BottomDialog); this app picks the date in PickDateClickListener
        findViewById<TextView>(R.id.tv_resign).setOnClickListener {
            var dialog = Dialog(getContext(), R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setWindowAnimations(R.style.Bottom_Top_Top_Bottom)
            var view = View.inflate(getContext(), R.layout.dialog_date_picker, null)
            val other = Calendar.getInstance()
            other.set(1998, 0, 22)
            val offset = -1000 * 60 * 60 * 24// 相隔一天
            val trueTime = other.timeInMillis + offset * 2
            val trueDate = Date(trueTime)
            BottomDialog(view!!)
                .setMaxAndMinAndDefaultDate(Date(), 1998, intArrayOf(3, 3))
                .setDate(SimpleDateFormat("yyyy-MM-dd").format(trueDate))
                .setOffset(offset)
                .setConfirmClick {
                    dialog.dismiss()
                    findViewById<TextView>(R.id.tv_resign).text = it
                }
                .setCancelClick {
                    dialog.dismiss()
                }
                .show(dialog)
        }
        */

        findViewById<TextView>(R.id.tv_get).setOnClickListener(CalendarClickListener(this))
        /* another product's date dialog (BottomDialog); this app picks the date in CalendarClickListener
        findViewById<TextView>(R.id.tv_get).setOnClickListener {
            var dialog = Dialog(getContext(), R.style.dialog_bottom_full)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setWindowAnimations(R.style.Bottom_Top_Top_Bottom)
            var view = View.inflate(getContext(), R.layout.dialog_date_picker, null)
            val other = Calendar.getInstance()
            other.set(1998, 0, 22)
            val offset = -1000 * 60 * 60 * 24// 相隔一天
            val trueTime = other.timeInMillis + offset * 2
            val trueDate = Date(trueTime)
            BottomDialog(view!!)
                .setMaxAndMinAndDefaultDate(Date(), 1998, intArrayOf(3, 3))
                .setDate(SimpleDateFormat("yyyy-MM-dd").format(trueDate))
                .setOffset(offset)
                .setConfirmClick {
                    dialog.dismiss()
                    findViewById<TextView>(R.id.tv_get).text = it
                }
                .setCancelClick {
                    dialog.dismiss()
                }
                .show(dialog)
        }
        */

        findViewById<TextView>(R.id.tv_car_Type).setOnClickListener(CarTypeRequestClickListener(this))
        /* another product's client (KpApi/BottomDialog); this app loads the car types (getCarType) in CarTypeRequestClickListener
        findViewById<TextView>(R.id.tv_car_Type).setOnClickListener {
            getMTipDialog().show()
            locateService.post {
                try {
                    carTypeData = KpApi.getInstance().carType
                    carTypeData.let {
                        if (it == null) {
                            ToastUtil.ToastCenter(getContext(), "获取车辆类型失败")
                            return@let
                        }
                        runOnUiThread {
                            getMTipDialog().dismiss()
                            var dialog = Dialog(getContext(), R.style.dialog_bottom_full)
                            dialog.window?.setGravity(Gravity.BOTTOM)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.window?.setWindowAnimations(R.style.Bottom_Top_Top_Bottom)
                            var view = View.inflate(getContext(), R.layout.dialog_car_type, null)
                            dialog.setContentView(view)

                            var bt_cancel = view.findViewById<Button>(R.id.tv_cancel)
                            bt_cancel.setOnClickListener {
                                dialog.dismiss()
                            }
                            var bt_confirm = view.findViewById<Button>(R.id.tv_confirm)
                            bt_confirm.setOnClickListener {
                                dialog.dismiss()
                                findViewById<TextView>(R.id.tv_car_Type).text =
                                    carTypeData[parentPosition].data[childPosition].carTypeName
                                carTypeCode = carTypeData[parentPosition].data[childPosition].carTypeCode
                            }

                            var leftList = view.findViewById<RecyclerView>(R.id.left_list)
                            leftList.layoutManager = LinearLayoutManager(getContext())
                            var adapter = LeftAdapter(getContext(), carTypeData, leftList)
                            leftList.adapter = adapter
                            var rightview = View.inflate(getContext(), R.layout.layout_type_right, null)
                            val view1 = rightview.findViewById<RecyclerView>(R.id.recycle_right)
                            rightAdapter = RightAdapter(getContext(), carTypeData[0].data, leftList, BottomDialog(rightview))
                            view1.layoutManager = LinearLayoutManager(getContext())
                            view1.adapter = rightAdapter

                            val dm = resources.displayMetrics
                            val w = dm.widthPixels
                            dialog.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
                            dialog.show()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        getMTipDialog().dismiss()
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "获取车辆类型失败")
                    }

                }
            }
        }
        */

        findViewById<ImageView>(R.id.fl_front_xsz).setOnClickListener {
            // Both registration pages go through the picker and crop path; the camera codes
            // IDCARD_FROUNT and IDCARD_Z are not started from here.
            choicePhoto(IDCARD_FROUNT_CHOICE)
        }

        findViewById<ImageView>(R.id.fl_back_xsz).setOnClickListener {
            choicePhoto(IDCARD_Z_CHOICE)
        }

        findViewById<ImageView>(R.id.verify_car).setOnClickListener {
            choicePhoto(VERIFY_CAR_CHOICE)

        }

        findViewById<ImageView>(R.id.verify_car_people).setOnClickListener {
            choicePhoto(VERIFY_CAR_PEOPLE_CHOICE)

        }
    }

    /**
     * Sends one base64 image for OCR and fills form fields from the reply. type selects the
     * server-side kind: "jszzy", "xsz", "xszf" and "ctz" map to the four values below, and any
     * other string leaves "type" out of the map. A null image makes the !! throw before any
     * request is made.
     */
    private fun uploadDrive(id_front_base64: String?, type: String) {
        getMTipDialog().show()
        val params: HashMap<String, String> = HashMap()
        params["phone"] = App.get("phone", "")
        params["imgStr"] = id_front_base64!!
        if (type == "jszzy")
            params["type"] = "drivingLicense"
        if (type == "xsz")
            params["type"] = "vehicleLicense"
        if (type == "xszf")
            params["type"] = "vehicleLicenseSide"
        if (type == "ctz")
            params["type"] = "carNum"
        // The map is serialised to JSON and passed through Des3Util.encode, and every space is
        // stripped from the result before it is posted as requestData; the reply's responseData
        // goes back through Des3Util.decode.
        val gson = Gson()
        val miwen = gson.toJson(params)
        LogUtils.d(miwen)
        getMTipDialog().show()
        var requestData = Des3Util.encode(miwen)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsimage/bdyOCR.action")
            .params("requestData", requestData.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                // The body must be JSON holding responseData. Any parse failure is caught and only
                // printed. The info panel is shown and the server's msg is toasted before the code
                // is checked, so even a failed recognition opens the fields.
                override fun onSuccess(response: Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {

                        var result = response!!.body().toString()
                        var responseData = JSONObject(result).getString("responseData")
                        val encode = Des3Util.decode(responseData)
                        Logger.json(encode)
                        findViewById<LinearLayout>(R.id.ll_info).visibility = View.VISIBLE

                        ToastUtil.ToastCenter(getContext(), JSONObject(encode).getString("msg"))

                        // Only code "0000" fills anything, and only with the keys for that type. A
                        // missing key makes getString throw, and the fields set before it keep
                        // their new values; for "xsz" the order is plate, type, type code, use
                        // type, brand, then VIN.
                        if (JSONObject(encode).getString("code") == "0000") {
                            val jsonObject = JSONObject(encode).getJSONObject("response")
                            if (type == "xsz") {
                                findViewById<EditText>(R.id.et_carNum).setText(jsonObject.getString("carNum"))
                                findViewById<TextView>(R.id.tv_car_Type).text = jsonObject.getString("carType")
                                carTypeCode = jsonObject.getString("carTypeCode")
                                findViewById<TextView>(R.id.tv_applyType).text = jsonObject.getString("applyType")
                                findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).setText(jsonObject.getString("vbrndcdnmPrdcdnm"))
                                findViewById<EditText>(R.id.et_carVin).setText(jsonObject.getString("carVin"))
                            }
                            if (type == "xszf") {
                                // Strips the unit from the recognised load, so "1500kg" becomes
                                // "1500" in the form.
                                findViewById<EditText>(R.id.tv_heding).setText(
                                    jsonObject.getString("loadWeight").replace(
                                        "kg",
                                        ""
                                    )
                                )
                            }
                            // The plate read from the front photo is only compared, never written:
                            // an empty reading skips the check, and a mismatch with whatever
                            // et_carNum holds when the reply arrives gives a warning toast.
                            if (type == "ctz") {
                                var carNum = jsonObject.getString("carNum")
                                if (carNum.length > 0) {
                                    if (carNum != findViewById<EditText>(R.id.et_carNum).text.toString())
                                        ToastUtil.ToastCenter(getContext(), "行驶证车牌号与车头照车牌号不一致，请确认。")
                                }

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Every failure, whatever its cause, gets the same timeout toast after the dialog
                // is dismissed.
                override fun onError(response: Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }


            })

    }

    /**
     * If either camera or storage access is missing, only CAMERA is requested first, with code 0;
     * storage is asked for from onRequestPermissionsResult once the camera has been granted.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                getContext(),
                arrayOf(Manifest.permission.CAMERA),
                0
            )
        }
    }

    /**
     * An empty result, as from an interrupted request, is ignored. Code 0: a denied camera closes
     * the activity, and a granted one leads to a storage request with code 1 unless storage is
     * already held. Code 1: denied storage closes the activity. grantResults[0] is enough because
     * each request asks for one permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        when (requestCode) {
            0 -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                    finish()
                } else {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            getContext(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1
                        )
                    }
                }
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                finish()
            }
        }
    }

    /**
     * Recreates tempImage.jpg at the external storage root and asks a camera app to write the shot
     * there through EXTRA_OUTPUT. The result returns to onActivityResult under requestCode. A
     * failed createNewFile is only printed.
     */
    private fun takePhoto(requestCode: Int) {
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

        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Opens a picker for any image type under the given request code. It first deletes and
     * recreates outputImage.jpg and passes its Uri as EXTRA_OUTPUT; a failed createNewFile is
     * ignored.
     */
    fun choicePhoto(requestCode: Int) {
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

    /**
     * Any result other than RESULT_OK, such as a cancelled pick or crop, is dropped, and the slot
     * keeps its previous base64 value. All six even codes go through the crop cycle; the odd codes
     * 5, 7, 9 and 11 read a file path from CameraActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // A result that carries a UCrop output is processed. One without it is handed to startCrop
        // with the same code, so a later result for this code that holds the crop output comes
        // back here and takes the first branch. A null data throws at once.
        if (requestCode == LICIENSE_FROUNT_CHOICE) {
            data ?: throw NullPointerException("Intent cannot be null")
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                System.out.println(resultUri.path)
                handleImageOnKitkat(data, LICIENSE_FROUNT_CHOICE)
            } else {
                startCrop(data, LICIENSE_FROUNT_CHOICE)
            }
            return
        }

        if (requestCode == LICIENSE_FROUNT_CHOICE_F) {
            data ?: throw NullPointerException("Intent cannot be null")
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                System.out.println(resultUri.path)
                handleImageOnKitkat(data, LICIENSE_FROUNT_CHOICE_F)
            } else {
                startCrop(data, LICIENSE_FROUNT_CHOICE_F)
            }
            return
        }
        // CameraActivity.getResult supplies the file path. The picture is compressed with 1280 and
        // 720 as the size arguments, shown, kept as base64 and sent for OCR as "xsz". Only
        // URISyntaxException is caught; in that case control passes the catch to the later checks,
        // none of which match.
        if (requestCode == IDCARD_FROUNT) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                id_z_base64 = BitmapUtils.bitmapToBase64(bitmap)
                findViewById<ImageView>(R.id.fl_front_xsz).setImageBitmap(bitmap!!)
                findViewById<ImageView>(R.id.fl_front_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                uploadDrive(id_z_base64, "xsz")
                return
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            data ?: throw NullPointerException("Intent cannot be null")
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                System.out.println(resultUri.path)
                handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
            } else {
                startCrop(data, IDCARD_FROUNT_CHOICE)
            }
            return
        }
        // Back page from the camera: stored in id_f_base64 and sent for OCR as "xszf", whose reply
        // fills the load weight.
        if (requestCode == IDCARD_Z) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                id_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                findViewById<ImageView>(R.id.fl_back_xsz).setImageBitmap(bitmap!!)
                findViewById<ImageView>(R.id.fl_back_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                uploadDrive(id_f_base64, "xszf")
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            return
        }
        if (requestCode == IDCARD_Z_CHOICE) {
            data ?: throw NullPointerException("Intent cannot be null")
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                System.out.println(resultUri.path)
                handleImageOnKitkat(data, IDCARD_Z_CHOICE)
            } else {
                startCrop(data, IDCARD_Z_CHOICE)
            }
            return
        }
        // Camera result for the verify_car slot: it fills people_car_base64 and, unlike the other
        // camera slots, is not sent to uploadDrive.
        if (requestCode == VERIFY_CAR) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                people_car_base64 = BitmapUtils.bitmapToBase64(bitmap)
                findViewById<ImageView>(R.id.verify_car).setImageBitmap(bitmap!!)
                findViewById<ImageView>(R.id.verify_car).scaleType = ImageView.ScaleType.CENTER_CROP
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            return
        }
        if (requestCode == VERIFY_CAR_CHOICE) {
            data ?: throw NullPointerException("Intent cannot be null")
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                System.out.println(resultUri.path)
                handleImageOnKitkat(data, VERIFY_CAR_CHOICE)
            } else {
                startCrop(data, VERIFY_CAR_CHOICE)
            }
            return
        }
        // The upload starts before the view is updated; its reply is compared with whatever
        // et_carNum holds when it arrives.
        if (requestCode == VERIFY_CAR_PEOPLE) {
            try {
                val path = CameraActivity.getResult(data)
                val bitmap = BitmapUtils.compressBitmap(path, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                car_base64 = BitmapUtils.bitmapToBase64(bitmap)
                uploadDrive(car_base64, "ctz")

                findViewById<ImageView>(R.id.verify_car_people).setImageBitmap(bitmap!!)
                findViewById<ImageView>(R.id.verify_car_people).scaleType = ImageView.ScaleType.CENTER_CROP
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            return
        }
        if (requestCode == VERIFY_CAR_PEOPLE_CHOICE) {
            data ?: throw NullPointerException("Intent cannot be null")
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                System.out.println(resultUri.path)
                handleImageOnKitkat(data, VERIFY_CAR_PEOPLE_CHOICE)
            } else {
                startCrop(data, VERIFY_CAR_PEOPLE_CHOICE)
            }
            return
        }
    }

    /**
     * Shared by the gallery-and-crop codes. It reads the UCrop output path, compresses it with
     * 1280 and 720 and rotates it through BitmapUtils, shows it in the slot getView picks, then
     * stores the base64 and, for three slots, calls uploadDrive. A null data returns silently; a
     * missing output throws and, like any other failure here, ends in the "照片选择错误" toast.
     */
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        if (data == null) {
            return
        }
        try {
            var resultUri = UCrop.getOutput(data)
            if (resultUri == null) {
                throw NullPointerException()
            }
            val path = resultUri.path
            val bitmap = BitmapUtils.rotateBitmap(BitmapUtils.compressBitmap(path, 1280, 720))
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }

            // getView covers only the IDCARD_* and VERIFY_* pairs; for a LICIENSE_* type it
            // throws, and the catch below turns that into the error toast before the when is
            // reached.
            var imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE

            // Each code pair fills the same base64 field and triggers the same OCR type as its
            // camera branch in onActivityResult, so the source of a picture does not change what
            // is sent.
            when (type) {
                LICIENSE_FROUNT, LICIENSE_FROUNT_CHOICE -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_business_base64, "jszzy")
                }
                LICIENSE_FROUNT_F, LICIENSE_FROUNT_CHOICE_F -> {
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_z_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    findViewById<ImageView>(R.id.fl_front_xsz).setImageBitmap(bitmap!!)
                    findViewById<ImageView>(R.id.fl_front_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                    uploadDrive(id_z_base64, "xsz")
                }
                IDCARD_Z,IDCARD_Z_CHOICE -> {//背面
                    id_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_f_base64, "xszf")
                }
                VERIFY_CAR,VERIFY_CAR_CHOICE -> {
                    people_car_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    findViewById<ImageView>(R.id.verify_car).setImageBitmap(bitmap!!)
                    findViewById<ImageView>(R.id.verify_car).scaleType = ImageView.ScaleType.CENTER_CROP
                }
                VERIFY_CAR_PEOPLE,VERIFY_CAR_PEOPLE_CHOICE -> {
                    car_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(car_base64, "ctz")
                    findViewById<ImageView>(R.id.verify_car_people).setImageBitmap(bitmap!!)
                    findViewById<ImageView>(R.id.verify_car_people).scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(getContext(), "照片选择错误")
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row for uri, or null when the query gives no
     * cursor or no rows; a returned cursor is closed in both cases.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(
                    cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)
                )
            }
            cursor.close()
        }
        return path
    }

    /**
     * Works from a file path like handleImageOnKitkat but without the rotation step. A null path
     * does nothing, and a compression error or null bitmap gives a toast. The same when-mapping
     * then stores the base64 and triggers OCR. Exceptions after compression, such as one from
     * getView, are not caught here.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }

            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }

            var imageView = getView(type)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.visibility = View.VISIBLE

            when (type) {
                LICIENSE_FROUNT, LICIENSE_FROUNT_CHOICE -> {
                    id_business_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_business_base64, "jszzy")
                }
                LICIENSE_FROUNT_F, LICIENSE_FROUNT_CHOICE_F -> {
                    id_business_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                }
                IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                    id_z_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    findViewById<ImageView>(R.id.fl_front_xsz).setImageBitmap(bitmap!!)
                    findViewById<ImageView>(R.id.fl_front_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                    uploadDrive(id_z_base64, "xsz")
                }
                IDCARD_Z,IDCARD_Z_CHOICE -> {//背面
                    id_f_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(id_f_base64, "xszf")
                }
                VERIFY_CAR,VERIFY_CAR_CHOICE-> {
                    people_car_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    findViewById<ImageView>(R.id.verify_car).setImageBitmap(bitmap!!)
                    findViewById<ImageView>(R.id.verify_car).scaleType = ImageView.ScaleType.CENTER_CROP
                }
                VERIFY_CAR_PEOPLE,VERIFY_CAR_PEOPLE_CHOICE -> {
                    car_base64 = BitmapUtils.bitmapToBase64(bitmap)
                    uploadDrive(car_base64, "ctz")
                    findViewById<ImageView>(R.id.verify_car_people).setImageBitmap(bitmap!!)
                    findViewById<ImageView>(R.id.verify_car_people).scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }

    }

    /**
     * Maps each code pair to its ImageView: 5/6 to fl_front_xsz, 7/8 to fl_back_xsz, 9/10 to
     * verify_car and 11/12 to verify_car_people.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {

            IDCARD_FROUNT, IDCARD_FROUNT_CHOICE -> {
                imageView = findViewById<ImageView>(R.id.fl_front_xsz)
            }
            IDCARD_Z,IDCARD_Z_CHOICE -> {//背面
                imageView = findViewById<ImageView>(R.id.fl_back_xsz)
            }

            VERIFY_CAR,VERIFY_CAR_CHOICE -> {
                imageView = findViewById<ImageView>(R.id.verify_car)
            }

            VERIFY_CAR_PEOPLE,VERIFY_CAR_PEOPLE_CHOICE -> {
                imageView = findViewById<ImageView>(R.id.verify_car_people)
            }
        }
        // Types without a matching view throw UninitializedPropertyAccessException here
        return imageView
    }

    /**
     * Lists the groups of car types by their type name. It keeps the list it was built with and
     * does not reread carTypeData.
     */
    inner class LeftAdapter(
        var context: Context,
        var data: List<CarTypeBean.ResponseBean>,
        var leftList: RecyclerView
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Lets only the first bind of row 0 be pre-checked and coloured; later binds of that row,
         * after recycling, leave the CheckBox as the reused view had it.
         */
        private var isFirst: Boolean = true
        val activity: AddXsActivity get() = this@AddXsActivity // read by this version's click listeners
        open override fun getItemCount(): Int {
            return data.size
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var inflater = LayoutInflater.from(context)
            // Inflating with a null parent drops the item root's layout params, so RecyclerView
            // gives the row its default ones.
            var itemView = inflater.inflate(R.layout.car_type_left_item, null)
            var holder = MyHolder(itemView)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).text = data[position].type
            if (position == 0 && isFirst) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked = true
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.title
                    )
                )
            }
            // The listener receives this adapter, the holder and the position as it was at bind
            // time, which stays current until the row is bound again.
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener(LeftAdapterClickListener(this, holder, position))
            /* inline stand-in for this version's LeftAdapterClickListener
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener {
                parentPosition = position
                childPosition = 0
                rightAdapter?.updateData(position)
            }
            */
        }

    }

    /**
     * Lists the car types of one group. It starts with the list passed in and switches to another
     * group through updateData.
     */
    inner class RightAdapter(
        var context: Context,
        var data: List<CarTypeBean.ResponseBean.DataBean>,
        var leftList: RecyclerView,
        var bottomView: BaseBottomView
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * As in LeftAdapter, only the first bind of row 0 after construction is pre-checked and
         * coloured.
         */
        private var isFirst: Boolean = true
        val activity: AddXsActivity get() = this@AddXsActivity // read by this version's click listeners
        open override fun getItemCount(): Int {
            return data.size
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var inflater = LayoutInflater.from(context)
            var itemView = inflater.inflate(R.layout.car_type_right_item, null)
            var holder = MyHolder(itemView)
            return holder
        }

        /**
         * Replaces the list with carTypeData[position].data and rebinds every row. position must
         * be a valid group index and carTypeData must be assigned, or this throws. isFirst is not
         * reset, so the new row 0 is not pre-checked.
         */
        fun updateData(position: Int) {
            data = carTypeData[position].data
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only the name is shown; carTypeCode stays in data for whatever reads the selection
            // through the adapter.
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).text = data[position].carTypeName
            if (position == 0 && isFirst) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked = true
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.title
                    )
                )
            }
            // As on the left, the listener gets this adapter, the holder and the position at bind
            // time.
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener(RightAdapterClickListener(this, holder, position))
            /* inline stand-in for this version's RightAdapterClickListener
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener {
                childPosition = position
            }
            */
        }

    }

}
