/*
 * When the aspect proceeds, run casts the stored listener, view and join point back out and opens
 * the end-date picker.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TimeEndClickClosure(state: Array<Any?>) : AroundClosure(state) {
   override fun run(args: Array<Any?>?): Any? {
        TimeEndClickListener.onClick_aroundBody0(this.state[0] as TimeEndClickListener, state[1] as View?, this.state[2] as JoinPoint)
        return null
    }
}
