/*
 * Closes the IdCardF sheet, then maps the tapped row to takePhoto with IDCARD_F or choicePhoto
 * with IDCARD_F_CHOICE on the activity held by the click listener.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardFPhotoSheetItemListener(private val listener: IdCardFPhotoClickListener) :
    QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        // dialog must not be null, because the !! throws otherwise.
        dialog!!.dismiss()
        when(position){
            0 -> listener.activity.takePhoto(listener.activity.IDCARD_F)
            1 -> listener.activity.choicePhoto(listener.activity.IDCARD_F_CHOICE)
        }
    }
}
