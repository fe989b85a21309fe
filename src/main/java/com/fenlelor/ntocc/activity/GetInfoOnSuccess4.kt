/*
 * Starts PhotoActivity on click with the response's idCardFront string as the url extra, and no
 * guard skips empty values.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.PhotoActivity

import com.jalvadex.driver.activity.CarrierInfoCallback as GetInfoCallback

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class GetInfoOnSuccess4(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The key is looked up at click time, so a missing key throws then.
        outer.activity.startActivity(
            Intent(outer.activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", response.getString("idCardFront"))
        )
    }
}
