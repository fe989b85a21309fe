/*
 * Asks for confirmation before deleting an image: a click shows a dialog with its title hidden,
 * whose confirm is handled by DeleteImageConfirmListener using this listener's owner and layout.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref

class DeleteImageClickListener(val owner: ImageOptionsListener, val layout: Ref.ObjectRef<View>):View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = CommonDialog(owner.callback.activity.context)
        dialog.setContent("是否要删除这张图片？")
        dialog.setMessageListener(DeleteImageConfirmListener(this, dialog))
        dialog.show()
        dialog.dissmissTitle()
    }
}
