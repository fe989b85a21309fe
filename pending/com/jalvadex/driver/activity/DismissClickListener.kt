/*
 * Dismisses a QMUIBottomSheet held in an ObjectRef when a view is clicked, passing the click
 * through AspectDoubleClick first. onClick builds a join point from the shared static part and
 * hands the aspect a DismissClickClosure. The dismiss in onClick_aroundBody0 happens only when the
 * aspect proceeds and the closure's run is called.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DismissClickListener(val build: Ref.ObjectRef<QMUIBottomSheet>) : View.OnClickListener {
    // Routes the click through the double-click guard aspect.
    override fun onClick(p0: View?) {
        val point = Factory.makeJP(staticPart, this, this, p0)
        AspectDoubleClick.aspectOf().onClickListener(DismissClickClosure(arrayOf<Any?>(this, p0, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", DismissClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.DismissClickListener",
                    "android.view.View", "it", "", "void"), 459)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: DismissClickListener, p0: View?, point: JoinPoint) {
            // Any exception from dismiss, such as a sheet that was never set, is printed rather
            // than thrown out of the click.
            try {
                listener.build.element.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
