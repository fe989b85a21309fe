/*
 * Opens PhotoActivity for one image, passing img as the url extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

internal class PhotoClickListener(val callback: GetInfoCallback, val img: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.activity.startActivity(Intent(callback.activity.context,PhotoActivity::class.java).putExtra("url",img))
    }
}
