/*
 * Opens PhotoActivity when clicked, passing the "yyzc" string from the stored JSON response as the
 * "url" extra.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View

import org.json.JSONObject

class MyFileActivityGetInfo1OnSuccess6 (private val outer:MyFileActivityGetInfo1,private val response :JSONObject) : View.OnClickListener {
    /**
     * getString throws JSONException if "yyzc" is absent, so the click fails before any Intent is
     * built.
     */
    override fun onClick(view: View?) {
        outer.activity.startActivity(Intent(
                outer.activity.getContext(),
                PhotoActivity::class.java
        ).putExtra("url", response.getString("yyzc")))
    }

}
