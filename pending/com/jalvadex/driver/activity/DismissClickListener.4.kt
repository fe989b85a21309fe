/*
 * Closes a bottom view on tap, with the tap first passing the shared double-click aspect. The
 * static join point is built once in the companion. Each onClick pairs it with this listener and
 * the view, then packs all three into a closure for the aspect. If the aspect lets the tap
 * through, the closure runs clickBody, which dismisses the view.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DismissClickListener(private val bottomView: BaseBottomView) : View.OnClickListener {

    companion object {
        @JvmStatic
        private var clickJoinPoint: JoinPoint.StaticPart

        fun clickBody(it: DismissClickListener, view: View, joinPoint: JoinPoint) {
            it.bottomView.dismiss()
        }

        /**
         * 构建 onClick 的静态连接点，供防双击切面使用
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", DismissClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$getInfo\$1\$onSuccess\$2\$1", "android.view.View", "it", "", "void"), 1597)
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
        // The array order must match the indexes DismissClickListenerClosure reads: listener
        // first, then view, then join point.
        AspectDoubleClick.aspectOf().onClickListener(DismissClickListenerClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
