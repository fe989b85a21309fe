/*
 * On each click, opens a bottom sheet offering take photo or choose from gallery, and passes item
 * taps to ChangeDriverLockPhotoItemClick6, which reaches the activity through this listener.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class ChangeDriverLockPhotoClick6 : View.OnClickListener {

    val activity: ChangeDriverLockActivity


    constructor(peopleRegisterActivity: ChangeDriverLockActivity) {
        this.activity = peopleRegisterActivity;
    }

    override fun onClick(it: View?) {
        QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(ChangeDriverLockPhotoItemClick6(this))
                .build()
                .show()
    }

}
