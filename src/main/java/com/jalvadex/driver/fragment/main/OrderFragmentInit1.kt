/*
 * Opens or closes the fragment's dl_item drawer when the view is clicked. onClick puts itself, the
 * view and a fresh join point into an OrderFragmentInit1AjcClosure1 and passes that closure to
 * AspectDoubleClick, so the toggle runs only when the closure's run is invoked.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OrderFragmentInit1(private val fragment: OrderFragment) : View.OnClickListener {

    companion object {
        /**
         * Built once in the companion init and reused for every click's join point. The !! there
         * throws while the class loads if makeSJP returns null.
         */
        private var staticPart : JoinPoint.StaticPart? = null

        init {
            Factory("OrderFragment.kt", OrderFragmentInit1::class.java).run {
                staticPart = makeSJP("method-execution", makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragment\$init\$1", "android.view.View", "it", "", "void"), 118)!!
            }
        }

        @JvmStatic
        internal fun onClick_aroundBody0(any: OrderFragmentInit1, it: View, joinPoint: JoinPoint) {
            // requireView throws if the fragment has no view. An open drawer is closed and a
            // closed one is opened.
            if (any.fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(5)) {
                any.fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(5)
            } else {
                any.fragment.requireView().findViewById<DrawerLayout>(R.id.dl_item).openDrawer(5)
            }
        }
    }

    override fun onClick(it: View) {
        try {
            // The array order (listener, view, join point) must match the indices the closure's
            // run reads.
            AspectDoubleClick.aspectOf().onClickListener(OrderFragmentInit1AjcClosure1(arrayOf(this, it, Factory.makeJP(staticPart, this, this, it))).linkClosureAndJoinPoint(69648));
        } catch (any: Throwable) {
            throw any
        }
    }
}
