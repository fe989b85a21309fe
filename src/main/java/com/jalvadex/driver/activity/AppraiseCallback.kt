/*
 * Decodes the rating reply and copies it into the activity's views. The level goes through
 * activity.setState together with the shared list, levelInfo goes to the gl_qwa adapter, and
 * describe fills et_rate. Success and error both close mTipDialog first, each in its own try, so a
 * failing dismiss never blocks the filling or the toast.
 */
package com.jalvadex.driver.activity

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CommonBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * Answer of assistappraiseinfo/getAppraiseInfo for a waybill that is already rated: shows the
 * given level, its checked labels and the text (the screen stays read-only, ListCallback locked it).
 */
class AppraiseCallback(private val listCallback: ListCallback, private val list: MutableList<CommonBean.ResponseBean>) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val activity = listCallback.activity
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val s1 = Des3Util.decode(JSONObject(response!!.body().toString()).getString("responseData"))
            Logger.json(s1)
            val json = JSONObject(s1)
            if (json.getString("code") == "0000") {
                // A reply with code "0000" but no response object ends here with no toast, and the
                // screen keeps what it already had.
                val appraise = json.optJSONObject("response") ?: return
                activity.setState(appraise.optString("level"), list)
                (activity.findViewById<RecyclerView>(R.id.gl_qwa).adapter as? CommonActivity.TakeAdapter)?.setChecked(appraise.optString("levelInfo"))
                activity.findViewById<EditText>(R.id.et_rate).setText(appraise.optString("describe"))
            } else {
                ToastUtil.ToastCenter(activity.context, json.getString("msg"))
            }
        } catch (e: Exception) {
            // A null response, bad JSON or a missing code or msg all land here, and views updated
            // before the failure keep their new values.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    override fun onError(response: Response<String>?) {
        try {
            listCallback.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(listCallback.activity.context, "连接超时")
    }
}
