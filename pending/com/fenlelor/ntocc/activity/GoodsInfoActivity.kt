/*
 * Edits the goods details of one waybill: goods type, quantity unit, quantity, gross weight and
 * volume. init reads the current values from the launching Intent, fills the form, and starts two
 * dictionary requests whose results fill two grids of checkboxes. Choices made in those grids or
 * in the free-text field are written into companion-object strings, and uploadInfo later reads
 * them. Submitting first opens TextVerifyActivity; the upload runs only when this screen restarts
 * with the companion flag shouldUpload set. Every request body is a Gson JSON map encoded with
 * Des3Util.encode, and every reply's responseData field is decoded with Des3Util.decode before it
 * is parsed.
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
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.DictLowerBean
import com.fenlelor.ntocc.fragment.driver.WaitPickGoodsFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

/**
 * Screen state lives in two places: the waybill number and the prior selections are instance
 * fields, while the selections being edited are companion fields so that the nested adapters can
 * write them.
 */
class GoodsInfoActivity : BaseActivity() {
    var waybillNum = ""
    /**
     * Prior goods-type value from the Intent; SizeAdapter compares it with each row's value, not
     * its key, to preselect a row.
     */
    var lastgoodsType = ""
    /**
     * Prior unit key from the Intent; TypeAdapter compares it with each row's key to preselect a
     * row.
     */
    var lastgoodsunitCode = ""
    override fun initLayout(): Int {
        return R.layout.activity_goods_info
    }

