/*
 * AspectJ around closure for a click: run() passes the listener, view and join point from its
 * state array to onClickAroundBody0 and returns null, so the click body runs only when the aspect
 * runs this closure.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class `AddXsActivity$setClick$4$3$AjcClosure1` (
	state: Array<Any?>
) : AroundClosure(state) {
	@Suppress("UNCHECKED_CAST") override fun run(args: Array<Any?>): Any? {
		val state: Array<out Any?> = this.state
		// Unpacks the listener, the clicked view and the join point in the order onClick packed
		// them.
		`AddXsActivity$setClick$4$3`.onClickAroundBody0(state[0] as `AddXsActivity$setClick$4$3`, state[1] as View, state[2] as JoinPoint)
		return null
	}
}
