/*
 * Shows a popup next to a loading photo's location icon, holding the bean's addressInfo after a
 * fixed label. The text is 13sp with 10dp padding, converted to pixels through QMUIDisplayHelper.
 * The anchor is read from the Ref at tap time and must be an ImageView, otherwise the cast throws.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.jalvadex.driver.bean.OrderPhotoBean
import kotlin.jvm.internal.Ref

class ZhuangLocationClickListener(val outer: OrderPhotoActivityGetImages1,
                                  private val loadingBean: OrderPhotoBean.ResponseBean.UnloadingBean,
                                  private val location: Ref.ObjectRef<*>
)
 : View.OnClickListener {
    private val activity get() = outer.activity

    override fun onClick(it: View?) {
        val mNormalPopup = QMUIPopup(activity.context, 2)
        val textView = TextView(activity.context)
        textView.textSize = 13f
        val padding: Int = QMUIDisplayHelper.dp2px(
            activity.context,
            10
        )
        textView.setPadding(padding, padding, padding, padding)
        textView.text = "卸货地址：" + loadingBean.addressInfo
        mNormalPopup.setContentView(textView)
        mNormalPopup.setPreferredDirection(1)
        mNormalPopup.setPositionOffsetYWhenBottom(-30)
        mNormalPopup.show(location.element as ImageView)
    }
}
