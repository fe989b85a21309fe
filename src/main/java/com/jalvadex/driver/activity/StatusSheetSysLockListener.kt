/*
 * Closes the "锁定" sheet shown for type "sysLock" and puts the clicked item's tag into
 * tv_card_status. These are the same steps as the listener used for type "waiting".
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class StatusSheetSysLockListener : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private val clickListener: StatusClickListener

    constructor(clickListener: StatusClickListener) {
        this.clickListener = clickListener
    }
    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        dialog.dismiss()
        val view:TextView = clickListener.activity.findViewById(R.id.tv_card_status)
        // Only the displayed text changes; this listener records the new status nowhere else.
        view.text = tag
    }
}
