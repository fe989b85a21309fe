/*
 * Switches the screen to the tab headed by tv_mbc. onClick passes the click through
 * AspectDoubleClick inside a FinishTabClickClosure, and onClickBody runs only if the advice
 * proceeds. onClickBody highlights tv_mbc, moves the indicator, shows ll_finish and rl_zt, hides
 * ll_wait and puts finishSum in tv_count. WaitTabClickListener applies the opposite settings to
 * the same views, so the two must be changed together.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FinishTabClickListener(val activity: FeeDetailActivity) : View.OnClickListener {
    // Routes the click through the double-click guard aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(FinishTabClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickBody(it: View, point: JoinPoint) {
        // tv_mbc takes the title color and tv_dhc takes color_28. The wait tab swaps these two
        // colors.
        activity.findViewById<TextView>(R.id.tv_mbc).setTextColor(ContextCompat.getColor(activity.context, R.color.title))
        activity.findViewById<TextView>(R.id.tv_dhc).setTextColor(ContextCompat.getColor(activity.context,R.color.color_28))
        // The indicators use INVISIBLE instead of GONE, so each one keeps its layout space and the
        // tab row does not change size.
        activity.findViewById<View>(R.id.v_dhc).visibility = View.INVISIBLE
        activity.findViewById<View>(R.id.v_mbc).visibility = View.VISIBLE
        // rl_zt is shown only on this tab, and the wait tab sets it to GONE.
        activity.findViewById<RelativeLayout>(R.id.rl_zt).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.ll_finish).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.ll_wait).visibility = View.GONE
        // finishSum is copied into tv_count as it stands, and nothing is recounted here.
        activity.findViewById<TextView>(R.id.tv_count).text = activity.finishSum
    }

    /**
     * The static part for onClick, created once and shared by all instances.
     */
    companion object {
        // Join point describing onClick for the aspect
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("FeeDetailActivity.kt", FinishTabClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$7",
                        "android.view.View", "it", "", "void"
                    ),
                    162
                )
            }
    }
}
