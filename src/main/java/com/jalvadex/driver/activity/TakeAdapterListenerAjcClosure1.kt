/*
 * Holds the TakeAdapterListener, the view and the join point. run casts them back in that order,
 * calls onClick_aroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TakeAdapterListenerAjcClosure1(args: Array<Any?>) : AroundClosure(args) {

	override fun run(args: Array<Any?>): Any? {
		val state = getState()
		TakeAdapterListener.onClick_aroundBody0(state[0] as TakeAdapterListener, state[1] as View, state[2] as JoinPoint)
		return null
	}
}
