/*
 * Closes the bottom sheet when its close button is tapped, by calling dismiss on the
 * BaseBottomView in the holder that AddDriverActivityInit4 passes in. The call goes through the
 * AspectJ double-click aspect: onClick wraps the listener, view and join point in a closure, and
 * the aspect's onClickListener advice decides whether onClick_aroundBody0 runs.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class AddDriverActivityInit4Cancel constructor(private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        @JvmStatic
        private var ajcTjp0: JoinPoint.StaticPart? = null

        init {
            ajcPreClinit()
        }

        @JvmStatic
        private fun ajcPreClinit() {
            val factory = Factory("AddDriverActivity.kt", AddDriverActivityInit4Cancel::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$4\$3", "android.view.View", "it", "",
                    "void"), 180)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AddDriverActivityInit4Cancel, it: View?, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
        }

        @JvmStatic
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }
    }

    override fun onClick(it: View?) {
        try {
            // Built once per tap, with this listener as both this and target and the tapped view
            // as the only argument.
            val point: JoinPoint = Factory.makeJP(ajcTjp0, this, this, it)
            // The click body runs through the double-click guard aspect
            val click = AspectDoubleClick.aspectOf()
            val os = arrayOf<Any?>(this, it, point)
            click.onClickListener(AddDriverActivityInit4CancelAjcClosure1(os).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw AddDriverActivityInit4Cancel.Companion.rethrow(thrown)
        }

    }
}
