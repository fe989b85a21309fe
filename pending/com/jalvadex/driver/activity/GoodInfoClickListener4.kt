/*
 * Starts CommonActivity for a goods record on click, following the same route as
 * GoodInfoClickListener3 but with its own join point signature. The click is wrapped in
 * GoodInfoClickListener4AjcClosure1 and given to AspectDoubleClick's advice. Only when that
 * closure runs does onClick_aroundBody0 build the Intent from the record that the Ref holds at
 * that moment.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class GoodInfoClickListener4 : View.OnClickListener {
    /**
     * The record is not copied at construction, so a later change to element is reflected on the
     * next click; element must hold a GoodInfoBean when clicked.
     */
    private val data: Ref.ObjectRef<*>
    private val callback: GetInfoCallback

    constructor(callback: GetInfoCallback, data: Ref.ObjectRef<*>) {
        this.callback = callback
        this.data = data
    }

    companion object {
        private var tjp: JoinPoint.StaticPart? = null

        /**
         * Fills tjp during class initialisation, before the first onClick can use it to build a
         * join point.
         */
        init {
            preClinit()
        }

        // Builds the static join point of onClick used by the double-click aspect
        private fun preClinit() {
            val factory = Factory("JsOrderDetailActivity.kt", GoodInfoClickListener4::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.JsOrderDetailActivity\$getInfo\$1\$onSuccess\$4", "android.view.View", "it", "", "void"), 317)
        }

        @JvmStatic
        @JvmName(name = "onClick_aroundBody0")
        internal fun onClick_aroundBody0(goodInfoClickListener4: GoodInfoClickListener4, view: View?, joinPoint: JoinPoint) {
            // The Intent is started from callback.`this$0` with its context; start and end come
            // from the province-city fields, path from consignorPath, and info is the three names
            // joined by spaces, with null written as null.
            goodInfoClickListener4.callback.`this$0`.startActivity(Intent(goodInfoClickListener4.callback.`this$0`.context, CommonActivity::class.java).putExtra("waybillNum", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum).putExtra("appraisesum", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).appraisesum).putExtra("consignorNum", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum).putExtra("start", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).startProvinceCity).putExtra("end", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity).putExtra("end", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity).putExtra("path", (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorPath).putExtra("info", "" + (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorName + ' ' + (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsType + ' ' + (goodInfoClickListener4.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsName))
        }
    }

    override fun onClick(view: View?) {
        // The closure's state array holds this, view and the join point, and the click body is
        // reached only through its run.
        AspectDoubleClick.aspectOf().onClickListener(GoodInfoClickListener4AjcClosure1(arrayOf<Any?>(this, view, Factory.makeJP(tjp, this, this, view))).linkClosureAndJoinPoint(69648))
    }
}
