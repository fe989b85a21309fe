/*
 * Handles the man_lock status sheet: it closes the sheet and writes the chosen item's tag into the
 * activity's tv_card_status text view.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class LockManSheetItemListener(private val listener: LockStatusClickListener) :
    QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        var tvCardStatus:TextView = listener.activity.findViewById(R.id.tv_card_status)
        // QMUI's addItem(String) uses the label as the tag, so this shows 等单中; the activity's type
        // field stays unchanged here.
        tvCardStatus.setText(tag)
    }

}
