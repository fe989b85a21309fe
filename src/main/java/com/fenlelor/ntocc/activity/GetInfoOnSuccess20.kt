/*
 * Click listener that starts PhotoActivity with the stored response's dlysz string as its url
 * extra, without an empty-value check.
 */
package com.fenlelor.ntocc.activity

import com.jalvadex.driver.activity.PhotoActivity

import com.jalvadex.driver.activity.CarrierInfoCallback as GetInfoCallback

import android.content.Intent
import android.view.View
import org.json.JSONObject

internal class GetInfoOnSuccess20(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // outer supplies both the context for the Intent and the activity that starts it.
        outer.activity.startActivity(
            Intent(outer.activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", response.getString("dlysz"))
        )
    }
}
