/*
 * Starts a withdrawal from PayAccountActivity; each click passes through AspectDoubleClick before
 * onClick_aroundBody0 runs via WithdrawClickListenerAjcClosure1. BalanceCallback creates the
 * listener with itself, the bank list and the parsed balance bean. With no bank card it shows a
 * CommonDialog whose confirm button leads to AddBankActivity through AddBankDialogListener.
 * Otherwise it opens PayOutActivity with the balance and the first card's details.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.BalanceBean
import com.jalvadex.driver.utils.CommonDialog

import java.text.DecimalFormat

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class WithdrawClickListener(val callback: BalanceCallback, val bankList: List<*>, val responseBean: BalanceBean.ResponseBean) : View.OnClickListener {

    override fun onClick(p0: View?) {
        //交给防重复点击切面处理
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, p0)
        AspectDoubleClick.aspectOf().onClickListener(WithdrawClickListenerAjcClosure1(arrayOf(this, p0, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun onClick_aroundBody0(listener: WithdrawClickListener, it: View?, proceedingJoinPoint: JoinPoint)  {
            // An empty list means no card is on file, and the dialog stops the withdrawal until
            // one is added.
            if (listener.bankList.isEmpty()) {
                val commonDialog = CommonDialog(listener.callback.activity.context)
                commonDialog.setContent("您尚未添加银行卡信息，不能进行提现操作！")
                commonDialog.setYes("立即添加")
                commonDialog.show()
                commonDialog.setMessageListener(AddBankDialogListener(listener, commonDialog))
            } else {
                // Only the first card is sent, as holder name, card number and bank; the balance
                // is formatted to two decimals, so 1234.5 is passed as "1234.50".
                listener.callback.activity.startActivity(Intent(listener.callback.activity.context, PayOutActivity::class.java).putExtra("account",DecimalFormat("0.00").format(listener.responseBean.accountBlalnce.toDouble())).putExtra("accountNum",listener.responseBean.accountNum).putExtra("name",(listener.responseBean.bankList[0] as BalanceBean.ResponseBean.BankListBean).settlementname).putExtra("card",(listener.responseBean.bankList[0] as BalanceBean.ResponseBean.BankListBean).settleCard).putExtra("cardname",(listener.responseBean.bankList[0] as BalanceBean.ResponseBean.BankListBean).headquartersbank))
            }
        }
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("PayAccountActivity.kt", WithdrawClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PayAccountActivity\$getBalance\$1\$onSuccess\$1", "android.view.View", "it", "", "void"), 279)
        }
        @JvmStatic
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }
    }
}
