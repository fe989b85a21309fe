/*
 * On click, opens PhotoActivity with the captured response's "yyzc" value as its "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class YyzcPhotoClickListener(
    private val outer: MyFileActivityGetInfo1,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The response is read at click time, so later changes to that JSONObject are seen.
        outer.activity.startActivity(
            Intent(outer.activity.context, PhotoActivity::class.java)
                .putExtra("url", response.getString("yyzc"))
        )
    }
}
