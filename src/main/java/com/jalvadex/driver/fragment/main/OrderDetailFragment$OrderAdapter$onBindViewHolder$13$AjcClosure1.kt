/*
 * AspectJ around closure whose run unpacks the listener, view and join point stored by onClick,
 * invokes the listener's real click body and always returns null.
 */
package com.jalvadex.driver.fragment.main

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `OrderDetailFragment$OrderAdapter$onBindViewHolder$13$AjcClosure1`(os: kotlin.Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {
    override fun run(os: kotlin.Array<Any?>): Any? {
        val state = this.state
        `OrderDetailFragment$OrderAdapter$onBindViewHolder$13`.onClick_aroundBody0(state[0 /* listener */] as `OrderDetailFragment$OrderAdapter$onBindViewHolder$13`, state[1 /* it */] as android.view.View?, state[2 /* joinPoint */] as org.aspectj.lang.JoinPoint)
        return null
    }
}
