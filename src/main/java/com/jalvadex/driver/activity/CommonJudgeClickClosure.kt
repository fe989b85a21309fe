/*
 * Unpacks the listener, view and join point stored in its state array, runs
 * CommonJudgeClickListener's click body with them, and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CommonJudgeClickClosure(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        val args = this.state
        CommonJudgeClickListener.onClick_aroundBody0(args[0] as CommonJudgeClickListener, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
