/*
 * Shows the logged-in driver's profile. init sets up the title bar and click navigation, then
 * calls getInfo. getInfo sends the stored driver number as one encoded form field and fills the
 * text views from the decoded reply. A progress dialog is shown before each request and dismissed
 * in both the success and the error callback. onRestart calls getInfo again, so the fields reload
 * whenever the activity returns to the foreground, including after the phone-change or file
 * screens opened here.
 */
package com.jalvadex.driver.activity

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.DriverInfoBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_driver_info.*
import org.json.JSONObject
import android.content.Intent

class DriverInfoActivity : BaseActivity() {

    /**
     * The synthetic view references used in init resolve against this same layout.
     */
    override fun initLayout(): Int {
        return R.layout.activity_driver_info
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(getContext())
        top_title.text="个人资料"
        top_back.setOnClickListener { finish() }
        tv_my_identity.setOnClickListener {
        }
        tv_change_phone.setOnClickListener {
            startActivity(Intent(getContext(),DriverChangePhoneActivity::class.java))
        }
        tv_status.setOnClickListener {
            startActivity(Intent(getContext(),DriverFileActivity::class.java))
        }

        // Loads the profile on first start; later reloads come from onRestart.
        getInfo()
    }

    /**
     * 获取司机个人资料（请求与响应均经 3DES 加密）
     */
    fun getInfo() {
        mTipDialog.show()
        val person= HashMap<String,String>()


        val driverNum=App.get("driverNum","")

        person["driverNum"] = driverNum

        // Produces a one-key object such as {"driverNum":"D01"}, which is then encoded as a whole.
        val string: String = Gson().toJson(person)

        LogUtils.d(string)

        val cipherText= Des3Util.encode(string)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getPersonalDataForDriver.action")
                .params("requestData", cipherText.replace(Regex(" "),""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        try {
                            // Dismissal has its own try block, so a failure there cannot stop the
                            // reply from being parsed.
                            mTipDialog.dismiss()
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                        try {

                            // The body must be a JSON object whose responseData string holds the
                            // encoded payload; a null response, an unparseable body or a missing
                            // key throws and lands in the catch below.
                            val cipherData= JSONObject(response!!.body().toString()).getString("responseData")

                            val result=Des3Util.decode(cipherData)
                            Logger.json(result)
                            // Only code 0000 updates the views; any other code shows the server's
                            // msg text instead.
                            if (JSONObject(result).getString("code")=="0000"){

                                val data=Gson().fromJson<DriverInfoBean>(result,DriverInfoBean::class.java)

                                // This local name shadows the callback's response parameter, so
                                // the lines below read the bean's profile fields, not the HTTP
                                // reply.
                                val response=data.response

                                tv_phone.text = response.phone
                                tv_my_identity.text = response.driverName
                                tv_bank_number.text = response.idCardNo
                                tv_license_type.text = response.licenceType
                                tv_driver_status.text = response.status
                                tv_id_date.text = response.idCardDate
                                tv_status.text = response.certificateStatus

                            }else{
                                ToastUtil.ToastCenter(getContext(),JSONObject(result).getString("msg"))
                            }
                        }catch (ex:Exception){
                            ex.printStackTrace()
                            ToastUtil.ToastCenter(getContext(),"请求失败")
                        }
                    }
                    // Every transport failure ends here and shows the same fixed message, whatever
                    // the actual cause.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                        ToastUtil.ToastCenter(getContext(),"连接超时")

                    }
                })
    }

    override fun onRestart() {
        super.onRestart()
        getInfo()
    }
}
