/*
 * Unpacks the three-slot state array given to the constructor (a GetImagesOnSuccessClickListener,
 * the clicked View and the JoinPoint) and passes them to that listener's two-argument onClick,
 * returning null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetImagesOnSuccessClickListenerAjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val clickListener: GetImagesOnSuccessClickListener =
            this.state[0] as GetImagesOnSuccessClickListener
        val view: View = this.state[1] as View
        val point: JoinPoint = this.state[2] as JoinPoint
        clickListener.onClick(view, point)
        return null
    }
}
