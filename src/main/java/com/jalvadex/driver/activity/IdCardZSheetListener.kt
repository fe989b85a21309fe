/*
 * Closes the Z ID-card sheet and turns the clicked row into a photo request. Row 0 calls takePhoto
 * with IDCARD_Z, and row 1 calls choicePhoto with IDCARD_Z_CHOICE.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardZSheetListener : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private val clickListener: IdCardZClickListener

    constructor(clickListener: IdCardZClickListener) {
        this.clickListener = clickListener
    }
    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        dialog.dismiss()
        // 0: take a photo, 1: pick from the gallery
        when (position) {
            0 -> clickListener.activity.takePhoto(clickListener.activity.IDCARD_Z)
            1 -> clickListener.activity.choicePhoto(clickListener.activity.IDCARD_Z_CHOICE)
        }
    }
}
