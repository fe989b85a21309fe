/*
 * AspectJ around closure for the $16 listener: run casts slot 1 to a non-null View, so it expects
 * the click view to be present, and then calls onClickAroundBody0 with the listener, the view and
 * the join point.
 */
package com.jalvadex.driver.fragment.main

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `OrderDetailFragment$OrderAdapter$onBindViewHolder$16$AjcClosure1`(os: kotlin.Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {
    override fun run(os: kotlin.Array<Any?>): Any? {
        val state = this.state
        `OrderDetailFragment$OrderAdapter$onBindViewHolder$16`.onClickAroundBody0(state[0 /* listener */] as `OrderDetailFragment$OrderAdapter$onBindViewHolder$16`, state[1 /* it */] as android.view.View, state[2 /* joinPoint */] as org.aspectj.lang.JoinPoint)
        return null
    }
}
