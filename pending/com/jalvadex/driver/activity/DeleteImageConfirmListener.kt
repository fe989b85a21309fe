/*
 * On confirm, removes the view held in the parent's layout ref from the zhuang_images container
 * and empties the owner's loading list; cancel only closes the dialog.
 */
package com.jalvadex.driver.activity

import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.OrderPhotoBean
import com.jalvadex.driver.utils.CommonDialog

class DeleteImageConfirmListener(private val parent: DeleteImageClickListener, private val dialog: CommonDialog): CommonDialog.MessageListener {
    override fun confirm() {
        parent.owner.callback.activity.findViewById<LinearLayout>(R.id.zhuang_images).removeView(parent.layout.element)
        // The loop removes each entry as it goes, leaving the list empty; the cast relies on the
        // list's iterator supporting remove.
        val iterator = parent.owner.loading.element.iterator() as MutableIterator<OrderPhotoBean.ResponseBean.LoadingBean>
        while (iterator.hasNext()) {
            val next = iterator.next()
            println(next.image)
            iterator.remove()
        }
        // Asks the container to remeasure now that a child has been removed.
        parent.owner.callback.activity.findViewById<LinearLayout>(R.id.zhuang_images).requestLayout()
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
