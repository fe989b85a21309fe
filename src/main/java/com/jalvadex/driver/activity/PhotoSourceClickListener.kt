/*
 * Offers the photo source choice for ChangeCarInfoActivity, with the click passing through
 * AspectDoubleClick first. When activity.type allows edits, onClickBody shows a two-item bottom
 * sheet and maps the chosen position to takePhoto or choicePhoto. Each call is given an activity
 * request value. Otherwise it shows a toast through ToastUtil. Unlike PhotoSheetClickListener,
 * which hands the choice to PhotoSheetItemListener, this handler is written inline.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PhotoSourceClickListener(private val activity: ChangeCarInfoActivity) : View.OnClickListener {
    companion object {
        fun onClickBody(listener: PhotoSourceClickListener, view: View, point: JoinPoint) {
            // The same three types block edits here as in PhotoSheetClickListener.
            if (listener.activity.type != "waiting" && listener.activity.type != "onPassage" && listener.activity.type != "man_lock") {
                QMUIBottomSheet.BottomListSheetBuilder(listener.activity)
                        .addItem("拍照")
                        .addItem("从图库选取")
                        .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            // Positions follow addItem order: 0 is the first item and 1 the
                            // second. Any other position does nothing, after the sheet has already
                            // been dismissed.
                            when (position) {
                                0 -> listener.activity.takePhoto(listener.activity.IDCARD_FROUNT)
                                1 -> listener.activity.choicePhoto(listener.activity.IDCARD_FROUNT_CHOICE)
                            }
                        }
                        .build()
                        .show()
            } else {
                ToastUtil.ToastCenter(listener.activity.context, "照片不可修改")
            }
        }

        @JvmStatic
        private val joinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("ChangeCarInfoActivity.kt", PhotoSourceClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeCarInfoActivity\$init\$5", "android.view.View", "it", "", "void"), 169)
        }
    }

    // The click body runs through the double-click guard aspect.
    override fun onClick(view: View) {
        val point = Factory.makeJP(joinPoint, this, this, view)
        // The state order must match the casts in PhotoSourceClickListenerClosure.run.
        var clickES = PhotoSourceClickListenerClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        AspectDoubleClick.aspectOf().onClickListener(clickES)
    }
}
