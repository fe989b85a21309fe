/*
 * Opens PhotoActivity for the URL in the "idCardFront" field of a JSON response, but only when
 * that field is non-empty. The click goes through AspectDoubleClick first, packed into
 * IdCardFrontClickListenerClosure together with a join point made from the class-wide static part.
 * When the aspect lets the closure run, the closure calls onClickBody.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

internal class IdCardFrontClickListener(
    private val callback: `MyFileActivity$getInfo$1`,
    private val response: JSONObject,
) : View.OnClickListener {

    // The click goes through the double-click aspect, which decides whether onClickBody runs
    override fun onClick(v: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, v)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any?>(this, v, point)
        // The closure unpacks these entries by position, so index 0 must be this listener, index 1
        // the View and index 2 the JoinPoint.
        click.onClickListener(IdCardFrontClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * This is assigned during companion initialization, so it is set before makeJP is first
         * called.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory: Factory =
                Factory("MyFileActivity.kt", IdCardFrontClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.MyFileActivity\$getInfo\$1\$onSuccess\$1",
                    "android.view.View", "it",
                    "", "void"
                ), 182
            )
        }

        @JvmStatic
        fun onClickBody(listener: IdCardFrontClickListener, it: View, point: JoinPoint) {
            // Example: "idCardFront":"" leaves the screen unchanged, while a non-empty URL starts
            // PhotoActivity with it. A missing key makes getString throw JSONException.
            if (listener.response.getString("idCardFront") != "") {
                listener.callback.`this$0`.startActivity(
                    Intent(
                        listener.callback.`this$0`.context,
                        PhotoActivity::class.java
                    ).putExtra("url", listener.response.getString("idCardFront"))
                )
            }
        }
    }
}
