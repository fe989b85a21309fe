/*
 * Holds one receipt image delete click as an AroundClosure so that the aspect can run it later.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class HuiImageDeleteClickClosure(constructorArgs: Array<Any?>) : AroundClosure(constructorArgs) {

    /**
     * The state order is fixed by the caller (listener, view, join point), and args is not read.
     */
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        HuiImageDeleteClickListener.onClick_aroundBody0(state[0] as HuiImageDeleteClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }

}
