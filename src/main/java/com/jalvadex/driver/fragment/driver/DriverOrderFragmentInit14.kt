/*
 * Calls getProvince(2) on the owning fragment when a view is clicked. The double-click aspect
 * decides whether that call happens. The join point static part is built once in the companion
 * init, and every instance shares it. onClick wraps this listener, the view and a fresh join point
 * in a closure, and the body runs only if the aspect proceeds.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `DriverOrderFragment$init$14`(private val fragment: DriverOrderFragment) : View.OnClickListener {
    companion object{
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("DriverOrderFragment.kt", `DriverOrderFragment$init$14`::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.driver.DriverOrderFragment\$init\$14",
                    "android.view.View", "it", "", "void"), 283)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun onClick_aroundBody0(listener: `DriverOrderFragment$init$14`, it: View, point: JoinPoint) {
            listener.fragment.getProvince(2)
        }
    }

    // the click body runs through the double-click aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The order listener, view, join point must match the indexes that the closure's run casts
        // back.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(`DriverOrderFragment$init$14$AjcClosure1`(os).linkClosureAndJoinPoint(69648))
    }
}
