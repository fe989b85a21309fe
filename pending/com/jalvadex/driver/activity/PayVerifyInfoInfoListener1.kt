/*
 * Dialog listener: confirm dismisses the dialog and then opens InfoActivity through the callback's
 * activity context, while cancel only dismisses it.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

class PayVerifyInfoInfoListener1(private val outer : PayVerifyInfoCallback, private val commonDialog: CommonDialog) :CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.context.startActivity(Intent(outer.activity.context, InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
