/*
 * setResult runs before finish, so the caller's activity result sees RESULT_CANCELED with a
 * consignorNum extra, which may be null.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.view.View

/** OpenSignActivity's "cancel" button: returns RESULT_CANCELED with the consignor to its caller. */
class OpenSignCancelClickListener(private val activity: OpenSignActivity, private val consignorNum: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("consignorNum", consignorNum))
        activity.finish()
    }
}
