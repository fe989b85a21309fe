/*
 * Casts the three state slots back to the listener, view and join point, in the order
 * DismissSheetClickListener.onClick stored them, and runs its click body.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the original click body when the aspect proceeds
class DismissSheetClickListenerAjcClosure1(os: Array<Any?>) : AroundClosure(os) {
   override fun run(arr: Array<Any?>): Any? {
      val state = this.state
      val listener = state[0] as DismissSheetClickListener
      val view = state[1] as View
      val point = state[2] as JoinPoint
      DismissSheetClickListener.onClick_aroundBody0(listener, view, point)
      // Returns null because the click body produces no value.
      return null
   }
}
