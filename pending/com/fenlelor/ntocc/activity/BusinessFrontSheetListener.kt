/*
 * Dismisses the sheet opened by BusinessFrontClickListener, then starts either the certificate
 * camera or the activity's photo picker, passing BUSINESS_FROUNT or BUSINESS_FROUNT_CHOICE.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import win.smartown.android.library.certificateCamera.CameraActivity

class BusinessFrontSheetListener(private val outer: BusinessFrontClickListener) : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        // Position 0 is the first item added and 1 is the second. Any other position only
        // dismisses the sheet.
        when (position) {
            0 ->
                CameraActivity.openCertificateCamera(outer.activity, outer.activity.BUSINESS_FROUNT)
            1 ->
                 outer.activity.choicePhoto(outer.activity.BUSINESS_FROUNT_CHOICE)
        }
    }
}
