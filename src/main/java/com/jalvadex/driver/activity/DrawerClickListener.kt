/*
 * Toggles the right-hand drawer of the fee-detail activity on click, and each click first passes
 * through the AspectJ double-click aspect. onClick wraps itself, the view and a join point in a
 * DrawerClickListenerAjcClosure1, and the aspect decides whether that closure reaches
 * onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DrawerClickListener(private val activity: FeeDetailActivity) : View.OnClickListener {
    companion object {
        /**
         * Built once when the companion initialises and reused for every click.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("FeeDetailActivity.kt", DrawerClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$2", "android.view.View", "it", "", "void"), 85)
        }

        fun onClick_aroundBody0(listener: DrawerClickListener, it: View, point: JoinPoint) {
            // The drawer layout is looked up again on every call; an open right drawer is closed
            // and a closed one is opened, so repeated runs alternate.
            if (listener.activity.findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(Gravity.RIGHT)) {
                listener.activity.findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
            } else {
                listener.activity.findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
            }
        }
    }

    override fun onClick(it: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val closure = DrawerClickListenerAjcClosure1(arrayOf(this, it, point))
        // The double-click aspect decides whether the closure is run
        click.onClickListener(closure.linkClosureAndJoinPoint(69648))
    }

}
