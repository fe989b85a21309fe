/*
 * When its view is clicked, opens a date picker for the sign time; the chosen date is sent to
 * SignTimeSelectListener, which reaches the fragment through this listener's fragment field.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import java.util.Calendar

internal class SignTimeClickListener(val fragment: OrderFragment) : View.OnClickListener{

    override fun onClick(it: View) {
        // The type flags show only the year, month and day wheels; hour, minute and second are
        // hidden, and their labels are empty.
        val pvTimes1 = TimePickerView.Builder(
            fragment.context,
            SignTimeSelectListener(this)
        )
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setLabel(
                "年",
                "月",
                "日",
                "",
                "",
                ""
            )
            .isCenterLabel(false)
            .build()
        // Each click starts the picker at the current date.
        val instance = Calendar.getInstance()
        pvTimes1.setDate(instance)
        pvTimes1.show()
    }

}
