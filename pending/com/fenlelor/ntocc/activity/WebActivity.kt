/*
 * Shows either a bundled HTML page in a web view or a PDF agreement for a waybill, chosen by the
 * "type" intent extra. init sets the title, configures the web view through initWeb, and then
 * loads the local asset for type "1" or calls getInfo for anything else. getInfo turns the waybill
 * number into JSON, encodes it with Des3Util and posts it, then decodes the reply's
 * "responseData". When the decoded code is "0000", it downloads the file named in "agreementFile"
 * into the PDF view. mTipDialog is shown before each request and dismissed in that request's
 * callbacks.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ProgressWebView
import com.fenlelor.ntocc.utils.ToastUtil
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.io.File

class WebActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_web
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = intent.getStringExtra("title")
        // Any value other than "1", including a missing extra (null), takes the PDF branch.
        val mType=intent.getStringExtra("type")
        // initWeb runs for both branches, so the web view is set up even when only the PDF view
        // ends up visible.
        initWeb()
        if(mType=="1"){
            findViewById<ProgressWebView>(R.id.web).visibility= View.VISIBLE
            findViewById<PDFView>(R.id.pd_viwe).visibility= View.GONE
            findViewById<ProgressWebView>(R.id.web).loadUrl("file:///android_asset/reg.html")
        }else{
            try {
                getInfo()
            }catch (e:Exception){
                e.printStackTrace()
                ToastUtil.ToastCenter(this,"加载pdf文件出错")
                mTipDialog.dismiss()
            }

        }

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
    }


    private fun getInfo(){
        val params = HashMap<String, String>()
        val mWaybillNum= intent.getStringExtra("waybillNum")
        params["waybillNum"]=mWaybillNum
        // For a waybill number "A1" the JSON here is {"waybillNum":"A1"}, and that string is what
        // gets encoded.
        val jlog = Gson().toJson(params)
        LogUtils.d(jlog)
        mTipDialog.show()
        val mString = Des3Util.encode(jlog)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsagreementinfo/getAgreementInfo.action")
            .params("requestData", mString.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                   mTipDialog.dismiss()
                    try {
                        // A missing body, non-JSON text or an absent field throws here and lands
                        // in the catch below, which shows a failure toast.
                        val mResult = response!!.body().toString()
                        val jsnResult = JSONObject(mResult)
                        val responseData = jsnResult.getString("responseData")
                        val result = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$result")
                        // Only code "0000" counts as success; any other code shows the server's
                        // "msg" field instead.
                        if (JSONObject(result).getString("code") == "0000") {
                            val mResponse=JSONObject(result).getJSONObject("response").getString("agreementFile")
                            // The views are switched before the empty check, so an empty address
                            // leaves a visible but blank PDF view.
                            findViewById<ProgressWebView>(R.id.web).visibility= View.GONE
                            findViewById<PDFView>(R.id.pd_viwe).visibility= View.VISIBLE

                            if(mResponse.isEmpty()){
                                ToastUtil.ToastCenter(context, "地址不存在！")
                                return
                            }
                            mTipDialog.show()


                            // This second request downloads whatever address the server returned;
                            // FileCallback saves it to a file, which is then handed to the PDF
                            // view.
                            OkGo.get<File>(mResponse)
                                .execute(object : FileCallback(){
                                    override fun onSuccess(response: Response<File>?) {
                                        mTipDialog.dismiss()
                                        findViewById<PDFView>(R.id.pd_viwe).fromFile(response!!.body()).load()
                                    }

                                    // A failed download only closes the dialog and shows no
                                    // message.
                                    override fun onError(response: Response<File>?) {
                                        mTipDialog.dismiss()
                                    }
                                })
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(result).getString("msg"))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "操作失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                   mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }


    /**
     * 初始化WebView的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb() {
        val webSettings = findViewById<ProgressWebView>(R.id.web).settings
        // Passing false clears only the in-memory cache and keeps files on disk.
        findViewById<ProgressWebView>(R.id.web).clearCache(false)
        try {
            webSettings.databaseEnabled = true
            webSettings.setAppCachePath(applicationContext.cacheDir.absolutePath + "/webcache")
            webSettings.setDatabasePath(applicationContext.cacheDir.absolutePath + "/webcache")
            webSettings.javaScriptEnabled = true
            webSettings.setSupportZoom(true)//放大
            webSettings.builtInZoomControls = true//放大缩小按钮显示
            webSettings.displayZoomControls = false // 隐藏原生的缩放控件
            webSettings.domStorageEnabled = true
            // With this set, images fetched over the network are not loaded.
            webSettings.blockNetworkImage = true

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
