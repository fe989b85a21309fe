/*
 * Gallery option of the receipt upload bottom view. A click becomes an AspectJ join point that is
 * handed to the double-click aspect, and ReceiptPhotoListenerAjcClosure1 runs onClick_aroundBody0
 * when the aspect proceeds. The companion builds one static join-point part when the class loads,
 * and every click reuses it. The body reaches the activity through the outer chain and reads the
 * bottom view from the shared Ref.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Dismisses the bottom view, then calls choicePhoto on the activity two levels out with
 * IDCARD_FROUNT_CHOICE.
 */
internal class ReceiptPhotoListener(
    internal val outer: ReceiptUploadClickListener,
    bottomView: Ref.ObjectRef<*>
) : View.OnClickListener {
    /**
     * Kept as a Ref and read at click time, so its element must be a non-null BaseBottomView by
     * then or the cast fails.
     */
    internal val bottomView: Ref.ObjectRef<*>

    companion object {
        // Set once by the companion init and read by every onClick.
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        init {
            // This runs at class load, so the static part exists before the first onClick builds a
            // join point from it.
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            val factory = Factory("OpenOrderDetailActivity.kt", ReceiptPhotoListener::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.OpenOrderDetailActivity\$getInfo\$1\$onSuccess\$6\$2", "android.view.View", "it",
                    "", "void"
                ), 1136
            )
        }

        // It is static so the closure can call it with the listener passed in. The join point
        // argument is not used.
        @JvmStatic
        internal fun onClick_aroundBody0(listener: ReceiptPhotoListener, it: View?, joinPoint: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
            // Runs after dismiss(), so the bottom view is already closed when choicePhoto starts.
            listener.outer.outer.outer.choicePhoto(listener.outer.outer.outer.IDCARD_FROUNT_CHOICE)
        }
    }

    init {
        this.bottomView = bottomView
    }

    // The click is routed through the double-click aspect before the body runs.
    override fun onClick(it: View?) {
        // The listener is both the executing object and the target, and the clicked view is the
        // only argument.
        val joinPoint: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val aspectDoubleClick: AspectDoubleClick = AspectDoubleClick.aspectOf()
        // Dismiss and choicePhoto run only when the aspect's advice invokes the closure's run.
        aspectDoubleClick.onClickListener(
            ReceiptPhotoListenerAjcClosure1(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
