/*
 * Handles a tap on a task's phone control with the same aspect wiring. onClick builds a join point
 * and a PhoneClickListenerAjcClosure1 holding the listener, the view and the join point, then
 * hands them to the double-click aspect. When the closure runs, onClickAroundBody0 calls the
 * consignor's phone through PhoneUtils, or shows a centred toast when that number is null.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PhoneClickListener
(private val adapter: WaitPickGoodsFragment.TaskAdapter, private val data: WaitPickBean.ResponseBean) : View.OnClickListener {

    override fun onClick(it: View) {
        // 点击经由防重复点击切面执行
        val point = Factory.makeJP(joinPointPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            PhoneClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val joinPointPart: JoinPoint.StaticPart

        init {
            // Created once when the class loads and reused by the join point of every click.
            val factory = Factory("WaitPickGoodsFragment.kt", PhoneClickListener::class.java)
            joinPointPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.PhoneClickListener",
                    "android.view.View", "it", "", "void"
                ), 777
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: PhoneClickListener, it: View, point: JoinPoint) {
            val data = listener.data
            // Only null is rejected; an empty or badly formed number still goes to CallPhone.
            if (data.consignorInfo.consignorPhone != null)
                PhoneUtils.CallPhone(listener.adapter.context, data.consignorInfo.consignorPhone)
            else ToastUtil.ToastCenter(listener.adapter.context, "手机号不正确")
        }
    }
}
