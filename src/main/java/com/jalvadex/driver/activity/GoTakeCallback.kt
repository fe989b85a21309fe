/*
 * Handles the server reply to a goTake request from TakeDetailActivity. onSuccess closes the
 * activity's tip dialog, decrypts responseData with Des3Util and branches on code and msg. A
 * time-conflict warning can resend through goTake, a refusal only informs, any other success opens
 * PayStatusActivity, and failures show a toast. onError shows a timeout toast and closes the tip
 * dialog.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.content.Intent
import com.lzy.okgo.callback.StringCallback
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class GoTakeCallback(private val activity: TakeDetailActivity) : StringCallback() {
    override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
        try {
            // Kept in its own try so that a failed dismiss does not stop the reply from being
            // handled.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            var bodyStr = response!!.body().toString()
            // A body that is not JSON or has no responseData throws into the catch below and ends
            // as an error toast.
            var responseData = JSONObject(bodyStr).getString("responseData")
            var decrypt= Des3Util.decode(responseData)
            Logger.json(decrypt)
            // decrypt is parsed again for each field read, and code must equal 0000 for any of the
            // branches below.
            if (JSONObject(decrypt).getString("code").equals("0000")){
                if ((JSONObject(decrypt).getString("msg")).equals("时间冲突")){
                    val dialog = CommonDialog(activity.context as Context);
                    //设置提示框标题
                    dialog.setTitle("抢单提示");
                    //设置提示信息
                    dialog.setContent("您有订单与此单有时间冲突，确认要抢单吗？");
                    dialog.show();
                    dialog.setMessageListener(object : CommonDialog.MessageListener {
                        override fun confirm() {
                            //点击确定按钮事件
                            dialog.dismiss();
                            // Resends with "不判断" as the argument once the user accepts the time
                            // conflict.
                            activity.goTake("不判断")
                        }

                        override fun cancel() {
                            //点击取消按钮事件
                            dialog.dismiss();
                        }
                    });
                }else if ((JSONObject(decrypt).getString("msg")).equals("不让抢单")){
                    val dialog = CommonDialog(activity.context as Context);
                    //设置提示框标题
                    dialog.setTitle("抢单提示");
                    //设置提示信息
                    dialog.setContent("预计装卸货时间段内，您有运输任务，所以不能抢单！");
                    dialog.show();
                    dialog.setMessageListener(object : CommonDialog.MessageListener {
                        override fun confirm() {
                            //点击确定按钮事件
                            dialog.dismiss();
                        }

                        override fun cancel() {
                            //点击取消按钮事件
                            dialog.dismiss();
                        }
                    });
                    // Both listener methods only dismiss, so this branch never resends the
                    // request.
                    dialog.dissmissCancel()
                }else{
                    // The whole decrypted JSON string is passed on as the data extra, and the
                    // detail screen is finished.
                    val intent = Intent(activity.context as Context, PayStatusActivity::class.java).putExtra("data", decrypt)
                    activity.startActivity(intent)
                    activity.finish()
                }
                }else{
                // Codes other than 0000 show the server's msg as a toast.
                ToastUtil.ToastCenter(activity.context as Context,JSONObject(decrypt).getString("msg"))
                }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception above, including one from a null response, shows the exception text in
            // the toast.
            ToastUtil.ToastCenter(activity.context as Context, "抢单失败，数据异常。$e")
        }
    }

    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
        ToastUtil.ToastCenter(activity.context as Context, "连接超时")
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
