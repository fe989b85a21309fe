/*
 * Asks a TakeDetailActivity for its info through the AspectDoubleClick aspect instead of on the
 * click itself. onClick wraps the listener, the view and a fresh join point into a
 * GetInfoClickClosure for the aspect. onClick_aroundBody0 is the wrapped body that calls getInfo
 * on the activity passed to the constructor. The static join-point part comes from the companion's
 * init and every click reuses it.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class GetInfoClickListener(private var activity: TakeDetailActivity): View.OnClickListener{
    override fun onClick(it: View?) {
        // The click body runs through the double-click aspect
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        // The array order (listener, view, join point) must match GetInfoClickClosure's indices.
        @Suppress("UNCHECKED_CAST")
        AspectDoubleClick.aspectOf().onClickListener(GetInfoClickClosure(arrayOf(this, it, point) as Array<Any>).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once by preClinit when the companion initialises, then only read by onClick.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        /**
         * Runs once at companion init, so every click shares this static join-point part.
         */
        private fun preClinit() {
            val factory = Factory("TakeDetailActivity.kt", GetInfoClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.TakeDetailActivity\$init\$3",
                    "android.view.View", "it", "", "void"), 137)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: GetInfoClickListener, it: View?, point: JoinPoint) {
            // The wrapped click body, which hands off to the activity's getInfo.
            listener.activity.getInfo()
        }
    }
}
