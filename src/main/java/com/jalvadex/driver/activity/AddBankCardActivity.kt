/*
 * Adds a settlement bank card for the carrier stored under "carrierNum", in three stages: a
 * six-digit payment password entered in ppe_pwd is checked by the server, and only on success is
 * the form panel (rl_content) shown in place of the check panel (ll_check); meanwhile the card
 * holder's name and id number are fetched as soon as the screen opens; a card photo, from the
 * certificate camera or the gallery, is compressed, base64-encoded and sent for recognition, which
 * fills in the bank name and card number; and the submit button posts everything. Each request
 * follows one pattern: a map holding carrierNum is serialized with Gson, encrypted with
 * Des3Util.encode, stripped of spaces and posted as "requestData"; the reply's "responseData" is
 * decrypted, and code "0000" means success. The fields idCardNo, bankName and id_front_base64 are
 * written by these callbacks and read back by the submit handler. mTipDialog is shown before every
 * request and dismissed in both callbacks.
 */
package com.jalvadex.driver.activity

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PayPwdEditText
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_add_bank_card.*

import org.json.JSONObject

import win.smartown.android.library.certificateCamera.CameraActivity

import java.io.File
import java.io.IOException
import java.net.URISyntaxException

class AddBankCardActivity : BaseActivity() {

    /**
     * Filled only by a successful getCardUser reply and sent unchanged on submit, so it stays
     * empty if that lookup failed.
     */
    var idCardNo = ""

    /**
     * Written only when scanCard succeeds, and the submit handler refuses to send while it is
     * empty, so a photo the server cannot recognize blocks submission.
     */
    var bankName = ""

    /**
     * Set by takePhoto and choicePhoto just before they launch their intents; being lateinit, any
     * read before one of them runs throws.
     */
    private lateinit var imageUri: Uri

    /**
     * Request codes that also serve as the "type" passed to displayImage and getView, which treat
     * 1 and 2 the same way (both map to the front card image).
     */
    private val IDCARD_FROUNT = 1
    private val IDCARD_FROUNT_CHOICE = 2

    /**
     * Base64 of the last compressed card photo; it stays empty until onActivityResult or
     * displayImage processes an image, and the submit handler checks it first.
     */
    var id_front_base64 = ""

    /**
     * BaseActivity inflates this layout; init then wires the views inside it.
     */
    override fun initLayout(): Int {
        return R.layout.activity_add_bank_card
    }

    /**
     * Wires every listener and then starts the holder lookup at once, so that request runs while
     * the user is still typing the password.
     */
    override fun init() {
        top_title.text = "添加银行卡"
        //标题返回的点击事件
        top_back.setOnClickListener{
            finish()
        }
        //设置支付提示框的显示样式
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)
        //设置布局内容(动态设置宽高)
        val layoutParams = RelativeLayout.LayoutParams(-1, -1)
        // Six 44sp cells converted to pixels, plus 96px for gaps; for example, if 44sp comes to
        // 132px, the width is 132*6+96 = 888px, and the height is one cell (132px).
        layoutParams.width = PhoneUtils.sp2px(context, 44f)*6+96
        layoutParams.height = PhoneUtils.sp2px(context, 44f)
        ppe_pwd.layoutParams= layoutParams

