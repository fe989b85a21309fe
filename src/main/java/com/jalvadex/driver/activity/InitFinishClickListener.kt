/*
 * Click handler that closes the given InfoActivity by calling finish().
 */
package com.jalvadex.driver.activity

import android.view.View

internal class InitFinishClickListener(private val activity: InfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
