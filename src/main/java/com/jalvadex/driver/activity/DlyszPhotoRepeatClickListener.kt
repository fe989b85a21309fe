/*
 * Starts PhotoActivity with the "dlysz" value of a JSON response as its "url" extra on each click.
 * onClick creates a join point from the companion's static part and passes a closure with the
 * listener, view and join point to the AspectDoubleClick aspect. run holds the work and executes
 * only if the aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

internal class DlyszPhotoRepeatClickListener(private val outer: CarrierInfoCallback, private val response: JSONObject) : View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        // The click body runs inside the double-click guard aspect
        AspectDoubleClick.aspectOf().onClickListener(object : AroundClosure(arrayOf(this, it, joinPoint)){
            override fun run(args: Array<Any?>): Any? {
                // The value goes through unchecked: an empty string still opens the screen, and an
                // absent key makes getString throw JSONException before startActivity.
                outer.activity.startActivity(Intent(outer.activity.context, PhotoActivity::class.java).putExtra("url", response.getString("dlysz")))
                return null
            }
        }.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            val factory = org.aspectj.runtime.reflect.Factory("MyFileActivity.kt", DlyszPhotoRepeatClickListener::class.java)
            // Built once, when the companion initializes, and reused by every click's join point.
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.MyFileActivity\$getInfo\$1\$onSuccess\$18", "android.view.View", "it", "", "void"), 595)
        }
    }
}
