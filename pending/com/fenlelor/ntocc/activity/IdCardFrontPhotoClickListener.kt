/*
 * Lets the user replace the IdCardFront photo through a take-photo or gallery sheet, and
 * IdCardFrontPhotoSheetItemListener acts on the choice.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.fenlelor.ntocc.utils.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardFrontPhotoClickListener(val activity: ChangeDriverActivity) : View.OnClickListener{
        override fun onClick(itemView: View?) {
            // Unlike the other photos, this one stays editable while waiting
            if(activity.type=="onPassage" || activity.type=="man_lock"){
                ToastUtil.ToastCenter(activity.context,"照片不可修改")
            }else{
                // The sheet gets this listener so its item handler can call back into the same
                // activity instance.
                val builder = QMUIBottomSheet.BottomListSheetBuilder(activity)
                builder.addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(IdCardFrontPhotoSheetItemListener(this))
                    .build()
                    .show()
            }
        }
}
