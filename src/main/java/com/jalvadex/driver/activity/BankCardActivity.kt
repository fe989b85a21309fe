/*
 * Shows the carrier's bank card details and the list of all their cards, loaded by two chained
 * POST requests. On init and on every restart, getList sends the DES3-encrypted carrierNum and
 * decrypts the reply. If the card data is null, it opens AddBankActivity and closes. Otherwise it
 * fills the fields and images, then calls getCardList, which installs a CardAdapter for the rows.
 * The companion flag passwordSet is shared with the adapter and decides whether adding a card
 * first goes through SetPayPasswordActivity.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CardInfoBean
import com.jalvadex.driver.bean.CardListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class BankCardActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_bank_card
    }

    /**
     * Sets the layout manager on rv_card_list once, before any request runs, so getCardList later
     * only has to swap the adapter.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "银行卡信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.tv_add).setOnClickListener {
            // passwordSet is read from the companion object when the button is clicked, not when
            // init runs, so the route follows whatever value the flag holds at that moment.
            if (passwordSet) {
                startActivity(Intent(getContext(), AddBankActivity::class.java))
            } else {
                getContext().startActivity(
                    Intent(getContext(), SetPayPasswordActivity::class.java)
                        .putExtra("type", "未设置")
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_card_list).layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        getList()
        // Unlike tv_add, this hint opens AddBankActivity directly, with no check of passwordSet.
        findViewById<TextView>(R.id.tv_hint).setOnClickListener {
            startActivity(Intent(getContext(), AddBankActivity::class.java))
        }
    }

    /**
     * onRestart runs when the stopped activity comes back to the foreground, so both requests are
     * repeated and the screen shows fresh server data.
     */
    override fun onRestart() {
        super.onRestart()
        getList()
    }
    private fun getList() {
        // The dialog is dismissed in both onSuccess and onError, so it closes whichever way the
        // request ends.
        getMTipDialog().show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        // The payload is a one-key JSON object such as {"carrierNum":"<value>"}, serialized before
        // encryption.
        val s = Gson().toJson(map)
        LogUtils.d(s)
        // The request body is sent DES3-encrypted, with spaces stripped
        val encode = Des3Util.encode(s)
        // The encrypted payload goes as the form field requestData, which both requests in this
        // class use.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getMyBankInfo.action")
            .params("requestData", encode!!.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // Dismissing is wrapped separately so that a failure to close the dialog
                        // does not stop the response from being parsed.
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The reply is an outer JSON whose responseData field holds encrypted
                        // text. The decrypted text is itself JSON carrying code, msg and response.
                        val obj = JSONObject(response!!.body().toString())
                        val responseData = obj.getString("responseData").toString()
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        val json = JSONObject(decode)
                        // "0000" is treated as success. Any other code shows the server's msg
                        // field as a toast.
                        if (json.getString("code") == "0000") {
                            val fromJson = Gson().fromJson(decode, CardInfoBean::class.java)
                            val data = fromJson.response
                            // A null response means no card is on file. The add screen is opened
                            // and this activity finished, so pressing back from the add screen
                            // does not return to an empty page.
                            if (data == null) {
                                startActivity(Intent(getContext(), AddBankActivity::class.java))
                                finish()
                                return
                            }
                            findViewById<LinearLayout>(R.id.ll_info).visibility = View.VISIBLE
                            // The list request starts before the fields below are filled. Its
                            // callback arrives later and only touches rv_card_list, so the order
                            // does not matter.
                            getCardList()
                            findViewById<EditText>(R.id.et_name).setText(data.settleCard)
                            findViewById<EditText>(R.id.et_id).setText(data.headquartersbank)
                            val imgBankz = data.imgBankz
                            // When imgBankz is empty, no image is loaded and no click handler is
                            // attached, so the front view keeps its layout default.
                            if (imgBankz.isNotEmpty()){
                                Glide.with(getContext()).load(data.imgBankz)
                                    .into(findViewById(R.id.fl_front_id))
                                findViewById<ImageView>(R.id.fl_front_id).scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                                findViewById<ImageView>(R.id.fl_front_id).setOnClickListener {
                                    startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url", data.imgBankz))
                                }
                            }

                            val imgBankf = data.imgBankf
                            // Only a missing back image makes tv_add visible; a missing front
                            // image has no effect on the button.
                            if (imgBankf.isNotEmpty()){
                                Glide.with(getContext()).load(data.imgBankf)
                                    .into(findViewById(R.id.fl_back_id))
                                findViewById<ImageView>(R.id.fl_back_id).scaleType =
                                    ImageView.ScaleType.CENTER_CROP
                                findViewById<ImageView>(R.id.fl_back_id).setOnClickListener {
                                    startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url", data.imgBankf))
                                }
                            }else{
                                findViewById<Button>(R.id.tv_add).visibility=View.VISIBLE
                            }
                        } else {
                            ToastUtil.ToastCenter(getContext(), json.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(), "连接超时")

                }
            })
    }

    // all the carrier's cards on rv_card_list, each row with its default and delete entries
    private fun getCardList() {
        // Builds the same carrierNum payload as getList, in a single expression.
        val encode = Des3Util.encode(Gson().toJson(mapOf("carrierNum" to App.get("carrierNum", ""))))
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/getBankCardList.action")
            .params("requestData", encode!!.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val decode = Des3Util.decode(JSONObject(response!!.body().toString()).getString("responseData"))
                        val json = JSONObject(decode)
                        if (json.getString("code") == "0000") {
                            // A new adapter replaces the old one on every load. It receives the
                            // parsed list, the whole decrypted JSON text and the current value of
                            // passwordSet.
                            findViewById<RecyclerView>(R.id.rv_card_list).adapter = CardAdapter(this@BankCardActivity,
                                Gson().fromJson(decode, CardListBean::class.java).response, decode, passwordSet)
                        } else {
                            ToastUtil.ToastCenter(getContext(), json.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    ToastUtil.ToastCenter(getContext(), "连接超时")
                }
            })
    }

    /**
     * Binds one row per card. fromJson keeps the complete decrypted list response so it can be
     * forwarded unchanged to DefaultCardActivity.
     */
    class CardAdapter(
        val context: Activity,
        var data: List<CardListBean.ResponseBean>,
        var fromJson: String,
        var passwordSet: Boolean
    ) : RecyclerView.Adapter<CardAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
            // the row still gets its layout params from the parent.
            val view = LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false)
            return MyHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text =
                data[position].headquartersbank
            // The card number is shown masked by HideNumberUtil.hideCardNo, called with 6 and 4 as
            // its first two arguments.
            holder.itemView.findViewById<TextView>(R.id.tv_bank_number).text =
                HideNumberUtil.hideCardNo(6, 4, data[position].settleCard)

            // Deleting the default card is refused with a toast. For any other card, the card
            // number goes to PayPasswordCheckActivity under the extra key "data".
            holder.itemView.findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener {
                if (data[position].isDefault == "yes") {
                    ToastUtil.ToastShort(context, "默认银行卡不可删除")
                    return@setOnClickListener
                }
                context.startActivity(
                    Intent(
                        context,
                        PayPasswordCheckActivity::class.java
                    ).putExtra("data", data[position].settleCard)
                )
            }
            // Both branches set the visibility because row views are recycled; without the else
            // branch, a reused row could still show a default badge from an earlier card.
            if (data[position].isDefault == "yes") {
                holder.itemView.findViewById<TextView>(R.id.tv_default).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_default).visibility = View.GONE
            }
            // The listener is attached to every row, but the badge can only be tapped where it is
            // visible, which is only on the default card.
            holder.itemView.findViewById<TextView>(R.id.tv_default).setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        DefaultCardActivity::class.java
                    ).putExtra("data", fromJson)
                )
            }

        }


        /**
         * The holder stores no view references, so onBindViewHolder looks each view up through
         * itemView on every bind.
         */
        inner class MyHolder(view: View) : RecyclerView.ViewHolder(view)
    }
    /**
     * passwordSet is a single static flag shared by all instances. It starts false, and this class
     * only reads it.
     */
    companion object{
        var passwordSet =false
    }
}
