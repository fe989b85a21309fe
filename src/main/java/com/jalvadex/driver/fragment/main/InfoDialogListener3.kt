/*
 * Both buttons dismiss the dialog. Only confirm goes on to open InfoActivity through the
 * callback's adapter context, and it dismisses before starting it.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import com.jalvadex.driver.activity.InfoActivity
import com.jalvadex.driver.utils.CommonDialog

class InfoDialogListener3(
    private val callback: VerifyInfoCallback,
    private val commonDialog: CommonDialog
) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        callback.adapter.context.startActivity(
            Intent(
                callback.adapter.context, InfoActivity::class.java
            )
        )
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
