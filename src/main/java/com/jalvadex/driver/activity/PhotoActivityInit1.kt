/*
 * Back-control listener that finishes PhotoActivity.
 */
package com.jalvadex.driver.activity

import android.view.View

class PhotoActivityInit1(private val activity: PhotoActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
