/*
 * Unpacks the listener, clicked view and join point held in slots 0, 1 and 2 of the closure state
 * and calls ApplyTypeClickListener's static click body with them.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the original click body when the aspect proceeds
class ApplyTypeClickListenerAjcClosure1(os: Array<Any?>) : AroundClosure(os) {
   override fun run(arr: Array<Any?>): Any? {
      val state = this.state
      val listener = state[0] as ApplyTypeClickListener
      val view = state[1] as View
      val point = state[2] as JoinPoint
      ApplyTypeClickListener.onClick_aroundBody0(listener, view, point)
      // Returns null because the click body produces no value.
      return null
   }
}
