/*
 * Click handler that opens ChangePhoneActivity from the given InfoActivity without any extras.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

internal class InitChangePhoneClickListener(private val activity: InfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity.getContext(), ChangePhoneActivity::class.java))
    }
}
