/*
 * Takes the user from AddDriverActivity back to the login screen. The click goes to the
 * double-click aspect as a join point and a closure. Only when the aspect runs onClick_aroundBody0
 * is the activity finished and LoginActivity started.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class BackToLoginClickListener internal constructor(private val activity: AddDriverActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // The double-click aspect decides whether the click body runs
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(BackToLoginClickListenerAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("AddDriverActivity.kt", BackToLoginClickListener::class.java).let { factory ->
            factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", BackToLoginClickListener::class.java.name, "android.view.View", "it", "", "void"), 115)
        }

        @JvmStatic
        fun onClick_aroundBody0(click: BackToLoginClickListener, it: View, point: JoinPoint) {
            with(click) {
                // finish() only asks for the activity to close, so the next line can still start
                // LoginActivity through the same activity's context.
                activity.finish()
                activity.startActivity(Intent(activity.context, LoginActivity::class.java))
            }
        }
    }
}
