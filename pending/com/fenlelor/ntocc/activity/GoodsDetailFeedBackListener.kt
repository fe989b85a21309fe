/*
 * Click handler for the feedback button in the goods-detail bottom sheet: it closes the sheet,
 * swallowing any dismiss error, then opens FeedBackActivity with the extra type set to 0.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import kotlin.jvm.internal.Ref

class GoodsDetailFeedBackListener(private val owner: GoodsDetailSheetListener, private val build: Ref.ObjectRef<QMUIBottomSheet>) : View.OnClickListener {
    override fun onClick(it: View) {
        try {
            build.element.dismiss()
        } catch (e: Exception) {
        }
        owner.activity.startActivity(Intent(owner.activity.context, FeedBackActivity::class.java).putExtra("type", "0"))
    }
}
