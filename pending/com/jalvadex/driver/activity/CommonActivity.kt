/*
 * Shows an evaluation fetched from the server and tracks which tag labels are checked. loadList
 * builds a callback that dismisses the progress dialog, unwraps and Des3-decodes the responseData
 * field, and on code "0000" parses it into GetCommonBean. From that result it applies the returned
 * level through setState, fills or hides the comment box, pre-checks saved tags through
 * TakeAdapter.setChecked and adds one clickable thumbnail per image path. bindLevels wires the
 * three level checkboxes to level codes "1" to "3". TakeAdapter records checks and unchecks in the
 * shared companion string levelDescrip as a comma-joined list.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.GetCommonBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class CommonActivity {

    /**
     * Each of the three level checkboxes maps to a fixed level code passed to setState together
     * with the unchanged list. Unchecking only hides that level's angle marker and resets its text
     * to color_99, so it does not by itself select another level.
     */
    private fun bindLevels(list: MutableList<String>) {
        tv_happy.setOnCheckedChangeListener { _, b ->
            if (b) {
                setState("1", list)
            } else {
                angle_happy.visibility = View.INVISIBLE
                tv_happy.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_99
                    )
                )
            }
        }
        tv_fun.setOnCheckedChangeListener { _, b ->
            if (b) {
                setState("2", list)
            } else {
                angle_fun.visibility = View.INVISIBLE
                tv_fun.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_99
                    )
                )
            }

        }
        tv_sad.setOnCheckedChangeListener { _, b ->
            if (b) {
                setState("3", list)

            } else {
                angle_sad.visibility = View.INVISIBLE
                tv_sad.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_99
                    )
                )
            }
        }
    }

    /**
     * Returns a new StringCallback on each call; the callback closes over list and passes it to
     * setState when a successful response arrives.
     */
    private fun loadList(list: MutableList<String>) =

        object : StringCallback() {
            override fun onError(response: Response<String>?) {
                // Any exception from dismiss is caught and printed, so the timeout toast below is
                // still shown.
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtil.ToastCenter(context, "连接超时")

            }

            override fun onSuccess(response: Response<String>?) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Any failure in this block lands in the catch at the end and shows a generic
                // failure toast instead of crashing: a null response, a missing responseData or
                // code field, or a decode or parse error.
                try {
                    val body = response!!.body().toString()
                    // The payload is wrapped: the body is JSON whose responseData string is
                    // Des3-encoded JSON, so it is unwrapped and decoded before any field is read.
                    val responseData = JSONObject(body).getString("responseData")
                    val decode = Des3Util.decode(responseData)

                    Logger.json(decode)
                    // Only code "0000" counts as success; any other code shows the server's msg
                    // field as a centered toast.
                    if (JSONObject(decode).getString("code") == "0000") {
                        val listBean =
                            Gson().fromJson(
                                decode,
                                GetCommonBean::class.java
                            )
                        // The server's sysLevel is applied the same way a checkbox tap is, using
                        // the list the callback was built with.
                        setState(listBean.response.sysLevel, list)

                        val describe = listBean.response.describe
                        // An empty describe hides the comment box entirely rather than showing an
                        // empty field.
                        if (describe.isEmpty()) {
                            et_rate.visibility = View.GONE
                        } else {
                            et_rate.visibility = View.VISIBLE
                            et_rate.setText(describe)

                        }
                        // The cast is guarded on its own, so an adapter that is not a TakeAdapter
                        // only skips pre-checking the saved tags, and the rest of the success path
                        // still runs.
                        try {
                            val type = listBean.response.type
                            val adapter =
                                gl_qwa.adapter as TakeAdapter
                            adapter.setChecked(type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        gl_qwa.adapter!!.notifyDataSetChanged()
                        fl_front_id.visibility = View.GONE

                        // 显示图片

                        if (listBean.response.paths.isNotEmpty()) {
                            ll_imgs.visibility = View.VISIBLE
                            for (path in listBean.response.paths) {
                                // Each path gets a freshly inflated ImageView, created with
                                // attachToRoot false and added to ll_imgs at the end of the loop,
                                // so the thumbnails appear in the order of paths. ll_imgs is not
                                // cleared first, so a second successful response adds to the
                                // thumbnails already shown.
                                val imageview = layoutInflater.inflate(
                                    R.layout.imageview_layout,
                                    ll_imgs,
                                    false
                                ) as ImageView
                                // The same drawable is used as the placeholder while loading and
                                // as the image shown on error.
                                val options: RequestOptions = RequestOptions()
                                    .placeholder(R.drawable.order_image)
                                    .error(R.drawable.order_image)
                                Glide.with(context as Activity)
                                    .load(path)
                                    .apply(options)
                                    .into(imageview)

                                // Tapping a thumbnail opens PhotoActivity with that image's path
                                // passed as the "url" extra.
                                imageview.setOnClickListener {
                                    startActivity(
                                        Intent(
                                            context,
                                            PhotoActivity::class.java
                                        ).putExtra("url", path)
                                    )

                                }

                                ll_imgs.addView(imageview)
                            }
                        }
                    } else {
                        ToastUtil.ToastCenter(
                            context,
                            JSONObject(decode).getString("msg")
                        )
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(context, "请求失败")

                }
            }
        }

    companion object {
        /**
         * Comma-joined labels of the checked tags. As a companion field there is one value shared
         * by every instance, and TakeAdapter rows write into it directly.
         */
        var levelDescrip = ""
    }

    /**
     * Shows one checkbox per label in list and mirrors each check or uncheck into levelDescrip.
     */
    class TakeAdapter(val context: Context, val list: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun setChecked(type: String) {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.check_view, parent, false)
            ) {
            }
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).text = list[position]
            // 勾选时追加到 levelDescrip，取消时从中移除
            holder.itemView.setOnClickListener {
                // Branches on the checkbox's checked state at the moment the row is clicked.
                if (holder.itemView.findViewById<CheckBox>(R.id.tv_count).isChecked) {
                    // Appending with a comma only between entries: "" becomes "A" when A is
                    // checked, and "A" becomes "A,B" when B is checked next.
                    levelDescrip = if (levelDescrip.isEmpty()) {
                        list[position]
                    } else {
                        "$levelDescrip,${list[position]}"
                    }
                    println(levelDescrip)
                    // A checked label takes the title colour, and an unchecked one goes back to
                    // color_66.
                    holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.title
                        )
                    )
                } else {
                    // Removal depends on the row position. For row 0 with a comma present, "A," is
                    // stripped, so "A,B" becomes "B". For row 0 alone, "A" is stripped, leaving
                    // "". For any other row, ",B" is stripped, so "A,B" becomes "A".
                    levelDescrip = if (position == 0) {
                        if (levelDescrip.contains(",")) {
                            levelDescrip.replace(list[position] + ",", "")
                        } else {
                            levelDescrip.replace(list[position], "")
                        }
                    } else {
                        levelDescrip.replace("," + list[position], "")

                    }
                    println(levelDescrip)

                    holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_66
                        )
                    )
                }
            }
        }

    }

    /**
     * Inflates one image cell per entry and removes the entry when its cell is tapped. The list is
     * the caller's own instance, so the caller sees the removal.
     */
    class ImgAdapter(val list: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.imageview_layout, parent, false)
            ) {
            }
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // 点击图片将其从列表中移除
            holder.itemView.setOnClickListener {
                // position is the value captured when the row was bound. notifyDataSetChanged
                // rebinds every row, so each listener then captures its new position.
                list.removeAt(position)
                notifyDataSetChanged()
            }
        }

    }
}
