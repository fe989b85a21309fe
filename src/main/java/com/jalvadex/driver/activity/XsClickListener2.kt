/*
 * Click handler with the same effect as XsClickListener1: it launches AddXsActivity with the
 * decode reference's current string as "data".
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

internal class XsClickListener2(
    private val activity: InfoActivity, // the host itself (its getPersonInfo callback is inline there)
    private val decode: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(it: View) {
        // A null element yields a null extra, and any non-String element fails the cast.
        activity.startActivity(Intent(activity.getContext(), AddXsActivity::class.java).putExtra("data", decode.element as String?))
    }
}
