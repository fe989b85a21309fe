/*
 * Opens a date picker for the end time. onClick sends the click through AspectDoubleClick by way
 * of an EndTimeClickClosure, and onClickBody runs only when the advice proceeds. onClickBody
 * builds a TimePickerView whose selection goes to an EndTimeSelectListener. That listener holds
 * this object and uses its activity property to write the chosen date back to the screen.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import java.util.Calendar
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class EndTimeClickListener(val activity: FeeDetailActivity) : View.OnClickListener {
    // Routes the click through the double-click guard aspect
    override fun onClick(it: View) {
        // Both this and target are the listener, and the clicked view is the single argument.
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(EndTimeClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickBody(it: View, point: JoinPoint) {
        // setType turns on only the year, month and day columns. The three false flags match the
        // three empty labels.
        val pvTimes1 = TimePickerView.Builder(activity.context, EndTimeSelectListener(this))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")//取消按钮文字
            .setSubmitText("确定")//确认按钮文字
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build()
        // The picker always opens at the current date, not at an end time chosen earlier.
        val calendar = Calendar.getInstance()
        pvTimes1.setDate(calendar)//弹出选择器时给选择器设置初始时间
        pvTimes1.show()
    }

    /**
     * Shared static part that names onClick for the aspect, created once per class.
     */
    companion object {
        // Join point describing onClick for the aspect
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("FeeDetailActivity.kt", EndTimeClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$4",
                        "android.view.View", "it", "", "void"
                    ),
                    111
                )
            }
    }
}
