/*
 * Lets the double-click aspect run an unload-photo click later. run casts the captured state back
 * to listener, view and join point, and passes them to UnloadPhotoClickListener.onClickBody.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * AspectDobleClik类同步生成的包装类
 */
class UnloadPhotoClickClosure(args: Array<Any?>) : AroundClosure(args) {
    /**
     * The state order must match the array built in UnloadPhotoClickListener.onClick, and the
     * result is always null.
     */
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        UnloadPhotoClickListener.onClickBody(
            state[0] as UnloadPhotoClickListener,
            state[1] as View?, state[2] as JoinPoint
        )
        return null
    }
}
