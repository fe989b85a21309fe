/*
 * Click handler that closes the given HeadActivity by calling finish.
 */
package com.jalvadex.driver.activity

import android.view.View

class HeadActivityInit1(val activity: HeadActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        activity.finish()
    }
}
