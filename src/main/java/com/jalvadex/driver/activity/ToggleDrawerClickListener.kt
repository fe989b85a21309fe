/*
 * Opens or closes the right-hand drawer of PayAccountActivity's dl_item layout on click. The click
 * is wrapped in a join point and a closure and handed to the double-click aspect. The closure then
 * calls onClickAroundBody, which flips the drawer.
 */
package com.jalvadex.driver.activity

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ToggleDrawerClickListener(private val activity: PayAccountActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp, this, this, it)
        // The double-click aspect decides whether the click body runs
        AspectDoubleClick.aspectOf()
            .onClickListener(ToggleDrawerClickListenerClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickAroundBody(it: View, point: JoinPoint) {
        // Reads the drawer's current state. If it is open, for example after a previous click,
        // this click closes it; if it is closed, this click opens it.
        if (activity.findViewById<DrawerLayout>(R.id.dl_item).isDrawerOpen(Gravity.RIGHT)) {
            activity.findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
        } else {
            activity.findViewById<DrawerLayout>(R.id.dl_item).openDrawer(Gravity.RIGHT)
        }
    }

    companion object {
        /**
         * Built once per class and reused in makeJP for every click.
         */
        private val tjp: JoinPoint.StaticPart =
            Factory("PayAccountActivity.kt", ToggleDrawerClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.ToggleDrawerClickListener",
                        "android.view.View", "it", "", "void"
                    ), 70
                )
            }
    }
}
