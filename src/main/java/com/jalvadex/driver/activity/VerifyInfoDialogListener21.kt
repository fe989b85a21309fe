/*
 * Dialog listener whose confirm and cancel both only dismiss the dialog it was built with.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.CommonDialog

class VerifyInfoDialogListener21(val commonDialog:CommonDialog):CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()

    }

    override fun cancel() {
        commonDialog.dismiss()

    }
}
