/*
 * Lets the double-click aspect run DriverFrontClickListener's click body later, using values
 * captured when the click happened.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DriverFrontClickClosure : AroundClosure {
   constructor(args:kotlin.Array<Any?>?):super(args)
   override fun run(args:kotlin.Array<Any?>?):Any?{
       val argsLocal : kotlin.Array<Any?> = this.getState()
       // The slot order must match the order onClick packs them: listener, view, join point.
       DriverFrontClickListener.onClick_aroundBody0(argsLocal[0] as DriverFrontClickListener,argsLocal[1] as View?,argsLocal[2] as JoinPoint?)
       return null
   }
}
