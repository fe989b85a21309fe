/*
 * Shows a bottom sheet whose header is inflated from layout_call, then wires the header's close,
 * feed and add buttons to handlers. The handlers set after the sheet is shown each receive this
 * listener and the dialog.
 */
package com.jalvadex.driver.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class GoodsDetailActivityInit4 (val activity: GoodsDetailActivity, val complainType: Any?):
    View.OnClickListener {

    override fun onClick(it: View) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(activity.context)
        val view = LayoutInflater.from(activity.context).inflate(R.layout.layout_call, null, false)
        builder.addHeaderView(view)
        val btc = view.findViewById<Button>(R.id.bt_close)
        // This first close handler gets no dialog because none has been built yet.
        btc.setOnClickListener(GoodsDetailActivityInit41(this))
        // build() must run before the handlers below are created, since each needs this dialog.
        val dialog = builder.build()
        dialog.show()
        // Replaces the listener set above, now that the dialog exists
        val btb = view.findViewById<Button>(R.id.bt_close)
        btb.setOnClickListener(GoodsDetailActivityInit42(this, dialog))
        val btf = view.findViewById<Button>(R.id.bt_feed)//反馈
        btf.setOnClickListener(GoodsDetailActivityInit43(this, dialog))
        val bta = view.findViewById<Button>(R.id.bt_add)
        bta.setOnClickListener(GoodsDetailActivityInit44(this, dialog))
    }
}
