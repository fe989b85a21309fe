/*
 * Finishes the host activity on click, behind the double-click aspect. onClick builds a join point
 * from the static part the companion creates once per class. It wraps this listener, the view and
 * that join point in a closure and gives the closure to the aspect. The finishing body runs only
 * if the aspect proceeds.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DriverOrderFragmentInit1(private val fragment: DriverOrderFragment) : View.OnClickListener {
    companion object{
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("DriverOrderFragment.kt", DriverOrderFragmentInit1::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.driver.DriverOrderFragment\$init\$1",
                    "android.view.View", "it", "", "void"), 75)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: DriverOrderFragmentInit1, it: View, point: JoinPoint) {
            try {
                // If the fragment has no activity, !! throws. The catch swallows the exception, so
                // the click does nothing.
                listener.fragment.activity!!.finish()
            } catch (e: Exception) {
                // a missing activity is ignored
            }
        }
    }

    // the click body runs through the double-click aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The order listener, view, join point must match the indexes that the closure's run reads
        // back.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(DriverOrderFragmentInit1AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }
}
