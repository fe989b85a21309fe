/*
 * A CommonDialog listener in which confirm and cancel both just dismiss the dialog.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CommonDialog

class CheckInfoDismissListener21(private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
