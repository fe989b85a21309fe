/*
 * Holds order-selection state for an order-detail screen in companion fields, and other classes
 * read and write it: TakePhotoClickListener reads unloadAddress and sets status. The nested
 * OrderAdapter shows a list of order beans plus one footer row, and the type number passed to it
 * chooses the row layout. updateData appends a batch to the list, and removeData empties it.
 * getVerifyInfo and payVerifyInfo show the adapter's loading dialog, post the carrier number as
 * Des3Util-encoded JSON, and give the reply to a callback that also gets the adapter and the
 * order. MyReceiver refreshes on "ALL_DATA" and shows a popup on "sign".
 */
package com.jalvadex.driver.fragment.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.Des3Util

class OrderDetailFragment : BaseFragment() {

    /**
     * Companion fields are static, so every instance of the fragment and any other class read and
     * overwrite the same values, which last until something resets them or the process ends.
     */
    companion object {
        //是否有订单位置选择
        var allOnclick = false
        var callOnclick = false

        //用于传值的装货地址 卸货地址
        var loadAddress: String = ""
        var unloadAddress: String = ""

        var waybillNum = ""
        var addressNum = ""
        var goodsSourceNum = ""
        var status = ""
        /**
         * Both click positions are kept as strings and start at "0", not as numbers.
         */
        var clickPosition = "0" //记录点击的position

        var allClickPosition = "0" //记录点击的position

        var loadingList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> =
            ArrayList() //装货地址
        var unloadingList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> =
            ArrayList()
    }

    private var type: Int = 0



    /**
     * The adapter keeps the list the caller passed in, not a copy, so updateData and removeData
     * change the caller's list as well.
     */
    class OrderAdapter(
        private val context: Context,
        private val type: Int,
        private var orderList: ArrayList<OrderDetailFragmentBean.ResponseBean>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        inner class QRHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class YSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class JSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class PjHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class ALLHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        //无数据标识
        private var noData = false
        /**
         * Builds a new loading dialog on each call and stores it in mTipDialog, replacing the
         * previous one. Back and outside taps cannot close it.
         */
        private fun initDialog(): QMUITipDialog {
            mTipDialog = QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create()
            mTipDialog.setCancelable(false)
            mTipDialog.setCanceledOnTouchOutside(false)
            return mTipDialog
        }

        /**
         * Assigned only by initDialog, which onCreateViewHolder calls. Until at least one row has
         * been created, the verify methods throw on this field.
         */
        lateinit var mTipDialog: QMUITipDialog
        fun updateData(list: ArrayList<OrderDetailFragmentBean.ResponseBean>) {
            noData = list.isEmpty()
            //添加新的数据
            orderList.addAll(list)
            notifyDataSetChanged()
        }

        fun removeData() {
            orderList.clear()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // One extra item for the footer. For example, 3 orders give 4 items: positions 0 to 2
            // are orders and position 3 is the footer. An empty list still gives 1 item, the
            // footer alone.
            return orderList.size + 1
        }

        /**
         * 最后一项为底部视图(1)，其余为订单项(0)
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == orderList.size) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Runs for every new holder, so mTipDialog always refers to the dialog built most
            // recently.
            initDialog()
            return if (viewType == 0) {
                // Types 1 to 4 each have their own layout. Type 5 and every other value, including
                // 0, get the all-orders layout and ALLHolder.
                when (type) {
                    1 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_qr_list_item, parent, false)
                        QRHolder(root)
                    }
                    2 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_ys_list_item, parent, false)
                        YSHolder(root)
                    }
                    3 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_js_list_item, parent, false)
                        JSHolder(root)
                    }
                    4 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_pj_list_item, parent, false)
                        PjHolder(root)
                    }
                    5 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_all_list_item, parent, false)
                        ALLHolder(root)
                    }
                    else -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_all_list_item, parent, false)
                        ALLHolder(root)
                    }
                }
            } else {
                FooterHolder(LayoutInflater.from(context).inflate(R.layout.take_list_footer_item, parent, false))
            }
        }




        //获取车辆校验信息
        @Throws(Exception::class)
        fun getVerifyInfo(data: OrderDetailFragmentBean.ResponseBean, decode: String) {

            // The dialog is shown before the request and is not closed here. The callback receives
            // this adapter, and through it the dialog.
            mTipDialog.show()
            val map1: MutableMap<String, String> = HashMap()
            // If no carrier number is stored, an empty string is sent rather than the key being
            // left out.
            map1["carrierNum"] = App.get("carrierNum", "")
            val requestData = Gson().toJson(map1)
            LogUtils.d(requestData)
            val encode = Des3Util.encode(requestData)
            LogUtils.d(encode)
            // Spaces are removed from the encoded text before it is posted as the requestData form
            // field. The decode string is passed on to the callback unchanged.
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action").params("requestData",
                encode.replace(" ".toRegex(),"")).execute(GetVerifyInfoCallback(this, data, decode))



        }

        //获取车辆校验信息
        @Throws(Exception::class)
        fun payVerifyInfo(data: OrderDetailFragmentBean.ResponseBean) {

            // Sends the same request as getVerifyInfo. Only the callback differs:
            // PayVerifyInfoCallback, which gets no decode string.
            mTipDialog.show()
            val map1: MutableMap<String, String> = HashMap()
            map1["carrierNum"] = App.get("carrierNum", "")
            val requestData = Gson().toJson(map1)
            LogUtils.d(requestData)
            val encode = Des3Util.encode(requestData)
            LogUtils.d(encode)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action").params("requestData",
                encode.replace(" ".toRegex(),"")).execute(PayVerifyInfoCallback(this, data))



        }
    }

    /**
     * Declared inner so onReceive can call the fragment's own methods.
     */
    inner class MyReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Actions are matched by exact string, and any other action is ignored.
            if (intent.action == "ALL_DATA") {
                getEventAndFresh()
            } else if (intent.action == "sign") {
                // The popup is shown only when getPopData returns a non-null value.
                getPopData()?.let {
                    popUpPic(it)
                }
            }
        }
    }


}
