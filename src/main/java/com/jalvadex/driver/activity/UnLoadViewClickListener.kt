/*
 * Asks for confirmation before a view is deleted from the activity's xie_images row. The tap goes
 * through the AspectDoubleClick advice as a closure holding this listener, the view and a join
 * point. If the advice proceeds, onClick(view, joinPoint) opens a CommonDialog whose
 * UnLoadViewDeleteListener removes layout from the row and its tag from xieImags.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.CommonDialog
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class UnLoadViewClickListener(
    val activity: OrderPhotoActivity,
    val layout: View
) : View.OnClickListener {
    // the click body is run through the double-click aspect
    override fun onClick(view: View) {
        val point = Factory.makeJP(
            clickStaticPart, this, this, view
        )
        AspectDoubleClick.aspectOf().onClickListener(
            UnLoadViewClickListenerAjcClosure1(arrayOf<Any?>(this, view, point))
                .linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var clickStaticPart: JoinPoint.StaticPart? = null

        /**
         * Runs once when the class is initialized, so clickStaticPart is set before any instance's
         * onClick passes it to makeJP; all instances then share it.
         */
        init {
            val factory = Factory("OrderPhotoActivity.kt", UnLoadViewClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.OrderPhotoActivity\$addUnLoadView\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1640
            )
        }
    }

    fun onClick(view: View, joinPoint: JoinPoint?) {
        val dialog =
            CommonDialog(activity.context)
        dialog.setContent("是否要删除这张图片？")
        dialog.setMessageListener(UnLoadViewDeleteListener(this, dialog))
        dialog.show()
        dialog.dissmissTitle()
    }
}
