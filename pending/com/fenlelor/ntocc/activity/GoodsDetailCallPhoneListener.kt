/*
 * Click handler for the call button in the goods-detail bottom sheet: it closes the sheet held in
 * the Ref, ignoring any exception, then dials the activity's customerPhone through PhoneUtils.
 */
package com.fenlelor.ntocc.activity

import android.view.View

import com.fenlelor.ntocc.utils.PhoneUtils
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import kotlin.jvm.internal.Ref

class GoodsDetailCallPhoneListener(private val owner: GoodsDetailSheetListener, private val build: Ref.ObjectRef<QMUIBottomSheet>) : View.OnClickListener {
    override fun onClick(it: View) {
        try {
            build.element.dismiss()
        } catch (e: Exception) {
        }
        PhoneUtils.CallPhone(owner.activity.context, owner.activity.customerPhone)
    }
}
