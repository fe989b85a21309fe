/*
 * Handles a click that phones the consignor of an order's goods. onClick wraps this listener, the
 * view and a join point in a closure and passes it to the double-click aspect. The join point
 * comes from the static part prepared when the companion loads. The aspect may then call
 * onClick_aroundBody0, which reads consignorPhone from the GoodInfoBean in data and passes it,
 * with the activity context, to PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

 internal class `PjOrderDetailActivity$getInfo$1$onSuccess$7`(val outer: `PjOrderDetailActivity$getInfo$1`, val data: Ref.ObjectRef<*>): View.OnClickListener  {
    override fun onClick(view: View?) {
         try {
             val makeJP = Factory.makeJP(onClickStaticPart, this, this, view)
             val aspect = AspectDoubleClick.aspectOf()
             // The order listener, view, join point matches the state slots that
             // PjOrderDetailActivity$getInfo$1$onSuccess$7$AjcClosure1.run reads back.
             val args = arrayOf<Any?>(this, view, makeJP)
             // The double-click aspect decides whether to proceed to onClick_aroundBody0
             aspect.onClickListener(`PjOrderDetailActivity$getInfo$1$onSuccess$7$AjcClosure1`(args).linkClosureAndJoinPoint(69648))
         } catch (thrown: Throwable) {
             // rethrow throws the original throwable unchanged.
             throw rethrow(thrown)
         }
    }
     companion object {
         private var onClickStaticPart: JoinPoint.StaticPart? = null
         init {
             preClinit()
         }
         private fun preClinit() {
             val factory = Factory("PjOrderDetailActivity.kt", `PjOrderDetailActivity$getInfo$1$onSuccess$7`::class.java)
             // Must run before any click, because makeJP reads onClickStaticPart.
             onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$7", "android.view.View", "it", "", "void"), 619)
         }

         @JvmStatic
         fun onClick_aroundBody0(
             listener: `PjOrderDetailActivity$getInfo$1$onSuccess$7`,
             view: View?,
             joinPoint: JoinPoint?
         ) {
             val context = listener.outer.`this$0`.getContext()
             // Throws ClassCastException if data holds any other type. The phone value is passed
             // on as read, with no check here.
             val good = listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean
             val phone = good.consignorPhone
             PhoneUtils.CallPhone(context, phone)
         }
     }
     private fun rethrow(thrown: Throwable) =
         throw thrown
}
