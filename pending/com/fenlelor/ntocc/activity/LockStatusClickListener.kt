/*
 * Shows a one-item status sheet chosen by the activity's type. waiting and sysLock offer 锁定, and
 * man_lock offers 等单中. Each case sends the tap to its own item listener, which receives this
 * object to reach the activity.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class LockStatusClickListener(val activity: ChangeDriverActivity) : View.OnClickListener {
    override fun onClick(itemView: View?) {
        // A type other than waiting, sysLock or man_lock makes the tap do nothing.
        if (activity.type == "waiting") {
            // Unlike the photo sheets, these sheets are built from activity.context rather than
            // from the activity itself.
            val builder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
            builder.addItem("锁定")
                .setOnSheetItemClickListener(LockWaitingSheetItemListener(this))
                .build()
                .show()
        }else if(activity.type == "sysLock"){
            val builder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
            builder.addItem("锁定")
                .setOnSheetItemClickListener(LockSysLockSheetItemListener(this))
                .build()
                .show()
        }else if(activity.type == "man_lock"){
            val builder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
            builder.addItem("等单中")
                .setOnSheetItemClickListener(LockManSheetItemListener(this))
                .build()
                .show()
        }
    }
}
