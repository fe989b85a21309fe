/*
 * Dials the consignor phone of the goods info held in the shared reference, using the callback's
 * activity context.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref

internal class PhoneClickListener(
    private val outer: GetInfoCallback, 
    private val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>) : View.OnClickListener {
    override fun onClick(it: View) {
        // The element is read at click time, so it must be set by then or the !! throws.
        PhoneUtils.CallPhone(outer.activity.context, data.element!!.consignorPhone)
    }

}
