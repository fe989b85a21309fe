/*
 * Click listener woven for the double-click aspect. onClick builds a JoinPoint from the static
 * part made in the companion, packs the listener, view and join point into
 * OpenOrderPhoneClickListenerAjcClosure1, and hands it to AspectDoubleClick's onClickListener
 * advice. When the advice proceeds, the closure calls onClick_aroundBody0, which dials through
 * PhoneUtils using the context of the callback's outer activity. data is a shared Ref.ObjectRef,
 * so the phone read is whatever its element holds at click time, not at construction.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Calls the order's consignorPhone. data.element is cast to OpenOrderDetailBean.ResponseBean on
 * every click, so the cast throws if it holds anything else.
 */
internal class OpenOrderPhoneClickListener(
    internal val callback: OpenOrderDetailActivityGetInfoCallback,
    internal val data: Ref.ObjectRef<*>
) : View.OnClickListener {
    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        /**
         * ajc$tjp_0 is assigned during companion initialization, so it is non-null whenever an
         * instance's onClick reads it.
         */
        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            val factory = Factory("OpenOrderDetailActivity.kt", OpenOrderPhoneClickListener::class.java)
            // The static part describes a method-execution join point for onClick taking a View
            // and returning void. It names the enclosing callback's listener as the declaring
            // type, not this class.
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.OpenOrderDetailActivity\$getInfo\$1\$onSuccess\$3", "android.view.View", "it",
                    "", "void"
                ), 1056
            )
        }

        /**
         * The view argument is unused. Only the listener's callback and data are read.
         */
        @JvmStatic
        internal fun onClick_aroundBody0(listener: OpenOrderPhoneClickListener, it: View?, joinPoint: JoinPoint) {
            PhoneUtils.CallPhone(
                listener.callback.outer.context,
                (listener.data.element as OpenOrderDetailBean.ResponseBean).consignorPhone
            )
        }
    }

    // The click is routed through the double-click aspect before the body runs.
    override fun onClick(it: View?) {
        val joinPoint: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        // aspectOf returns the aspect instance whose advice decides whether the packed click body
        // runs. linkClosureAndJoinPoint ties the closure to the join point so the advice's proceed
        // reaches run.
        val aspectDoubleClick: AspectDoubleClick = AspectDoubleClick.aspectOf()
        // The call body runs only through the closure's run, invoked from the aspect's advice.
        aspectDoubleClick.onClickListener(
            OpenOrderPhoneClickListenerAjcClosure1(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
