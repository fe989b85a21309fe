/*
 * Runs the left-row click body when the double-click aspect lets it proceed. It takes the
 * listener, view and join point from the closure state by index and calls
 * LeftAdapterClick.onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LeftAdapterClickAjcClosure1(array: Array<Any>) : AroundClosure(array) {
  override fun run(args: Array<Any>): Any? {
    val state = this.state
    LeftAdapterClick.onClick_aroundBody0(state[0] as LeftAdapterClick, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