    /**
     * The flag is static, so it is cleared here so that a stale true cannot start an upload in a
     * later instance of this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        shouldUpload = false
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "货物信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // Both grids scroll vertically: goods types get 4 columns and units get 5, so 9 goods
        // types lay out as rows of 4, 4 and 1.
        findViewById<RecyclerView>(R.id.rv_size).layoutManager=
            GridLayoutManager(context,4, LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_type).layoutManager=
            GridLayoutManager(context,5, LinearLayoutManager.VERTICAL,false)
        // These !! calls throw if the caller omits waybillNum, goodsNumber, goodsType or
        // goodsunitCode, so all four extras are required.
        waybillNum = intent.getStringExtra("waybillNum")!!
        numbers = intent.getStringExtra("goodsNumber")!!
        findViewById<EditText>(R.id.tv_goods_number).setText(numbers)
        // A non-zero count extra hides the free-text field, the tag row and the goods-type grid.
        // The unit grid is made INVISIBLE instead, so it still keeps its space in the layout.
        if (intent.getIntExtra("count",0)!=0){
            findViewById<RelativeLayout>(R.id.ll_other).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_tag).visibility= View.GONE
            findViewById<RecyclerView>(R.id.rv_size).visibility =View.GONE
            findViewById<RecyclerView>(R.id.rv_type).visibility =View.INVISIBLE
        }
        lastgoodsType = intent.getStringExtra("goodsType")!!
        lastgoodsunitCode = intent.getStringExtra("goodsunitCode")!!
        // Both requests run at the same time and share one mTipDialog, so whichever callback
        // returns first dismisses it.
        getName()
        getNumber()
        val consignorPhone = intent.getStringExtra("consignorPhone")
        val linkphone = intent.getStringExtra("linkphone")
        // goodsType starts as the prior selection, built from the goodsTypeCode key and the
        // goodsType value. An upload with no new choice therefore sends the old type.
        val responseBean = DictLowerBean.ResponseBean()
        responseBean.setkey(intent.getStringExtra("goodsTypeCode"))
        responseBean.setvalue(lastgoodsType)
        goodsType = Gson().toJson(responseBean)
        findViewById<EditText>(R.id.et_other).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Only non-empty text overrides the type, with an empty key and the typed value.
                // Clearing the field does not restore the earlier selection; the last typed value
                // stays.
                if(s!!.length>0){
                    val responseBean = DictLowerBean.ResponseBean()
                    responseBean.setkey("")
                    responseBean.setvalue(s!!.toString())
                    goodsType = Gson().toJson(responseBean)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // The button never uploads by itself. It checks the gross weight and then opens
        // TextVerifyActivity with the two phone extras and a fixed type extra; the upload waits
        // for onRestart.
        findViewById<Button>(R.id.bt_login).setOnClickListener {
            if (findViewById<EditText>(R.id.et_mz).text.toString().isEmpty()){
                ToastUtil.ToastCenter(context,"请填写货物毛重")
            }else {
                val intent = Intent(context,TextVerifyActivity::class.java)
                intent.putExtra("consignorPhone",consignorPhone)
                intent.putExtra("linkphone",linkphone)
                intent.putExtra("type","装货")
                startActivity(intent)
            }
        }
        // The form is prefilled from the extras. Quantity is read from goodsNumber, the same extra
        // that also seeds tv_goods_number.
        val goosWeight = intent.getStringExtra("goosWeight")
        findViewById<EditText>(R.id.et_mz).setText(goosWeight)
        findViewById<EditText>(R.id.et_sl).setText(intent.getStringExtra("goodsNumber"))
        findViewById<EditText>(R.id.et_tj).setText(intent.getStringExtra("goodsCube"))
    }

    /**
     * Runs when the user comes back from TextVerifyActivity. The flag is cleared before the
     * upload, so each set of the flag causes at most one upload.
     */
    override fun onRestart() {
        super.onRestart()
        if (shouldUpload){
            shouldUpload = false
            uploadInfo()
        }
    }
    /**
     * Sends the edited goods data. Type and unit are JSON strings kept in companion fields, and
     * quantity, weight and volume are read straight from the EditTexts at call time.
     */
    private fun uploadInfo(){
        mTipDialog.show()
        val map = HashMap<String,String>()
        map["waybillNum"] = waybillNum
        map["goodsType"] = goodsType
        // The unit JSON lives in the companion field goodsNumber, while the map key goodsNumber
        // holds the typed quantity. The two names do not line up.
        map["goodsNumberUnit"] = goodsNumber
        map["goodsNumber"] = findViewById<EditText>(R.id.et_sl).text.toString()
        map["goosWeight"] = findViewById<EditText>(R.id.et_mz).text.toString()
        map["goodsCube"] = findViewById<EditText>(R.id.et_tj).text.toString()
        val data = Gson().toJson(map)
        LogUtils.d(data)
        // Spaces are stripped from the encoded text before it is posted as the requestData form
        // parameter.
        val p_str = Des3Util.encode(data).replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgrabsheet/updateGoodsSource.action")
            .params("requestData", p_str)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        // Any parse or decode failure in this chain falls into the catch below and
                        // shows a generic failure toast; the dialog has already been dismissed.
                        val js = JSONObject(response!!.body().toString())
                        val returnData = js.getString("responseData")
                        //解密
                        val finalData = Des3Util.decode(returnData)
                        LogUtils.d("解密数据-----$finalData")
                        val jsonObject = JSONObject(finalData)
                        val code = jsonObject.getString("code")
                        // Only code "0000" marks the other screens for refresh and copies the
                        // edited fields into WaitPickGoodsFragment's static fields. The fields are
                        // read before finish so the views still exist.
                        if (code == "0000") {
                            GoodsConfirmActivity.refreshData = true
                            WaitPickGoodsFragment.loadData = true
                            WaitPickGoodsFragment.goosWeight = findViewById<EditText>(R.id.et_mz).text.toString()
                            WaitPickGoodsFragment.goodsCube = findViewById<EditText>(R.id.et_tj).text.toString()
                            WaitPickGoodsFragment.goodsNumber = findViewById<EditText>(R.id.et_sl).text.toString()
                            numbers = findViewById<EditText>(R.id.tv_goods_number).text.toString()
                            try {
                                // If the reply has no "response" field, the exception is
                                // swallowed, goodsTypeCode keeps its old value, and the finish
                                // after the try still runs.
                                goodsTypeCode = JSONObject(finalData).getString("response")
                                finish()
                            }catch (e:Exception){}
                            finish()
                        } else {
                            // Any other code clears the refresh flag and keeps the screen open. In
                            // both branches the server's msg is then shown.
                            GoodsConfirmActivity.refreshData = false
                        }
                        ToastUtil.ToastCenter(context, JSONObject(finalData).getString("msg"))
                    } catch (e: Exception) {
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
     * Loads the quantity-unit dictionary and binds it to rv_type through TypeAdapter, which
     * preselects the row whose key matches lastgoodsunitCode.
     */
    private fun getNumber(){
        mTipDialog.show()
        val map = HashMap<String,String>()
        map["type"] = "goods_number_unit"
        val data = Gson().toJson(map)
        LogUtils.d(data)
        val p_str = Des3Util.encode(data).replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdictionaryusers/getDict.action")
            .params("requestData", p_str)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val js = JSONObject(response!!.body().toString())
                        val returnData = js.getString("responseData")
                        //解密
                        val finalData = Des3Util.decode(returnData)
                        LogUtils.d("解密数据-----$finalData")
                        val jsonObject = JSONObject(finalData)
                        val code = jsonObject.getString("code")
                        if (code == "0000") {
                            val dictBean = Gson().fromJson(finalData, DictLowerBean::class.java)
                            // The adapter gets the grid itself because its click handler reaches
                            // sibling rows through that grid's layout manager.
                            findViewById<RecyclerView>(R.id.rv_type).adapter = TypeAdapter(dictBean!!.getResponse(),context,
                                findViewById<RecyclerView>(R.id.rv_type),lastgoodsunitCode)
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(finalData).getString("msg"))
                        }
                    } catch (e: Exception) {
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
     * Loads the goods-type dictionary and binds it to rv_size through SizeAdapter, preselecting by
     * lastgoodsType.
     */
    private fun getName(){
        mTipDialog.show()
        val map = HashMap<String,String>()
        map["type"] = "goods_type"
        val data = Gson().toJson(map)
        LogUtils.d(data)
        val p_str = Des3Util.encode(data).replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdictionaryusers/getDict.action")
            .params("requestData", p_str)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val js = JSONObject(response!!.body().toString())
                        val returnData = js.getString("responseData")
                        //解密
                        val finalData = Des3Util.decode(returnData)
                        LogUtils.d("解密数据-----$finalData")
                        val jsonObject = JSONObject(finalData)
                        val code = jsonObject.getString("code")
                        if (code == "0000") {
                            val dictBean = Gson().fromJson(finalData, DictLowerBean::class.java)
                            findViewById<RecyclerView>(R.id.rv_size).adapter = SizeAdapter(dictBean!!.getResponse(),context,
                                findViewById<RecyclerView>(R.id.rv_size),lastgoodsType)
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(finalData).getString("msg"))
                        }
                    } catch (e: Exception) {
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
     * Single-choice grid of goods types. Checking a row writes that row's key and value into the
     * companion goodsType and goodsTypeCode, and unchecking clears goodsType only.
     */
    class SizeAdapter(
        val datas: List<DictLowerBean.ResponseBean>,
        val context: Activity,
        val rvSize: RecyclerView,
        var lastgoodsType: String
    ): RecyclerView.Adapter<SizeAdapter.MyHolder>()  {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.add_card_type_item,null,false))
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = datas[position].getvalue()
            // Preselection only checks and colors the box. goodsType is not written here because
            // init already seeded it from the same prior value.
            if (datas[position].getvalue() == lastgoodsType){
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked= true
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.white))
            }
            // The click runs after the CheckBox has toggled, so isChecked is already the new
            // state.
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if(holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked){
                    val responseBean = DictLowerBean.ResponseBean()
                    responseBean.setkey(datas[position].getkey())
                    responseBean.setvalue(datas[position].getvalue())
                    goodsType = Gson().toJson(responseBean)
                    goodsTypeCode = datas[position].getkey()
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.white))
                    // The range 0..datas.size includes datas.size. Rows that are off screen or
                    // past the end give null, the cast throws, and the catch prints the index.
                    // With 3 rows and position 1, indices 0, 2 and 3 are visited, and only the
                    // on-screen rows among 0 and 2 are unchecked.
                    for (i in 0..datas.size){
                        if (i!=position){
                            try {
                                ((rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).getChildAt(0) as CheckBox).isChecked = false
                                ((rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).getChildAt(0) as CheckBox).setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                            }catch (e:Exception){
                                println(i)
                            }
                        }
                    }
                }else{
                    // goodsTypeCode keeps the last chosen key even after unchecking.
                    goodsType = ""
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                }

            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        inner class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    }
    /**
     * Single-choice grid of quantity units. Unlike SizeAdapter it matches the prior selection by
     * key, and it writes the companion goodsNumber and goodsunitCode both at bind time and on
     * click.
     */
    class TypeAdapter(
        val datas: List<DictLowerBean.ResponseBean>,
        val context: Activity,
        val rvSize: RecyclerView,
        var lastgoodsunitCode: String
    ): RecyclerView.Adapter<TypeAdapter.MyHolder>()  {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.add_card_item,null,false))
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).text = datas[position].getvalue()
            // Writing at bind time means goodsNumber is set only once the matching row is laid
            // out. If no key matches, goodsNumber keeps whatever value it already held.
            if (datas[position].getkey() == lastgoodsunitCode){
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked= true
                holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.white))
                goodsunitCode = datas[position].getkey()
                val responseBean = DictLowerBean.ResponseBean()
                responseBean.setkey(datas[position].getkey())
                responseBean.setvalue(datas[position].getvalue())
                goodsNumber = Gson().toJson(responseBean)
                println("goodsNumber---------------$goodsNumber")
            }

            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setOnClickListener {
                if(holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked){
                    val responseBean = DictLowerBean.ResponseBean()
                    responseBean.setkey(datas[position].getkey())
                    responseBean.setvalue(datas[position].getvalue())
                    goodsNumber = Gson().toJson(responseBean)
                    goodsunitCode = datas[position].getkey()
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.white))
                    // Same sibling-unchecking loop as SizeAdapter. It expects each row's root to
                    // be a RelativeLayout whose first child is the CheckBox.
                    for (i in 0..datas.size){
                        if (i!=position){
                            try {
                                ((rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).getChildAt(0) as CheckBox).isChecked = false
                                ((rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).getChildAt(0) as CheckBox).setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                            }catch (e:Exception){
                                println(i)
                            }
                        }
                    }
                }else{
                    // Unchecking empties the unit JSON, which uploadInfo would then send as an
                    // empty string.
                    goodsNumber = ""
                    holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(context,R.color.add_card_item_color))
                }

            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        inner class MyHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    }
    /**
     * Static state shared by the activity, both nested adapters and the text watcher. It outlives
     * any single instance, so values from an earlier visit stay until they are overwritten.
     */
    companion object{
        var shouldUpload = false
        /**
         * JSON of the chosen goods type, sent as goodsType. It is written by init, the text
         * watcher and SizeAdapter.
         */
        var goodsType = ""
        /**
         * JSON of the chosen quantity unit, sent as goodsNumberUnit and written by TypeAdapter.
         */
        var goodsNumber = ""
        /**
         * Holds the goodsNumber extra at start, and the tv_goods_number text after a "0000"
         * upload.
         */
        var numbers = ""
        var goodsTypeCode = ""
        var goodsunitCode = ""
    }
}
