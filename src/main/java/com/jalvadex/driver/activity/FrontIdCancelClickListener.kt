/*
 * Handles the cancel option on the front-ID bottom sheet. A click passes through the double-click
 * aspect and, if it goes ahead, only dismisses the sheet that FrontIdBottomClickListener created.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Only the shared sheet Ref is kept, because cancelling needs nothing from the activity or the
 * parent listener.
 */
class FrontIdCancelClickListener( private val bottomView: Ref.ObjectRef<Any>): View.OnClickListener {
    override fun onClick(view: View) {
        // The double-click aspect decides whether onClickAroundBody0 runs
        val point = Factory.makeJP(tjp0, this, this, view)
        // The argument order must match the state indexes that
        // FrontIdCancelClickListenerAjcClosure1.run casts.
        AspectDoubleClick.aspectOf().onClickListener(FrontIdCancelClickListenerAjcClosure1(arrayOf<Any>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("PersonRegActivity.kt", FrontIdCancelClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PersonRegActivity\$init\$3\$3",
                    "android.view.View", "it", "", "void"), 122)
        }

        /**
         * Dismissing leaves the Ref's element set. A later click opens a new sheet with a new Ref
         * instead of reusing this one.
         */
        @JvmStatic
        fun onClickAroundBody0(listener: FrontIdCancelClickListener, view: View, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
        }
    }
}
