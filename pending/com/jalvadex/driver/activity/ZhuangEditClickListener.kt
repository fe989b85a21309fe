/*
 * Switches the loading-photo section between view mode and edit mode each time the edit icon is
 * tapped. The icon's tag holds a drawable id, and that id picks the branch. With bg_edit, the code
 * enters editing: it shows the add button, swaps the icon to bg_finish, shows each row's delete
 * icon and gives it a ZhuangImageDeleteClickListener. With bg_finish, the code uploads any pending
 * images, hides the delete icons and shows the location icons again. Rows in zhuang_images are
 * walked by index up to the size of loading, so row i is taken to match entry i.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref

class ZhuangEditClickListener(private val outer: OrderPhotoActivityGetImages1,private val loading:Ref.ObjectRef<out List<*>>) : View.OnClickListener{
    val activity get() = outer.activity

    override fun onClick(it: View?) {
        // A sign status of "no" blocks both branches, and the only thing shown is a notice with a
        // single confirm button.
        if (activity.sign_status == "no") {
            val dialog1 = CommonDialog(activity.context)
            dialog1.setContent("系统检测到本运单未签署运输协议，请先签署协议，再上传图片！")
            dialog1.show()
            dialog1.setYes("确定")
            dialog1.setMessageListener(object : CommonDialog.MessageListener {
                override fun confirm() {
                    dialog1.dismiss()
                }

                override fun cancel() {

                }

            })
            dialog1.dissmissCancel()
        } else {
            val iv = activity.findViewById<ImageView>(R.id.zhuang_edit)
            // The tag is compared with the drawable ids written further down; if no tag has been
            // set yet, neither branch matches and the tap does nothing.
            if (iv.tag == R.drawable.bg_edit) {
                // If the section has fewer than two children, getChildAt returns null and the
                // catch skips the rest of this block, so the hint may stay hidden.
                if (activity.NOLOAD) {
                    try {
                        activity.findViewById<LinearLayout>(R.id.zhuang_images)
                            .getChildAt(0).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.zhuang_images)
                            .getChildAt(1).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.zhuang_images).requestLayout()
                        activity.findViewById<TextView>(R.id.zhuang_hint).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.findViewById<ImageView>(R.id.zhuang_add).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.zhuang_edit)
                    .setImageResource(R.drawable.bg_finish)
                // This tag is what the next tap reads to choose the finish branch.
                activity.findViewById<ImageView>(R.id.zhuang_edit).tag = R.drawable.bg_finish
                try {
                    // The bound is the size of loading, not the child count; if there are fewer
                    // rows, getChildAt returns null and the catch ends the loop at that point.
                    for (i in 0 until loading.element.size) {
                        // A new Ref is made on every pass, so each delete listener keeps its own
                        // row rather than the last one.
                        val child = Ref.ObjectRef<View>()
                        child.element = activity.findViewById<LinearLayout>(R.id.zhuang_images)
                            .getChildAt(i)
                        val delete_but = child.element.findViewById<ImageView>(R.id.delete)
                        val location = child.element.findViewById<ImageView>(R.id.location)
                        location.visibility = View.GONE
                        delete_but.visibility = View.VISIBLE
                        delete_but.setOnClickListener(
                            ZhuangImageDeleteClickListener(
                                this,
                                child
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (activity.findViewById<ImageView>(R.id.zhuang_edit).tag == R.drawable.bg_finish) {
                if (activity.NOLOAD) {
                    // In NOLOAD mode, tapping finish with nothing pending only shows a toast.
                    // Otherwise uploadImages runs, and the icon is not switched back here.
                    if (activity.zhuangImags.isEmpty()) {
                        ToastUtil.ToastCenter(
                            activity.context, "请至少上传一张照片！"
                        )
                        return
                    }
                    activity.uploadImages()
                    return
                } else {
                    val childCount = activity.findViewById<LinearLayout>(R.id.zhuang_images)
                        .childCount
                    // A section with no rows and nothing pending stays in edit mode. For example,
                    // with 3 rows and nothing pending, no upload runs but the icon returns to
                    // bg_edit.
                    if (childCount == 0 && activity.zhuangImags.isEmpty()) {
                        ToastUtil.ToastCenter(
                            activity.context, "请至少上传一张照片！"
                        )
                    } else {
                        if (!activity.zhuangImags.isEmpty()) {
                            activity.uploadImages()
                        }
                        activity.findViewById<ImageView>(R.id.zhuang_add).visibility = View.GONE
                        activity.findViewById<ImageView>(R.id.zhuang_edit)
                            .setImageResource(R.drawable.bg_edit)
                        activity.findViewById<ImageView>(R.id.zhuang_edit).tag = R.drawable.bg_edit

                        // 装货位置编辑按钮事件
                        val ll_images = activity.findViewById<LinearLayout>(R.id.zhuang_images)
                        println("ll_images.childCount" + ll_images.childCount)
                        println("loading.size" + loading.element.size)
                        try {
                            // This undoes the loop at 90: each row hides its delete icon and shows
                            // its location icon again.
                            for (i in 0 until loading.element.size) {
                                var child = activity.findViewById<LinearLayout>(R.id.zhuang_images)
                                    .getChildAt(i)
                                val delete_but = child.findViewById<ImageView>(R.id.delete)
                                delete_but.visibility = View.GONE
                                val location = child.findViewById<ImageView>(R.id.location)
                                location.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
    
}
