/*
 * Routes a pending-pickup item's confirm click through a double-click aspect and, when allowed,
 * opens GoodsConfirmActivity in loading mode. A join-point description is built once per class,
 * and each click wraps the listener, view and join point into a closure for the aspect. The work
 * lives in onClick_aroundBody0: it stops until the departure report is done, then publishes the
 * item's quantities to WaitPickGoodsFragment's companion fields and sends item and adapter data as
 * intent extras.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.GoodsConfirmActivity
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ConfirmClickListener(
    val adapter: WaitPickGoodsFragment.ItemAdapter,
    val pmsGoodsLuInfosBean: WaitPickBean.ResponseBean.GoodsLuInfosBean
) : View.OnClickListener {

    companion object {
        /**
         * Describes onClick's signature for every join point; it is set once in the companion's
         * init block and shared by all instances.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("WaitPickGoodsFragment.kt", ConfirmClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.ConfirmClickListener",
                    "android.view.View", "it", "", "void"
                ), 985
            )
        }
    }

    // The click is handed to the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any>(this, it, point)
        click.onClickListener(ConfirmClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    fun onClick_aroundBody0(it: View, point: JoinPoint) {
        // While showQcsbBtn is visible, a centered toast asks to report departure first, and
        // nothing is written or launched.
        if (adapter.showQcsbBtn.visibility == View.VISIBLE) {
            ToastUtil.ToastCenter(adapter.context, "请先启程上报")
            return
        }
        // These companion fields are shared state that outlives the click; null values become
        // empty strings, so a null goodsCube stores "" rather than null.
        WaitPickGoodsFragment.Companion.goodsCube =
            if (pmsGoodsLuInfosBean.goodsCube == null) "" else pmsGoodsLuInfosBean.goodsCube

        WaitPickGoodsFragment.Companion.goosWeight =
            if (pmsGoodsLuInfosBean.goosWeight == null) "" else pmsGoodsLuInfosBean.goosWeight

        WaitPickGoodsFragment.Companion.goodsNumber =
            if (pmsGoodsLuInfosBean.goodsNumber == null) "" else pmsGoodsLuInfosBean.goodsNumber
        //跳转到确认页
        val intent = Intent(adapter.context, GoodsConfirmActivity::class.java)
        intent.putExtra("goodsType", adapter.goodsType)
        // Unlike the companion field, this extra takes the raw value, so it can be null.
        intent.putExtra("goodsNumber", pmsGoodsLuInfosBean.goodsNumber)
        intent.putExtra("consignorPhone", adapter.consignorPhone)
        intent.putExtra("linkphone", pmsGoodsLuInfosBean.linkphone)
        intent.putExtra("waybillNum", adapter.waybillNum)
        intent.putExtra("type", "loading")
        intent.putExtra("addressNum", pmsGoodsLuInfosBean.addressNum)

        intent.putExtra("goodsPackCode", adapter.goodsPackCode)
        intent.putExtra("goodsTypeCode", adapter.goodsTypeCode)
        intent.putExtra("count", adapter.count)
        intent.putExtra("goodsName", adapter.goodsName)
        adapter.context.startActivity(intent)
    }
}
