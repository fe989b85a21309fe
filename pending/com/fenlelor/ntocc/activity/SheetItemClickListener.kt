/*
 * Handles a choice in a QMUIBottomSheet list: it closes the sheet, then either opens the
 * certificate camera or calls choicePhoto on the callback's activity.
 */
package com.fenlelor.ntocc.activity

import android.app.Activity
import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import win.smartown.android.library.certificateCamera.CameraActivity

internal class SheetItemClickListener(private val callback: InitSheetCallback) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String) {
        // The sheet is closed first, whatever row was picked.
        dialog.dismiss()
        // Position 0 uses IDCARD_Z and position 1 uses IDCARD_Z_CHOICE; any other position only
        // closes the sheet.
        when (position) {
            0 -> CameraActivity.openCertificateCamera(callback.activity as Activity, callback.activity.IDCARD_Z)
            1 -> callback.activity.choicePhoto(callback.activity.IDCARD_Z_CHOICE)
        }
    }
}
