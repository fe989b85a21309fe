/*
 * Handles a tap in the sheet built by ChangeDriverLockPhotoClick5. It closes the sheet, then
 * position 0 opens the certificate camera with the activity's IDCARD_F and position 1 calls
 * choicePhoto with IDCARD_F_CHOICE.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import win.smartown.android.library.certificateCamera.CameraActivity

class ChangeDriverLockPhotoItemClick5 : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    private var onClick: ChangeDriverLockPhotoClick5;

    constructor(onClick: ChangeDriverLockPhotoClick5) {
        this.onClick = onClick;
    }

    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        dialog.dismiss()
        // Positions follow the order of the addItem calls in ChangeDriverLockPhotoClick5, so any
        // other position does nothing.
        when (position) {
            0 -> CameraActivity.openCertificateCamera(onClick.activity, onClick.activity.IDCARD_F)

            1 -> onClick.activity.choicePhoto(onClick.activity.IDCARD_F_CHOICE)
        }
    }

}
