/*
 * Shows one of several kinds of content, chosen by the "type" intent extra: a bundled asset page
 * in the layout's ProgressWebView, a remote page in an AgentWeb view inside ll_root with a
 * JavaScript bridge named "Android", a PDF downloaded with OkGo and drawn in PDFView, or a PDF
 * whose address is first fetched from the server by waybill number. Each server call sends a
 * Gson-built map, encoded by Des3Util, as the "requestData" parameter and reads back a
 * "responseData" field decoded the same way. For type "2" and "5" pages, getBillInfo runs when the
 * page opens, and the page's backToApp call either finishes at once (type "5") or runs
 * uploadLocation, which broadcasts and then finishes. File inputs on the web page go through
 * onShowFileChooser, which keeps the page's callback in mFilePathCallback until onActivityResult
 * hands back the picked or captured URIs.
 */
package com.jalvadex.driver.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenlelor.ntocc.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lidroid.xutils.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.jalvadex.driver.App;
import com.jalvadex.driver.base.BaseActivity;
import com.jalvadex.driver.bean.OrderDetailBean;
import com.jalvadex.driver.utils.Des3Util;
import com.jalvadex.driver.utils.ProgressWebView;
import com.jalvadex.driver.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    private TextView top_title;
    private LinearLayout top_back;
    private ProgressWebView web;
    private PDFView pd_viwe;
    private LinearLayout ll_root;
    /**
     * Read from the intent only for types "2" and "5". getBillInfo and uploadLocation send it, so
     * for other types they would send an empty string.
     */
    private String goodsSourceNum = "";
    /**
     * Filled by getBillInfo from the goods info in the decoded response, and only when the code is
     * "0000".
     */
    private String startSubdivisionCode = "";
    private String endSubdivisionCode = "";
    private String carNum = "";

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        top_title = (TextView) findViewById(R.id.top_title);
        web = (ProgressWebView) findViewById(R.id.web);
        top_back = (LinearLayout) findViewById(R.id.top_back);
        // The back button stays hidden unless type "4" shows it.
        top_back.setVisibility(View.INVISIBLE);
        pd_viwe = (PDFView) findViewById(R.id.pd_viwe);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        top_title.setText(getIntent().getStringExtra("title"));
        // The caller must pass a "type" extra. Each branch below calls equals on it, so a missing
        // extra ends init with a NullPointerException.
        String type = getIntent().getStringExtra("type");
        // Runs for every type, even those that then show their content in AgentWeb or PDFView
        // instead of this view.
        initWeb();
        if (type.equals("1")) {
            web.setVisibility(View.VISIBLE);
            pd_viwe.setVisibility(View.VISIBLE);
            // Type "1" shows both views and loads the bundled reg.html from the app's assets.
            web.loadUrl("file:///android_asset/reg.html");
        } else if (type.equals("2") || type.equals("5")) {
            String url = getIntent().getStringExtra("url");
            goodsSourceNum = getIntent().getStringExtra("goodsSourceNum");
            // Starts before the page loads. The request is asynchronous, so the subdivision fields
            // are filled some time later, not by the end of init.
            getBillInfo();
            // AgentWeb builds its own WebView inside ll_root with match_parent (-1, -1) sizes. It
            // shares mWebViewClient, which sets the title, and mWebChromeClient, which handles
            // file inputs, and it exposes WebAppInterface to page scripts as window.Android before
            // go(url) starts the load.
            AgentWeb mWebview = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(ll_root, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                    //使用默认进度条
                    .useDefaultIndicator()
                    //设置 WebViewClient ， AgentWeb 也是基于 WebViewClient
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(mWebChromeClient)
                    //注入对象
                    .addJavascriptInterface("Android", new WebAppInterface())
                    //创建AgentWeb
                    .createAgentWeb()
                    .ready()
                    .go(url);

            // These settings are applied after go(url) has started the load. They allow content
            // and file access but stop file: URLs from reading other files or other origins.
            mWebview.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
            mWebview.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
            mWebview.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebview.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
            mWebview.getAgentWebSettings().getWebSettings().setAllowContentAccess(true);
            mWebview.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
            mWebview.getAgentWebSettings().getWebSettings().setAllowFileAccessFromFileURLs(false);
            mWebview.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        } else if (type.equals("4")) {
            top_back.setVisibility(View.VISIBLE);
            String pdfurl = getIntent().getStringExtra("url");
            // An empty url stops here with a toast. The return also skips attaching the
            // back-button listener at the end of init.
            if (pdfurl.isEmpty()) {
                ToastUtil.ToastCenter(context, "地址不存在！");
                return;
            }
            // The dialog opens before the download, and each callback closes it. The close is
            // wrapped in try so that if dismiss throws, rendering or the error toast still goes
            // ahead.
            mTipDialog.show();
            OkGo.get(pdfurl).execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    try {
                        mTipDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The layout's WebView is hidden so that the PDF view fills the screen.
                    web.setVisibility(View.GONE);
                    pd_viwe.setVisibility(View.VISIBLE);
                    // response.body() is the file that OkGo downloaded. Annotation rendering is
                    // turned on only in this branch.
                    pd_viwe.fromFile(response.body())
                            .enableAnnotationRendering(true)
                            .load();
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    try {
                        mTipDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtil.ToastCenter(context, "加载pdf文件出错");
                }
            });
        } else if (type.equals("001") || type.equals("002")) {
            // Types "001" and "002" use the same AgentWeb setup as "2" and "5" but do not call
            // getBillInfo, and they also make the layout's WebView visible.
            web.setVisibility(View.VISIBLE);
            String url = getIntent().getStringExtra("url");
            AgentWeb mWebview = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(ll_root, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                    //使用默认进度条
                    .useDefaultIndicator()
                    //设置 WebViewClient ， AgentWeb 也是基于 WebViewClient
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(mWebChromeClient)
                    //注入对象
                    .addJavascriptInterface("Android", new WebAppInterface())
                    //创建AgentWeb
                    .createAgentWeb()
                    .ready()
                    .go(url);

            mWebview.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
            mWebview.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
            mWebview.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebview.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
            mWebview.getAgentWebSettings().getWebSettings().setAllowContentAccess(true);
            mWebview.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
            mWebview.getAgentWebSettings().getWebSettings().setAllowFileAccessFromFileURLs(false);
            mWebview.getAgentWebSettings().getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            // Any other type loads the agreement PDF through getInfo. If getInfo throws after
            // showing the dialog, the catch closes it so it does not stay on screen.
            try {
                getInfo();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.ToastCenter(context, "加载pdf文件出错");
                try {
                    mTipDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Reached by every branch except type "4" with an empty url, which returned earlier.
        top_back.setOnClickListener(new TopBackClickListener(this));
    }

    ValueCallback<Uri> mValueCallback;
    ValueCallback<Uri[]> mFilePathCallback;
    private Uri imageUri;
    private String cameraFielPath;
    /**
     * All four pickers use this one request code, so onActivityResult cannot tell which picker
     * answered. When the result intent is null it assumes the camera answered and uses imageUri.
     */
    int RESULT_CODE = 10000;
    WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            for (String s : acceptTypes) {
                if (s.contains("image")) {
                    openImageChooserActivity();
                } else if (s.contains("video")) {
                    openCameraActivity();
                }
            }
            return true;
        }

    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            top_title.setText(view.getTitle());
            super.onPageFinished(view, url);
        }
    };

    /**
     * Lists the R.array.photo items: position 0 takes a camera photo and position 1 picks from the
     * gallery. The dialog cannot be dismissed by back or by tapping outside, so Cancel is the only
     * other way out. Cancel sends null to each pending callback and clears it, so the page's file
     * input is released and can be used again.
     */
    void openImageChooserActivity() {
        new MaterialDialog.Builder(this).items(R.array.photo).positiveText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(null);
                    mValueCallback = null;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                dialog.dismiss();
            }
        })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            takeCamera();
                        } else if (position == 1) {
                            takePhoto();
                        }
                    }
                })
                .show();

    }

    /**
     * Same dialog as the photo chooser, but with the R.array.video items: position 0 picks a video
     * file and position 1 records a new one.
     */
    private void openVideoChooserActivity() {
        new MaterialDialog.Builder(this).items(R.array.video).positiveText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(null);
                    mValueCallback = null;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                dialog.dismiss();
            }
        })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            openFileActivity();
                        } else if (position == 1) {
                            openCameraActivity();
                        }
                    }
                })
                .show();

    }

    /**
     * Opens the system chooser for any openable image, and the URI arrives in the result intent's
     * data.
     */
    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), RESULT_CODE);
    }

    /**
     * Always writes to tempImage.jpg at the root of external storage and deletes any old copy
     * first. An IOException is only logged. imageUri is kept because the capture result may come
     * back without data, and onActivityResult then falls back to this URI.
     */
    private void takeCamera() {
        File imageFile = new File(Environment.getExternalStorageDirectory(), "tempImage.jpg");
        try {
            if (imageFile.exists())
                imageFile.delete();
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(imageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RESULT_CODE);
    }

    private void openFileActivity() {
        //向文件容器请求打开一个视频文件
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), RESULT_CODE);
    }

    /**
     * No output URI is given, so the recorded video's URI comes back in the result intent's data.
     */
    private void openCameraActivity() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(intent, RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult");
        // For a successful result with the shared code: a null intent gives imageUri, and
        // otherwise the data string becomes the single URI. If the data string is null, results
        // stays null. This branch expects mFilePathCallback to have been set by onShowFileChooser.
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE) {
            Uri[] results = null;
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            mFilePathCallback.onReceiveValue(results);
            // Clearing the callback lets a later file input store its own. A cancelled or failed
            // result with the same code sends null in the branch below for the same reason.
            mFilePathCallback = null;
        } else if (requestCode == RESULT_CODE && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    /**
     * If the result has ClipData, it first fills an array with every clip URI, but then replaces
     * that array with the data string or with imageUri. For example, two clip items plus a data
     * string end as one URI from the data string. A failed result or a null intent sends null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != RESULT_CODE || mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            } else {
                System.out.println("zhixing====");
                results = new Uri[]{imageUri};
            }
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    /**
     * 获取pdf文件
     */
    private void getInfo() {
        // The body is just the waybillNum extra, sent as a JSON map. If Des3Util.encode throws,
        // encode stays null and the replace call throws into init's catch.
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNum", getIntent().getStringExtra("waybillNum"));
        String json = new Gson().toJson(map);
        LogUtils.d(json);
        mTipDialog.show();
        String encode = null;
        try {
            encode = Des3Util.encode(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spaces are removed from the encoded text before it is sent as requestData.
        PostRequest<String> agreement = OkGo.<String>post("https://203.0.113.10:3000/tax_carrier_app/pmsagreementinfo/getAgreementInfo.action").params("requestData", encode.replace(" ", ""));//合同
        agreement.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mTipDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String responseData = jsonObject.getString("responseData");
                    String decode = Des3Util.decode(responseData);
                    Logger.json(decode);
                    // On code "0000", the agreementFile path is read from the response object and
                    // downloaded. Any other code shows the server's msg.
                    if (new JSONObject(decode).getString("code").equals("0000")) {
                        String path = new JSONObject(decode).getJSONObject("response").getString("agreementFile");
                        web.setVisibility(View.VISIBLE);
                        pd_viwe.setVisibility(View.VISIBLE);
                        if (path.isEmpty()) {
                            ToastUtil.ToastCenter(context, "地址不存在！");
                            return;
                        }
                        // The first dialog was already closed, so it is shown again for the file
                        // download.
                        mTipDialog.show();
                        OkGo.get(path).execute(new com.lzy.okgo.callback.FileCallback() {
                            @Override
                            public void onSuccess(Response<File> response) {
                                try {
                                    mTipDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                pd_viwe.fromFile(response.body()).load();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                try {
                                    mTipDialog.dismiss();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                ToastUtil.ToastCenter(context, "操作失败");
                            }
                        });
                    } else {
                        ToastUtil.ToastCenter(context, new JSONObject(decode).getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.ToastCenter(context, "操作失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                try {
                    mTipDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.ToastCenter(context, "连接超时");
            }
        });
    }

    /**
     * 初始化web
     */
    private void initWeb() {

        // clearCache(false) clears WebView's memory cache but keeps files in the disk cache.
        WebSettings settings = web.getSettings();
        web.clearCache(false);
        //启用database
        try {
            settings.setDatabaseEnabled(true);
            String dir = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);//设置可以支持缩放
            settings.setBuiltInZoomControls(true);//设置出现缩放工具
            settings.setDisplayZoomControls(true);//显示webview缩放按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This chrome client updates the title only for pages loaded in the layout's WebView.
        // AgentWeb views get their title from mWebViewClient.
        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                top_title.setText(title);
            }

        });
    }

    /**
     * Page scripts call these methods through window.Android. WebView runs JavascriptInterface
     * methods on its own background thread, not the UI thread.
     */
    class WebAppInterface {

        @JavascriptInterface
        public String getString() {
            // Always gives page scripts an empty string.
            return "";
        }

        @JavascriptInterface
        public void backToApp() {
            // Reads the type extra again. Type "5" closes at once, and any other AgentWeb type
            // first asks for the waybill number through uploadLocation, which then closes the
            // activity.
            if (!getIntent().getStringExtra("type").equals("5")) {
                uploadLocation();
            } else {
                finish();
            }
        }

        @JavascriptInterface
        public void setString(String key, String value) {
            // Ignores both arguments and closes the activity.
            finish();
        }
    }

    /**
     * 获取货源数据
     */
    private void getBillInfo() {
        // Sends goodsSourceNum with the stored carrierNum, which defaults to "". On code "0000"
        // the decoded JSON is mapped to OrderDetailBean and the start and end subdivision codes
        // are stored. Any other code shows the server's msg.
        mTipDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsSourceNum", goodsSourceNum);
        map.put("carrierNum", App.get("carrierNum", ""));
        String json = new Gson().toJson(map);
        LogUtils.d(json);
        try {
            String s = Des3Util.encode(json);
            PostRequest<String> agreement = OkGo.<String>post("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action").params("requestData", s.replace(" ", ""));
            agreement.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        mTipDialog.dismiss();
                        // The dialog is closed inside the same try before parsing, so a parse
                        // failure is only logged and the dialog is still gone.
                        String responseData = new JSONObject(response.body()).getString("responseData");
                        String decode = Des3Util.decode(responseData);
                        Logger.json(decode);
                        if (new JSONObject(decode).getString("code").equals("0000")) {
                            OrderDetailBean orderdetail;
                            orderdetail = new Gson().fromJson(decode, OrderDetailBean.class);
                            OrderDetailBean.ResponseBean.GoodInfoBean info = orderdetail.getResponse().getGoodInfo();
                            startSubdivisionCode = info.getStartSubdivisionCode();
                            endSubdivisionCode = info.getEndSubdivisionCode();
                        } else {
                            ToastUtil.ToastCenter(context, new JSONObject(decode).getString("msg") + " 未获取到当前订单的运单编号 上传位置失败");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    try {
                        mTipDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // An encoding failure is only logged. No request is sent, so the dialog shown above is
            // never closed by this method.
            e.printStackTrace();
        }
    }

    /**
     * 上传定位
     */
    private void uploadLocation() {
        // Sends the same body as getBillInfo to the waybill-number endpoint. On code "0000" it
        // sends a broadcast and shows a toast if the returned waybillNum is empty. Any other code
        // shows the server's msg with the failure text.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsSourceNum", goodsSourceNum);
        map.put("carrierNum", App.get("carrierNum", ""));
        String json = new Gson().toJson(map);
        LogUtils.d(json);
        try {
            String s = Des3Util.encode(json);
            PostRequest<String> agreement = OkGo.<String>post("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getwaybillnum.action").params("requestData", s.replace(" ", ""));
            agreement.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String responseData = new JSONObject(response.body()).getString("responseData");
                        String decode = Des3Util.decode(responseData);
                        Logger.json(decode);
                        if (new JSONObject(decode).getString("code").equals("0000")) {
                            String num = new JSONObject(decode).getJSONObject("response").getString("waybillNum");
                            Intent intent = new Intent();
                            intent.setAction("sign");
                            // setAction replaces the earlier action, so the broadcast carries only
                            // "sign_detail".
                            intent.setAction("sign_detail");
                            sendBroadcast(intent);
                            if (num.isEmpty()) {
                                ToastUtil.ToastCenter(context, "未获取到当前订单的运单编号 上传位置失败");
                            }
                        } else {
                            ToastUtil.ToastCenter(context, new JSONObject(decode).getString("msg") + " 未获取到当前订单的运单编号 上传位置失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both the success and failure branches, so the activity closes as
                    // soon as any response is handled. onError closes it too.
                    finish();
                }


                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    finish();
                }
            });
        } catch (Exception e) {
            // If encoding fails, no request is sent and the activity stays open.
            e.printStackTrace();
        }
    }
}
