/*
 * Lets a user add a settlement bank card, but only after a payment-password check: the six-digit
 * entry goes to checkPassword, and only a "0000" reply hides the check panel and shows the card
 * form. A card photo, taken with the certificate camera or picked from the gallery, is compressed,
 * shown, turned into Base64 and sent to scanCard, whose reply fills bankName and the card-number
 * field. getCardUser runs once at start to fill the holder name and idCardNo, and submitting posts
 * all of these shared fields together. Every request builds a string map, turns it into JSON,
 * encodes it with Des3Util and sends it as one "requestData" form field; the reply's
 * "responseData" is decoded and judged by its "code".
 */
package com.fenlelor.ntocc.activity

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.BitmapUtils
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

import kotlinx.android.synthetic.main.activity_add_bank_card.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

class AddBankCardActivity:BaseActivity() {
    /**
     * Set by takePhoto and choicePhoto to the Uri of the file each creates, which is passed as the
     * output extra; onActivityResult reads images from the camera result or the returned data
     * instead.
     */
    private var imageUri: Uri? = null
    /**
     * Filled only by a successful getCardUser reply; if that call fails it stays empty and is
     * still sent on submit.
     */
    var idCardNo:String = ""
    /**
     * Set only by a successful scanCard reply; while it is empty, submission stops with a toast.
     */
    var bankName:String = ""
    /**
     * Base64 of the last compressed card photo; empty means no photo yet, and this is the first
     * thing submit checks.
     */
    var id_front_base64 = ""
    /**
     * Request codes for startActivityForResult: IDCARD_FROUNT results are read with
     * CameraActivity.getResult, IDCARD_FROUNT_CHOICE results go through handleImageOnKitkat.
     */
    val IDCARD_FROUNT = 1
    val IDCARD_FROUNT_CHOICE = 2

    override fun initLayout(): Int {
        return R.layout.activity_add_bank_card
    }

    override fun init() {
        top_title.text = "添加银行卡"
        top_back.setOnClickListener {
            finish()
        }

        // Styles the password entry with six cells, which matches the 6 multiplier used for its
        // width below.
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 1f,R.color.color999999, R.color.color999999, 20)
        val parames = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Width is six cells of 44sp plus 96 px; if sp2px returns 132 for 44f, the width is 132 ×
        // 6 + 96 = 888 px, and the height is one cell, 132 px.
        parames.width = PhoneUtils.sp2px(getContext(), 44f) * 6 + 96
        parames.height = PhoneUtils.sp2px(getContext(), 44f)
        ppe_pwd.layoutParams = parames
        // Fires with the entered text once the entry is complete and hands it straight to the
        // server check.
        ppe_pwd.setOnTextFinishListener { str -> checkPassword(str) }

