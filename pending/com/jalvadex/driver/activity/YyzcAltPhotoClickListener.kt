/*
 * On click, opens PhotoActivity with the response's "yyzc" value as its "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class YyzcAltPhotoClickListener(
    private val outer: MyFileActivityGetInfo1,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing "yyzc" key throws JSONException when the view is clicked.
        outer.activity.startActivity(
            Intent(outer.activity.context, PhotoActivity::class.java)
                .putExtra("url", response.getString("yyzc"))
        )
    }
}
