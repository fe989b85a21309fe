/*
 * Leaves the registration screen for the login screen when clicked. onClick hands a closure to the
 * double-click aspect. Only when that aspect goes ahead does onClickAroundBody0 finish
 * PersonRegActivity and start LoginActivity.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FinishClickListener(private val outer: PersonRegActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The double-click aspect decides whether onClickAroundBody0 runs
        val point = Factory.makeJP(tjp0, this, this, view)
        // The argument order must match the state indexes that FinishClickListenerAjcClosure1.run
        // casts.
        AspectDoubleClick.aspectOf().onClickListener(FinishClickListenerAjcClosure1(arrayOf<Any>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("PersonRegActivity.kt", FinishClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PersonRegActivity\$init\$1",
                    "android.view.View", "it", "", "void"), 99)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: FinishClickListener, view: View, point: JoinPoint) {
            // finish() runs before the new activity starts. Because of this, the registration
            // screen is removed from the back stack, and pressing back from login does not return
            // to it.
            listener.outer.finish()
            listener.outer.startActivity(Intent(listener.outer.context, LoginActivity::class.java))
        }
    }
}
