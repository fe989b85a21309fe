/*
 * Applies the same guard as the F card, but for the Z card. Types waiting, onPassage and man_lock
 * get the centered "照片不可修改" toast and nothing else. Any other type, sysLock included, gets the
 * camera-or-gallery sheet, routed to IdCardZSheetListener.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil

class IdCardZClickListener : View.OnClickListener {
    val activity: ChangeDriverActivity

    constructor(activity: ChangeDriverActivity) {
        this.activity = activity
    }
    override fun onClick(it: View?) {
        if(activity.type == "waiting" || activity.type == "onPassage" || activity.type == "man_lock"){
            ToastUtil.ToastCenter(activity.context, "照片不可修改")
        }else{
            QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(IdCardZSheetListener(this))
                .build().show()
        }
    }
}
