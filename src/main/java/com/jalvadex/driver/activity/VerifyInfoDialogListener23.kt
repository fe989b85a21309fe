/*
 * Handles the ownership-declaration dialog. confirm dismisses it and opens TakeSignActivity with
 * driver and vehicle details taken from the parsed reply; cancel only dismisses.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class VerifyInfoDialogListener23(private val outer: VerifyInfoCallback,val commonDialog:CommonDialog,val fromJson: CardDriverBean):CommonDialog.MessageListener{
    override fun confirm() {
        commonDialog.dismiss()
        // All four extras read index 0, which VerifyInfoCallback has already accessed before
        // showing this dialog. carName is the licence owner that was compared with driverName.
        outer.activity.startActivity(Intent(outer.activity.context, TakeSignActivity::class.java)
            .putExtra("driverName", fromJson.response.pmsDriverInfo[0].driverName)
            .putExtra("driverNum", fromJson.response.pmsDriverInfo[0].idCardNo)
            .putExtra("carNum", fromJson.response.pmsCarInfos[0].carNum)
            .putExtra("carName", fromJson.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm))
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
