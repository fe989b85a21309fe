/*
 * Handles a tap in the photo bottom sheet. It dismisses the sheet first; then position 0 calls
 * takePhoto with IDCARD_FROUNT, position 1 calls choicePhoto with IDCARD_FROUNT_CHOICE, and any
 * other position only closes it.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

internal class ChangeDriverActivityInit8Listener1(private val outer: ChangeDriverActivityInit8) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String) {
        val activity = outer.activity
        dialog.dismiss()
        when (position) {
            0 -> activity.takePhoto(activity.IDCARD_FROUNT)
            1 -> activity.choicePhoto(activity.IDCARD_FROUNT_CHOICE)
        }
    }
}
