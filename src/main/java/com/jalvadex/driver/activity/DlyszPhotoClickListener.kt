/*
 * Opens PhotoActivity on the "dlysz" URL from a JSON response whenever the view is clicked. The
 * body is wrapped in a closure carrying the listener, the view and a per-click join point, and it
 * runs only when the AspectDoubleClick aspect proceeds through that closure.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

internal class DlyszPhotoClickListener(private val outer: CarrierInfoCallback, private val response: JSONObject) : View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        // The click body runs inside the double-click guard aspect
        AspectDoubleClick.aspectOf().onClickListener(object : AroundClosure(arrayOf(this, it, joinPoint)){
            override fun run(args: Array<Any?>): Any? {
                // No emptiness check is made, so an empty value still starts PhotoActivity with an
                // empty "url" extra, and a missing key throws JSONException from getString.
                outer.activity.startActivity(Intent(outer.activity.context, PhotoActivity::class.java).putExtra("url", response.getString("dlysz")))
                return null
            }
        }.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            val factory = org.aspectj.runtime.reflect.Factory("MyFileActivity.kt", DlyszPhotoClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.MyFileActivity\$getInfo\$1\$onSuccess\$17", "android.view.View", "it", "", "void"), 578)
        }
    }
}
