/*
 * Dialog listener that closes the wrapped dialog whether confirm or cancel is pressed.
 */
package com.jalvadex.driver.fragment.main

import com.jalvadex.driver.utils.CommonDialog

class PayVerifyDismissListener(val commonDialog: CommonDialog) : CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
