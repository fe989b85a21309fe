/*
 * Resets the order screen's filter panel when its view is clicked. onClick builds a join point
 * from the shared static part and hands AspectDoubleClick a closure holding the listener, the view
 * and that join point; the closure's run unpacks the array and calls onClickAroundBody0. The body
 * clears OrderFragment's filter fields, views and selected driver and car lists, then passes the
 * blanked values to hsDetailFragment if one is attached.
 */
package com.jalvadex.driver.fragment.main

import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * Holds the fragment whose filter state gets cleared; every view lookup uses requireView, so the
 * click must arrive while the fragment still has a view.
 */
internal class OrderFragmentInit15(private val orderFragment: OrderFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        // Built on each click; the array order this, it, point must match the indices the closure
        // reads back.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        //点击事件交给防重复点击切面处理
        AspectDoubleClick.aspectOf()
            .onClickListener(OrderFragmentInit15AjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        /**
         * Runs once when the class loads; every click's join point reuses this static part
         * describing onClick.
         */
        init {
            val factory = Factory("OrderFragment.kt", OrderFragmentInit15::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragmentInit15",
                    "android.view.View", "it", "", "void"
                ), 314
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: OrderFragmentInit15, it: View, point: JoinPoint) {
            val orderFragment = listener.orderFragment
            // Keyboard errors are swallowed so the rest of the reset still runs.
            try {
                orderFragment.hideSoftKey()
            } catch (e: Exception) {
            }
            orderFragment.requireView().findViewById<View>(R.id.ll_layout).visibility = View.VISIBLE
            orderFragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
            orderFragment.requireView().findViewById<TextView>(R.id.tv_sign_time).text = ""
            orderFragment.requireView().findViewById<TextView>(R.id.tv_end_time).text = ""
            orderFragment.requireView().findViewById<EditText>(R.id.et_number).setText("")
            orderFragment.suanType = ""
            orderFragment.orderType = ""
            // The picked driver and car lists are set to null, while driverOnList and carOnList
            // below are emptied in place.
            orderFragment.driverList = null
            orderFragment.carList = null
            orderFragment.zProvinceCode = ""
            orderFragment.xProvinceCode = ""
            orderFragment.zCityCode = ""
            orderFragment.xCityCode = ""
            //清空筛选条件
            orderFragment.requireView().findViewById<CheckBox>(R.id.cb_daijie).isChecked = false
            orderFragment.requireView().findViewById<CheckBox>(R.id.cb_jiesuan).isChecked = false
            orderFragment.requireView().findViewById<CheckBox>(R.id.cb_all).isChecked = false
            orderFragment.requireView().findViewById<CheckBox>(R.id.cb_in).isChecked = false
            orderFragment.requireView().findViewById<CheckBox>(R.id.cb_out).isChecked = false
            orderFragment.requireView().findViewById<TextView>(R.id.tv_z_province).text = ""
            orderFragment.requireView().findViewById<TextView>(R.id.tv_z_city).text = ""
            orderFragment.requireView().findViewById<TextView>(R.id.tv_x_province).text = ""
            orderFragment.requireView().findViewById<TextView>(R.id.tv_x_city).text = ""
            // Always empty here, so showData always gets blank province and city text.
            val startProvinceCity = ""
            val endProvinceCity = ""
            //清空筛选后的数据
            orderFragment.driverOnList.clear()
            orderFragment.carOnList.clear()
            // Skipped when no detail fragment is attached; the fields above are reset either way.
            if (orderFragment.hsDetailFragment != null) {
                orderFragment.hsDetailFragment!!.showData(
                    "", orderFragment.driverOnList, orderFragment.carOnList,
                    "", "",
                     "", "",
                     startProvinceCity, endProvinceCity
                )
            }
        }
    }
}

/**
 * Reads state as listener, view, join point; the args passed to run are ignored and the result is
 * always null.
 */
internal class OrderFragmentInit15AjcClosure1(os: Array<out Any>?) : AroundClosure(os) {
    override fun run(args: Array<out Any>): Any? {
        val listener = state[0]
        OrderFragmentInit15.onClickAroundBody0(
            listener as OrderFragmentInit15, state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }

}
