/*
 * Click handler that shows a centered toast saying the phone number is incorrect.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.ToastUtil

class GoodsDetailActivityInit6(val activity: GoodsDetailActivity) :
View.OnClickListener {

    override fun onClick(it: View) {
        ToastUtil.ToastCenter(activity.context, "手机号不正确")
    }
}
