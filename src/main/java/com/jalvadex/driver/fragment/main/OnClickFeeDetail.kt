/*
 * Click handler that opens FeeDetailActivity from the owning MeFragment.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.jalvadex.driver.activity.FeeDetailActivity

/**
 * 费用明细
 */
internal class OnClickFeeDetail(private val fragment: MeFragment) :
        View.OnClickListener {
    override fun onClick(it: View) {
        // Started through the fragment, with the extra "type" passed as the string "0", not an
        // Int.
        fragment.startActivity(Intent(fragment.context, FeeDetailActivity::class.java).putExtra("type", "0"))
    }

}
