/*
 * Handles a tap by opening a bottom sheet that shows the license_front image. onClick does not run
 * the work directly. It packs the listener, the view and a join point into a closure and hands the
 * closure to AspectDoubleClick. If that advice proceeds, the closure calls onClick_aroundBody0,
 * which calls performClick. performClick builds a BaseBottomView from verfy_id_front. It sets the
 * hint image and wires the camera, photo and close buttons to listeners. All three listeners share
 * the sheet through one Ref holder.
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

internal class `AddDriverActivity$init$2`(val activity: AddDriverActivity) : View.OnClickListener {

    companion object {
        /**
         * initStaticPart sets this once, from the companion's init when the class loads, so it is
         * never null when a click builds its join point.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            recipient: `AddDriverActivity$init$2`,
            view: View,
            joinPoint: JoinPoint
        ) {
            recipient.performClick(view, joinPoint)
        }

        private fun initStaticPart() {
            val factory = Factory("AddDriverActivity.kt", `AddDriverActivity$init$2`::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void",
                ),
                122
            )
        }
    }

    /**
     * The closure reads the array back by index and casts each slot, so the order must stay
     * listener, view, join point. The listener serves as both this and target, and the view is the
     * only argument.
     */
    override fun onClick(view: View) {
        // The click runs through the double-click guard aspect.
        AspectDoubleClick.aspectOf().onClickListener(`AddDriverActivity$init$2$AjcClosure1`(
            arrayOf(
                this,
                view,
                Factory.makeJP(staticPart, this, this, view)
            )
        ).linkClosureAndJoinPoint(69648))
    }

    private fun performClick(view: View, joinPoint: JoinPoint) {
        // The sheet is held in a Ref so that the listeners built below share the same reference as
        // this method. element is assigned before any of those listeners is created.
        val bottomView = Ref.ObjectRef<BaseBottomView>()
        bottomView.element = BaseBottomView(activity.context, R.layout.verfy_id_front)
        // If the layout has no iv_hint, this throws TypeCastException. If the view is not an
        // ImageView, the cast on the next line fails instead.
        val hint = bottomView.element.findViewById<View>(R.id.iv_hint)
            ?: throw TypeCastException("null cannot be cast to non-null type android.widget.ImageView")
        (hint as ImageView).setImageResource(R.drawable.license_front)
        bottomView.element.findViewById<View>(R.id.tv_camera).setOnClickListener(
            `AddDriverActivity$init$2$1`(
                this,
                bottomView
            )
        )
        bottomView.element.findViewById<View>(R.id.tv_photo).setOnClickListener(
            `AddDriverActivity$init$2$2`(
                this,
                bottomView
            )
        )
        bottomView.element.findViewById<View>(R.id.tv_close).setOnClickListener(
            `AddDriverActivity$init$2$3`(bottomView)
        )
        // show is called only after every button has its listener, so the sheet never appears
        // partly wired.
        bottomView.element.setCancelable(true)
        bottomView.element.show()
    }
}
