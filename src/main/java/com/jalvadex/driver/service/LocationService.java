/*
 * Runs a location-upload loop for a growing set of waybills. Each start command appends a waybill
 * to the comma-separated waybillNum and registers the full list through LocationOpenApi. The first
 * successful registration schedules the shared task every 3000 ms. Each run takes one
 * high-accuracy AMap fix, posts the waybills, carNum and coordinates as DES3-encoded JSON, then
 * decodes the reply. Waybills that the reply marks closed are removed, and the task is cancelled
 * and the service stopped on an empty list, all-closed entries or a non-success code.
 */
package com.jalvadex.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.lidroid.xutils.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.jalvadex.driver.bean.UploadLocationBean;
import com.jalvadex.driver.utils.Des3Util;
import com.jalvadex.driver.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LocationService extends Service {
    /**
     * Returned from onBind; getService hands a bound client this same service instance.
     */
    private MyBinder binder = new MyBinder();// 创建自定义类继承Binder

    private final Random generator = new Random();

    /**
     * One Timer and one TimerTask serve the whole service, so every start command shares the same
     * upload schedule.
     */
    Timer timer = new Timer();
    final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Each run creates its own client. Once a fix arrives, the success, error and
            // exception paths below each stop and destroy it.
            AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
            //声明定位回调监听器
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    System.out.println("执行本地上传位置=====");
                    ToastUtil.ToastCenter(getApplicationContext(), "执行本地上传位置");
                    System.out.println(aMapLocation.getAddress());
                    // waybillNum is the accumulated list with a trailing comma, for example
                    // "A1,B2,", sent as one value.
                    HashMap<String, String> map = new HashMap<>();
                    //运单关闭的时候 列表里减少一条 如果运单都关闭 就结束
                    map.put("waybillNum", waybillNum);
                    map.put("carNum", carNum);
                    map.put("lon", aMapLocation.getLongitude() + "");
                    map.put("lat", aMapLocation.getLatitude() + "");
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    LogUtils.d(json);
                    try {
                        // The whole JSON map is encrypted, and spaces are removed from the result
                        // before it is sent as the requestData form field.
                        String s = Des3Util.encode(json);
                        OkGo.<String>post("https://203.0.113.10:3000/tax_carrier_app/pmslocusinfo/getLocus.action")
                                .params("requestData", s.replace(" ", ""))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response.body());

                                            // The reply wraps an encrypted payload under
                                            // responseData, which is decoded and then parsed into
                                            // UploadLocationBean.
                                            String response1 = jsonObject.getString("responseData");
                                            String s1 = Des3Util.decode(response1);
                                            Logger.json(s1);
                                            UploadLocationBean uploadLocationBean = gson.fromJson(s1, UploadLocationBean.class);
                                            // Any code other than this one reaches the else
                                            // branch, which ends uploading entirely.
                                            if (uploadLocationBean.getCode().equals("0000")) {
                                                List<UploadLocationBean.ResponseBean> response_ = uploadLocationBean.getResponse();
                                                if (response_.isEmpty()) {
                                                    // An empty list cancels the task and stops the
                                                    // service; the finally block still releases the
                                                    // client after the return.
                                                    task.cancel();
                                                    stopSelf();
                                                    System.out.println("订单列表为空 本地上传位置停止");
                                                    ToastUtil.ToastCenter(LocationService.this, "订单列表为空 本地上传位置停止");
                                                    return;
                                                } else {
                                                    // n counts entries whose status is false. Each such
                                                    // waybill is cut out with its comma, so "A1,B2,"
                                                    // with A1 closed becomes "B2,".
                                                    int n = 0;
                                                    for (UploadLocationBean.ResponseBean responseBean : response_) {
                                                        if (!responseBean.isStatus()) {
                                                            //删除对应运单
                                                            waybillNum = waybillNum.replace(responseBean.getWaybillnum() + ",", "");
                                                            n++;
                                                        }
                                                    }
                                                    // Stops only when every returned entry was closed;
                                                    // with 2 entries and n == 1, uploads continue with
                                                    // the shortened list.
                                                    if (n == response_.size()) {
                                                        task.cancel();
                                                        stopSelf();
                                                        System.out.println("订单关闭 本地上传位置停止");
                                                        ToastUtil.ToastCenter(LocationService.this, "订单关闭 本地上传位置停止");
                                                    }
                                                }
                                            } else {
                                                task.cancel();
                                                stopSelf();
                                                System.out.println("本地上传位置停止 " + uploadLocationBean.getMsg());
                                                ToastUtil.ToastCenter(LocationService.this, "本地上传位置停止 " + uploadLocationBean.getMsg());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Runs whether parsing succeeded or threw, so the
                                            // one-shot client never outlives its request.
                                            mLocationClient.stopLocation();
                                            mLocationClient.onDestroy();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        System.out.println("本地上传位置停止 服务器错误");
                                        ToastUtil.ToastCenter(LocationService.this, "本地上传位置停止 服务器错误");
                                        mLocationClient.stopLocation();
                                        mLocationClient.onDestroy();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                    }
                }
            };
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            // A once-only option makes each tick deliver a single fix rather than continuous
            // updates.
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //给定位客户端对象设置定位参数
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    };
    private String carNum = "";
    private String waybillNum = "";
    /**
     * Set after the first successful registration so the shared task is scheduled at most once
     * across repeated start commands.
     */
    private boolean scheduled;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class MyBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    // 自定义一个“产生随机数”的方法

    public int getRandomNumber() {
        // Returns the next int from this instance's Random; each call advances the same generator.
        return generator.nextInt();
    }

    // 系统首次创建服务时先调用onCreate()，之后调用onStartCommand()
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Each start appends its waybill to the list, while carNum is simply overwritten by the
        // latest start.
        waybillNum += intent.getStringExtra("waybillNum") + ",";
        carNum = intent.getStringExtra("carNum");


        // The note carries the whole accumulated list, so every call to start re-sends all
        // waybills seen so far.
        ShippingNoteInfo info = new ShippingNoteInfo();
        info.setSerialNumber("0000");
        info.setStartCountrySubdivisionCode(intent.getStringExtra("startSubdivisionCode"));
        info.setEndCountrySubdivisionCode(intent.getStringExtra("endSubdivisionCode"));
        info.setShippingNoteNumber(waybillNum);
        LocationOpenApi.start(this, new ShippingNoteInfo[]{info}, new OnResultListener() {
            @Override
            public void onSuccess() {
                LogUtils.d("上传省厅位置成功-----------------------");
                // The first run happens immediately, then every 3000 ms; later successes skip
                // scheduling because of the flag.
                if (!scheduled) timer.schedule(task, 0, 3000);
                scheduled = true;
            }

            @Override
            public void onFailure(String error, String message) {
                LogUtils.d("onFailure-----------------------" + error + message);
                // On failure the timer is not started by this call; only a message is shown.
                ToastUtil.ToastCenter(LocationService.this, "上传省厅位置失败 " + error + message);
            }
        });

        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops further runs of the shared upload task when the service is torn down.
            task.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("取消服务==========================");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            task.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("取消服务==========================");
        // Returning false means onRebind will not be called when clients bind again.
        return false;
    }
}
