/*
 * Resumes a Contact click for the aspect: run casts the captured state back to listener, view and
 * join point and opens the contact sheet.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ContactClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        ContactClickListener.onClickAroundBody0(state[0] as ContactClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
