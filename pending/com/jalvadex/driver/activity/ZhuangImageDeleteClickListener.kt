/*
 * Asks for confirmation and then removes one row from zhuang_images after its delete icon is
 * tapped. ZhuangEditClickListener creates one of these listeners per row while edit mode is on.
 * The row comes from a Ref, and it is read only when confirm runs.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref

class ZhuangImageDeleteClickListener(val outer: ZhuangEditClickListener,private val image: Ref.ObjectRef<View>) :
    View.OnClickListener {
    private val activity get() = outer.activity

    override fun onClick(v: View?) {
        val dialog1 = CommonDialog(activity.context)
        dialog1.setContent("是否要删除这张图片？")
        dialog1.setMessageListener(object : CommonDialog.MessageListener {
            override fun confirm() {
                // The row is removed only if its delete icon is still visible, meaning the section
                // was still in edit mode when confirm was tapped.
                val gone = image.element.findViewById<ImageView>(R.id.delete).visibility == View.VISIBLE
                if (gone) {
                    activity.findViewById<LinearLayout>(R.id.zhuang_images).removeView(image.element)
                }
                activity.findViewById<LinearLayout>(R.id.zhuang_images).requestLayout()
                try {
                    // If the new first row shows its delete icon, the hint appears; if the list is
                    // now empty, getChildAt(0) is null and the catch skips this step.
                    if (activity.findViewById<LinearLayout>(R.id.zhuang_images)
                            .getChildAt(0).findViewById<ImageView>(R.id.delete).visibility == View.VISIBLE
                    ) {
                        activity.findViewById<TextView>(R.id.zhuang_hint).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog1.dismiss()
            }

            override fun cancel() {
                dialog1.dismiss()
            }

        })
        dialog1.show()

    }

}
