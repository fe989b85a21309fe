/*
 * When cancel is tapped, dismisses the receipt upload sheet kept in the shared holder and clears
 * OrderDetailFragment.callOnclick.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref

//取消拍照
class CloseReceiptClick(private val bottomView: Ref.ObjectRef<BaseBottomView>): View.OnClickListener {
    override fun onClick(it: View) {
        bottomView.element.dismiss()
        OrderDetailFragment.callOnclick = false
    }
}
