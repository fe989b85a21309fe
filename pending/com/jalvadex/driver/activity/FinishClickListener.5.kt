/*
 * Closes the held activity whenever the attached view is clicked.
 */
package com.jalvadex.driver.activity

import android.view.View

class FinishClickListener(private val activity: MyFileActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        activity.finish()
    }
}
