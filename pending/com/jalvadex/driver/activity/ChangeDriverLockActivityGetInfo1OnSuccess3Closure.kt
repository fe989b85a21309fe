/*
 * Replays a saved OnSuccess3 click, letting the double-click aspect run its body later.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ChangeDriverLockActivityGetInfo1OnSuccess3Closure(os: Array<Any?>): AroundClosure(os) {
    /**
     * Reads slots 0, 1 and 2 of the constructor's state array and ignores os. Always returns null.
     */
    override fun run(os: Array<Any?>): Any? {
        ChangeDriverLockActivityGetInfo1OnSuccess3.onClickBody(state[0] as ChangeDriverLockActivityGetInfo1OnSuccess3,state[1] as View?,state[2] as JoinPoint)
        return null
    }
}
