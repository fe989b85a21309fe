/*
 * Closes a receipt bottom sheet when its dismiss button is tapped, with the tap passing the
 * double-click aspect first. onClick packs this listener, the view and a join point into a
 * closure. When the aspect proceeds, the closure calls onClickBody, which dismisses the sheet
 * given at construction.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

 class ReceiptDismissListener(private val bottomView: BaseBottomView) :View.OnClickListener{
     override fun onClick(it: View?) {
         // The click goes through the double-click guard aspect, which then runs onClickBody
         val point = Factory.makeJP(onClickStaticPart, this, this, it)
         AspectDoubleClick.aspectOf().onClickListener(
             ReceiptDismissListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
     }

     companion object {
         /**
          * Created once for the class and shared by every click's join point.
          */
         private val onClickStaticPart: JoinPoint.StaticPart =
             Factory("OpenOrderDetailActivity.kt", ReceiptDismissListener::class.java).let { factory ->
                 factory.makeSJP("method-execution",
                     factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ReceiptDismissListener",
                         "android.view.View", "it", "", "void"), 1141)
             }

         @JvmStatic
         fun onClickBody(listener: ReceiptDismissListener, it: View?, point: JoinPoint) {
             listener.bottomView.dismiss()
         }
     }
 }
