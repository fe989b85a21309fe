/*
 * On click, opens PhotoActivity with the response's "idCardFront" value as its "url" extra, with
 * no empty-value check.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class IdCardFrontPhotoClickListener(
    private val outer: MyFileActivityGetInfo1,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The outer holder's activity launches the intent from its own context.
        outer.activity.startActivity(
            Intent(outer.activity.context, PhotoActivity::class.java)
                .putExtra("url", response.getString("idCardFront"))
        )
    }
}
