/*
 * Click listener for the signing action, routed through the double-click aspect. When it holds
 * order data, it starts SignActivity with the decode string and order numbers. Without data, it
 * clicks the tv_sign view found on owner.owner instead.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SignClickListener(val owner: GetInfoCallback) : View.OnClickListener {
    // Given by the order-detail callback: the click then opens the signing screen for this order.
    private var decode: String? = null
    /**
     * Stays null when built with the one-argument constructor, which sends clickBody down the
     * fallback path.
     */
    private var data: OrderDetailBean? = null

    constructor(owner: GetInfoCallback, decode: String, data: OrderDetailBean) : this(owner) {
        this.decode = decode
        this.data = data
    }

    companion object {
        @JvmStatic
        private var clickJoinPoint: JoinPoint.StaticPart

        /**
         * Reads data once into a local, so the null check and the extras use the same value.
         */
        fun clickBody(it: SignClickListener, view: View, joinPoint: JoinPoint) {
            val data = it.data
            if (data != null) {
                it.owner.activity.startActivity(Intent(it.owner.activity.context, SignActivity::class.java)
                        .putExtra("data", it.decode).putExtra("type", "2")
                        .putExtra("goodsSourceNum", data.response.goodInfo.goodsSourceNum)
                        .putExtra("consignorNum", data.response.goodInfo.consignorNum))
                return
            }
            // callOnClick runs tv_sign's own listener directly, with no touch event.
            it.owner.owner.findViewById<TextView>(R.id.tv_sign).callOnClick()
        }

        /**
         * 构建 onClick 的静态连接点，供防双击切面使用
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", SignClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$getInfo\$1\$onSuccess\$10", "android.view.View", "it", "", "void"), 1950)
        }
    }

    override fun onClick(view: View?) {
        // The join point records this listener as both this and target and the view as its one
        // argument; here the view may be null.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(SignClickListenerClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
