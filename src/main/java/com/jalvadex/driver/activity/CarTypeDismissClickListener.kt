/*
 * Closes the car-type bottom sheet when its finish button is tapped, using the same join-point
 * path as the other listeners. onClick packs the listener, view and join point into
 * CarTypeDismissClickListenerAjcClosure1 for AspectDoubleClick.aspectOf().onClickListener. The
 * sheet is read from the Ref.ObjectRef shared with CarTypeCallback, so it is the instance that
 * callback showed.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

//车辆类型弹出框
class CarTypeDismissClickListener internal constructor(private val bottomView: Ref.ObjectRef<BaseBottomView>) :
    View.OnClickListener {
    companion object { private var onClickJoinPoint: JoinPoint.StaticPart? = null
        init { preClinit()}
        private fun preClinit() {
            val factory = Factory("AddDriverActivity.kt", CarTypeDismissClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11","onClick","com.jalvadex.driver.activity.AddDriverActivity\$init\$17\$1\$onSuccess\$2","android.view.View","it","","void"),914) }
        /**
         * Any exception from dismissing, including one from an unset element, is printed and
         * swallowed.
         */
        fun onClickAroundBody0(listener: CarTypeDismissClickListener,it: View?,point:JoinPoint){try { listener.bottomView.element!!.dismiss() } catch (e: Exception) { e.printStackTrace() } } }

    override fun onClick(it: View?) {
        val makeJP = Factory.makeJP(onClickJoinPoint, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CarTypeDismissClickListenerAjcClosure1(arrayOf(this, it, makeJP)).linkClosureAndJoinPoint(69648)
        )
    }
}
