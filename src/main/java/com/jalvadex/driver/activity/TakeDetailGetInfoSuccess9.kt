/*
 * CommonDialog listener that holds the InfoCallback, whose activity starts the next screen, and
 * the dialog it closes on either button.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

/**
 * The driving licence was rejected or locked: confirm opens InfoActivity to complete it, cancel
 * only closes the dialog (like the other "incomplete qualification" listeners of InfoCallback).
 */
class TakeDetailGetInfoSuccess9(private val outer: InfoCallback, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        // Both buttons dismiss first, so the dialog is gone before InfoActivity opens.
        commonDialog.dismiss()
        outer.activity.startActivity(Intent(outer.activity.context, InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