        // Called once all six cells set up by initStyle are filled; the password string is assumed
        // to be non-null.
        ppe_pwd.setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener{
            override fun onFinish(str: String?) {
                checkPassword(str!!)
            }
        })

        // Position 0 opens the certificate camera with code 1 and position 1 opens the gallery
        // with code 2; each result comes back through onActivityResult under that code.
        fl_front_id.setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(this@AddBankCardActivity).addItem("拍照").addItem("从图库选取")
                    .setOnSheetItemClickListener{
                        dialog, itemView, position, tag ->
                        dialog.dismiss()
                        when(position){
                            0->CameraActivity.openCertificateCamera(this@AddBankCardActivity, IDCARD_FROUNT)
                            1->choicePhoto(IDCARD_FROUNT_CHOICE)
                        }

                    }.build().show()
        }
        //获取持卡人
        getCardUser()

        // The checks run in order: the photo must exist, then recognition must have succeeded, and
        // only then is the dialog shown and the request sent.
        bt_add.setOnClickListener {
            if(id_front_base64.length==0){
                ToastUtil.ToastShort(context,"请上传银行卡照片")
                return@setOnClickListener
            }
            if(bankName==""){
                ToastUtil.ToastShort(context,"请上传真实有效照片")
                return@setOnClickListener
            }
            mTipDialog.show()
            //发送参数
            val params = java.util.HashMap<String, String>()
            // App.get falls back to "", so the !! only guards against null, and an empty carrier
            // number is still sent.
            val carrierNum= App.get("carrierNum", "")
            params["carrierNum"] = carrierNum!!
            params["idCardNo"] = idCardNo
            params["cardName"] = tv_card_user.text.toString()
            params["bankName"] = bankName!!
            // Takes whatever is in et_card at tap time, which is the recognized number unless the
            // user has edited it.
            params["settleCard"] = et_card.text.toString()

            val json = Gson().toJson(params)
            LogUtils.d(params.keys.toString())
            //des加密
            val encode = Des3Util.encode(json)

            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/addSettleCard.action")
                    .params("requestData", encode.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        // Every callback in this class uses this shape: dismiss the dialog, unwrap
                        // and decrypt the envelope, then branch on "code".
                        override fun onSuccess(response: Response<String>?) {
                            // The dismiss is wrapped on its own so that a failure there (for
                            // example, a window already gone) does not skip parsing the reply.
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            //返回的数据 先转为JsonObject
                            try {
                                // The outer JSON holds only the encrypted "responseData" string;
                                // the decrypted text is a second JSON carrying "code", "msg" and,
                                // on some calls, "response".
                                val decode = JSONObject(response!!.body().toString()).getString("responseData")
                                val data = Des3Util.decode(decode)
                                Logger.json(data)
                                val code = JSONObject(data).getString("code")
                                // On success the activity closes; any other code shows the
                                // server's "msg" and leaves the form in place for another try.
                                if (code == "0000") {
                                    ToastUtil.ToastCenter(context,"添加成功")
                                    finish()
                                }else{
                                    ToastUtil.ToastCenter(context,JSONObject(data).getString("msg"))
                                }
                            } catch (e: Exception) {
                                // A missing key, a decryption error or a null body all fall here
                                // and show the generic failure toast.
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context,"发送失败")
                            }
                        }

                        // Network failures and HTTP errors arrive here; a fixed timeout toast is
                        // shown whatever the cause.
                        override fun onError(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context,"连接超时")
                        }
                    })
        }
    }

    /**
     * 获取持卡人
     */
    fun getCardUser() {
        // Needs only carrierNum; on success it fills tv_card_user, whose text later becomes
        // "cardName" in the submit request, and stores idCardNo.
        mTipDialog.show()
        //发送参数
        val params = java.util.HashMap<String, String>()
        val carrierNum= App.get("carrierNum", "")
        params["carrierNum"] = carrierNum!!

        val json = Gson().toJson(params)
        LogUtils.d(json)
        //des加密
        val encode = Des3Util.encode(json)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/getCardName.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        //返回的数据 先转为JsonObject
                        try {
                            val decode = JSONObject(response!!.body().toString()).getString("responseData")
                            val data = Des3Util.decode(decode)
                            Logger.json(data)
                            val code = JSONObject(data).getString("code")
                            if (code == "0000") {
                               // The holder details sit in a nested "response" object, and both
                               // "cardName" and "idCardNo" must be present, or the catch shows the
                               // failure toast.
                               val msg = JSONObject(data).getJSONObject("response")
                                val cardName = msg.getString("cardName")
                                idCardNo = msg.getString("idCardNo")
                                tv_card_user.text = cardName
                            }else{
                                ToastUtil.ToastCenter(context,JSONObject(data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context,"发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context,"连接超时")
                    }
                })
    }

    /**
     * 扫描银行卡
     */
    fun scanCard(str:String) {
        // str is the full base64 of the compressed photo, so this request is far larger than the
        // others; both the gallery and camera paths call it right after setting id_front_base64.
        mTipDialog.show()
        //发送参数
        val params = java.util.HashMap<String, String>()
        val carrierNum= App.get("carrierNum", "")
        params["carrierNum"] = carrierNum!!
        //银行卡照片的base64
        params["settleCardStr"] = str

        val json = Gson().toJson(params)
        LogUtils.d(params.keys.toString())
        //des加密
        val encode = Des3Util.encode(json)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/licenseBankCard.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        //返回的数据 先转为JsonObject
                        try {
                            val decode = JSONObject(response!!.body().toString()).getString("responseData")
                            val data = Des3Util.decode(decode)
                            Logger.json(data)
                            val code = JSONObject(data).getString("code")
                            if (code == "0000") {
                                val msg = JSONObject(data).getJSONObject("response")
                                // bankName is stored only in the field, not shown on screen, while
                                // the recognized number pre-fills the editable card field.
                                bankName = msg.getString("bankName")
                                val settleCard = msg.getString("settleCard")
                                et_card.setText(settleCard)
                            }else{
                                ToastUtil.ToastCenter(context,JSONObject(data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context,"发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context,"连接超时")
                    }
                })
    }

    /**
     * 验证密码是否正确
     * str 密码
     */
    fun checkPassword(str: String){
        // Gates the form: rl_content becomes visible only when the server accepts the password.
        mTipDialog.show()
        //发送参数
        val params = java.util.HashMap<String, String>()
        val carrierNum= App.get("carrierNum", "")
        params["carrierNum"] = carrierNum!!
        params["payPassword"] = str

        val json = Gson().toJson(params)
        //des加密
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/comparePayPassword.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        //返回的数据 先转为JsonObject
                        try {
                            val decode = JSONObject(response!!.body().toString()).getString("responseData")
                            val data = Des3Util.decode(decode)
                            Logger.json(data)
                            val code = JSONObject(data).getString("code")
                            if (code == "0000") {
                               // Swaps the panels; nothing hides rl_content again afterward, so
                               // the check happens once per screen.
                               ll_check.visibility = View.GONE
                                rl_content.visibility = View.VISIBLE
                            }else{
                                // Clears all six cells so the user retypes from the start, and
                                // reveals the inline error label alongside the server message.
                                ppe_pwd.clearText()
                                tv_wrong.visibility = View.VISIBLE
                                ToastUtil.ToastCenter(context,JSONObject(data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context,"发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context,"连接超时")
                    }
                })
    }

    /** 隐藏虚拟键盘 */
    private fun hideSoftKey() {
        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (null != inputMethodManager) {
            val view = window.decorView
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 拍照
     */
    private fun takePhoto(type: Int) {
        // 创建File对象，用于存储拍照后的图片
        val outputImage = File(Environment.getExternalStorageDirectory(),
                "tempImage.jpg")
        // Deletes any earlier capture and creates a fresh empty file, so the camera app writes the
        // new picture into a known, empty target.
        try {
            if (outputImage.exists()) {
                outputImage.delete()
            }
            outputImage.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        imageUri = Uri.fromFile(outputImage)
        // 启动相机程序
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT asks the camera to write the full image to imageUri instead of returning a
        // thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, type)
    }

    /**
     * 调用相册
     */
    private fun choicePhoto(type: Int) {
        // Prepares a fresh file and Uri in the same way as takePhoto, but the gallery result is
        // read from the returned Intent's data Uri, not from this file.
        val outputImage = File(Environment.getExternalStorageDirectory(),
                "outputImage.jpg")
        if (outputImage.exists()) {
            outputImage.delete()
        }
        try {
            outputImage.createNewFile()
        } catch (e: IOException) {

        }
        imageUri = Uri.fromFile(outputImage)
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"//选择图片
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, type)
    }


    /**
     * resultCode is not checked; a cancelled gallery pick yields null data, which
     * handleImageOnKitkat returns on early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IDCARD_FROUNT_CHOICE) {
            handleImageOnKitkat(data, IDCARD_FROUNT_CHOICE)
        }

        if (requestCode == IDCARD_FROUNT) {
            try {
                // The certificate camera's result is read from the Intent and compressed with 1280
                // and 720 as the size bounds; a null bitmap stops the flow with a toast.
                val bitmap = BitmapUtils.compressBitmap(CameraActivity.getResult(data), 1280, 720)
                if (bitmap == null) {
                    ToastUtil.ToastShort(context,"照片为空")
                    return
                }
                iv_front_id.setImageBitmap(bitmap)
                iv_front_id.visibility = View.VISIBLE
                // The stored base64 is what the submit check looks at, and it is also sent for
                // recognition right away.
                id_front_base64 = BitmapUtils.bitmapToBase64(bitmap)
                scanCard(id_front_base64)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 从相册获取图片  4.4以上
     */
    private fun handleImageOnKitkat(data: Intent?, requestCode: Int) {
        // Resolves the picked Uri to a file path in three cases: media documents, numeric download
        // documents, and plain content Uris; any other kind leaves imagePath null, and
        // displayImage then does nothing.
        var imagePath: String? = null
        if (null == data) {
            return
        }
        val uri = data.data
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // A media document id has the form "image:42"; the part after the colon, 42,
                // becomes the selection "_id=42" against external images.
                val id = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                val contentUri = ContentUris
                        .withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(docId))
                imagePath = getImagePath(contentUri, null)
            }
        } else {
            // A non-document Uri is queried directly only when its scheme is "content", compared
            // without regard to case; "file" and other schemes leave the path null.
            if (null != uri!!.scheme) {
                if ("content".equals(uri.scheme, ignoreCase = true)) {
                    imagePath = getImagePath(uri, null)
                }
            }
        }
        displayImage(imagePath, requestCode)// 根据图片路径显示图片
    }

    /**
     * Returns the DATA column of the first row; the result is null when the query returns no
     * cursor, the column is absent or there are no rows, and the cursor is closed in every
     * non-null case.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (null != cursor) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * A null path is ignored without any message, while a path that fails to decode or compress
     * shows the "choose again" toast.
     */
    private fun displayImage(imagePath: String?, type: Int) {
        if (null != imagePath) {
            val bm :Bitmap? = BitmapUtils.compressBitmap(imagePath, 1280, 720)
            if (bm == null) {
                ToastUtil.ToastShort(context,"照片错误，请重新选择！")
            }else{
                val iv = getView(type)
                iv.setImageBitmap(bm)
                iv.visibility = View.VISIBLE
                // Types 1 and 2 both mean the card photo, so either one stores the base64 and
                // starts recognition, just like the camera branch.
                if(type == 1 || type == 2){
                    id_front_base64 = BitmapUtils.bitmapToBase64(bm)
                    scanCard(id_front_base64)
                }
            }
        }
    }


    /**
     * Only types 1 and 2 assign the view; the only caller, displayImage, passes
     * IDCARD_FROUNT_CHOICE (2), so the lateinit is always set before it is returned.
     */
    private fun getView(type: Int): ImageView{
        lateinit var imageView : ImageView
        if (type == 1 || type == 2)
            imageView = iv_front_id
        return imageView
    }
}
