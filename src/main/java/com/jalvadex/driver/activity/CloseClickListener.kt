/*
 * Click listener that finishes the given CancelOrderDetailActivity, closing that screen.
 */
package com.jalvadex.driver.activity

import android.view.View

internal class CloseClickListener(var activity: CancelOrderDetailActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        activity.finish()
    }
}
