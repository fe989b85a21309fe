/*
 * Click handler that opens NewWebActivity on the user-registration-agreement page, with its
 * address and title passed as the "url" and "title" extras.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.jalvadex.driver.activity.NewWebActivity

/**
 * 用户协议
 */
internal class OnClickUserAgreement(private val fragment: MeFragment) :
        View.OnClickListener {
    override fun onClick(it: View) {
        val intent = Intent(fragment.context, NewWebActivity::class.java)
        intent.putExtra("url", "https://203.0.113.10:3000/tax_carrier_app/sjyhxy.html")
        intent.putExtra("title", "APP用户注册协议")
        // The !! throws if the fragment has no attached activity at click time.
        fragment.activity!!.startActivity(intent)
    }
}
