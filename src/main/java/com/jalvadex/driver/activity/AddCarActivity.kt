/*
 * Screen for entering a vehicle's capacity data: the user picks a vehicle type and a length from
 * server-supplied grids, fills in real cargo length, width, height, volume and weight plus a
 * free-text description, and submits once every field passes filter(). On start it loads the
 * car_introduction dictionary, and only a reply with code "0000" goes on to request car data for
 * the stored car number. That second callback wires three tab views and clicks the first one. The
 * selection state lives in companion fields that the activity and the nested adapters all read and
 * write, so it outlives one instance until onDestroy clears it. Every request is Des3Util-encoded
 * JSON sent as "requestData", and every reply carries an encoded "responseData" payload holding
 * code, msg and data.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CarInfoBean
import com.jalvadex.driver.bean.CarInfoPctdBean
import com.jalvadex.driver.bean.DictBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_add_car.*
import kotlinx.android.synthetic.main.big_item.view.*
import kotlinx.android.synthetic.main.length_item.view.*

import org.json.JSONObject

class AddCarActivity : BaseActivity() {
    /**
     * Set in getDescrip once the dictionary list is non-empty; it stays null before that or if the
     * request fails.
     */
    var desAdapter: DesAdapter? = null
    /**
     * Null until assigned. The car-length watcher refreshes this and lengthPctdAdapter only when
     * they are non-null, so text typed before either exists reaches carlength only through
     * filter().
     */
    var lengthAdapter: LengthAdapter? = null
    var lengthPctdAdapter: LengthPctdAdapter? = null
    var carTypeName: String = ""
    private var carDescribe: String = ""

    /**
     * Selection state shared by the activity and the static adapter classes. carType and carValue
     * both receive the tapped appearance value, and carlength holds the picked or typed length.
     * Being in the companion, the values survive across instances and are reset only in onDestroy.
     */
    companion object {
        var carType: String = ""
        var carValue: String = ""
        var carlength: String = ""
        var descrip: String = ""
    }


    override fun initLayout(): Int {
        return R.layout.activity_add_car
    }

    override fun init() {
        //设置标题
        top_title.text = "车辆运力信息"

        top_back.setOnClickListener(TopBackClickListener())
        // The type and length grids use five columns and the description grid uses four.
        rl_car_type.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rl_car_length.layoutManager =
            GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rl_des.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        et_des.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current character count against 50, e.g. 12 characters gives "12/50".
                // The count is for display only.
                tv_count.text = "${s.toString().length}/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_car_length.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text is ignored. Clearing the field, which the adapters do after a match
                // or a tap, therefore never wipes carlength and never starts another refresh.
                if (s.toString().length > 0) {
                    if (lengthPctdAdapter != null) {
                        // carlength must be written before the refresh, because each rebind
                        // compares item values with it. E.g. typing 4.2 when a 4.2 item exists
                        // checks that item, and the adapter then empties this field.
                        carlength = s.toString()
                        lengthPctdAdapter!!.refreshData()
                    }
                    if (lengthAdapter != null) {
                        LogUtils.d("监听器里面使用的lengthAdapter" + lengthAdapter?.hashCode())
                        carlength = s.toString()
                        lengthAdapter!!.refreshData()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        tv_submit.setOnClickListener(SubmitClickListener())
        // Starts the load chain: the description dictionary first, then car data from its success
        // path.
        getDescrip()
    }

    //过滤条件
    fun filter(): Boolean {
        // A typed length wins over a picked one, which is why the adapters clear the field after a
        // pick. E.g. a picked 6.8 with 4.2 in the field gives carlength 4.2.
        if (et_car_length.text.toString().length > 0) carlength = et_car_length.text.toString()
        if (carType.length == 0) {
            ToastUtil.ToastCenter(context, "请选择车型")
            return false
        }
        // A non-empty field was already copied into carlength above, so this check fails only when
        // neither the field nor a pick supplies a value.
        if (et_car_length.text.toString().length == 0 && carlength.length == 0) {
            ToastUtil.ToastCenter(context, "请选择车长")
            return false
        }
        if (et_length.text.toString().length == 0) {
            ToastUtil.ToastCenter(context, "请输入车辆实际载货长度")
            return false
        }
        if (et_width.text.toString().length == 0) {
            ToastUtil.ToastCenter(context, "请输入车辆实际载货宽度")
            return false
        }
        if (et_height.text.toString().length == 0) {
            ToastUtil.ToastCenter(context, "请输入车辆实际载货高度")
            return false
        }
        if (et_cube.text.toString().length == 0) {
            ToastUtil.ToastCenter(context, "请输入车辆实际载货体积")
            return false
        }
        if (et_weigh.text.toString().length == 0) {
            ToastUtil.ToastCenter(context, "请输入车辆实际载货重量")
            return false
        }

        return true
    }

    //车厢描述
    private fun getDescrip() {
        // The map is serialised to JSON and Des3Util-encoded, and every space is stripped from the
        // encoded text before it is sent as the requestData form field.
        val map = HashMap<String, String>()
        map["type"] = "car_introduction"
        val json = Gson().toJson(map)
        LogUtils.d(json)
        // The loading dialog stays up until one of the callbacks below dismisses it.
        mTipDialog.show()
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params(
                "requestData",
                encode.replace(" ".toRegex(), "")
            )
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // The dismiss call is guarded on its own, so an exception from it does not
                        // skip parsing the reply.
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val data: String = response!!.body().toString()
                        // The outer reply is JSON whose responseData holds the encoded payload.
                        // Decoding it yields JSON with code, msg and response.
                        val body = JSONObject(data).getString("responseData")
                        val decode = Des3Util.decode(body)

                        Logger.json(decode)
                        if (JSONObject(decode).getString("code") == "0000") {
                            // getInfo starts as soon as the code is 0000, before the list is
                            // checked, so car data still loads when the dictionary is empty.
                            getInfo()
                            val bean = Gson().fromJson<DictBean>(decode, DictBean::class.java)
                            val list: List<DictBean.ResponseBean> = bean.response
                            if (list.isEmpty()) {
                                ToastUtil.ToastCenter(context, "无数据")
                                return
                            }

                            try {
                                if (!list.isEmpty()) {
                                    rl_des.visibility = View.VISIBLE
                                    desAdapter = DesAdapter(context, list, rl_des)
                                    rl_des.adapter = desAdapter
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            // Any other code shows the server's msg and never calls getInfo, so
                            // the tabs are never wired.
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))

                        }
                    } catch (e: Exception) {
                        // A missing body, a bad decode or malformed JSON ends here, without a
                        // toast.
                        e.printStackTrace()
                    }
                }

                // Network or HTTP failures only show a timeout toast, and getInfo is not
                // attempted.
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

    /**
     * Requests car data for the carrierNum and carNum kept in App. Without a car number it toasts
     * and returns before showing the dialog, so no dialog is left open.
     */
    private fun getInfo() {
        val carNum = App.get("carNum", "")
        if (carNum.isEmpty()) {
            ToastUtil.ToastCenter(context, "未获取到车牌号码")
            return
        }
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        map["carNum"] = App.get("carNum", "")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/userInfo/getCarAppearance.action")
            .params(
                "requestData", encode.replace(" ".toRegex(), "")
            )
            .execute(GetInfoCallback(this))
    }

    /**
     * Clearing the companion selection keeps the next instance from starting pre-selected, since
     * the adapters compare items against these values when binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        carType = ""
        carlength = ""
        descrip = ""
        carValue = ""
    }

    /**
     * Dismisses the dialog and decodes responseData. It toasts msg for any code other than 0000,
     * and otherwise parses CarInfoBean and binds the tab views to it.
     */
    internal class GetInfoCallback(internal val activity: AddCarActivity) : StringCallback() {
        override fun onSuccess(response: Response<String>?) {
            try {
                activity.mTipDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val data: String = response!!.body().toString()
                val decode = Des3Util.decode(JSONObject(data).getString("responseData"))
                Logger.json(decode)
                if (JSONObject(decode).getString("code") != "0000") {
                    ToastUtil.ToastCenter(activity.context, JSONObject(decode).getString("msg"))
                } else {
                    // the three car kinds' tabs, the freight one shown first
                    val carInfo = Gson().fromJson(decode, CarInfoBean::class.java)
                    activity.tv_dhc.setOnClickListener(GetInfoClickListener(activity, carInfo))
                    activity.tv_mbc.setOnClickListener(MicrobusClickListener(this, carInfo))
                    activity.tv_tzc.setOnClickListener(SpecialCarClickListener(this, carInfo))
                    // callOnClick runs the first tab's listener at once, so its content appears
                    // without a tap.
                    activity.tv_dhc.callOnClick()
                }
            } catch (e: Exception) {
                // Malformed or undecodable replies end here, leaving the tab views without
                // listeners.
                e.printStackTrace()
            }
        }

        override fun onError(response: Response<String>?) {
            try {
                activity.mTipDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ToastUtil.ToastCenter(activity.context, "连接超时")
        }
    }

    /**
     * Grid of description chips built from the dictionary list. The selection is kept in
     * carDescribe as values that each end in a comma, e.g. picking X then Y gives "X,Y,".
     */
    class DesAdapter(
        val context: Context,
        val list: List<DictBean.ResponseBean>,
        val rvSize: RecyclerView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        private var firstSelect: Boolean = true
        var carDescribe = ""
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_length.text = list.get(position).value
            holder.itemView.tv_length.setOnClickListener(
                DesAdapterClickListener(
                    this,
                    holder,
                    position
                )
            )
            // A chip is pre-checked when its value occurs anywhere in carDescribe. This is a
            // substring test, so a value contained inside another selected value also matches.
            if (carDescribe.contains(list.get(position).value)) {
                holder.itemView.tv_length.isChecked = true
                holder.itemView.tv_length.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.des_item, parent, false)
            )
        }

        /**
         * Restores an earlier selection string; notifyDataSetChanged rebinds every chip against
         * it.
         */
        fun setCheckInfo(carDescribe: String) {
            this.carDescribe = carDescribe
            notifyDataSetChanged()
        }

        /**
         * Toggles a chip from its state before the tap. A checked chip has "value," removed and
         * turns grey, and an unchecked chip has it appended and turns white. Removal uses replace,
         * so every occurrence of that text is dropped.
         */
        private inner class DesItemClickListener(
            private val holder: RecyclerView.ViewHolder,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                if (holder.itemView.tv_length.isChecked) {
                    carDescribe = carDescribe.replace(list.get(position).value + ",", "");
                    holder.itemView.tv_length.isChecked = false
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_66
                        )
                    )
                } else {
                    holder.itemView.tv_length.isChecked = true
                    carDescribe = carDescribe + list.get(position).value + ",";
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            }
        }

        inner class MyHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    private inner class SubmitClickListener() : View.OnClickListener {
        override fun onClick(v: View) {
            // The submit listener is reached only after every required field is filled.
            if (!filter()) return
            AddCarSubmitListener(this@AddCarActivity).onClick(v) // no AddCarSubmitActivity in this app: this app's submit is addCarAppearance
            /*
            val intent = Intent(context, AddCarSubmitActivity::class.java)
            intent.putExtra("carLength", carlength)
            intent.putExtra("carType", carType)
            intent.putExtra("carTypeName", carTypeName)
            intent.putExtra("carRealLength", et_length.text.toString())
            intent.putExtra("carRealWidth", et_width.text.toString())
            intent.putExtra("carRealHeight", et_height.text.toString())
            intent.putExtra("carRealCube", et_cube.text.toString())
            intent.putExtra("carRealWeigh", et_weigh.text.toString())
            intent.putExtra("descrip", et_des.text.toString())
            intent.putExtra("tv_des", desAdapter!!.carDescribe)
            intent.putExtra("carRealTypeId", carValue)
            startActivity(intent)
            */
        }

    }

    private inner class TopBackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Closing the screen leads to onDestroy, which resets the shared selection.
            finish()
        }

    }

    /**
     * Length grid for CarInfoPctdBean data. Each bind checks the row whose value equals carlength
     * and greys the others, and taps keep a single choice through the status map.
     */
    class LengthPctdAdapter(
        val context: Context,
        val data: List<CarInfoPctdBean.ResponseBean.CarBean.LengthBean>,
        val rvSize: RecyclerView,
        val etCarLength: EditText
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        private var firstSelect: Boolean = true
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_length.text = data.get(position).value
            // firstSelect stays true until the first bind that matches carlength. That first match
            // is silent, while any later bind of a matching row toasts that this length already
            // exists and was selected.
            if (firstSelect) {
                if (data.get(position).value == carlength) {
                    firstSelect = false
                    holder.itemView.tv_length.isChecked = true
                    // Emptying the typed length stops it from overriding the pick in filter(). The
                    // empty text is then ignored by the field's watcher.
                    etCarLength.setText("")
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    holder.itemView.tv_length.isChecked = false
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_66
                        )
                    )

                }
            } else {
                if (data.get(position).value == carlength) {
                    ToastUtil.ToastCenter(context, "${carlength}米车长数据已存在，已直接选择!")
                    etCarLength.setText("")
                    holder.itemView.tv_length.isChecked = true
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    holder.itemView.tv_length.isChecked = false
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_66
                        )
                    )

                }
            }

            holder.itemView.tv_length.setOnClickListener(
                //这里也需要把adapter传递过去,用来刷新列表
                LengthPctdItemClickListener(
                    holder,
                    position
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        //刷新所有数据
        fun refreshData() {
            println("刷新所有数据-----")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.length_item, parent, false)
            )
        }

        /**
         * Keeps one selection. It marks every other index false in status, sets or flips this
         * index, and then copies the value at the first index still true into carlength.
         */
        private inner class LengthPctdItemClickListener(
            private val holder: RecyclerView.ViewHolder,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtils.d(holder.getAdapterPosition().toString() + "～～～默认点击选中" + data.get(position).value)
                for (i in 0 until data!!.size) { //循环有关车长的数据list，找到真正选中的position
                    // status is keyed by the holder's current adapter position, while the logged
                    // label uses the position captured at bind time.
                    if (i != holder.getAdapterPosition()) {
                        status.put(i, false)
                    }
                }

                // A missing entry means this row has never been tapped, so it becomes selected.
                // Otherwise its stored flag is flipped, and flipping it to false clears carlength.
                if (status.get(holder.getAdapterPosition()) == null) {
                    status.put(holder.getAdapterPosition(), true)
                    holder.itemView.tv_length.isChecked = true
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    status.put(holder.getAdapterPosition(), !status.get(holder.getAdapterPosition())!!)
                    if (status.get(holder.getAdapterPosition())!!) {
                        holder.itemView.tv_length.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    } else {
                        carlength = ""
                        holder.itemView.tv_length.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_66
                            )
                        )
                    }
                }

                LogUtils.d(status.toString())
                //（还原，在获取指定选中的position）
                for (i in 0 until data!!.size) {
                    if (status.get(i) != null && status.get(i)!!) {
                        val data1 = data.get(i).value
                        carlength = data1//记录选中车长
                        Log.d("222222222", "这层执行了")
                        break//结束循环
                    }
                }
                //设置场景，如果点击另外一个adapter,第一个adapter的值被其他adapter点击
                //恢复时输入框又被设置空了
                etCarLength.setText("")
            }

        }

        inner class MyHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    /**
     * Vehicle-type grid for CarInfoPctdBean appearance data. The first bound item whose value
     * equals carValue is pre-checked once; after that, binds only set the label and the listener.
     */
    class BigPctdAdapter(
        val context: Context,
        val data: List<CarInfoPctdBean.ResponseBean.CarBean.AppearanceBean>,
        val rvSize: RecyclerView,
        var ivCar: ImageView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        private var firstSelect: Boolean = true
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //设置默认选中车型

            //获取当前选择cardType车型
            holder.itemView.tv_name.text = data.get(position).value

            if (firstSelect) {
                if (data.get(position).value == carValue) {
                    firstSelect = false
                    holder.itemView.tv_name.isChecked = true
                    holder.itemView.tv_name.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            }
            holder.itemView.tv_name.setOnClickListener(
                BigPctdItemClickListener(
                    holder,
                    position
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.big_item, parent, false)
            )
        }

        private inner class BigPctdItemClickListener(
            private val holder: RecyclerView.ViewHolder,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // 点击后勾选状态已切换，按新状态更新颜色并记录车型
                val checked = holder.itemView.tv_name.isChecked
                status.put(position, checked)
                holder.itemView.tv_name.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (checked) R.color.white else R.color.color_66
                    )
                )
                // Only a checked tap records the type, and carType and carValue get the same
                // string. Unchecking leaves both unchanged, so filter() still sees a type.
                if (checked) {
                    carValue = data.get(position).value
                    carType = data.get(position).value
                }
            }
        }

        inner class MyHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    /**
     * Length grid for CarInfoBean data, refreshed by the activity's length watcher through
     * refreshData. Binds check the row equal to carlength and grey the rest.
     */
    class LengthAdapter(
        val context: Context,
        var data: ArrayList<CarInfoBean.ResponseBean.CarBean.LengthBean>,
        val rvSize: RecyclerView,
        val etCarLength: EditText
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        private var firstSelect: Boolean = true
        private var reset : Boolean = false
        /**
         * Counts the first silent match. It is raised in the same step that clears firstSelect.
         */
        private var isFirst : Int = 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tv_length.text = data.get(position).value
            // The first bind that matches carlength, e.g. a length still held in the companion,
            // checks the row without a toast. After that, every matching bind, including each
            // refreshData after typing, toasts that the length already exists.
            if (firstSelect) {
                if (data.get(position).value == carlength) {
                    firstSelect = false
                    if (isFirst == 0) {
                        isFirst +=1
                    } else {
                        ToastUtil.ToastCenter(context, "${carlength}米车长数据已存在，已直接选择!")
                    }
                    // Clearing the field makes the picked row decide carlength in filter(). The
                    // resulting empty text is skipped by the watcher, so no refresh loop follows.
                    etCarLength.setText("")
                    holder.itemView.tv_length.isChecked = true
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    holder.itemView.tv_length.isChecked = false
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_66
                        )
                    )

                }
            } else {
                if (data.get(position).value == carlength) {
                    ToastUtil.ToastCenter(context, "${carlength}米车长数据已存在，已直接选择!")
                    etCarLength.setText("")
                    holder.itemView.tv_length.isChecked = true
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                } else {
                    holder.itemView.tv_length.isChecked = false
                    holder.itemView.tv_length.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_66
                        )
                    )

                }
            }

            holder.itemView.tv_length.setOnClickListener(
                //这里也需要把adapter传递过去,用来刷新列表
                LengthItemClickListener(
                    holder,
                    position
                )
            )

        }

        override fun getItemCount(): Int {
            System.identityHashCode("fuck0:" + data)
            return data.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return AddCarActivity.LengthAdapter.MyHolder(
                LayoutInflater.from(context).inflate(R.layout.length_item, parent, false)
            )
        }

        //刷新所有数据,供外部类调用
        fun refreshData() {
            println("刷新所有数据-----")
            notifyDataSetChanged()
            System.identityHashCode("fuck:" + data)
        }

        private inner class LengthItemClickListener(
            private val holder: RecyclerView.ViewHolder,
            private val position: Int
        ) : View.OnClickListener {
            /**
             * Only this row is recoloured; other rows keep their look until the next rebind
             * against carlength. Unchecking clears carlength only when it held this row's value,
             * e.g. with carlength 6.8, unchecking 4.2 keeps 6.8.
             */
            override fun onClick(v: View) {
                // 点击后勾选状态已切换，按新状态更新颜色并记录车长
                val checked = holder.itemView.tv_length.isChecked
                status.put(position, checked)
                holder.itemView.tv_length.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (checked) R.color.white else R.color.color_66
                    )
                )
                if (checked) {
                    carlength = data.get(position).value
                } else if (carlength == data.get(position).value) {
                    carlength = ""
                }
                // filter() prefers a non-empty field, so the typed text is cleared to let the
                // tapped value stand.
                etCarLength.setText("")
            }
        }

        class MyHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }

    /**
     * Vehicle-type grid for CarInfoBean appearance data. The first bound item equal to carValue is
     * pre-checked once, and later binds only set the label and the listener.
     */
    class BigAdapter(
        val context: Context,
        val data: List<CarInfoBean.ResponseBean.CarBean.AppearanceBean>,
        val rvSize: RecyclerView,
        var ivCar: ImageView
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        private var firstSelect: Boolean = true
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //设置默认选中车型

            //获取当前选择cardType车型
            holder.itemView.tv_name.text = data.get(position).value

            if (firstSelect) {
                if (data.get(position).value == carValue) {
                    firstSelect = false
                    holder.itemView.tv_name.isChecked = true
                    holder.itemView.tv_name.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            }
            holder.itemView.tv_name.setOnClickListener(
                BigItemClickListener(
                    holder,
                    position
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.big_item, parent, false)
            )
        }

        private inner class BigItemClickListener(
            private val holder: RecyclerView.ViewHolder,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // 点击后勾选状态已切换，按新状态更新颜色并记录车型
                val checked = holder.itemView.tv_name.isChecked
                status.put(position, checked)
                holder.itemView.tv_name.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (checked) R.color.white else R.color.color_66
                    )
                )
                // A checked tap copies the value into both carValue and carType. Unchecking leaves
                // them as they were, so a type still counts as chosen in filter().
                if (checked) {
                    carValue = data.get(position).value
                    carType = data.get(position).value
                }
            }
        }

        inner class MyHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)
    }
}
