/*
 * Hands the shipper phone from an in-transit response to PhoneUtils.CallPhone on click; a null
 * fragment context makes the click throw.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View

import com.jalvadex.driver.bean.OnWayBean
import com.jalvadex.driver.utils.PhoneUtils

internal class CallClickListener(
    private val fragment: GoodsOnWayFragment,
    private val responseBean: OnWayBean.ResponseBean
) : View.OnClickListener {

    override fun onClick(it: View?) {
        PhoneUtils.CallPhone(fragment.context!!, responseBean.shipperPhone)
    }
}
