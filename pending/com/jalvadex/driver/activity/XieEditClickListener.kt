/*
 * Toggles the unloading image section between viewing and editing, keyed on the Integer tag of the
 * xie_edit icon. With tag bg_edit, a click enters edit mode: it shows xie_add, swaps the icon and
 * tag to bg_finish, and gives each of the first unloading.size rows of xie_images a delete button
 * wired to XieImageDeleteClickListener. With tag bg_finish, it checks that images exist, calls
 * upUnloadImages and, unless NOUnLOAD is set, returns the section to view mode. The click runs
 * only through AspectDoubleClick and XieEditClickClosure.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class XieEditClickListener(val callback: ImagesCallback, val unloading: Ref.ObjectRef<List<*>>) : View.OnClickListener {

    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null

        /**
         * 初始化 onClick 方法执行的静态连接点
         */
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("OrderPhotoActivity.kt", XieEditClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$getImages\$1\$onSuccess\$6", "android.view.View", "it", "", "void"), 884)
        }

        init {
            preClinit()
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: XieEditClickListener, it: View?, point: JoinPoint) {
            // While NOLOAD is true, this method changes nothing in the section and only shows a
            // toast.
            if (listener.callback.activity.NOLOAD) {   ///判断装车是否完成
                ToastUtil.ToastCenter(listener.callback.activity.context, "请先完成装货图片上传！")
                return
            }
            val iv_edit_photo = listener.callback.activity.findViewById<ImageView>(R.id.xie_edit)
            // The tag is compared by boxed equality with the drawable ids, so a null or any other
            // tag matches neither branch and the click does nothing.
            if (iv_edit_photo.tag == R.drawable.bg_edit) {
                if (listener.callback.activity.NOUnLOAD) {  ///判断卸车是否完成
                    val ll = listener.callback.activity.findViewById<LinearLayout>(R.id.xie_images)
                    // When NOUnLOAD is set, the first two children of xie_images are hidden and
                    // the xie_hint text is shown instead.
                    val bt_add = ll.getChildAt(0)
                    bt_add.visibility = View.GONE
                    val ic_edit = ll.getChildAt(1)
                    ic_edit.visibility = View.GONE
                    val ll_images = listener.callback.activity.findViewById<LinearLayout>(R.id.xie_images)
                    ll_images.requestLayout()
                    val tv_hint = listener.callback.activity.findViewById<TextView>(R.id.xie_hint)
                    tv_hint.visibility = View.VISIBLE
                }
                val iv_add = listener.callback.activity.findViewById<ImageView>(R.id.xie_add)
                iv_add.visibility = View.VISIBLE
                val iv_finish = listener.callback.activity.findViewById<ImageView>(R.id.xie_edit)
                iv_finish.setImageResource(R.drawable.bg_finish)
                val ic_finish = listener.callback.activity.findViewById<ImageView>(R.id.xie_edit)
                ic_finish.tag = R.drawable.bg_finish
                try {
                    // Rows are reached by index from 0 until unloading.size; for example, with 3
                    // entries, children 0, 1 and 2 each get a delete button and have their
                    // location icon hidden.
                    val size = listener.unloading.element.size
                    // 显示删除按钮
                    for (i in 0 until size) {
                        println(i)
                        val layout = Ref.ObjectRef<View>()
                        // If xie_images has fewer children than unloading has entries, getChildAt
                        // returns null and the resulting exception ends the loop; earlier rows
                        // keep their changes.
                        layout.element = listener.callback.activity.findViewById<LinearLayout>(R.id.xie_images).getChildAt(i)
                        val ic_delete = layout.element.findViewById<ImageView>(R.id.img_delete)
                        val ic_location = layout.element.findViewById<ImageView>(R.id.img_location)
                        ic_location.visibility = View.GONE
                        ic_delete.visibility = View.VISIBLE
                        // layout is a fresh Ref for each row, so each delete listener holds its
                        // own row.
                        ic_delete.setOnClickListener(XieImageDeleteClickListener(listener, layout))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (iv_edit_photo.tag == R.drawable.bg_finish) {
                if (listener.callback.activity.NOUnLOAD) {  ///判断卸车图片是否添加
                    // This branch does not itself reset the icon or the tag after calling
                    // upUnloadImages.
                    if (listener.callback.activity.xieImags.isEmpty()) {
                        ToastUtil.ToastCenter(listener.callback.activity.context, "请至少上传一张照片！")
                        return
                    } else {
                        listener.callback.activity.upUnloadImages()
                    }
                } else {
                    val ll_images = listener.callback.activity.findViewById<LinearLayout>(R.id.xie_images)
                    // Returns early only when there are neither rows nor pending images. With rows
                    // but an empty xieImags, the upload is skipped, yet the section still leaves
                    // edit mode.
                    if (ll_images.childCount == 0 && listener.callback.activity.xieImags.isEmpty()) {
                        ToastUtil.ToastCenter(listener.callback.activity.context, "请至少上传一张照片！")
                        return
                    } else {
                        if (listener.callback.activity.xieImags.isNotEmpty()) {
                            listener.callback.activity.upUnloadImages()
                        }
                    }
                    // These steps reset the icon, the tag and xie_add, so the next click takes the
                    // bg_edit branch.
                    val iv_add = listener.callback.activity.findViewById<ImageView>(R.id.xie_add)
                    iv_add.visibility = View.GONE
                    val iv_edit = listener.callback.activity.findViewById<ImageView>(R.id.xie_edit)
                    iv_edit.setImageResource(R.drawable.bg_edit)
                    val ic_edit_photo = listener.callback.activity.findViewById<ImageView>(R.id.xie_edit)
                    ic_edit_photo.tag = R.drawable.bg_edit
                    println("ll_images.childCount" + ll_images.childCount)
                    println("unloading.size" + listener.unloading.element.size)
                    try {
                        val size = listener.unloading.element.size
                        // Undoes the edit-mode loop over the same index range: the delete icon is
                        // hidden and the location icon is shown again.
                        for (i in 0 until size) {
                            val layout = listener.callback.activity.findViewById<LinearLayout>(R.id.xie_images).getChildAt(i)
                            val ic_delete = layout.findViewById<ImageView>(R.id.img_delete)
                            ic_delete.visibility = View.GONE
                            val ic_location = layout.findViewById<ImageView>(R.id.img_location)
                            ic_location.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onClick(it: View?) {
        // 点击逻辑经 AspectDoubleClick 防重复点击处理后执行
        val test: AspectDoubleClick = AspectDoubleClick.aspectOf()
        val linkClosure = XieEditClickClosure(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648)
        // The body is never called directly here; it runs only if the aspect invokes the closure.
        test.onClickListener(linkClosure)
    }
}
