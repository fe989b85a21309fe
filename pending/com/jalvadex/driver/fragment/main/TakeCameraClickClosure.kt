/*
 * Runs a TakeCameraClickListener's click body when the aspect proceeds, taking the listener and
 * clicked view from state slots 0 and 1.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.runtime.internal.AroundClosure

class TakeCameraClickClosure constructor(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val listener = state[0] as TakeCameraClickListener
        val `it` = state[1] as View?
        listener.onClickBody(`it`)
        return null
    }
}
