/*
 * A single shared click listener. Its click passes through the double-click aspect and then does
 * nothing, because onClickAroundBody has no statements.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object EmptyClickListener : View.OnClickListener {
    /**
     * Set once, when the object is first used, and reused in makeJP for every click.
     */
    private val tjp: JoinPoint.StaticPart =
        Factory("PayAccountActivity.kt", EmptyClickListener::class.java).let { factory ->
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.EmptyClickListener",
                    "android.view.View", "it", "", "void"
                ), 86
            )
        }

    override fun onClick(it: View) {
        // The join point pairs the static part with this object and the clicked view.
        val point = Factory.makeJP(tjp, this, this, it)
        // The double-click aspect decides whether the click body runs
        AspectDoubleClick.aspectOf()
            .onClickListener(EmptyClickListenerClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickAroundBody(view: View, point: JoinPoint) {
    }
}
