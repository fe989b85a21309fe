/*
 * Camera button of the unload-photo bottom view in OrderPhotoActivity. onClick wraps the click in
 * an AspectJ join point for the double-click aspect, and UnloadCameraClickListenerClosure calls
 * onClickAroundBody0 when the aspect proceeds. The body needs the static
 * OrderPhotoActivity.unloadSourceNum, which the gallery button shares, to be chosen first.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The bottom view is held directly rather than through a Ref, so it is fixed when the listener is
 * built.
 */
internal class UnloadCameraClickListener(private val parent :UnloadPhotoClickListener,private val bottomView : BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View) {
        // the click passes through the double-click guard before the body runs
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // Slot order must match the casts in UnloadCameraClickListenerClosure.run().
        val os = arrayOf<Any?>(this, it, point)
        // The closure is linked to the join point before the aspect receives it, so proceeding in
        // the aspect runs the body.
        click.onClickListener(UnloadCameraClickListenerClosure(os).linkClosureAndJoinPoint(69648))
    }

    /**
     * Neither parameter is read. The body works only from parent, bottomView and the static
     * unloadSourceNum.
     */
    fun onClickAroundBody0(view: View?, point: JoinPoint?): Unit {
        // Without a chosen unload source, it shows a toast and returns early, leaving the sheet
        // open so a choice can still be made.
        if(OrderPhotoActivity.unloadSourceNum.isEmpty()){
            ToastUtil.ToastCenter(parent.activity.context,"请选择卸货地址")
            return
        }
        // The sheet is dismissed before the camera starts. XIE is passed to takePhoto.
        bottomView.dismiss()
        parent.activity.takePhoto(parent.activity.XIE)
    }

    companion object {
        /**
         * Shared static part for every instance's join point, built once when the class loads.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderPhotoActivity.kt", UnloadCameraClickListener::class.java)
            tjp0 = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$3\$1",
                    "android.view.View", "it", "", "void"
                ), 384
            )
        }
    }


}
