/*
 * Handles a CommonDialog prompt. Confirm closes the dialog, then opens TakeSignActivity with
 * driver and car details taken from cardDriverBean, and then finishes the order detail screen.
 * Cancel only closes the dialog.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog

class PayVerifyTakeSignListener23(private val activity: OrderDetailActivity, private val commonDialog: CommonDialog, private val cardDriverBean:CardDriverBean) :
    CommonDialog.MessageListener {

    override fun confirm() {
        commonDialog.dismiss()
        // Only index 0 is read, so pmsDriverInfo and pmsCarInfos must each hold at least one
        // entry. The name and ID card number come from the first driver, and the car number and
        // name come from the first car.
        activity.context.startActivity(
            Intent(
                activity.context,
                TakeSignActivity::class.java
            ).putExtra("driverName", cardDriverBean.response.pmsDriverInfo[0].driverName)
                .putExtra("driverNum", cardDriverBean.response.pmsDriverInfo[0].idCardNo)
                .putExtra("carNum", cardDriverBean.response.pmsCarInfos[0].carNum)
                .putExtra("carName", cardDriverBean.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm)
        )
        // Finishing after the launch removes the order detail screen from the back stack.
        activity.finish()
    }

    override fun cancel() {
        commonDialog.dismiss()
    }
}
