package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

internal class XsClickListener1(
    private val getInfo: InfoActivityGetInfoCallback,
    private val decode: Ref.ObjectRef<Any?>
) : View.OnClickListener {

    override fun onClick(it: View) {
        // Throws NullPointerException if getInfo.activity is null when the click arrives.
        getInfo.activity!!.startActivity(Intent(getInfo.activity!!.getContext(), AddXsActivity::class.java).putExtra("data", decode.element as String?))
    }
}
