/*
 * Click handler passing the activity's driverPhone and context to PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.PhoneUtils

class GoodsDetailActivityInit7(val activity: GoodsDetailActivity) :
View.OnClickListener {

    override fun onClick(it: View) {
        PhoneUtils.CallPhone(activity.context, activity.driverPhone)
    }
}
