/*
 * Dials the consignor's phone number from the bound response when clicked, using the adapter's
 * context to place the call.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref

//拨号给货源
class CallConsignorClick(private val adapter: OrderAdapter, private val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>) : View.OnClickListener {
    /**
     * The number is read from the holder at click time.
     */
    override fun onClick(it: View) {
        PhoneUtils.CallPhone(adapter.context, data.element.consignorPhone)
    }
}
