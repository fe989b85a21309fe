/*
 * Opens a year-month-day picker for AddXsActivity once the double-click aspect lets a click
 * proceed. onClick packs itself, the view and a join point into a
 * PickDateClickListenerAjcClosure1, and the closure calls back into the private clickBody. The
 * chosen date is formatted by the activity's getTime and written into its tv_resign text view.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import java.util.Calendar
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PickDateClickListener(val activity: AddXsActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // Runs the click body through the double-click aspect
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(PickDateClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    private fun clickBody(it: View) {
        val pvTimes =
            TimePickerView.Builder(activity.context, TimePickerView.OnTimeSelectListener { date, v ->//选中事件回调
                val time = activity.getTime(date)
                activity.findViewById<TextView>(R.id.tv_resign).text = time
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build()
        // Preselects the current date every time the picker opens, not the date last chosen.
        pvTimes.setDate(Calendar.getInstance())
        pvTimes.show()
    }

    companion object {
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("PickDateClickListener.kt", PickDateClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.PickDateClickListener",
                        "android.view.View", "it", "", "void"
                    ), 586
                )
            }

        fun onClick_aroundBody0(listener: PickDateClickListener, it: View, point: JoinPoint) {
            listener.clickBody(it)
        }
    }
}
