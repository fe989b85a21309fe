/*
 * Lets the user pick a card status in ChangeCarInfoActivity after the click passes through
 * AspectDoubleClick. onClickBody first makes the status TextView enabled and clickable. Then,
 * based on activity.type, it shows a single-item bottom sheet. Choosing the item dismisses the
 * sheet and writes the item's tag into that TextView. waiting and sys_lock offer the same item,
 * man_lock offers a different one, and any other type, onPassage for example, shows no sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CardStatusClickListener(private val activity: ChangeCarInfoActivity) : View.OnClickListener {
    companion object {
        fun onClickBody(listener: CardStatusClickListener, view: View, point: JoinPoint) {
            // Both flags are set on every click, before the type check, so the view is made
            // interactive even when the current type opens no sheet.
            listener.activity.findViewById<TextView>(R.id.tv_card_status).isEnabled = true
            listener.activity.findViewById<TextView>(R.id.tv_card_status).isClickable = true
            if (listener.activity.type == "waiting") {
                QMUIBottomSheet.BottomListSheetBuilder(listener.activity.context)
                        .addItem("锁定")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            // Only the label changes; activity.type is not updated here, so a
                            // later click still branches on the old type.
                            listener.activity.findViewById<TextView>(R.id.tv_card_status).text = tag
                        }
                        .build()
                        .show()
            } else if (listener.activity.type == "sys_lock") {
                QMUIBottomSheet.BottomListSheetBuilder(listener.activity.context)
                        .addItem("锁定")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            listener.activity.findViewById<TextView>(R.id.tv_card_status).text = tag
                        }
                        .build()
                        .show()
            } else if (listener.activity.type == "man_lock") {
                QMUIBottomSheet.BottomListSheetBuilder(listener.activity.context)
                        .addItem("等单中")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            listener.activity.findViewById<TextView>(R.id.tv_card_status).text = tag
                        }
                        .build()
                        .show()
            }
        }

        @JvmStatic
        private val joinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("ChangeCarInfoActivity.kt", CardStatusClickListener::class.java)
            // The static part is built once per class load; onClick derives a fresh join point
            // from it on each click.
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeCarInfoActivity\$init\$4", "android.view.View", "it", "", "void"), 130)
        }
    }

    // The click body runs through the double-click guard aspect.
    override fun onClick(view: View) {
        val point = Factory.makeJP(joinPoint, this, this, view)
        // The state order must match the casts in CardStatusClickListenerClosure.run.
        var clickES = CardStatusClickListenerClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        AspectDoubleClick.aspectOf().onClickListener(clickES)
    }
}
