/*
 * Opens JudgeActivity from CancelOrderDetailActivity on each click, passing four goods identifiers
 * as Intent extras.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref

internal class GoodsClickListener(
    var activity: CancelOrderDetailActivity,
    var data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {
    override fun onClick(it: View) {
        // data.element is read at click time, so the extras reflect whatever record the ref holds
        // then.
        activity.startActivity(
            Intent(activity.context, JudgeActivity::class.java)
                .putExtra("goodsSourceNum", data.element.goodsSourceNum)
                .putExtra("consignorNum", data.element.consignorNum)
                .putExtra("waybillNum", data.element.waybillNum)
                .putExtra("carrierNum", data.element.carrierNum))
    }
}
