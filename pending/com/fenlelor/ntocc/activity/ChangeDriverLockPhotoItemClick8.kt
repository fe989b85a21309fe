/*
 * Handles a tap in the sheet built by ChangeDriverLockPhotoClick8. It closes the sheet, then
 * position 0 opens the certificate camera with IDCARD_FROUNT and position 1 calls choicePhoto with
 * IDCARD_FROUNT_CHOICE.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import win.smartown.android.library.certificateCamera.CameraActivity

class ChangeDriverLockPhotoItemClick8 : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    private var onClick: ChangeDriverLockPhotoClick8;

    constructor(onClick: ChangeDriverLockPhotoClick8) {
        this.onClick = onClick;
    }

    override fun onClick(dialog: QMUIBottomSheet, itemView: View?, position: Int, tag: String?) {
        dialog.dismiss()
        // Positions follow the order of the addItem calls in ChangeDriverLockPhotoClick8, so
        // reordering those items must be mirrored here.
        when (position) {
            0 -> CameraActivity.openCertificateCamera(onClick.activity, onClick.activity.IDCARD_FROUNT)

            1 -> onClick.activity.choicePhoto(onClick.activity.IDCARD_FROUNT_CHOICE)
        }
    }

}
