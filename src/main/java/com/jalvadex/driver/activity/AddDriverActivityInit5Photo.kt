/*
 * Handles a tap on the sheet's photo button. It dismisses the sheet in the shared holder, then
 * asks the activity owned by the AddDriverActivityInit5 parent to pick a photo with its
 * IDCARD_Z_CHOICE value. As with the other sheet buttons, onClick sends the tap through the
 * AspectJ double-click aspect, and onClick_aroundBody0 runs through
 * AddDriverActivityInit5PhotoAjcClosure1 only when the aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class AddDriverActivityInit5Photo constructor(private val parent: AddDriverActivityInit5, private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        @JvmStatic
        private var ajcTjp0: JoinPoint.StaticPart? = null

        init {
            ajcPreClinit()
        }

        @JvmStatic
        private fun ajcPreClinit() {
            val factory = Factory("AddDriverActivity.kt", AddDriverActivityInit5Photo::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$5\$2", "android.view.View", "it", "",
                    "void"), 196)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AddDriverActivityInit5Photo, it: View?, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
            // The sheet is dismissed first, so it is already closed when choicePhoto is called.
            listener.parent.activity.choicePhoto(listener.parent.activity.IDCARD_Z_CHOICE)
        }

        /**
         * Always throws its argument, so the caller's throw keeps the original throwable
         * unchanged.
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
            click.onClickListener(AddDriverActivityInit5PhotoAjcClosure1(os).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw AddDriverActivityInit5Photo.Companion.rethrow(thrown)
        }

    }
}
