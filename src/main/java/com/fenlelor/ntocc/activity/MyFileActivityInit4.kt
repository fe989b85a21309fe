/*
 * Shows a two-item bottom sheet (take photo, pick from gallery) on click.
 * MyFileActivityInit4Listener receives the choice and reaches the activity through this handler.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.MyFileActivity

import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class MyFileActivityInit4(val activity:MyFileActivity):View.OnClickListener{
    override fun onClick(view: View?) {
        // The sheet is rebuilt on each click, so no sheet state carries over.
        QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(MyFileActivityInit4Listener(this))
                .build()
                .show()
    }
}
