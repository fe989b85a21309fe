/*
 * Opens a bottom sheet when the owning view is tapped. It inflates verfy_id_front into a
 * BaseBottomView, shows the xsz_front hint image, and wires the camera, photo and close buttons to
 * their own listeners. The sheet is kept in a Ref.ObjectRef so that those listeners share one
 * reference and can dismiss it later. Each tap goes through the AspectJ double-click aspect, which
 * runs onClick_aroundBody0 through AddDriverActivityInit4AjcClosure1 when it proceeds.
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

class AddDriverActivityInit4 constructor(val activity: AddDriverActivity) : View.OnClickListener {
    companion object {
        @JvmStatic
        private var ajcTjp0: JoinPoint.StaticPart? = null

        init {
            ajcPreClinit()
        }

        @JvmStatic
        private fun ajcPreClinit() {
            val factory = Factory("AddDriverActivity.kt", AddDriverActivityInit4::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddDriverActivity\$init\$4",
                    "android.view.View", "it", "", "void"), 168)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AddDriverActivityInit4, it: View?, point: JoinPoint) {
            // This is a holder rather than a local value because the button listeners receive the
            // holder itself and read element only when they are tapped.
            val bottomView = Ref.ObjectRef<Any?>()
            bottomView.element = BaseBottomView(listener.activity.getContext(), R.layout.verfy_id_front)
            ((bottomView.element as BaseBottomView).findViewById<View>(R.id.iv_hint) as ImageView)
                .setImageResource(R.drawable.xsz_front)
            (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_camera)
                .setOnClickListener(`AddDriverActivity$init$4$1`(listener, bottomView as Ref.ObjectRef<BaseBottomView>))
            (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_photo)
                .setOnClickListener(`AddDriverActivity$init$4$2`(listener, bottomView as Ref.ObjectRef<BaseBottomView>))
            (bottomView.element as BaseBottomView).findViewById<View>(R.id.tv_close)
                .setOnClickListener(AddDriverActivityInit4Cancel(bottomView))
            (bottomView.element as BaseBottomView).setCancelable(true)
            (bottomView.element as BaseBottomView).show()
        }

        /**
         * Declared to return RuntimeException but always throws its argument, so throw rethrow(t)
         * propagates the original throwable unchanged, checked ones included; the outer throw is
         * never reached.
         */
        @JvmStatic
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }
    }

    override fun onClick(it: View?) {
        try {
            val point: JoinPoint = Factory.makeJP(ajcTjp0, this, this, it)
            // The click body runs through the double-click guard aspect
            val click = AspectDoubleClick.aspectOf()
            val os = arrayOf<Any?>(this, it, point)
            click.onClickListener(AddDriverActivityInit4AjcClosure1(os).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw AddDriverActivityInit4.Companion.rethrow(thrown)
        }

    }
}
