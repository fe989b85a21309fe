/*
 * Submits a rating for a waybill and consignor after the double-click aspect lets a click through.
 * onClick_aroundBody0 gathers the typed text, the level, the level description and the image
 * strings into a map. It encodes the JSON with Des3Util and posts it. The reply's responseData
 * field is decoded and parsed. Code "0000" broadcasts "ALL_DATA", the action OrderDetailFragment's
 * receiver answers by refreshing, then shows the server's message and finishes the activity. Any
 * other code only shows the message.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.json.JSONObject

class CommonJudgeClickListener(private val activity: CommonActivity, private val waybillNum: Ref.ObjectRef<String>, private val consignorNum: Ref.ObjectRef<String>) : View.OnClickListener {
    /**
     * Wraps plain strings in new Ref boxes, so a listener made this way sends the values it was
     * constructed with.
     */
    constructor(activity: CommonActivity, waybillNum: String?, consignorNum: String?) :
        this(activity, Ref.ObjectRef<String>().apply { element = waybillNum }, Ref.ObjectRef<String>().apply { element = consignorNum })

    companion object {
        private var tjp: JoinPoint.StaticPart? = null

        init {
            // The static part is built once per class, and every click's join point shares it.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CommonActivity.kt", CommonJudgeClickListener::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.CommonActivity\$init\$4", "android.view.View", "it", "", "void"), 142)
        }

        internal fun onClick_aroundBody0(self: CommonJudgeClickListener, it: View, joinPoint: JoinPoint) {
            /*================提交评论入参------=====================*/
            val params = HashMap<String, Any>()
            // The Ref elements are read at click time, so a value placed in a shared box before
            // the click is the one sent.
            params["waybillNum"] = self.waybillNum.element
            params["consignorNum"] = self.consignorNum.element
            val carrierNum = App.get<String>("carrierNum", "")
            params["carrierNum"] = carrierNum!!
            params["describe"] = self.activity.findViewById<EditText>(R.id.et_rate).text.toString()
            params["levelInfo"] = CommonActivity.levelDescrip
            params["level"] = self.activity.level
            var base64 = ""
            // Each image string is followed by a comma, including the last one. Images "a" and "b"
            // give "a,b,", and no images give an empty string.
            for (imgLi in self.activity.imgLis) {
                base64 += imgLi + ","
            }
            params["imgStr"] = base64

            val gson = Gson().toJson(params)
            LogUtils.d(gson)

            // Both callbacks dismiss this dialog first, each inside its own try. A failed dismiss
            // is only printed and does not stop the handling that follows.
            self.activity.mTipDialog.show()
            //                des3加密
            val encActive = Des3Util.encode(gson)
            OkGo
                .post<String>("https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/addConsignorAppraise.action")
                .params("requestData", encActive.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            self.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // A null response, a missing field, a decode failure or bad JSON all
                            // land in the catch below. The catch shows "请求失败" instead of the
                            // server's message.
                            val s = JSONObject(response!!.body().toString()).getString("responseData")
                            val s1 = Des3Util.decode(s)
                            Logger.json(s1)
                            if (JSONObject(s1).getString("code") == "0000") {
                                val intent = Intent()
                                intent.action = "ALL_DATA"
                                // The broadcast is sent before finish(), so listeners are told to
                                // refresh while this activity is still closing.
                                self.activity.sendBroadcast(intent)
                                ToastUtil.ToastCenter(self.activity.context, JSONObject(s1).getString("msg"))
                                self.activity.finish()
                            } else {
                                ToastUtil.ToastCenter(self.activity.context, JSONObject(s1).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(self.activity.context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            self.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Every error response shows the same "连接超时" toast, whatever the actual
                        // cause.
                        ToastUtil.ToastCenter(self.activity.context, "连接超时")
                    }
                })
        }
    }

    override fun onClick(it: View) {
        try {
            val point = Factory.makeJP(tjp, this, this, it)
            AspectDoubleClick.aspectOf().onClickListener(CommonJudgeClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            // The Throwable is rethrown unchanged.
            throw thrown
        }

    }
}
