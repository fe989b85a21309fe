package com.jalvadex.driver.activity

import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref

internal class DeleteConfirmListener(private val listener: HuiImageDeleteClickListener, private val dialog: Ref.ObjectRef<CommonDialog>) : CommonDialog.MessageListener {

    override fun confirm() {
        // The row is removed from hui_images first, and the dialog closes last.
        listener.parent.callback.activity.findViewById<LinearLayout>(R.id.hui_images).removeView(listener.layout.element)
        listener.parent.callback.activity.findViewById<LinearLayout>(R.id.hui_images).requestLayout()
        // Every entry of huiImags is removed, whichever row was deleted.
        val iterator = listener.parent.callback.activity.huiImags.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
        dialog.element.dismiss()
    }

    override fun cancel() {
        // Cancel leaves both the row and huiImags as they were.
        dialog.element.dismiss()
    }

}
