package com.jalvadex.driver.activity

import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog

class UnLoadViewDeleteListener(
    private val clickListener: UnLoadViewClickListener,
    private val dialog: CommonDialog
) :
    CommonDialog.MessageListener {
    /**
     * Order matters: the view is removed from xie_images first, then its own entry (the view's tag)
     * leaves xieImags, then the container relayouts, and the dialog is dismissed last.
     */
    override fun confirm() {
        clickListener.activity.findViewById<LinearLayout>(R.id.xie_images).removeView(clickListener.layout)
        clickListener.activity.xieImags.remove(clickListener.layout.tag)
        clickListener.activity.findViewById<LinearLayout>(R.id.xie_images).requestLayout()
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
