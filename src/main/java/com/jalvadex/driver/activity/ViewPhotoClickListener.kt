/*
 * Opens PhotoActivity for the signInAffirmBean's image, but only after the click passes through
 * the double-click aspect. onClick wraps the listener, the view and a join point in a
 * ViewPhotoClosure. That closure's run calls back into onClick_aroundBody0 with those values.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.GoodsDetailBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ViewPhotoClickListener(private val outer: GoodsDetailActivityGetDetail1,
 val signInAffirmBean: GoodsDetailBean.ResponseBean.signInAffirmBean) : View.OnClickListener {

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null
        fun `ajc$preClinit`() {
            val factory = Factory("GoodsDetailActivity.kt", ViewPhotoClickListener::class.java)
            // Built once from the companion's init block and reused for every click.
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.GoodsDetailActivity\$getDetail\$1\$onSuccess\$2", "android.view.View", "it", "", "void"), 356)
        }

        init {
            `ajc$preClinit`()
        }
    }

    override fun onClick(it: View) {
        val staticPart: JoinPoint.StaticPart? = ViewPhotoClickListener.`ajc$tjp_0`
        // The array order must match ViewPhotoClosure.run: index 0 is the listener, 1 is the view
        // and 2 is the join point.
        val linkClosureAndJoinPoint = ViewPhotoClosure(
            arrayOf<Any?>(
                this,
                it,
                Factory.makeJP(staticPart, this, this, it)
            )
        ).linkClosureAndJoinPoint(69648)
        AspectDoubleClick.aspectOf().onClickListener(linkClosureAndJoinPoint)
    }

    // Body of onClick, run through the double-click aspect
    fun onClick_aroundBody0(
        it: View,
        point: JoinPoint?
    ) {
        val intent = Intent(outer.activity.context, PhotoActivity::class.java)
        // The image value is passed under the extra key url, and the outer activity starts
        // PhotoActivity.
        outer.activity.startActivity(intent.putExtra("url", signInAffirmBean.image))

    }
}
