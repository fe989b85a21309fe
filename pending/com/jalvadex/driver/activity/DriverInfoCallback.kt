/*
 * Handles the reply to a driver-info request for ChangeDriverActivity and fills that screen from
 * it. On success, the body's responseData field is decoded with Des3Util.decode and checked for
 * code "0000". It is then mapped by Gson to DriverListBean, and the first ResponseBean drives the
 * text fields, status labels and images for three groups: ID card, driving licence and the group
 * keyed by bcImageStatus. A tapped image opens PhotoDetailActivity with its URL in the "url"
 * extra. The callback dismisses the activity's mTipDialog, may set ID_STATUS and
 * DRIVER_LICENCE_STATUS, and a type of "sysLock" forces tag rows visible.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import com.jalvadex.driver.bean.DriverListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * activity is nullable and writes go through activity?, but many calls then use !!, so the
 * activity must still be set when the reply arrives; type is only ever compared against "sysLock".
 */
class DriverInfoCallback(private var activity: ChangeDriverActivity?,var type:String) : StringCallback() {

    /**
     * Everything after dismissing the dialog sits in one outer try, so any parse failure, missing
     * view or missing field stops the update at that point, leaves earlier writes on screen, and
     * is only printed.
     */
    override fun onSuccess(response: Response<String>?) {
        // The dialog is dismissed in its own try first, so it closes even when the body cannot be
        // parsed.
        try {
            activity?.mTipDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            var body = response!!.body().toString()
            val jj = JSONObject(body)
            // The payload is not in the body directly: the outer JSON carries it as the string
            // field responseData, which must be decoded first; a missing field throws
            // JSONException into the outer catch.
            val response_Code = jj.getString("responseData")

            var des3Decode: String = Des3Util.decode(response_Code)

            // The decoded text is itself JSON; it is logged pretty-printed before being parsed
            // twice, once for code and once by Gson.
            Logger.json(des3Decode)

            val retCode = JSONObject(des3Decode).getString("code")
            // Only code "0000" counts as success; any other code, e.g. "1001", leaves every field
            // unchanged and only shows the decoded msg as a centred toast.
            if("0000".equals(retCode))
            {
                var driverListBean =Gson().fromJson(des3Decode,DriverListBean::class.java)

                // Only the first element of the response list is used; an empty list throws here,
                // before any field is filled.
                var responseBean = driverListBean.getResponse()[0] as DriverListBean.ResponseBean

                // Name, ID number, phone and licence type are copied as text; a view missing from
                // the layout fails the !! and aborts everything after it.
                activity?.findViewById<TextView>(R.id.et_name)!!.text=responseBean.driverName
                activity?.findViewById<TextView>(R.id.et_id)!!.text=responseBean.idCardNo
                activity?.findViewById<TextView>(R.id.et_phone)!!.text=responseBean.phone
                activity?.findViewById<TextView>(R.id.tv_type)!!.text=responseBean.licenceType


                var id_status=responseBean.idCardImageStatus

                // Both "true" and "man_lock" count as a valid ID card: both labels read (正常),
                // normal, and ID_STATUS becomes true. The front and back images load with temp_img
                // as placeholder. ID_STATUS is only ever set to true here, never cleared.
                if((id_status).equals("true") || (id_status).equals("man_lock") ){
                    activity?.findViewById<TextView>(R.id.tv_id_status1)!!.text="(正常)"
                    activity?.findViewById<TextView>(R.id.tv_id_status)!!.text="(正常)"


                    activity?.ID_STATUS=true


                    // Front and back images sit in separate try blocks, so a null
                    // imageTypeIdCardFront fails the !! and skips only the front image, its tag
                    // rows and its tap handler, while the back still loads.
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeIdCardFront!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_id_z))
                        activity?.findViewById<ImageView>(R.id.iv_id_z)?.visibility=View.VISIBLE
                        activity?.findViewById<LinearLayout>(R.id.ll_idz_tag)!!.visibility= View.VISIBLE
                        activity?.findViewById<LinearLayout>(R.id.idz_tag)!!.visibility= View.VISIBLE
                        // The listener reads activity when tapped, not when it is set, so it uses
                        // whatever activity the callback holds at that moment.
                        activity?.findViewById<ImageView>(R.id.iv_id_z)?.setOnClickListener {
                        var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                        intent.putExtra("url",responseBean.imageTypeIdCardFront )
                        activity!!.startActivity(intent)
                        }
                    }catch (e:Exception){

                    }
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeIdCardAfter).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_back_id))
                        activity?.findViewById<ImageView>(R.id.iv_back_id)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeIdCardAfter )
                            activity!!.startActivity(intent)
                        }
                        activity?.findViewById<ImageView>(R.id.iv_back_id)?.visibility=View.VISIBLE
                        activity?.findViewById<LinearLayout>(R.id.ll_idf_tag)!!.visibility= View.VISIBLE
                        activity?.findViewById<LinearLayout>(R.id.idf_tag)!!.visibility= View.VISIBLE
                    }catch (e:Exception){
                    }
                }
                // sys_lock marks the ID card as expired: the labels read (过期) in redfail colour,
                // no images are loaded and ID_STATUS is left untouched.
                if((id_status).equals("sys_lock") ){
                    activity?.findViewById<TextView>(R.id.tv_id_status1)!!.text="(过期)"
                    activity?.findViewById<TextView>(R.id.tv_id_status)!!.text="(过期)"


                    activity?.findViewById<TextView>(R.id.tv_id_status1)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    activity?.findViewById<TextView>(R.id.tv_id_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))

                }
                // not_verify shows (审核中), under review, in redfail; any other value, such as
                // "false", leaves the ID labels as the layout had them.
                if((id_status).equals("not_verify") ){
                    activity?.findViewById<TextView>(R.id.tv_id_status1)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    activity?.findViewById<TextView>(R.id.tv_id_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    activity?.findViewById<TextView>(R.id.tv_id_status1)!!.text="(审核中)"
                    activity?.findViewById<TextView>(R.id.tv_id_status)!!.text="(审核中)"
                }
                var drive_status=responseBean.dlImageStatus

                // The licence group follows the same pattern with dlImageStatus, but only "true"
                // counts as normal here; man_lock falls through every licence branch.
                if((drive_status).equals("true") ){
                    activity?.findViewById<TextView>(R.id.tv_drive_status)!!.text="(正常)"
                    activity?.findViewById<TextView>(R.id.tv_drive_status_f)!!.text="(正常)"
                    activity?.DRIVER_LICENCE_STATUS=true
                    // Both licence images share one try, so a null imageTypeDriver also skips
                    // imageTypeDriver_f and its tap handler.
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeDriver!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_business_photo))
                        activity?.findViewById<ImageView>(R.id.iv_business_photo)?.visibility=View.VISIBLE
                        activity?.findViewById<ImageView>(R.id.iv_business_photo)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeDriver )
                            activity!!.startActivity(intent)
                        }
                        Picasso.with(activity!!.context).load(responseBean.imageTypeDriver_f!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_business_photo_f))
                        activity?.findViewById<ImageView>(R.id.iv_business_photo_f)?.visibility=View.VISIBLE
                        activity?.findViewById<ImageView>(R.id.iv_business_photo_f)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeDriver_f )
                            activity!!.startActivity(intent)
                        }
                    }catch (e:Exception){

                    }
                }
                // Expired and under-review licences only restyle the two labels; no licence images
                // are shown for them.
                if((drive_status).equals("sys_lock") ){
                    activity?.findViewById<TextView>(R.id.tv_drive_status)!!.text="(过期)"
                    activity?.findViewById<TextView>(R.id.tv_drive_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    activity?.findViewById<TextView>(R.id.tv_drive_status_f)!!.text="(过期)"
                    activity?.findViewById<TextView>(R.id.tv_drive_status_f)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                }
                if((drive_status).equals("not_verify") ){
                    activity?.findViewById<TextView>(R.id.tv_drive_status)!!.text="(审核中)"
                    activity?.findViewById<TextView>(R.id.tv_drive_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    activity?.findViewById<TextView>(R.id.tv_drive_status_f)!!.text="(审核中)"
                    activity?.findViewById<TextView>(R.id.tv_drive_status_f)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                }


                var on_status=responseBean.bcImageStatus


                if((on_status).equals("true") ){
                    // The label reads (正常) only when imageTypeQc differs from the empty literal;
                    // otherwise the label is emptied and the ll_bc_hint row is shown instead.
                    if(responseBean.imageTypeQc!=""){
                        activity?.findViewById<TextView>(R.id.tv_on_status)!!.text="(正常)"
                        activity?.findViewById<LinearLayout>(R.id.ll_bc_hint)?.visibility=View.GONE
                    }else{
                        activity?.findViewById<TextView>(R.id.tv_on_status)!!.text=""
                        activity?.findViewById<LinearLayout>(R.id.ll_bc_hint)?.visibility=View.VISIBLE
                    }
                    // The image is requested in both cases above; a null imageTypeQc fails the !!
                    // and skips only the image and its handler.
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeQc!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_front_id))
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.visibility=View.VISIBLE
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeQc )
                            activity!!.startActivity(intent)
                        }
                    }catch (e:Exception){

                    }
                }
                if((on_status).equals("sys_lock") ){
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.text="(过期)"
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                }
                if((on_status).equals("not_verify") ){
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.text="(审核中)"
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                }



                // "false" hides the whole ll_bc block and its tag row instead of showing a label.
                if((on_status).equals("false") ){
                    activity?.findViewById<LinearLayout>(R.id.ll_bc)?.visibility=View.GONE
                    activity?.findViewById<LinearLayout>(R.id.ll_bc_tag)?.visibility=View.GONE
                }

                // Unlike the ID and licence groups, expired, under-review and rejected entries of
                // this group still show the image, and the tap passes the status string in an
                // imageStatus extra next to url; the "true" case passes no imageStatus.
                if((on_status).equals("sys_lock") ){
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.text="(过期)"
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeQc!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_front_id))
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.visibility=View.VISIBLE
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeQc )
                            intent.putExtra("imageStatus","sys_lock" )
                            activity!!.startActivity(intent)
                        }
                    }catch (e:Exception){

                    }
                }
                if((on_status).equals("not_verify") ){
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.text="(审核中)"
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeQc!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_front_id))
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.visibility=View.VISIBLE
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeQc )
                            intent.putExtra("imageStatus","not_verify" )
                            activity!!.startActivity(intent)
                        }
                    }catch (e:Exception){

                    }
                }
                // reject shows (驳回), rejected, in redfail and passes "reject" as imageStatus.
                if((on_status).equals("reject") ){
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.text="(驳回)"
                    activity?.findViewById<TextView>(R.id.tv_on_status)!!.setTextColor(ContextCompat.getColor(activity!!.context, R.color.redfail))
                    try {
                        Picasso.with(activity!!.context).load(responseBean.imageTypeQc!!).placeholder(R.drawable.temp_img).into(activity?.findViewById<ImageView>(R.id.iv_front_id))
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.visibility=View.VISIBLE
                        activity?.findViewById<ImageView>(R.id.iv_front_id)?.setOnClickListener {
                            var intent = Intent(activity!!.context , PhotoDetailActivity::class.java)
                            intent.putExtra("url",responseBean.imageTypeQc )
                            intent.putExtra("imageStatus","reject" )
                            activity!!.startActivity(intent)
                        }
                    }catch (e:Exception){

                    }
                }
                // With type "sysLock", all four ID tag rows are shown after the status handling,
                // even when the ID status was not valid and no ID images were loaded.
                if(type.equals("sysLock")){
                    activity?.findViewById<LinearLayout>(R.id.idz_tag)!!.visibility=View.VISIBLE
                    activity?.findViewById<LinearLayout>(R.id.idf_tag)!!.visibility=View.VISIBLE

                    activity?.findViewById<LinearLayout>(R.id.ll_idf_tag)!!.visibility=View.VISIBLE
                    activity?.findViewById<LinearLayout>(R.id.ll_idz_tag)!!.visibility=View.VISIBLE
                }
            }else{
                // msg is read from the decoded JSON; if it is missing, the exception is printed
                // and no toast appears.
                ToastUtil.ToastCenter(activity!!.context, JSONObject(des3Decode).getString("msg"))
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Runs on a failed request; for "sysLock", only the back-side ID tag rows idf_tag and
     * ll_idf_tag are shown, before the dialog is dismissed.
     */
    override fun onError(response: Response<String>?) {
        if(type.equals("sysLock")){
            activity?.findViewById<LinearLayout>(R.id.idf_tag)!!.visibility=View.VISIBLE
            activity?.findViewById<LinearLayout>(R.id.ll_idf_tag)!!.visibility=View.VISIBLE
        }

        try {
            activity?.mTipDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same 连接超时, connection timed out, toast is shown for every error whatever its cause;
        // activity!! throws here if the activity reference is null.
        ToastUtil.ToastCenter(activity!!.context, "连接超时")

    }
}
