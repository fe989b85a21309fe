/*
 * Opens the front-ID bottom sheet from PersonRegActivity. Once the double-click aspect lets a
 * click through, onClickAroundBody0 builds a new BaseBottomView and wires its camera, photo and
 * cancel views to three listeners, then shows it. All three listeners share one Ref to that sheet.
 * The camera and photo listeners also reach the activity through this listener's outer.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * outer is public because FrontIdCameraClickListener and FrontIdPhotoClickListener read
 * listener.outer.outer to reach the activity.
 */
class FrontIdBottomClickListener(val outer: PersonRegActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The double-click aspect decides whether onClickAroundBody0 runs
        val point = Factory.makeJP(tjp0, this, this, view)
        // The argument order must match the state indexes that
        // FrontIdBottomClickListenerAjcClosure1.run casts.
        AspectDoubleClick.aspectOf().onClickListener(FrontIdBottomClickListenerAjcClosure1(arrayOf<Any>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("PersonRegActivity.kt", FrontIdBottomClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PersonRegActivity\$init\$3",
                    "android.view.View", "it", "", "void"), 110)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: FrontIdBottomClickListener, view: View, point: JoinPoint) {
            // The Ref is created empty and filled on the next line, before any child listener can
            // be clicked. This means their casts of element find a BaseBottomView.
            var bottomView = Ref.ObjectRef<Any>()
            // A new sheet is built on every accepted click, so each opening gets its own Ref and
            // its own set of child listeners.
            bottomView.element = BaseBottomView(listener.outer.context, R.layout.verfy_id_front)
            (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_camera).setOnClickListener(FrontIdCameraClickListener(listener, bottomView))
            (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_photo).setOnClickListener(FrontIdPhotoClickListener(listener, bottomView))
            (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_cancel).setOnClickListener(FrontIdCancelClickListener(bottomView))
            (bottomView.element as BaseBottomView).setCancelable(true)
            (bottomView.element as BaseBottomView).show()
        }
    }
}
