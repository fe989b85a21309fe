/*
 * Finishes its ChangeDriverActivity on any click, calling finish directly without the double-click
 * aspect.
 */
package com.jalvadex.driver.activity

import android.view.View

class FinishClickListener : View.OnClickListener {
    private val activity: ChangeDriverActivity

    constructor(activity: ChangeDriverActivity) {
        this.activity = activity
    }

    override fun onClick(it: View?) {
        activity.finish()
    }
}
