/*
 * Shows an account's transaction list and lets the user narrow it with filters in a drawer on the
 * right. init wires up the title bar, the drawer toggle, the filter pickers and the confirm and
 * reset buttons. The pickers only write into the fields type and status or into the date
 * TextViews, so nothing is fetched until getBalance runs. getBalance reads those fields and views,
 * turns them into JSON with Gson, encrypts it with Des3Util and posts it with OkGo, then decrypts
 * the reply and passes balanceList to the nested PayAdapter, which is created on the first
 * successful reply and reused after that.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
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

import androidx.annotation.RequiresApi
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.BalanceBean
import com.fenlelor.ntocc.fragment.main.MeFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class PayAccountActivity : BaseActivity() {

    /**
     * Sent as the "type" parameter by getBalance, and an empty string asks for every type; the
     * type sheet sets it and reset clears it.
     */
    var type = ""
    /**
     * Starts as "true", so the first load from init asks only for successful records even though
     * tv_status shows no choice; picking a status or pressing reset changes it.
     */
    var status = "true"
    override fun initLayout(): Int {
        return R.layout.activity_pay_account
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "账户明细"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // Vertical, non-reversed list; the adapter is attached later, inside getBalance's success
        // path.
        findViewById<RecyclerView>(R.id.rv_pay_list).layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        findViewById<TextView>(R.id.tv_top_right).text = "银行卡"
        findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_top_right).setOnClickListener {
            startActivity(Intent(getContext(), BankCardActivity::class.java))
        }
        // Null when the Intent has no "account" extra; the same value is shown in the header and
        // passed unchanged to PayOutActivity.
        val intentAccount = intent.getStringExtra("account")
        findViewById<TextView>(R.id.tv_account).text = intentAccount
        // Toggles the drawer attached to the right edge, which holds all the filter controls.
        findViewById<TextView>(R.id.tv_select).setOnClickListener {
            if (findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(Gravity.RIGHT)){
                findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
            }else{
                findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
            }
        }
        findViewById<ImageView>(R.id.tv_payout).setOnClickListener {
            startActivity(Intent(getContext(), PayOutActivity::class.java).putExtra("account", intentAccount))
        }
        findViewById<TextView>(R.id.tv_type).setOnClickListener {

        }
        // The picked item's tag becomes the label, and its index maps to a server code: 0
        // recharge, 1 consumption, 2 payment, 3 carrier_fee, and 4 (全部) or any other index gives
        // an empty type, meaning all.
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(getContext())
                    .addItem("充值")
                    .addItem("消费")
                    .addItem("提现")
                    .addItem("运费结算款")
                    .addItem("全部")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
            findViewById<TextView>(R.id.tv_type).text = tag
                        type = if (position == 0){
                            "recharge"
                        }else if (position == 1) {
                            "consumption"
                        }else if (position == 2) {
                            "payment"
                        }else if (position == 3) {
                            "carrier_fee"
                        }else {
                            ""
                        }
                    }).build().show()
        }
        // Three items map to status by index: 0 gives "" (all), 1 gives "true" and 2 gives
        // "false"; other indices leave status unchanged.
        findViewById<TextView>(R.id.tv_status).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(getContext())
                    .addItem("全部")
                    .addItem("成功")
                    .addItem("失败")
                    .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        findViewById<TextView>(R.id.tv_status).text = tag
                        if (position == 0){
                            status = ""
                        }else if (position == 1) {
                            status = "true"
                        }else if (position == 2) {
                            status = "false"
                        }
                    }).build().show()
        }
        // Date-only picker (year, month, day enabled and time fields off), opened at the current
        // date; the chosen date is formatted by getTime into tv_start_time, which getBalance sends
        // verbatim as startDate, and nothing checks it against the end date.
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            val pvTimes1 = TimePickerView.Builder(getContext(), TimePickerView.OnTimeSelectListener { date, v -> findViewById<TextView>(R.id.tv_start_time).text = getTime(date)
            })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .build()
            val ca = Calendar.getInstance()
            pvTimes1.setDate(ca)
            pvTimes1.show()
        }
        // Same picker for the end date, written into tv_end_time and sent as endDate.
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            val pvTimes1 = TimePickerView.Builder(getContext(), TimePickerView.OnTimeSelectListener { date, v -> findViewById<TextView>(R.id.tv_end_time).text = getTime(date)
            })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .build()
            val ca = Calendar.getInstance()
            pvTimes1.setDate(ca)
            pvTimes1.show()
        }
        // The keyboard call is wrapped so that a failure there cannot stop the drawer from closing
        // or the reload from running with the current filters.
        findViewById<Button>(R.id.tv_confirm).setOnClickListener {
            try {
                hideSoftKey()
            } catch (e: Exception){

            }
            findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
            getBalance()
        }
        // Reset empties every filter view and both fields before reloading, so every filter goes
        // out as an empty string and the server is asked for all records.
        findViewById<Button>(R.id.tv_reset).setOnClickListener {
            try {
                hideSoftKey()
            } catch (e: Exception){

            }
            findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
            findViewById<TextView>(R.id.tv_start_time).text = ""
            findViewById<TextView>(R.id.tv_end_time).text = ""
            findViewById<TextView>(R.id.tv_type).text = ""
            findViewById<TextView>(R.id.tv_status).text = ""
            findViewById<EditText>(R.id.et_number).setText("")
            type = ""
            status = ""
            getBalance()
        }
        // First load, using the initial type "" and status "true".
        getBalance()
    }

    /**
     * On returning to this screen, the activity closes itself when MeFragment.refreshData is set,
     * rather than reloading.
     */
    override fun onRestart() {
        super.onRestart()
        if (MeFragment.refreshData) {
            finish()
        }
    }

    /**
     * 强制关闭键盘
     */
    private fun hideSoftKey() {
        // 隐藏软键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever field has
            // focus; flag 0 means no extra hide conditions.
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }

    /**
     * Builds a new formatter on each call with the default locale and time zone, giving a
     * four-digit year and a zero-padded month and day, such as 2021-07-04 for the fourth of July;
     * empty date fields are sent as empty strings instead.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private fun getBalance() {
        // The tip dialog from BaseActivity is shown here and dismissed in both onSuccess and
        // onError; it must be non-null, or the !! throws before any request is made.
        mTipDialog!!.show()
        val params = HashMap<String, String>()

        // Reads the stored carrier number, defaulting to an empty string so the map never holds
        // null.
        val carrierNum = App.get("carrierNum", "")
        params.put("carrierNum", carrierNum)
        /**
         * 类型:
         *   1、recharge：充值
         *   2、consumption：消费
         * 3 、payment：提现
         * 4、carrier_fee：运费
         * 不传为全部
         */
        params.put("type", type)
        // The date texts are sent exactly as shown, so they are empty before a date is picked or
        // after a reset.
        params.put("startDate", findViewById<TextView>(R.id.tv_start_time).text.toString())
        params.put("endDate", findViewById<TextView>(R.id.tv_end_time).text.toString())
        /**
         * 状态,true 成功,false 失败,空为全部
         */
        params.put("status", status)
        params.put("waybillNum", findViewById<EditText>(R.id.et_number).text.toString())

        // Every key is always included, even when empty, and the server treats empty values as
        // "all".
        val json = Gson().toJson(params);
        LogUtils.d(json)
        // The encrypted string has any spaces removed before it is sent as the requestData form
        // field.
        val s = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/getbalanceList.action")
                .params("requestData", s.replace(" ", ""))
                .execute(object : StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog!!.dismiss()
                        try {
                            // The reply is an envelope whose responseData string is decrypted into
                            // the real JSON; there, code "0000" means success and any other code
                            // shows the server's msg.
                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----" + decode)
                            val result = JSONObject(decode)
                            if (result.getString("code") == "0000") {
                                result.getJSONObject("response")
                                // The decrypted text is parsed a second time into BalanceBean; a
                                // null response or balanceList fails the !! and is caught below.
                                val balanceBean = Gson().fromJson<BalanceBean>(decode, BalanceBean::class.java)
                                val responseBean = balanceBean.response
                                // The adapter is built and attached only on the first successful
                                // reply; later replies swap in the new list and redraw everything.
                                if (payAdapter == null) {
                                    payAdapter = PayAdapter(getContext())
                                    payAdapter!!.setData(responseBean!!.balanceList)
                                    findViewById<RecyclerView>(R.id.rv_pay_list).adapter = payAdapter
                                }else {
                                    payAdapter!!.setData(responseBean!!.balanceList)
                                    payAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            // Any failure in parsing, decrypting or the !! checks shows the same
                            // generic toast, and the list keeps its last contents.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "请求失败")
                        }
                    }

                    // Called for network or HTTP failures; the dialog is closed so it does not
                    // stay on screen.
                    override fun onError(response: Response<String>?) {
                        mTipDialog!!.dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
    }

    /**
     * Stays null until getBalance's first successful reply, which is where it is attached to
     * rv_pay_list.
     */
    @SuppressLint("WrongConstant")
    var payAdapter: PayAdapter? = null

    /**
     * Keeps the list reference handed to setData, with no copy made; because list is lateinit,
     * setData must run before the RecyclerView asks for a count, and getBalance calls it before
     * attaching the adapter.
     */
    class PayAdapter(val context: Activity): RecyclerView.Adapter<PayAdapter.MyHolder>() {
        private lateinit var list: ArrayList<BalanceBean.ResponseBean.BalanceListBean>
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        /**
         * Chooses the row layout by the one-character type code, and each branch sets the
         * visibility of tv_start, tv_end, iv_gou and tv_card_name because rows are recycled; a
         * code outside these four leaves the recycled row showing its earlier content.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val data = list[position]
            val itemView = holder.itemView

            itemView.findViewById<TextView>(R.id.tv_time).text = data.creationDate
            /**
             * 类型,(赚:货源费用进账、充:充值、消:消费、提:提现)
             */
            when (data.type){
                "赚" -> {
                    // Income rows get a "+" prefix, so an amount of "250.00" shows "+250.00"; a
                    // null amount would show "+null" through Kotlin string concatenation.
                    itemView.findViewById<TextView>(R.id.tv_money).text = "+" + data.amount
                    itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.zhuan)
                    itemView.findViewById<TextView>(R.id.tv_number).text = "运单号(" + data.waybillNum + ")"
                    itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                    itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                    itemView.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_card_name).visibility = View.GONE
                }
                "消" -> {
                    // Consumption amounts are shown as sent, with no sign added, and the product
                    // name takes the place of the route.
                    itemView.findViewById<TextView>(R.id.tv_money).text = data.amount
                    itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.xiao)
                    itemView.findViewById<TextView>(R.id.tv_number).text = "订单号(" + data.orderNum + ")"
                    itemView.findViewById<TextView>(R.id.tv_start).text = data.productName

                    itemView.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_card_name).visibility = View.GONE
                }
                "提" -> {
                    itemView.findViewById<TextView>(R.id.tv_money).text = data.amount
                    itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.ti)
                    itemView.findViewById<TextView>(R.id.tv_number).text = "订单号(" + data.orderNum + ")"
                    // The bank name and card number are joined with one space inside the
                    // parentheses.
                    itemView.findViewById<TextView>(R.id.tv_card_name).text = "银行卡(" + data.bankName + " " + data.settleCard + ")"
                    itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_start).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_card_name).visibility = View.VISIBLE
                }
                "充" -> {
                    // Recharge rows also get a "+" prefix and show the product name in tv_start.
                    itemView.findViewById<TextView>(R.id.tv_money).text = "+" + data.amount
                    itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.chong)
                    itemView.findViewById<TextView>(R.id.tv_start).text = data.productName
                    itemView.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_number).text = "订单号(" + data.orderNum + ")"
                    itemView.findViewById<TextView>(R.id.tv_card_name).visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.pay_list_item, null, false)
            return MyHolder(inflate)
        }

        /**
         * The caller must call notifyDataSetChanged itself, as getBalance does after the first
         * load.
         */
        fun setData(balanceList: ArrayList<BalanceBean.ResponseBean.BalanceListBean>) {
            list = balanceList
        }

        /**
         * Holds no view references, so onBindViewHolder looks up every view by id on each bind.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        }
    }
}
