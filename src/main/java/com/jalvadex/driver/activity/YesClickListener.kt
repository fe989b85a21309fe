/*
 * Agree button of OpenSignActivity, holding the consignor number it hands back.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalvadex.driver.utils.ToastUtil

/** OpenSignActivity's "agree" button: needs a signature, then returns RESULT_OK with the consignor to its caller. */
class YesClickListener(private val activity: OpenSignActivity, private val consignorNum: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An empty affirmMode means there is no signature yet, so the toast shows and the screen
        // stays open.
        if (activity.affirmMode.isEmpty()) {
            ToastUtil.ToastCenter(activity.context, "签名栏不能为空")
        } else {
            // The constructor's consignorNum, null included, is returned unchanged.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("consignorNum", consignorNum))
            activity.finish()
        }
    }
}
