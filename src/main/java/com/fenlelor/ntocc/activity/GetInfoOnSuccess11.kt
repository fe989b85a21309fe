/*
 * Click listener that launches PhotoActivity, putting the response's idCardAfter string into the
 * url extra each time the view is clicked.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.PhotoActivity

import com.jalvadex.driver.activity.CarrierInfoCallback as GetInfoCallback

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class GetInfoOnSuccess11(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The value is read at click time, so a missing key throws JSONException then.
        outer.activity.startActivity(
            Intent(outer.activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", response.getString("idCardAfter"))
        )
    }
}
