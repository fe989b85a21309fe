/*
 * Runs an SMS check before goods information may be changed: the user picks one of two phone
 * numbers passed in the Intent, requests a captcha for it, then submits the captcha for
 * comparison. The picked number lives in selectPhone, which the bottom-sheet listener sets and
 * both requests read. Each request turns its parameters into JSON, passes it through
 * Des3Util.encode and posts it as requestData, then decodes the reply's responseData and checks
 * its code for "0000". On a match, the shouldUpload flag of the goods screen chosen by type is
 * raised and this screen closes.
 */
package com.jalvadex.driver.activity

import android.os.CountDownTimer
import android.view.View
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_text_verify.*
import org.json.JSONObject

class TextVerifyActivity : BaseActivity() {
    /**
     * Mode read from the Intent: "装货" selects the loading texts and target screen, and any other
     * value selects the unloading ones.
     */
    var type: String = ""
    /**
     * Countdown for the get-code button; it is assigned anew on each captcha request and started
     * only after the server accepts that request.
     */
    private lateinit var timer: TimeCount
    override fun initLayout(): Int {
        return R.layout.activity_text_verify
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        top_title.text = "短信验证"
        top_back.setOnClickListener {
            finish()
        }
        // Both numbers come from the Intent; in either mode the first list entry maps to
        // consignorPhone and the second to linkphone.
        var consignorPhone = intent.getStringExtra("consignorPhone")
        var linkphone = intent.getStringExtra("linkphone")
        type = intent.getStringExtra("type")
        if (type == "装货") {
            tv_hint.text = "修改货物信息，需要货主或是装货联系人的短信验证"
        } else {
            tv_hint.text = "修改货物信息，需要收货人或是卸货联系人的短信验证"
        }
        // Tapping the phone field opens a two-entry bottom sheet instead of free input. Entries
        // show each number through HideNumberUtil.hideCardNo(3, 4, …), and the field shows the
        // chosen item's tag while the raw number goes into selectPhone.
        et_phone.setOnClickListener {
            try {
                var builder: QMUIBottomSheet.BottomListSheetBuilder
                // The hint is set again with the same text as in init; only the entry labels
                // differ between the two branches.
                if (type == "装货") {
                    tv_hint.text = "修改货物信息，需要货主或是装货联系人的短信验证"
                    builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("货主（${HideNumberUtil.hideCardNo(3, 4, consignorPhone)})")
                        .addItem("装货联系人（${HideNumberUtil.hideCardNo(3, 4, linkphone)})")
                        .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            et_phone.text = tag
                            // Position 0 is the first entry added, so it picks consignorPhone; any
                            // other position picks linkphone.
                            selectPhone = if (position == 0) consignorPhone else linkphone
                        })
                } else {
                    tv_hint.text = "修改货物信息，需要收货人或是卸货联系人的短信验证"
                    builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("收货人（${HideNumberUtil.hideCardNo(3, 4, consignorPhone)})")
                        .addItem("卸货联系人（${HideNumberUtil.hideCardNo(3, 4, linkphone)})")
                        .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            et_phone.text = tag
                            selectPhone = if (position == 0) consignorPhone else linkphone
                        })
                }
                // Any exception while building or showing the sheet is swallowed, which leaves the
                // field unchanged.
                builder.build().show()
            } catch (e: Exception) {

            }

        }
        tv_get_code.setOnClickListener {
            // Only the visible field is checked; the request itself sends selectPhone.
            if (et_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = selectPhone
            // This is a fixed purpose label for the captcha, not the loading/unloading mode held
            // in the field of the same name.
            params["type"] = "修改货物"
            val content = Gson().toJson(params)
            LogUtils.d(content)
            // 120000 ms in total with 1000 ms ticks locks the button for two minutes once started.
            timer = TimeCount(120000, 1000)
            val encode = Des3Util.encode(content)
            // Every space character is stripped from the encoded text before it is posted as
            // requestData; the same step appears in all three requests.
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")
                .params("requestData", Regex(" ").replace(encode, ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // Each dismissal sits in its own try, so a dismissal failure does not
                            // stop the reply handling below it.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // The outer body is plain JSON and only its responseData string is
                            // encoded, so it is decoded before code and msg are read.
                            val res = response!!.body().toString()
                            var responseData = JSONObject(res).getString("responseData")
                            responseData = Des3Util.decode(responseData)
                            Logger.json(responseData)
                            // The countdown starts only on "0000"; otherwise the server's msg is
                            // shown and the button stays clickable.
                            if (JSONObject(responseData).getString("code") == "0000") {
                                timer.start()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(responseData).getString("msg"))
                            }
                        } catch (e: Exception) {
                            // Any parse or decode failure, including a missing responseData, code
                            // or msg key, ends here with a generic send-failed toast.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "发送失败")
                        }
                    }

                    // On a network failure the dialog closes and a timeout toast is shown, without
                    // starting the countdown.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
        }
        // Both the picked phone and the typed captcha must be non-empty before verification is
        // posted.
        bt_next.setOnClickListener {
            if (et_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }
            if (et_code.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "验证码不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val params = HashMap<String, String>()
            // The captcha is compared against whatever selectPhone holds now, so picking another
            // entry after requesting the code sends a different number.
            params["phone"] = selectPhone
            params["captcha"] = et_code.text.toString()
            val content = Gson().toJson(params)
            val encode = Des3Util.encode(content)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscommsmscaptcha/compareCaptcha.action")
                .params("requestData", Regex(" ").replace(encode, ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val res = response!!.body().toString()
                            var responseData = JSONObject(res).getString("responseData")
                            responseData = Des3Util.decode(responseData)
                            Logger.json(responseData)
                            if (JSONObject(responseData).getString("code") == "0000") {
                                // On "0000", a static shouldUpload flag is set on
                                // GoodsInfoActivity in loading mode or on
                                // UnLoadingGoodsInfoActivity otherwise, and then this screen
                                // closes. Any other code leaves the screen open and shows the
                                // server's msg.
                                if (type == "装货") {
                                    GoodsInfoActivity.shouldUpload = true
                                } else {
                                    UnLoadingGoodsInfoActivity.shouldUpload = true
                                }
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(responseData).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
        }
    }

    /**
     * Raw number chosen in the bottom sheet; it stays empty until an entry is picked.
     */
    var selectPhone = ""

    /**
     * Declared as an inner class so the tick and finish callbacks can reach tv_get_code of this
     * activity.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时完毕时触发
            // Restores the button with a retry label so that a new code can be requested.
            tv_get_code.text = "重新获取"
            tv_get_code.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            // Shows whole seconds left by integer division, so 45300 ms remaining shows "45秒"; the
            // button is also kept unclickable on every tick.
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            tv_get_code.isClickable = false
        }
    }

    /**
     * Posts a phone change for the current carrier: newPhone is the trimmed et_phone text,
     * carrierNum comes from App.get with an empty default, and str is sent as payPassword.
     */
    fun checkInfo(str: String) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["newPhone"] = et_phone.text.toString().trim()
        params["carrierNum"] = App.get("carrierNum", "")
        params["payPassword"] = str

        val content = Gson().toJson(params)
        val encode = Des3Util.encode(content)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/modifyPhone.action")
            .params("requestData", Regex(" ").replace(encode, ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val res = response!!.body().toString()
                        var responseData = JSONObject(res).getString("responseData")
                        responseData = Des3Util.decode(responseData)
                        Logger.json(responseData)
                        // The server's msg is shown on every reply that parses, whether it
                        // succeeded or not.
                        ToastUtil.ToastCenter(context, JSONObject(responseData).getString("msg"))
                        // On "0000" the screen closes; otherwise ppe_pwd is cleared and tv_wrong
                        // is shown so the password can be entered again.
                        if (JSONObject(responseData).getString("code") == "0000") {
                            finish()
                        } else {
                            ppe_pwd.clearText()
                            tv_wrong.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }
}
