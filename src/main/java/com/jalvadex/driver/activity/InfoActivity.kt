/*
 * Shows the carrier's personal-centre screen, with the phone number stored in App and a status
 * label per certificate. Each time the screen resumes it posts an encrypted carrierNum to the
 * server. It decrypts the reply, sets the labels and visibilities from the isFreight and isDriver
 * codes, and binds click listeners that open detail or add screens. Most of those screens receive
 * the decoded JSON string as the "data" extra, so every child screen works from the reply of the
 * latest fetch.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtils

/**
 * 个人中心
 */
class InfoActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_info
    }

    /**
     * Runs once, before onResume, so the static header, phone text and back button are set before
     * getInfo fills in the rest.
     */
    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        var top_title = findViewById<TextView>(R.id.top_title);
        top_title.text = "个人中心"

        var tv_phone = findViewById<TextView>(R.id.tv_phone);
        // Reads the stored carrierPhone, falling back to an empty label when nothing has been
        // saved.
        tv_phone.text = App.get("carrierPhone", "");

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        findViewById<RelativeLayout>(R.id.ll_phone).setOnClickListener {
            // Opens ChangePhoneActivity in "show" mode without a "data" extra, unlike
            // ll_phone_add, which adds the decoded reply.
            startActivity(Intent(context,ChangePhoneActivity::class.java).putExtra("type", "show"))
        }

    }

    /**
     * 获取信息
     */
    fun getInfo() {
        // The dialog stays up until onSuccess or onError dismisses it, and both do that before
        // anything else.
        mTipDialog.show()
        val params =
            HashMap<String, String>()
        // The carrierNum saved in App is the only request field; if it was never stored an empty
        // string is sent.
        params["carrierNum"] = App.get("carrierNum", "")
        // The request map is serialised to JSON, encrypted with Des3Util, and stripped of spaces
        // before being posted as the single form field requestData.
        var s = Gson().toJson(params)
        LogUtils.d(s)
        //加密传输
        val encode = Des3Util.encode(s)
        LogUtils.d(encode)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getPersonInfo.action")
            .params("requestData", encode.replace(" ", ""))
            .execute(object : StringCallback() {
                // The body must be a JSON object with a string responseData; org.json throws a
                // JSONException if the body is not JSON or the key is absent, and everything after
                // that step in this method is skipped.
                override fun onSuccess(response: Response<String>) {
                    mTipDialog.dismiss()
                    // responseData is decrypted back into a JSON string; that same string is what
                    // the child screens receive as "data".
                    val decode = Des3Util.decode(org.json.JSONObject(response.body()).getString("responseData"))
                    Log.d("TAG", "onSuccess: 个人信息：$decode")
                    //解析
                    var byJson = JSON.parseObject(decode);

                    //0无         1已上传      2待审核        3已通过  4审核未通过
                    when (byJson.getString("isFreight")) {
                        "0" -> {
                            // Codes 0–4 select a label. Any other or missing value matches no
                            // branch, so the label and visibility keep their previous state. Only
                            // codes 0 and 3 change the job-card layouts: 0 shows the add layout
                            // and hides the show layout, and 3 shows the show layout.
                            findViewById<TextView>(R.id.tv6).text = "未选择货运"
                            findViewById<LinearLayout>(R.id.ll_job_card_add).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_job_card_show).visibility = View.GONE
                        }
                        "1" -> {
                            findViewById<TextView>(R.id.tv6).text = "已上传"
                        }
                        "2" -> {
                            findViewById<TextView>(R.id.tv6).text = "待审核"
                        }
                        "3" -> {
                            findViewById<TextView>(R.id.tv6).text = "已通过"
                            findViewById<LinearLayout>(R.id.ll_job_card_show).visibility = View.VISIBLE
                        }
                        "4" -> {
                            findViewById<TextView>(R.id.tv6).text = "审核未通过"
                        }
                    }

                    //0无         1已上传      2待审核        3已通过  4审核未通过
                    when (byJson.getString("isDriver")) {
                        "0" -> {
                            // The isDriver code changes only the tv4 text and no layout
                            // visibility.
                            findViewById<TextView>(R.id.tv4).text = "未选择网约"
                        }
                        "1" -> {
                            findViewById<TextView>(R.id.tv4).text = "已上传"
                        }
                        "2" -> {
                            findViewById<TextView>(R.id.tv4).text = "待审核"
                        }
                        "3" -> {
                            findViewById<TextView>(R.id.tv4).text = "已通过"
                        }
                        "4" -> {
                            findViewById<TextView>(R.id.tv4).text = "审核未通过"
                        }
                    }
                    //0无         1已上传      2待审核        3已通过  4审核未通过
                    when (byJson.getString("isFreight")) {
                        "0" -> {
                            // This block runs after the one above on the same isFreight code, so
                            // tv6 ends with this block's text. For example, with code "3" tv6
                            // reads 已通过 again, ll_job_show becomes visible and ll_job_add is
                            // hidden.
                            findViewById<TextView>(R.id.tv6).text = "未选择货运"
                        }
                        "1" -> {
                            findViewById<TextView>(R.id.tv6).text = "已上传"
                        }
                        "2" -> {
                            findViewById<TextView>(R.id.tv6).text = "待审核"
                        }
                        "3" -> {
                            findViewById<TextView>(R.id.tv6).text = "已通过"
                            // With code "4" the pair is reversed, so ll_job_add is shown. For
                            // codes 0–2 neither view changes.
                            findViewById<LinearLayout>(R.id.ll_job_show).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_job_add).visibility = View.GONE
                        }
                        "4" -> {
                            findViewById<TextView>(R.id.tv6).text = "审核未通过"
                            findViewById<LinearLayout>(R.id.ll_job_show).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_job_add).visibility = View.VISIBLE
                        }
                    }


                    //展示身份证
                    findViewById<LinearLayout>(R.id.ll_idcard_show).setOnClickListener {
                        // These listeners are rebound on every successful fetch, and
                        // setOnClickListener replaces the old one, so each tap passes the decoded
                        // string from the most recent reply.
                        startActivity(
                            Intent(
                                context,
                                InfoIdActivity::class.java
                            ).putExtra("data", decode)
                        )
                    }

                    //添加身份证
                    findViewById<LinearLayout>(R.id.ll_idcard_add).setOnClickListener {
                        startActivity(
                            Intent(
                                context,
                                InfoIdActivity::class.java
                            ).putExtra("data", decode)
                        )
                    }

                    //添加驾驶证
                    findViewById<LinearLayout>(R.id.ll_wy_add).setOnClickListener {
                        val intent =
                            Intent(context, AddDriverLicenseActivity::class.java)
                        intent.putExtra("data", decode)
                        startActivity(intent)
                    }

                    //展示驾驶证
                    findViewById<LinearLayout>(R.id.ll_wy_show).setOnClickListener {
                        val intent =
                            Intent(context, AddDriverLicenseActivity::class.java)
                        intent.putExtra("data", decode)
                        startActivity(intent)
                    }

                    //查看网约车
                    findViewById<LinearLayout>(R.id.ll_wy_show1).setOnClickListener {
                        startActivity(
                            Intent(context, AddTravelActivity::class.java).putExtra(
                                "type",
                                "show"
                            ).putExtra("data", decode)
                        )
                    }

                    //添加道路运输证
                    findViewById<LinearLayout>(R.id.ll_iot_add).setOnClickListener {
                        val intent = Intent(context, AddTravelActivity::class.java)
                        intent.putExtra("data", decode)
                        startActivity(intent)
                    }

                    //展示道路运输证
                    findViewById<LinearLayout>(R.id.ll_iot_show).setOnClickListener {
                        val intent = Intent(context, AddTravelActivity::class.java)
                        intent.putExtra("type", "show")
                        intent.putExtra("data", decode)
                        startActivity(intent)
                    }

                    //联系方式
                    findViewById<LinearLayout>(R.id.ll_phone_add).setOnClickListener {
                        startActivity(
                            Intent(
                                context,
                                ChangePhoneActivity::class.java
                            ).putExtra("type", "show").putExtra("data", decode)
                        )
                    }

                    //添加工作证
                    findViewById<LinearLayout>(R.id.ll_job_add).setOnClickListener {
                        // The add path sends "type" = "add" and no data, while the show path below
                        // sends "show" together with the decoded reply.
                        startActivity(Intent(context, AddWorkActivity::class.java).putExtra("type", "add"))
                    }

                    //展示工作证
                    findViewById<LinearLayout>(R.id.ll_job_show).setOnClickListener {
                        startActivity(Intent(context, AddWorkActivity::class.java).putExtra("type", "show").putExtra("data", decode))
                    }

                    //从业资格证
                    findViewById<LinearLayout>(R.id.ll_job_card_add).setOnClickListener {
                        // Both job-card entries open AddWorkActivity with only the data extra and
                        // no "type".
                        startActivity(Intent(context, AddWorkActivity::class.java).putExtra("data", decode))
                    }

                    findViewById<LinearLayout>(R.id.ll_job_card_show).setOnClickListener {
                        startActivity(Intent(context, AddWorkActivity::class.java).putExtra("data", decode))
                    }

                    //行驶证: add / show (this version's XsClickListener1/2)
                    val xs = kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = decode }
                    // Both listeners receive the same holder object, whose element is the decoded
                    // string, so they share one reference to the latest reply.
                    findViewById<LinearLayout>(R.id.ll_add_xs).setOnClickListener(XsClickListener1(this@InfoActivity, xs))
                    findViewById<RelativeLayout>(R.id.rl_xs_info).setOnClickListener(XsClickListener2(this@InfoActivity, xs))
                    // the car owner's name that AddTravelActivity reads (this version's callback stored it here)
                    byJson.getJSONObject("response")?.getJSONObject("carDlInfo")?.let { App.set("carmpnm", it.getString("carmpnm") ?: "") }
                }

                // A failed request only closes the dialog and shows a network toast, so the labels
                // keep whatever the last successful fetch set.
                override fun onError(response: Response<String>) {
                    mTipDialog.dismiss()
                    ToastUtils.showBrokeNetwork()
                }
            })
    }

    companion object {
        /**
         * A process-wide flag shared through the companion object, reset to false when any
         * instance is destroyed.
         */
        var STATUS = false
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on every resume, including returns from the child screens, so labels and
        // listeners reflect edits made there.
        getInfo()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        STATUS = false
    }

}
