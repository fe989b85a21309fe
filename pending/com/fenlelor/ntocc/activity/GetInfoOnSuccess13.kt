/*
 * Click handler that shows the idCardDescribe text from a captured JSON response in a ColorDialog,
 * or a short toast when there is none. The response is read at click time, not at construction.
 * The dialog's button hands off to GetInfoOnSuccess13Dismiss.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.ToastUtil
import org.json.JSONObject

internal class GetInfoOnSuccess13(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing, JSON null or empty idCardDescribe value reaches the toast branch.
        if (!response.isNull("idCardDescribe") && response.optString("idCardDescribe") != "") {
            ColorDialog(outer.activity.getContext()).apply {
                setTitle("驳回原因")
                // getString cannot throw here, because the check above already proved the key
                // present, non-null and non-empty.
                setContentText(response.getString("idCardDescribe"))
                setAnimationEnable(true)
                setColor(
                    ContextCompat.getColor(
                        outer.activity.getContext(),
                        R.color.white
                    )
                )
                setCancelable(true)
                setNegativeListener("确定", GetInfoOnSuccess13Dismiss)
            }.show()
        } else {
            ToastUtil.ToastShort(outer.activity.getContext(), "暂无驳回原因")
        }
    }
}
