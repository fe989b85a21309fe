/*
 * Shows one complaint's details. It reads waybillNum, complainNum and type from the starting
 * intent and adds the stored carrierNum. It sends these as Gson JSON, encoded by Des3Util, in a
 * POST, then decodes the responseData field of the reply. A "0000" code fills the route, waybill,
 * goods value, type, description and image views, and wires taps to the photo and waybill-detail
 * screens. Each reply scheme becomes an inflated row, and calLeaveDays measures the complaint's
 * creation date against the first scheme's date to give the handling time in working days.
 */
package com.fenlelor.ntocc.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.ComplainDetailBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class ComplainFinishActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_finish_detail
    }

    //计算时长
    fun calLeaveDays( startTime :Date,  endTime:Date):Double {
        // Counts weekdays from startTime to endTime with both ends included. For a Monday start
        // and the following Monday end, the loop visits eight days, skips Saturday and Sunday, and
        // returns 6.0. If startTime is after endTime, the loop never runs and 0.0 is returned.
        var flag = startTime
        var leaveDays=0.0;
        var cal = Calendar.getInstance()
        // Date.compareTo returns 1 only when flag is later than endTime, so the loop stops on the
        // first day past the end.
        while (flag.compareTo(endTime)!=1) {
            cal.setTime(flag)
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after subtracting
            // one, 0 is Sunday and 6 is Saturday.
            var keyWeek=cal.get(Calendar.DAY_OF_WEEK)-1//1表示周一
            if(!(keyWeek == 0 || keyWeek == 6))
            {
                leaveDays+=1;
            }
            // Stepping the Calendar by one DATE, rather than adding a fixed count of milliseconds,
            // moves to the next calendar date even across daylight-saving changes.
            cal.add(Calendar.DATE, 1);
            flag=cal.time
        }
        return leaveDays;
    }

    override fun init() {

        findViewById<TextView>(R.id.top_title).text = "投诉详情"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        var waybillNum = intent.getStringExtra("waybillNum")
        var complainNum = intent.getStringExtra("complainNum")
        // The dialog is shown before the request and dismissed as the first step of both
        // callbacks.
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["waybillNum"] = waybillNum
        params["complainNum"] = complainNum
        params["carrierNum"] = App.get("carrierNum", "")

        params["type"] = intent.getStringExtra("type")
        //请求
        var j = Gson().toJson(params).toString()
        LogUtils.d(j)
        // The JSON of the parameter map is encoded here, and the result is sent as the requestData
        // form field with every space removed.
        var requestStr = Des3Util.encode(j)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/assistcomplaininfo/complainDetails.action")
                .params("requestData", requestStr.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // response!! and the JSON parsing throw on a null or malformed reply,
                            // and the outer catch turns any such failure, including later null
                            // fields, into a failure toast.
                            var resStr = response!!.body().toString()
                            var jsonObject = JSONObject(resStr)
                            var responseData = jsonObject.getString("responseData")
                            var dStr = Des3Util.decode(responseData)

                            LogUtils.d("解密数据-----" + dStr)
                            var resObj = JSONObject(dStr)
                            // Only code "0000" counts as success; any other code shows the
                            // server's msg field instead.
                            if (resObj.getString("code") == "0000") {
                                var resultBean = Gson().fromJson(dStr, ComplainDetailBean::class.java)
                                var respon = resultBean.response;
                                var detailBean = respon.assistComplainInfo;
                                findViewById<TextView>(R.id.tv_start).text = detailBean.startProvinceCity
                                findViewById<TextView>(R.id.tv_end).text = detailBean.endProvinceCity
                                findViewById<TextView>(R.id.tv_number).text = detailBean.waybillNum
                                findViewById<TextView>(R.id.tv_goods).text = detailBean.goodsValue //货值
                                findViewById<TextView>(R.id.tv_type).text = detailBean.complainType
                                findViewById<TextView>(R.id.tv_des).text = detailBean.complainDescribe

                                // Without an image path nothing is loaded. When an image is
                                // loaded, disk caching is off while the memory cache stays
                                // allowed.
                                if (detailBean.imagePath != null) {
                                    Glide.with(context as Activity) // 上下文
                                            .load(detailBean.imagePath) // 获取图片的路径
                                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)) // 不保存本地
                                            .apply(RequestOptions().skipMemoryCache(false)) // 允许缓存
                                            .into(findViewById<ImageView>(R.id.iv_img))
                                }
                                // This tap listener is set whether or not there is an image, and
                                // it passes imagePath to PhotoActivity as "url".
                                findViewById<ImageView>(R.id.iv_img).setOnClickListener {
                                    var intent = Intent(context, PhotoActivity::class.java)
                                    startActivity(intent.putExtra("url", detailBean.imagePath))
                                }

                                //转详情
                                findViewById<LinearLayout>(R.id.ll_detail).setOnClickListener {
                                    var intent = Intent(context, GoodsDetailActivity::class.java)
                                    intent.putExtra("waybillNum", detailBean.waybillNum)
                                    intent.putExtra("waybillType", 3);
                                    startActivity(intent)
                                }
                                var assistComplainSchemes = respon.assistComplainSchemes;
                                // A null or empty scheme list hides both response sections.
                                if (assistComplainSchemes != null && assistComplainSchemes.isNotEmpty()) {
                                    findViewById<LinearLayout>(R.id.ll_response_tag).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_response).visibility = View.VISIBLE
                                    assistComplainSchemes.forEach {
                                        // Inflating with the container as parent but attachToRoot
                                        // false gives the row the container's layout params
                                        // without attaching it; addView below attaches it. Inside
                                        // apply, findViewById resolves against the row, so tv_des
                                        // here is the row's own view, not the activity's
                                        // description view.
                                        val lineView = layoutInflater.inflate(R.layout.response_item, findViewById<LinearLayout>(R.id.ll_response), false) as View
                                        lineView.apply {
                                            findViewById<TextView>(R.id.tv_des).text = it.schemeDescribe
                                            findViewById<TextView>(R.id.tv_time).text = it.schemeDate
                                        }
                                        findViewById<LinearLayout>(R.id.ll_response).addView(lineView)

                                    }



                                    // Date parsing has its own catch, so a bad date only leaves
                                    // the duration text unset while the rows above stay shown.
                                    try {

                                        var sdf = SimpleDateFormat("yyyy-MM-dd");
                                        // The "yyyy-MM-dd" pattern reads only the leading date, so
                                        // both values become midnight in the default time zone,
                                        // and parse ignores any trailing time text.
                                        var startdate = sdf.parse(detailBean.creationDate);
                                        // Only the first scheme in the list marks the end of
                                        // handling.
                                        var enddate = sdf.parse(assistComplainSchemes.get(0).schemeDate);

                                        var calLeaveDays = calLeaveDays(startdate, enddate)

                                        println("calLeaveDays" + calLeaveDays.toString());
                                        // A result of zero, for example when both dates fall on
                                        // the same weekend, is shown as one working day.
                                        if(calLeaveDays.toInt()==0){
                                            calLeaveDays=1.0;
                                        }
                                        findViewById<TextView>(R.id.tv_end_day).text="处理时长："+calLeaveDays.toInt()+"个工作日"
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    findViewById<LinearLayout>(R.id.ll_response_tag).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.ll_response).visibility = View.GONE
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(dStr).getString("msg"))
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // A network or HTTP failure dismisses the dialog as onSuccess does, and shows
                    // a server-error toast.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }
}
