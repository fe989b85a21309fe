/*
 * Click listener that puts a JSON response's idCardDescribe text in a ColorDialog with a fixed
 * title, falling back to a toast when the field has no text. The dialog's only button is routed to
 * GetInfoOnSuccess15Dismiss, which just dismisses it.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.ToastUtil
import org.json.JSONObject

internal class GetInfoOnSuccess15(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The else branch covers a missing, JSON null or empty idCardDescribe value.
        if (!response.isNull("idCardDescribe") && response.optString("idCardDescribe") != "") {
            ColorDialog(outer.activity.getContext()).apply {
                setTitle("驳回原因")
                // This line runs only after the guard passes, so getString always finds a present,
                // non-null, non-empty string.
                setContentText(response.getString("idCardDescribe"))
                setAnimationEnable(true)
                setColor(
                    ContextCompat.getColor(
                        outer.activity.getContext(),
                        R.color.white
                    )
                )
                setCancelable(true)
                setNegativeListener("确定", GetInfoOnSuccess15Dismiss)
            }.show()
        } else {
            ToastUtil.ToastShort(outer.activity.getContext(), "暂无驳回原因")
        }
    }
}
