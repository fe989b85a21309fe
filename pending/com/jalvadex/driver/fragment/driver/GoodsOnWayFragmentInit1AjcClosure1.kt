/*
 * Lets AspectJ around advice run the click body: state holds the GoodsOnWayFragmentInit1 target,
 * the clicked View and the JoinPoint, in that order.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * 点击事件的 AspectJ 环绕闭包
 */
class GoodsOnWayFragmentInit1AjcClosure1(array: Array<Any?>) : AroundClosure(array) {
    public override fun run(args: Array<Any?>?): Any? {
        val state: Array<Any> = this.state
        GoodsOnWayFragmentInit1.onClick_aroundBody0(
            state[0] as GoodsOnWayFragmentInit1, state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
