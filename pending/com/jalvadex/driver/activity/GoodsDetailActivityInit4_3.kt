/*
 * Closes the bottom sheet and opens FeedBackActivity. A click becomes a join point and a closure
 * handed to AspectDoubleClick, and the closure's run calls onClickBody. The sheet comes from the
 * shared Ref.ObjectRef $build, read when the click happens, and the activity is reached through
 * the parent listener's this$0.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `GoodsDetailActivity$init$4$3`(
    private val `$parent`: `GoodsDetailActivity$init$4`,
    private val `$build`: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // makeJP needs the static part that the companion init sets before any click.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$4$3$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(`ajc$this`: `GoodsDetailActivity$init$4$3`, it: View?, point: JoinPoint) {
            // A failed cast or a failed dismiss is caught and ignored, so the feedback screen
            // opens even when no sheet is stored.
            try {
                (`ajc$this`.`$build`.element as QMUIBottomSheet).dismiss()
            } catch (e: Exception) {
            }
            // The "type" extra is passed as the String "0", not as a number, so the receiver must
            // read it as a String.
            `ajc$this`.`$parent`.`this$0`.startActivity(
                Intent(
                    `ajc$this`.`$parent`.`this$0`.context,
                    FeedBackActivity::class.java
                ).putExtra("type", "0")
            )
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Built once when the class loads and reused for each click's join point.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$4$3`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$4\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                137
            )
        }
    }
}
