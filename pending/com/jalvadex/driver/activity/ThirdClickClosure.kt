/*
 * Lets the double-click aspect run ThirdClickListener's click body later, using values captured
 * when the click happened.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ThirdClickClosure : AroundClosure {
   constructor(args:kotlin.Array<Any?>?):super(args)
   override fun run(args:kotlin.Array<Any?>?):Any?{
       val argsLocal : kotlin.Array<Any?> = this.getState()
       // Slots are read as listener, view, join point, and the listener must pack them in that
       // order.
       ThirdClickListener.onClick_aroundBody0(argsLocal[0] as ThirdClickListener,argsLocal[1] as View?,argsLocal[2] as JoinPoint?)
       return null
   }
}
