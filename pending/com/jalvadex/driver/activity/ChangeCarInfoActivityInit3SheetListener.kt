/*
 * Handles a choice from the photo bottom sheet: it dismisses the sheet first, then position 0
 * calls takePhoto and position 1 calls choicePhoto on outer.activity, each with its own request
 * constant, and any other position does nothing.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ChangeCarInfoActivityInit3SheetListener(private val outer: ChangeCarInfoActivityInit3) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        //拍照方式  为0 获取图片方式 为1
        when(position) {

            0 -> outer.activity.takePhoto(outer.activity.BUSINESS_FROUNT)

            1 -> outer.activity.choicePhoto(outer.activity.BUSINESS_FROUNT_CHOICE)
        }

    }

}
