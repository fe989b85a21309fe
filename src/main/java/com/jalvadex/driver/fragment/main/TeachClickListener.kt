/*
 * Opens TeachActivity, with no extras, when a view is clicked and the AspectDoubleClick aspect
 * allows it. onClick creates a JoinPoint from the companion's static part and hands the aspect a
 * TeachClickListenerClosure holding the listener, view and join point. Calling run on that closure
 * leads to onClickAroundBody0. The static part must exist before the first click, so preClinit
 * sets it in the companion's init block.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.TeachActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TeachClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        // A new JoinPoint is made for every click; only the static part is shared between clicks.
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(TeachClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: TeachClickListener, it: View, joinPoint: JoinPoint) {
            val fragment = listener.fragment
            fragment.startActivity(Intent(fragment.context, TeachActivity::class.java))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", TeachClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$4", "android.view.View", "it", "", "void"), 64)
        }
    }
}
