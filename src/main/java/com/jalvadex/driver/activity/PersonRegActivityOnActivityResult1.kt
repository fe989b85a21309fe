/*
 * Re-runs submission by programmatically clicking tv_submit, which goes through the same
 * validation and upload path.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import com.fenlelor.ntocc.R

class PersonRegActivityOnActivityResult1(private val activity: PersonRegActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.findViewById<Button>(R.id.tv_submit).callOnClick()
    }
}
