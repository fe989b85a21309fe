/*
 * Opens OpenActivity with a fixed "title" extra for each click the AspectDoubleClick aspect lets
 * proceed. onClick builds a JoinPoint from the shared static part, packs it with this listener and
 * the view into a SettlingClickListenerClosure, and passes that to the aspect. The closure's run
 * then calls onClickAroundBody0. preClinit fills the static part during class initialisation.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.OpenActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SettlingClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(SettlingClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: SettlingClickListener, it: View, joinPoint: JoinPoint) {
            val fragment = listener.fragment
            // fragment.context is read when the click body runs, not when the listener is built.
            fragment.startActivity(Intent(fragment.context, OpenActivity::class.java)
                    .putExtra("title", "待结算"))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", SettlingClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$19", "android.view.View", "it", "", "void"), 146)
        }
    }
}
