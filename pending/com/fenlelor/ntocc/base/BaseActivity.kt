/*
 * Base for screens. onCreate sets the layout from initLayout, makes the status bar light and
 * translucent, and fills context and resource. It then builds the loading dialog mTipDialog and
 * calls the subclass's init. Because initDialog runs before init, subclasses may use mTipDialog
 * inside init. Exceptions from init are printed and swallowed, so the screen still opens.
 */
package com.fenlelor.ntocc.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.fenlelor.ntocc.utils.ToastUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class  BaseActivity : AppCompatActivity() {
    @LayoutRes
    abstract fun initLayout():Int

    abstract fun init()
    lateinit var resource: Resources
    lateinit var context:Activity
        protected set
    lateinit var TAG: String
    lateinit var builder: ProgressDialog

    lateinit var mTipDialog: QMUITipDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initLayout())
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUIStatusBarHelper.translucent(this)
        context = this
        resource = applicationContext.resources
        TAG = ""
        initDialog()
        try{
            init()
        }catch (e:Exception){
            e.printStackTrace()
        }
        try {
            // Light status bar mode is applied again after init, and failures here are ignored.
            QMUIStatusBarHelper.setStatusBarLightMode(context)
        }catch (e:Exception){

        }


    }


    private fun initDialog(): QMUITipDialog {
        mTipDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("请稍等...")
            .create()
        // The back key and outside taps cannot close this dialog; only code can dismiss it.
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        return mTipDialog
    }
    fun showErrorInfo(TipDialog: QMUITipDialog){
        try{
            TipDialog.dismiss()
            ToastUtil.ToastShort(context, "服务器连接异常，请稍后再试！")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun getLabel(id: Int): String {
        return resource.getString(id)
    }
    /**
     * builder is only assigned by initProgress, so that must be called first.
     */
    fun closeProgressDialog() {
        builder.dismiss()
    }
    fun initProgress() {
        builder = ProgressDialog(this)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(false)
    }
}
