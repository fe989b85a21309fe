/*
 * Opens PhotoActivity for one image, passing its string under the "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

class PhotoClickListener(
    private val activity: PjOrderDetailActivity,
    private val img: String
) : View.OnClickListener {

    override fun onClick(it: View) {
        activity.startActivity(Intent(activity.context, PhotoActivity::class.java).putExtra("url", img))

    }
}
