/*
 * Places a phone call for one order row: on click it hands the adapter's context and the order's
 * phoneName to PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.jalvadex.driver.bean.OpenOrderBean
import com.jalvadex.driver.utils.PhoneUtils

class CallClickListener(
    private val adapter: OpenOrderDetailFragment.OrderAdapter,
    private val data: OpenOrderBean.ResponseBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PhoneUtils.CallPhone(adapter.context, data.phoneName)
    }
}
