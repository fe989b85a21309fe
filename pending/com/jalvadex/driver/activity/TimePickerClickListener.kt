/*
 * Handles a click by wrapping the real work in an AspectJ around-closure and handing it, linked to
 * a join point, to the double-click aspect. The closure's run path opens a year-month-day picker
 * that starts on the current date and reports the chosen date to TimePickerSelectListener. The
 * static join point part is built once in the companion and reused for every click.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import java.util.Calendar

internal class TimePickerClickListener(val activity: AddDriverActivity) : View.OnClickListener{
    // 点击先交给 AspectDoubleClick 过滤重复点击，再执行 onClickBody
    override fun onClick(it: View) {
        // Each click builds a fresh join point with this listener as both this and target and the
        // clicked view as the only argument.
        val point = Factory.makeJP(clickStaticPart, this, this, it)
        val closure = object : AroundClosure(arrayOf<Any>(this@TimePickerClickListener, it, point)) {
            override fun run(args: Array<Any?>): Any? {
                onClickBody()
                return null
            }
        }
        AspectDoubleClick.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648))
    }

    private fun onClickBody() {
        // The six labels line up with the six type flags, so the last three labels are empty for
        // the hidden columns.
        val pvTimes = TimePickerView.Builder(
                activity.context,
                TimePickerSelectListener(this)).
                setType(booleanArrayOf(true, true, true, false, false, false)). //只显示年月日
                setCancelText("取消").setSubmitText("确定").setLabel("年", "月", "日", "", "", "").isCenterLabel(false).
                build()
        val selectedDate = Calendar.getInstance()//当前时间
        pvTimes.setDate(selectedDate) //设置选中时间——今天
        pvTimes.show()
    }

    companion object {
        /**
         * Built once when the companion is initialised; the signature names the click method, its
         * single View parameter and a void return.
         */
        private val clickStaticPart: JoinPoint.StaticPart =
                Factory("AddDriverActivity.kt", TimePickerClickListener::class.java).let { factory ->
                    factory.makeSJP("method-execution",
                            factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddDriverActivity\$init\$12",
                                    "android.view.View", "it", "", "void"), 300)
                }
    }
}
