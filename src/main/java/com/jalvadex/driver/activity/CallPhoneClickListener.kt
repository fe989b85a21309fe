/*
 * Turns a tap on a phone button into a call to the phone number of the linked goods entry, with
 * the tap passing the double-click aspect first. onClick packs this listener, the view and a join
 * point into a closure. If the aspect proceeds, the closure's run calls onClickBody, which places
 * the call.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

 class CallPhoneClickListener(private val outer: OpenOrderDetailActivityGetInfoCallback, private val pmsGoodsLuInfo:
                              OpenOrderDetailBean.ResponseBean.GoodsLuInfosBean?) :View.OnClickListener{
    override fun onClick(it: View?) {
        // The click goes through the double-click guard aspect, which then runs onClickBody
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CallPhoneClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once for the class and reused: makeJP joins it with the live receiver and view on
         * each click.
         */
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("OpenOrderDetailActivity.kt", CallPhoneClickListener::class.java).let { factory ->
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.CallPhoneClickListener",
                        "android.view.View", "it", "", "void"), 1263)
            }

        @JvmStatic
        fun onClickBody(listener: CallPhoneClickListener, it: View?, point: JoinPoint) {
            try {
                // A null pmsGoodsLuInfo makes the !! throw, and any failure from CallPhone also
                // lands in the catch below. The trace is printed and no call is placed.
                PhoneUtils.CallPhone(listener.outer.outer.context,listener.pmsGoodsLuInfo!!.linkphone)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
