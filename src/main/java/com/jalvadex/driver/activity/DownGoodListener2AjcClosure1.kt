/*
 * Keeps the DownGoodListener2 instance, the clicked view and the join point. run unpacks them in
 * that order into onClick_aroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DownGoodListener2AjcClosure1(args: Array<Any?>) : AroundClosure(args) {

	override fun run(args: Array<Any?>): Any? {
		val state = getState()
		DownGoodListener2.onClick_aroundBody0(state[0] as DownGoodListener2, state[1] as View, state[2] as JoinPoint)
		return null
	}
}
