/*
 * Closes the transaction-type bottom sheet when the header's close icon is clicked. It holds the
 * same reference that TypeSheetClickListener filled with the built sheet. A click becomes a join
 * point and a closure for the double-click aspect, whose closure calls onClickAroundBody to
 * dismiss the sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TypeSheetDismissClickListener(private val build: Ref.ObjectRef<QMUIBottomSheet>) : View.OnClickListener{
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp, this, this, it)
        // The double-click aspect decides whether the click body runs
        AspectDoubleClick.aspectOf()
            .onClickListener(TypeSheetDismissClickListenerClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickAroundBody(it: View, point: JoinPoint) {
        // An empty reference skips the call. Any exception from dismissing is printed and not
        // rethrown.
        try {
            build.element?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val tjp: JoinPoint.StaticPart =
            Factory("PayAccountActivity.kt", TypeSheetDismissClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.TypeSheetDismissClickListener",
                        "android.view.View", "it", "", "void"
                    ), 133
                )
            }
    }
}
