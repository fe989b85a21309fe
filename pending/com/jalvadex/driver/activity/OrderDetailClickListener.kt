/*
 * Opens CommonActivity when an order's goods info is tapped. It copies the waybill, appraisal,
 * consignor, route and path fields of the held bean into Intent extras, plus an info string that
 * joins consignorName, goodsType and goodsName with single spaces.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref

/**
 * The bean is read through data.element at click time, so the extras reflect whatever the
 * ObjectRef holds when tapped, not when the listener was built.
 */
class OrderDetailClickListener(private val callback: GetInfoCallback,private val data : Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean> ) : View.OnClickListener {

    override fun onClick(it: View) {
        callback.activity.context.startActivity(
                Intent(callback.activity.context, CommonActivity::class.java)
                        .putExtra("waybillNum", data.element.waybillNum)
                        .putExtra("appraisesum", data.element.appraisesum)
                        .putExtra("consignorNum", data.element.consignorNum)
                        .putExtra("start", data.element.startProvinceCity)
                        .putExtra("end", data.element.endProvinceCity)
                        .putExtra("end", data.element.endProvinceCity)
                        .putExtra("path", data.element.consignorPath)
                        .putExtra("info", data.element.consignorName + " " + data.element.goodsType + " " + data.element.goodsName))
    }
}
