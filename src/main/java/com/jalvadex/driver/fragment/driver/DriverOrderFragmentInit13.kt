/*
 * Asks the fragment for the cities of the province shown in tv_z_province when a view is clicked,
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

internal class `DriverOrderFragment$init$13`(private val fragment: DriverOrderFragment) : View.OnClickListener {
    companion object{
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("DriverOrderFragment.kt", `DriverOrderFragment$init$13`::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.driver.DriverOrderFragment\$init\$13",
                    "android.view.View", "it", "", "void"), 274)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun onClick_aroundBody0(listener: `DriverOrderFragment$init$13`, it: View, point: JoinPoint) {
            val fragment = listener.fragment
            // view!! throws if the fragment has no view, and nothing in onClick_aroundBody0
            // catches that exception.
            var tvZProvince = fragment.view!!.findViewById<TextView>(R.id.tv_z_province).text
            // An empty label means no province has been picked yet. A centered toast asks for one,
            // and no city request is made.
            if(tvZProvince.isEmpty()){
                ToastUtil.ToastCenter(fragment.context,"请先选择省")
                return
            }
            // The 1 pairs with the getProvince(1) in `DriverOrderFragment$init$12`. The province
            // code comes from zProvinceCode, not from the label text.
            fragment.getCity(1,fragment.zProvinceCode)
        }
    }

    // the click body runs through the double-click aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(`DriverOrderFragment$init$13$AjcClosure1`(os).linkClosureAndJoinPoint(69648))
    }
}
