/*
 * Serves as a CommonDialog listener where confirm and cancel are the same, each only dismissing
 * the held dialog.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CommonDialog

internal class OrderDetailGetVerifyInfoListener15(private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
