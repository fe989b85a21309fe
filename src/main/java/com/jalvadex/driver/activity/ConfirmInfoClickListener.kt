/*
 * Sends each click through the double-click aspect before doing any work. onClick puts the
 * listener, the clicked view and a join point into a ConfirmInfoClosure and passes it to
 * AspectDoubleClick. The aspect decides whether the real body, onClick_aroundBody0, runs. That
 * body opens a CenterColorDialog that shows the signInAffirmBean's phone and code.
 */
package com.jalvadex.driver.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.just.agentweb.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.GoodsDetailBean
import com.jalvadex.driver.utils.CenterColorDialog
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ConfirmInfoClickListener(private val outer: GoodsDetailActivityGetDetail1,
val signInAffirmBean: GoodsDetailBean.ResponseBean.signInAffirmBean) : View.OnClickListener {

    companion object {
        /**
         * Holds the static join-point description for onClick. It is filled once when the
         * companion is initialized and read again on every click.
         */
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null
        fun `ajc$preClinit`() {
            val factory = Factory("GoodsDetailActivity.kt", ConfirmInfoClickListener::class.java)
            // Describes onClick as a method-execution join point that takes one View parameter
            // named it and returns void.
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.GoodsDetailActivity\$getDetail\$1\$onSuccess\$1", "android.view.View", "it", "", "void"), 317)
        }

        init {
            `ajc$preClinit`()
        }
    }

    override fun onClick(it: View) {
        val staticPart: JoinPoint.StaticPart? =
            ConfirmInfoClickListener.`ajc$tjp_0`
        // The closure state holds the listener, the view and a new join point for this click. The
        // aspect receives this closure instead of onClick calling the body directly.
        val linkClosureAndJoinPoint = ConfirmInfoClosure(
            arrayOf<Any?>(
                this,
                it,
                Factory.makeJP(staticPart, this, this, it)
            )
        ).linkClosureAndJoinPoint(69648)
        // The aspect takes control from here, and whether the dialog appears is decided inside it.
        AspectDoubleClick.aspectOf().onClickListener(linkClosureAndJoinPoint)
    }

    // Body of onClick, run through the double-click aspect
    fun onClick_aroundBody0(it: View, point: JoinPoint?) {
        val mDialog = CenterColorDialog(outer.activity.context)
        mDialog.setTitle("确认信息")
        // Puts identifyingPhone and identifyingCode on separate lines. If either value is null,
        // Kotlin string concatenation inserts the text null.
        mDialog.setContentText("确认方式：短信验证 \n手机号：" + signInAffirmBean.identifyingPhone + " \n验证码：" + signInAffirmBean.identifyingCode)
            .setAnimationEnable(true)
            .setColor(ContextCompat.getColor(outer.activity.context, R.color.white))
            .setCancelable(true)

        // The only button has an empty handler. show() is called on the object returned by
        // setNegativeListener.
        mDialog.setNegativeListener(
            "确定",
            CenterColorDialog.OnNegativeListener {

            }
        ).show()
    }

}
