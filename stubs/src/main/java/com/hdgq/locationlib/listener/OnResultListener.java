// Stand-in for the freight location-reporting SDK com.hdgq.locationlib (distributed outside any
// registry): the result callback of LocationOpenApi.start/stop.
package com.hdgq.locationlib.listener;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
