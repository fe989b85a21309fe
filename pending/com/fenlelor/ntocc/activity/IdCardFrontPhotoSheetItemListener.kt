/*
 * Closes the IdCardFront sheet and passes the tapped row to the activity with the IDCARD_FROUNT
 * constant pair.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardFrontPhotoSheetItemListener(private val listener: IdCardFrontPhotoClickListener) :
    QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        // Row 0 calls takePhoto with IDCARD_FROUNT and row 1 calls choicePhoto with
        // IDCARD_FROUNT_CHOICE; other rows are ignored.
        when(position){
            0 -> listener.activity.takePhoto(listener.activity.IDCARD_FROUNT)
            1 -> listener.activity.choicePhoto(listener.activity.IDCARD_FROUNT_CHOICE)
        }
    }
}
