/*
 * Handles a click on a photo field of ChangeCarInfoActivity. onClick builds a join point from the
 * static part prepared once in the companion init. It packs the listener, view and join point into
 * a PhotoSheetClickListenerClosure and hands that to AspectDoubleClick. The closure's run calls
 * onClickBody, which either opens a two-item bottom sheet whose choice goes to
 * ChangeCarInfoActivity.PhotoSheetItemListener, or shows a toast when the activity type forbids
 * photo changes.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PhotoSheetClickListener(private val activity: ChangeCarInfoActivity) : View.OnClickListener {
    companion object {
        fun onClickBody(listener: PhotoSheetClickListener, view: View, point: JoinPoint) {
            // The types waiting, onPassage and man_lock block photo edits; any other value of type
            // opens the sheet.
            if (listener.activity.type != "waiting" && listener.activity.type != "onPassage" && listener.activity.type != "man_lock") {
                QMUIBottomSheet.BottomListSheetBuilder(listener.activity)
                        .addItem("拍照")
                        .addItem("从图库选取")
                        .setOnSheetItemClickListener(ChangeCarInfoActivity.PhotoSheetItemListener(listener))
                        .build()
                        .show()
            } else {
                ToastUtil.ToastCenter(listener.activity.context, "照片不可修改")
            }
        }

        @JvmStatic
        private val joinPoint: JoinPoint.StaticPart

        /**
         * Runs once when the class loads, so each click only creates a per-call join point from
         * this shared static part.
         */
        init {
            val factory = Factory("ChangeCarInfoActivity.kt", PhotoSheetClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeCarInfoActivity\$init\$3", "android.view.View", "it", "", "void"), 101)
        }
    }

    // The click body runs through the double-click guard aspect.
    override fun onClick(view: View) {
        val point = Factory.makeJP(joinPoint, this, this, view)
        // The array order must stay listener, view, join point, because the closure casts
        // state[0], state[1] and state[2] in that order.
        var clickES = PhotoSheetClickListenerClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        AspectDoubleClick.aspectOf().onClickListener(clickES)
    }
}
