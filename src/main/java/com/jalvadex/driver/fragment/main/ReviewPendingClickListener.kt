/*
 * Opens OpenActivity with its own fixed "title" extra when a view is clicked, with the click
 * routed through the AspectDoubleClick aspect. onClick stores this listener, the view and a new
 * JoinPoint in a ReviewPendingClickListenerClosure. The aspect may call the closure's run, which
 * reaches onClickAroundBody0. preClinit makes the join point's static part once, as the companion
 * initialises, so it exists before any click.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.OpenActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ReviewPendingClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(ReviewPendingClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: ReviewPendingClickListener, it: View, joinPoint: JoinPoint) {
            val fragment = listener.fragment
            // The AllOrders and Settling listeners open the same OpenActivity; only this title
            // string differs between them.
            fragment.startActivity(Intent(fragment.context, OpenActivity::class.java)
                    .putExtra("title", "待审核"))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", ReviewPendingClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$18", "android.view.View", "it", "", "void"), 143)
        }
    }
}
