/*
 * Reacts to a CommonDialog: cancel only dismisses it, while confirm dismisses it and then opens
 * InfoActivity via outer.outer, using outer.outer.context.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.utils.CommonDialog

internal class OrderDetailGetVerifyInfoListener20(private val outer: OrderDetailGetVerifyInfo1, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        outer.outer.startActivity(Intent(outer.outer.context, InfoActivity::class.java))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }

}
