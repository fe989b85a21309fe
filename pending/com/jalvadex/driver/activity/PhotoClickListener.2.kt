/*
 * Opens PhotoActivity on tap, passing the image string given at construction as the url extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

class PhotoClickListener (private val callback: GetInfoCallback,private val img:String) : View.OnClickListener {
    override fun onClick(it: View) {

        callback.activity.startActivity(
                Intent(callback.activity.context, PhotoActivity::class.java)
                        .putExtra("url", img))
    }
}
