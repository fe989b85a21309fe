/*
 * Shows a two-item bottom sheet when the bound view is clicked and passes this listener, and with
 * it the activity, to IdCardFrontFSheetListener.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.ChangeCarLockActivity

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardFrontFClickListener(val activity: ChangeCarLockActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The order of the items fixes positions 0 and 1 for the sheet listener, so reordering
        // them swaps camera and gallery.
        QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(IdCardFrontFSheetListener(this))
                .build()
                .show()

    }
}
