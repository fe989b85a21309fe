/*
 * Turns one carrier document reply into the state of MyFileActivity's views. onSuccess dismisses
 * the tip dialog, unwraps and Des3-decodes responseData, and then reads two independent status
 * strings. idCardStatus drives the front ID, back ID and business licence views together, and
 * dlysStatus drives the road certificate views. Each of "true", "sys_lock", "not_verify" and
 * "reject" decides which labels, tag rows, images and text links are shown, and what a tap on them
 * does. Photo taps and links open PhotoActivity with the photo URL in the "url" extra, while
 * rejection labels toast the reason. onError only dismisses the dialog and toasts a timeout.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * Fills the document page of MyFileActivity from one server reply. It covers ID card front and
 * back, business licence, and road transport certificate.
 */
class CarrierInfoCallback(internal val activity: MyFileActivity) : StringCallback() {
    /**
     * Views are only ever written and never cleared first, so a status value that matches none of
     * the branches leaves its views as the layout or an earlier reply left them. The views are
     * touched directly, which relies on OkGo delivering this callback on the main thread.
     */
    override fun onSuccess(response: Response<String>?) {
        //请求成功
        try {
            // Dismissing is wrapped on its own so that a failed dismiss does not stop the reply
            // from being parsed.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The body is a JSON wrapper whose "responseData" string is Des3-encoded. It is
            // decoded before the real payload is parsed. A null response, a missing key or a
            // failed decode all end in the outer catch, so no view is touched.
            var res = JSONObject(response!!.body().toString()).getString("responseData")
            res = Des3Util.decode(res)
            Logger.json(res)
            val json = JSONObject(res)
            // Only "0000" counts as success. Any other code shows the server's "msg" instead.
            if (json.getString("code") == "0000") {
                // This response shadows the HTTP Response parameter. Every click lambda below
                // captures this JSON object and reads its URL keys from it at tap time.
                val response = json.getJSONObject("response")
                //获取用户身份证后数据
                val idCardStatus = response.getString("idCardStatus")

                //身份证信息-正常
                if (idCardStatus == "true") {
                    // The same status text is written to the front-ID, back-ID and licence labels,
                    // because all three follow the one "idCardStatus" value.
                    activity.findViewById<TextView>(R.id.tv_id_status).text = "(正常)"
                    activity.findViewById<TextView>(R.id.tv_id_status1).text = "(正常)"
                    activity.findViewById<TextView>(R.id.tv_yyzz).text = "(正常)"
                    // activity.context is cast to Context for ContextCompat.getColor. Only this
                    // branch sets a text colour on the three labels, so the expired, under-review
                    // and rejected branches change the text alone and keep the earlier colour.
                    activity.findViewById<TextView>(R.id.tv_id_status).setTextColor(ContextCompat.getColor(activity.context as Context, R.color.title));
                    activity.findViewById<TextView>(R.id.tv_id_status1).setTextColor(ContextCompat.getColor(activity.context as Context, R.color.title));
                    activity.findViewById<TextView>(R.id.tv_yyzz).setTextColor(ContextCompat.getColor(activity.context as Context, R.color.title));

                    //隐藏过期，审核中，驳回
                    activity.findViewById<LinearLayout>(R.id.ll_z_tag).visibility = View.GONE
                    // These tag rows are shown only in the expired and rejected branches. The
                    // normal and under-review branches hide them.
                    activity.findViewById<LinearLayout>(R.id.ll_f_tag).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_yyzz_tag).visibility = View.GONE


                    // Glide is told to skip both the disk cache and the memory cache, so this
                    // front image is fetched again on every load. The other images go through
                    // Picasso with its default caching.
                    Glide.with(activity.context).load(response.getString("idCardFront"))
                            .apply(RequestOptions().placeholder(R.drawable.temp_img)).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions().skipMemoryCache(true))
                            .apply(RequestOptions().centerCrop()).into(activity.findViewById<ImageView>(R.id.iv_front_id))
                    // Set right after the load is started, without waiting for the image. This
                    // also undoes an INVISIBLE left on the front image by an expired or rejected
                    // reply.
                    activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                    // The URL is read again from the captured response object when the view is
                    // clicked, not when the listener is set.
                    activity.findViewById<ImageView>(R.id.iv_front_id).setOnClickListener { v ->
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardFront"))
                        // With CLEAR_TOP, if a PhotoActivity is already in the task, the
                        // activities above it are closed instead of another copy being stacked on
                        // top.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // Started from the MyFileActivity instance, so PhotoActivity opens in the
                        // same task and needs no FLAG_ACTIVITY_NEW_TASK.
                        activity.startActivity(intent)
                    }


                    // temp_img stays in the view until the back photo has loaded.
                    Picasso.with(activity.context as Context).load(response.getString("idCardAfter")).placeholder(R.drawable.temp_img)
                            .into(activity.findViewById<ImageView>(R.id.iv_back_id))
                    // Made visible at once, with the placeholder filling the view until the
                    // download completes.
                    activity.findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE

                    // Same PhotoActivity launch as the front image, with idCardAfter as the url
                    // extra.
                    activity.findViewById<ImageView>(R.id.iv_back_id).setOnClickListener { v ->
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardAfter"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    // If "yyzc" is absent, getString throws here. The try limits that to the
                    // business-licence image, and the ID images set above stay as they are.
                    try {
                        Picasso.with(activity.context as Context).load(response.getString("yyzc")).placeholder(R.drawable.temp_img)
                                .into(activity.findViewById<ImageView>(R.id.iv_business))
                        // This line is reached only if getString("yyzc") succeeded, so with the
                        // key missing the licence image keeps its earlier visibility and listener.
                        activity.findViewById<ImageView>(R.id.iv_business).visibility = View.VISIBLE

                        activity.findViewById<ImageView>(R.id.iv_business).setOnClickListener { v ->
                            val intent = Intent(activity, PhotoActivity::class.java)
                            intent.putExtra("url", response.getString("yyzc"))
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                        }
                    } catch (e: Exception) {

                    }
                }


                //身份证过期
                if (idCardStatus == "sys_lock") {
                    // No image is loaded in this state. The text links below pass the URLs
                    // straight to PhotoActivity when tapped.
                    activity.findViewById<TextView>(R.id.tv_id_status).text = "(过期)"
                    activity.findViewById<TextView>(R.id.tv_yyzz).text = "(过期)"
                    // The tag rows come back into view here after the normal or under-review
                    // branches hid them.
                    activity.findViewById<LinearLayout>(R.id.ll_z_tag).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.ll_f_tag).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.ll_yyzz_tag).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_id_status1).text = "(过期)"
                    // INVISIBLE keeps the image's layout space. In this state the photos are
                    // reached through the "查看过期照片" links instead.
                    activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                    // iv_business and its listener are not touched in this branch, so the licence
                    // image keeps whatever image, visibility and click behaviour it had.
                    activity.findViewById<ImageView>(R.id.iv_back_id).visibility = View.INVISIBLE

