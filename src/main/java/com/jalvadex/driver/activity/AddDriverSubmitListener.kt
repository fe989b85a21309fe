/*
 * One submit button drives two steps, and its current label chooses the step. With "提交" the
 * listener sends the full driver and vehicle form with its photos. With "下一步" it sends only the
 * driver's licence details and licence photos. onClick wraps the click in a join point and hands
 * it to the double-click aspect. When the aspect lets the click through, AddDriverSubmitClosure
 * runs onClick_aroundBody0. Each step greys out the button and lets the activity's filter or
 * filterNext decide whether to send. The values read from the views are turned into JSON, encoded
 * with Des3Util and posted, and SubmitDriverCallback or VerifyCarCallback handles the reply.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import java.util.HashMap

class AddDriverSubmitListener(val activity: AddDriverActivity) : View.OnClickListener {

    // Routes the click through the double-click aspect, which then runs onClick_aroundBody0
    override fun onClick(view: View) {
        // Every click's join point shares the one static part built in the companion.
        val point = Factory.makeJP(staticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(AddDriverSubmitClosure(this, view, point).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once, when the companion is initialized. It describes an execution of onClick(View)
         * for the aspect.
         */
        init {
            val factory = Factory("AddDriverActivity.kt", AddDriverSubmitListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.SubmitClickListener",
                    "android.view.View", "it", "", "void"), 315)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AddDriverSubmitListener, it: View, point: JoinPoint) {
            val activity = listener.activity
            val text = activity.findViewById<Button>(R.id.bt_submit);
            // The label is compared with the literal text, so this branch runs only while the
            // button reads "提交".
            if (text.text == "提交"){
                val bt_submit = activity.findViewById<Button>(R.id.bt_submit);
                // The button is disabled and greyed before validation. If the check passes, the
                // button stays disabled here, and only a failed check restores it in the else
                // branch.
                bt_submit.isEnabled = false
                bt_submit.setBackgroundResource(R.drawable.login_bg_sec_gray)
                val et_name = activity.findViewById<EditText>(R.id.et_name)
                // The name and plate are saved into App before filter() runs, so they are kept
                // even when the form is rejected.
                App.set("driverName",et_name.text.toString())
                val et_carNum = activity.findViewById<EditText>(R.id.et_carNum)
                App.set("carNum",et_carNum.text.toString())
                if (activity.filter()){
                    activity.mTipDialog.show();
                    val paramsMap = HashMap<String, Any>()
                    paramsMap["licenceNum"]=activity.findViewById<EditText>(R.id.et_id).text.toString();
                    paramsMap["licenceType"]=activity.findViewById<TextView>(R.id.tv_type).text.toString()
                    paramsMap["firstIssueDate"]=activity.findViewById<TextView>(R.id.tv_first_get).text.toString()
                    paramsMap["startDate"]=activity.findViewById<TextView>(R.id.tv_first_date).text.toString()
                    paramsMap["endDate"]=activity.findViewById<TextView>(R.id.tv_first_end_date).text.toString()
                    val carrierNumStr = App.get("carrierNum", "")
                    paramsMap["carrierNum"]=carrierNumStr
                    paramsMap["carNum"]=activity.findViewById<EditText>(R.id.et_carNum).text.toString()
                    paramsMap["carBrandColor"]= activity.colorKey
                    paramsMap["driverName"]=activity.findViewById<EditText>(R.id.et_name).text.toString()
                    paramsMap["carAppearance"]= activity.carTypeCode
                    paramsMap["carmpnm"]=activity.findViewById<EditText>(R.id.et_owner).text.toString()
                    paramsMap["applyType"]=activity.findViewById<TextView>(R.id.tv_applyType).text.toString()
                    // The same EditText, et_vbrndcdnmPrdcdnm, fills both vbrndcdnm and prdcdnm, so
                    // the two keys always carry identical text.
                    paramsMap["vbrndcdnm"]=activity.findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString()
                    paramsMap["carvin"]=activity.findViewById<EditText>(R.id.et_carVin).text.toString()
                    paramsMap["prdcdnm"]=activity.findViewById<EditText>(R.id.et_vbrndcdnmPrdcdnm).text.toString()
                    paramsMap["registerDate"]=activity.findViewById<TextView>(R.id.tv_resign).text.toString()
                    paramsMap["certificateDate"]=activity.findViewById<TextView>(R.id.tv_get).text.toString()
                    paramsMap["loadWeight"]=activity.findViewById<EditText>(R.id.tv_heding).text.toString()
                    paramsMap["vcltn"]=activity.findViewById<EditText>(R.id.et_all_weight).text.toString()
                    // Optional values are added only when they are non-empty. An empty fuel type,
                    // box size or address is left out of the JSON instead of being sent as an
                    // empty string.
                    if (activity.fuelType.length>0)
                        paramsMap["fuelType"]=activity.fuelType
                    if (activity.boxLwh.length>0)
                        paramsMap["boxLwh"]=activity.boxLwh
                    if (activity.nowAddress.length>0)
                        paramsMap["nowAddress"]=activity.nowAddress
                    // The map is printed before the photo fields are added, so the log never
                    // contains the base64 image strings.
                    System.out.println(paramsMap)

                    // The six photos are sent as the base64 strings the activity already holds.
                    // They are not re-read from the views.
                    paramsMap["dlStr_z"]= activity.id_z_base64
                    paramsMap["dlStr_f"]=activity.id_f_base64
                    paramsMap["rchz"]= activity.people_car_base64 //合照
                    paramsMap["ctz"]=  activity.car_base64
                    paramsMap["driveringStr_z"]=  activity.id_business_base64
                    paramsMap["driveringStr_f"]=  activity.id_business_f_base64
                    var gson = Gson()
                    //生成json格式的字符
                    var retString = gson.toJson(paramsMap)
                    activity.mTipDialog.show();
                    val requestData = Des3Util.encode(retString);

                    // Spaces are removed from the encoded text with a plain string replace before
                    // it is posted as requestData.
                    OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/addCar.action")
                        .params("requestData", requestData.replace(" ",""))
                        .execute(SubmitDriverCallback(listener))

            }else{
                    // A failed check re-enables the button and restores its normal background, so
                    // the user can correct the form and tap again.
                    val bt_submit = activity.findViewById<Button>(R.id.bt_submit);
                    bt_submit.isEnabled = true
                    bt_submit.setBackgroundResource(R.drawable.login_bg_sec)
                }
            }

            // The label is read again rather than using else. A click therefore runs this step
            // only when the button reads "下一步" at this point.
            if ( activity.findViewById<Button>(R.id.bt_submit).text == "下一步"){
                val bt_submit = activity.findViewById<Button>(R.id.bt_submit);
                bt_submit.isEnabled = false
                bt_submit.setBackgroundResource(R.drawable.login_bg_sec_gray)
                // filterNext decides this step, separately from filter().
                if (activity.filterNext()){
                    activity.mTipDialog.show();
                    // This map holds only the carrier, the name and the licence fields, and the
                    // two licence photos are added after the log line.
                    val paramsMap = HashMap<String, Any>()
                    val carrierNumStr = App.get("carrierNum", "")
                    paramsMap["carrierNum"]=carrierNumStr
                    paramsMap["driverName"]=activity.findViewById<EditText>(R.id.et_name).text.toString();
                    paramsMap["licenceNum"]=activity.findViewById<EditText>(R.id.et_id).text.toString();
                    paramsMap["licenceType"]=activity.findViewById<TextView>(R.id.tv_type).text.toString()
                    paramsMap["firstIssueDate"]=activity.findViewById<TextView>(R.id.tv_first_get).text.toString()
                    paramsMap["startDate"]=activity.findViewById<TextView>(R.id.tv_first_date).text.toString()
                    paramsMap["endDate"]=activity.findViewById<TextView>(R.id.tv_first_end_date).text.toString()

                    System.out.println(paramsMap)
                    paramsMap["driveringStr_z"]=  activity.id_business_base64
                    paramsMap["driveringStr_f"]=  activity.id_business_f_base64
                    var gson = Gson()
                    //生成json格式的字符
                    var retString = gson.toJson(paramsMap)
                    activity.mTipDialog.show();
                    val requestData = Des3Util.encode(retString);

                    OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/addDriver.action")
                        .params("requestData", requestData.replace(" ",""))
                        .execute(VerifyCarCallback(listener))

                }else{
                    // Same restore as the first step: a failed check re-enables the button and
                    // returns it to its normal look.
                    val bt_submit = activity.findViewById<Button>(R.id.bt_submit);
                    bt_submit.isEnabled = true
                    bt_submit.setBackgroundResource(R.drawable.login_bg_sec)
                }
            }
        }
    }
}

// Runs the listener's body once the double-click aspect lets the click through.
private class AddDriverSubmitClosure(vararg state: Any?) : AroundClosure(state) {
    /**
     * The slots must be in the order listener, view, join point. Any other order makes these casts
     * throw.
     */
    override fun run(args: Array<Any?>): Any? {
        AddDriverSubmitListener.onClick_aroundBody0(state[0] as AddDriverSubmitListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
