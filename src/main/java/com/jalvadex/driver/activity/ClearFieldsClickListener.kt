/*
 * Resets the filter drawer of PayAccountActivity on click. Each click builds a join point and goes
 * through the double-click aspect, whose closure calls onClickAroundBody. That body hides the
 * keyboard, closes the right drawer and blanks the time, type, status and number fields. It then
 * resets the activity's type and status and calls getBalance.
 */
package com.jalvadex.driver.activity

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ClearFieldsClickListener(private val activity: PayAccountActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp, this, this, it)
        // The double-click aspect decides whether the click body runs
        AspectDoubleClick.aspectOf()
            .onClickListener(ClearFieldsClickListenerClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal fun onClickAroundBody(it: View, point: JoinPoint) {
        // A failure to hide the keyboard is ignored, so the reset below still runs.
        try {
            activity.hideSoftKey()
        } catch (e: Exception) {
        }
        activity.findViewById<DrawerLayout>(R.id.dl_item).closeDrawer(Gravity.RIGHT)
        activity.findViewById<TextView>(R.id.tv_start_time).text = ""
        activity.findViewById<TextView>(R.id.tv_end_time).text = ""
        activity.findViewById<TextView>(R.id.tv_type).text = ""
        activity.findViewById<TextView>(R.id.tv_status).text = ""
        activity.findViewById<EditText>(R.id.et_number).setText("")
        // Both the shown text and the stored values are reset, so the views and the fields stay in
        // step.
        activity.type = ""
        activity.status = ""
        // Runs last, after every field and value above has been reset.
        activity.getBalance()
    }

    companion object {
        private val tjp: JoinPoint.StaticPart =
            Factory("PayAccountActivity.kt", ClearFieldsClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", "com.jalvadex.driver.activity.ClearFieldsClickListener",
                        "android.view.View", "it", "", "void"
                    ), 203
                )
            }
    }
}
