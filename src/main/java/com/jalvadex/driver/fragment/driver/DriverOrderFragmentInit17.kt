/*
 * Opens a date picker on click and writes the confirmed date, formatted by the fragment's getTime,
 * into tv_end_time. The click goes through the double-click aspect. onClick wraps this listener,
 * the view and a join point from the class-wide static part in a closure, and the body runs only
 * if the aspect proceeds. Each click that gets through builds and shows a new picker.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.Calendar
import java.util.Date

internal class `DriverOrderFragment$init$17`(private val fragment: DriverOrderFragment) : View.OnClickListener {
    companion object{
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("DriverOrderFragment.kt", `DriverOrderFragment$init$17`::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.driver.DriverOrderFragment\$init\$17",
                    "android.view.View", "it", "", "void"), 308)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `DriverOrderFragment$init$17`, it: View, point: JoinPoint) { //时间选择器
            val fragment = listener.fragment
            // The type flags show year, month and day and hide hour, minute and second, so the
            // user picks only a date. The three trailing labels are empty because their columns
            // are hidden.
            val pvTimes = TimePickerView.Builder(fragment.context,object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // tv_end_time is looked up when a date is confirmed, not when the picker
                    // opens. date!! and view!! throw if either is null at that moment.
                    val time: String = fragment.getTime(date!!)
                    fragment.view!!.findViewById<TextView>(R.id.tv_end_time).text = time
                }
            }).setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .build()
            val instances = Calendar.getInstance()
            pvTimes.setDate(instances) ///默认选中当前时间
            // Nothing is written until the user confirms. Cancelling leaves tv_end_time unchanged.
            pvTimes.show()
        }
    }

    // the click body runs through the double-click aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(`DriverOrderFragment$init$17$AjcClosure1`(os).linkClosureAndJoinPoint(69648))
    }
}
