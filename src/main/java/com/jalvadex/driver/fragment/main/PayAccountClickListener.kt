/*
 * Opens PayAccountActivity, with the fragment's account in an "account" extra, when a view is
 * clicked and the AspectDoubleClick aspect lets the click through. onClick puts this listener, the
 * view and a JoinPoint built from the static part into a PayAccountClickListenerClosure for the
 * aspect. The closure's run then calls onClickAroundBody0. preClinit sets that static part when
 * the companion initialises.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.PayAccountActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PayAccountClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(PayAccountClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: PayAccountClickListener, it: View, joinPoint: JoinPoint) {
            val fragment = listener.fragment
            // The account is read at click time, so the activity gets the value the fragment holds
            // then, not the value it held when this listener was created.
            fragment.startActivity(Intent(fragment.context, PayAccountActivity::class.java)
                    .putExtra("account", listener.fragment.account))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", PayAccountClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$6", "android.view.View", "it", "", "void"), 79)
        }
    }
}
