/*
 * A click handler that calls the driver's phone number from an order detail response through
 * PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref

internal class CallDriverClickListener(private val outer: OpenOrderDetailActivityGetInfoCallback, private val data: Ref.ObjectRef<OpenOrderDetailBean.ResponseBean>) : View.OnClickListener {
    override fun onClick(view: View) {
        // The number is read from the Ref when the click happens, so the response stored there at
        // that moment is used, not the one present at construction.
        PhoneUtils.CallPhone(outer.outer.getContext(), data.element.driverPhone)
    }

}
