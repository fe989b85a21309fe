/*
 * Opens PhotoActivity when clicked, passing the "idCardAfter" value from the stored JSON response
 * as the "url" extra, and only when that value is non-empty.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View

import org.json.JSONObject

class MyFileActivityGetInfo1OnSuccess8 ( private val outer:MyFileActivityGetInfo1,private val response :JSONObject) :  View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty "idCardAfter" makes the click do nothing; a missing key makes getString throw
        // JSONException instead.
        if (response.getString("idCardAfter") != "") {
            outer.activity.startActivity(
                    Intent(
                            outer.activity.getContext(),
                            PhotoActivity::class.java
                    ).putExtra("url", response.getString("idCardAfter"))
            )
        }
    }

}
