/*
 * Closes a bottom sheet held in a Kotlin Ref.ObjectRef when the view is tapped. As with the other
 * listeners here, the click goes through AspectDoubleClick before the static onClickAroundBody0
 * does the work. The listener captures the ref, not the sheet, so it dismisses whatever element
 * the ref holds at tap time, even if that was assigned after the listener was created.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class GetProvince1OnSuccess2(private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {

    // Routes the click through the double-click aspect, which then runs onClickAroundBody0
    override fun onClick(it: View?) {
        val point = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
                GetProvince1OnSuccess2AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("FeeDetailActivity.kt", GetProvince1OnSuccess2::class.java)
            tjp0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.GetProvince1OnSuccess2", "android.view.View", "it", "",
                            "void"), 571)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: GetProvince1OnSuccess2, it: View?, point: JoinPoint?) {
            val bottomView = listener.bottomView

            // A null element, or one that is not a BaseBottomView, makes the cast throw. The
            // exception is printed and the tap then has no effect.
            try {
                (bottomView.element as BaseBottomView).dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
