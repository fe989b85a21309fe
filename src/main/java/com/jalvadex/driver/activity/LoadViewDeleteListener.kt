package com.jalvadex.driver.activity

import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog

class LoadViewDeleteListener(
    private val clickListener: LoadViewClickListener,
    private val dialog: CommonDialog
) : CommonDialog.MessageListener {
    /**
     * Order matters: the view is removed first, then its own entry (the view's tag) leaves the
     * list, then the container relayouts, and the dialog is dismissed last.
     */
    override fun confirm() {
        clickListener.activity.findViewById<LinearLayout>(R.id.zhuang_images).removeView(clickListener.layout)
        clickListener.activity.zhuangImags.remove(clickListener.layout.tag)
        clickListener.activity.findViewById<LinearLayout>(R.id.zhuang_images).requestLayout()
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
