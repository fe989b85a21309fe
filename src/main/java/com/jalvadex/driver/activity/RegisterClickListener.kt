/*
 * Opens RegisterStatusActivity on click, building the Intent from the held activity's context and
 * starting it from that same activity.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

class RegisterClickListener(private val activity: MyFileActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        activity.startActivity(Intent(activity.context, RegisterStatusActivity::class.java))
    }
}
