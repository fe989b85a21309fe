/*
 * Handles a click that opens a bottom sheet describing the goods of an order. onClick builds a
 * join point from the static part that the companion prepares once when it loads. It wraps the
 * join point, this listener and the view in a closure and hands that to the double-click aspect,
 * which may then run onClick_aroundBody0. That method inflates goods_info_layout in a
 * BaseBottomView, fills the goods, vehicle, loading, deposit and fee text from the GoodInfoBean
 * held in data, and shows the sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.BaseBottomView
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

 /**
  * outer supplies the activity context through this$0. data must hold a GoodInfoBean by the time
  * of the click, because the handler casts its element without a check.
  */
 internal class `PjOrderDetailActivity$getInfo$1$onSuccess$6`(val outer: `PjOrderDetailActivity$getInfo$1`, val data: Ref.ObjectRef<*>): View.OnClickListener  {
    override fun onClick(view: View?) {
         try {
             // onClickStaticPart must already be set by preClinit. The join point records this
             // listener as both this and target, and the clicked view as its single argument.
             val makeJP = Factory.makeJP(onClickStaticPart, this, this, view)
             val aspect = AspectDoubleClick.aspectOf()
             val args = arrayOf<Any?>(this, view, makeJP)
             // The double-click aspect decides whether to proceed to onClick_aroundBody0
             aspect.onClickListener(`PjOrderDetailActivity$getInfo$1$onSuccess$6$AjcClosure1`(args).linkClosureAndJoinPoint(69648))
         } catch (thrown: Throwable) {
             // rethrow throws by itself, so the outer throw is never reached and the original
             // throwable leaves onClick unchanged, whether it is checked or not.
             throw rethrow(thrown)
         }
    }
     companion object {
         /**
          * Null until the companion's init block runs, and read on every click.
          */
         private var onClickStaticPart: JoinPoint.StaticPart? = null
         init {
             preClinit()
         }
         private fun preClinit() {
             val factory = Factory("PjOrderDetailActivity.kt", `PjOrderDetailActivity$getInfo$1$onSuccess$6`::class.java)
             // Describes the execution of onClick, which takes one View parameter named it and
             // returns void.
             onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$6", "android.view.View", "it", "", "void"), 484)
         }

         @JvmStatic
         fun onClick_aroundBody0(
             listener: `PjOrderDetailActivity$getInfo$1$onSuccess$6`,
             view: View?,
             joinPoint: JoinPoint?
         ) {
             // The sheet is held in a Ref so that the close listener built below can reach the
             // same sheet instance.
             val bottomView = Ref.ObjectRef<BaseBottomView>()
             val context = listener.outer.`this$0`.getContext()
             bottomView.element = BaseBottomView(context, R.layout.goods_info_layout)
             var goodsCarTypeIcon = bottomView.element!!.findViewById(R.id.iv_close)
             // The listener gets the Ref holder rather than the sheet itself, and is attached to
             // the iv_close view.
             var goodsInfoListener = `PjOrderDetailActivity$getInfo$1$onSuccess$6$1`(bottomView)
             goodsCarTypeIcon.setOnClickListener(goodsInfoListener)
             // Throws ClassCastException if data holds any other type.
             val good = listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean
             var goodsInfo = bottomView.element!!.findViewById(R.id.goodsInfo) as TextView
             // Name and packing type always come first. The when below then appends the weight
             // plus whichever of the piece count and volume are present.
             goodsInfo.text = good.goodsName + " " + good.goodsPackingType + " "
             // Branches are tried in order, so the null checks run first. For example, goosWeight
             // "10", goodsNumber null and goodsCube "5" take the second branch and append "10吨/5方
             // ".
             when {
                 good.goodsNumber == null && good.goodsCube == null -> {
                     goodsInfo.append(good.goosWeight + "吨" + "  ")
                 }
                 good.goodsNumber == null -> {
                     goodsInfo.append(good.goosWeight + "吨" + "/" + good.goodsCube + "方" + " ")
                 }
                 good.goodsCube == null -> {
                     goodsInfo.append(good.goosWeight + "吨" + "/" + good.goodsNumber + "件" + "  ")
                 }
                 // Reached only when both fields are non-null. If both are empty, only the weight
                 // is shown.
                 good.goodsNumber.isEmpty() && good.goodsCube.isEmpty() -> {
                     goodsInfo.append(good.goosWeight + "吨" + "  ")
                 }
                 (!good.goodsNumber.isNullOrEmpty() && !good.goodsCube.isNullOrEmpty() )-> {
                     // With goodsNumber "3" and goodsCube "5", this appends "10吨/3件/5方 ".
                     goodsInfo.append(good.goosWeight + "吨" + "/" + good.goodsNumber + "件" + "/" + good.goodsCube + "方" + " ")
                 }
                 else -> {
                     // Here exactly one of the two fields is empty, so the weight is appended with
                     // the non-empty one and no trailing space.
                     when {
                         good.goodsNumber.isEmpty() -> {
                             goodsInfo.append(good.goosWeight + "吨" + "/" + good.goodsCube + "方")
                         }
                         good.goodsCube.isEmpty() -> {
                             goodsInfo.append(good.goosWeight + "吨" + "/" + good.goodsNumber + "件")
                         }
                     }
                 }
             }

             var carTypeInfo = bottomView.element!!.findViewById(R.id.carTypeInfo) as TextView
             // Joins vehicle type, appearance and length, with 米 appended after the length.
             carTypeInfo.text = good.applyCarType + " " + good.carAppearance + " " + good.carLength  + "米"

             var loadingAndUnloading = bottomView.element!!.findViewById(R.id.tv_xie) as TextView
             loadingAndUnloading.text = good.loadingUnloadingCount

             val str = good.goodsDeposit;
             var goodsDeposit = bottomView.element!!.findViewById(R.id.goodsDeposit) as TextView
             when {
                 (!str.isNullOrEmpty()) -> {

                     if (good.goodsDeposit != "0") {
                         if (good.goodsDepositType == "return") {
                             val df = DecimalFormat("0.00")
                             goodsDeposit.text = "${df.format(good.goodsDeposit.toDouble())} (退还)"
                         } else {
                             val df = DecimalFormat("0.00")
                             goodsDeposit.text = "${df.format(good.goodsDeposit.toDouble())} (不退还)"
                         }
                     } else {
                         goodsDeposit.text = "无"
                     }
                 }
                else -> {
                  goodsDeposit.text = "无"
                }
             }
             var tv_price = bottomView.element!!.findViewById(R.id.tv_price) as TextView
             // The fee is shown exactly as stored, prefixed only with the yen sign.
             tv_price.text = "￥" +good.sysWaybillFee

             // The sheet is shown only after every field has been filled.
             bottomView.element!!.show()
         }
     }
     /**
      * The return type is inferred as Nothing, which lets the call site use the call inside a
      * throw expression.
      */
     private fun rethrow(thrown: Throwable) =
         throw thrown
}
