/*
 * Handles a tap by opening a bottom sheet that shows the license_back image. The tap is not
 * handled inline. A closure holding the listener, the view and a join point goes to
 * AspectDoubleClick, and if the advice proceeds the closure calls onClick_aroundBody0 and then
 * performClick. performClick inflates verfy_id_front into a BaseBottomView, swaps in the hint
 * image, and attaches the camera, photo and close listeners. Those three listeners share the sheet
 * through one Ref holder.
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

/**
 * activity is left public so that the nested camera and photo listeners can reach the activity and
 * its constants through this parent.
 */
internal class `AddDriverActivity$init$3`(val activity: AddDriverActivity) : View.OnClickListener {

    companion object {
        /**
         * Set once during class initialisation by initStaticPart and shared by every click's join
         * point.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            recipient: `AddDriverActivity$init$3`,
            view: View,
            joinPoint: JoinPoint
        ) {
            recipient.performClick(view, joinPoint)
        }

        private fun initStaticPart() {
            val factory = Factory("AddDriverActivity.kt", `AddDriverActivity$init$3`::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void",
                ),
                145
            )
        }
    }

    /**
     * Keep the slot order listener, view, join point, because the closure casts by index. The
     * listener is passed as both this and target, and the view as the sole argument.
     */
    override fun onClick(view: View) {
        // The click runs through the double-click guard aspect.
        AspectDoubleClick.aspectOf().onClickListener(`AddDriverActivity$init$3$AjcClosure1`(
            arrayOf(
                this,
                view,
                Factory.makeJP(staticPart, this, this, view)
            )
        ).linkClosureAndJoinPoint(69648))
    }

    private fun performClick(view: View, joinPoint: JoinPoint) {
        // The Ref is filled before the listeners are created, so each listener sees this same
        // sheet through the shared holder.
        val bottomView = Ref.ObjectRef<BaseBottomView>()
        bottomView.element = BaseBottomView(activity.context, R.layout.verfy_id_front)
        // A missing iv_hint throws TypeCastException here. A non-ImageView view fails the cast on
        // the next line.
        val hint = bottomView.element.findViewById<View>(R.id.iv_hint)
            ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
        (hint as ImageView).setImageResource(R.drawable.license_back)
        bottomView.element.findViewById<View>(R.id.tv_camera).setOnClickListener(
            `AddDriverActivity$init$3$1`(
                this,
                bottomView
            )
        )
        bottomView.element.findViewById<View>(R.id.tv_photo).setOnClickListener(
            `AddDriverActivity$init$3$2`(
                this,
                bottomView
            )
        )
        bottomView.element.findViewById<View>(R.id.tv_close).setOnClickListener(
            `AddDriverActivity$init$3$3`(bottomView)
        )
        // show runs last, only after all three buttons are wired and cancelable is set.
        bottomView.element.setCancelable(true)
        bottomView.element.show()
    }
}
