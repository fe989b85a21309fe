/*
 * An AroundClosure whose run casts its three stored values to a listener, a view and a join point,
 * passes them to DownGoodListener3.onClick_aroundBody0, and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DownGoodListener3AjcClosure1(args: Array<Any?>) : AroundClosure(args) {

	override fun run(args: Array<Any?>): Any? {
		val state = getState()
		DownGoodListener3.onClick_aroundBody0(state[0] as DownGoodListener3, state[1] as View, state[2] as JoinPoint)
		return null
	}
}