                    // The same three TextViews are reused by the rejected branch with different
                    // text. Only the wording differs.
                    activity.findViewById<TextView>(R.id.tv_id_look).text = "查看过期照片"
                    activity.findViewById<TextView>(R.id.tv_id_look1).text = "查看过期照片"
                    activity.findViewById<TextView>(R.id.tv_yyzz_reject).text = "查看过期照片"

                    activity.findViewById<TextView>(R.id.tv_id_look).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_id_look1).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_yyzz_reject).visibility = View.VISIBLE

                    // tv_id_look opens the front photo, tv_id_look1 the back photo and
                    // tv_yyzz_reject the business licence. The rejected branch uses the same
                    // mapping.
                    activity.findViewById<TextView>(R.id.tv_id_look).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardFront"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    activity.findViewById<TextView>(R.id.tv_id_look1).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardAfter"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    activity.findViewById<TextView>(R.id.tv_yyzz_reject).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("yyzc"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                }
                //审核中
                if (idCardStatus == "not_verify") {
                    // All three labels get the same under-review text, and their colour is left as
                    // it was.
                    activity.findViewById<TextView>(R.id.tv_id_status).text = "(审核中)"
                    activity.findViewById<TextView>(R.id.tv_id_status1).text = "(审核中)"
                    activity.findViewById<TextView>(R.id.tv_yyzz).text = "(审核中)"
                    // Tag rows are hidden as in the normal branch.
                    activity.findViewById<LinearLayout>(R.id.ll_z_tag).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_f_tag).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_yyzz_tag).visibility = View.GONE
                    // The images are hidden first and made visible again once their loads are
                    // started. The net result in this state is that both images are shown.
                    activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                    activity.findViewById<ImageView>(R.id.iv_back_id).visibility = View.INVISIBLE


                    // Unlike the normal branch, the front image is loaded through Picasso here,
                    // with the temp_img placeholder and without the cache-skipping options that
                    // branch passes to Glide.
                    Picasso.with(activity.context as Context).load(response.getString("idCardFront")).placeholder(R.drawable.temp_img)
                            .into(activity.findViewById<ImageView>(R.id.iv_front_id))
                    activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE

                    activity.findViewById<ImageView>(R.id.iv_front_id).setOnClickListener { v ->
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardFront"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }

                    Picasso.with(activity.context as Context).load(response.getString("idCardAfter")).placeholder(R.drawable.temp_img)
                            .into(activity.findViewById<ImageView>(R.id.iv_back_id))
                    activity.findViewById<ImageView>(R.id.iv_back_id).visibility = View.VISIBLE

                    activity.findViewById<ImageView>(R.id.iv_back_id).setOnClickListener { v ->
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardAfter"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    // Guarded like the licence block in the normal branch, so a missing yyzc only
                    // skips the licence image and leaves both ID images in place.
                    try {
                        Picasso.with(activity.context as Context).load(response.getString("yyzc")).placeholder(R.drawable.temp_img)
                                .into(activity.findViewById<ImageView>(R.id.iv_business))
                        activity.findViewById<ImageView>(R.id.iv_business).visibility = View.VISIBLE

                        activity.findViewById<ImageView>(R.id.iv_business).setOnClickListener { v ->
                            val intent = Intent(activity, PhotoActivity::class.java)
                            intent.putExtra("url", response.getString("yyzc"))
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                        }
                    } catch (e: Exception) {

                    }

                }

                //驳回
                if (idCardStatus == "reject") {
                    // Tag rows are shown and ID images hidden as in the expired branch. What
                    // differs is the link text and the reason toasts set on the status labels at
                    // the end.
                    activity.findViewById<LinearLayout>(R.id.ll_z_tag).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.ll_f_tag).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.ll_yyzz_tag).visibility = View.VISIBLE
                    // The label text invites a tap. The listeners that toast the reasons are
                    // attached at the end of this branch.
                    activity.findViewById<TextView>(R.id.tv_id_status1).text = "(驳回-查看原因)"
                    activity.findViewById<TextView>(R.id.tv_id_status).text = "(驳回-查看原因)"
                    activity.findViewById<TextView>(R.id.tv_yyzz).text = "(驳回-查看原因)"
                    // As in the expired branch, iv_business is left alone, and the licence photo
                    // is reached through tv_yyzz_reject.
                    activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.INVISIBLE
                    activity.findViewById<ImageView>(R.id.iv_back_id).visibility = View.INVISIBLE
                    activity.findViewById<TextView>(R.id.tv_id_look).text = "查看驳回照片"
                    activity.findViewById<TextView>(R.id.tv_id_look1).text = "查看驳回照片"
                    activity.findViewById<TextView>(R.id.tv_yyzz_reject).text = "查看驳回照片"

                    activity.findViewById<TextView>(R.id.tv_id_look).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_id_look1).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_yyzz_reject).visibility = View.VISIBLE

                    // Each link reads its document's URL from response when tapped, exactly as in
                    // the expired branch.
                    activity.findViewById<TextView>(R.id.tv_id_look).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardFront"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    activity.findViewById<TextView>(R.id.tv_id_look1).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("idCardAfter"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    activity.findViewById<TextView>(R.id.tv_yyzz_reject).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("yyzc"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    // In the reject state the status labels become tappable and toast the
                    // rejection reason. Both ID labels show the same "idCardRejectInfo".
                    activity.findViewById<TextView>(R.id.tv_id_status).setOnClickListener {
                        // optString does not throw. When idCardRejectInfo is missing, the fallback
                        // text is toasted instead.
                        ToastUtil.ToastCenter(activity, response.optString("idCardRejectInfo", "暂无驳回原因"))
                    }
                    // The licence label reads its own key, yyzzRejectInfo, not the ID reason.
                    activity.findViewById<TextView>(R.id.tv_yyzz).setOnClickListener {
                        ToastUtil.ToastCenter(activity, response.optString("yyzzRejectInfo", "暂无驳回原因"))
                    }
                    activity.findViewById<TextView>(R.id.tv_id_status1).setOnClickListener {
                        ToastUtil.ToastCenter(activity, response.optString("idCardRejectInfo", "暂无驳回原因"))
                    }
                }


                // The certificate status is handled apart from the ID status. If "dlysStatus" is
                // missing, the outer catch stops here and the ID views set above remain.
                val dlysStatus = response.getString("dlysStatus")
                // When the certificate is normal, the photo itself is shown and clickable, so the
                // text link is hidden.
                if (dlysStatus == "true") {
                    // The two statuses are independent. For example, idCardStatus "reject" with
                    // dlysStatus "true" gives ID and licence rejection links beside a normally
                    // shown, tappable certificate photo.
                    activity.findViewById<TextView>(R.id.tv_driver).visibility = View.GONE
                    // tv_driver_status is made visible only in this branch and the expired one.
                    // The rejected and under-review branches change its text alone.
                    activity.findViewById<TextView>(R.id.tv_driver_status).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_driver_status).text = "(正常)"
                    // R.color.title is applied only here, so the other certificate states keep the
                    // label's earlier colour.
                    activity.findViewById<TextView>(R.id.tv_driver_status).setTextColor(ContextCompat.getColor(activity.context as Context, R.color.title));

                    //隐藏执照
                    activity.findViewById<LinearLayout>(R.id.ll_road_tag).visibility = View.GONE

                    // The certificate photo comes from the dlysz key in every branch.
                    Picasso.with(activity.context as Context).load(response.getString("dlysz")).placeholder(R.drawable.temp_img).into(activity.findViewById<ImageView>(R.id.iv_road))
                    // Shown right after the load starts. The under-review branch shows it the same
                    // way, and the expired and rejected branches hide it.
                    activity.findViewById<ImageView>(R.id.iv_road).visibility = View.VISIBLE

                    activity.findViewById<ImageView>(R.id.iv_road).setOnClickListener { v ->
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("dlysz"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                }
                //道路运输证过期
                if (dlysStatus == "sys_lock") {
                    // The reject tag is hidden here, while the status label still shows the
                    // expired state.
                    activity.findViewById<LinearLayout>(R.id.ll_road_tag).visibility = View.GONE
                    // tv_driver becomes the link to the expired photo, and iv_road is hidden
                    // further down without a new image load.
                    activity.findViewById<TextView>(R.id.tv_driver).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_driver_status).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_driver_status).text = "(过期)"
                    activity.findViewById<TextView>(R.id.tv_driver).text = "查看过期照片"
                    activity.findViewById<TextView>(R.id.tv_driver).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("dlysz"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    // Hidden last, after the link is wired, so in this state the expired photo is
                    // opened through tv_driver.
                    activity.findViewById<ImageView>(R.id.iv_road).visibility = View.INVISIBLE
                }
                //道路运输证驳回
                if (dlysStatus == "reject") {
                    // tv_driver becomes the link to the rejected photo, which opens from dlysz as
                    // in the other branches.
                    activity.findViewById<TextView>(R.id.tv_driver).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_driver_status).text = "(驳回-查看原因)"
                    // ll_road_tag is shown only in this branch. Every other certificate status
                    // hides it.
                    activity.findViewById<LinearLayout>(R.id.ll_road_tag).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_driver).setOnClickListener {
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("dlysz"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                    activity.findViewById<TextView>(R.id.tv_driver).text = "查看驳回照片"
                    // The image is loaded but kept INVISIBLE. The rejected photo is opened through
                    // the tv_driver link instead.
                    Picasso.with(activity.context as Context).load(response.getString("dlysz")).placeholder(R.drawable.temp_img).into(activity.findViewById<ImageView>(R.id.iv_road))
                    activity.findViewById<ImageView>(R.id.iv_road).visibility = View.INVISIBLE
                    // The rejection reason comes from "dlysRejectInfo" and is shown as a centred
                    // toast.
                    activity.findViewById<TextView>(R.id.tv_driver_status).setOnClickListener {
                        ToastUtil.ToastCenter(activity, response.optString("dlysRejectInfo", "暂无驳回原因"))
                    }
                }
                //审核中
                if (dlysStatus == "not_verify") {
                    activity.findViewById<LinearLayout>(R.id.ll_road_tag).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tv_driver).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_driver_status).text = "(审核中)"
                    // The link text is cleared because in this state the photo itself is shown and
                    // clickable.
                    activity.findViewById<TextView>(R.id.tv_driver).text = ""
                    // Loaded and shown as in the normal branch, but no text colour is applied to
                    // tv_driver_status.
                    Picasso.with(activity.context as Context).load(response.getString("dlysz")).placeholder(R.drawable.temp_img).into(activity.findViewById<ImageView>(R.id.iv_road))
                    activity.findViewById<ImageView>(R.id.iv_road).visibility = View.VISIBLE
                    // Tapping the visible photo opens it in PhotoActivity with dlysz as the url
                    // extra.
                    activity.findViewById<ImageView>(R.id.iv_road).setOnClickListener { v ->
                        val intent = Intent(activity, PhotoActivity::class.java)
                        intent.putExtra("url", response.getString("dlysz"))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                    }
                }
            } else {
                // The decoded text is parsed again to read "msg". If that key is missing, the
                // outer catch skips the toast.
                val msg = JSONObject(res).getString("msg")
                ToastUtil.ToastCenter(activity.context as Context, msg)
            }
        } catch (e: Exception) {
            // Any JSON, decode or missing-key failure ends here with no toast. The page stays
            // filled as far as it got before the failure.
            e.printStackTrace()
        }
    }

    /**
     * Called for failed requests instead of onSuccess. No page view is changed, so the document
     * views keep their previous state.
     */
    override fun onError(response: Response<String>?) {
        //请求出错
        try {
            // Dismissing is guarded as in onSuccess, so that the toast below still appears.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same timeout message is shown for every kind of request error.
        ToastUtil.ToastCenter(activity.context as Context, "连接超时")
    }
}
