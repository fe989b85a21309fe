/*
 * Click listener that passes any click to the activity's uploadInfo method and ignores the clicked
 * view.
 */
package com.jalvadex.driver.activity

import android.view.View

internal class ChangeDriverLockActivityInit2 (private val activity: ChangeDriverLockActivity): View.OnClickListener{
    override fun onClick(view: View?) {
        activity.uploadInfo()
    }
}
