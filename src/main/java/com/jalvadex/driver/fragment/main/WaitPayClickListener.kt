/*
 * Opens WaitPayActivity, with no extras, for each click the AspectDoubleClick aspect lets through.
 * onClick puts this listener, the view and a JoinPoint built from the static part into a
 * WaitPayClickListenerClosure and gives it to the aspect. If the aspect runs the closure,
 * onClickAroundBody0 is called. preClinit, called from the companion's init block, sets the static
 * part before any onClick reads it.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.WaitPayActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class WaitPayClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // run later casts these by index, so the order must stay listener, view, join point.
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(WaitPayClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: WaitPayClickListener, it: View, joinPoint: JoinPoint) {
            val fragment = listener.fragment
            fragment.startActivity(Intent(fragment.context, WaitPayActivity::class.java))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", WaitPayClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$2", "android.view.View", "it", "", "void"), 56)
        }
    }
}
