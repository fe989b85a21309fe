/*
 * Unpacks state (listener, view, join point) set up by InfoActivityGetInfo1OnSuccess1.onClick and
 * runs its onClick_aroundBody0; ignores params and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class InfoActivityGetInfo1OnSuccess1AjcClosure1(os: Array<Any?>) : AroundClosure(os) {
  override fun run(params: Array<Any?>): Any? {
    val state = this.state
    InfoActivityGetInfo1OnSuccess1.onClick_aroundBody0(state[0] as InfoActivityGetInfo1OnSuccess1, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
