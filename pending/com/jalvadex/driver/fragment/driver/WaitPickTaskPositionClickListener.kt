/*
 * Opens PositionActivity for a waybill row, passing its carNum and waybillNum as extras, and
 * routes each click through the AspectDoubleClick aspect. onClick builds a join point from the
 * static part prepared in the companion, wraps this listener, the view and the point in a closure,
 * and hands the closure to the aspect. When the aspect lets the click through, the closure's run
 * calls onClickAroundBody0.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.map.PositionActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Function: 发货单位置信息
 */
internal class WaitPickTaskPositionClickListener(
    private val adapter: WaitPickGoodsFragment.TaskAdapter,
    private val data: WaitPickBean.ResponseBean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        val click = AspectDoubleClick.aspectOf()
        val closureState = arrayOf<Any?>(this, view, point)
        click.onClickListener(WaitPickTaskPositionClickClosure1(closureState).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickStaticPart: JoinPoint.StaticPart? = null

        /**
         * Runs when the companion initializes, so clickStaticPart exists before any onClick builds
         * a join point from it.
         */
        init {
            preClinit()
        }

        /**
         * Only the listener is used here; the view and join point are ignored.
         */
        internal fun onClickAroundBody0(listener: WaitPickTaskPositionClickListener, view: View?, point: JoinPoint?) {
            val context = listener.adapter.context
            context.startActivity(
                Intent(listener.adapter.context, PositionActivity::class.java)
                    .putExtra("carNum", listener.data.carNum).putExtra("waybillNum", listener.data.waybillNum)
            )
        }

        private fun preClinit() {
            val factory = Factory("WaitPickGoodsFragment.kt", WaitPickTaskPositionClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.WaitPickGoodsFragment\$TaskAdapter\$onBindViewHolder\$1",
                    "android.view.View", "it", "", "void"
                ), 446
            )
        }
    }

}
