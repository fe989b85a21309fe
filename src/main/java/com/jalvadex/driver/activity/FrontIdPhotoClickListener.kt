/*
 * Handles the gallery option on the front-ID bottom sheet. A click passes through the double-click
 * aspect. If it goes ahead, onClickAroundBody0 closes the shared sheet and asks PersonRegActivity,
 * reached through the parent listener, to pick a photo.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * outer is the FrontIdBottomClickListener that built the sheet, and its own outer is
 * PersonRegActivity.
 */
class FrontIdPhotoClickListener(private val outer: FrontIdBottomClickListener, private val bottomView: Ref.ObjectRef<Any>) : View.OnClickListener {
    override fun onClick(view: View) {
        // The double-click aspect decides whether onClickAroundBody0 runs
        val point = Factory.makeJP(tjp0, this, this, view)
        // The argument order must match the state indexes that
        // FrontIdPhotoClickListenerAjcClosure1.run casts.
        AspectDoubleClick.aspectOf().onClickListener(FrontIdPhotoClickListenerAjcClosure1(arrayOf<Any>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("PersonRegActivity.kt", FrontIdPhotoClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PersonRegActivity\$init\$3\$2",
                    "android.view.View", "it", "", "void"), 117)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: FrontIdPhotoClickListener, view: View, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
            // The sheet is closed first, then choicePhoto gets the activity's IDCARD_FROUNT_CHOICE
            // value.
            listener.outer.outer.choicePhoto(listener.outer.outer.IDCARD_FROUNT_CHOICE)
        }
    }
}
