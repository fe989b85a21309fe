/*
 * Shows a driver's profile screen: it wires the toolbar and each menu row to other screens or
 * dialogs, then loads a profile summary from the server into the header. init attaches all the
 * click handlers and ends by calling getInfo. getInfo serializes the driver number held in App's
 * store, encrypts it with Des3Util and posts it; the callback decrypts the reply and fills the
 * name, order count and status views. init reads every view through requireView, which throws
 * unless the layout from initLayout is already attached.
 */
package com.fenlelor.ntocc.fragment.driver

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.ChangeAccountActivity
import com.fenlelor.ntocc.activity.ComplainActivity
import com.fenlelor.ntocc.activity.DriverInfoActivity
import com.fenlelor.ntocc.activity.FeedBackActivity
import com.fenlelor.ntocc.activity.LoginActivity
import com.fenlelor.ntocc.activity.MessageActivity
import com.fenlelor.ntocc.bean.DriverMeBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

class DriverMeFragment : BaseFragment() {

    override fun init() {
        // The back button is hidden rather than removed, so it still takes up its space in the top
        // bar.
        requireView().findViewById<LinearLayout>(R.id.top_back).setVisibility(View.INVISIBLE)
        requireView().findViewById<TextView>(R.id.top_title).setText("我的")
        requireView().findViewById<TextView>(R.id.tv_top_right).setText("个人资料")
        requireView().findViewById<TextView>(R.id.tv_top_right).setVisibility(View.VISIBLE)
        // The right-hand toolbar text is reused as a link that opens DriverInfoActivity.
        requireView().findViewById<TextView>(R.id.tv_top_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(context, DriverInfoActivity::class.java))
            }
        })

        // The card and share rows only show a toast; they open nothing.
        requireView().findViewById<RelativeLayout>(R.id.rl_me_card_manage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                ToastUtil.ToastShort(
                    context,
                    "敬请期待"
                )
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                ToastUtil.ToastShort(
                    context,
                    "敬请期待"
                )
            }
        })

        // Each row below passes a "type" extra, and the receiving screen reads it. The values
        // differ per screen ("1", "driver", or the Chinese word for driver), so each must match
        // what its own activity expects.
        requireView().findViewById<RelativeLayout>(R.id.rl_agent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(context, FeedBackActivity::class.java).putExtra("type", "1"))
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rl_judge).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(context, ComplainActivity::class.java).putExtra("type", "driver"))
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rl_me_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(context, ChangeAccountActivity::class.java).putExtra("type", "司机"))
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rl_me_message).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(context, MessageActivity::class.java).putExtra("type", "driver"))
            }
        })

        // Opens an action sheet with one item, so the listener only receives position 0 for that
        // item.
        requireView().findViewById<RelativeLayout>(R.id.ll_call_us).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                AlertView(
                    "联系方式",
                    null,
                    "取消",
                    null,
                    arrayOf("客服电话一"),
                    context,
                    AlertView.Style.ActionSheet,
                    OnItemClickListener { o, position ->
                        when (position) {
                            // Uses context!!, so this throws if the fragment has been detached by
                            // the time the sheet item is tapped.
                            0 -> PhoneUtils.CallPhone(context!!, "000-00000000")
                            1 ->
                                try {
                                    val url = "mqqwpa://im/chat?chat_type=wpa&uin=QQ_UIN_PLACEHOLDER&version=1";
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastShort(context, "请先安装QQ!")
                                }
                        }
                    }).setCancelable(true).show()
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rl_me_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(context, DriverOrderActivity::class.java))
            }
        })

        // Logout clears the stored account type, closes the host activity, starts the login screen
        // and then calls AppExit. The login Intent is built from context after finish(), which
        // still works while the fragment is attached.
        requireView().findViewById<Button>(R.id.rl_exit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                App.set("accountTypeNow", "")
                activity!!.finish()
                startActivity(Intent(context, LoginActivity::class.java))
                App.getInstance().AppExit(context)
            }
        })

        getInfo()
    }

    /**
     * Fetches the profile summary and writes it into the header views. The tip dialog shown here
     * is dismissed in both callbacks.
     */
    fun getInfo() {
        getMTipDialog().show()
        // Builds the request body as JSON. For example, a stored driverNum of "D1" becomes
        // {"driverNum":"D1"}. A missing key is sent as "" because that is the default passed to
        // App.get.
        var params = HashMap<String, String>()
        params.put("driverNum", App.get("driverNum", ""))
        val requestData = Gson().toJson(params)
        LogUtils.d(requestData)
        // The encrypted text has every space stripped out before it is sent as the requestData
        // form field.
        val encode =
            Des3Util.encode(requestData)


        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getDriverInfoMain.action")
            .params("requestData", encode.replace(Regex(" "), ""))
            .execute(object : StringCallback() {
                // The outer reply is JSON whose responseData field holds the Des3Util-encrypted
                // payload. That payload is decrypted before its code field is read.
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        val requestResult = JSONObject(response!!.body().toString())
                        val responseData = requestResult.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + decode)

                        val code = JSONObject(decode).getString("code")
                        // "0000" is the only code treated as success. Any other code shows the
                        // server's msg text as a toast instead.
                        if (code == "0000") {
                            val mResultBean = Gson().fromJson(decode, DriverMeBean::class.java)
                            val response = mResultBean.response
                            // For example, driverName "A" and phone "123" display as "A (123)".
                            requireView().findViewById<TextView>(R.id.tv_name).text =
                                response.driverName + " (" + response.phone + ")"
                            requireView().findViewById<TextView>(R.id.tv_des).text =
                                "已完成订单 ${response.orderCount}"
                            // status is compared as the string "true". Any other value, including
                            // null, shows the check_no image.
                            if (response.status == "true") {
                                requireView().findViewById<ImageView>(R.id.iv_status)
                                    .setImageResource(R.drawable.check_yes)
                            } else {
                                requireView().findViewById<ImageView>(R.id.iv_status)
                                    .setImageResource(R.drawable.check_no)
                            }
                        } else {
                            ToastUtil.ToastCenter(
                                context, JSONObject(decode).getString("msg")
                            )
                        }

                    } catch (e: Exception) {
                        // Parse, decrypt and missing-field errors are only printed here. The
                        // dialog has already been dismissed, but no message is shown to the user.
                        e.printStackTrace()
                    }

                }

                // On a network or HTTP failure the dialog is dismissed and a generic server-error
                // toast is shown.
                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(
                        context, "服务器错误"
                    )
                }
            })
    }

    /**
     * The layout is inflated with a null parent, so its root view's layout params are not applied
     * here.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_driver_me, null)
    }
}
