/*
 * Turns a row click in the F ID-card sheet into a photo request. It closes the sheet, then calls
 * the activity's takePhoto with IDCARD_F or choicePhoto with IDCARD_F_CHOICE.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardFSheetListener : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private val clickListener: IdCardFClickListener

    constructor(clickListener: IdCardFClickListener) {
        this.clickListener = clickListener
    }
    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        // Dismissed first for every position, so a row other than 0 or 1 just closes the sheet.
        dialog.dismiss()
        // 0: take a photo, 1: pick from the gallery
        when (position) {
            0 -> clickListener.activity.takePhoto(clickListener.activity.IDCARD_F)
            1 -> clickListener.activity.choicePhoto(clickListener.activity.IDCARD_F_CHOICE)
        }
    }
}
