/*
 * Opens OpenActivity with a fixed "title" extra when a view is clicked, but sends each click
 * through the AspectDoubleClick aspect instead of running the body directly. onClick packs this
 * listener, the view and a new JoinPoint into an AllOrdersClickListenerClosure. The aspect may
 * then call the closure's run, which reaches onClickAroundBody0. preClinit sets the static join
 * point part once, during class initialisation.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.OpenActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AllOrdersClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The closure's run reads these back by index and casts them, so the order must stay
        // listener, view, join point.
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(AllOrdersClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: AllOrdersClickListener, it: View, joinPoint: JoinPoint) {
            val fragment = listener.fragment
            fragment.startActivity(Intent(fragment.context, OpenActivity::class.java).putExtra("title", "全部"))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", AllOrdersClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$20", "android.view.View", "it", "", "void"), 149)
        }
    }
}
