/*
 * Opens PhotoActivity with the response's "idCardFront" value as its "url" extra, ignoring clicks
 * when that value is empty.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class IdCardFrontOptionalClickListener(
    private val outer: MyFileActivityGetInfo1,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing key throws JSONException here, while an empty value just leaves the click
        // unhandled.
        if (response.getString("idCardFront") != "") {
            outer.activity.startActivity(
                Intent(outer.activity.context, PhotoActivity::class.java)
                    .putExtra("url", response.getString("idCardFront"))
            )
        }
    }
}
