/*
 * On click, starts PhotoActivity from ChangeDriverActivity, putting the response bean's
 * imageTypeDriver value in the "url" extra.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import com.fenlelor.ntocc.bean.DriverListBean

class DriverPhotoClickListener(
    private val activity: ChangeDriverActivity,
    private val responseBean: DriverListBean.ResponseBean
) : View.OnClickListener {
    override fun onClick(it: View) {
        // The field is read when clicked, so a null value at that moment makes !! throw
        // NullPointerException.
        activity.startActivity(
            Intent(activity.context, PhotoActivity::class.java)
                .putExtra("url", responseBean.imageTypeDriver!!)
        )
    }
}
