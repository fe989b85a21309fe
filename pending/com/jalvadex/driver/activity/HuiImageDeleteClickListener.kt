/*
 * Asks for confirmation before deleting a receipt image row. onClick routes the tap through
 * AspectDoubleClick by way of a HuiImageDeleteClickClosure. When the aspect runs it,
 * onClick_aroundBody0 opens a CommonDialog whose DeleteConfirmListener does the removal.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class HuiImageDeleteClickListener(val parent: HuiImageClickListener, val layout: Ref.ObjectRef<View>) : View.OnClickListener {

    companion object {
        /**
         * This join point is shared by all instances and is set once by preClinit in the companion
         * init.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        /**
         * 初始化 onClick 方法执行的静态连接点
         */
        @JvmStatic
        private fun preClinit() {
            val factory = Factory("OrderPhotoActivity.kt", HuiImageDeleteClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$getImages\$1\$onSuccess\$9\$1", "android.view.View", "it", "", "void"), 1095)
        }

        init {
            preClinit()
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: HuiImageDeleteClickListener, it: View?, point: JoinPoint) {
            // The dialog is kept in a Ref so that DeleteConfirmListener can dismiss this same
            // dialog from either confirm or cancel.
            val dialog = Ref.ObjectRef<CommonDialog>()
            dialog.element = CommonDialog(listener.parent.callback.activity.context)
            dialog.element.setContent("是否要删除这张图片？")
            dialog.element.setMessageListener(DeleteConfirmListener(listener, dialog))
            dialog.element.show()
            dialog.element.dissmissTitle()
        }
    }

    override fun onClick(it: View?) {
        // 点击逻辑经 AspectDoubleClick 防重复点击处理后执行
        val test: AspectDoubleClick = AspectDoubleClick.aspectOf()
        // The clicked view is only kept in the closure state; layout, not that view, decides which
        // row gets deleted.
        val linkClosure = HuiImageDeleteClickClosure(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648)
        test.onClickListener(linkClosure)
    }

}
