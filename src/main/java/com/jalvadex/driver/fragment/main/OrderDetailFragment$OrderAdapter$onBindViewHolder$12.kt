/*
 * Click listener that opens OrderDetailActivity for one order row and passes that row's
 * goodsSourceNum as an extra. onClick packs itself, the view and a join point into the closure and
 * hands it to the double-click aspect. The navigation itself lives in onClick_aroundBody0, which
 * the closure's run reaches only if the aspect proceeds. staticPart is built once in the companion
 * init, before any click can use it.
 */
package com.jalvadex.driver.fragment.main

/**
 * data is a shared ObjectRef, so a click reads whatever bean element holds at that moment, not a
 * copy taken at bind time.
 */
internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$12` internal constructor(internal val adapter: com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter, internal val data: kotlin.jvm.internal.Ref.ObjectRef<*>) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View?) {
        // the click runs through the double-click guard aspect
        try {
            val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, it)
            com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$12$AjcClosure1`(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
        } catch (ex: kotlin.Throwable) {
            throw ex
        }

    }

    companion object {
        private lateinit var staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = org.aspectj.runtime.reflect.Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$12`::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$12", "android.view.View", "it", "", "void"), 1681)
        }

        internal fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$12`, it: android.view.View?, joinPoint: org.aspectj.lang.JoinPoint) {
            listener.adapter.context.startActivity(android.content.Intent(listener.adapter.context, com.jalvadex.driver.activity.OrderDetailActivity::class.java)
                    .putExtra("goodsSourceNum", (listener.data.element as com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean).goodsSourceNum));
        }
    }
}
