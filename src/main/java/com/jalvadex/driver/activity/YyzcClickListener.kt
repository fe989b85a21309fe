/*
 * Opens PhotoActivity on click, passing the response's yyzc value as the url extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import org.json.JSONObject

class YyzcClickListener(private val activity: MyFileActivity, private val response: JSONObject) :View.OnClickListener{
    override fun onClick(view: View?) {
        // An empty yyzc value means no navigation; getString throws if the key is missing.
        if (response.getString("yyzc") != ""){
            activity.startActivity(Intent(activity.context, PhotoActivity::class.java).putExtra("url", response.getString("yyzc")))
        }
    }
}
