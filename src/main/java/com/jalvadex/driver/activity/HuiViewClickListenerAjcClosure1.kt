/*
 * Casts state slots 0, 1 and 2 to HuiViewClickListener, View and JoinPoint, the order
 * HuiViewClickListener.onClick builds the array in, then calls the listener's two-argument
 * onClick.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class HuiViewClickListenerAjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val clickListener: HuiViewClickListener =
            this.state[0] as HuiViewClickListener
        val view: View = this.state[1] as View
        val point: JoinPoint = this.state[2] as JoinPoint
        clickListener.onClick(view, point)
        return null
    }
}
