/*
 * Shows, on click, a popup with the loading address of one loading entry, anchored to an image
 * view. The anchor comes from a Ref.ObjectRef, so whichever view it holds at click time is used.
 */
package com.jalvadex.driver.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.jalvadex.driver.bean.OrderPhotoBean
import kotlin.jvm.internal.Ref

class AddressClickListener(private val callback: OrderPhotoActivity.ImagesCallback, private val loadingBean: OrderPhotoBean.ResponseBean.LoadingBean, private val location: Ref.ObjectRef<ImageView>):View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        val popup = QMUIPopup(callback.activity.context, 2)
        val textView = TextView(callback.activity.context)
        textView.textSize = 13f
        // Padding is 10dp converted to pixels for the device density, applied on all four sides.
        val padding = QMUIDisplayHelper.dp2px(callback.activity.context, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.text = "装货地址：" + loadingBean.addressInfo
        popup.setContentView(textView)
        popup.setPreferredDirection(1);
        popup.setPositionOffsetYWhenBottom(-30);
        popup.show(location.element)
    }
}
