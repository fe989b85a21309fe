/*
 * Shows the carrier's account transaction list and a filter panel that narrows it by date. init
 * wires the title bar, filter buttons and two date pickers, then calls getBalance for the first
 * load. getBalance reads the type field and the text of the two date views, serialises them with
 * the stored carrierNum to JSON, encrypts that with Des3Util and posts it, handing the reply to
 * BalanceCallback. PayAdapter turns each order into a row whose label, sign, colour and icon
 * depend on its business type. The date views act as shared state: the pickers write them and
 * getBalance reads them, so a date takes effect only on the next getBalance call.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.BalanceBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtils.showToast

import java.text.DecimalFormat
import java.util.HashMap

class PayAccountActivity : BaseActivity() {
    var payAdapter: PayAdapter? = null
    /**
     * Sent unchanged as the request's type field on every getBalance call; it starts empty.
     */
    var type = ""
    var status = "true"

    /**
     * The RecyclerView gets its vertical layout manager here, before any adapter is set.
     * getBalance runs last, once every listener is in place, so the first request goes out with
     * both date fields still empty.
     */
    override fun init() {
        val mTopTitle = findViewById<TextView>(R.id.top_title)
        mTopTitle.text = "账户信息"
        val mTopBack = findViewById<LinearLayout>(R.id.top_back)
        mTopBack.setOnClickListener {
            finish()
        }
        val mRvPayList = findViewById<RecyclerView>(R.id.rv_pay_list)
        //初始化布局管理器
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        //设置布局管理器
        mRvPayList.layoutManager = layoutManager

        val mTvTopRight = findViewById<TextView>(R.id.tv_top_right)
        mTvTopRight.setOnClickListener(OpenBankCardClickListener(this))
        findViewById<TextView>(R.id.tv_select).setOnClickListener(ToggleDrawerClickListener(this))

        val mLlSelect = findViewById<LinearLayout>(R.id.ll_select)
        mLlSelect.setOnClickListener(EmptyClickListener)
        val mTvIn = findViewById<TextView>(R.id.tv_in)
        // Only changes the status field; nothing else happens on this click.
        mTvIn.setOnClickListener {
            status = "false"
        }

        val mTvTypeInfo = findViewById<TextView>(R.id.tv_type)
        mTvTypeInfo.setOnClickListener {
        }
        val mTvType = findViewById<TextView>(R.id.tv_type)
        mTvType.setOnClickListener {
        }
        val mTvStatus = findViewById<TextView>(R.id.tv_status)
        mTvStatus.setOnClickListener {
        }
        val mTvStartTime = findViewById<TextView>(R.id.tv_start_time)
        mTvStartTime.setOnClickListener {
            // The dialog always opens on 1 January 2021 (DatePickerDialog months start at 0),
            // whatever date the field already holds. The listener adds 1 to the month and pads
            // month and day to two digits, so picking 5 March 2021 gives month=2 and writes
            // 2021-03-05.
            val dialog = DatePickerDialog(
                this@PayAccountActivity,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val startView = findViewById<TextView>(R.id.tv_start_time)
                    val endView = findViewById<TextView>(R.id.tv_end_time)
                    startView.text = "$year-" + "${month + 1}".padStart(2, '0') + "-" +
                            "$dayOfMonth".padStart(2, '0')
                    // Dates are zero-padded "yyyy-MM-dd", so text order is date order
                    if (startView.text.isNotEmpty() && endView.text.isNotEmpty() &&
                        startView.text.toString() >= endView.text.toString()
                    ) {
                        // Only the field just picked is cleared, so the end date stays and the
                        // user can choose a start again.
                        startView.text = ""
                        showToast("结束日期应大于开始日期")
                    }
                },
                2021,
                0,
                1
            )
            dialog.show()
        }
        val mTvEndTime = findViewById<TextView>(R.id.tv_end_time)
        mTvEndTime.setOnClickListener {
            // Mirrors the start picker with the same fixed opening date and format; the only
            // difference is which field gets written and cleared.
            val dialog = DatePickerDialog(
                this@PayAccountActivity,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val startView = findViewById<TextView>(R.id.tv_start_time)
                    val endView = findViewById<TextView>(R.id.tv_end_time)
                    endView.text = "$year-" + "${month + 1}".padStart(2, '0') + "-" +
                            "$dayOfMonth".padStart(2, '0')
                    // Dates are zero-padded "yyyy-MM-dd", so text order is date order
                    if (startView.text.isNotEmpty() && endView.text.isNotEmpty() &&
                        startView.text.toString() >= endView.text.toString()
                    ) {
                        // Here the end date is cleared, which keeps the rule that a set start
                        // stays strictly before a set end.
                        endView.text = ""
                        showToast("结束日期应大于开始日期")
                    }
                },
                2021,
                0,
                1
            )
            dialog.show()
        }
        val mTvConfirm = findViewById<Button>(R.id.tv_confirm)
        mTvConfirm.setOnClickListener(DrawerRefreshClickListener(this))
        val mTvReset = findViewById<Button>(R.id.tv_reset)
        mTvReset.setOnClickListener(ClearFieldsClickListener(this))
        // Initial load; the dates are blank and type is whatever the field holds at this point.
        getBalance()

    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Hides the keyboard for whichever view has focus by using the window's decor-view token, with
     * no extra flags.
     */
    fun hideSoftKey() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                this@PayAccountActivity.window.decorView.windowToken,
                0
            )
        }
    }

    /**
     * The tip dialog is shown before the request goes out. carrierNum falls back to an empty
     * string when nothing is stored, and each date is sent as its field's text, so an unset date
     * goes as an empty string.
     */
    internal fun getBalance() {
        mTipDialog.show()
        val req = HashMap<String, String>()
        req["carrierNum"] = App.get("carrierNum", "")
        req["type"] = type
        val mTvStartTime = findViewById<TextView>(R.id.tv_start_time)
        req["startTime"] = mTvStartTime.text.toString()
        val mTvEndTime = findViewById<TextView>(R.id.tv_end_time)
        req["endTime"] = mTvEndTime.text.toString()
        // Gson writes the map's four keys as one flat JSON object of strings; this plain text is
        // what gets logged, before encryption.
        val json = Gson().toJson(req)
        LogUtils.d(json)
        // The JSON is encrypted, then every literal space is removed from the encoded text before
        // it is sent as the requestData form parameter; other whitespace is left alone.
        val encode = Des3Util.encode(json)

        // Parsing the reply, filling the list and closing the dialog are left to BalanceCallback,
        // which gets this activity.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getAccountOrder.action")
            .params("requestData", encode.replace(Regex(" "), "")).execute(BalanceCallback(this))
        // This version's answer goes to BalanceCallback; the other version's inline callback below stays unused.
        val otherVersionCallback = (
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        mTipDialog.dismiss()
                        val s1 =
                            com.jalvadex.driver.utils.Des3Util.decode(
                                response.body().toString()
                            )
                        val balanceBean = Gson().fromJson(s1, BalanceBean::class.java)
                        if (balanceBean != null) {
                            val balanceList = balanceBean.response.orderList
                            val mRvPayList = findViewById<RecyclerView>(R.id.rv_pay_list)
                            payAdapter = PayAdapter(this@PayAccountActivity)
                            payAdapter!!.setData(balanceList)
                            mRvPayList.adapter = payAdapter

                        }
                    }

                    override fun onError(response: Response<String>) {
                        mTipDialog.dismiss()
                        showToast("网络出现故障,请稍后重试")
                    }
                })
    }

    /**
     * BaseActivity inflates this layout, and init's view lookups depend on it.
     */
    override fun initLayout(): Int = R.layout.activity_pay_account

    /**
     * list is lateinit, so setData must run before the adapter is attached; otherwise getItemCount
     * throws UninitializedPropertyAccessException.
     */
    class PayAdapter(val context: Activity) :
        RecyclerView.Adapter<PayAdapter.MyHolder>() {
        internal lateinit var list: List<BalanceBean.ResponseBean.OrderListBean>
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        /**
         * Each row gets its time and a click listener that carries the adapter, position and
         * holder. The rest of the row depends on sysBusinessType, and a type not listed below sets
         * nothing else. Every branch removes all minus signs from amount, parses it as a double
         * and formats it with two decimals and a fixed sign, so a text that is not a number throws
         * NumberFormatException.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                list[position].creationDate
            holder.itemView.setOnClickListener(PayDetailClickListener(this, position, holder))

            when (list[position].sysBusinessType) {
                "pay_deposit", "payment" -> {
                    // Outgoing types: "-12.5" loses its dash, formats as 12.50 and is shown as
                    // -12.50 in the title colour with the pay icon.
                    val replace = list[position].amount.replace("-", "")
                    if (list[position].sysBusinessType == "payment") {
                        // payment and pay_deposit share all formatting and differ only in this
                        // fixed label.
                        holder.itemView.findViewById<TextView>(R.id.tv_card_name).text = "提现"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_card_name).text =
                            "支付定金"
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                        "-" + DecimalFormat("0.00").format(replace.toDouble())
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_money)
                        .setTextColor(ContextCompat.getColor(this@PayAdapter.context, R.color.title))
                }
                "recharge", "zfbrecharge", "wxrecharge" -> {
                    // Incoming: "30" is shown as +30.00 in color_ff with the return_money icon.
                    // The label comes from the server's sysBusinessName rather than a fixed
                    // string.
                    val replace = list[position].amount.replace("-", "")
                    holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                        "+" + DecimalFormat("0.00").format(replace.toDouble())
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg)
                        .setImageResource(R.drawable.return_money)
                    holder.itemView.findViewById<TextView>(R.id.tv_money)
                        .setTextColor(ContextCompat.getColor(this@PayAdapter.context, R.color.color_ff))
                    holder.itemView.findViewById<TextView>(R.id.tv_card_name).text =
                        list[position].sysBusinessName
                }
                "return_deposit" -> {
                    // Shown the same way as a recharge, but with a fixed label instead of
                    // sysBusinessName.
                    val replace = list[position].amount.replace("-", "")
                    holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                        "+" + DecimalFormat("0.00").format(replace.toDouble())
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg)
                        .setImageResource(R.drawable.return_money)
                    holder.itemView.findViewById<TextView>(R.id.tv_money)
                        .setTextColor(ContextCompat.getColor(this@PayAdapter.context, R.color.color_ff))
                    holder.itemView.findViewById<TextView>(R.id.tv_card_name).text = "退还定金"
                }
                "carrier_fee" -> {
                    //收入
                    val replace = list[position].amount.replace("-", "")
                    // Fixed label, plus sign and the income icon, whatever sign the server sent.
                    holder.itemView.findViewById<TextView>(R.id.tv_card_name).text = "运费"
                    holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                        "+" + DecimalFormat("0.00").format(replace.toDouble())
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg)
                        .setImageResource(R.drawable.return_money)
                    holder.itemView.findViewById<TextView>(R.id.tv_money)
                        .setTextColor(ContextCompat.getColor(this@PayAdapter.context, R.color.color_ff))
                }
                "sys_fee" -> {
                    // Shown exactly like carrier_fee, with the same label, sign, colour and icon.
                    val replace = list[position].amount.replace("-", "")
                    holder.itemView.findViewById<TextView>(R.id.tv_card_name).text = "运费"
                    holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                        "+" + DecimalFormat("0.00").format(replace.toDouble())
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg)
                        .setImageResource(R.drawable.return_money)
                    holder.itemView.findViewById<TextView>(R.id.tv_money)
                        .setTextColor(ContextCompat.getColor(this@PayAdapter.context, R.color.color_ff))
                }
            }
        }


        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // With null as the parent, the item root's layout_ attributes in XML are not applied
            // when it is inflated.
            val view = LayoutInflater.from(context).inflate(R.layout.pay_list_item, null, false)
            return MyHolder(view)
        }

        /**
         * Holds no cached views, so onBindViewHolder looks up each child with findViewById on
         * every bind.
         */
        inner class MyHolder(itemView: View) :
            RecyclerView
            .ViewHolder(itemView)

        /**
         * Keeps a reference to the given list, not a copy, and sends no change notification.
         */
        fun setData(balanceList: List<BalanceBean.ResponseBean.OrderListBean>) {
            list = balanceList
        }

    }

}
