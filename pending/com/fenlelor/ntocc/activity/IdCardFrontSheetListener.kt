/*
 * Dismisses the sheet opened by IdCardFrontClickListener, then starts either the certificate
 * camera with IDCARD_FROUNT or the photo picker with IDCARD_FROUNT_CHOICE.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import win.smartown.android.library.certificateCamera.CameraActivity

class IdCardFrontSheetListener(private val outer: IdCardFrontClickListener) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        // Position 0 is the first item added and 1 is the second. Any other position only
        // dismisses the sheet.
        when (position) {
            0 ->
                CameraActivity.openCertificateCamera(outer.activity, outer.activity.IDCARD_FROUNT)
            1 ->
                 outer.activity.choicePhoto(outer.activity.IDCARD_FROUNT_CHOICE)
        }
    }
}
