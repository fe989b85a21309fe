/*
 * Handles the gallery button of the back-side sheet. It dismisses the sheet, then asks the
 * AddDriverLicenseActivity held by the upload listener to pick a photo with
 * LICIENSE_FROUNT_CHOICE_F.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView

class BackPhotoClickListener : View.OnClickListener{
    private var outer : BackUploadClickListener? = null;
    private var bottomView : BaseBottomView? =null;
    constructor(activity: BackUploadClickListener,dialog: BaseBottomView) : super() {
        outer = activity;
        bottomView = dialog;
    }
    override fun onClick(it: View?) {
        bottomView!!.dismiss();
        outer!!.activity!!.choicePhoto(outer!!.activity!!.LICIENSE_FROUNT_CHOICE_F);
    }

}
