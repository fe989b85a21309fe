/*
 * Starts PhotoActivity on a click with the bean's getImageTypeIdCardFront() value as the "url"
 * extra. The value is read on each click, and a null is passed on unchanged.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.DriverListBean

class FrontIdCardClickListener(private val activity: ChangeDriverLockActivity, private val responseBean: DriverListBean.ResponseBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", responseBean.getImageTypeIdCardFront())
        activity.startActivity(intent)
    }

}
