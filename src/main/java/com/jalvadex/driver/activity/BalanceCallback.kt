/*
 * Handles the balance request for PayAccountActivity. On success it hides the tip dialog, reads
 * the encrypted responseData field, decodes it with Des3Util and parses the result as JSON. When
 * code is 0000 it shows the balance, attaches a WithdrawClickListener holding this callback and
 * the parsed bean, toggles the empty view and feeds orderList to the activity's PayAdapter.
 * Otherwise it shows the server's msg. Any parsing failure shows a generic toast, and onError
 * dismisses the dialog and shows a timeout toast.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.BalanceBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.LongLog
import com.jalvadex.driver.utils.ToastUtil

import java.text.DecimalFormat

import org.json.JSONObject

class BalanceCallback(val activity: PayAccountActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        // The dismiss has its own try block, so a failure here does not stop the response from
        // being handled.
        try {
            activity.mTipDialog.dismiss()
        } catch (e:Exception) {
            e.printStackTrace()
        }
        try {
            val responseData=JSONObject(response!!.body().toString()).getString("responseData")
            val resinfo= Des3Util.decode(responseData)
            Logger.json(resinfo)
            val json= JSONObject(resinfo)
            if (json.getString("code").equals("0000")) {
                LongLog.i(resinfo)
                val responseBean=Gson().fromJson<com.jalvadex.driver.bean.BalanceBean>(resinfo, com.jalvadex.driver.bean.BalanceBean::class.java)
                    .response
                // The balance string is parsed to Double and shown with two decimals, so "12.5"
                // becomes 12.50 and "3" becomes 3.00; a non-numeric value throws and ends in the
                // generic toast.
                activity.findViewById<TextView>(R.id.tv_money).text=DecimalFormat("0.00").format(responseBean.accountBlalnce.toDouble())
                val bankList=responseBean.bankList
                activity.findViewById<TextView>(R.id.tv_payout)
                    .setOnClickListener(WithdrawClickListener(this, bankList, responseBean))
                if (responseBean.orderList.isEmpty()) {
                    activity.findViewById<LinearLayout>(R.id.ll_nodata).visibility= View.VISIBLE
                } else {
                    activity.findViewById<LinearLayout>(R.id.ll_nodata).visibility= View.GONE
                }
                // The adapter is created and attached only on the first load; later loads reuse
                // it, replace its data and refresh the whole list.
                if (activity.payAdapter==null) {
                    activity.payAdapter= PayAccountActivity.PayAdapter(activity.context)
                    activity.payAdapter!!.setData(responseBean.orderList)
                    activity.findViewById<RecyclerView>(R.id.rv_pay_list).adapter=activity.payAdapter
                } else {
                    activity.payAdapter!!.setData(responseBean.orderList)
                    activity.payAdapter!!.notifyDataSetChanged()
                }
            }else{
                // resinfo is parsed again here only to read msg; a missing msg field throws and
                // ends in the generic toast.
                ToastUtil.ToastCenter(activity.context, JSONObject(resinfo).getString("msg"))
            }
        }catch (e:Exception){
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context,"请求失败")
        }
    }

    /**
     * Network failures also dismiss the dialog first, then show the same connection-timeout toast
     * whatever the error was.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e:Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context,"连接超时")
    }

}
