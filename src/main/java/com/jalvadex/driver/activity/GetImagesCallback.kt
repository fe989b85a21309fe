/*
 * Handles the server reply listing an order's photos and uses it to fill the three photo sections
 * of OrderPhotoActivity. onSuccess dismisses the activity's tip dialog, unwraps the encrypted
 * responseData field with Des3Util, checks for code "0000" and maps the decoded text into
 * OrderPhotoBean. The loading list, the unloading list and the single receipt each produce either
 * one tappable thumbnail per photo or a placeholder with a hint. Each also sets its NOLOAD,
 * NOUnLOAD or NOhuiLOAD flag and wires its edit button, whose handler reads that flag when tapped.
 * Any parsing or view failure ends in one error toast, while onError only dismisses the dialog and
 * toasts.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.OrderPhotoBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class GetImagesCallback(private val activity: OrderPhotoActivity): StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        // Dismissal has its own guard so that a failure here still lets the response be parsed.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response throws here. Like any JSON, decoding or cast error further down, it
            // lands in the catch that shows the failure toast.
            val body = response!!.body().toString()
            val jsonObject = JSONObject(body)
            // The body is an envelope whose responseData string is Des3Util-encoded. The decoded
            // text is itself JSON, read once here for code and msg and again by Gson.
            val encrypted = jsonObject.getString("responseData")
            val decrypted = Des3Util.decode(encrypted)
            Logger.json(decrypted)
            val responseData = JSONObject(decrypted)
            val code = responseData.getString("code")
            // Any code other than "0000" takes the else branch, which toasts the server's msg
            // field and builds no photo views.
            if (code == "0000") {
                val bean = Gson().fromJson(decrypted, OrderPhotoBean::class.java)
                val load = bean.response.loading
                // A null or empty loading list counts as no photos: NOLOAD becomes true and a
                // placeholder is shown instead of thumbnails.
                if (load != null && !load.isEmpty()) {
                    activity.NOLOAD = false
                    for (bean: OrderPhotoBean.ResponseBean.LoadingBean in load) {
                        // Inflating against zhuang_images with attachToRoot false gives the item
                        // LinearLayout params without attaching it; the addView at the end of the
                        // loop attaches it.
                        val view = activity.layoutInflater.inflate(R.layout.order_image_layout, activity.findViewById(R.id.zhuang_images), false)
                        val image = view.findViewById<ImageView>(com.hss01248.lib.R.id.image)
                        Glide.with(activity.context)
                            .load(bean.image)
                            .into(image)
                        // The lambda captures this iteration's bean, so each thumbnail opens a
                        // viewer holding only its own image URL.
                        image.setOnClickListener {
                            val mSrcUrls: MutableList<String> = ArrayList()
                            mSrcUrls.add(bean.image)
                            val builder = OptionsPhotoViewDialog.Builder(activity.context)
                            builder.setImageList(mSrcUrls)
                            val photoDialog = builder.build()
                            photoDialog.show()
                        }
                        val delete = view.findViewById<ImageView>(R.id.delete)
                        delete.setOnClickListener {
                            AlertDialog.Builder(activity.context)
                                .setMessage("是否删除该图片")
                                .setPositiveButton("确定") { _: DialogInterface, _: Int ->
                                    activity.findViewById<LinearLayout>(R.id.zhuang_images).removeView(view)
                                }
                                .setNegativeButton("取消", null).create().show()
                        }
                        activity.findViewById<LinearLayout>(R.id.zhuang_images).addView(view)
                    }
                } else {
                    activity.NOLOAD = true
                    // zhuang_add stays hidden until the edit button is tapped, which shows it
                    // again because NOLOAD is true.
                    activity.findViewById<ImageView>(R.id.zhuang_add).visibility = View.GONE
                    // 未上传图片
                    val view = activity.layoutInflater.inflate(R.layout.imageview_layout, activity.findViewById(R.id.zhuang_images), false)
                    // The root of imageview_layout must be an ImageView, or this cast throws into
                    // the outer catch.
                    Glide.with(activity.context).load(R.drawable.order_image).into(view as ImageView)
                    val waiting = TextView(activity.context)
                    waiting.text = "未上传照片，请点击右上角的编辑完成上传"
                    waiting.setTextColor(ContextCompat.getColor(activity.context, R.color.color_bb))
                    waiting.textSize = 12f
                    val imageLp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    // LayoutParams margins are in pixels, so this gap is 20 px on every screen
                    // density.
                    imageLp.leftMargin = 20
                    imageLp.gravity = Gravity.CENTER_VERTICAL
                    waiting.layoutParams = imageLp
                    activity.findViewById<LinearLayout>(R.id.zhuang_images).addView(view)
                    activity.findViewById<LinearLayout>(R.id.zhuang_images).addView(waiting)
                }
                // The edit button's tag holds a drawable resource id: bg_edit before any tap and
                // confirm_edit after either branch of its click handler.
                activity.findViewById<ImageView>(R.id.zhuang_edit).tag = R.drawable.bg_edit
                activity.findViewById<ImageView>(R.id.zhuang_edit).setOnClickListener {
                    // NOLOAD is read at tap time, not when the listener is set. With no photos the
                    // tap shows zhuang_add; otherwise it sends the ZHUANGJIN broadcast and reveals
                    // orderpoint.
                    if (activity.NOLOAD) {
                        activity.findViewById<ImageView>(R.id.zhuang_add).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.zhuang_edit).tag = R.drawable.confirm_edit
                    }else {
                        activity.findViewById<ImageView>(R.id.zhuang_edit).tag = R.drawable.confirm_edit
                        val intent = Intent()
                        intent.action = "ZHUANGJIN"
                        activity.sendBroadcast(intent)
                        activity.findViewById<Button>(R.id.orderpoint).visibility = View.VISIBLE
                    }
                }
                val load1 = bean.response.unloading
                // Same flow as the loading section, using bean.response.unloading, the xie_ views
                // and NOUnLOAD.
                if (load1 != null && !load1.isEmpty()) {
                    activity.NOUnLOAD = false
                    //照片集合
                    for (bean: OrderPhotoBean.ResponseBean.UnloadingBean in load1) {
                        val view = activity.layoutInflater.inflate(R.layout.order_image_layout,
                            activity.findViewById(R.id.xie_images), false)
                        val image = view.findViewById<ImageView>(com.hss01248.lib.R.id.image)
                        Glide.with(activity.context)
                            .load(bean.image)
                            .into(image)
                        image.setOnClickListener {
                            val mSrcUrls: MutableList<String> = ArrayList()
                            mSrcUrls.add(bean.image)
                            val builder = OptionsPhotoViewDialog.Builder(activity.context)
                            builder.setImageList(mSrcUrls)
                            val photoDialog = builder.build()
                            photoDialog.show()
                        }
                        val delete = view.findViewById<ImageView>(R.id.delete)
                        delete.setOnClickListener {
                            AlertDialog.Builder(activity.context)
                                .setMessage("是否删除该图片")
                                .setPositiveButton("确定") { _: DialogInterface, _: Int ->
                                    activity.findViewById<LinearLayout>(R.id.xie_images).removeView(view)
                                }
                                .setNegativeButton("取消", null).create().show()
                        }
                        activity.findViewById<LinearLayout>(R.id.xie_images).addView(view)
                    }
                } else {
                    activity.NOUnLOAD = true
                    activity.findViewById<ImageView>(R.id.xie_add).visibility = View.GONE
                    // 未上传图片
                    val view = activity.layoutInflater.inflate(R.layout.imageview_layout,
                        activity.findViewById(R.id.xie_images), false)
                    Glide.with(activity.context).load(R.drawable.order_image).into(view as ImageView)
                    val waiting = TextView(activity.context)
                    waiting.text = "未上传照片，请点击右上角的编辑完成上传"
                    waiting.setTextColor(ContextCompat.getColor(activity.context, R.color.color_bb))
                    waiting.textSize = 12f
                    val imageLp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    imageLp.leftMargin = 20
                    imageLp.gravity = Gravity.CENTER_VERTICAL
                    waiting.layoutParams = imageLp
                    activity.findViewById<LinearLayout>(R.id.xie_images).addView(view)
                    activity.findViewById<LinearLayout>(R.id.xie_images).addView(waiting)
                }
                activity.findViewById<ImageView>(R.id.xie_edit).tag = R.drawable.bg_edit
                activity.findViewById<ImageView>(R.id.xie_edit).setOnClickListener {
                    // Mirrors the loading edit handler: xie_add is shown when nothing was
                    // uploaded; otherwise UNZHUANGJIN is broadcast and unorderpoint is shown.
                    if (activity.NOUnLOAD){
                        activity.findViewById<ImageView>(R.id.xie_add).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.xie_edit).tag = R.drawable.confirm_edit
                    }else {
                        activity.findViewById<ImageView>(R.id.xie_edit).tag = R.drawable.confirm_edit
                        val intent = Intent()
                        intent.action = "UNZHUANGJIN"
                        activity.sendBroadcast(intent)
                        activity.findViewById<Button>(R.id.unorderpoint).visibility = View.VISIBLE
                    }
                }
                //回单
                if (bean.response.receipt == null) {
                    // The receipt is a single object, not a list. When it is null, the hui section
                    // gets the same placeholder and hint as an empty list.
                    activity.NOhuiLOAD = true
                    activity.findViewById<ImageView>(R.id.hui_add).visibility = View.GONE
                    //未上传图片
                    val view = activity.layoutInflater.inflate(R.layout.imageview_layout,
                        activity.findViewById(R.id.hui_images), false)
                    Glide.with(activity.context).load(R.drawable.order_image).into(view as ImageView)
                    val waiting = TextView(activity.context)
                    waiting.text = "未上传照片，请点击右上角的编辑完成上传"
                    waiting.setTextColor(ContextCompat.getColor(activity.context, R.color.color_bb))
                    waiting.textSize = 12f
                    val imageLp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    imageLp.leftMargin = 20
                    imageLp.gravity = Gravity.CENTER_VERTICAL
                    waiting.layoutParams = imageLp
                    activity.findViewById<LinearLayout>(R.id.hui_images).addView(view)
                    activity.findViewById<LinearLayout>(R.id.hui_images).addView(waiting)
                }else {
                    // With a receipt present, exactly one thumbnail is added, and it opens a
                    // viewer for that receipt's image.
                    activity.NOhuiLOAD = false
                    //照片集合
                    val view = activity.layoutInflater.inflate(R.layout.order_image_layout,
                        activity.findViewById(R.id.hui_images), false)
                    val image = view.findViewById<ImageView>(com.hss01248.lib.R.id.image)
                    Glide.with(activity.context).load(bean.response.receipt.image).into(image)
                    image.setOnClickListener {
                        val mSrcUrls: MutableList<String> = ArrayList()
                        mSrcUrls.add(bean.response.receipt.image)
                        val builder = OptionsPhotoViewDialog.Builder(activity.context)
                        builder.setImageList(mSrcUrls)
                        val photoDialog = builder.build()
                        photoDialog.show()
                    }
                    val delete = view.findViewById<ImageView>(R.id.delete)
                    // The delete icon on the receipt thumbnail is hidden, so its listener below
                    // cannot be reached by a tap while it stays GONE.
                    delete.visibility = View.GONE
                    delete.setOnClickListener {
                        AlertDialog.Builder(activity.context)
                            .setMessage("是否删除该图片")
                            .setPositiveButton("确定") { _: DialogInterface, _: Int ->
                                activity.findViewById<LinearLayout>(R.id.hui_images).removeView(view)
                            }
                            .setNegativeButton("取消", null).create().show()
                    }
                    activity.findViewById<LinearLayout>(R.id.hui_images).addView(view)
                }
                activity.findViewById<ImageView>(R.id.hui_edit).tag = R.drawable.bg_edit
                activity.findViewById<ImageView>(R.id.hui_edit).setOnClickListener {
                    // With no receipt, edit calls addReceipt, which shows hui_add and receiptpoint
                    // and opens the picker.
                    if (activity.NOhuiLOAD)
                        activity.addReceipt()
                    else {
                        // Tapping edit with a receipt present sends RECEIPT and reveals
                        // receiptpoint. The NOhuiLOAD branch above leaves the tag as bg_edit.
                        activity.findViewById<ImageView>(R.id.hui_edit).tag = R.drawable.confirm_edit
                        val intent = Intent()
                        intent.action = "RECEIPT"
                        activity.sendBroadcast(intent)
                        activity.findViewById<Button>(R.id.receiptpoint).visibility = View.VISIBLE
                    }
                }
            } else {
                ToastUtil.ToastCenter(activity.context, responseData.getString("msg"))
                // On a failure code all three edit tags are reset to bg_edit; this branch sets no
                // flags or edit listeners.
                activity.findViewById<ImageView>(R.id.zhuang_edit).tag = R.drawable.bg_edit
                activity.findViewById<ImageView>(R.id.xie_edit).tag = R.drawable.bg_edit
                activity.findViewById<ImageView>(R.id.hui_edit).tag = R.drawable.bg_edit
            }
            // ALL_DATA is broadcast after either code branch, but not when an exception skips to
            // the catch.
            val intent = Intent()
            intent.action = "ALL_DATA"
            activity.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * Dismisses the tip dialog under the same guard and shows a fixed toast; no section views,
     * flags or broadcasts are touched.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e:Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
