/*
 * Opens InfoActivity from the owning fragment, with each click first passed to the double-click
 * aspect. onClick packs the listener, view and a new join point into InfoClickListenerAjcClosure1.
 * If the aspect proceeds, the closure calls onClickBody, which starts the activity without any
 * check. The static join-point part comes from the companion's init, which runs before the first
 * click.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.InfoActivity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class InfoClickListener(private val owner:MeFragment): View.OnClickListener {
    override fun onClick(v: View) {
        val join = Factory.makeJP(joinPointStaticPart, this, this, v)
        // the double-click aspect decides whether the click body runs; 69648 are the closure flags
        AspectDoubleClick.aspectOf().onClickListener(
            InfoClickListenerAjcClosure1(arrayOf<Any?>(this, v, join)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var joinPointStaticPart:JoinPoint.StaticPart

        init {
            preClinit()
        }

        @JvmStatic
        internal fun onClickBody(
            it: InfoClickListener,
            v: View,
            p: JoinPoint
        ) {
            // The owner fragment supplies the context for the Intent and also starts the activity.
            it.owner.startActivity(Intent(it.owner.activity,
                    InfoActivity::class.java))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", InfoClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$getInfo\$1\$onSuccess\$1", "android.view.View", "it", "", "void"), 292)
        }
    }
}
