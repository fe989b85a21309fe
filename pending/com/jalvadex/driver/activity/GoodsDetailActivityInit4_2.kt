/*
 * Closes the bottom sheet and calls the customer. onClick wraps the click in a join point and a
 * closure for AspectDoubleClick, and the closure's run reaches onClickBody. $build is a
 * Ref.ObjectRef that the body reads at click time, so it sees whatever sheet the parent has stored
 * there by then.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `GoodsDetailActivity$init$4$2`(
    private val `$parent`: `GoodsDetailActivity$init$4`,
    private val `$build`: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // `ajc$tjp_0` is filled by the companion init before this can run.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$4$2$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(`ajc$this`: `GoodsDetailActivity$init$4$2`, it: View?, point: JoinPoint) {
            // Every exception from the dismiss is swallowed. This includes a failed cast when
            // element is null or not a QMUIBottomSheet, so the call below still happens.
            try {
                (`ajc$this`.`$build`.element as QMUIBottomSheet).dismiss()
            } catch (e: Exception) {
            }
            // The number comes from the parent's customerPhone field, not from any text on screen.
            PhoneUtils.CallPhone(
                `ajc$this`.`$parent`.`this$0`.context,
                `ajc$this`.`$parent`.`this$0`.customerPhone
            )
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Runs once when the class loads and builds the static part shared by every click.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$4$2`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$4\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                128
            )
        }
    }
}
