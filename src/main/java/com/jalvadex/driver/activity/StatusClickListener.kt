/*
 * Opens a one-row status sheet chosen by the activity's type, and wires each sheet to its own
 * listener. Types "waiting" and "sysLock" both offer "锁定", while "man_lock" offers "等单中". Any
 * other type makes the click do nothing.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class StatusClickListener : View.OnClickListener {
    /**
     * Public so the three status sheet listeners can reach the activity and update its status
     * label.
     */
    val activity: ChangeDriverActivity

    constructor(activity: ChangeDriverActivity){
        this.activity = activity
    }
    override fun onClick(it: View?) {
        if (activity.type == "waiting") {
            QMUIBottomSheet.BottomListSheetBuilder(activity.context)
                .addItem("锁定")
                .setOnSheetItemClickListener(StatusSheetLockListener(this))
                .build().show()
        }else if(activity.type == "sysLock"){
            QMUIBottomSheet.BottomListSheetBuilder(activity.context)
                .addItem("锁定")
                .setOnSheetItemClickListener(StatusSheetSysLockListener(this))
                .build().show()
        }else if(activity.type == "man_lock"){
            QMUIBottomSheet.BottomListSheetBuilder(activity.context)
                .addItem("等单中")
                .setOnSheetItemClickListener(StatusSheetManLockListener(this))
                .build().show()
        }
    }
}
