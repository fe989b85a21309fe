/*
 * Dismisses a bottom view on click, but only through an AspectJ around advice. onClick packs
 * itself, the view and a join point into BottomViewDismissListenerAjcClosure1 and hands that
 * closure to AspectDoubleClick. onClick_aroundBody0 does the dismissal only when that closure is
 * run.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class BottomViewDismissListener(val bottomView:Ref.ObjectRef<BaseBottomView>):View.OnClickListener {
    // Routes the click through the double-click aspect, which decides whether the handler runs.
    override fun onClick(view: View?) {
        // The join point uses this as both the executing object and the target, with the view as
        // its one argument.
        val point = Factory.makeJP(staticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(
            BottomViewDismissListenerAjcClosure1(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("PjOrderDetailActivity.kt", BottomViewDismissListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$5\$1\$onSuccess\$1",
                    "android.view.View", "it", "", "void"
                ), 429
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: BottomViewDismissListener, view: View?, point: JoinPoint) {
            // The element is read at click time, so this dismisses whatever the shared ref holds
            // then.
            listener.bottomView.element.dismiss()
        }
    }
}
