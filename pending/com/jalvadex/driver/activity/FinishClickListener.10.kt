/*
 * Closes a TakeDetailActivity through the AspectDoubleClick aspect instead of on the click itself.
 * onClick builds a join point from the companion's static part, packs it with the listener and
 * view into a FinishClickClosure, and hands that to the aspect. onClick_aroundBody0 is the wrapped
 * body that does the closing.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FinishClickListener(private var activity: TakeDetailActivity): View.OnClickListener{
    /**
     * The view is forced with !!, so a call with a null view throws NullPointerException before
     * the aspect sees the click.
     */
    override fun onClick(it: View?) {
        // The click body runs through the double-click aspect
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        // The array order (listener, view, join point) must match FinishClickClosure's indices.
        AspectDoubleClick.aspectOf().onClickListener(FinishClickClosure(arrayOf(this, it!!, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Written once by preClinit and only read after that. Every onClick passes it to
         * Factory.makeJP.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        /**
         * Runs once at companion init, so every click reuses one static join-point part for
         * onClick(View).
         */
        private fun preClinit() {
            val factory = Factory("TakeDetailActivity.kt", FinishClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.TakeDetailActivity\$init\$1",
                    "android.view.View", "it", "", "void"), 75)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: FinishClickListener, it: View?, point: JoinPoint) {
            // The wrapped click body, which closes the detail screen.
            listener.activity.finish()
        }
    }

}
