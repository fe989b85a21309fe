/*
 * Wraps a tap in an AspectJ join point and hands it, as a closure, to the double-click aspect;
 * when the aspect proceeds, the companion body opens a bottom sheet with three items whose picks
 * go to SheetItemClickListener. onClickStaticPart is built once in the companion's init, so it is
 * set before any instance's onClick reads it.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class BottomSheetClickListener(val activity: PayAccountActivity) : View.OnClickListener {

    // The click body runs through the double-click aspect
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        // The closure casts state back by index as listener, view and join point, so this order
        // must stay fixed or those casts fail.
        val state = arrayOf<Any?>(this, it, joinPoint)
        AspectDoubleClick.aspectOf().onClickListener(BottomSheetClickClosure(state).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        private fun initStaticParts() {
            val factory = Factory("PayAccountActivity.kt", BottomSheetClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.BottomSheetClickListener", "android.view.View", "it", "", "void"), 160)
        }

        init {
            initStaticParts()
        }

        fun onClick_aroundBody0(listener: BottomSheetClickListener, it: View?, joinPoint: JoinPoint) {
            //弹出下拉选项
            val bsb = QMUIBottomSheet.BottomListSheetBuilder(listener.activity.context)
                    .addItem("全部")
                    .addItem("成功")
                    .addItem("失败")
                    .setOnSheetItemClickListener(
                            SheetItemClickListener(listener))
            bsb.build().show()
        }
    }
}
