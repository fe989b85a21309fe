/*
 * The double-click aspect runs this closure to go on with a ReceiptDismissListener click. It reads
 * the listener, the view and the join point from state at indices 0 to 2, matching onClick's
 * array.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

 class ReceiptDismissListenerAjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        val listener = state[0] as ReceiptDismissListener
        val it = state[1] as View?
        ReceiptDismissListener.onClickBody(listener, it, state[2] as JoinPoint)
        return null
    }
}
