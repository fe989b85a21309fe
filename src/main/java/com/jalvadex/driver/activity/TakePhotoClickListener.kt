/*
 * Starts the camera from a bottom view on the order photo screen, with the click first routed
 * through the AspectDoubleClick aspect. onClick wraps this listener, the view and a join point
 * from tjp0 into TakePhotoClickListenerAjcClosure1, whose run calls onClickAroundBody0. That body
 * requires a chosen loading address before it closes the bottom view and calls takePhoto with
 * ZHUANG.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TakePhotoClickListener(
    private val outer: OrderPhotoInit2,
    private val bottomView: Ref.ObjectRef<BaseBottomView?>
) : View.OnClickListener {
    // Routes the click through the double-click aspect
    override fun onClick(it: View?) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(TakePhotoClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private var tjp0: JoinPoint.StaticPart? = null

        /**
         * Runs when the companion is initialised, so tjp0 is set before onClick passes it to
         * makeJP.
         */
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("OrderPhotoActivity.kt",
                TakePhotoClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11",
                    "onClick",
                    "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$2\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"),
                279)
        }

        fun onClickAroundBody0(clickAspect: TakePhotoClickListener, it: View?, `package`: JoinPoint?) {
            // If loadSourceNum is empty, the toast asks for a loading address and the bottom view
            // stays open. Otherwise bottomView.element must be non-null, or the !! throws before
            // takePhoto runs.
            if (OrderPhotoActivity.loadSourceNum.isEmpty()) {
                ToastUtil.ToastCenter(clickAspect.outer.activity.context, "请选择装货地址")
                return
            }
            clickAspect.bottomView.element!!.dismiss()
            clickAspect.outer.activity.takePhoto(clickAspect.outer.activity.ZHUANG)
        }
    }
}
