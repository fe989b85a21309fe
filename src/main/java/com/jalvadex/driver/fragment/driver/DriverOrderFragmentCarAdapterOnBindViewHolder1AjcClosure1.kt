/*
 * Carries the car listener, the tapped view and the join point in its state array, and passes them
 * to onClickAroundBody0 once the double-click aspect lets the tap through.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DriverOrderFragmentCarAdapterOnBindViewHolder1AjcClosure1(os: Array<Any?>) : AroundClosure(os) {
  // Invoked by the aspect to run the original click body
  override fun run(os: Array<Any?>): Any? {
    val state = this.state
    DriverOrderFragmentCarAdapterOnBindViewHolder1.onClickAroundBody0(state[0] as DriverOrderFragmentCarAdapterOnBindViewHolder1, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
