/*
 * Runs the deferred GoodsInfoClickListener3 click body. run ignores its args and unpacks state as
 * listener, view and join point, the order onClick packs them in.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GoodsInfoClickListener3AjcClosure1(closureState: Array<Any?>) : AroundClosure(closureState) {
    public override fun run(args: Array<Any?>): Any? {
        val argsArray: Array<Any?> = this.state
        GoodsInfoClickListener3.onClick_aroundBody0(argsArray[0] as GoodsInfoClickListener3, argsArray[1] as View?, argsArray[2] as JoinPoint)
        return null
    }
}
