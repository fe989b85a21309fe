/*
 * Handles a choice in the business front photo sheet: it closes the sheet, then calls takePhoto or
 * choicePhoto on the activity with the business front constants.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class BusinessFrontPhotoSheetItemListener(private val listener: BusinessFrontPhotoClickListener) :
    QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        // Positions follow the order the items were added: 0 is take-photo and 1 is gallery, and
        // any other position does nothing.
        when(position){
            0 -> listener.activity.takePhoto(listener.activity.BUSINESS_FROUNT)
            1 -> listener.activity.choicePhoto(listener.activity.BUSINESS_FROUNT_CHOICE)
        }
    }
}
