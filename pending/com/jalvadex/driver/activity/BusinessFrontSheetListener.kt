/*
 * Handles the pick made in the business-front photo sheet. It closes the sheet, then asks the
 * activity, reached through the given BusinessFrontClickListener, to take or pick a photo, passing
 * BUSINESS_FROUNT or BUSINESS_FROUNT_CHOICE.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class BusinessFrontSheetListener : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private val clickListener: BusinessFrontClickListener

    constructor(clickListener: BusinessFrontClickListener) {
        this.clickListener = clickListener
    }
    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        // The sheet is closed for every position, so any row other than 0 or 1 only dismisses it.
        dialog.dismiss()
        // 0: take a photo, 1: pick from the gallery
        when (position) {
            0 -> clickListener.activity.takePhoto(clickListener.activity.BUSINESS_FROUNT)
            1 -> clickListener.activity.choicePhoto(clickListener.activity.BUSINESS_FROUNT_CHOICE)
        }
    }
}
