/*
 * Handles a click that shows the rejection reason from the "idCardDescribe" field of a JSON
 * response. It follows the same path as the other listeners: onClick builds a join point from the
 * static part, and IdCardDescribeCopyClickListenerClosure carries listener, view and join point to
 * AspectDoubleClick. onClickBody then opens a ColorDialog with the reason text when one exists.
 * Otherwise it shows a short toast. The dialog's only button uses
 * IdCardDescribeCopyDismissListener, which closes it.
 */
package com.jalvadex.driver.activity

import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.just.agentweb.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

internal class IdCardDescribeCopyClickListener(
    private val callback: `MyFileActivity$getInfo$1`,
    private val response: JSONObject,
) : View.OnClickListener {

    // The click goes through the double-click aspect, which decides whether onClickBody runs
    override fun onClick(v: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, v)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any?>(this, v, point)
        // The closure class expects exactly this array layout. Reordering the entries would make
        // its casts fail with ClassCastException.
        click.onClickListener(IdCardDescribeCopyClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * This field is filled once, in the companion init, before any onClick call can read it.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory: Factory =
                Factory("MyFileActivity.kt", IdCardDescribeCopyClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.MyFileActivity\$getInfo\$1\$onSuccess\$14",
                    "android.view.View", "it",
                    "", "void"
                ), 461
            )
        }

        @JvmStatic
        fun onClickBody(
            listener: IdCardDescribeCopyClickListener, it: View,
            point: JoinPoint
        ) {
            // A missing or null "idCardDescribe" value counts as empty, so the toast appears
            // instead of the dialog.
            if (!listener.response.isNull("idCardDescribe") && listener.response.optString(
                    "idCardDescribe"
                ) != ""
            ) {
                // The context used for the dialog, the colour lookup and the toast is the activity
                // reached via this$0.
                val mDialog = ColorDialog(
                    listener.callback.`this$0`.context
                )
                mDialog.setTitle("驳回原因")
                // For example, {"idCardDescribe":"expired card"} opens the dialog with "expired
                // card" as its content. A value of "" or null, or a missing key, goes to the else
                // branch. getString is only reached after the check, so it finds a non-null value.
                mDialog.setContentText(listener.response.getString("idCardDescribe"))
                    .setAnimationEnable(true)
                    .setColor(
                        ContextCompat.getColor(
                            listener.callback.`this$0`.context,
                            R.color.white
                        )
                    )
                    .setCancelable(true)
                // The dialog stays cancelable. The negative button closes it through the shared
                // singleton listener.
                mDialog.setNegativeListener(
                    "确定",
                    IdCardDescribeCopyDismissListener
                ).show()
            } else {
                // This toast is the only feedback when there is no reason text to show.
                ToastUtil.ToastShort(listener.callback.`this$0`.context, "暂无驳回原因")
            }
        }
    }
}
