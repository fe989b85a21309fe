/*
 * Dialog listener that dismisses its dialog on either button. Confirm also starts
 * AddDriverActivity from the adapter's context, while cancel only closes the dialog.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import com.jalvadex.driver.activity.AddDriverActivity
import com.jalvadex.driver.utils.CommonDialog

class VerifyDialogAddDriverListener17 internal constructor(private val adapter: OrderDetailFragment.OrderAdapter, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {

        override fun confirm() {
            commonDialog.dismiss()
            adapter.context.startActivity(
                    Intent(adapter.context, AddDriverActivity::class.java)
            )
        }

        override fun cancel() {
            commonDialog.dismiss()
        }
    }
