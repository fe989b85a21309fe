/*
 * Answers the receipt prompt: both buttons dismiss the dialog, and confirm also triggers the click
 * listener of the activity's ll_image view, so that view must exist in the current layout.
 */
package com.jalvadex.driver.activity

import android.widget.RelativeLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog

class ReceiptDialogListener internal constructor(
    private val outer: ReceiptClickListener, commonDialog: CommonDialog) :
    CommonDialog.MessageListener {
    private val commonDialog: CommonDialog

    override fun confirm() {
        commonDialog.dismiss()
        outer.callback.outer.findViewById<RelativeLayout>(R.id.ll_image).callOnClick()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

    init {
        this.commonDialog = commonDialog
    }
}
