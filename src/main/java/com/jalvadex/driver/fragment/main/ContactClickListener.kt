/*
 * Opens an action sheet of contact options when a view is clicked, after the click passes the
 * AspectDoubleClick aspect. onClick builds a JoinPoint from the static part that preClinit sets
 * and hands a ContactClickListenerClosure to the aspect; the closure's run calls
 * onClickAroundBody0. Taps on sheet items go to ContactItemClickListener, which reaches the
 * fragment through this listener's public fragment property.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.bigkoo.alertview.AlertView
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ContactClickListener
(val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(ContactClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: ContactClickListener, it: View, joinPoint: JoinPoint) {
            // The sheet offers a single item, at position 0, plus a cancel button, and
            // setCancelable(true) also lets the user dismiss it.
            AlertView("联系方式", null, "取消", null,
                    arrayOf("客服电话一"), listener.fragment.context,
                    AlertView.Style.ActionSheet, ContactItemClickListener(listener))
                    .setCancelable(true).show()
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", ContactClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$21", "android.view.View", "it", "", "void"), 176)
        }
    }
}
