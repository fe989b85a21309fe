/*
 * Dismisses the given CommonDialog on either button. Confirm also starts AddDriverActivity, using
 * the callback's outer to launch it and to supply the context.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.jalvadex.driver.utils.CommonDialog

 class VerifyInfoOpenAddDriverListener17(private val outer: VerifyInfoCallback, private val commonDialog: CommonDialog) :CommonDialog.MessageListener{
     override fun confirm() {
         commonDialog.dismiss()
         outer.outer.startActivity(Intent(outer.outer.context, AddDriverActivity::class.java))
     }
     override fun cancel() {
         commonDialog.dismiss()
     }
 }
