/*
 * Acts on a choice from the contact action sheet: position 0 dials a fixed number through
 * PhoneUtils, position 1 opens a chat URL with ACTION_VIEW, and any other position does nothing.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.net.Uri
import com.bigkoo.alertview.OnItemClickListener
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

internal class ContactItemClickListener(
        private val outer: ContactClickListener) : OnItemClickListener {

    override fun onItemClick(o: Any, position: Int) {
        when (position) {
            0 -> PhoneUtils.CallPhone(outer.fragment.context!!, "0000-00000000")
            1 -> try {
                val url = "mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1"
                outer.fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.ToastShort(outer.fragment.context, "请先安装QQ!")
            }

        }
    }
}
