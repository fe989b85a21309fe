/*
 * Links the double-click advice back to CallPhoneClickListener. Its state holds the listener, the
 * view and the join point in the order onClick packed them, and run ignores its own argument.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the listener's click body when the aspect proceeds
class CallPhoneClickListenerAjcClosure1(
        array: Array<Any?>) : AroundClosure(array) {

    override fun run(objects: Array<Any?>): Any? {
        val arguments = state
        CallPhoneClickListener.onClick_aroundBody0(arguments[0] as CallPhoneClickListener, arguments[1] as View?, arguments[2] as JoinPoint)
        return null
    }
}
