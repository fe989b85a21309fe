/*
 * Dismisses a BaseBottomView when its close view is clicked, sending the click through
 * BottomViewCloseListenerAjcClosure1 and AspectDoubleClick's advice. The view sits in a
 * Ref.ObjectRef, which either comes from the caller or is created around a view passed in
 * directly.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class BottomViewCloseListener : View.OnClickListener {
    /**
     * The holder is read at click time, so element must then be a non-null BaseBottomView.
     */
    private val bottomView: Ref.ObjectRef<*>

    constructor(objectRef: Ref.ObjectRef<*>) {
        this.bottomView = objectRef
    }

    // For a caller that holds the bottom view itself.
    constructor(view: BaseBottomView) : this(Ref.ObjectRef<BaseBottomView>().apply { element = view })

    companion object {
        private var tjp: JoinPoint.StaticPart? = null

        init {
            // Builds tjp as the class loads, before any onClick needs it.
            preClinit()
        }

        // Builds the static join point of onClick used by the double-click aspect
        private fun preClinit() {
            val factory = Factory("JsOrderDetailActivity.kt", BottomViewCloseListener::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.JsOrderDetailActivity\$getInfo\$1\$onSuccess\$5\$1\$onSuccess\$1", "android.view.View", "it", "", "void"), 386)
        }

        @JvmStatic
        @JvmName(name = "onClick_aroundBody0")
        internal fun onClick_aroundBody0(bottomViewCloseListener: BottomViewCloseListener, view: View?, joinPoint: JoinPoint) {
            (bottomViewCloseListener.bottomView.element as BaseBottomView).dismiss()
        }
    }

    override fun onClick(view: View?) {
        // Dismissal happens only if the advice runs the closure.
        AspectDoubleClick.aspectOf().onClickListener(BottomViewCloseListenerAjcClosure1(arrayOf<Any?>(this, view, Factory.makeJP(tjp, this, this, view))).linkClosureAndJoinPoint(69648))
    }
}
