/*
 * Applies the filter panel on click. It hides the soft keyboard, shows ll_layout, closes the
 * dl_item drawer and clears suanType and orderType when no matching checkbox is ticked. It then
 * passes the collected filters to hsDetailFragment.showData if that fragment is set. The body runs
 * inside OrderFragmentInit14AjcClosure1 once the advice invokes it.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OrderFragmentInit14(private val fragment: OrderFragment) : View.OnClickListener {

    companion object {
        private var staticPart : JoinPoint.StaticPart? = null

        init {
            Factory("OrderFragment.kt", OrderFragmentInit14::class.java).run {
                staticPart = makeSJP("method-execution", makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragment\$init\$14", "android.view.View", "it", "", "void"), 273)!!
            }
        }

        @JvmStatic
        internal fun onClick_aroundBody0(any: OrderFragmentInit14, it: View, joinPoint: JoinPoint) {
            // Any Exception from hideSoftKey is swallowed, so the filters are still applied.
            try {
                any.fragment.hideSoftKey()
            } catch (e: Exception) {
            }
            any.fragment.requireView().findViewById<View>(R.id.ll_layout).visibility = View.VISIBLE
            any.fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(5)
            // suanType is cleared only when both cb_jiesuan and cb_daijie are unchecked. If either
            // is checked, the value the fragment already holds is kept.
            if (!any.fragment.requireView().findViewById<CheckBox>(R.id.cb_jiesuan).isChecked) {
                if (!any.fragment.requireView().findViewById<CheckBox>(R.id.cb_daijie).isChecked) {
                    any.fragment.suanType = ""
                }
            }
            // orderType becomes empty only when none of cb_all, cb_in and cb_out is checked.
            if (!any.fragment.requireView().findViewById<CheckBox>(R.id.cb_all).isChecked && !any.fragment.requireView().findViewById<CheckBox>(R.id.cb_in).isChecked && !any.fragment.requireView().findViewById<CheckBox>(R.id.cb_out).isChecked) {
                any.fragment.orderType = ""
            }
            if (any.fragment.hsDetailFragment != null) {
                var startProvinceCity = ""
                // Each route end is "province-city" or empty. With zProvinceCode "A1" and
                // zCityCode "B2" it is "A1-B2". An empty province gives "" even when a city code
                // is set, and a province with an empty city gives "A1-".
                if (any.fragment.zProvinceCode.isNotEmpty()) {
                    startProvinceCity = any.fragment.zProvinceCode + "-" + any.fragment.zCityCode
                }
                var endProvinceCity = ""
                if (any.fragment.xProvinceCode.isNotEmpty()) {
                    endProvinceCity = any.fragment.xProvinceCode + "-" + any.fragment.xCityCode
                }
                // Arguments follow showData's positional order: orderType, driverOnList,
                // carOnList, the et_number text, the sign and end times as displayed, suanType,
                // then the start and end route strings.
                any.fragment.hsDetailFragment!!.showData(any.fragment.orderType, any.fragment.driverOnList, any.fragment.carOnList, any.fragment.requireView().findViewById<EditText>(R.id.et_number).text.toString(),
                        any.fragment.requireView().findViewById<TextView>(R.id.tv_sign_time).text.toString(), any.fragment.requireView().findViewById<TextView>(R.id.tv_end_time).text.toString(), any.fragment.suanType, startProvinceCity, endProvinceCity)
            }
        }
    }

    override fun onClick(it: View) {
        try {
            AspectDoubleClick.aspectOf().onClickListener(OrderFragmentInit14AjcClosure1(arrayOf(this, it, Factory.makeJP(staticPart, this, this, it))).linkClosureAndJoinPoint(69648));
        } catch (any: Throwable) {
            throw any
        }
    }
}
