/*
 * Runs a form that registers a driver and a vehicle. Six photo slots cover the driver's licence
 * main and secondary pages, the vehicle licence main and secondary pages, and two car photos. Each
 * slot is filled from CameraActivity or from a gallery pick routed through UCrop, then compressed,
 * shown, and kept as a Base64 string. Four of the slots are posted to a recognition endpoint by
 * uploadDrive, whose answer pre-fills the text fields and records failures in errorMsgList by type
 * key. filter and filterNext refuse to go on while required fields are empty or failures are
 * pending. A bottom sheet built from LeftAdapter and RightAdapter picks a car type through the
 * shared parentPosition and childPosition, and a delayed checkPermission asks for the camera
 * permission and then the storage permission.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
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
import com.jalvadex.driver.bean.ErrorMsgBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.CommonDialog1
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONObject
import win.smartown.android.library.certificateCamera.CameraActivity

class AddDriverActivity : BaseActivity() {

    private var DRIVER_LICENCE_STATUS: Boolean = false
    private var LOAD_XSZ: Boolean = false
    /**
     * Becomes true after a successful xszf recognition and false after a failed one.
     */
    private var LOAD_XSZF: Boolean = false
    /**
     * Set by takePhoto and choicePhoto to the file Uri handed to the launched intent; reading it
     * before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    /**
     * Car-type categories, each holding a data list of types. It is lateinit, so any read before
     * assignment throws, which the try in the tv_car_Type handler catches and logs.
     */
    lateinit var carTypeData: List<CarTypeBean.ResponseBean>
    /**
     * Index into carTypeData[parentPosition].data of the type last tapped in RightAdapter; it is
     * reset to 0 whenever LeftAdapter switches category, so it cannot point past a shorter list.
     */
    var childPosition = 0
    /**
     * Index of the category last tapped in LeftAdapter; read together with childPosition when the
     * picker's submit is pressed.
     */
    var parentPosition = 0
    /**
     * Kept so that LeftAdapter can ask it to reload for a new category; null until the picker
     * sheet is first built.
     */
    var rightAdapter: RightAdapter? = null
    /**
     * True only when the last parsed verifyIdPhoto answer had code 0000.
     */
    private var ID_STATUS: Boolean = false
    /**
     * Filled from the nowAddress key of a successful xsz recognition, empty when that key is
     * missing, and sent as address.
     */
    var nowAddress = ""
    /**
     * From the boxLwh key of a successful xszf recognition; empty when the answer lacks the key.
     */
    var boxLwh = ""
    /**
     * From the fuelType key of a successful xszf recognition; empty when the answer lacks the key.
     */
    var fuelType = ""
    /**
     * Numeric key for the plate colour chosen in the tv_color dialog; stays empty until a colour
     * is picked.
     */
    var colorKey = ""
    /**
     * Holds the response value of a verifyIdPhoto answer with code 0000.
     */
    private var driverNum = ""

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    override fun initLayout(): Int {
        return R.layout.activity_add_driver
    }

    /**
     * Request codes come in pairs: each odd one marks a CameraActivity shot and the next even one
     * a gallery pick for the same image slot. handleImageOnKitkat, displayImage and getView switch
     * on the literal numbers 1 to 12, so changing a value here means changing those branches too.
     */
    internal val LICIENSE_FROUNT = 1//驾驶证主页
    internal val LICIENSE_FROUNT_CHOICE = 2//驾驶证主页
    internal val LICIENSE_FROUNT_F = 3//驾驶证副页
    internal val LICIENSE_FROUNT_CHOICE_F = 4//驾驶证副页
    /**
     * IDCARD_FROUNT and its CHOICE partner are the request codes of the fl_front_xsz slot;
     * IDCARD_Z and its partner belong to fl_back_xsz.
     */
    internal val IDCARD_FROUNT = 5
    internal val IDCARD_FROUNT_CHOICE = 6
    internal val IDCARD_Z = 7
    internal val IDCARD_Z_CHOICE = 8
    /**
     * VERIFY_CAR and its partner go with the verify_car view; VERIFY_CAR_PEOPLE and its partner go
     * with verify_car_people.
     */
    internal val VERIFY_CAR = 9
    internal val VERIFY_CAR_CHOICE = 10
    internal val VERIFY_CAR_PEOPLE = 11
    internal val VERIFY_CAR_PEOPLE_CHOICE = 12
    /**
     * Recognition failures still waiting for the user, keyed by the type strings jszzy, xsz and
     * xszf. uploadDrive appends one entry per failed answer, so a type can appear more than once,
     * and deleteMsg removes every entry of a type. A non-empty list makes filter and filterNext
     * stop the submission.
     */
    var errorMsgList = ArrayList<ErrorMsgBean>()
    /**
     * Car type code sent as carType; set either from carTypeCode in a successful xsz recognition
     * or by the picker's submit, whichever happened last.
     */
    var carTypeCode = ""

    /**
     * Wires every view of the form; apart from listeners, the only work started here is the
     * delayed permission check.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "认证驾照信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // Each of the six image slots opens the same two-choice dialog: confirm starts
        // CameraActivity with that slot's odd request code, and cancel opens the gallery through
        // choicePhoto with the even one.
        findViewById<ImageView>(R.id.fl_front_id).setOnClickListener {
            //驾驶证主页
            CommonDialog1(getContext()).let { it ->
                it.setUpLoad("重新上传-驾驶证主页/拍照", "选择驾驶证主页")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val intent =
                            Intent(getContext(), CameraActivity::class.java)
                        // Extras passed to CameraActivity: a colour string and the hint text for
                        // this page.
                        intent.putExtra("MaBackGround", "#FF0000")
                        intent.putExtra("ImageHintText", "请检查是否完整的拍摄到驾驶证主页")
                        // onActivityResult handles this code by storing and showing the photo and
                        // sending it to uploadDrive as jszzy.
                        startActivityForResult(intent, LICIENSE_FROUNT)
                    }

                    override fun cancel() {
                        it.dismiss()
                        // Gallery route: the pick comes back under the even request code and
                        // passes through UCrop before it is used.
                        choicePhoto(LICIENSE_FROUNT_CHOICE)
                    }
                })
            }
        }
        findViewById<ImageView>(R.id.fl_back_id).setOnClickListener {
            //驾驶证副页
            CommonDialog1(getContext()).let { it ->
                it.setUpLoad("重新上传-驾驶证副页/拍照", "选择驾驶证副页")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val intent =
                            Intent(getContext(), CameraActivity::class.java)
                        intent.putExtra("MaBackGround", "#FF0000")
                        intent.putExtra("ImageHintText", "请检查是否完整的拍摄到驾驶证副页")
                        // The camera result for LICIENSE_FROUNT_F is only stored and shown; no
                        // recognition request is made for this page on that path.
                        startActivityForResult(intent, LICIENSE_FROUNT_F)
                    }

                    override fun cancel() {
                        it.dismiss()
                        choicePhoto(LICIENSE_FROUNT_CHOICE_F)
                    }
                })
            }
        }
        findViewById<ImageView>(R.id.fl_front_xsz).setOnClickListener {
            //行驶证主页
            CommonDialog1(getContext()).let { it ->
                it.setUpLoad("重新上传-行驶证主页/拍照", "选择行驶证主页")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val intent =
                            Intent(getContext(), CameraActivity::class.java)
                        intent.putExtra("MaBackGround", "#FF0000")
                        intent.putExtra("ImageHintText", "请检查是否完整的拍摄到行驶证主页")
                        // The resulting photo is recognised as xsz, which pre-fills the vehicle
                        // fields.
                        startActivityForResult(intent, IDCARD_FROUNT)
                    }

                    override fun cancel() {
                        it.dismiss()
                        choicePhoto(IDCARD_FROUNT_CHOICE)
                    }
                })
            }
        }
        findViewById<ImageView>(R.id.fl_back_xsz).setOnClickListener {
            //行驶证副页
            CommonDialog1(getContext()).let { it ->
                it.setUpLoad("重新上传-行驶证副页/拍照", "选择行驶证副页")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val intent =
                            Intent(getContext(), CameraActivity::class.java)
                        intent.putExtra("MaBackGround", "#FF0000")
                        intent.putExtra("ImageHintText", "请检查是否完整的拍摄到行驶证副页")
                        // The resulting photo is recognised as xszf, which fills boxLwh, fuelType
                        // and tv_heding.
                        startActivityForResult(intent, IDCARD_Z)
                    }

                    override fun cancel() {
                        it.dismiss()
                        choicePhoto(IDCARD_Z_CHOICE)
                    }
                })
            }
        }
        findViewById<ImageView>(R.id.verify_car).setOnClickListener {
            //人车合影
            CommonDialog1(getContext()).let { it ->
                it.setUpLoad("重新上传-人车合影/拍照", "选择人车合影")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val intent =
                            Intent(getContext(), CameraActivity::class.java)
                        intent.putExtra("MaBackGround", "#FF0000")
                        intent.putExtra("ImageHintText", "请检查是否完整的拍摄到人车合影")
                        // Only stored in people_car_base64 and shown; no recognition is requested
                        // for this slot.
                        startActivityForResult(intent, VERIFY_CAR)
                    }

                    override fun cancel() {
                        it.dismiss()
                        choicePhoto(VERIFY_CAR_CHOICE)
                    }
                })
            }
        }
        findViewById<ImageView>(R.id.verify_car_people).setOnClickListener {
            //车头照
            CommonDialog1(getContext()).let { it ->
                it.setUpLoad("重新上传-车头照/拍照", "选择车头照")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val intent =
                            Intent(getContext(), CameraActivity::class.java)
                        intent.putExtra("MaBackGround", "#FF0000")
                        intent.putExtra("ImageHintText", "请检查是否完整的拍摄到车头照")
                        // Recognised as ctz, which only compares the plate read from the photo
                        // with et_carNum.
                        startActivityForResult(intent, VERIFY_CAR_PEOPLE)
                    }

                    override fun cancel() {
                        it.dismiss()
                        choicePhoto(VERIFY_CAR_PEOPLE_CHOICE)
                    }
                })
            }
        }
        // Each date field opens a picker that starts at today. The chosen day is written as a
        // four-digit year, two-digit month and two-digit day joined by hyphens, the same shape
        // uploadDrive builds from recognised dates.
        findViewById<TextView>(R.id.tv_first_get).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            TimePickerBuilder(getContext(), OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tv_first_get).text =
                    SimpleDateFormat("yyyy-MM-dd").format(date)
            }).setCancelColor(R.color.login_btn_text_color)
                .setSubmitColor(R.color.login_btn_text_color).build().apply {
                    setDate(selectedDate)
                    show()
                }
        }
        // Required by filterNext; a successful jszzy answer fills it from birthDate.
        findViewById<TextView>(R.id.tv_first_date).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            TimePickerBuilder(getContext(), OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tv_first_date).text =
                    SimpleDateFormat("yyyy-MM-dd").format(date)
            }).setCancelColor(R.color.login_btn_text_color)
                .setSubmitColor(R.color.login_btn_text_color).build().apply {
                    setDate(selectedDate)
                    show()
                }
        }
        // Filled from endDate of a jszzy answer and required by filterNext.
        findViewById<TextView>(R.id.tv_first_end_date).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            TimePickerBuilder(getContext(), OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tv_first_end_date).text =
                    SimpleDateFormat("yyyy-MM-dd").format(date)
            }).setCancelColor(R.color.login_btn_text_color)
                .setSubmitColor(R.color.login_btn_text_color).build().apply {
                    setDate(selectedDate)
                    show()
                }
        }
        // Sent as registerDate and required by filter.
        findViewById<TextView>(R.id.tv_resign).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            TimePickerBuilder(getContext(), OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tv_resign).text =
                    SimpleDateFormat("yyyy-MM-dd").format(date)
            }).setCancelColor(R.color.login_btn_text_color)
                .setSubmitColor(R.color.login_btn_text_color).build().apply {
                    setDate(selectedDate)
                    show()
                }
        }
        // Sent as issueDate and required by filter.
        findViewById<TextView>(R.id.tv_get).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            TimePickerBuilder(getContext(), OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.tv_get).text =
                    SimpleDateFormat("yyyy-MM-dd").format(date)
            }).setCancelColor(R.color.login_btn_text_color)
                .setSubmitColor(R.color.login_btn_text_color).build().apply {
                    setDate(selectedDate)
                    show()
                }
        }
        // Submission path: filter must pass first, then verifyIdPhoto is queued and the form is
        // serialised to JSON for openAndFinish.
        findViewById<Button>(R.id.bt_submit).setOnClickListener {
            if (filter()) {
                try {
                    // verifyIdPhoto returns as soon as its request is queued, so the code after it
                    // does not see the driverNum or ID_STATUS that the answer sets.
                    verifyIdPhoto()
                    // Keys are the server's field names exactly as written, including owenName and
                    // kerdingWeight; every value is a String, and empty text is sent as an empty
                    // string.
                    openAndFinish(Gson().toJson(HashMap<String, String>().apply {
                        put("driverName", findViewById<EditText>(R.id.et_name).text.toString())
                        put("licenceNum", findViewById<EditText>(R.id.et_id).text.toString())
                        put("licenceType", findViewById<TextView>(R.id.tv_type).text.toString())
                        put(
                            "firstIssueDate",
                            findViewById<TextView>(R.id.tv_first_get).text.toString()
                        )
                        put("birthDate", findViewById<TextView>(R.id.tv_first_date).text.toString())
                        put(
                            "endDate",
                            findViewById<TextView>(R.id.tv_first_end_date).text.toString()
                        )
                        // Strips a data-URI prefix if bitmapToBase64 added one; a string without
                        // that prefix passes through unchanged.
                        put("idFront", id_business_base64.replace("data:image/jpg;base64,", ""))
                        put(
                            "idAfter",
                            id_business_f_base64.replace("data:image/jpg;base64,", "")
                        )
                        put("carNum", findViewById<EditText>(R.id.et_carNum).text.toString())
                        put("engineNum", findViewById<EditText>(R.id.et_carVin).text.toString())
                        put("owenName", findViewById<EditText>(R.id.et_owner).text.toString())
                        // nowAddress, fuelType, boxLwh and carTypeCode come from recognition or
                        // the picker rather than from a view, so they stay empty if neither ever
                        // set them.
                        put("address", nowAddress)
                        put("brandType", findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString())
                        put("registerDate", findViewById<TextView>(R.id.tv_resign).text.toString())
                        put("issueDate", findViewById<TextView>(R.id.tv_get).text.toString())
                        put("useType", findViewById<TextView>(R.id.tv_applyType).text.toString())
                        put("totalQuality", findViewById<EditText>(R.id.et_all_weight).text.toString())
                        put("kerdingWeight", findViewById<EditText>(R.id.tv_heding).text.toString())
                        put(
                            "vehicleColor",
                            findViewById<TextView>(R.id.tv_color).text.toString()
                        )
                        put("fuelType", fuelType)
                        put("carType", carTypeCode)
                        put("boxLwh", boxLwh)
                        put("xsFront", id_z_base64.replace("data:image/jpg;base64,", ""))
                        put("xsAfter", id_f_base64.replace("data:image/jpg;base64,", ""))
                        put("carPersion", car_base64.replace("data:image/jpg;base64,", ""))
                        put(
                            "carFace",
                            people_car_base64.replace("data:image/jpg;base64,", "")
                        )
                        // Both keys are sent empty from this screen.
                        put("driverLicence", "")
                        put("ldrenterprises", "")
                    }))
                } catch (e: Exception) {
                    ToastUtil.ToastCenter(getContext(), "上传有误，请检查文件格式")
                    e.printStackTrace()
                }
            }
        }
        // The submit is the extracted listener: 下一步 adds the driver (addDriver), 提交 then adds the car (addCar).
        findViewById<Button>(R.id.bt_submit).setOnClickListener(AddDriverSubmitListener(this))
        // Use type: the chosen label is copied into tv_applyType and later sent as useType.
        findViewById<TextView>(R.id.tv_applyType).setOnClickListener {
            CommonDialog1(getContext(), true).let { it ->
                it.setContent("请选择使用性质", true)
                it.setList("营转非", "非营运", "营运", "租赁(配件车)")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val content = it.getContent()
                        findViewById<TextView>(R.id.tv_applyType).text = content
                    }

                    override fun cancel() {
                        it.dismiss()
                    }
                })
            }
        }
        // Plate colour dialog; the chosen label goes into tv_color and a numeric key into
        // colorKey.
        findViewById<TextView>(R.id.tv_color).setOnClickListener {
            CommonDialog1(getContext(), true).let { it ->
                it.setContent("请选择车牌颜色", true)
                it.setList("黄色", "蓝色", "黑色", "白色")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        val content = it.getContent()
                        findViewById<TextView>(R.id.tv_color).text = content
                        // Each label sets its own key: yellow gives 2, blue 1, black 3 and white
                        // 4. Any other content leaves colorKey unchanged.
                        if (content == "黄色") {
                            colorKey = "2"
                        }
                        if (content == "蓝色") {
                            colorKey = "1"
                        }
                        if (content == "黑色") {
                            colorKey = "3"
                        }
                        if (content == "白色") {
                            colorKey = "4"
                        }
                    }

                    override fun cancel() {
                        it.dismiss()
                    }
                })
            }
        }
        // Licence class: one of seven codes from A1 to C2, shown in tv_type and sent as
        // licenceType.
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            CommonDialog1(getContext(), true).let { it ->
                it.setContent("请选择准驾车型", true)
                it.setList("A1", "A2", "A3", "B1", "B2", "C1", "C2")
                it.show()
                it.setMessageListener(object : CommonDialog1.MessageListener {
                    override fun confirm() {
                        it.dismiss()
                        findViewById<TextView>(R.id.tv_type).text = it.getContent()
                    }

                    override fun cancel() {
                        it.dismiss()
                    }
                })
            }
        }
        // Builds the two-pane car-type sheet, with categories on the left and the selected
        // category's types in a four-column grid on the right.
        findViewById<TextView>(R.id.tv_car_Type).setOnClickListener {
            try {
                // If carTypeData was never assigned, this read throws; the catch below logs it and
                // no sheet is shown.
                val carTypeBean = carTypeData
                val carTypeView = LayoutInflater.from(this).inflate(R.layout.car_type_view, null)
                val baseBottomView = BaseBottomView(this).setView(carTypeView)
                val leftList: RecyclerView = carTypeView.findViewById(R.id.left_list)
                val rightList: RecyclerView = carTypeView.findViewById(R.id.right_list)
                carTypeView.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    baseBottomView.hide()
                }
                // Reads the selection through the shared indices; for example, parentPosition 1
                // and childPosition 2 take the third type of the second category.
                carTypeView.findViewById<TextView>(R.id.submit).setOnClickListener {
                    carTypeCode = carTypeData[parentPosition].data[childPosition].carTypeCode
                    findViewById<TextView>(R.id.tv_car_Type).text = carTypeData[parentPosition].data[childPosition].carTypeName
                    baseBottomView.hide()
                }
                leftList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                val leftAdapter = LeftAdapter(this, carTypeBean, leftList)
                leftList.adapter = leftAdapter

                rightList.layoutManager = GridLayoutManager(this, 4)
                // The grid starts on category 0 to match LeftAdapter, whose first item is shown
                // checked; an empty carTypeData makes this index throw, and the catch below takes
                // it.
                rightAdapter = RightAdapter(this, carTypeBean[0].data, leftList, baseBottomView)
                rightList.adapter = rightAdapter
                baseBottomView.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // the picker as this screen's $init$17 asks for it: CarTypeCallback loads carTypeData from the getCarType answer and shows the types
        findViewById<TextView>(R.id.tv_car_Type).setOnClickListener(CarTypeClickListener(this))
        // checkPermission runs 300 ms later on the main thread's looper, after init has returned.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                checkPermission()
            }
        }, 300)

    }

    /**
     * Second half of the permission chain started by checkPermission: request 0 carries the camera
     * answer and request 1 the storage answer, and a denial in either closes the screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers an empty result array; returning here keeps
        // grantResults[0] from throwing.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            0 -> {
                // Only the first entry is checked because each request here asks for exactly one
                // permission.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.ToastShort(getContext(), "请先授予相机权限")
                    finish()
                } else {
                    // With the camera granted, storage is requested next under code 1, but only if
                    // it is not yet held.
                    if (ContextCompat.checkSelfPermission(
                            getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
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
        // Storage answer; granting it needs no further step.
        when (requestCode) {
            1 -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
                    finish()
                }
            }
        }
    }

    /**
     * Validates the vehicle part of the form in a fixed order, showing the first missing item as a
     * toast and returning false. When every field is present, any pending recognition failure
     * still blocks submission behind a dialog; only an empty errorMsgList returns true.
     */
    fun filter(): Boolean {
        // An empty Base64 string means that slot has no photo yet.
        if (id_z_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传行驶证主页")
            return false
        }
        if (id_f_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传行驶证副页")
            return false
        }
        if (findViewById<EditText>(R.id.et_carNum).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入车牌号")
            return false
        }
        if (findViewById<TextView>(R.id.tv_color).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择车牌颜色")
            return false
        }
        if (findViewById<TextView>(R.id.tv_car_Type).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择车辆类型")
            return false
        }
        if (findViewById<EditText>(R.id.et_owner).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入车辆所有人")
            return false
        }
        if (findViewById<TextView>(R.id.tv_applyType).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择使用性质")
            return false
        }
        if (findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入品牌型号")
            return false
        }
        if (findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入品牌型号")
            return false
        }
        if (findViewById<EditText>(R.id.et_carVin).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入车辆识别代码")
            return false
        }
        if (findViewById<TextView>(R.id.tv_resign).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择注册日期")
            return false
        }
        if (findViewById<TextView>(R.id.tv_get).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择发证日期")
            return false
        }
        if (findViewById<EditText>(R.id.et_all_weight).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入总质量")
            return false
        }
        if (findViewById<EditText>(R.id.tv_heding).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请输入核定载重量")
            return false
        }
        if (people_car_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传人车合影")
            return false
        }
        if (car_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传车头照")
            return false
        }
        // Pending failures stop the submit even when every field is filled. The user either
        // confirms the data is right, which drops the entries the message named so a later tap can
        // pass, or re-uploads the photos.
        if (errorMsgList.isNotEmpty()) {
            CommonDialog(getContext()).let { dialog ->
                dialog.setYes("正确")
                dialog.setCacel("重新上传")
                // end counts xsz and xszf entries rather than distinct types. One of each gives 2,
                // and so do two failed xsz uploads; a single failure gives 1 and shows that
                // entry's own message.
                var end = 0
                for (errorMsgBean in this.errorMsgList) {
                    if (errorMsgBean.type == "xsz") {
                        end++
                    }
                    if (errorMsgBean.type == "xszf") {
                        end++
                    }
                }
                //行驶证主页与副页同错
                if (end == 2) {
                    dialog.setContent("行驶证主页|行驶证副页识别失败，请确认上传的图片是否正确。")
                } else {
                    // Only the first entry's message is shown; any other entries come up on later
                    // submits.
                    dialog.setContent(this.errorMsgList[0].msg)
                }
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener {
                    // Confirm accepts the recognised data and removes the types the message was
                    // about, so the next submit may pass if nothing else is pending.
                    override fun confirm() {
                        dialog.dismiss()
                        if (end == 2) {
                            this@AddDriverActivity.deleteMsg("xsz")
                            this@AddDriverActivity.deleteMsg("xszf")
                        } else {
                            this@AddDriverActivity.deleteMsg(this@AddDriverActivity.errorMsgList[0].type)
                        }
                    }

                    // Re-upload clicks the matching image view for each pending entry, so each
                    // entry opens its own upload dialog. jszzy goes to fl_front_id, xsz to
                    // fl_front_xsz, and any other type to fl_back_xsz.
                    override fun cancel() {
                        dialog.dismiss()
                        for (errorMsgBean in this@AddDriverActivity.errorMsgList) {
                            if (errorMsgBean.type == "jszzy") {
                                //主页
                                this@AddDriverActivity.findViewById<ImageView>(R.id.fl_front_id)
                                        .callOnClick()
                            } else if (errorMsgBean.type == "xsz") {
                                //主页
                                this@AddDriverActivity.findViewById<ImageView>(R.id.fl_front_xsz)
                                        .callOnClick()
                            } else {
                                //副页
                                this@AddDriverActivity.findViewById<ImageView>(R.id.fl_back_xsz)
                                        .callOnClick()
                            }
                        }
                    }
                })
            }
            return false
        }
        return true
    }

    /**
     * Runs the same kind of checks for the driver's licence part: both licence photos, name,
     * licence number, class and the three dates, then the pending-failure dialog.
     */
    fun filterNext(): Boolean {
        //主页
        if (id_business_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传驾驶证主页照片")
            return false
        }
        //副页
        if (id_business_f_base64.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请上传驾驶证副页照片")
            return false
        }
        if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "姓名不能为空")
            return false
        }
        if (findViewById<EditText>(R.id.et_id).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "驾驶证号不能为空")
            return false
        }
        if (findViewById<TextView>(R.id.tv_type).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "准驾车型不能为空")
            return false
        }
        if (findViewById<TextView>(R.id.tv_first_get).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择初次领证日期")
            return false
        }
        if (findViewById<TextView>(R.id.tv_first_date).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择有效起始日期")
            return false
        }
        if (findViewById<TextView>(R.id.tv_first_end_date).text.toString().isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "请选择有效结束日期")
            return false
        }
        // Unlike filter, the message here is always the first entry's, and confirm removes only
        // that entry's type.
        if (errorMsgList.isNotEmpty()) {
            CommonDialog(getContext()).let { dialog ->
                dialog.setYes("正确")
                dialog.setCacel("重新上传")
                dialog.setContent(this.errorMsgList[0].msg)
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener {
                    override fun confirm() {
                        dialog.dismiss()
                        // errorMsgList[0] is read when confirm is tapped, not when the dialog
                        // opened, so it names whichever entry is first at that moment.
                        this@AddDriverActivity.deleteMsg(this@AddDriverActivity.errorMsgList[0].type)
                    }

                    override fun cancel() {
                        dialog.dismiss()
                        for (errorMsgBean in this@AddDriverActivity.errorMsgList) {
                            if (errorMsgBean.type == "jszzy") {
                                //主页
                                this@AddDriverActivity.findViewById<ImageView>(R.id.fl_front_id)
                                        .callOnClick()
                            } else if (errorMsgBean.type == "xsz") {
                                //主页
                                this@AddDriverActivity.findViewById<ImageView>(R.id.fl_front_xsz)
                                        .callOnClick()
                            } else {
                                //副页
                                this@AddDriverActivity.findViewById<ImageView>(R.id.fl_back_xsz)
                                        .callOnClick()
                            }
                        }
                    }
                })
            }
            return false
        }
        return true
    }

    /**
     * Hands the serialised form and the total-weight text to AddDriverStatusActivity and then
     * finishes this screen, so back navigation does not return here.
     */
    fun openAndFinish(data: String) {
        startActivity(Intent(getContext(), AddDriverStatusActivity::class.java).putExtra("data", data).putExtra("weight", findViewById<EditText>(R.id.et_all_weight).text.toString()))
        finish()
    }

    /**
     * Base64 of the driver's licence main page shown in fl_front_id; empty until a photo is taken
     * or picked.
     */
    var id_business_base64 = ""

    /**
     * Base64 of the driver's licence secondary page shown in fl_back_id.
     */
    var id_business_f_base64 = ""

    //识别结果
    private fun uploadDrive(idFrontBase64: String, type: String) {
        // Sends one photo to the recognition endpoint and applies the answer to the form. jszzy,
        // xsz, xszf and ctz each map to a server request type, and any other value sends no type
        // key at all. The request is asynchronous, so uploadDrive returns at once and every form
        // change happens in the callback.
        getMTipDialog().show()
        val data = HashMap<String, String>()
        // The phone number stored through App goes into every recognition request; an unset value
        // sends an empty string.
        data["phone"] = App.get("phone", "")
        data["imgStr"] = idFrontBase64
        if (type == "jszzy") {
            data["type"] = "drivingLicense"
        }
        if (type == "xsz") {
            data["type"] = "vehicleLicense"
        }
        if (type == "xszf") {
            data["type"] = "vehicleLicenseSide"
        }
        if (type == "ctz") {
            data["type"] = "carNum"
        }
        // The map is serialised to JSON, encoded with Des3Util and posted as a single requestData
        // form field, with spaces removed from the encoded text first.
        val dataJson = Gson().toJson(data)
        LogUtils.d(data.keys.toString())
        getMTipDialog().show()
        val requestData = Des3Util.encode(dataJson)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsimage/bdyOCR.action")
            .params("requestData", requestData.replace(" ", "")).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        // Dismissal is wrapped in a try so that a dialog that is already gone
                        // cannot stop the answer from being processed.
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()
                        // The reply carries an encoded responseData string; after Des3Util.decode
                        // it is JSON with code, msg and, on success, response.
                        val responseData = JSONObject(body).getString("responseData")
                        val data = Des3Util.decode(responseData)
                        Logger.json(data)
                        // The server's msg is shown whether recognition succeeded or not.
                        ToastUtil.ToastCenter(getContext(), JSONObject(data).getString("msg"))
                        // The info sections are revealed before the code is checked, so a failed
                        // answer still opens them for manual entry.
                        if (type == "jszzy") {
                            findViewById<LinearLayout>(R.id.ll_verify1_info).visibility = View.VISIBLE
                        }
                        if (type == "xsz" || type == "xszf") {
                            findViewById<LinearLayout>(R.id.ll_verify2_info).visibility = View.VISIBLE
                        }
                        // 0000 is the only code treated as success; any other code records a
                        // failure for jszzy, xsz or xszf below.
                        if (JSONObject(data).getString("code") == "0000") {
                            val response = JSONObject(data).getJSONObject("response")
                            if (type == "jszzy") {
                                this@AddDriverActivity.deleteMsg(type)
                                //驾驶证正面
                                findViewById<EditText>(R.id.et_name).setText(response.getString("idCardName"))
                                findViewById<EditText>(R.id.et_id).setText(response.getString("licenceNum"))
                                findViewById<TextView>(R.id.tv_type).text = response.getString("licenceType")
                                // Dates arrive as eight digits. Inserting at index 4 and then at
                                // index 7, which counts the first hyphen, turns 12345678 into
                                // 1234-56-78.
                                val firstIssueDate = StringBuffer(response.getString("firstIssueDate"))
                                firstIssueDate.insert(4, "-").insert(7, "-")
                                findViewById<TextView>(R.id.tv_first_get).text = firstIssueDate.toString()
                                // The answer's birthDate fills tv_first_date.
                                findViewById<TextView>(R.id.tv_first_date).text = StringBuffer(response.getString("birthDate")).insert(4, "-")
                                    .insert(7, "-").toString()
                                findViewById<TextView>(R.id.tv_first_end_date).text = StringBuffer(response.getString("endDate")).insert(4, "-")
                                    .insert(7, "-").toString()
                            }
                            // getString throws for a missing key, so if any of these fields is
                            // absent the outer catch ends the block and the later fields keep
                            // their old text; only nowAddress has its own fallback.
                            if (type == "xsz") {//行驶证主页
                                this@AddDriverActivity.deleteMsg(type)
                                findViewById<EditText>(R.id.et_carNum).setText(response.getString("carNum"))
                                findViewById<TextView>(R.id.tv_car_Type).text = response.getString("carType")
                                findViewById<TextView>(R.id.tv_applyType).text = response.getString("applyType")
                                findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).setText(response.getString("vbrndcdnmPrdcdnm"))
                                findViewById<EditText>(R.id.et_carVin).setText(response.getString("carVin"))
                                findViewById<LinearLayout>(R.id.ll_verify2_info).visibility = View.VISIBLE
                                findViewById<EditText>(R.id.et_owner).setText(response.getString("carmpnm"))//车辆所有人
                                // Overwrites any code chosen earlier in the picker.
                                this@AddDriverActivity.carTypeCode = response.getString("carTypeCode")
                                try {
                                    //有些返回无此字段 返回空字符串
                                    this@AddDriverActivity.nowAddress = response.getString("nowAddress")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    this@AddDriverActivity.nowAddress = ""
                                }
                            }
                            // boxLwh and fuelType may be missing, so each gets its own try; a
                            // missing key leaves an empty string instead of ending the block.
                            if (type == "xszf") {//行驶证副页
                                try {
                                    //有些返回无此字段 返回空字符串
                                    this@AddDriverActivity.boxLwh = response.getString("boxLwh")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    this@AddDriverActivity.boxLwh = ""
                                }
                                try {
                                    //有些返回无此字段 返回空字符串
                                    this@AddDriverActivity.fuelType = response.getString("fuelType")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    this@AddDriverActivity.fuelType = ""
                                }
                                this@AddDriverActivity.LOAD_XSZF = true
                                this@AddDriverActivity.deleteMsg(type)
                                //移除错误flag
                                val iterator = this@AddDriverActivity.errorMsgList.iterator()
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (next.type == "xszf") {
                                        iterator.remove()
                                    }
                                }
                                // The weight comes as text with a kg suffix; for example, 1500kg
                                // becomes 1500 in tv_heding.
                                findViewById<EditText>(R.id.tv_heding).setText(response.getString("loadWeight").replace("kg", ""))
                            }
                            // ctz fills no field. It clears ctz entries and warns only when a
                            // non-empty plate read from the photo differs from et_carNum, without
                            // recording a failure.
                            if (type == "ctz") {//车头照
                                //移除错误flag
                                val iterator = this@AddDriverActivity.errorMsgList.iterator()
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (next.type == "ctz") {
                                        iterator.remove()
                                    }
                                }
                                val temp = response.getString("carNum")
                                if (temp.isNotEmpty()) {
                                    if (temp != findViewById<EditText>(R.id.et_carNum).text.toString()) {
                                        ToastUtil.ToastCenter(getContext(), "行驶证车牌号与车头照车牌号不一致，请确认。")
                                    }
                                }
                            }
                        } else {
                            // Each failed answer adds its own entry. A ctz failure adds none, so
                            // the head photo never blocks filter.
                            if (type == "jszzy") {//驾驶证主页
                                this@AddDriverActivity.errorMsgList.add(ErrorMsgBean().apply {
                                    this.type = type
                                    this.msg = "驾驶证主页识别失败，请确认上传的图片是否正确。"
                                })
                            }
                            if (type == "xsz") {//行驶证主页
                                this@AddDriverActivity.errorMsgList.add(ErrorMsgBean().apply {
                                    this.type = type
                                    this.msg = "行驶证主页识别失败，请确认上传的图片是否正确。"
                                })
                            }
                            if (type == "xszf") {//行驶证副页
                                this@AddDriverActivity.LOAD_XSZF = false
                                this@AddDriverActivity.errorMsgList.add(ErrorMsgBean().apply {
                                    this.type = type
                                    this.msg = "行驶证副页识别失败，请确认上传的图片是否正确。"
                                })
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Network or HTTP errors show the timeout toast and leave errorMsgList unchanged.
                override fun onError(response: Response<String>) {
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
     * Removes every entry of the given type, duplicates included, through the iterator so that
     * removal during the walk is allowed.
     */
    private fun deleteMsg(type: String) {
        val iterator = this.errorMsgList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.type == type) {
                iterator.remove()
            }
        }
    }

    /**
     * 检查相机权限
     */
    private fun checkPermission() {
        // If either permission is missing, only the camera is requested here, under code 0;
        // storage is requested afterwards from onRequestPermissionsResult. With both already
        // granted, nothing happens.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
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
     * 拍照
     */
    private fun takePhoto(requestCode: Int) {
        // Recreates an empty tempImage.jpg at the root of external storage on each call, so a
        // previous capture is never reused; creation errors are only logged.
        val outputImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The file Uri goes out as EXTRA_OUTPUT so the capture app writes the full image into that
        // file.
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 从相册选择图片
     */
    fun choicePhoto(requestCode: Int) {
        // Uses its own file, outputImage.jpg, which is deleted and recreated empty on each call; a
        // failed createNewFile is ignored.
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        //如果该文件存在删除文件.
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {
        }
        imageUri = Uri.fromFile(outputImage)
        //调用系统相册
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)//这个方法调用系统相册，然后把文件返回
    }

    /**
     * 回调结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled, so a cancelled camera or picker leaves the slot as
        // it was.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 拍照完返回  显示图片,并转为base64
            if (requestCode == LICIENSE_FROUNT) {//驾驶证主页
                // Camera path: CameraActivity.getResult gives the file path and compressBitmap
                // scales it for a 1280 by 720 target. The Base64 copy is what filter checks and
                // the submit sends.
                try {
                    val imagePath = CameraActivity.getResult(data)
                    val bit = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                    if (bit != null) {
                        val bitmapToBase64 = BitmapUtils.bitmapToBase64(bit)
                        findViewById<ImageView>(R.id.fl_front_id).setImageBitmap(bit)
                        findViewById<ImageView>(R.id.fl_front_id).scaleType = ImageView.ScaleType.CENTER_CROP
                        this.id_business_base64 = bitmapToBase64
                        // Recognition starts only when the encoding is not empty.
                        if (id_business_base64 != "") {
                            uploadDrive(id_business_base64, "jszzy")
                        }
                    } else {
                        //提示照片为空
                        ToastUtil.ToastShort(getContext(), "照片为空")
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
            // Gallery path: a result without UCrop output is a fresh pick and goes to startCrop
            // with the same code. A result with output is the cropped image and is decoded by
            // handleImageOnKitkat.
            if (requestCode == LICIENSE_FROUNT_CHOICE) {//驾驶证主页
                if (data == null) {
                    throw NullPointerException()
                }
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    val path = resultUri!!.path
                    println(path)
                    handleImageOnKitkat(data, LICIENSE_FROUNT_CHOICE)//自带裁剪
                } else {
                    startCrop(data, LICIENSE_FROUNT_CHOICE)
                }
            }
            if (requestCode == LICIENSE_FROUNT_F) {//驾驶证副页
                try {
                    val imagePath = CameraActivity.getResult(data)
                    val bit = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                    if (bit != null) {
                        val bitmapToBase64 = BitmapUtils.bitmapToBase64(bit)
                        findViewById<ImageView>(R.id.fl_back_id).setImageBitmap(bit)
                        findViewById<ImageView>(R.id.fl_back_id).scaleType = ImageView.ScaleType.CENTER_CROP
                        // Only stored and shown on this camera path, with no recognition.
                        this.id_business_f_base64 = bitmapToBase64
                    } else {
                        //提示照片为空
                        ToastUtil.ToastShort(getContext(), "照片为空")
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
            if (requestCode == LICIENSE_FROUNT_CHOICE_F) {//驾驶证副页
                if (data == null) {
                    throw NullPointerException()
                }
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    handleImageOnKitkat(data, LICIENSE_FROUNT_CHOICE_F)//自带裁剪
                } else {
                    startCrop(data, LICIENSE_FROUNT_CHOICE_F)
                }
            }
            // Vehicle licence main page from the camera: stored, shown and recognised as xsz.
            if (requestCode == IDCARD_FROUNT) {//行驶证主页
                try {
                    val imagePath = CameraActivity.getResult(data)
                    val bit = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                    if (bit != null) {
                        id_z_base64 = "${BitmapUtils.bitmapToBase64(bit)}"
                        findViewById<ImageView>(R.id.fl_front_xsz).setImageBitmap(bit)
                        findViewById<ImageView>(R.id.fl_front_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                        saveBitmap(getContext(), bit)
                        uploadDrive(id_z_base64, "xsz")
                    } else {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == IDCARD_FROUNT_CHOICE) {//行驶证主页
                if (data == null) {
                    throw NullPointerException()
                }
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)//自带裁剪
                } else {
                    startCrop(data, IDCARD_FROUNT_CHOICE)
                }
            }
            // Vehicle licence secondary page from the camera: stored, shown and recognised as
            // xszf.
            if (requestCode == IDCARD_Z) {//行驶证副页
                try {
                    val imagePath = CameraActivity.getResult(data)
                    val bit = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                    if (bit != null) {
                        saveBitmap(getContext(), bit)
                        id_f_base64 = "${BitmapUtils.bitmapToBase64(bit)}"
                        findViewById<ImageView>(R.id.fl_back_xsz).setImageBitmap(bit)
                        findViewById<ImageView>(R.id.fl_back_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                        uploadDrive(id_f_base64, "xszf")
                    } else {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == IDCARD_Z_CHOICE) {//行驶证副页
                if (data == null) {
                    throw NullPointerException()
                }
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    val path = resultUri!!.path
                    println(path)
                    handleImageOnKitkat(data, IDCARD_Z_CHOICE)//自带裁剪
                } else {
                    startCrop(data, IDCARD_Z_CHOICE)
                }
            }

            // verify_car slot from the camera: stored and shown only.
            if (requestCode == VERIFY_CAR) {
                try {
                    val imagePath = CameraActivity.getResult(data)
                    val bit = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                    if (bit != null) {
                        people_car_base64 = "${BitmapUtils.bitmapToBase64(bit)}"
                        findViewById<ImageView>(R.id.verify_car).setImageBitmap(bit)
                        findViewById<ImageView>(R.id.verify_car).scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == VERIFY_CAR_CHOICE) {//人车合影
                if (data == null) {
                    throw NullPointerException()
                }
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    val path = resultUri!!.path
                    println(path)
                    handleImageOnKitkat(data, VERIFY_CAR_CHOICE)//自带裁剪
                } else {
                    startCrop(data, VERIFY_CAR_CHOICE)
                }

            }
            // verify_car_people slot from the camera: stored, shown and recognised as ctz.
            if (requestCode == VERIFY_CAR_PEOPLE) {
                try {
                    val imagePath = CameraActivity.getResult(data)
                    val bit = BitmapUtils.compressBitmap(imagePath, 1280, 720)
                    if (bit != null) {
                        saveBitmap(getContext(), bit)
                        car_base64 =

                            "${BitmapUtils.bitmapToBase64(bit)}"
                        findViewById<ImageView>(R.id.verify_car_people).setImageBitmap(bit)
                        findViewById<ImageView>(R.id.verify_car_people).scaleType = ImageView.ScaleType.CENTER_CROP
                        uploadDrive(car_base64, "ctz")
                    } else {
                        ToastUtil.ToastShort(getContext(), "照片为空")
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            if (requestCode == VERIFY_CAR_PEOPLE_CHOICE) {//车头照
                if (data == null) {
                    throw NullPointerException()
                }
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    val path = resultUri!!.path
                    println(path)
                    handleImageOnKitkat(data, VERIFY_CAR_PEOPLE_CHOICE)//自带裁剪
                } else {
                    startCrop(data, VERIFY_CAR_PEOPLE_CHOICE)
                }
            }
        }
    }

    private var id_front_base64 = ""
    /**
     * Base64 of the fl_front_xsz photo; required by filter and sent both as xsFront and as
     * idCardFrontStr.
     */
    var id_z_base64 = ""
    /**
     * Base64 of the fl_back_xsz photo; required by filter and sent both as xsAfter and as
     * idCardAfterStr.
     */
    var id_f_base64 = ""

    /**
     * Base64 of the verify_car photo; filter requires it and the submit sends it as carPersion.
     */
    public var people_car_base64 = ""
    /**
     * Base64 of the verify_car_people photo; filter requires it and the submit sends it as
     * carFace.
     */
    public var car_base64 = ""


    //验证身份照片
    private fun verifyIdPhoto() {
        // Posts the driver's name and number, together with the two vehicle licence images, to the
        // identity check, encoded the same way as uploadDrive. The answer only sets driverNum and
        // ID_STATUS and shows msg; it does not hold back or undo anything the caller has already
        // started.
        val data = HashMap<String, String>()
        // carrierNum comes from App storage and is empty if it was never saved.
        data["carrierNum"] = App.get("carrierNum", "")
        data["driverName"] = findViewById<EditText>(R.id.et_name).text.toString()
        data["idCardNo"] = findViewById<EditText>(R.id.et_id).text.toString()
        data["type"] = "add"
        println(data.keys.toString())
        data["idCardFrontStr"] = id_z_base64
        data["idCardAfterStr"] = id_f_base64
        val dataJson = Gson().toJson(data)
        LogUtils.d(data.keys.toString())
        getMTipDialog().show()
        val requestData = Des3Util.encode(dataJson)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/idCardLicense.action")
            .params("requestData", requestData.replace(" ", "")).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val data = Des3Util.decode(responseData)
                        Logger.json(data)
                        // On code 0000 the response value becomes driverNum; any other code keeps
                        // the previous driverNum.
                        if (JSONObject(data).getString("code") == "0000") {
                            this@AddDriverActivity.driverNum =
                                JSONObject(data).getString("response")
                        }
                        // Set on every parsed answer, so a later failure turns it back to false.
                        ID_STATUS = JSONObject(data).getString("code") == "0000"

                        ToastUtil.ToastCenter(getContext(), JSONObject(data).getString("msg"))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed request leaves ID_STATUS and driverNum as they were.
                override fun onError(response: Response<String>) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    fun saveBitmap(context: Context, mBitmap: Bitmap) {
    }

    /**
     * Decodes the cropped image that UCrop reports in data, rotates it through
     * BitmapUtils.rotateBitmap, and shows it in the slot getView picks for type. The when below
     * stores the Base64 and starts recognition for the slots that have it; type 3 or 4 reveals
     * ll_verify1_info instead. Any exception, including a missing UCrop output, ends in the
     * selection-error toast.
     */
    private fun handleImageOnKitkat(data: Intent?, type: Int) {
        if (data == null) {
            return
        }
        try {
            val resultUri = UCrop.getOutput(data)
            if (resultUri == null) {
                throw NullPointerException()
            }
            val imagePath = resultUri?.path

            var bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            // rotateBitmap receives the result of compressBitmap, which may be null, before the
            // null check below.
            bitmap = BitmapUtils.rotateBitmap(bitmap)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.visibility = View.VISIBLE
                // The branches use literal request codes, so they must stay in step with the
                // constants; for example, IDCARD_Z_CHOICE is 8 and lands in the 7, 8 branch as
                // xszf.
                when (type) {
                    1, 2 -> {
                        id_business_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        uploadDrive(id_business_base64, "jszzy")
                    }
                    3, 4 -> {
                        id_business_f_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        findViewById<LinearLayout>(R.id.ll_verify1_info).visibility = View.VISIBLE
                    }
                    5, 6 -> {
                        id_z_base64 = BitmapUtils.bitmapToBase64(bitmap!!)
                        findViewById<ImageView>(R.id.fl_front_xsz).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.fl_front_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                        uploadDrive(id_z_base64, "xsz")
                    }
                    7, 8 -> {
                        id_f_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        uploadDrive(id_f_base64, "xszf")
                    }
                    9, 10 -> {
                        people_car_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        findViewById<ImageView>(R.id.verify_car).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.verify_car).scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    11, 12 -> {
                        car_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        // For this slot, recognition is started before the view is updated.
                        uploadDrive(car_base64, "ctz")
                        findViewById<ImageView>(R.id.verify_car_people).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.verify_car_people).scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(getContext(), "照片选择错误")
        }

    }

    /**
     * Returns the DATA column of the first row matching uri and selection, or null when the query
     * gives no cursor or no rows; the cursor is closed whenever one was returned.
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
     * Handles a slot the same way as handleImageOnKitkat, but from a plain file path and without
     * rotation. A null path does nothing, and a compression error shows the toast and returns
     * before any field changes.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            var bitmap: Bitmap? = null
            bitmap = try {
                BitmapUtils.compressBitmap(imagePath, 1280, 720)
            } catch (e: Exception) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            }

            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
            } else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.visibility = View.VISIBLE
                when (type) {
                    1, 2 -> {
                        id_business_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        uploadDrive(id_business_base64, "jszzy")
                    }
                    // Here the secondary licence page is stored without revealing ll_verify1_info.
                    3, 4 -> {
                        id_business_f_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                    }
                    5, 6 -> {
                        id_z_base64 = BitmapUtils.bitmapToBase64(bitmap!!)
                        findViewById<ImageView>(R.id.fl_front_xsz).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.fl_front_xsz).scaleType = ImageView.ScaleType.CENTER_CROP
                        uploadDrive(id_z_base64, "xsz")
                    }
                    7, 8 -> {
                        id_f_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        uploadDrive(id_f_base64, "xszf")
                    }
                    9, 10 -> {
                        people_car_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        findViewById<ImageView>(R.id.verify_car).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.verify_car).scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    11, 12 -> {
                        car_base64 = "${BitmapUtils.bitmapToBase64(bitmap!!)}"
                        uploadDrive(car_base64, "ctz")
                        findViewById<ImageView>(R.id.verify_car_people).setImageBitmap(bitmap)
                        findViewById<ImageView>(R.id.verify_car_people).scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
        }
    }

    /**
     * Maps a request code to its image slot, with both codes of a pair giving the same view; for
     * example, 9 and 10 give verify_car. Any value outside 1 to 12 leaves imageView unassigned,
     * and the return throws.
     */
    private fun getView(type: Int): ImageView {
        lateinit var imageView: ImageView
        when (type) {
            1, 2 -> imageView = findViewById<ImageView>(R.id.fl_front_id)
            3, 4 -> imageView = findViewById<ImageView>(R.id.fl_back_id)
            5, 6 -> imageView = findViewById<ImageView>(R.id.fl_front_xsz)
            7, 8 -> imageView = findViewById<ImageView>(R.id.fl_back_xsz)
            9, 10 -> imageView = findViewById<ImageView>(R.id.verify_car)
            11, 12 -> imageView = findViewById<ImageView>(R.id.verify_car_people)
        }
        return imageView
    }

    /**
     * Left column of the car-type sheet, with one checkbox per category. Tapping one records the
     * category in the activity and reloads RightAdapter with that category's types.
     */
    inner class LeftAdapter(var context: Context, var data: List<CarTypeBean.ResponseBean>, var leftList: RecyclerView) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activity: AddDriverActivity get() = this@AddDriverActivity
        /**
         * Ensures item 0 is shown checked only on its first bind; later rebinds of item 0 do not
         * check it again.
         */
        private var isFirst = true
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated with a null parent, so the item root's layout parameters are not taken from
            // the RecyclerView.
            val view = LayoutInflater.from(context).inflate(R.layout.car_type_left_item, null)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).text = data[position].type
            if (position == 0 && isFirst) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked = true
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.title))
            }
            // The position is captured at bind time; each rebind replaces the listener, so it
            // follows the current position.
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener {
                //切换分类后刷新右侧车型列表
                this@AddDriverActivity.parentPosition = position
                // childPosition goes back to 0 so that submit never indexes past a shorter type
                // list.
                this@AddDriverActivity.childPosition = 0
                this@AddDriverActivity.rightAdapter?.updateData(position)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Right grid of types for one category; data starts as category 0's list and is swapped by
     * updateData.
     */
    inner class RightAdapter(
            var context: Context,
            var data: List<CarTypeBean.ResponseBean.DataBean>,
            var leftList: RecyclerView,
            var bottomView: BaseBottomView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activity: AddDriverActivity get() = this@AddDriverActivity
        private var isFirst = true
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.car_type_right_item, null)
            return MyHolder(view)
        }

        /**
         * Looks the list up in carTypeData by the category index LeftAdapter passes, then redraws
         * every item.
         */
        fun updateData(position: Int) {
            this.data = this@AddDriverActivity.carTypeData[position].data
            notifyDataSetChanged()
        }

        /**
         * Uses the same first-bind check as LeftAdapter; after updateData isFirst stays false, so
         * no item of the new category is pre-checked.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).text = data[position].carTypeName
            if (position == 0 && isFirst) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked = true
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.title))
            }
            // Tapping only records the index; the sheet's submit reads it.
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener {
                this@AddDriverActivity.childPosition = position
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
