/*
 * Acts on the sheet choice from MyFileActivityInit5. It dismisses the sheet and then opens the
 * camera or the gallery picker with the activity's YYZZ request values.
 */
package com.fenlelor.ntocc.activity

import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import win.smartown.android.library.certificateCamera.CameraActivity

class MyFileActivityInit5Listener(private val owner:MyFileActivityInit5):QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener{
    override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, tag: String?) {
        dialog!!.dismiss()
        // Position 0 is the first item added (take photo), so it opens the certificate camera.
        // Position 1 goes to choicePhoto, and other positions do nothing.
        when(position){
            0-> CameraActivity.openCertificateCamera(owner.activity, owner.activity.YYZZ)
            1-> owner.activity.choicePhoto(owner.activity.YYZZ_CHOICE)
            else -> {

            }
        }
    }
}
