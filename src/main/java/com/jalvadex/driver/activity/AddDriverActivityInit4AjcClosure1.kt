/*
 * Lets the double-click aspect resume a tap on the view that opens the sheet, by calling
 * AddDriverActivityInit4.onClick_aroundBody0 with the saved state.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public class AddDriverActivityInit4AjcClosure1
public constructor(state: Array<out Any?>) : AroundClosure(state) {
  public override fun run(args: Array<out Any?>?): Any? {
    val state: Array<out Any?> = this.state
    AddDriverActivityInit4.onClick_aroundBody0(state[0] as AddDriverActivityInit4, state[1] as
        View?, state[2] as JoinPoint)
    // Returns null because the wrapped click body returns nothing.
    return null
  }
}
