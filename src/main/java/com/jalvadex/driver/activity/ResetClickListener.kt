/*
 * Clears the filters in the drawer and reloads. onClick routes the click through AspectDoubleClick
 * inside a ResetClickClosure. When the advice proceeds, onClickBody hides the keyboard, closes the
 * drawer and blanks the activity's name, time, city and status fields and their labels. It sets
 * type to a fixed value, fires tv_dhc's click listener and finally calls getInfo, so getInfo sees
 * the cleared fields.
 */
package com.jalvadex.driver.activity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ResetClickListener(val activity: FeeDetailActivity) : View.OnClickListener {
    // Routes the click through the double-click guard aspect
    override fun onClick(it: View) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(ResetClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickBody(it: View, point: JoinPoint) {
        // A failure to hide the keyboard is ignored, so the reset still runs.
        try {
            activity.hideSoftKey()
        } catch (e: Exception) {
        }
        activity.findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
        // Every string filter is cleared to empty before getInfo, so the reload uses no leftover
        // filter values.
        activity.startName = ""
        activity.endName = ""
        activity.startTime = ""
        activity.endTime = ""
        activity.startCity = ""
        activity.endCity = ""
        activity.findViewById<TextView>(R.id.tv_start_time).text = ""
        activity.findViewById<TextView>(R.id.tv_end_time).text = ""
        (activity.findViewById<TextView>(R.id.tv_type).parent as View).findViewById<TextView>(R.id.tv_status).text = ""
        activity.findViewById<TextView>(R.id.tv_type).text = ""
        // type is reset to the fixed value 待结算 instead of an empty string, while its label tv_type
        // is blanked.
        activity.type = "待结算"
        activity.findViewById<TextView>(R.id.tv_zt).text = ""
        activity.status = ""
        // This runs whatever click listener is set on tv_dhc, synchronously and before getInfo.
        activity.findViewById<TextView>(R.id.tv_dhc).callOnClick()
        activity.getInfo()
    }

    /**
     * The static part for onClick, built once per class.
     */
    companion object {
        // Join point describing onClick for the aspect
        private val ajcTjp0: JoinPoint.StaticPart =
            Factory("FeeDetailActivity.kt", ResetClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$6",
                        "android.view.View", "it", "", "void"
                    ),
                    137
                )
            }
    }
}
