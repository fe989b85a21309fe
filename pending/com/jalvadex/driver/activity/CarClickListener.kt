/*
 * Click handler that opens AddCarActivity and passes whatever string the shared decode reference
 * holds at click time as the "data" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

internal class CarClickListener(
    private val getInfo: InfoActivityGetInfoCallback,
    private val decode: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(it: View) {
        // The !! requires getInfo.activity to be set before any click.
        getInfo.activity!!.startActivity(Intent(getInfo.activity!!.getContext(), AddCarActivity::class.java).putExtra("data", decode.element as String?))
    }
}
