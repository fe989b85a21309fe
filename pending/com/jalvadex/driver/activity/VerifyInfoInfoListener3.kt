/*
 * Dialog listener: confirm dismisses the dialog, then calls startActivity on the callback's
 * activity to open InfoActivity, and cancel only dismisses it.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

class VerifyInfoInfoListener3(private val outer : GetVerifyInfoCallback, private val commonDialog: CommonDialog) :CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.context, InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
