/*
 * Shows a two-item bottom sheet for choosing a photo source on OrderPhotoActivity, with the click
 * first routed through the AspectDoubleClick aspect. onClick packs this listener, the clicked view
 * and a join point into a ChoosePhotoClickClosure. onClickBody takes those same three values, in
 * that order, and builds the sheet. The sheet's item callback starts the camera or the gallery on
 * the activity.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChoosePhotoClickListener(private val activity: OrderPhotoActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        // 经由AspectDoubleClick过滤重复点击
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            ChoosePhotoClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once, when the companion is initialised, so every click reuses this static part
         * for its join point.
         */
        private val clickJoinPoint: JoinPoint.StaticPart =
            Factory("OrderPhotoActivity.kt", ChoosePhotoClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$4",
                        "android.view.View", "it", "", "void"
                    ), 421
                )
            }

        fun onClickBody(listener: ChoosePhotoClickListener, it: View?, point: JoinPoint) {
            val activity = listener.activity
            //顺便做了重复点击
            QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(object:QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
                    // Position is the item's index in the order the items were added. Tapping
                    // "从图库选取", the second item, gives 1 and calls choicePhoto(HUI_CHOICE). Any
                    // other position only closes the sheet.
                    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
                        dialog!!.dismiss()
                        when(position) {
                            0->activity.takePhoto(activity.HUI)
                            1->activity.choicePhoto(activity.HUI_CHOICE)
                        }
                    }
                })
                .build().show()
        }
    }
}
