/*
 * Asks the fragment for the cities of the province shown in tv_x_province when a view is clicked,
 * behind the double-click aspect. onClick packs this listener, the view and a join point into a
 * closure. The join point comes from the static part that all instances share, and
 * onClick_aroundBody0 runs only if the aspect proceeds.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `DriverOrderFragment$init$15`(private val fragment: DriverOrderFragment) : View.OnClickListener {
    companion object{
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("DriverOrderFragment.kt", `DriverOrderFragment$init$15`::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.driver.DriverOrderFragment\$init\$15",
                    "android.view.View", "it", "", "void"), 287)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun onClick_aroundBody0(listener: `DriverOrderFragment$init$15`, it: View, point: JoinPoint) {
            val fragment = listener.fragment
            // view!! throws if the fragment has no view, and nothing in onClick_aroundBody0
            // catches that exception.
            val tvXProvince = fragment.view!!.findViewById<TextView>(R.id.tv_x_province).text
            // An empty label means no province has been picked yet. A centered toast asks for one,
            // and no city request is made.
            if(tvXProvince.isEmpty()){
                ToastUtil.ToastCenter(fragment.context,"请先选择省")
                return
            }
            // The 2 pairs with the getProvince(2) in `DriverOrderFragment$init$14`. The province
            // code comes from xProvinceCode, not from the label text.
            fragment.getCity(2,fragment.xProvinceCode)
        }
    }

    // the click body runs through the double-click aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(`DriverOrderFragment$init$15$AjcClosure1`(os).linkClosureAndJoinPoint(69648))
    }
}
