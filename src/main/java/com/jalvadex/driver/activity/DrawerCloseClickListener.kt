/*
 * Handles a click that hides the soft keyboard, closes the right-hand drawer dl_item and then
 * calls the activity's getInfo. onClick does not run that work itself. It builds a JoinPoint,
 * packs the listener, the view and the point into a DrawerCloseClickClosure, and hands it to
 * AspectDoubleClick. onClickBody runs only if that advice proceeds into the closure.
 */
package com.jalvadex.driver.activity

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DrawerCloseClickListener(val activity: FeeDetailActivity) : View.OnClickListener {
    // Routes the click through the double-click guard aspect
    override fun onClick(it: View) {
        // The join point uses this listener as both its this and its target, and the clicked view
        // is its one argument.
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(DrawerCloseClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickBody(it: View, point: JoinPoint) {
        try {
            // Any exception from hiding the keyboard is swallowed, so the drawer still closes and
            // getInfo still runs.
            activity.hideSoftKey()
        } catch (e: Exception) {

        }
        activity.findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
        activity.getInfo()
    }

    /**
     * The static part is built once per class and shared by every instance. It gives the onClick
     * signature that the aspect receives with each join point.
     */
    companion object {
        // Join point describing onClick for the aspect
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("FeeDetailActivity.kt", DrawerCloseClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$5",
                        "android.view.View", "it", "", "void"
                    ),
                    126
                )
            }
    }
}
