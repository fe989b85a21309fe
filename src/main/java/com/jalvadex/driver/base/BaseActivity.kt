/*
 * Base screen for the driver app's activities. onCreate sets the layout from initLayout, makes the
 * status bar light and translucent, fills context, resource, TAG and the loading tip dialog, and
 * then calls the subclass's init. It also offers helpers for image cropping with UCrop, date
 * formatting, string lookup, and a ProgressDialog that must be built with initProgress before it
 * is closed.
 */
package com.jalvadex.driver.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.yalantis.ucrop.UCrop
import com.jalvadex.driver.utils.ToastUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException

abstract class BaseActivity : AppCompatActivity() {
    lateinit var TAG: String

    lateinit var context: Activity
        protected set

    lateinit var resource: Resources

    lateinit var builder: ProgressDialog
    lateinit var mTipDialog: QMUITipDialog

    // Subclasses call these in Java getter form.
    @JvmName("contextOf")
    fun getContext(): Activity = context

    @JvmName("tipDialogOf")
    fun getMTipDialog(): QMUITipDialog = mTipDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before init runs, so a subclass can look up its views inside init.
        setContentView(initLayout())
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUIStatusBarHelper.translucent(this)
        // context, resource, TAG and mTipDialog are all assigned before init, so subclasses can
        // use them there.
        context = this
        resource = applicationContext.resources as Resources
        TAG = ""
        initDialog()
        // Any exception from init is printed and swallowed, so the activity stays open even if
        // setup only partly ran.
        try {
            init()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 设置状态栏的模式
        try {
            QMUIStatusBarHelper.setStatusBarLightMode(context)
        } catch (e: Exception) {
        }

    }


    abstract fun initLayout(): Int

    @Throws(JSONException::class)
    abstract fun init()
    override fun onResume() {
        super.onResume()
    }


    /**
     * The cropped image is written to SampleCropImage.png in cacheDir, replacing the previous
     * crop. UCrop returns the result to context's onActivityResult under the request code
     * idcardFrountChoice.
     */
    fun startCrop(data: Intent, idcardFrountChoice: Int) {
        val destinationFileName = "SampleCropImage.png"
        val uCrop = UCrop.of(
            data.data,
            Uri.fromFile(File(cacheDir, destinationFileName))
        )
        uCrop.withAspectRatio((1 * 1).toFloat(), (1 * 1).toFloat())
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setCompressionQuality(70)
        options.setFreeStyleCropEnabled(false)
        options.withAspectRatio((480 * 1).toFloat(), (800 * 1).toFloat())
        uCrop.withOptions(options)
        uCrop.start(context, idcardFrountChoice)
    }



    fun getTime(date: Date): String {
        // The pattern gives a four-digit year, then two-digit month and day separated by dashes,
        // using the default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
    /**
     * The dialog can't be dismissed by Back or by an outside touch, so callers must dismiss it
     * themselves, as showErrorInfo does.
     */
    private fun initDialog() : QMUITipDialog{
        mTipDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("请稍等...")
            .create()
        mTipDialog.setCancelable(false)
        mTipDialog.setCanceledOnTouchOutside(false)
        return mTipDialog
    }
    /**
     * Dismisses the given dialog and shows a short connection-error toast. Any exception is
     * printed rather than thrown.
     */
    fun showErrorInfo(TipDialog :QMUITipDialog){
        try {
            TipDialog.dismiss()
            ToastUtil.ToastShort(context, "服务器连接异常，请稍后再试！")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLabel(id: Int): String {
        return resource.getString(id)
    }

    fun closeProgressDialog() {
        // builder is lateinit, so calling this before initProgress throws
        // UninitializedPropertyAccessException.
        builder.dismiss()
    }

    fun initProgress() {
        // Each call replaces builder with a new dialog. The dialog can be cancelled with Back but
        // not by touching outside it.
        builder = ProgressDialog(this)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(false)
    }

}
