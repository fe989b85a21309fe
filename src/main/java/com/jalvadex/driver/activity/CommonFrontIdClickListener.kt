/*
 * Handles taps on CommonActivity's front ID card area. onClick builds a join point from tjp and
 * hands a CommonFrontIdClickClosure to AspectDoubleClick's onClickListener. The actual work runs
 * only when that closure's run calls onClick_aroundBody0. That body shows a two-item bottom sheet,
 * and any choice dismisses it first. When imgLis already holds three or more images a toast
 * refuses the choice. Otherwise position 0 calls takePhoto with IDCARD_FROUNT and position 1 calls
 * choicePhoto with IDCARD_FROUNT_CHOICE.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CommonFrontIdClickListener(private val activity: CommonActivity) : View.OnClickListener {
    companion object {
        /**
         * Built once when the companion initialises and shared by every instance. Each click's
         * join point is made from it.
         */
        private var tjp: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CommonActivity.kt", CommonFrontIdClickListener::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.CommonActivity\$init\$3", "android.view.View", "it", "", "void"), 103)
        }

        internal fun onClick_aroundBody0(self: CommonFrontIdClickListener, it: View, joinPoint: JoinPoint) {
            QMUIBottomSheet.BottomListSheetBuilder(self.activity)
                .addItem("拍照")
                .addItem("从图库选取")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    if (self.activity.imgLis.size >= 3) {
                        ToastUtil.ToastCenter(self.activity.context, "图片最多上传三张")
                    } else {
                        when (position) {
                            0 -> self.activity.takePhoto(self.activity.IDCARD_FROUNT)
                            1 -> self.activity.choicePhoto(self.activity.IDCARD_FROUNT_CHOICE)
                        }
                    }
                }
                .build().show()
        }
    }

    override fun onClick(it: View) {
        try {
            val point = Factory.makeJP(tjp, this, this, it)
            AspectDoubleClick.aspectOf().onClickListener(CommonFrontIdClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw thrown
        }

    }
}
