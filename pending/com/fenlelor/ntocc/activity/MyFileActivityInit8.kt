/*
 * Checks the name and ID-number fields in order before offering a photo source. The first empty
 * field shows a centered toast and ends the click. When both hold text, a bottom sheet with
 * take-photo and pick-from-gallery items opens, and MyFileActivityInit8Listener handles the
 * choice.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import android.widget.EditText

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class MyFileActivityInit8(val activity: MyFileActivity):View.OnClickListener{
    override fun onClick(view: View?) {

        val et_name = activity.findViewById<EditText>(R.id.et_name)
        // Only the length is tested, so a field holding just spaces counts as filled.
        val name = et_name.text.toString().length
        if (name == 0) {
            ToastUtil.ToastCenter(activity.getContext(), "请输入姓名")
            return
        }
        val et_id = activity.findViewById<EditText>(R.id.et_id)
        val id = et_id.text.toString().length
        if (id == 0) {
            ToastUtil.ToastCenter(activity.getContext(), "请输入身份证号")
            return
        }
        // Item order fixes the listener's positions: take-photo is 0, gallery is 1.
        QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(MyFileActivityInit8Listener(this))
                .build()
                .show()
    }
}
