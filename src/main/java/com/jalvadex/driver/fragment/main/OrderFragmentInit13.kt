/*
 * Opens a date picker on click and writes the chosen date, formatted by the fragment's getTime,
 * into tv_end_time. It is configured the same way as OrderFragmentInit12's picker, which fills
 * tv_sign_time. OrderFragmentInit14 passes this text to showData as the end time.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.Calendar

class OrderFragmentInit13(private val fragment: OrderFragment) : View.OnClickListener {

    companion object {
        private var staticPart : JoinPoint.StaticPart? = null

        init {
            Factory("OrderFragment.kt", OrderFragmentInit13::class.java).run {
                staticPart = makeSJP("method-execution", makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragment\$init\$13", "android.view.View", "it", "", "void"), 260)!!
            }
        }

        @JvmStatic
        internal fun onClick_aroundBody0(any: OrderFragmentInit13, it: View, joinPoint: JoinPoint) {
            // The listener writes through requireView when a date is confirmed, so it throws if
            // the fragment's view no longer exists.
            val pvTimes1 = TimePickerView.Builder(any.fragment.context,
                    TimePickerView.OnTimeSelectListener { date, v ->
                        val time: String = any.fragment.getTime(date)
                        any.fragment.requireView().findViewById<TextView>(R.id.tv_end_time).text = time
                    })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setLabel("年", "月", "日", "", "", "") //默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build()
            // The picker opens on the current date in the default time zone, not on any date
            // already shown in tv_end_time.
            val instances: Calendar = Calendar.getInstance()
            pvTimes1.setDate(instances)
            // A separate picker is built and shown per click, and no field references it
            // afterwards.
            pvTimes1.show()
        }
    }

    override fun onClick(it: View) {
        try {
            AspectDoubleClick.aspectOf().onClickListener(OrderFragmentInit13AjcClosure1(arrayOf(this, it, Factory.makeJP(staticPart, this, this, it))).linkClosureAndJoinPoint(69648));
        } catch (any: Throwable) {
            throw any
        }
    }
}
