/*
 * Click listener that launches PhotoActivity with the stored response's idCardFront string as its
 * url extra, passing even an empty value.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.PhotoActivity

import com.jalvadex.driver.activity.CarrierInfoCallback as GetInfoCallback

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class GetInfoOnSuccess10(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Unlike GetInfoOnSuccess1, there is no empty-string guard before launching.
        outer.activity.startActivity(
            Intent(outer.activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", response.getString("idCardFront"))
        )
    }
}
