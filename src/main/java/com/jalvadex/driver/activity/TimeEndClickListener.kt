/*
 * Handles taps on the end-date field: onClick wraps the tap in a join point and passes it through
 * the double-click aspect. When the aspect proceeds, the companion body opens a date picker, and
 * TimeEndSelectListener writes the chosen date to the end-time text view. The companion's init
 * sets onClickStaticPart once, so it exists before any instance's onClick reads it.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.Calendar

class TimeEndClickListener(val activity: PayAccountActivity) : View.OnClickListener {

    // The click body runs through the double-click aspect
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        // Same order the closure casts back by index: listener, view, join point.
        val state = arrayOf<Any?>(this, it, joinPoint)
        AspectDoubleClick.aspectOf().onClickListener(TimeEndClickClosure(state).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        private fun initStaticParts() {
            val factory = Factory("PayAccountActivity.kt", TimeEndClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.TimeEndClickListener", "android.view.View", "it", "", "void"), 178)
        }

        init {
            initStaticParts()
        }

        fun onClick_aroundBody0(listener: TimeEndClickListener, it: View?, joinPoint: JoinPoint) {
            //时间选择器
            val pvTimes1 = TimePickerView.Builder(listener.activity.context, TimeEndSelectListener(listener))
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .build()
            // Calendar.getInstance() gives the current time in the default time zone, so the
            // picker opens on today's date.
            val calendar = Calendar.getInstance()
            pvTimes1.setDate(calendar)
            pvTimes1.show()
        }
    }
}
