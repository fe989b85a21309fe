/*
 * Opens AddDriverLicenseActivity on click with the decode reference's value as the "data" extra,
 * with the same effect as DriverLicenseClickListener1.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

internal class DriverLicenseClickListener2(
    private val getInfo: InfoActivityGetInfoCallback,
    private val decode: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(it: View) {
        // A null element passes a null extra, and a non-String element makes the cast throw.
        getInfo.activity!!.startActivity(Intent(getInfo.activity!!.getContext(), AddDriverLicenseActivity::class.java).putExtra("data", decode.element as String?))
    }
}
