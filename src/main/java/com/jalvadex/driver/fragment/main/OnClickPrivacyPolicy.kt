/*
 * Click handler that opens NewWebActivity on the privacy-policy page, with its address and title
 * passed as the "url" and "title" extras.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.jalvadex.driver.activity.NewWebActivity

/**
 * 隐私政策
 */
internal class OnClickPrivacyPolicy(private val fragment: MeFragment) :
        View.OnClickListener {
    override fun onClick(it: View) {
        val intent = Intent(fragment.context, NewWebActivity::class.java)
        intent.putExtra("url", "https://203.0.113.10:3000/tax_carrier_app/sjyszc.html")
        intent.putExtra("title", "APP用户隐私政策")
        // The !! throws if the fragment has no attached activity when clicked.
        fragment.activity!!.startActivity(intent)
    }

}
