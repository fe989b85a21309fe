/*
 * Builds and shows a bottom sheet whose header is the inflated layout_call view, then wires its
 * buttons to the call, feedback and judge listeners. Each listener gets this object, for the
 * activity and complainType, plus a Ref to the built sheet so it can dismiss the sheet before
 * acting. That is why they are attached only after build().
 */
package com.fenlelor.ntocc.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import kotlin.jvm.internal.Ref

class GoodsDetailSheetListener(val activity: GoodsDetailActivity, val complainType: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(it: View) {
        val builder: QMUIBottomSheet.BottomListSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
        val customerView: View = LayoutInflater.from(activity.context).inflate(R.layout.layout_call, null, false)
        builder.addHeaderView(customerView)

        // setOnClickListener keeps only the latest listener, so this one is replaced when the call
        // listener is set on the same button below.
        customerView.findViewById<Button>(R.id.button_review).setOnClickListener(GoodsDetailSheetDismissListener(this))
        val build = builder.build()
        build.show()

        customerView.findViewById<Button>(R.id.button_review).setOnClickListener(GoodsDetailCallPhoneListener(this, Ref.ObjectRef<QMUIBottomSheet>().apply { element = build }))

        customerView.findViewById<Button>(R.id.bt_feed).setOnClickListener(GoodsDetailFeedBackListener(this, Ref.ObjectRef<QMUIBottomSheet>().apply { element = build }))

        customerView.findViewById<Button>(R.id.button_judge).setOnClickListener(GoodsDetailJudgeListener(this, Ref.ObjectRef<QMUIBottomSheet>().apply { element = build }))
    }
}
