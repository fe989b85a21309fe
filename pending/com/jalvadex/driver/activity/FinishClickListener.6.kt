/*
 * Handles a tap that closes OrderPhotoActivity by passing it through the AspectDoubleClick aspect
 * rather than acting directly. onClick packs this listener, the view and a join point into
 * FinishClickListenerAjcClosure1. The closure's run later calls onClickAroundBody0, which finishes
 * the activity. The static part tjp0 that every join point needs is built once, when the companion
 * initializes.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FinishClickListener(private val activity: OrderPhotoActivity) : View.OnClickListener {
    // Routes the click through the double-click aspect
    override fun onClick(it: View?) {
        // The join point pairs the shared tjp0 description with this listener and the tapped view,
        // so tjp0 must already be set.
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(FinishClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private var tjp0: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("OrderPhotoActivity.kt", FinishClickListener::class.java)
            tjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.OrderPhotoActivity\$init$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                127
            )
        }

        /**
         * Called from FinishClickListenerAjcClosure1.run; it finishes the activity that owns this
         * listener.
         */
        fun onClickAroundBody0(activityAspect: FinishClickListener, it: View?, `package`: JoinPoint?) {
            activityAspect.activity.finish()
        }
    }
}
