/*
 * Click listener that closes the given activity by calling finish, no matter which view was
 * clicked.
 */
package com.jalvadex.driver.activity

import android.view.View

internal class ChangeDriverLockActivityInit1 (private val activity: ChangeDriverLockActivity): View.OnClickListener{
    override fun onClick(view: View?) {
        activity.finish()
    }
}
