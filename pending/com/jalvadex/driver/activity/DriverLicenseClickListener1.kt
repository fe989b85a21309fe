/*
 * Click handler that opens AddDriverLicenseActivity and puts the shared decode reference's current
 * value, cast to String, into the "data" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

internal class DriverLicenseClickListener1(
    private val getInfo: InfoActivityGetInfoCallback,
    private val decode: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(it: View) {
        // The listener reads decode.element here rather than at construction, so a value set after
        // the listener was attached is still sent.
        getInfo.activity!!.startActivity(Intent(getInfo.activity!!.getContext(), AddDriverLicenseActivity::class.java).putExtra("data", decode.element as String?))
    }
}
