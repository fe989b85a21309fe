/*
 * Closes a QMUI bottom sheet when a view is clicked, but only after the click has passed through
 * the double-click aspect. onClick builds a join point, packs itself, the view and that join point
 * into a closure, and hands the closure to AspectDoubleClick. When the closure runs,
 * onClick_aroundBody0 reaches the private clickBody.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DismissSheetClickListener(val sheet: QMUIBottomSheet) : View.OnClickListener {
    override fun onClick(it: View) {
        // Runs the click body through the double-click aspect
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(DismissSheetClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    private fun clickBody(it: View) {
        // An exception from dismiss is printed and swallowed, so it never reaches the click
        // dispatcher.
        try {
            sheet.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Describes onClick's execution once per class, and every click's join point reuses it.
         */
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("DismissSheetClickListener.kt", DismissSheetClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.DismissSheetClickListener",
                        "android.view.View", "it", "", "void"
                    ), 549
                )
            }

        fun onClick_aroundBody0(listener: DismissSheetClickListener, it: View, point: JoinPoint) {
            listener.clickBody(it)
        }
    }
}
