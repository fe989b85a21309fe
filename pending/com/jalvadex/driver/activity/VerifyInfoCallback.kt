package com.jalvadex.driver.activity

import com.jalvadex.driver.bean.GetSignedDataBean

// Holds the activity and order data that the verify-info dialog listeners act on.
class VerifyInfoCallback(val activity: OpenOrderDetailActivity, val data: GetSignedDataBean)
