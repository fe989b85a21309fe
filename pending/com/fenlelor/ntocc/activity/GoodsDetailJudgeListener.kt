/*
 * Click handler for the judge button in the goods-detail bottom sheet: it closes the sheet, then
 * starts JudgeActivity with the activity's waybillNum and the owner's complainType value as
 * carrier. A null or non-String value in that Ref makes the cast throw.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import kotlin.jvm.internal.Ref

class GoodsDetailJudgeListener(private val owner: GoodsDetailSheetListener, private val build: Ref.ObjectRef<QMUIBottomSheet>) : View.OnClickListener {
    override fun onClick(it: View) {
        try {
            build.element.dismiss()
        } catch (e: Exception) {
        }
        val intent = Intent(owner.activity.context, JudgeActivity::class.java)
        intent.putExtra("waybillNum", owner.activity.waybillNum)
        intent.putExtra("carrier", owner.complainType.element as String)
        owner.activity.startActivity(intent)
    }
}
