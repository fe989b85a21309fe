/*
 * Opens BankCardActivity from PayAccountActivity on click. onClick wraps the listener, the view
 * and a fresh join point in a closure for the double-click aspect. That closure calls
 * onClickAroundBody, which starts the activity with the activity's context.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OpenBankCardClickListener(private val activity: PayAccountActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp, this, this, it)
        // The double-click aspect decides whether the click body runs
        AspectDoubleClick.aspectOf()
            .onClickListener(OpenBankCardClickListenerClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickAroundBody(it: View, point: JoinPoint) {
        activity.startActivity(Intent(activity.context, BankCardActivity::class.java))
    }

    companion object {
        /**
         * The static part is built once per class. makeJP adds this listener and the clicked view
         * on each click.
         */
        private val tjp: JoinPoint.StaticPart =
            Factory("PayAccountActivity.kt", OpenBankCardClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.OpenBankCardClickListener",
                        "android.view.View", "it", "", "void"
                    ), 66
                )
            }
    }
}
