/*
 * Shows the carrier's saved routes in a list, fetched from a server, and refetches them each time
 * the screen comes back to the foreground. init wires up the title, the back button, the list
 * layout and the button that opens AddWayActivity, then calls getList. getList sends the
 * carrierNum returned by App.get as Des3Util-encoded JSON and, when the code is "0000", hands the
 * decoded list to CardAdapter. The adapter is created once and reused, and later fetches only swap
 * its data. Each row's delete icon asks for confirmation, posts the route id the same way, and
 * drops the row locally when the server answers "0000".
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.lib.colordialog.ColorDialog
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.WayListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class WayActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_way
    }

    /**
     * Stays null until the first fetch returns a non-empty list, so getList can tell whether to
     * create and attach an adapter or only replace its data.
     */
    var adapter: CardAdapter? = null

    override fun init() {
        val views: TextView = findViewById(R.id.top_title)
        views.text = "常跑路线"
        val top_back: LinearLayout = findViewById(R.id.top_back)
        top_back.setOnClickListener {
            finish()
        }
        val rvWayList: RecyclerView = findViewById(R.id.rv_way_list)
        // No adapter is set here, so the list stays blank until getList attaches one.
        rvWayList.layoutManager = LinearLayoutManager(context)


        val tvNew: Button = findViewById(R.id.tv_new)
        tvNew.setOnClickListener {
            startActivity(Intent(context, AddWayActivity::class.java))
        }

        // This is the first load; reloads after that come from onRestart.
        getList()
    }

    /**
     * Builds the map {"carrierNum": value}, serializes it with Gson, encodes it and posts it as
     * the single form field requestData. The tip dialog is shown first and dismissed in both
     * callbacks.
     */
    fun getList(){
        mTipDialog!!.show()
        val params: MutableMap<String, String> = HashMap()
        params["carrierNum"] = App.get("carrierNum","")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmscarrierrouteinfo/getPmsCarrierRouteInfo.action")
                .params("requestData", requestData.replace(" ","")).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // The dismissal has its own try, so a failure here does not stop the
                            // response from being parsed.
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val body = response!!.body().toString()
                            // The reply carries an encoded payload under responseData. Once
                            // decoded, its "code" decides success and its "msg" is shown
                            // otherwise. Any parse failure, including a missing field, falls into
                            // the catch below and shows the request-failed toast.
                            val uploadPath = JSONObject(body).getString("responseData")
                            val str: String = Des3Util.decode(uploadPath)
                            Logger.json(str)
                            if (JSONObject(str).getString("code") == "0000") {
                                val bean: WayListBean = Gson().fromJson(str, WayListBean::class.java)
                                val list = bean.response

                                // When the list is empty only a toast is shown, and an existing
                                // adapter keeps the rows it already had.
                                if (list.size != 0) {
                                    val tvNew: Button = findViewById(R.id.tv_new)
                                    // tv_new is made visible only after some rows have loaded.
                                    tvNew.visibility = View.VISIBLE
                                    if (adapter == null) {
                                        adapter = CardAdapter(context)
                                        // setData has to run before the adapter is attached,
                                        // because list is lateinit and getItemCount would throw if
                                        // it read it first.
                                        adapter!!.setData(list)
                                        val rvWayList: RecyclerView = findViewById(R.id.rv_way_list)
                                        rvWayList.adapter = adapter
                                    } else {
                                        adapter!!.setData(list)
                                        // setData only replaces the reference, so this notify is
                                        // what makes the list redraw.
                                        adapter!!.notifyDataSetChanged()
                                    }
                                }else{
                                    ToastUtil.ToastCenter(context,"没有查询到数据")
                                }

                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(str).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Every transport failure gets the same connection-timeout toast, whatever its
                    // cause.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    /**
     * onRestart runs when the activity returns from being stopped, for example after
     * AddWayActivity closes, so the refetch shows a newly added route.
     */
    override fun onRestart() {
        super.onRestart()
        getList()
    }



    /**
     * A nested class rather than an inner one, so it takes the Activity as a parameter and keeps
     * its own loading dialog, apart from the activity's.
     */
    class CardAdapter(val context: Activity) : RecyclerView.Adapter<CardAdapter.MyHolder>() {
        private var mTipDialog: QMUITipDialog? = null

        /**
         * Set only through setData, and it must be set before the RecyclerView calls getItemCount.
         */
        private lateinit var list: ArrayList<WayListBean.ResponseBean>

        private var status: ArrayMap<Int, Boolean> = ArrayMap()

        /**
         * Builds a single loading dialog the first time, one that can't be cancelled by back or by
         * an outside touch, and returns that same instance on every later call.
         */
        private fun initDialog(): QMUITipDialog {
            if (mTipDialog == null) {
                mTipDialog = QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍等...")
                        .create()
                mTipDialog!!.setCancelable(false)
                mTipDialog!!.setCanceledOnTouchOutside(false)
            }
            return mTipDialog!!
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Makes sure the dialog exists before any row is bound, so the delete handler's
            // mTipDialog!! finds it.
            initDialog()
            val view: View = LayoutInflater.from(context).inflate(R.layout.way_list_item, parent, false)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val tvStart: TextView = holder.itemView.findViewById(R.id.t_start)
            tvStart.text = list[position].startProvinceCity
            val tvEnd: TextView = holder.itemView.findViewById(R.id.tv_end)
            tvEnd.text = list[position].endProvinceCity
            val ivDelete: ImageView = holder.itemView.findViewById(R.id.iv_delete)
            // The listener uses the position from this bind both for the routeId it sends and for
            // the row it removes.
            ivDelete.setOnClickListener {
                val mDialog: ColorDialog = ColorDialog(context)
                mDialog.setTitle("提示")
                mDialog.setContentText("确定要删除吗？")
                        .setAnimationEnable(true)
                        .setColor(ContextCompat.getColor(context, R.color.white))
                        .setCancelable(true)
                // The positive button is labelled cancel and only closes the dialog. The negative
                // button is labelled delete and sends the request.
                mDialog.setPositiveListener("取消", ColorDialog.OnPositiveListener {
                            it.dismiss()
                        })
                        .setNegativeListener("删除", ColorDialog.OnNegativeListener {
                            it.dismiss()
                            mTipDialog!!.show()
                            val params: MutableMap<String, String> = HashMap()
                            params["carrierNum"] = App.get("carrierNum","")
                            // The row's id is sent as a string under routeId, next to carrierNum.
                            params["routeId"] = list[position].id.toString()
                            val json = Gson().toJson(params)
                            LogUtils.d(json)
                            val requestData = Des3Util.encode(json)
                            OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmscarrierrouteinfo/deleteCarrierRouteInfo.action")
                                    .params("requestData", requestData.replace(" ","")).execute(object : StringCallback() {
                                        override fun onSuccess(response: Response<String>?) {
                                            mTipDialog!!.dismiss()
                                            try {
                                                val body = response!!.body().toString()
                                                val uploadPath = JSONObject(body).getString("responseData")
                                                val str: String = Des3Util.decode(uploadPath)
                                                Logger.json(str)
                                                if (JSONObject(str).getString("code") == "0000") {
                                                    try {
                                                        // A failure in the removal is silently ignored.
                                                        // notifyDataSetChanged rebinds every row, which
                                                        // gives each delete listener its updated position.
                                                        list.removeAt(position)
                                                        notifyDataSetChanged()
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                                // The server's msg is shown whether or not the code
                                                // was "0000".
                                                ToastUtil.ToastCenter(context, JSONObject(str).getString("msg"))
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                ToastUtil.ToastCenter(context, "请求失败")
                                            }
                                        }

                                        override fun onError(response: Response<String>?) {
                                            mTipDialog!!.dismiss()
                                            ToastUtil.ToastCenter(context, "连接超时")
                                        }
                                    })

                        })
                        .show()
            }
        }


        /**
         * Stores the caller's list by reference, so a removal in the delete handler also changes
         * the list object passed in.
         */
        fun setData(response1: ArrayList<WayListBean.ResponseBean>) {
            list = response1
        }

        /**
         * The holder adds nothing of its own, so each view is looked up again on every bind.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

}
