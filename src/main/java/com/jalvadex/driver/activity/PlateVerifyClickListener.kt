/*
 * Opens a bottom sheet on top of AddXsActivity for plate verification when the bound view is
 * clicked. The sheet offers camera, photo and cancel buttons. onClick builds a join point from the
 * static part prepared once in the companion init, bundles it with the listener and view into a
 * closure, and gives the closure to the double-click aspect. If the aspect proceeds, the closure
 * runs onClickAroundBody0. That method builds the sheet, stores it in a Ref.ObjectRef, and wires
 * the three Plate button listeners to that one holder.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PlateVerifyClickListener(val activity : AddXsActivity) : View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the body runs.
    override fun onClick(it: View) {
        // The listener is passed as both this and target, and the clicked view as the only
        // argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(PlateVerifyClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        /**
         * The static part is created when the companion is first used, at the first onClick, and
         * is then shared by every click.
         */
        init {
            val factory = Factory("AddXsActivity.kt", PlateVerifyClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$7",
                    "android.view.View", "it", "", "void"), 785)
        }

        fun onClickAroundBody0(listener: PlateVerifyClickListener, it: View, point: JoinPoint) {
            // The holder exists so that each button listener can later reach and dismiss this
            // particular sheet.
            val bottomView = Ref.ObjectRef<BaseBottomView>()
            bottomView.element = BaseBottomView(listener.activity.getContext(), R.layout.verfy_id_front)
            bottomView.element.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.verify_car)
            bottomView.element.findViewById<View>(R.id.tv_camera).setOnClickListener(PlateCameraClickListener(listener,bottomView))
            bottomView.element.findViewById<View>(R.id.tv_photo).setOnClickListener(PlatePhotoClickListener(listener,bottomView))
            bottomView.element.findViewById<View>(R.id.tv_cancel).setOnClickListener(PlateCancelClickListener(bottomView))
            // The listeners are attached and cancelable is set before show(), so the sheet is
            // fully configured when it appears.
            bottomView.element.setCancelable(true)
            bottomView.element.show()
        }
    }

}
