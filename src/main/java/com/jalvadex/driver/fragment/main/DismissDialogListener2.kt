/*
 * Either button just dismisses the wrapped dialog, with no further action on confirm or cancel.
 */
package com.jalvadex.driver.fragment.main

import com.jalvadex.driver.utils.CommonDialog

class DismissDialogListener2(private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
