/*
 * Lets the user pick a vehicle length and a vehicle type from lists fetched from the server, with
 * an optional typed-in length. init sets up two grids and calls getList, which posts an encrypted
 * carrier number, decrypts the reply and attaches a SizeAdapter and a TypeAdapter. The adapters
 * write each tap into the companion-object fields and uncheck the other visible items. The confirm
 * button checks those fields and then finishes, leaving the picks in the companion object.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.jalvadex.driver.bean.CarSizeBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class CarSizeActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_car_size

    }


    /**
     * Static state shared by the activity and both adapters, and kept after finish. Binding
     * compares each item against these values, so a pick left over from an earlier visit shows up
     * already checked.
     */
    companion object {
        var carTypeCode: String = ""
        var carTypeName: String = ""
        var carSize:String=""

    }

    override fun init() {

        findViewById<TextView>(R.id.top_title).text = "车长车型"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // Lengths use six columns and types use four. The adapters are attached later by getList,
        // once the response arrives, so the grids stay empty until then.
        findViewById<RecyclerView>(R.id.rv_size).layoutManager=GridLayoutManager(context,6, LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_type).layoutManager=GridLayoutManager(context,4, LinearLayoutManager.VERTICAL,false)

        getList()

        findViewById<Button>(R.id.bt_login).setOnClickListener {
            // The type is checked first. Unchecking a type clears carTypeName, so this blocks
            // confirming.
            if (carTypeName.length==0){
                ToastUtil.ToastCenter(context,"请选择车型")
                return@setOnClickListener
            }

            // Either a grid length or non-empty custom text is enough to pass.
            if (carSize.length==0&&findViewById<EditText>(R.id.et_custom).text.toString().length==0){
                ToastUtil.ToastCenter(context,"请选择车长")
                return@setOnClickListener
            }

            // Typed text overrides any grid pick. Typing 9.6 stores "9.6" with the unit suffix,
            // even if a grid length was checked.
            if (findViewById<EditText>(R.id.et_custom).text.toString().length>0)
                carSize= findViewById<EditText>(R.id.et_custom).text.toString()+"米"

            finish()
        }
    }
    class SizeAdapter(val datas:ArrayList<String>, val context: Activity, val rvSize: RecyclerView): RecyclerView.Adapter<SizeAdapter.MyHolder>(){

        private var status:ArrayMap<Int,Boolean> = ArrayMap()

        inner class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView)

        /**
         * Checked state and colour come from carSize, not from the holder. A recycled view
         * therefore shows the correct state for its new position.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            (holder.itemView.findViewById<CheckBox>(R.id.cb_item)).text= datas[position]
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = carSize == datas[position]
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, if (carSize == datas[position]) com.just.agentweb.R.color.white else R.color.add_card_item_color))
            // A CheckBox toggles itself before its click listener runs, so isChecked here is
            // already the new state.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if ( holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked){
                    carSize=datas[position]

                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,com.just.agentweb.R.color.white))

                    // Uncheck every other visible item so only one stays selected
                    for (i in 0 until itemCount){
                        if (i==position) continue
                        try {
                            ((((rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).getChildAt(0)) as CheckBox)).let {
                                it.isChecked=false
                                it.setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                            }
                        }catch (e:Exception){}
                    }
                }else {
                    // Tapping the checked item again empties carSize. Without custom text, confirm
                    // then asks for a length.
                    carSize=""
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                }
            }

        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

            return MyHolder(LayoutInflater.from(context).inflate(
                R.layout.add_card_item, null, false))
        }
    }
    /**
     * Follows the same single-choice pattern as SizeAdapter, but compares items by carTypeName and
     * stores both the code and the name of the tapped item.
     */
    class TypeAdapter(val datas:ArrayList<CarSizeBean.ResponseBean.CarAppearanceBean>, val context: Activity, val rvSize: RecyclerView): RecyclerView.Adapter<TypeAdapter.MyHolder>(){

        private var status:ArrayMap<Int,Boolean> = ArrayMap()

        inner class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            (holder.itemView.findViewById<CheckBox>(R.id.cb_item)).text= datas[position].carTypeName
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = carTypeName == datas[position].carTypeName
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, if (carTypeName == datas[position].carTypeName) com.just.agentweb.R.color.white else R.color.add_card_item_color))
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if ( holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked){
                    carTypeCode=datas[position].carTypeCode
                    carTypeName= datas[position].carTypeName
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,com.just.agentweb.R.color.white))

                    // Uncheck every other visible item so only one stays selected
                    for (i in 0 until itemCount){
                        if (i==position) continue
                        try {
                         ((((rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).getChildAt(0)) as  CheckBox)).let {
                             it.isChecked=false
                             it.setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))

                            }
                        }catch (e:Exception){}
                    }

                }else {
                    // Only the name is reset here. The confirm check in init reads the name alone.
                    carTypeName = ""
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                }
            }

        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.add_card_type_item,null,false))
        }
    }

    /**
     * Sends a JSON map holding carrierNum, encrypted with Des3Util, as the requestData form field.
     * The reply's responseData is decrypted, and code "0000" is treated as success. The loading
     * dialog is shown first and dismissed in both callbacks.
     */
    private fun getList(){
        mTipDialog.show()

        var hashMap= HashMap<String,String>().apply {
            put("carrierNum",App.get("carrierNum",""))
        }
        var toJson = Gson().toJson(hashMap)
        LogUtils.d(toJson)
        var encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarinfoController/getCarLength.action")
            .params("requestData",encode!!.replace(" ","")).execute(object : StringCallback(){
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // Dismissing runs in its own try block, so a failure there does not skip
                        // parsing the response.
                        mTipDialog.dismiss()
                    }catch (e:Exception){e.printStackTrace()}
                    try {
                        var responseData = JSONObject(response!!.body().toString()).getString("responseData")
                        var decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        // Any other code shows the server's msg text. A missing field, a decrypt
                        // failure or malformed JSON falls through to the generic toast in the
                        // catch.
                        if (JSONObject(decode).getString("code")=="0000"){
                            var carSizeBean = Gson().fromJson<CarSizeBean>(decode, CarSizeBean::class.java)
                            val carAppearance=carSizeBean.response.carAppearance
                            var carLength = carSizeBean.response.carLength

                            // Each adapter is given its own RecyclerView so it can reach the
                            // sibling item views when unchecking them.
                            findViewById<RecyclerView>(R.id.rv_size).adapter=SizeAdapter(carLength,context,findViewById(R.id.rv_size))
                            findViewById<RecyclerView>(R.id.rv_type).adapter=TypeAdapter(carAppearance,context,findViewById(R.id.rv_type))
                        }else ToastUtil.ToastCenter(context,JSONObject(decode).getString("msg"))
                    }catch (e:Exception){
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }

                // On network failure the dialog is closed and a toast is shown. Nothing retries,
                // so both grids stay empty.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    }catch (e:Exception){e.printStackTrace()}
                    ToastUtil.ToastCenter(context,"连接超时")
                }
            })

    }
}
