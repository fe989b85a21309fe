/*
 * Shows the carrier's drivers in a vertical list, loads them from the server and filters them by
 * name as the user types. init sets up the title, back button and search box, then calls getInfo.
 * getInfo posts an encoded request, decodes the reply, keeps the full list in driverList and hands
 * it to a new CarAdapter. The search watcher reads driverList and pushes a filtered copy into that
 * same adapter, so it has no effect until a load has succeeded. Tapping a row opens
 * ChangeDriverActivity, and coming back to this screen reloads the list when
 * MeFragment.refreshData is set.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.DriverListBean
import com.fenlelor.ntocc.fragment.main.MeFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

class MeDriverListActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_driver_list
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "司机列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_driver_list).layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // The layout manager is set above before the load starts, so the list can lay out as soon
        // as getInfo attaches an adapter.
        getInfo()//获取司机列表
        // 搜索过滤
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // 显示搜索图标
                if (s!!.isEmpty()) {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
                }

                // Before the first successful load, or when the server returned no drivers, typing
                // only toggles the icon.
                if (driverList.isNullOrEmpty()) {
                    return
                }
                // Filtering always starts from the full driverList, not from what the adapter
                // currently shows, so deleting characters widens the results again. The match is a
                // substring test on driverName, for example typing 李 keeps every driver whose name
                // contains 李.
                val arrayList = ArrayList<DriverListBean.ResponseBean>()
                for (it in driverList!!) {
                    val driverName = it.driverName
                    if (driverName.contains(s!!)) {
                        arrayList.add(it)
                    }
                }
                if (adapter != null) {
                    adapter!!.setData(arrayList)
                    adapter!!.notifyDataSetChanged()
                }

            }
        })
    }

    /**
     * Created anew by each successful getInfo and shared with the search watcher, which reuses it
     * for filtered results.
     */
    private var adapter: CarAdapter? = null
    /**
     * The unfiltered server list, which is the source for every search.
     */
    private var driverList: ArrayList<DriverListBean.ResponseBean>? = null

    /**
     * Requires the "type" extra in the launching intent, and the !! throws if it is absent. The
     * value is also passed on to every row's ChangeDriverActivity.
     */
    private fun getInfo() {
        val type = intent.getStringExtra("type")
        mTipDialog.show()
        // 获取参数
        val map = HashMap<String, String>()
        map["type"] = type!!
        map["carrierNum"] = App.get("carrierNum", "")
        val content = Gson().toJson(map)
        LogUtils.d(content)
        // The JSON of type and carrierNum is encoded with Des3Util, and spaces are stripped from
        // the result before it is sent as requestData.
        val encode = Des3Util.encode(content)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getDriverList.action")
            .params("requestData", encode.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // The loading dialog is dismissed first in both callbacks, so it closes
                    // whatever the outcome.
                    mTipDialog.dismiss()
                    try {
                        val body = response!!.body().toString()
                        val jsonObject = JSONObject(body)
                        // The reply wraps the real payload in responseData, which must be decoded
                        // and then parsed as JSON again.
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----${decode}")
                        // Only code "0000" counts as success; any other code shows the server's
                        // msg text.
                        if (JSONObject(decode).getString("code") == "0000") {
                            // 解析获取司机列表
                            val gson = Gson().fromJson(
                                decode,
                                DriverListBean::class.java
                            )
                            // Replaces the whole list, and any text already in the search box is
                            // not reapplied, so the new list appears unfiltered.
                            driverList = gson.response
                            // 初始化列表
                            adapter = CarAdapter(context, type)
                            // data is lateinit, so setData must run before the adapter is
                            // attached, or getItemCount would throw.
                            adapter!!.setData(driverList!!)
                            findViewById<RecyclerView>(R.id.rv_driver_list).adapter = adapter
                        } else {
                            // 获取失败
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: Exception) {
                        // Any failure to read, decode or parse the reply ends here with a generic
                        // toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * Renders each driver's name and licence type, with row taps opening ChangeDriverActivity and
     * the phone icon dialling the driver.
     */
    class CarAdapter(val context: Activity, var type: String) :
        RecyclerView.Adapter<CarAdapter.MyHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()
        /**
         * setData swaps in the caller's list without copying it, and callers must refresh the view
         * themselves: the filter calls notifyDataSetChanged, while getInfo attaches a fresh
         * adapter.
         */
        private lateinit var data: ArrayList<DriverListBean.ResponseBean>

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            try {
                // 绑定值
                holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                    data[position].driverName
                holder.itemView.findViewById<TextView>(R.id.tv_type).text =
                    data[position].licenceType
                // The row tap passes driverName, driverNum and the screen's type to
                // ChangeDriverActivity.
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, ChangeDriverActivity::class.java)
                    intent.putExtra("driverName", data[position].driverName)
                    intent.putExtra("driverNum", data[position].driverNum)
                    intent.putExtra("type", type)
                    context.startActivity(intent)
                }
                holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
                    // When a driver has no phone number, a toast is shown instead of dialling.
                    if (data[position].phone == null) {
                        ToastUtil.ToastCenter(context, "手机号有误")
                    } else {
                        PhoneUtils.CallPhone(context, data[position].phone!!)
                    }
                }
            } catch (e: Exception) {
            }

        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view1 =
                LayoutInflater.from(context)
                    .inflate(R.layout.driver_list_item, parent, false)
            return MyHolder(view1)
        }

        fun setData(arrayList: ArrayList<DriverListBean.ResponseBean>) {
            this.data = arrayList
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads only when MeFragment.refreshData is set, and the flag is not cleared here.
        if (MeFragment.refreshData) {
            getInfo()
        }
    }

}
