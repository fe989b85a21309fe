/*
 * Dialog listener that, on confirm, closes the dialog and then starts the info screen from the
 * adapter context reached through the given callback; cancel only closes the dialog.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import com.jalvadex.driver.activity.InfoActivity
import com.jalvadex.driver.utils.CommonDialog

class PayVerifyInfoListenerA(private val outer: PayVerifyCallback, private val commonDialog: CommonDialog): CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        //跳转到填写支付信息页
        outer.adapter.context.startActivity(
            Intent(
                outer.adapter.context,
                InfoActivity::class.java
            )
        )
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
