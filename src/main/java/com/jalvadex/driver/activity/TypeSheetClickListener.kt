/*
 * Lets the user pick a transaction type from a bottom sheet on PayAccountActivity. After the
 * double-click aspect lets a click through, onClickAroundBody builds a six-item sheet with a
 * header and shows it. It then wires the header's close icon to TypeSheetDismissClickListener
 * through a shared reference. Picking an item writes its tag into tv_type and a matching code into
 * the activity's type.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TypeSheetClickListener(private val activity: PayAccountActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp, this, this, it)
        // The double-click aspect decides whether the click body runs
        AspectDoubleClick.aspectOf()
            .onClickListener(TypeSheetClickListenerClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickAroundBody(it: View, point: JoinPoint) {
        val bottomListSheetBuilder1 = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
            .addItem("退还定金")
            .addItem("支付定金")
            .addItem("提现")
            .addItem("支付宝充值")
            .addItem("微信充值")
            .addItem("运费")

            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                val tvType = activity.findViewById<TextView>(R.id.tv_type)
                tvType.text = tag
                // Positions follow the order of the addItem calls above. Position 0 gives
                // "return_deposit", 3 gives "zfbrecharge", and 5 or any other position falls to
                // "carrier_fee". Reordering the items needs the same change here.
                activity.type = when (position) {
                    0 -> "return_deposit"
                    1 -> "pay_deposit"
                    2 -> "payment"
                    3 -> "zfbrecharge"
                    4 -> "wxrecharge"
                    else -> "carrier_fee"
                }
            }
        // Inflated with no parent, then added as the sheet's header before build.
        val viewHeader = activity.layoutInflater.inflate(R.layout.bottom_header, null, false)
        viewHeader.findViewById<TextView>(R.id.title).text = "交易类型"
        bottomListSheetBuilder1.addHeaderView(viewHeader)
        // The reference is filled and the sheet shown before the close icon gets its listener,
        // which reads the sheet from this reference.
        val build = Ref.ObjectRef<QMUIBottomSheet>()
        build.element = bottomListSheetBuilder1.build()
        build.element?.show()
        viewHeader.findViewById<ImageView>(R.id.tv_finish)
            .setOnClickListener(TypeSheetDismissClickListener(build))
    }

    companion object {
        private val tjp: JoinPoint.StaticPart =
            Factory("PayAccountActivity.kt", TypeSheetClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.TypeSheetClickListener",
                        "android.view.View", "it", "", "void"
                    ), 88
                )
            }
    }
}
