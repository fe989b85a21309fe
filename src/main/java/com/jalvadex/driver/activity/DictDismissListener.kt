/*
 * Closes a QMUI bottom sheet when the sheet header's close icon is tapped. onClick makes a join
 * point from the static part built once in the companion, packs listener, view and point into
 * DictDismissClosure1, and leaves it to the aspect whether onClick_aroundBody0 runs.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DictDismissListener(private val build: QMUIBottomSheet) : View.OnClickListener {

    // Routes the click through the double-click aspect, which then runs onClick_aroundBody0
    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(DictDismissClosure1(this, view, point).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once when the companion initializes and shared by every instance; it describes
         * onClick taking a View and returning void.
         */
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddDriverActivity.kt", DictDismissListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.DictDismissListener",
                    "android.view.View", "it", "", "void"), 645)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: DictDismissListener, it: View, point: JoinPoint) {
            // A failure to dismiss is printed and never reaches the click caller.
            try {  listener.build.dismiss()}
            catch (e: Exception) {  e.printStackTrace() }
        }
    }
}
