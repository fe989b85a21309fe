package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View

/**
 * 费用明细
 */
internal class OnClickFeeDetail(private val fragment: MeFragment) :
        View.OnClickListener {
    override fun onClick(it: View) {
        // "type" is put as a String extra, so only getStringExtra can read it.
        // FeeDetailActivity (part wallet) still waits in pending/, so it is named by its class name.
        fragment.startActivity(Intent().setClassName(fragment.requireContext(), "com.jalvadex.driver.activity.FeeDetailActivity").putExtra("type", "0"))
    }

}
