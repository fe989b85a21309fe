/*
 * Switches the screen to the tab headed by tv_dhc. onClick wraps the click in a
 * WaitTabClickClosure for AspectDoubleClick, and onClickBody runs only if the advice proceeds.
 * onClickBody highlights tv_dhc, shows its indicator, shows ll_wait, hides ll_finish and rl_zt,
 * and puts waitSum in tv_count. FinishTabClickListener applies the mirror settings to the same
 * views.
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

class WaitTabClickListener(val activity: FeeDetailActivity) : View.OnClickListener {
    // Routes the click through the double-click guard aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(WaitTabClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickBody(it: View, point: JoinPoint) {
        // The colors are the reverse of the finish tab: tv_mbc gets color_28 and tv_dhc gets
        // title.
        activity.findViewById<TextView>(R.id.tv_mbc).setTextColor(ContextCompat.getColor(activity.context,R.color.color_28))
        activity.findViewById<TextView>(R.id.tv_dhc).setTextColor(ContextCompat.getColor(activity.context,R.color.title))
        // INVISIBLE keeps v_mbc's layout space, so switching tabs does not resize the tab row.
        activity.findViewById<View>(R.id.v_dhc).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.v_mbc).visibility = View.INVISIBLE
        activity.findViewById<LinearLayout>(R.id.ll_finish).visibility = View.GONE
        // rl_zt belongs only to the finish tab and is hidden here with GONE.
        activity.findViewById<RelativeLayout>(R.id.rl_zt).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.ll_wait).visibility = View.VISIBLE
        // waitSum is shown as stored on the activity, and this listener does not compute it.
        activity.findViewById<TextView>(R.id.tv_count).text = activity.waitSum
    }

    /**
     * The static part naming onClick for the aspect, built once per class.
     */
    companion object {
        // Join point describing onClick for the aspect
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("FeeDetailActivity.kt", WaitTabClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$8",
                        "android.view.View", "it", "", "void"
                    ),
                    175
                )
            }
    }
}
