/*
 * Handles a click on a photo view of ChangeDriverActivity: it builds an AspectJ join point and
 * hands AspectDoubleClick an AroundClosure, and that aspect may or may not run the closure. The
 * closure takes the listener, the view and the join point back out of its state array and calls
 * onClick_aroundBody0. That method stops when the activity type is locked; otherwise it opens a
 * two-item bottom sheet for taking a photo or choosing one.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class ChangeDriverActivityInit7(private val activity: ChangeDriverActivity):View.OnClickListener {

    // Routes the click through the double-click aspect, which decides whether the body runs
    override fun onClick(it : View){
        // Each click gets a new join point built from the shared static part, with this listener
        // as both this and target and the clicked view as its only argument.
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The order must match the casts in run: index 0 is the listener, 1 the view, 2 the join
        // point; any other order throws ClassCastException.
        val os = arrayOf<Any>(this, it, point)
        click.onClickListener(object : AroundClosure(os) {
            override fun run(args: Array<Any>): Any? {
                val state = this.state
                onClick_aroundBody0(state[0] as ChangeDriverActivityInit7, state[1] as View, state[2] as JoinPoint)
                return null
            }
        }.linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once when the companion object loads, so every click reuses the same static part.
         */
        private val ajcTjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("ChangeDriverActivity.kt", ChangeDriverActivityInit7::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeDriverActivityInit7",
                    "android.view.View", "it", "", "void"), 195)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: ChangeDriverActivityInit7, it: View, point: JoinPoint) {
            val activity = listener.activity
            // A type of waiting, onPassage or man_lock shows a centred toast and returns before
            // any sheet is built.
            if (activity.type == "waiting" || activity.type == "onPassage" || activity.type == "man_lock") {
                ToastUtil.ToastCenter(activity.context, "照片不可修改")
                return
            }
            val mBottomSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(activity)
            mBottomSheetBuilder.addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // The sheet is dismissed before this runs, and any position other than 0 or 1
                    // does nothing more.
                    when(position){
                        0->activity.takePhoto(activity.IDCARD_FROUNT)
                        1->activity.choicePhoto(activity.IDCARD_FROUNT_CHOICE)
                    }
                }).build().show()
        }
    }
}
