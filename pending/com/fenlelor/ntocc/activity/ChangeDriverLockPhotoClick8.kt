/*
 * On each click, shows a two-item bottom sheet (take photo, choose from gallery) and hands taps to
 * ChangeDriverLockPhotoItemClick8, which reads the activity stored in this listener.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ChangeDriverLockPhotoClick8 : View.OnClickListener {

    val activity: ChangeDriverLockActivity

    constructor(activity: ChangeDriverLockActivity) {
        this.activity = activity;
    }

    override fun onClick(it: View?) {
        QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(ChangeDriverLockPhotoItemClick8(this))
                .build()
                .show()
    }

}
