/*
 * Closes the bottom sheet and opens JudgeActivity for this waybill. onClick builds a join point
 * and hands a closure to AspectDoubleClick, and the closure's run calls onClickBody. The body
 * reads two shared references at click time: $build for the sheet and the parent's $complainType
 * for the carrier value.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `GoodsDetailActivity$init$4$4`(
    private val `$parent`: `GoodsDetailActivity$init$4`,
    private val `$build`: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // The static part read here is assigned by the companion init before any click.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$4$4$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(`ajc$this`: `GoodsDetailActivity$init$4$4`, it: View?, point: JoinPoint) {
            // Any failure in casting or dismissing the sheet is dropped, so the Intent below is
            // still built.
            try {
                (`ajc$this`.`$build`.element as QMUIBottomSheet).dismiss()
            } catch (e: Exception) {
            }
            val judgeIntent = Intent(`ajc$this`.`$parent`.`this$0`.context, JudgeActivity::class.java)
            judgeIntent.putExtra("waybillNum", `ajc$this`.`$parent`.`this$0`.waybillNum)
            // This cast is outside the try. A null element is passed as a null extra, but a
            // non-String element throws and JudgeActivity is not started.
            judgeIntent.putExtra("carrier", `ajc$this`.`$parent`.`$complainType`.element as String?)
            `ajc$this`.`$parent`.`this$0`.startActivity(judgeIntent)
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Runs once when the class loads and builds the static part used by every click.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$4$4`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$4\$4",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                145
            )
        }
    }
}
