/*
 * Opens a share chooser with a fixed plain-text message when a view is clicked, after the click
 * goes through the AspectDoubleClick aspect. onClick wraps this listener, the view and a new
 * JoinPoint in a ShareClickListenerClosure. When the aspect runs the closure, onClickAroundBody0
 * builds the ACTION_SEND intent. preClinit sets the static join point part once, when the
 * companion initialises.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShareClickListener
(private val fragment: MeFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        // AspectDoubleClick decides whether the closure runs the click body
        click.onClickListener(ShareClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        fun onClickAroundBody0(listener: ShareClickListener, it: View, joinPoint: JoinPoint) {
            //分享
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "运多多")
            // createChooser shows the app picker on every share, so a default app cannot take the
            // intent silently; the chooser title is left empty.
            listener.fragment.startActivity(Intent.createChooser(intent, ""))
        }

        private fun preClinit() {
            val factory = Factory("MeFragment.kt", ShareClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.MeFragment\$init$5", "android.view.View", "it", "", "void"), 71)
        }
    }
}
