/*
 * Handles a photo-view click through the double-click aspect, as ChangeDriverActivityInit7 does.
 * Here the closure is the named class ChangeDriverActivityInit8AjcClosure1 and the sheet callback
 * is ChangeDriverActivityInit8Listener1. Only onPassage and man_lock block the sheet, so a waiting
 * type can still change this photo.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Not private, because ChangeDriverActivityInit8Listener1 reads outer.activity when a sheet item
 * is picked.
 */
class ChangeDriverActivityInit8(val activity: ChangeDriverActivity):View.OnClickListener {

    // Routes the click through the double-click aspect, which decides whether the body runs
    override fun onClick(it : View) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any>(this, it, point)
        // The closure's run casts its state back by index, so this array must keep the listener,
        // view, join point order.
        click.onClickListener(ChangeDriverActivityInit8AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val ajcTjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("ChangeDriverActivity.kt", ChangeDriverActivityInit8::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeDriverActivityInit8",
                    "android.view.View", "it", "", "void"), 215)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: ChangeDriverActivityInit8, it: View, point: JoinPoint) {
            val activity = listener.activity
            if (activity.type == "onPassage" || activity.type == "man_lock") {
                ToastUtil.ToastCenter(activity.context, "照片不可修改")
                return
            }
            val mBottomSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(activity)
            mBottomSheetBuilder.addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener(ChangeDriverActivityInit8Listener1(listener)).build().show()
        }
    }
}
