package com.jalvadex.driver.activity

import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog

class HuiViewDeleteListener(
    private val clickListener: HuiViewClickListener,
    private val dialog: CommonDialog
) :
    CommonDialog.MessageListener {
    /**
     * Order matters: the view is removed first, then the list is emptied, then the container
     * relayouts, and the dialog is dismissed last.
     */
    override fun confirm() {
        clickListener.activity.findViewById<LinearLayout>(R.id.hui_images).removeView(clickListener.layout)
        val it: MutableIterator<*> = clickListener.activity.huiImags.iterator()
        while (it.hasNext()) {
            it.next()
            it.remove()
        }
        clickListener.activity.findViewById<LinearLayout>(R.id.hui_images).requestLayout()
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
