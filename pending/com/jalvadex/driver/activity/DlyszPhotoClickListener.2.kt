/*
 * On click, opens PhotoActivity with the "dlysz" value of the captured response as its "url"
 * extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class DlyszPhotoClickListener(
    private val outer: MyFileActivityGetInfo1,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The key is looked up on each click, not when the listener is built.
        outer.activity.startActivity(
            Intent(outer.activity.context, PhotoActivity::class.java)
                .putExtra("url", response.getString("dlysz"))
        )
    }
}
