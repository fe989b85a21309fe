/*
 * Adapts a PayVerifyClickListener click to AspectJ's AroundClosure: run ignores its argument,
 * unpacks the listener, view and join point from state in onClick's order, and calls onClickBody.
 */
package com.jalvadex.driver.activity

@Suppress("ClassName")
public class PayVerifyClickListenerAjcClosure1(os: kotlin.Array<kotlin.Any?>) : org.aspectj.runtime.internal.AroundClosure(os)  {

	@kotlin.Suppress("UNUSED", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
	public override fun run(restARRAY: kotlin.Array<kotlin.Any?>): kotlin.Any? {
		var state: kotlin.Array<kotlin.Any?> = this.state
        PayVerifyClickListener.onClickBody(listener = state[0 /*that*/] as com.jalvadex.driver.activity.PayVerifyClickListener, it = state[1 /*it*/] as android.view.View?, point = state[2 /*thisJoinPoint*/] as org.aspectj.lang.JoinPoint)
        return null
	}

}
