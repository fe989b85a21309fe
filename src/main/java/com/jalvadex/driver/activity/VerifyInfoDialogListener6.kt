/*
 * Dialog listener: confirm dismisses the dialog and then starts InfoActivity from the callback's
 * activity; cancel only dismisses the dialog.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

class VerifyInfoDialogListener6(private val outer: VerifyInfoCallback,val commonDialog:CommonDialog):CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.context, InfoActivity::class.java))

    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
