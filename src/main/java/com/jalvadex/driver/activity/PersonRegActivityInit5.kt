/*
 * Validates the personal registration form before upload and returns true only when every check
 * passes. Checks run in a fixed order and stop at the first failure, which shows a centred toast
 * and returns false. The order is both ID photos, then name, ID number, the recognised address,
 * and the start and end dates.
 */
package com.jalvadex.driver.activity

import android.widget.EditText
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.ToastUtil

class PersonRegActivityInit5(val activity: PersonRegActivity) :() -> Boolean {
    override fun invoke(): Boolean {
        if (activity.id_front_base64.isEmpty()) {
            ToastUtil.ToastCenter(activity.context, "请上传身份证正面照")
            return false
        }
        if (activity.id_back_base64.isEmpty()) {
            ToastUtil.ToastCenter(activity.context, "请上传身份证反面照")
            return false
        }
        if (activity.findViewById<EditText>(R.id.et_name).text.isEmpty()) {
            ToastUtil.ToastCenter(activity.context, "姓名不能为空")
            return false
        }
        if (activity.findViewById<EditText>(R.id.et_id).text.isEmpty()) {
            ToastUtil.ToastCenter(activity.context, "身份证不能为空")
            return false
        }
        if (activity.idCardAddress.isEmpty()){
            ToastUtil.ToastCenter(activity.context, "未识别出身份证住址，请重新识别")
            return false
        }
        if (activity.idCardStartDate.isEmpty()){
            ToastUtil.ToastCenter(activity.context, "未识别到身份证日期")
            return false
        }
        if (activity.idCardEndDate.isEmpty()){
            ToastUtil.ToastCenter(activity.context, "未识别到身份证日期")
            return false
        }
        // The missing face photo is checked last. Instead of a toast, it shows a dialog whose
        // listener starts the IDCARD_HAND capture on confirm. It still returns false, so
        // submission waits until the photo exists and submit is tapped again.
        if (activity.head_base64.isEmpty()){
            val commonDialog = CommonDialog(activity.context)
            commonDialog.setContent("请在光照充足的情况下，切换到前置摄像头拍摄人脸照片完成人像认证！")
            commonDialog.show()
            commonDialog.dissmissCancel()
            commonDialog.setMessageListener(PersonRegActivityInit51(this,commonDialog))
            return  false
        }
        return true
    }
}
