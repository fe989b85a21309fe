/*
 * Shows the idCardDescribe text held in a JSON response in a dismissible ColorDialog when the
 * attached view is clicked, or a short toast otherwise. The response object is stored at
 * construction and read only inside onClick, so each click checks it again.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.ToastUtil
import org.json.JSONObject

internal class GetInfoOnSuccess14(
    private val outer: GetInfoCallback,
    private val response: JSONObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing, JSON null or empty idCardDescribe value falls through to the toast.
        if (!response.isNull("idCardDescribe") && response.optString("idCardDescribe") != "") {
            ColorDialog(outer.activity.getContext()).apply {
                setTitle("驳回原因")
                setContentText(response.getString("idCardDescribe"))
                setAnimationEnable(true)
                setColor(
                    ContextCompat.getColor(
                        outer.activity.getContext(),
                        R.color.white
                    )
                )
                // The back key closes the dialog too, besides the negative button handled by
                // GetInfoOnSuccess14Dismiss.
                setCancelable(true)
                setNegativeListener("确定", GetInfoOnSuccess14Dismiss)
            }.show()
        } else {
            ToastUtil.ToastShort(outer.activity.getContext(), "暂无驳回原因")
        }
    }
}
