/*
 * Dials the consignor when a click gets past the double-click aspect. onClick builds a join point
 * from the shared static part and packs it with the listener and view into a CallConsignorClosure
 * for the aspect. That closure then calls callConsignor with the activity's context and the phone
 * number.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CallConsignorListener(
    private val callback: YsOrderDetailActivity,
    private val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {

    // The click goes through the double-click aspect, which runs callConsignor when it lets the click pass
    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CallConsignorClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once per class; the signature string names the activity's nested onClick listener
         * class, so join points report that class rather than this one.
         */
        private val staticPart: JoinPoint.StaticPart =
            Factory("YsOrderDetailActivity.kt", CallConsignorListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick",
                        "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$7",
                        "android.view.View", "it", "", "void"
                    ),
                    702
                )
            }

        @JvmStatic
        fun callConsignor(listener: CallConsignorListener, view: View?, point: JoinPoint) {
            // Reads data.element only when run, so the number dialed comes from whatever bean the
            // Ref holds at click time.
            PhoneUtils.CallPhone(
                listener.callback.context,
                listener.data.element.consignorPhone
            )
        }
    }

}
