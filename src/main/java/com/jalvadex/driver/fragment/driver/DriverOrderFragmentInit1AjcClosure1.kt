/*
 * Its state holds a DriverOrderFragmentInit1 listener, a View and a JoinPoint, in that order; run
 * casts each one back and calls onClick_aroundBody0, always returning null.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DriverOrderFragmentInit1AjcClosure1(os: Array<Any?>) : AroundClosure(os) {
  // Invoked by the aspect to run the original click body
  override fun run(os: Array<Any?>): Any? {
    val state = this.state
    DriverOrderFragmentInit1.onClick_aroundBody0(state[0] as DriverOrderFragmentInit1, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
