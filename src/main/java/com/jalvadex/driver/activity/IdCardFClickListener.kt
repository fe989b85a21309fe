/*
 * Guards editing of the F ID-card photo. For type waiting, onPassage or man_lock it only shows a
 * centered "照片不可修改" toast. Any other type opens a two-row bottom sheet, whose clicks go to
 * IdCardFSheetListener.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil

class IdCardFClickListener : View.OnClickListener {
    /**
     * Public so IdCardFSheetListener can reach the activity through this listener.
     */
    val activity: ChangeDriverActivity

    constructor(activity: ChangeDriverActivity) {
        this.activity = activity
    }
    override fun onClick(it: View?) {
        if(activity.type == "waiting" || activity.type == "onPassage" || activity.type == "man_lock"){
            ToastUtil.ToastCenter(activity.context, "照片不可修改")
        }else {
            QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(IdCardFSheetListener(this))
                .build().show()
        }
    }
}
