/*
 * Dialog listener whose confirm and cancel both only dismiss the dialog it was built with, and do
 * nothing else.
 */
package com.jalvadex.driver.fragment.main

import com.jalvadex.driver.utils.CommonDialog

class VerifyDialogDismissListener21 internal constructor(private val commonDialog: CommonDialog) : CommonDialog.MessageListener {

        override fun confirm() {
            commonDialog.dismiss()
        }

        override fun cancel() {
            commonDialog.dismiss()
        }
    }
