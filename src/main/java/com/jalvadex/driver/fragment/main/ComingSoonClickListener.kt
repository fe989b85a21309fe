/*
 * Shows a centred toast through ToastUtil when a view is clicked, with the click first passed to
 * the AspectDoubleClick aspect. onClick wraps the listener, the view and a new JoinPoint in a
 * ComingSoonClickListenerClosure. The toast appears only if the aspect runs that closure, which
 * calls onClickAroundBody0. preClinit fills the shared static join point part when the companion
 * initialises.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ComingSoonClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The slot order here sets the casts in the closure's run: 0 is the listener, 1 the view,
        // 2 the join point.
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(ComingSoonClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: ComingSoonClickListener, it: View, joinPoint: JoinPoint) {
            ToastUtil.ToastCenter(listener.fragment.context, "敬请期待")
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", ComingSoonClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init\$3", "android.view.View", "it", "", "void"), 60)
        }
    }
}
