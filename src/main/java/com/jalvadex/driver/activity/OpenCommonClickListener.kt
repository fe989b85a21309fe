/*
 * Opens CommonActivity from the cancelled-order detail screen, passing the goods entry's waybill,
 * rating, consignor and route fields as intent extras.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean

//打开点击事件
class OpenCommonClickListener(private val activity: CancelOrderDetailActivity, private val data: OrderDetailBean.ResponseBean.GoodInfoBean) : View.OnClickListener {
    override fun onClick(it: View) {
        // The info extra joins consignor name, goods type and goods name with single spaces, so A,
        // B and C become "A B C".
        activity.startActivity(Intent(activity.context, CommonActivity::class.java)
                .putExtra("waybillNum", data.waybillNum)
                .putExtra("appraisesum", data.appraisesum)
                .putExtra("consignorNum", data.consignorNum)
                .putExtra("start", data.startProvinceCity)
                .putExtra("end", data.endProvinceCity)
                .putExtra("end", data.endProvinceCity)
                .putExtra("path", data.consignorPath)
                .putExtra("info", data.consignorName + " " + data.goodsType + " " + data.goodsName)
        )
    }

}
