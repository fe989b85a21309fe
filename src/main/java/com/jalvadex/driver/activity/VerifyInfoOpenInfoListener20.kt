/*
 * Dismisses the given CommonDialog on either button. Only confirm then starts InfoActivity from
 * the callback's outer, while cancel just closes the dialog.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.jalvadex.driver.utils.CommonDialog

 class VerifyInfoOpenInfoListener20(private val outer: VerifyInfoCallback, private val commonDialog: CommonDialog) :CommonDialog.MessageListener{
     override fun confirm() {
         commonDialog.dismiss()
         outer.outer.startActivity(Intent(outer.outer.context, InfoActivity::class.java))
     }
     override fun cancel() {
         commonDialog.dismiss()
     }
 }
