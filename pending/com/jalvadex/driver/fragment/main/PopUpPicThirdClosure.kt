/*
 * Holds the listener, clicked view and join point in its state array; run() unpacks them in that
 * order, calls PopUpPicThirdListener.onClickAroundBody and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PopUpPicThirdClosure : AroundClosure {
    constructor(state: Array<Any?>) : super(state)

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        PopUpPicThirdListener.onClickAroundBody(
            state[0] as PopUpPicThirdListener,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }

}
