/*
 * Lets the double-click aspect run the consignor phone click body later, from the state captured
 * when the click happened.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ConsignorPhoneClickClosure(os: Array<Any?>) : AroundClosure(os)  {
    override fun run(os: Array<Any>): Any? {
        // The state order must match the array built in onClick: listener, view, join point.
        ConsignorPhoneClickListener.onClickAroundBody0(this.state[0] as ConsignorPhoneClickListener,this.state[1] as View?,this.state[2] as JoinPoint)
        return null
    }
}
