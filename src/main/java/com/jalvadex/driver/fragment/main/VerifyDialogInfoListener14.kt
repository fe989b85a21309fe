/*
 * Dialog listener that dismisses its dialog on either button. Confirm also starts InfoActivity
 * using the context of the OrderAdapter passed in, and cancel does nothing more.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import com.jalvadex.driver.activity.InfoActivity
import com.jalvadex.driver.utils.CommonDialog

class VerifyDialogInfoListener14 internal constructor(private val adapter: OrderDetailFragment.OrderAdapter, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {

        override fun confirm() {
            commonDialog.dismiss()
            adapter.context.startActivity(Intent(adapter.context, InfoActivity::class.java))
        }

        override fun cancel() {
            commonDialog.dismiss()
        }
    }