        fl_front_id.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@AddBankCardActivity).addItem("拍照").addItem("从图库选取")
                    .setOnSheetItemClickListener{
                        dialog, itemView, position, tag ->
                        dialog.dismiss()
                        // Sheet position 0 opens the certificate camera, position 1 opens the
                        // gallery picker; both end in onActivityResult.
                        when(position){
                            0->CameraActivity.openCertificateCamera(this@AddBankCardActivity, IDCARD_FROUNT)
                            1->choicePhoto(IDCARD_FROUNT_CHOICE)
                        }

                    }.build().show()
        }
        // Runs asynchronously at start, so the holder name and idCardNo may still be empty if the
        // user submits before the reply arrives.
        getCardUser()
        bt_add.setOnClickListener {
            // Checks run in order: no photo first, then no bank name recognised from the photo;
            // either stops before any request.
            if (id_front_base64.isEmpty()){
                ToastUtil.ToastShort(getContext(), "请上传银行卡照片")
                return@setOnClickListener
            }
            if (bankName==""){
                ToastUtil.ToastShort(getContext(), "请上传真实有效照片")
                return@setOnClickListener
            }
            // The tip dialog shown here is dismissed in both onSuccess and onError.
            getMTipDialog().show()
            val map = HashMap<String, String>()
            val carrierNum = App.get("carrierNum","");
            map.put("carrierNum", carrierNum)
            map.put("idCardNo", idCardNo)
            // The holder name is read back from the label getCardUser filled, not from a field.
            map.put("cardName", tv_card_user.text.toString())
            map.put("bankName", bankName)
            // The card number is read from et_card at submit time, so edits made after scanCard
            // filled it are what is sent.
            map.put("settleCard", et_card.text.toString())
            val requestData = Gson().toJson(map)
            LogUtils.d(map.keys.toString())
            var result = Des3Util.encode(requestData)
            var request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/addSettleCard.action")
            // Every space is stripped from the encoded text before it is sent, the same as in the
            // other three requests.
            request.params("requestData", result.replace(" ", ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            getMTipDialog().dismiss()
                            try {
                                // A null response throws inside the try, so it ends in the same
                                // failure toast as a parse or decode error.
                                val result = response!!.body().toString()
                                val answer = JSONObject(result)
                                val response = answer.getString("responseData")
                                val result_data = Des3Util.decode(response)
                                LogUtils.d("解密数据-----" + result_data)
                                // Only the code "0000" counts as success; any other code shows the
                                // server's "msg", and a missing key throws into the catch.
                                if (JSONObject(result_data).getString("code") == "0000") {
                                    ToastUtil.ToastCenter(getContext(), "添加成功")
                                    finish()
                                } else {
                                    ToastUtil.ToastCenter(getContext(), JSONObject(result_data).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(getContext(), "发送失败")
                            }
                        }

                        // Called when the request itself fails, before any body is parsed.
                        override fun onError(response: Response<String>?) {
                            getMTipDialog().dismiss()
                            ToastUtil.ToastCenter(getContext(), "服务器错误")

                        }
                    })
        }
    }

    /**
     * Fetches the card holder for the stored carrierNum; on success it fills the name label and
     * idCardNo, which are both sent later by submit.
     */
    fun getCardUser(){
        getMTipDialog().show()
        val map = HashMap<String, String>()
        val carrierNum = App.get("carrierNum","")
        map.put("carrierNum", carrierNum)
        val requestData = Gson().toJson(map)
        LogUtils.d(requestData)
        var result = Des3Util.encode(requestData)
        var request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/getCardName.action")
        request.params("requestData", result.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val result = response!!.body().toString()
                            val answer = JSONObject(result)
                            val response = answer.getString("responseData")
                            val result_data = Des3Util.decode(response)
                            LogUtils.d("解密数据-----" + result_data)
                            if (JSONObject(result_data).getString("code") == "0000") {
                                // The useful fields sit inside a nested "response" object of the
                                // decoded JSON.
                                val response_user = JSONObject(result_data).getJSONObject("response")
                                val cardName = response_user.getString("cardName")
                                idCardNo = response_user.getString("idCardNo")
                                tv_card_user.text = cardName
                            } else {
                                ToastUtil.ToastCenter(getContext(), JSONObject(result_data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")

                    }
                })
    }

    /**
     * Sends the Base64 card photo in "settleCardStr"; a "0000" reply supplies bankName and the
     * card number shown in et_card.
     */
    fun scanCard(str:String){
        getMTipDialog().show()
        val map = HashMap<String, String>()
        val carrierNum = App.get("carrierNum","");
        map.put("carrierNum", carrierNum)
        map.put("settleCardStr", str)
        val requestData = Gson().toJson(map)
        LogUtils.d(requestData)
        var result = Des3Util.encode(requestData)
        var request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/licenseBankCard.action")
        request.params("requestData", result.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val result = response!!.body().toString()
                            val answer = JSONObject(result)
                            val response = answer.getString("responseData")
                            val result_data = Des3Util.decode(response)
                            LogUtils.d("解密数据-----" + result_data)
                            if (JSONObject(result_data).getString("code") == "0000") {
                                val response_user = JSONObject(result_data).getJSONObject("response")
                                 // This assignment is what lets the submit check on bankName pass.
                                 bankName = response_user.getString("bankName")
                                val settleCard = response_user.getString("settleCard")
                                et_card.setText(settleCard)
                            } else {
                                ToastUtil.ToastCenter(getContext(), JSONObject(result_data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")

                    }
                })
    }

    /**
     * Sends the entered password with carrierNum; the reply decides whether the card form is
     * revealed.
     */
    fun checkPassword(str:String){
        getMTipDialog().show()
        val map = HashMap<String, String>()
        val carrierNum =App.get("carrierNum","");
        map.put("carrierNum", carrierNum)
        map.put("payPassword", str)
        val requestData = Gson().toJson(map)
        var result = Des3Util.encode(requestData)
        var request = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/comparePayPassword.action")
        request.params("requestData", result.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val result = response!!.body().toString()
                            val answer = JSONObject(result)
                            val response = answer.getString("responseData")
                            val result_data = Des3Util.decode(response)
                            LogUtils.d("解密数据-----" + result_data)
                            if (JSONObject(result_data).getString("code") == "0000") {
                                // Success hides the check panel and shows the card form; nothing
                                // else makes rl_content visible.
                                ll_check.visibility = View.GONE
                                rl_content.visibility = View.VISIBLE
                            } else {
                                // A rejected password clears the entry and shows the
                                // wrong-password label so the user can type again.
                                ppe_pwd.clearText()
                                tv_wrong.visibility = View.VISIBLE
                                ToastUtil.ToastCenter(getContext(), JSONObject(result_data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")

                    }
                })
    }
    private fun hideSoftKey() {
        //隐藏软键盘
        val imm = getSystemService("input_method") as InputMethodManager
        // Uses the decor view's window token, so it hides the keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Replaces tempImage.jpg in the external storage root with an empty file and asks the camera
     * to write its picture there; an IOException is only printed, and the Uri is still built and
     * sent.
     */
    private fun takePhoto(idcardFrunt: Int) {
        val tempImage = File(Environment.getExternalStorageDirectory(), "tempImage.jpg")
        try {
            if (tempImage.exists()) {
                tempImage.delete()
            }
            tempImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        imageUri = Uri.fromFile(tempImage)
        val intent1 = Intent("android.media.action.IMAGE_CAPTURE")
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent1, idcardFrunt)
    }

    /**
     * Makes an empty outputImage.jpg the same way and opens a picker for any image type; the
     * picked image is later read from the returned data Uri, not from this file.
     */
    fun choicePhoto(idcardBack: Int) {
        val outputImage = File(Environment.getExternalStorageDirectory(), "outputImage.jpg")
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
        }

        imageUri = Uri.fromFile(outputImage)
        val intent1 = Intent(Intent.ACTION_GET_CONTENT)
        intent1.type = "image/*"
        intent1.putExtra("output", imageUri)
        startActivityForResult(intent1, idcardBack)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches are separate ifs keyed only on requestCode; a cancelled gallery pick
        // arrives with null data, which handleImageOnKitkat returns early on.
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }
        if (requestCode==IDCARD_FROUNT){
            try {
                val ima =CameraActivity.getResult(data)
                // The camera result is compressed within 1280 × 720; a null bitmap means failure
                // and stops before anything is shown or sent.
                val bitmap = BitmapUtils.compressBitmap(ima, 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(getContext(), "照片为空")
                    return
                }
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility = View.VISIBLE
                // Storing the Base64 before scanCard keeps the photo check on submit in step with
                // what was sent for scanning.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                scanCard(id_front_base64)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Resolves the picked Uri to a file path and passes it to displayImage; any case not handled
     * below leaves the path null, which displayImage ignores.
     */
    @TargetApi(19)
    private fun handleImageOnKitkat(data: Intent?, idcardFruntChoice: Int) {
        var imagePath: String? = null
        if (data == null) return
        val uri = data.data
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            //如果是document类型的Uri，则通过document id 处理
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                // The media document id is "type:id"; for example "image:42" splits into ["image",
                // "42"], giving the selection "_id=42" against external images.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                //根据图片的ID 查询图片的绝对路径
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val numId = docId.toLongOrNull()
                if (numId == null) {
                    if (docId.startsWith("raw:")) imagePath = docId.substring(4)
                } else {
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numId)
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if (uri.scheme != null && uri.scheme!!.equals("content", ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        }
        displayImage(imagePath, idcardFruntChoice)// 根据图片路径显示图片
    }

    //通过Uri和selection获取图片的绝对路径
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // Queries with no projection so every column is returned; a null cursor gives a null path.
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Reads the "_data" column of the first row only; the Audio constant holds the
                // same column name used by images.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * Compresses the file within 1280 × 720, shows it and starts scanCard; a null path does
     * nothing, and a null bitmap shows an error toast.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (imagePath != null) {
            val bitmap = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bitmap == null) {
                ToastUtil.ToastShort(getContext(), "照片错误，请重新选择！")
                return
            } else {
                val imageView = getView(type)
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
                // Both request codes store the Base64 and start the scan the same way.
                when (type) {
                    IDCARD_FROUNT ->{
                        id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                        scanCard(id_front_base64)
                    }
                    IDCARD_FROUNT_CHOICE ->{
                        id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                        scanCard(id_front_base64)
                    }
                }

            }
        }
    }

    /**
     * Maps both request codes to iv_front_id; any other value leaves the view null, and the !!
     * below then throws.
     */
    private fun getView(type: Int): ImageView {
        var imageView: ImageView? = null
        when (type) {
            IDCARD_FROUNT -> imageView = this@AddBankCardActivity.findViewById(R.id.iv_front_id)
            IDCARD_FROUNT_CHOICE -> imageView = this@AddBankCardActivity.findViewById(R.id.iv_front_id)
        }

        return imageView!!
    }
}
