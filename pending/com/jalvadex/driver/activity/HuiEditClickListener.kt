/*
 * Handles taps on the receipt-photo edit button of the activity held by the callback, switching
 * the section between an editing state and a finished state. The current state is read from and
 * written to the hui_edit icon's tag, so that tag must already hold bg_edit or bg_finish for a tap
 * to do anything. Entering edit mode shows the add button and arms a DeleteClickListener on the
 * first photo. Leaving it requires at least one photo and calls upHuiImages when huiImags has
 * entries.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref

// Toggles the receipt photo section between edit and finished state
private class HuiEditClickListener(private val callback: GetImagesCallback, private val unloading:Ref.ObjectRef<MutableList<String?>>) : View.OnClickListener {

    override fun onClick(it: View) {
        callback.activity.apply {
            // Loading and unloading photos come first: if either flag is set, a toast asks to
            // finish that upload and the tap changes nothing.
            if(nOLOAD){
                ToastUtil.ToastCenter(context, "请先完成装货图片上传")
                return
            }
            if (nOUnLOAD) {
                ToastUtil.ToastCenter(context, "请先完成卸货图片上传")
                return
            }

            // The tag holds the drawable id last shown and acts as the state flag; it is compared
            // by boxed equality, so a null or any other tag matches neither branch.
            if (findViewById<ImageView>(R.id.hui_edit).tag == R.drawable.bg_edit) {
                //点击了编辑按钮，改为完成按钮，加号显示，删除按钮显示
                if (nOhuiLOAD) {
                    // When nOhuiLOAD is set, the first two children of hui_images are hidden and
                    // the hint is shown in their place.
                    findViewById<LinearLayout>(R.id.hui_images).run {
                        getChildAt(0).visibility = View.GONE
                        getChildAt(1).visibility = View.GONE
                        requestLayout()
                    }
                    findViewById<TextView>(R.id.hui_hint).visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.hui_add).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.hui_edit).setImageResource(R.drawable.bg_finish)
                findViewById<ImageView>(R.id.hui_edit).tag = R.drawable.bg_finish
                try {
                    // The first photo view is wrapped in a Ref that is shared with
                    // DeleteClickListener; with no children, getChildAt(0) gives null, the lookups
                    // throw, and the catch leaves edit mode on without a delete handler.
                    val view = Ref.ObjectRef<View>()
                    view.element = findViewById<LinearLayout>(R.id.hui_images)
                        .getChildAt(0)
                    var imageView = view.element.findViewById<ImageView>(R.id.delete_image)
                    var active = view.element.findViewById<ImageView>(R.id.active)
                    active.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    imageView.setOnClickListener(
                        DeleteClickListener(
                            this@HuiEditClickListener,
                            view
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (findViewById<ImageView>(R.id.hui_edit).tag == R.drawable.bg_finish) {
                //点击了完成按钮，改为编辑按钮，加号消失，删除图标消失
                if (nOhuiLOAD) {
                    // In this branch an empty huiImags blocks finishing, so the icon stays in the
                    // finish state.
                    if(huiImags.isEmpty()){
                        ToastUtil.ToastCenter(context, "请至少上传一张照片！")
                        return
                    }
                    findViewById<ImageView>(R.id.hui_edit).setImageResource(R.drawable.bg_edit)
                    findViewById<ImageView>(R.id.hui_edit).tag = R.drawable.bg_edit
                    findViewById<ImageView>(R.id.hui_add).visibility = View.GONE
                    upHuiImages()
                } else {
                    // Finishing is refused only when there are neither child views nor pending
                    // images; for example, one existing child with an empty huiImags passes and
                    // skips the upload.
                    if (findViewById<LinearLayout>(R.id.hui_images).childCount == 0&&huiImags.isEmpty()) {
                        ToastUtil.ToastCenter(context, "请至少上传一张照片！")
                        return
                    }
                    if(huiImags.isNotEmpty()){
                        upHuiImages()
                    }
                    findViewById<ImageView>(R.id.hui_add).visibility = View.GONE
                    findViewById<ImageView>(R.id.hui_edit).setImageResource(R.drawable.bg_edit)
                    findViewById<ImageView>(R.id.hui_edit).tag = R.drawable.bg_edit
                    // These diagnostics are the only place the unloading reference is read.
                    println("ll_images.childCount" + findViewById<LinearLayout>(R.id.hui_images).childCount.toString())
                    println("unloading.size" + unloading.element.size.toString())
                    try {
                        // Reverses the edit setup on the first photo by hiding the delete icon and
                        // showing the active marker; a missing first child is caught the same way.
                        var view = findViewById<LinearLayout>(R.id.hui_images)
                            .getChildAt(0)
                        var imageView = view.findViewById<ImageView>(R.id.delete_image)
                        imageView.visibility = View.GONE
                        var active = view.findViewById<ImageView>(R.id.active)
                        active.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
