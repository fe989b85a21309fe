/*
 * Handles a pick in the status bottom sheet. It dismisses the sheet, shows the tag in tv_status
 * and stores a status string on the activity, which it reaches through the owning sheet listener.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class StatusSheetItemClickListener(private val sheet: PayAccountActivity.StatusSheetClickListener) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{

    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        dialog.dismiss()
        val tvStatus = sheet.activity.findViewById<TextView>(R.id.tv_status)
        tvStatus.text = tag
        // Positions 1 and 2 give "true" and "false". A position past 2 changes only the text.
        if (position == 0) {
            sheet.activity.status = ""
        } else if (position == 1) {
            sheet.activity.status = "true"
        } else if (position == 2) {
            sheet.activity.status = "false"
        }
    }
}
