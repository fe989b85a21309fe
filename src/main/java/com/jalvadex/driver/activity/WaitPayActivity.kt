/*
 * Shows a carrier's deposit records in two modes, switched by the menu icon, and loads them from a
 * server filtered by dates, status and a mode argument. The text of the top title doubles as the
 * mode flag: the menu icon, the status sheet, the confirm and reset buttons and the list adapter
 * all compare it with the two title strings to decide what to request and how to draw rows. Filter
 * input lives in the drawer views and the status field, and getBalance reads them at call time, so
 * each refresh sends whatever the drawer currently shows. Each successful response builds a fresh
 * PayAdapter, which gets its rows through setData before it is attached to the RecyclerView.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Context
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.ReturnBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.Calendar

class WaitPayActivity : BaseActivity() {
    var payAdapter: PayAdapter? = null

    /**
     * Wires every control, then ends with a first load using "finish", the type that belongs to
     * the title set at the top of this method.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text="待退还定金明细"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_menu).visibility= View.VISIBLE
        // Toggling clears all filters first, so the new mode starts unfiltered; the title is then
        // swapped and the list reloaded with the type that belongs to the new title.
        findViewById<ImageView>(R.id.iv_menu).setOnClickListener {
            resetData()
            if (findViewById<TextView>(R.id.top_title).text=="待退还定金明细") {
                findViewById<TextView>(R.id.top_title).text="定金明细"
                getBalance("all")
            }else{
                findViewById<TextView>(R.id.top_title).text="待退还定金明细"
                getBalance("finish")
            }
        }

        // Only the layout manager is set here; the adapter is attached later, when a response
        // arrives.
        findViewById<RecyclerView>(R.id.rv_pay_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Opens the right-hand filter drawer, or closes it if it is already open.
        findViewById<TextView>(R.id.tv_select).setOnClickListener {
            if (findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(Gravity.RIGHT)) findViewById<DrawerLayout>(
                R.id.dl_item
            ).closeDrawer(Gravity.RIGHT) else findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
        }
        // The status sheet offers different choices per mode: five states in the full-list mode,
        // two in the other. Picking an item shows its label in tv_type and stores the matching
        // server code in status; nothing is loaded until confirm is pressed.
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            if (findViewById<TextView>(R.id.top_title).text=="定金明细"){
                val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                val headerView = layoutInflater.inflate(R.layout.bottom_header, null, false)
                val headerTitle = headerView.findViewById<TextView>(R.id.tv_title)
                headerTitle.text = "状态"
                builder.addHeaderView(headerView)
                val build = builder.addItem("待支付")
                    .addItem("支付中")
                    .addItem("支付成功")
                    .addItem("退还中")
                    .addItem("退还成功")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        findViewById<TextView>(R.id.tv_type).text = tag
                        // Position maps to a server code, e.g. tapping the third item (position 2)
                        // stores pay_finish.
                        status =  if (position == 0) {
                            "initialise"
                        } else if (position == 1) {
                            "continue"
                        } else if (position == 2) {
                            "pay_finish"
                        }else if (position == 3) {
                            "apply_return"
                        }else if (position == 4) {
                            "return_finish"
                        }else {
                            ""
                        }
                    }
                    .build()
                build.show()
                // The header's close icon is hooked after show(), so it dismisses this same sheet
                // instance; a failed dismiss is only logged.
                headerView.findViewById<ImageView>(R.id.tv_finish).setOnClickListener {
                    try {
                        build.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }else{
                val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                val headerView = layoutInflater.inflate(R.layout.bottom_header, null, false)
                val headerTitle = headerView.findViewById<TextView>(R.id.tv_title)
                headerTitle.text = "状态"
                builder.addHeaderView(headerView)
                val build = builder.addItem("待退还")
                    .addItem("退还中")
                    .setOnSheetItemClickListener { dialog, _, position, tag ->
                        dialog.dismiss()
                        findViewById<TextView>(R.id.tv_type).text = tag
                        // Here position 0 maps to pay_finish, the same code that position 2 maps
                        // to in the five-item list.
                        status =  if (position == 0) {
                            "pay_finish"
                        }else if (position == 1) {
                            "apply_return"
                        }else {
                            ""
                        }
                    }
                    .build()
                build.show()
                headerView.findViewById<ImageView>(R.id.tv_finish).setOnClickListener {
                    try {
                        build.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }
        // The picker shows only year, month and day columns and starts at today; the chosen date,
        // formatted by getTime, is written into tv_start_time, from where getBalance later reads
        // it as startTime.
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            val pvTimes = TimePickerView.Builder(
                context,
                TimePickerView.OnTimeSelectListener { date, v ->
                    val time = getTime(date)
                    findViewById<TextView>(R.id.tv_start_time).text = time
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定") //确认按钮文字
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build()
            val instances = Calendar.getInstance()
            pvTimes.setDate(instances)
            pvTimes.show()

        }
        // Same picker for the end date; its text becomes endTime in the next request.
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            val pvTimes = TimePickerView.Builder(context,
                TimePickerView.OnTimeSelectListener { date, v ->
                    val time = getTime(date)
                    findViewById<TextView>(R.id.tv_end_time).text = time
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定") //确认按钮文字
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build()
            val instances = Calendar.getInstance()
            pvTimes.setDate(instances)
            pvTimes.show()
        }
        // Applies the drawer filters: the keyboard is hidden with any failure ignored, the drawer
        // is closed, and the list is reloaded with the type for the current title.
        findViewById<Button>(R.id.tv_confirm).setOnClickListener {
            try {
                hideSoftKey()
            } catch (e: Exception) {
            }
            findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)

            if (findViewById<TextView>(R.id.top_title).text.toString()=="待退还定金明细"){
                getBalance("finish")
            }else{
                getBalance("all")
            }
        }
        // Same as confirm, but every filter is cleared first, so the reload is unfiltered.
        findViewById<Button>(R.id.tv_reset).setOnClickListener {
            try {
                hideSoftKey()
            } catch (e: Exception) {
            }
            findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
            resetData()
            if (findViewById<TextView>(R.id.top_title).text.toString()=="待退还定金明细"){
                getBalance("finish")
            }else{
                getBalance("all")
            }
        }
        getBalance("finish")
    }

    var type = "finish"
    /**
     * Blanks the date, type and status views and the number field, and clears status, so the next
     * request sends empty startTime, endTime and status.
     */
    fun resetData() {
        findViewById<TextView>(R.id.tv_start_time).text = ""
        findViewById<TextView>(R.id.tv_end_time).text = ""
        findViewById<TextView>(R.id.tv_type).text = ""
        findViewById<TextView>(R.id.tv_status).text = ""
        findViewById<EditText>(R.id.et_number).setText("")
        type = ""
        status= ""
    }

    var status = ""
    /**
     * Hides the soft keyboard using the window's decor view token.
     */
    private fun hideSoftKey() {
        val imm = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Sends one encrypted query. Parameters are collected from the drawer views and the status
     * field, serialized to JSON with Gson, encrypted by Des3Util.encode and posted as the single
     * form field requestData. The reply is expected to carry an encrypted payload in responseData;
     * it is decrypted and read both as a JSONObject and as a ReturnBean.
     */
    private fun getBalance(type: String) {
        // The loading dialog is dismissed in both callbacks, each inside its own try, so a failed
        // dismiss does not stop the rest of the handling.
        mTipDialog.show()
        val params = HashMap<String, String>()
        // carrierNum comes from the App store, with an empty string when it is not set.
        params["carrierNum"]= App.get("carrierNum", "")
        params["type"]= type
        params["startTime"]= findViewById<TextView>(R.id.tv_start_time).text.toString()
        params["endTime"]= findViewById<TextView>(R.id.tv_end_time).text.toString()
        params["status"]= status
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        val request = OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getDepositFee.action")
        // The regex strips every space from the encoded text before it is sent.
        request.params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        val jsonObject = JSONObject(decode)
                        // The code is checked on the raw JSON first, so a reply whose code is not
                        // 0000 shows its msg without having to fit ReturnBean.
                        if (jsonObject.getString("code") == "0000") {
                            val bean = Gson().fromJson(decode,ReturnBean::class.java)
                            if (bean.code == "0000") {
                                // An empty list leaves ll_nodata as it was; only a non-empty list
                                // hides it.
                                if (!bean.response.depositFee.isEmpty()) {
                                    findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.GONE
                                }
                                // The total arrives as a string and is shown with two decimals,
                                // e.g. 12.5 becomes 12.50; a non-numeric value throws and ends in
                                // the generic failure toast.
                                findViewById<TextView>(R.id.tv_money).text=DecimalFormat("0.00").format(bean.response.sumDepositFee.toDouble())
                                // The adapter takes the title as read now, so row icons follow the
                                // mode at response time; setData runs before the adapter is
                                // attached because setData does not notify the adapter.
                                val adapter =
                                    PayAdapter(context, findViewById<TextView>(R.id.top_title).text.toString())
                                adapter.setData(bean.response.depositFee)
                                findViewById<RecyclerView>(
                                    R.id.rv_pay_list
                                ).adapter = adapter
                            } else {
                                ToastUtil.ToastCenter(context, bean.msg)
                            }
                        }else{
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: Exception) {
                        // Any parse, decrypt or format failure ends here with a generic failure
                        // toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(
                            context,
                            "请求失败"
                        )
                    }
                }

                // Every transport error is reported with the same timeout message.
                override fun onError(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(
                        context,
                        "连接超时"
                    )
                }
            })
    }

    override fun initLayout(): Int {
        return R.layout.activity_wait_pay
    }
    /**
     * Draws deposit rows; title decides whether the row icon is shown, so it has to be one of the
     * activity's two title strings.
     */
    class PayAdapter(val context: Activity, var title: String) :
        RecyclerView.Adapter<PayAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()
        private var list =
            ArrayList<ReturnBean.ResponseBean.DepositFeeBean>()

        /**
         * Row colour and time label follow statusMsg: the two refund states are green with a
         * refund label, the pending-payment state uses color_28 with a creation label, and any
         * other text uses color_ff with a payment label. Every label shows payDate.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val data = list[position]
            if (title == "待退还定金明细") holder.itemView.findViewById<ImageView>(R.id.iv_icon).visibility =
                View.GONE else holder.itemView.findViewById<ImageView>(
                R.id.iv_icon
            ).visibility = View.VISIBLE
            // The amount gets a plus sign and two decimals, e.g. 100 shows as +100.00.
            holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                "+" + DecimalFormat("0.00").format(data.depositFee.toDouble())
            holder.itemView.findViewById<TextView>(R.id.tv_start).text =
                data.startProvinceCity
            holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = data.statusMsg
            if (data.statusMsg == "退还成功"||data.statusMsg == "退还中") {
                holder.itemView.findViewById<TextView>(R.id.tv_status)
                    .setTextColor(ContextCompat.getColor(context, R.color.green))
                if (data.statusMsg == "退还成功") {
                    holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                        "退还成功时间：" + data.payDate
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                        "申请退还时间：" + data.payDate
                }
            } else {
                if (data.statusMsg == "待支付") {
                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_28))
                    holder.itemView.findViewById<TextView>(R.id.tv_time)
                        .text = "创建时间：" + data.payDate
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_ff))
                    holder.itemView.findViewById<TextView>(R.id.tv_time)
                        .text = "支付成功时间：" + data.payDate
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Inflating with a null root means the item's root layout attributes are not resolved
            // against the RecyclerView.
            val view = LayoutInflater.from(context).inflate(R.layout.waitay_list_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        /**
         * Replaces the list reference and does not notify observers, so it must be called before
         * the adapter is attached or be followed by a notify call.
         */
        fun setData(balanceList: ArrayList<ReturnBean.ResponseBean.DepositFeeBean>) {
            list = balanceList
        }

    }
}
