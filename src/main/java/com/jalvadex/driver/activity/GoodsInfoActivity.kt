/*
 * Lets a driver edit a waybill's goods information (type, count unit, quantity, gross weight and
 * volume) and sends it to the server once a separate verification screen has been passed. init
 * fills the form from Intent extras and starts two dictionary requests, which install SizeAdapter
 * on rv_size (goods types) and TypeAdapter on rv_type (count units). The adapters, the "other"
 * text field and the upload all read and write the shared companion fields. The submit button only
 * opens TextVerifyActivity. When this screen comes back to the front with shouldUpload true,
 * onRestart calls uploadInfo, and a "0000" reply sets refresh flags on other screens and closes
 * this one.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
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
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.DictLowerBean
import com.jalvadex.driver.fragment.driver.WaitPickGoodsFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class GoodsInfoActivity : BaseActivity() {
    /**
     * Waybill number taken from the launching Intent and sent as the waybillNum parameter of the
     * update request.
     */
    var waybillNum = ""
    /**
     * Goods type display value from the Intent. SizeAdapter pre-checks the item whose value, not
     * key, equals it.
     */
    var lastgoodsType = ""
    /**
     * Count unit code from the Intent. TypeAdapter pre-checks the item whose key equals it.
     */
    var lastgoodsunitCode = ""
    override fun initLayout(): Int {
        return R.layout.activity_goods_info
    }

    /**
     * Class-level state shared by every instance and by the nested adapters, which are not inner
     * classes and can reach only these fields. Values outlive the activity; onDestroy resets only
     * shouldUpload.
     */
    companion object {
        var shouldUpload = false
        /**
         * JSON of a DictLowerBean.ResponseBean key/value pair for the chosen goods type. It is set
         * to "" when the checked type is unchecked.
         */
        var goodsType = ""
        /**
         * Holds the JSON of the chosen count unit, not a quantity; uploadInfo sends it as
         * goodsNumberUnit, while the typed quantity goes as goodsNumber.
         */
        var goodsNumber = ""
        var numbers = ""
        var goodsTypeCode = ""
        var goodsunitCode = ""
    }

    /**
     * Clears the upload request so a later instance does not upload on its first restart.
     */
    override fun onDestroy() {
        super.onDestroy()
        shouldUpload = false
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "货物信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // Goods types are laid out four per row, so ten types take three rows. Count units below
        // use five per row.
        findViewById<RecyclerView>(R.id.rv_size).layoutManager = GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_type).layoutManager = GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false)
        waybillNum = intent.getStringExtra("waybillNum")
        numbers = intent.getStringExtra("goodsNumber")
        findViewById<EditText>(R.id.tv_goods_number).setText(numbers)
        // A non-zero count extra hides the custom-type input, the tag row and the type grid. The
        // unit grid is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (intent.getIntExtra("count", 0) != 0) {
            findViewById<RelativeLayout>(R.id.ll_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_tag).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_size).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_type).visibility = View.INVISIBLE
        }
        lastgoodsType = intent.getStringExtra("goodsType")
        lastgoodsunitCode = intent.getStringExtra("goodsunitCode")
        var consignorPhone = intent.getStringExtra("consignorPhone")
        var linkphone = intent.getStringExtra("linkphone")
        // goodsType starts as the waybill's existing key and value. If the user picks nothing, the
        // upload resends the current type.
        var bean = DictLowerBean.ResponseBean()
        bean.setkey(intent.getStringExtra("goodsTypeCode"))
        bean.setvalue(lastgoodsType)
        goodsType = Gson().toJson(bean)
        findViewById<EditText>(R.id.et_other).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only non-empty text replaces goodsType, with an empty key and the typed text as
                // value. Clearing the field leaves the last typed text in place.
                if (  s!!.isNotEmpty()) {
                    var bean = DictLowerBean.ResponseBean()
                    bean.setkey("")
                    bean.setvalue(s.toString())
                    goodsType = Gson().toJson(bean)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The button does not upload. It opens the verification screen with both phone numbers;
        // the upload runs from onRestart if shouldUpload is true when this screen returns.
        findViewById<Button>(R.id.bt_login).setOnClickListener {
            // Gross weight is the only field checked before leaving for verification.
            if (findViewById<EditText>(R.id.et_mz).text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "请填写货物毛重")
                return@setOnClickListener
            }
            val intent = Intent(getContext(), TextVerifyActivity::class.java)
            intent.putExtra("consignorPhone", consignorPhone)
            intent.putExtra("linkphone", linkphone)
            intent.putExtra("type", "装货")
            startActivity(intent)
        }
        var goosWeight = intent.getStringExtra("goosWeight")
        findViewById<EditText>(R.id.et_mz).setText(goosWeight)
        findViewById<EditText>(R.id.et_sl).setText(intent.getStringExtra("goodsNumber"))
        findViewById<EditText>(R.id.et_tj).setText(intent.getStringExtra("goodsCube"))
        getName()
        getNumber()

    }

    /**
     * onRestart runs when this activity returns to the front, for example after the verification
     * screen closes.
     */
    override fun onRestart() {
        super.onRestart()
        if (shouldUpload) {
            // The flag is cleared before the request, so another restart cannot send the same
            // update twice.
            shouldUpload = false
            uploadInfo()
        }
    }

    /**
     * Builds the request from the companion selections and the current text of the quantity,
     * weight and volume fields. The map is turned into JSON, encoded with Des3Util and posted as
     * requestData.
     */
    private fun uploadInfo() {
        mTipDialog.show()
        val params: HashMap<String, String> = HashMap();
        params["waybillNum"] = waybillNum
        params["goodsType"] = goodsType
        params["goodsNumberUnit"] = goodsNumber
        params["goodsNumber"] = findViewById<EditText>(R.id.et_sl).text.toString()
        params["goosWeight"] = findViewById<EditText>(R.id.et_mz).text.toString()
        params["goodsCube"] = findViewById<EditText>(R.id.et_tj).text.toString()
        var json = Gson().toJson(params)
        LogUtils.d(json)
        var encode = Des3Util.encode(json)
        // Spaces are removed from the encoded string before sending. The other requests in this
        // class do the same.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/updateGoodsSource.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // Each step is wrapped in try, so a failure to dismiss the dialog does not
                    // stop the reply from being handled.
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        var body = response!!.body().toString()
                        // Replies wrap an encoded responseData string. Once decoded it is JSON
                        // carrying code, msg and, here, response.
                        var responseData = JSONObject(body).getString("responseData")
                        var data = Des3Util.decode(responseData)
                        Logger.json(data)
                        var jsonObject = JSONObject(data)
                        // On "0000", flags are set for GoodsConfirmActivity and
                        // WaitPickGoodsFragment, and the saved weight, volume and quantity are
                        // copied into the fragment's fields.
                        if (jsonObject.getString("code") == "0000") {
                            GoodsConfirmActivity.refreshData = true
                            WaitPickGoodsFragment.loadData = true
                            WaitPickGoodsFragment.goosWeight = findViewById<EditText>(R.id.et_mz).text.toString()
                            WaitPickGoodsFragment.goodsCube = findViewById<EditText>(R.id.et_tj).text.toString()
                            WaitPickGoodsFragment.goodsNumber = findViewById<EditText>(R.id.et_sl).text.toString()
                            // numbers keeps the text of tv_goods_number, which init filled from
                            // the goodsNumber extra.
                            numbers = findViewById<EditText>(R.id.tv_goods_number).text.toString()
                            try {
                                // If the reply has no "response" string, getString throws and the
                                // empty catch swallows it, so goodsTypeCode keeps its old value.
                                goodsTypeCode = jsonObject.getString("response")
                                finish()
                            } catch (e: Exception) {

                            }
                            finish()
                        } else {
                            GoodsConfirmActivity.refreshData = false
                        }
                        // msg is shown on both branches. A reply that is not JSON, or lacks code
                        // or msg, lands in the catch and shows the generic failure toast.
                        ToastUtil.ToastCenter(getContext(), jsonObject.getString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                // Network or HTTP errors dismiss the dialog and show a timeout toast, whatever the
                // actual cause.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    /**
     * Fills the goods-type grid (rv_size) with one checkbox per dictionary entry. Single choice is
     * kept by hand: checking one item unchecks the other item views the layout manager still has.
     */
    class SizeAdapter(val datas: List<DictLowerBean.ResponseBean>, val context: Activity, val rvSize: RecyclerView, var lastgoodsType: String) :
        RecyclerView.Adapter<SizeAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Items are inflated with no parent, so the root's layout params come from the
            // RecyclerView rather than from the item XML.
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.add_card_type_item, null, false))
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = datas[position].getvalue()
            // The pre-check matches on display value. Rebinding a recycled view never unchecks it,
            // so this only sets the checked state and never clears it.
            if (datas[position].getvalue() == lastgoodsType) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = true
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
            }
            // Checking an item stores its key and value as goodsType and its key as goodsTypeCode,
            // both in the companion object. Unchecking clears only goodsType.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked) {
                    var bean = DictLowerBean.ResponseBean()
                    bean.setkey(datas[position].getkey())
                    bean.setvalue(datas[position].getvalue())
                    goodsType = Gson().toJson(bean)
                    goodsTypeCode = datas[position].getkey()
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                    // i runs from 0 through datas.size inclusive and skips the clicked position.
                    // With 6 items and position 2 clicked, it visits 0, 1, 3, 4, 5 and 6.
                    for (i in 0..datas.size) {
                        if (i == position) {
                            continue
                        }
                        try {
                            // findViewByPosition returns null when no view is attached for i. The
                            // cast then throws, the catch prints i, and that position is skipped.
                            val layout = rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout
                            val cb = layout.getChildAt(0) as CheckBox
                            cb.isChecked = false
                            cb.setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                        } catch (e: Exception) {
                            System.out.println(i)
                        }
                    }
                } else {
                    goodsType = ""
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                }
            }
        }
    }

    /**
     * Fills the count-unit grid (rv_type) the same way as SizeAdapter, matching the preselection
     * by key and storing the choice in goodsNumber and goodsunitCode.
     */
    class TypeAdapter(val datas: List<DictLowerBean.ResponseBean>, val context: Activity, val rvSize: RecyclerView, var lastgoodsunitCode: String) :
        RecyclerView.Adapter<TypeAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.add_card_item, null, false))
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = datas[position].getvalue()
            // Binding the matching item also writes goodsunitCode and goodsNumber. The existing
            // unit is therefore sent on upload even if the user never taps the grid.
            if (datas[position].getkey() == lastgoodsunitCode) {
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = true
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                goodsunitCode = datas[position].getkey()
                var bean = DictLowerBean.ResponseBean()
                bean.setkey(datas[position].getkey())
                bean.setvalue(datas[position].getvalue())
                goodsNumber = Gson().toJson(bean)
                println("goodsNumber---------------$goodsNumber")
            }
            // Checking stores the unit's key and value as goodsNumber, and its key as
            // goodsunitCode. Unchecking clears goodsNumber but leaves goodsunitCode.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked) {
                    var bean = DictLowerBean.ResponseBean()
                    bean.setkey(datas[position].getkey())
                    bean.setvalue(datas[position].getvalue())
                    goodsNumber = Gson().toJson(bean)
                    goodsunitCode = datas[position].getkey()
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                    // Same inclusive sweep as in SizeAdapter. Positions without an attached view
                    // fail the cast and are skipped.
                    for (i in 0..datas.size) {
                        if (i == position) {
                            continue
                        }
                        try {
                            val layout = rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout
                            val cb = layout.getChildAt(0) as CheckBox
                            cb.isChecked = false
                            cb.setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                        } catch (e: Exception) {
                            System.out.println(i)
                        }
                    }
                } else {
                    goodsNumber = ""
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context, R.color.add_card_item_color))
                }
            }
        }
    }

    /**
     * Requests the goods_number_unit dictionary. On "0000" it installs a TypeAdapter on rv_type,
     * seeded with lastgoodsunitCode. getName runs alongside and shares the same progress dialog.
     */
    private fun getNumber() {
        mTipDialog.show()
        val params: HashMap<String, String> = HashMap();
        params["type"] = "goods_number_unit"
        var json = Gson().toJson(params)
        LogUtils.d(json)
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        var body = response!!.body().toString()
                        var responseData = JSONObject(body).getString("responseData")
                        var data = Des3Util.decode(responseData)
                        Logger.json(data)
                        var jsonObject = JSONObject(data)
                        if (jsonObject.getString("code") == "0000") {
                            val fromJson = Gson().fromJson(data, DictLowerBean::class.java)
                            // The decoded reply is parsed again with Gson into DictLowerBean, and
                            // its response list becomes the adapter data.
                            findViewById<RecyclerView>(R.id.rv_type).adapter =
                                TypeAdapter(fromJson.response, getContext(), findViewById<RecyclerView>(R.id.rv_type), lastgoodsunitCode)
                        } else {
                            ToastUtil.ToastCenter(getContext(), jsonObject.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    /**
     * Requests the goods_type dictionary. On "0000" it installs a SizeAdapter on rv_size, seeded
     * with lastgoodsType. Whichever of the two dictionary replies arrives first dismisses the
     * shared dialog.
     */
    private fun getName() {
        mTipDialog.show()
        val params: HashMap<String, String> = HashMap();
        params["type"] = "goods_type"
        var json = Gson().toJson(params)
        LogUtils.d(json)
        var encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        var body = response!!.body().toString()
                        var responseData = JSONObject(body).getString("responseData")
                        var data = Des3Util.decode(responseData)
                        Logger.json(data)
                        var jsonObject = JSONObject(data)
                        if (jsonObject.getString("code") == "0000") {
                            val fromJson = Gson().fromJson(data, DictLowerBean::class.java)
                            // rv_size is passed to the adapter as well, so click handlers can
                            // reach its layout manager to uncheck the other items.
                            findViewById<RecyclerView>(R.id.rv_size).adapter =
                                SizeAdapter(fromJson.response, getContext(), findViewById<RecyclerView>(R.id.rv_size), lastgoodsType)
                        } else {
                            ToastUtil.ToastCenter(getContext(), jsonObject.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }
}
