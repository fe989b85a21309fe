/*
 * Shows the rejection reason from the "idCardDescribe" field when a view is clicked. The reason
 * appears in a ColorDialog, or a short toast is shown when there is none. Unlike the variants that
 * use a separate closure class, this one passes an anonymous AroundClosure straight to
 * AspectDoubleClick. The closure's run reads response and outer from the enclosing listener, and
 * the context comes from outer.activity. The static join point part is built once in the companion
 * init.
 */
package com.jalvadex.driver.activity

import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.just.agentweb.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

internal class IdCardDescribeClickListener(private val outer: CarrierInfoCallback, private val response: JSONObject) : View.OnClickListener {
    override fun onClick(it: View) {
        // A new join point is made for each click, combining the shared static part with this
        // listener and the clicked view.
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        // The click body runs inside the double-click guard aspect
        AspectDoubleClick.aspectOf().onClickListener(object : AroundClosure(arrayOf(this, it, joinPoint)){
            // The body reads response and outer directly rather than unpacking the state array.
            override fun run(args: Array<Any?>): Any? {
                // The dialog opens only for a non-empty reason. A missing or JSON null key reads as
                // an empty reason, so it takes the toast branch.
                if (!response.isNull("idCardDescribe") && response.optString("idCardDescribe") != "") {
                    // outer.activity.context supplies the context for the dialog, the colour
                    // lookup and the toast.
                    val mDialog = ColorDialog(outer.activity.context)
                    mDialog.setTitle("驳回原因")
                    // For example, "idCardDescribe":"name mismatch" puts that text in the dialog,
                    // while "" goes to the toast. getString only runs after the check, so the key
                    // holds a non-null value.
                    mDialog.setContentText(response.getString("idCardDescribe"))
                        .setAnimationEnable(true)
                        .setColor(ContextCompat.getColor(outer.activity.context, R.color.white))
                        .setCancelable(true)
                    // Here the button closes the dialog through an inline lambda, not a shared
                    // listener object.
                    mDialog.setNegativeListener("确定") { dialog ->
                            dialog.dismiss()
                        }.show()
                } else {
                    ToastUtil.ToastShort(outer.activity.context, "暂无驳回原因")
                }
                // Null is returned because the click handler produces no value.
                return null
            }
        }.linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * This is a non-null val, assigned exactly once in the init block below before any click
         * can use it.
         */
        private val onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            val factory = org.aspectj.runtime.reflect.Factory("MyFileActivity.kt", IdCardDescribeClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.MyFileActivity\$getInfo\$1\$onSuccess\$15", "android.view.View", "it", "", "void"), 497)
        }
    }
}
