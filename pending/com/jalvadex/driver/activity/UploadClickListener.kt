/*
 * Sends an upload click from ChangeCarInfoActivity through AspectDoubleClick, then calls
 * uploadData with the car number. The number is held in a shared Ref.ObjectRef. onClickBody reads
 * its element at click time, so any value written to that reference after the listener was built
 * is the one uploaded.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class UploadClickListener(private val activity: ChangeCarInfoActivity, private val carNum: Ref.ObjectRef<String>) : View.OnClickListener {
    companion object {
        fun onClickBody(listener: UploadClickListener, view: View, point: JoinPoint) {
            listener.activity.uploadData(listener.carNum.element)
        }

        @JvmStatic
        private val joinPoint: JoinPoint.StaticPart

        /**
         * The static part is built once per class load and reused by every click in onClick.
         */
        init {
            val factory = Factory("ChangeCarInfoActivity.kt", UploadClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeCarInfoActivity\$init\$6", "android.view.View", "it", "", "void"), 191)
        }
    }

    // The click body runs through the double-click guard aspect.
    override fun onClick(view: View) {
        val point = Factory.makeJP(joinPoint, this, this, view)
        // The state order must match the casts in UploadClickListenerClosure.run.
        var clickES = UploadClickListenerClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        AspectDoubleClick.aspectOf().onClickListener(clickES)
    }
}
