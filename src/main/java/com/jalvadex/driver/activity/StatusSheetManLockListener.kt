/*
 * Closes the "等单中" sheet shown for type "man_lock" and writes the clicked item's tag into
 * tv_card_status. It changes only the label, not activity.type.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class StatusSheetManLockListener : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private val clickListener: StatusClickListener

    constructor(clickListener: StatusClickListener) {
        this.clickListener = clickListener
    }
    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        dialog.dismiss()
        // Declared as a non-null TextView, so tv_card_status must exist in the activity's layout
        // as a TextView, or this assignment throws.
        val view:TextView = clickListener.activity.findViewById(R.id.tv_card_status)
        view.text = tag
    }
}
