/*
 * Shows a year-month-day picker for the resign date in AddDriverActivity. onClick hands a join
 * point and a closure to the double-click aspect, which decides whether onClick_aroundBody0 runs.
 * That body builds the picker, presets it to the current date and shows it.
 * ResignDateSelectListener writes the chosen date back into tv_resign.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import java.util.Calendar

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ResignDateClickListener internal constructor(internal val activity: AddDriverActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // The double-click aspect decides whether the click body runs
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        // The closure state is this listener, the view and the join point.
        // ResignDateClickListenerAjcClosure1 reads these by index, so the order matters.
        AspectDoubleClick.aspectOf().onClickListener(ResignDateClickListenerAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion object and reused for every click. It describes onClick as
         * the executed method.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("AddDriverActivity.kt", ResignDateClickListener::class.java).let { factory ->
            factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", ResignDateClickListener::class.java.name, "android.view.View", "it", "", "void"), 287)
        }

        @JvmStatic
        fun onClick_aroundBody0(click: ResignDateClickListener, it: View, point: JoinPoint) {
            with(click) {
                // Passing this listener gives the select callback access to the activity through
                // the activity property.
                val pvTimes = TimePickerView.Builder(activity.context, ResignDateSelectListener(this))
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .build()
                pvTimes.setDate(Calendar.getInstance())
                pvTimes.show()
            }
        }
    }
}
