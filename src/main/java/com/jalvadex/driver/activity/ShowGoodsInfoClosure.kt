/*
 * Carries the listener, clicked view and join point as closure state so the double-click aspect
 * can run ShowGoodsInfoListener.showGoodsInfo; run ignores its argument and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ShowGoodsInfoClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val argsArray = this.state
        ShowGoodsInfoListener.showGoodsInfo(argsArray[0] as ShowGoodsInfoListener, argsArray[1] as View?, argsArray[2] as JoinPoint)
        return null
    }
}
