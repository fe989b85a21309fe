/*
 * Submit handler that shows the progress dialog and disables and greys the submit button before
 * running PersonRegActivityInit5. On success it calls uploadInfo. On failure it dismisses the
 * dialog and restores the button.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import com.fenlelor.ntocc.R

class PersonRegActivityInit6(private val activity: PersonRegActivity,private val filter : PersonRegActivityInit5) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.mTipDialog.show()
        val it = activity.findViewById<Button>(R.id.tv_submit)
        it.isEnabled = false
        it.setBackgroundResource(R.drawable.login_bg_sec_gray)
        if (filter.invoke()){
            activity.uploadInfo()
        }else{
            // Any exception from dismiss is only printed, so the button is still re-enabled
            // afterwards.
            try {
                activity.mTipDialog.dismiss()
            }catch (e: Exception){
                e.printStackTrace()
            }
            val it = activity.findViewById<Button>(R.id.tv_submit)
            it.isEnabled = true
            it.setBackgroundResource(R.drawable.login_bg_sec)
        }
    }
}
