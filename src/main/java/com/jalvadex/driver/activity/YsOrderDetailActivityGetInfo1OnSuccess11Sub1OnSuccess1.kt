/*
 * Click listener for the iv_close button of the deposit-records bottom sheet. onClick wraps the
 * click in a join point made from staticPart and passes AspectDoubleClick a closure over the
 * listener, the view and that join point. The closure's run calls onClick_aroundBody0, which
 * dismisses the sheet kept in the Ref.ObjectRef holder.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class YsOrderDetailActivityGetInfo1OnSuccess11Sub1OnSuccess1(val bottomView: Ref.ObjectRef<BaseBottomView?>) : View.OnClickListener {
    override fun onClick(it: View?) {
        // the click goes through AspectDoubleClick, which filters repeated taps
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailActivityGetInfo1OnSuccess11Sub1OnSuccess1AjcClosure1(arrayOf<Any?>(this, it, point))
                .linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once in the companion init and reused to make each click's join point.
         */
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory(
                "YsOrderDetailActivity.kt",
                YsOrderDetailActivityGetInfo1OnSuccess11Sub1OnSuccess1::class.java
            )
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$11\$1\$onSuccess\$1",
                    "android.view.View", "it", "", "void"
                ), 863
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(self: YsOrderDetailActivityGetInfo1OnSuccess11Sub1OnSuccess1, it: View?, point: JoinPoint) {
            // The sheet builder stores element before it registers this listener, so element is
            // already set when a click arrives.
            self.bottomView.element!!.dismiss()
        }
    }
}
