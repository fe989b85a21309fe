/*
 * Submits the vehicle license form of an AddXsActivity. A click goes to onClick, which builds an
 * AspectJ join point and passes it, wrapped in a SubmitClickClosure, to the AspectDoubleClick
 * aspect. onClick_aroundBody0 checks the activity's photos and fields in a fixed order and stops
 * at the first empty one with a toast. If all are filled, it gathers the values into a map, turns
 * it into JSON with Gson, encodes that with Des3Util, and posts it with OkGo. The response goes to
 * SubmitCallback.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import java.util.HashMap
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Holds no state of its own: every value it checks or sends is read from the activity's views and
 * fields at click time.
 */
class SubmitClickListener(val activity: AddXsActivity) : View.OnClickListener {
    // Routes the click through the double-click guard aspect.
    override fun onClick(p0: View) {
        // The join point records this listener as both caller and target, and the clicked view as
        // the only argument, all tied to the shared static part.
        val point = Factory.makeJP(staticPart, this, this, p0)
        AspectDoubleClick.aspectOf().onClickListener(SubmitClickClosure(arrayOf<Any>(this, p0, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion's init and shared by every listener. It describes onClick as
         * a method taking one View and returning void.
         */
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", SubmitClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.SubmitClickListener",
                    "android.view.View", "it", "", "void"), 242)
        }

        /**
         * Only the first empty item gets a toast, and nothing is sent. For example, if both the
         * plate number and the owner are blank, only the plate message appears. The check is
         * isEmpty, not isBlank, so a field holding only spaces passes.
         */
        @JvmStatic
        fun onClick_aroundBody0(listener: SubmitClickListener, p0: View, point: JoinPoint) {
            val activity = listener.activity
            // The four photo strings are kept on the activity. An empty string means that photo
            // was not supplied, so an empty value blocks the submit.
            if (activity.id_z_base64.isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请上传行驶证主页")
                return
            }
            if (activity.id_f_base64.isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请上传行驶证副页")
                return
            }
            if (activity.findViewById<EditText>(R.id.et_carNum).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入车牌号")
                return
            }
            if (activity.findViewById<TextView>(R.id.tv_color).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请选择车牌颜色")
                return
            }
            if (activity.findViewById<TextView>(R.id.tv_car_Type).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请选择车辆类型")
                return
            }
            if (activity.findViewById<EditText>(R.id.et_owner).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入车辆所有人")
                return
            }
            if (activity.findViewById<TextView>(R.id.tv_applyType).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请选择使用性质")
                return
            }
            if (activity.findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入车牌型号")
                return
            }
            if (activity.findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入品牌型号")
                return
            }
            if (activity.findViewById<EditText>(R.id.et_carVin).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入车辆识别代码")
                return
            }
            if (activity.findViewById<TextView>(R.id.tv_resign).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请选择注册日期")
                return
            }
            if (activity.findViewById<TextView>(R.id.tv_get).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请选择发证日期")
                return
            }
            if (activity.findViewById<EditText>(R.id.et_all_weight).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入总质量")
                return
            }
            if (activity.findViewById<EditText>(R.id.tv_heding).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请输入核定载重量")
                return
            }
            if (activity.people_car_base64.isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请上传人车合影")
                return
            }
            if (activity.car_base64.isEmpty()) {
                ToastUtil.ToastCenter(activity.context,"请上传车头照")
                return
            }
            activity.mTipDialog.show()
            val params = HashMap<String, Any>()
            // App.get is given "" as its default, so a missing carrierNum is sent as an empty
            // string.
            params["carrierNum"] = App.get("carrierNum", "")
            params["carNum"] = activity.findViewById<EditText>(R.id.et_carNum).text.toString()
            // Color and car type are sent as the codes held on the activity. The tv_color and
            // tv_car_Type texts are only checked for emptiness.
            params["carBrandColor"] = activity.colorKey
            params["carAppearance"] = activity.carTypeCode
            params["carmpnm"] = activity.findViewById<EditText>(R.id.et_owner).text.toString()
            params["applyType"] = activity.findViewById<TextView>(R.id.tv_applyType).text.toString()
            // The same EditText supplies both vbrndcdnm here and prdcdnm two lines below, so both
            // keys always carry equal values.
            params["vbrndcdnm"] = activity.findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString()
            params["carvin"] = activity.findViewById<EditText>(R.id.et_carVin).text.toString()
            params["prdcdnm"] = activity.findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString()
            params["registerDate"] = activity.findViewById<TextView>(R.id.tv_resign).text.toString()
            params["certificateDate"] = activity.findViewById<TextView>(R.id.tv_get).text.toString()
            // loadWeight comes from tv_heding and vcltn from et_all_weight, so the order of the
            // keys differs from the order of the checks.
            params["loadWeight"] = activity.findViewById<EditText>(R.id.tv_heding).text.toString()
            params["vcltn"] = activity.findViewById<EditText>(R.id.et_all_weight).text.toString()
            println(params)
            // The four photo strings are added after the print, so the printed map shows only the
            // text fields.
            params["dlStr_z"] = activity.id_z_base64
            params["dlStr_f"] = activity.id_f_base64
            params["rchz"] = activity.people_car_base64
            params["ctz"] = activity.car_base64
            val gson = Gson()
            val requestData = gson.toJson(params)
            activity.mTipDialog.show()
            // The whole JSON text, photos included, is encoded as one string.
            val encode = Des3Util.encode(requestData)
            // The endpoint depends on the screen title. Only an exact match with the add title
            // selects addCar, and any other title selects updateCar.
            val url = if (activity.findViewById<TextView>(R.id.top_title).text == "添加行驶证") {
                "https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/addCar.action"
            } else {
                "https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/updateCar.action"
            }
            // The encoded text is sent as the form parameter requestData with every space removed.
            // SubmitCallback receives this listener.
            OkGo.post<String>(url)
                .params("requestData", encode.replace(" ", ""))
                .execute(SubmitCallback(listener))
        }
    }
}
