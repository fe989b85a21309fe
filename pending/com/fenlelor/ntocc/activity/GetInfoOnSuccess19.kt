/*
 * Click listener that shows the dlysDescribe text from a stored JSON response in a ColorDialog, or
 * a short toast when that field is absent, null or empty. It works like the idCardDescribe
 * handlers but reads a different key. Its button closes the dialog through
 * GetInfoOnSuccess19Dismiss.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.ToastUtil
import org.json.JSONObject

internal class GetInfoOnSuccess19(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing, JSON null or empty dlysDescribe value shows the toast
        // instead of the dialog.
        if (!response.isNull("dlysDescribe") && response.optString("dlysDescribe") != "") {
            ColorDialog(outer.activity.getContext()).apply {
                setTitle("驳回原因")
                // getString cannot throw here, since the condition above guarantees a non-empty
                // dlysDescribe value.
                setContentText(response.getString("dlysDescribe"))
                setAnimationEnable(true)
                setColor(
                    ContextCompat.getColor(
                        outer.activity.getContext(),
                        R.color.white
                    )
                )
                setCancelable(true)
                setNegativeListener("确定", GetInfoOnSuccess19Dismiss)
            }.show()
        } else {
            ToastUtil.ToastShort(outer.activity.getContext(), "暂无驳回原因")
        }
    }
}
