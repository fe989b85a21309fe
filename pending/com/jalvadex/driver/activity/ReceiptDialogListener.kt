package com.jalvadex.driver.activity

import android.widget.RelativeLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog

/**
 * Confirm dismisses the dialog and then fires the ll_image click. Cancel only dismisses.
 */
class `OpenOrderDetailActivity$getInfo$1$onSuccess$4$1` internal constructor(
    private val outer: `OpenOrderDetailActivity$getInfo$1$onSuccess$4`, commonDialog: CommonDialog) :
    CommonDialog.MessageListener {
    private val commonDialog: CommonDialog

    override fun confirm() {
        commonDialog.dismiss()
        outer.callback.`this$0`.findViewById<RelativeLayout>(R.id.ll_image).callOnClick()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

    init {
        this.commonDialog = commonDialog
    }
}
