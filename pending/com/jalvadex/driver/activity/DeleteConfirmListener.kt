/*
 * Handles the delete dialog: confirm removes the chosen row from hui_images and its tag from
 * huiImags, then dismisses, while cancel only dismisses.
 */
package com.jalvadex.driver.activity

import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref

internal class DeleteConfirmListener(private val listener: HuiImageDeleteClickListener, private val dialog: Ref.ObjectRef<CommonDialog>) : CommonDialog.MessageListener {

    override fun confirm() {
        // The row comes from the Ref held by HuiImageDeleteClickListener, so the view removed is
        // the one whose delete icon was tapped.
        listener.parent.callback.activity.findViewById<LinearLayout>(R.id.hui_images).removeView(listener.layout.element)
        listener.parent.callback.activity.findViewById<LinearLayout>(R.id.hui_images).requestLayout()
        // Only the deleted row's own entry (the row's tag) leaves huiImags.
        listener.parent.callback.activity.huiImags.remove(listener.layout.element.tag)
        dialog.element.dismiss()
    }

    override fun cancel() {
        dialog.element.dismiss()
    }

}
