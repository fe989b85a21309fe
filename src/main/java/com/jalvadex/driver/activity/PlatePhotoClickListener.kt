/*
 * Closes the plate verification sheet and starts photo selection when the sheet's photo button is
 * clicked. onClick passes the listener, view and join point through a closure to the double-click
 * aspect. If the aspect proceeds, onClickAroundBody0 dismisses the shared sheet and asks the
 * activity of the parent PlateVerifyClickListener to pick a photo.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PlatePhotoClickListener(val listener : PlateVerifyClickListener, val bottomView : Ref.ObjectRef<*>) : View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the body runs.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(PlatePhotoClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", PlatePhotoClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$7\$2",
                    "android.view.View", "it", "", "void"), 792)
        }

        fun onClickAroundBody0(photoListener: PlatePhotoClickListener, it: View, point: JoinPoint) {
            (photoListener.bottomView.element as BaseBottomView).dismiss()
            // choicePhoto gets VERIFY_CAR_PEOPLE_CHOICE, a separate constant from the
            // VERIFY_CAR_PEOPLE that the camera path passes.
            photoListener.listener.activity.choicePhoto(photoListener.listener.activity.VERIFY_CAR_PEOPLE_CHOICE)
        }
    }

}
