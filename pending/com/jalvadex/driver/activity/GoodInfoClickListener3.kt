/*
 * Opens CommonActivity with one goods record's fields when a view is clicked, sending the click
 * through an AspectJ around closure rather than handling it directly. onClick packs itself, the
 * view and a join point into GoodInfoClickListener3AjcClosure1 and gives it to AspectDoubleClick.
 * When the closure runs, it calls onClick_aroundBody0, which reads the record from the Ref and
 * starts the activity through callback.`this$0`.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class GoodInfoClickListener3 : View.OnClickListener {
    /**
     * A holder supplied by the caller whose element is read only at click time, so the current
     * content is what gets sent; it must be a GoodInfoBean, or every cast below throws.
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
         * Runs once when the class loads, so tjp is set before any instance can pass it to
         * Factory.makeJP in onClick.
         */
        init {
            preClinit()
        }

        // Builds the static join point of onClick used by the double-click aspect
        private fun preClinit() {
            val factory = Factory("JsOrderDetailActivity.kt", GoodInfoClickListener3::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.JsOrderDetailActivity\$getInfo\$1\$onSuccess\$3", "android.view.View", "it", "", "void"), 226)
        }

        @JvmStatic
        @JvmName(name = "onClick_aroundBody0")
        internal fun onClick_aroundBody0(goodInfoClickListener3: GoodInfoClickListener3, view: View?, joinPoint: JoinPoint) {
            // Each extra copies one field of the record; info joins consignorName, goodsType and
            // goodsName with single spaces, so "A", "coal" and "lump" give "A coal lump", and a
            // null field appears as the text null.
            goodInfoClickListener3.callback.`this$0`.startActivity(Intent(goodInfoClickListener3.callback.`this$0`.context, CommonActivity::class.java).putExtra("waybillNum", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum).putExtra("appraisesum", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).appraisesum).putExtra("consignorNum", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum).putExtra("start", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).startProvinceCity).putExtra("end", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity).putExtra("end", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity).putExtra("path", (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorPath).putExtra("info", "" + (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorName + ' ' + (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsType + ' ' + (goodInfoClickListener3.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsName))
        }
    }

    override fun onClick(view: View?) {
        // Nothing is started here: the body runs only if AspectDoubleClick's advice proceeds with
        // the closure, which carries this, view and the join point in that order.
        AspectDoubleClick.aspectOf().onClickListener(GoodInfoClickListener3AjcClosure1(arrayOf<Any?>(this, view, Factory.makeJP(tjp, this, this, view))).linkClosureAndJoinPoint(69648))
    }
}
