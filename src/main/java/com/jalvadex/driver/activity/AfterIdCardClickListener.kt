/*
 * Opens PhotoActivity on a click, passing the bean's getImageTypeIdCardAfter() value under the
 * "url" key. The owning ChangeDriverLockActivity supplies the context and starts the screen.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.DriverListBean

class AfterIdCardClickListener(private val activity: ChangeDriverLockActivity, private val responseBean: DriverListBean.ResponseBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null getImageTypeIdCardAfter() is passed on as a null "url" extra.
        val intent = Intent(activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", responseBean.getImageTypeIdCardAfter())
        activity.startActivity(intent)
    }

}
