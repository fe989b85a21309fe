/*
 * Guards the IdCardZ photo in the same way as the IdCardF one: it warns in locked statuses and
 * otherwise opens the take-photo/gallery sheet handled by IdCardZPhotoSheetItemListener.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import com.fenlelor.ntocc.utils.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class IdCardZPhotoClickListener(val activity: ChangeDriverActivity) : View.OnClickListener{
        override fun onClick(itemView: View?) {
            // waiting, onPassage and man_lock only toast; every other type opens the sheet.
            if(activity.type == "waiting" || activity.type=="onPassage" || activity.type=="man_lock"){
                ToastUtil.ToastCenter(activity.context,"照片不可修改")
            }else{
                val builder = QMUIBottomSheet.BottomListSheetBuilder(activity)
                builder.addItem("拍照")
                    .addItem("从图库选取")
                    .setOnSheetItemClickListener(IdCardZPhotoSheetItemListener(this))
                    .build()
                    .show()
            }

        }
}
