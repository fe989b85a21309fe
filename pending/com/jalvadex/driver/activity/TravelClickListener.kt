/*
 * Click handler that opens AddTravelActivity with the "type" extra fixed to "add" and passes no
 * existing data.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

internal class TravelClickListener(private val getInfo: InfoActivityGetInfoCallback) :
    View.OnClickListener {

    override fun onClick(it: View) {
        getInfo.activity!!.startActivity(Intent(getInfo.activity!!.getContext(), AddTravelActivity::class.java).putExtra("type","add"))
    }
}
