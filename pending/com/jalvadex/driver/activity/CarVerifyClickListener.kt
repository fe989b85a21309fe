/*
 * Opens a bottom sheet on top of AddXsActivity when the bound view is clicked, showing the
 * verify_car hint with camera, photo and cancel buttons. onClick builds a join point from the
 * static part prepared in the companion init, packs listener, view and join point into a closure,
 * and hands the closure to the double-click aspect. If the aspect proceeds, the closure calls
 * onClickAroundBody0, which builds and shows the sheet. The sheet is held in a Ref.ObjectRef that
 * is given to each button listener, so all three reach the same instance.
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

internal class CarVerifyClickListener(val activity : AddXsActivity) : View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the body runs.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // Order matters: the closure's run reads index 0 as the listener, 1 as the view and 2 as
        // the join point.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(CarVerifyClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", CarVerifyClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$6",
                    "android.view.View", "it", "", "void"), 765)
        }

        /**
         * A new sheet is built each time the body runs, so nothing carries over between clicks.
         */
        fun onClickAroundBody0(listener: CarVerifyClickListener, it: View, point: JoinPoint) {
            val bottomView = Ref.ObjectRef<BaseBottomView>()
            bottomView.element = BaseBottomView(listener.activity.getContext(), R.layout.verfy_id_front)
            bottomView.element.findViewById<ImageView>(R.id.iv_hint).setImageResource(R.drawable.verify_car)
            // Camera and photo listeners get this listener, for access to the activity, and the
            // shared holder, so they can dismiss the sheet.
            bottomView.element.findViewById<View>(R.id.tv_camera).setOnClickListener(CarCameraClickListener(listener,bottomView))
            bottomView.element.findViewById<View>(R.id.tv_photo).setOnClickListener(CarPhotoClickListener(listener,bottomView))
            bottomView.element.findViewById<View>(R.id.tv_cancel).setOnClickListener(CarCancelClickListener(bottomView))
            bottomView.element.setCancelable(true)
            bottomView.element.show()
        }
    }

}
