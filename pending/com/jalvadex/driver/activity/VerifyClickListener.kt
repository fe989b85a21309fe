/*
 * Asks the activity to load verification info for one goods item on tap, with the tap first
 * passing the shared double-click aspect. The static join point is built once in the companion.
 * Each onClick wraps the listener, the view and a fresh join point in VerifyClickListenerClosure.
 * Its run calls clickBody, which hands the goods item captured at construction to the activity's
 * getVerifyInfo.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class VerifyClickListener(val owner: GetInfoCallback, val data: OrderDetailBean.ResponseBean.GoodInfoBean) : View.OnClickListener {

    companion object {
        @JvmStatic
        private var clickJoinPoint: JoinPoint.StaticPart

        fun clickBody(it: VerifyClickListener, view: View, joinPoint: JoinPoint) {
            it.owner.owner.getVerifyInfo(it.data)
        }

        /**
         * 构建 onClick 的静态连接点，供防双击切面使用
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", VerifyClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$getInfo\$1\$onSuccess\$11", "android.view.View", "it", "", "void"), 1975)
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(VerifyClickListenerClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
