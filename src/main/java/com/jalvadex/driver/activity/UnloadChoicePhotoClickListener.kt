/*
 * Gallery button of the unload-photo bottom view in OrderPhotoActivity. onClick wraps the click in
 * an AspectJ join point for the double-click aspect, and UnloadChoicePhotoClickListenerClosure
 * calls onClickAroundBody0 when the aspect proceeds. The body needs the static
 * OrderPhotoActivity.unloadSourceNum, which the camera button shares, to be chosen first.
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
internal class UnloadChoicePhotoClickListener(private val parent :UnloadPhotoClickListener,private val bottomView : BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View) {
        // the click passes through the double-click guard before the body runs
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // Slot order must match the casts in UnloadChoicePhotoClickListenerClosure.run().
        val os = arrayOf<Any?>(this, it, point)
        // The closure is linked to the join point before the aspect receives it, so proceeding in
        // the aspect runs the body.
        click.onClickListener(UnloadChoicePhotoClickListenerClosure(os).linkClosureAndJoinPoint(69648))
    }

    /**
     * Neither parameter is read. The body works only from parent, bottomView and the static
     * unloadSourceNum.
     */
    fun onClickAroundBody0(view: View?, point: JoinPoint?): Unit {
        // Same guard as the camera button: with no unload source it shows a toast, and the sheet
        // stays open.
        if(OrderPhotoActivity.unloadSourceNum.isEmpty()){
            ToastUtil.ToastCenter(parent.activity.context,"请选择卸货地址")
            return
        }
        // The sheet closes before the picker opens. XIE_CHOICE is passed to choicePhoto.
        bottomView.dismiss()
        parent.activity.choicePhoto(parent.activity.XIE_CHOICE)
    }

    companion object {
        /**
         * Shared static part for every instance's join point, built once when the class loads.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderPhotoActivity.kt", UnloadChoicePhotoClickListener::class.java)
            tjp0 = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$3\$2",
                    "android.view.View", "it", "", "void"
                ), 393
            )
        }
    }


}
