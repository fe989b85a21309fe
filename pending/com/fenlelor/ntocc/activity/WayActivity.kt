/*
 * Shows the carrier's saved routes in a vertical list and lets the user delete any of them. init
 * sets up the title bar and the add button, then getList posts the carrier number as an encrypted
 * form field and loads the decrypted reply into CardAdapter. The adapter is created on the first
 * non-empty success and only given new data after that. onRestart calls getList again, so coming
 * back from AddWayActivity reloads the list. CardAdapter keeps a reference to the same route list,
 * posts a route id when a delete is confirmed, removes that row locally on success and toasts the
 * server's message.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.lib.colordialog.ColorDialog
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.WayListBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.json.JSONObject

class WayActivity : BaseActivity() {


    override fun initLayout(): Int {
        return R.layout.activity_way
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "常跑路线"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // Vertical and not reversed, so routes appear in the order the server returns them.
        findViewById<RecyclerView>(R.id.rv_way_list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<Button>(R.id.tv_new).setOnClickListener {
            startActivity(Intent(context, AddWayActivity::class.java))
        }
        // First load. Later reloads come only from onRestart.
        getList()

    }

    /**
     * Null until the first non-empty reply. getList checks it to decide whether to attach a new
     * adapter or refresh the existing one.
     */
    var adapter: CardAdapter? = null

    fun getList() {
        //显示加载
        mTipDialog.show()
        // The request JSON has a single key, carrierNum, read from App storage.
        val map = HashMap<String, String>()
        val s = App.get("carrierNum", "")
        map["carrierNum"] = s
        val json = Gson().toJson(map)
        LogUtils.d(json)
        // the request body is 3DES-encrypted and sent without spaces
        val encode = Des3Util.encode(json)
        // The loading dialog is dismissed first in both onSuccess and onError, so it closes
        // whatever the outcome.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierrouteinfo/getPmsCarrierRouteInfo.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // The reply is a JSON envelope whose responseData field holds the
                            // encrypted payload. That payload is decrypted and parsed again. Any
                            // missing key or bad JSON jumps to the catch and shows the generic
                            // failure toast.
                            val body = JSONObject(response!!.body().toString())
                            val decode = Des3Util.decode(body.getString("responseData"))
                            LogUtils.d("解密数据-----$decode")
                            val obj = JSONObject(decode)
                            // Only code "0000" counts as success. Any other code shows the
                            // server's msg text instead.
                            if (obj.getString("code") == "0000") {
                                val wayListBean = Gson().fromJson(decode, com.fenlelor.ntocc.bean.WayListBean::class.java)
                                val responseBeans = wayListBean.response
                                // An empty list only shows a toast, so the adapter keeps showing
                                // its previous rows. The add button is made visible here only when
                                // routes exist.
                                if (responseBeans.size != 0) {
                                    findViewById<Button>(R.id.tv_new).visibility = View.VISIBLE
                                    // setData must run before the adapter is attached, because
                                    // getItemCount reads the lateinit list. Later loads swap in
                                    // the new list and redraw every row.
                                    if (adapter == null) {
                                        adapter = CardAdapter(context)
                                        adapter!!.setData(responseBeans)
                                        findViewById<RecyclerView>(R.id.rv_way_list).adapter = adapter
                                    } else {
                                        adapter!!.setData(responseBeans)
                                        adapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    ToastUtil.ToastCenter(context, "没有查询到数据")
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        //显示加载失败
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Reloads on return to this screen, for example after a route was added.
     */
    override fun onRestart() {
        super.onRestart()
        getList()
    }

    class CardAdapter(val context: Activity) : RecyclerView.Adapter<CardAdapter.MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Creates the shared loading dialog on first use. Because it is built here, it already
            // exists before any row's delete click calls show on it.
            initDialog()
            val v = LayoutInflater.from(context).inflate(R.layout.way_list_item, parent, false)
            val holder = MyHolder(v)
            return holder
        }


        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Holds no view references. onBindViewHolder finds the row's views by id on each bind.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private val status = ArrayMap<Int, Boolean>()
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.t_start).text = list[position].startProvinceCity
            holder.itemView.findViewById<TextView>(R.id.tv_end).text = list[position].endProvinceCity

            /**
             * Deleting is a two-step flow: a confirm dialog first, then the network call only if
             * the user confirms.
             */
            holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                //设置dialog
                val mDialog = ColorDialog(context)
                mDialog.setTitle("提示")
                mDialog.setContentText("确定要删除吗？")
                mDialog.setAnimationEnable(true)
                        .setColor(ContextCompat.getColor(context, R.color.white))
                        .setCancelable(true)

                // The positive button, labelled as cancel, only closes the dialog. The negative
                // button carries out the delete.
                mDialog.setPositiveListener("取消") {
                    it.dismiss()
                }.setNegativeListener("删除") {
                    it.dismiss()
                    mTipDialog!!.show()
                    val map = HashMap<String, String>()
                    val s = App.get("carrierNum", "")
                    map["carrierNum"] = s
                    // The route id comes from the position captured when this row was last bound.
                    map["routeId"] = list[position].id.toString()
                    val json = Gson().toJson(map)
                    LogUtils.d(json)
                    val encode = Des3Util.encode(json)
                    OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierrouteinfo/deleteCarrierRouteInfo.action")
                            .params("requestData", encode.replace(" ".toRegex(), ""))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    // Dismissed before parsing, so a failure inside the try still
                                    // closes the loading dialog.
                                    mTipDialog!!.dismiss()
                                    try {
                                        val body = JSONObject(response!!.body().toString())
                                        val decode = Des3Util.decode(body.getString("responseData"))
                                        LogUtils.d("解密数据-----$decode")
                                        val obj = JSONObject(decode)
                                        // Only code "0000" removes the row. Other codes leave the
                                        // list unchanged.
                                        if (obj.getString("code") == "0000") {
                                            try {
                                                // The list is the same object passed to setData, so
                                                // this also shrinks the activity's response list. A
                                                // full redraw rebinds every row, so each click
                                                // handler captures a position that matches the new
                                                // indices. Any exception from the removal is
                                                // swallowed so the message toast below still
                                                // appears.
                                                list.removeAt(position)
                                                this@CardAdapter.notifyDataSetChanged()
                                            } catch (e: Exception) {
                                            }
                                        }
                                        // The server's msg is shown for both success and failure
                                        // codes.
                                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtil.ToastCenter(context, "请求失败")
                                    }

                                }

                                override fun onError(response: Response<String>?) {
                                    //显示加载失败
                                    mTipDialog!!.dismiss()
                                    ToastUtil.ToastCenter(context, "服务器错误")
                                }
                            })


                }.show()

            }


        }

        private var mTipDialog: QMUITipDialog? = null
        /**
         * Returns the one dialog per adapter. It cannot be dismissed with back or by touching
         * outside, so it stays until the request callback closes it.
         */
        private fun initDialog(): QMUITipDialog {
            if (mTipDialog == null) {
                val tipDialogBuilder = QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍等...")
                mTipDialog = tipDialogBuilder.create()
                mTipDialog!!.setCancelable(false)
                mTipDialog!!.setCanceledOnTouchOutside(false)
            }
            return mTipDialog!!
        }

        /**
         * Assigned by setData before the adapter is attached. It holds the caller's list itself,
         * not a copy, so removals here affect that list too.
         */
        private lateinit var list: ArrayList<WayListBean.ResponseBean>
        fun setData(response1: ArrayList<WayListBean.ResponseBean>) {
            list = response1
        }

    }

}
