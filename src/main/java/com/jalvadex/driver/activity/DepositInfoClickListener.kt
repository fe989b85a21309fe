/*
 * Shows a dialog explaining the deposit when the view is clicked, sending the click through the
 * double-click aspect first. onClick packs the listener, view and a join point into a
 * DepositInfoClickClosure. The aspect's advice runs that closure, which calls onClick_aroundBody0
 * to build and show the dialog. The join point's static part is built once, when the companion
 * loads.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.CommonDialog
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DepositInfoClickListener(private var activity: TakeDetailActivity): View.OnClickListener{
    override fun onClick(it: View?) {
        // The click body runs through the double-click aspect
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        // it!! throws if the click arrives with a null view, before the aspect is reached.
        AspectDoubleClick.aspectOf().onClickListener(DepositInfoClickClosure(arrayOf(this, it!!, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        /**
         * Runs when the class loads, so joinPointStaticPart is set before any onClick passes it to
         * makeJP.
         */
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("TakeDetailActivity.kt", DepositInfoClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.TakeDetailActivity\$init\$2",
                    "android.view.View", "it", "", "void"), 84)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: DepositInfoClickListener, it: View?, point: JoinPoint) {
            val activity = listener.activity
            var commonDialog = CommonDialog(activity.context as Context)
           var content = "定金是司机在承运之前支付的一定数额的金钱，以确保交易的有效进行。\n定金退还：运单结束之后，退还到司机的账户；\n定金不退还：运单结束之后，定金转到托运人账户。"
            var contentSpannable = SpannableStringBuilder(content);
            // Colours characters 32 to 37 and 55 to 60 of content with R.color.title, since the
            // end index is exclusive. Editing the text shifts which characters are coloured.
            contentSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity.context as Context, R.color.title)), 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity.context as Context, R.color.title)), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            commonDialog.setContent("1")
            commonDialog.setSpanContent(contentSpannable)
            commonDialog.show()
            // Both buttons only dismiss, and the listener is attached after show().
            commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                override fun confirm() {
                    commonDialog.dismiss()
                }

                override fun cancel() {
                    commonDialog.dismiss()
                }
            })
            commonDialog.dissmissTitle()
            commonDialog.dissmissCancel()
        }
    }

}
