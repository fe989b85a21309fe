package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref

class ZhuangDeleteClickListener(val outer: OrderPhotoActivityGetImagesOnSuccess6,private val layout: Ref.ObjectRef<*>) : View.OnClickListener {
    /**
     * Only confirm changes anything; cancel just dismisses the dialog.
     */
    override fun onClick(it: View?) {
        val dialog = CommonDialog(outer.outer.activity.context)
        dialog.setContent("是否要删除这张图片？")
        dialog.setMessageListener(object : CommonDialog.MessageListener {
            override fun confirm() {
                // layout.element is read at confirm time and must be a View; that view is removed
                // from xie_images, and the unloading entry at its position (row i shows entry i).
                val index = outer.outer.activity.findViewById<LinearLayout>(R.id.xie_images).indexOfChild(layout.element as View)
                outer.outer.activity.findViewById<LinearLayout>(R.id.xie_images).removeView(layout.element as View)
                outer.unloading.element.removeAt(index)
                // Re-lays out xie_images after the removal.
                outer.outer.activity.findViewById<LinearLayout>(R.id.xie_images).requestLayout()

                dialog.dismiss()


            }

            override fun cancel() {
                dialog.dismiss()
            }

        })
        dialog.show()
        dialog.dissmissTitle()
    }

}
