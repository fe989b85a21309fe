/*
 * Dismisses the shared bottom sheet when its cancel view is tapped, but only through
 * AspectDoubleClick. onClick packs itself, the view and a join point into a
 * DismissClickListenerClosure, and the aspect decides whether that closure runs and calls
 * onClickAroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DismissClickListener(private val bottomView : Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {
    override fun onClick(it: View) {
        // the click passes through the double-click guard before the body runs
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(DismissClickListenerClosure(os).linkClosureAndJoinPoint(69648))
    }

    fun onClickAroundBody0(view: View?, point: JoinPoint?): Unit {
        // The caller fills the holder before attaching this listener, so the non-null assertion
        // holds for taps made after setup.
        bottomView.element!!.dismiss()
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderPhotoActivity.kt", DismissClickListener::class.java)
            tjp0 = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$2\$3",
                    "android.view.View", "it", "", "void"
                ), 299
            )
        }
    }

}
