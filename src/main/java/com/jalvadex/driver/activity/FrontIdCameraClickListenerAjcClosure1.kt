/*
 * Wraps one FrontIdCameraClickListener click in a closure, so the double-click aspect can later
 * run onClickAroundBody0 or skip it.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class FrontIdCameraClickListenerAjcClosure1 : AroundClosure {
    constructor(args: Array<Any>) : super(args)
    override fun run(args: Array<Any>): Any? {
        // The state array holds the listener, the view and the join point in that order, and run
        // reads them from there rather than from its args.
        FrontIdCameraClickListener.onClickAroundBody0(this.state[0] as FrontIdCameraClickListener, this.state[1] as View, this.state[2] as JoinPoint)
        return null
    }
}
