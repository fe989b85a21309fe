/*
 * Lets the user pick a vehicle length and a vehicle type from two grids filled by a server
 * request, and keeps the picks in companion-object fields that outlive the screen. init sets up
 * the grids and calls getList, which sends carrierNum through Des3Util, decodes the reply and
 * installs SizeAdapter and TypeAdapter. Each adapter writes the tapped item into the shared fields
 * and unchecks the other attached check boxes in its grid. The confirm button validates those
 * fields, lets typed text replace the picked length, and closes the screen, leaving the results in
 * the companion fields.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CarSizeBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_car_size.*

import org.json.JSONObject

class CarSizeActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_car_size
    }

    companion object {
        /**
         * Shared by both adapters and the confirm check, where an empty string means nothing is
         * picked; being companion fields, they keep their values across openings of this screen,
         * so matching items show as checked when bound again.
         */
        var carTypeCode: String = ""
        var carTypeName: String = ""
        /**
         * Holds either a tapped length string or, after confirm, the typed text with "米" appended.
         */
        var carSize: String = ""
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        top_title.text = "车长车型"
        top_back.setOnClickListener {
            finish()
        }
        // Six columns for lengths and four for types; both layout managers must exist before
        // getList's callback installs the adapters, since the adapters' click handlers call
        // layoutManager!!.
        rv_size.layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
        rv_type.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        getList()
        bt_login.setOnClickListener {
            // Type is checked first; a length is only required when et_custom is empty, because
            // typed text replaces carSize below. Example: carSize "" and et_custom "9.6" passes,
            // and carSize becomes "9.6米".
            if (carTypeName.isEmpty()) {
                ToastUtil.ToastCenter(context, "请选择车型")
                return@setOnClickListener
            } else if (carSize.isEmpty() && et_custom.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请选择车长")
                return@setOnClickListener
            }
            // Typed text wins over a grid pick, and the grid's check mark is left as it is.
            if (et_custom.text.toString().length > 0) {
                carSize = et_custom.text.toString() + "米"
            }
            finish()
        }
    }

    private fun getList() {
        // The dialog is dismissed in both onSuccess and onError.
        mTipDialog.show()
        val params = HashMap<String, String>()
        //封装参数
        params["carrierNum"] = App.get("carrierNum", "")
        // The request body is the JSON of the one-entry map, whose carrierNum value comes from
        // App.get with an empty default.
        val CarLengthParams = Gson().toJson(params)
        LogUtils.d(CarLengthParams)
        // All spaces are stripped from the encoded text before it is sent as requestData.
        val encodeCarLengthParams = Des3Util.encode(CarLengthParams)
            .replace(" ".toRegex(), "")

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarinfoController/getCarLength.action")
            .params("requestData", encodeCarLengthParams)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        // Any failure in this chain, such as a null response, a missing
                        // responseData or code key, or a failed decode, lands in the catch below
                        // and shows the generic failure toast.
                        val servicereturnStr = response!!.body().toString()
                        val servicereturndata = JSONObject(servicereturnStr).getString("responseData")
                        val decodeserviceData = Des3Util.decode(servicereturndata)
                        LogUtils.d("解密数据-----" + decodeserviceData)
                        val resultobj = JSONObject(decodeserviceData)
                        val code = resultobj.getString("code")
                        // Only code "0000" builds the adapters; any other code shows the server's
                        // msg and leaves both grids as they were.
                        if (code == "0000") {
                            val carSizeBean = Gson().fromJson(decodeserviceData, CarSizeBean::class.java)
                            val carAppearanceBeans = carSizeBean.response.carAppearance
                            val carLengths = carSizeBean.response.carLength
                            // Each adapter receives its RecyclerView so its click handler can
                            // reach sibling rows through the layout manager.
                            rv_size.adapter = SizeAdapter(carLengths, context, rv_size)
                            rv_type.adapter = TypeAdapter(carAppearanceBeans, context, rv_type)
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(decodeserviceData).getString("msg"))
                        }

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    //服务器错误
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * Binds each length string to a check box whose checked state and text colour come from the
     * shared carSize, so a row scrolled back into view shows the current pick.
     */
    class SizeAdapter(
        val datas: ArrayList<String>, val context: Activity,
        val rvSize: RecyclerView
    ) :
        RecyclerView.Adapter<SizeAdapter.MyHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = datas[position]
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = carSize == datas[position]
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, if (carSize == datas[position]) R.color.white else R.color.add_card_item_color))
            // By the time this runs the CheckBox has already toggled itself, so isChecked true
            // means the user has just selected this row.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked) {
                    //选中  遍历所有条目  判断当前条目是否选中  若选中、则取消选择
                    carSize = datas[position]
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setTextColor(ContextCompat.getColor(context, R.color.white))
                    // Only rows with an attached view can be reached here; for other positions
                    // findViewByPosition gives null, the cast throws and the empty catch skips
                    // them, and those rows take their state from carSize in onBindViewHolder when
                    // bound again.
                    for (j in 0..datas.size) {
                        if (j == position) {
                            //跳过
                            continue
                        } else {
                            try {
                                val viewClick: RelativeLayout = rvSize.layoutManager!!.findViewByPosition(j) as RelativeLayout
                                // Expects the item root to be a RelativeLayout whose first child
                                // is the check box.
                                val cb = viewClick.getChildAt(0) as CheckBox
                                cb.isChecked = false
                                cb.setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                            } catch (ex: java.lang.Exception) {

                            }
                        }
                    }
                } else {
                    //非选中
                    carSize = ""
                    // Unchecking the current row clears carSize, so confirm then asks for a length
                    // unless one is typed.
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                }
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = ArrayMap<Int, Boolean>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.add_card_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Same selection scheme as SizeAdapter, but keyed on carTypeName and storing both the code and
     * the name of the tapped type.
     */
    class TypeAdapter(
        val datas: ArrayList<CarSizeBean.ResponseBean.CarAppearanceBean>,
        val context: Activity,
        val rvSize: RecyclerView
    ) :
        RecyclerView.Adapter<TypeAdapter.MyHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = datas[position].carTypeName
            // Rows are matched by name, not code, so two entries with the same name would both
            // show as checked.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = carTypeName == datas[position].carTypeName
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, if (carTypeName == datas[position].carTypeName) R.color.white else R.color.add_card_item_color))
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked) {
                    //选中  遍历所有条目  判断当前条目是否选中  若选中、则取消选择
                    carTypeCode = datas[position].carTypeCode
                    carTypeName = datas[position].carTypeName
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setTextColor(ContextCompat.getColor(context, R.color.white))
                    for (j in 0..datas.size) {
                        if (j == position) {
                            //跳过
                            continue
                        } else {
                            try {
                                val viewClick: RelativeLayout = rvSize.layoutManager!!.findViewByPosition(j) as RelativeLayout
                                val cb = viewClick.getChildAt(0) as CheckBox
                                cb.isChecked = false
                                cb.setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                            } catch (ex: java.lang.Exception) {
                            }
                        }
                    }
                } else {
                    //非选中
                    carTypeName = ""
                    // Unchecking clears carTypeName only, and carTypeCode keeps the last tapped
                    // value.
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item)
                        .setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                }
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = ArrayMap<Int, Boolean>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // The item layout differs from SizeAdapter's, yet the sibling loop still casts its
            // root to RelativeLayout and reads the check box as child 0.
            val view = LayoutInflater.from(context).inflate(R.layout.add_card_type_item, null, false)
            return MyHolder(view)
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
