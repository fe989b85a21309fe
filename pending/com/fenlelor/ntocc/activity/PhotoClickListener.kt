/*
 * On click, launches PhotoActivity from the callback's activity and passes the bean's image under
 * the "url" extra.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View

import com.fenlelor.ntocc.bean.GoodsDetailBean

class PhotoClickListener(
    private val callback: GetDetailCallback,
    private val signInAffirmBean: GoodsDetailBean.ResponseBean.signInAffirmBean
) :
    View.OnClickListener {
    override fun onClick(view: View) {

        // PhotoActivity must read the same "url" key, and every click calls startActivity again.
        callback.activity.startActivity(
            Intent(
                callback.activity.context,
                PhotoActivity::class.java
            ).putExtra("url", signInAffirmBean.image)
        )
    }
}
