/*
 * Handles a second order-row button with the same request as the other listener: it posts the
 * encoded carrier and goods-source numbers and routes the decoded reply by its code. The click
 * goes through AspectDoubleClick via a join point built from the static part prepared when the
 * companion loads. Only the closure's call to onClick_aroundBody0 does the work. The adapter's tip
 * dialog is shown before posting and dismissed in each callback.
 */
package com.jalvadex.driver.fragment.main

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

/**
 * The Ref.ObjectRef is read only when the click runs, so the row's current element is used. It
 * must be a ResponseBean, or the cast fails.
 */
internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$15` internal constructor(internal val adapter: com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter, internal val data: kotlin.jvm.internal.Ref.ObjectRef<*>) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View?) {
        // the click runs through the double-click guard aspect
        try {
            // The listener stands as both this and target of the join point, and the view is its
            // one argument.
            val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, it)
            com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$15$AjcClosure1`(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
        } catch (ex: kotlin.Throwable) {
            // A throwable is passed on as is, so this catch adds no handling.
            throw ex
        }

    }

    companion object {
        /**
         * Set once during companion initialization by preClinit, before onClick can use it.
         */
        private lateinit var staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = org.aspectj.runtime.reflect.Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$15`::class.java)
            // The method signature names onClick with one View parameter called it and a void
            // return.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$15", "android.view.View", "it", "", "void"), 1905)
        }

        internal fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$15`, it: android.view.View?, joinPoint: org.aspectj.lang.JoinPoint) {
            val adapter = listener.adapter
            val data = listener.data

            adapter.mTipDialog.show()
            val map = java.util.HashMap<String, String>()
            map.put("carrierNum", com.jalvadex.driver.App.get("carrierNum", ""))
            map.put("goodsSourceNum", (data.element as com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean).goodsSourceNum)
            val json = com.google.gson.Gson().toJson(map)

            com.lidroid.xutils.util.LogUtils.d(json)
            // The map becomes JSON and is logged, then encoded. Spaces are stripped from the
            // result before it is posted as requestData.
            val message = com.jalvadex.driver.utils.Des3Util.encode(json)
            com.lidroid.xutils.util.LogUtils.d(message)
            com.lzy.okgo.OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
                    .params("requestData", message.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        // The body must be JSON with a responseData string. After Des3Util decodes
                        // it, code "0000" calls getVerifyInfo with the bean and the decoded text,
                        // and any other code toasts the msg field.
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                // A failure to dismiss is printed and does not stop the parsing
                                // below.
                                adapter.mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                val responseStr = response!!.body().toString()
                                val responseData = JSONObject(responseStr).getString("responseData")
                                val decode = com.jalvadex.driver.utils.Des3Util.decode(responseData)
                                com.orhanobut.logger.Logger.json(decode)
                                val responseObj = JSONObject(decode)

                                val code = responseObj.getString("code")
                                if (code == "0000") {
                                    adapter.getVerifyInfo(data.element as com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean, decode)
                                } else {
                                    com.jalvadex.driver.utils.ToastUtil.ToastCenter(adapter.context, JSONObject(decode).getString("msg"))
                                }
                            } catch (e: Exception) {
                                // Parse errors and a null response are printed only, and the user
                                // sees no message.
                                e.printStackTrace()
                            }

                        }

                        // Unlike the other listener, this one dismisses the dialog before showing
                        // the fixed toast.
                        override fun onError(response: Response<String>?) {
                            try {
                                adapter.mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            com.jalvadex.driver.utils.ToastUtil.ToastCenter(adapter.context, "连接超时")
                        }
                    })
        }
    }
}
