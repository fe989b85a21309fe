/*
 * Starts SignActivity for an order after a click passes through AspectDoubleClick. onClick packs
 * itself, the view and a new join point into a SignClickClosure. Running that closure calls
 * onClickAroundBody, which forwards decode plus two fields of the shared GoodInfoBean holder.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean.ResponseBean.GoodInfoBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * decode is fixed at construction, while data is a Ref read at click time, so only the bean fields
 * follow later changes.
 */
internal class SignClickListener(private val outer: InfoCallback,private val decode: String,private val data: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {

        private val tjp: JoinPoint.StaticPart

        init {
            val factory = Factory("PjOrderDetailActivity.kt", SignClickListener::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$9", "android.view.View", "it", "", "void"), 645)
        }

        // Opens the signing screen with the decoded data for the order's goods source and consignor.
        @JvmStatic fun onClickAroundBody(listener: SignClickListener, it: View, point: JoinPoint) {
            // Both casts throw if element is null or not a GoodInfoBean; type is always the
            // literal "2".
            listener.outer.activity.startActivity(Intent(listener.outer.activity.context, SignActivity::class.java)
                    .putExtra("data", listener.decode).putExtra("type", "2")
                    .putExtra("goodsSourceNum", (listener.data.element as GoodInfoBean).goodsSourceNum)
                    .putExtra("consignorNum", (listener.data.element as GoodInfoBean).consignorNum))
        }
    }

    // Routes the click through the double-click aspect.
    override fun onClick(it: View) {
        val point = Factory.makeJP(SignClickListener.tjp, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(SignClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }
}
