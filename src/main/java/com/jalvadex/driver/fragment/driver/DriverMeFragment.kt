/*
 * Builds the driver's "me" tab: init wires the title bar and each row of the page to a screen, a
 * notice, a contact sheet or logout, then calls getInfo to fill the header. getInfo sends the
 * stored driverNum as a JSON map encrypted with Des3Util in the requestData form field, and
 * decodes the responseData field of the reply the same way before reading it. The mTipDialog
 * loading dialog is shown before the request and dismissed in both callbacks. Views are looked up
 * through requireView each time, so init and the callbacks need the fragment's view to exist.
 */
package com.jalvadex.driver.fragment.driver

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
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.ChangeAccountActivity
import com.jalvadex.driver.activity.ComplainActivity
import com.jalvadex.driver.activity.DriverInfoActivity
import com.jalvadex.driver.activity.FeedBackActivity
import com.jalvadex.driver.activity.LoginActivity
import com.jalvadex.driver.activity.MessageActivity
import com.jalvadex.driver.bean.DriverMeBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

class DriverMeFragment : BaseFragment() {

    /**
     * Every lookup goes through requireView, which throws if the fragment has no view yet, so this
     * must run once the layout from initLayout is attached.
     */
    override fun init() {
        requireView().findViewById<LinearLayout>(R.id.top_back).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.top_title).text = "我的"
        requireView().findViewById<TextView>(R.id.tv_top_right).text = "个人资料"
        requireView().findViewById<TextView>(R.id.tv_top_right).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_top_right).setOnClickListener {
            startActivity(Intent(context, DriverInfoActivity::class.java))
        }
        // These two rows open no screen and only show a short notice.
        requireView().findViewById<RelativeLayout>(R.id.rl_me_card_manage).setOnClickListener {
            ToastUtil.ToastShort(context,"敬请期待")
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener {
            ToastUtil.ToastShort(context,"敬请期待")
        }
        // The type extra differs by target: "1" here, "driver" for complaints and messages, and
        // "司机" for account settings.
        requireView().findViewById<RelativeLayout>(R.id.rl_agent).setOnClickListener {
            startActivity(Intent(context, FeedBackActivity::class.java).putExtra("type","1"))
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_judge).setOnClickListener {
            startActivity(Intent(context, ComplainActivity::class.java).putExtra("type","driver"))
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_me_setting).setOnClickListener {
            startActivity(Intent(context, ChangeAccountActivity::class.java).putExtra("type","司机"))
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_me_message).setOnClickListener {
            startActivity(Intent(context, MessageActivity::class.java).putExtra("type","driver"))
        }
        requireView().findViewById<RelativeLayout>(R.id.ll_call_us).setOnClickListener {
            // The action sheet lists a single entry, which arrives as position 0 and dials the
            // support number through PhoneUtils.
            AlertView(
                "联系方式", null, "取消", null,
                arrayOf("客服电话一"),
                context,
                AlertView.Style.ActionSheet, object : OnItemClickListener {
                    override fun onItemClick(o: Any?, position: Int) {
                        when (position) {
                            0 -> {
                                PhoneUtils.CallPhone(context!!, "010-55550100")
                            }
                            1 -> {
                                try {
                                    val url =
                                        "mqqwpa://im/chat?chat_type=wpa&uin=10000&version=1"
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastShort(context, "请先安装QQ!")
                                }
                            }
                        }
                    }
                })
                .setCancelable(true).show()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_me_info).setOnClickListener {
            startActivity(Intent(context, DriverOrderActivity::class.java))
        }
        requireView().findViewById<Button>(R.id.rl_exit).setOnClickListener {
            // Logout clears accountTypeNow to an empty string first, finishes the host activity,
            // starts LoginActivity, and only then calls AppExit on the context.
            App.set("accountTypeNow", "")
            // activity!! throws if the fragment is no longer attached when the button is pressed.
            activity!!.finish()
            startActivity(Intent(context, LoginActivity::class.java))
            App.getInstance().AppExit(context!!)
        }
        getInfo()
    }

    /**
     * Loads the header data for the current driver, with mTipDialog showing until a reply or an
     * error arrives.
     */
    fun getInfo(){
        mTipDialog.show()
        val params = HashMap<String, String>()
        // If no driverNum has been stored, an empty string is sent.
        params["driverNum"] = App.get("driverNum","")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        // The request body is sent 3DES-encrypted with spaces stripped
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverInfoMain.action").run {
            params(
                "requestData",
                Des3Util.encode(json).replace(" ", "")
            )
        }.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    // Dismissing sits in its own try, so an exception from the dialog does not
                    // stop the reply from being parsed.
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val responseString = response.body().toString()
                    val jsonObject = JSONObject(responseString)
                    // The reply is an outer JSON object whose responseData string decrypts to an
                    // inner JSON object holding code, msg and response.
                    val responseData = jsonObject.getString("responseData")
                    val decode = Des3Util.decode(responseData)
                    LogUtils.d("解密数据-----"+decode)
                    val jsonObject1 = JSONObject(decode)
                    // Only code "0000" fills the header; any other code shows the server's msg in
                    // the middle of the screen.
                    if (jsonObject1.getString("code") == "0000") {
                        val data = Gson().fromJson(decode, DriverMeBean::class.java).response
                        // For example, driverName "A" and phone "123" display as "A (123)".
                        requireView().findViewById<TextView>(R.id.tv_name).text =
                            data.driverName + " (" + data.phone + ")"
                        requireView().findViewById<TextView>(R.id.tv_des).text =
                            "已完成订单 " + data.orderCount
                        // status is compared as the string "true"; any other value shows the
                        // check_no image.
                        if(data.status == "true"){
                            requireView().findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.check_yes)
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.check_no)
                        }
                    } else {
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every request failure shows the same "连接超时" (connection timeout) message,
                // whatever the cause.
                ToastUtil.ToastCenter(context, "连接超时")
            }
        })
    }

    override fun initLayout(): View {
        // Inflating with a null parent makes the returned view the root of fragment_driver_me,
        // with no container attached.
        return LayoutInflater.from(context).inflate(R.layout.fragment_driver_me, null)
    }
}
