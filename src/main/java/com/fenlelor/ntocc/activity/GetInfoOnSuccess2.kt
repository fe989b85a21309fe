/*
 * Click listener that opens PhotoActivity with the idCardAfter URL from a JSON response as the url
 * extra, but only when that string is non-empty.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.PhotoActivity

import com.jalvadex.driver.activity.CarrierInfoCallback as GetInfoCallback

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class GetInfoOnSuccess2(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty value leaves the click with no effect.
        if (response.getString("idCardAfter") != "") {
            outer.activity.startActivity(
                Intent(outer.activity.getContext(), PhotoActivity::class.java)
                    .putExtra("url", response.getString("idCardAfter"))
            )
        }
    }
}
