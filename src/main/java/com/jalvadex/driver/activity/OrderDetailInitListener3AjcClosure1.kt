/*
 * Around closure that reads its state array as listener, view, join point, calls
 * OrderDetailInitListener3.onClick_aroundBody0, and always returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OrderDetailInitListener3AjcClosure1(args: Array<Any?>) : AroundClosure(args) {

  override fun run(args: Array<Any?>?): Any? {
    OrderDetailInitListener3.onClick_aroundBody0(state[0] as OrderDetailInitListener3, state[1] as View?, state[2] as JoinPoint)
    return null
  }
}
