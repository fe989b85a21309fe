/*
 * Handles the photo-source choice from MyFileActivityInit8's sheet. It dismisses the sheet, then
 * sends position 0 to the certificate camera and position 1 to choicePhoto. Each call uses the
 * activity's IDCARD_HAND request values.
 */
package com.fenlelor.ntocc.activity

import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import win.smartown.android.library.certificateCamera.CameraActivity

class MyFileActivityInit8Listener(private val owner:MyFileActivityInit8):QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{

    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        // The !! throws NullPointerException if the sheet passes a null dialog.
        dialog!!.dismiss()
        // Any position other than 0 or 1 only dismisses the sheet.
        when(position){
            0-> CameraActivity.openCertificateCamera(owner.activity, owner.activity.IDCARD_HAND)
            1-> owner.activity.choicePhoto(owner.activity.IDCARD_HAND_CHOICE)
            else -> {

            }
        }
    }
}
