/*
 * Calls ChangeDriverActivity.uploadInfo on every click, with no double-click aspect in between;
 * the clicked view is ignored and may be null.
 */
package com.jalvadex.driver.activity

import android.view.View

class UploadClickListener : View.OnClickListener {
    private val activity: ChangeDriverActivity

    constructor(activity: ChangeDriverActivity) {
        this.activity = activity
    }

    override fun onClick(it: View?) {
        activity.uploadInfo()
    }
}
