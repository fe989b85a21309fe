/*
 * Handles both buttons of a CommonDialog message the same way, since each one only dismisses the
 * dialog.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CommonDialog

class PayVerifyDismissListener5(private val commonDialog: CommonDialog) :
    CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
