/*
 * Closes the "锁定" sheet shown for type "waiting" and copies the clicked item's tag into the
 * tv_card_status TextView. activity.type itself is left unchanged here.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class StatusSheetLockListener : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private val clickListener: StatusClickListener

    constructor(clickListener: StatusClickListener) {
        this.clickListener = clickListener
    }
    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        dialog.dismiss()
        val view:TextView = clickListener.activity.findViewById(R.id.tv_card_status)
        // A null tag sets null text, which a TextView displays as empty.
        view.text = tag
    }
}
