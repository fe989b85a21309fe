// Stand-in for the OkGo HTTP library (com.lzy.net:okgo, not served by any registry): only the
// members the app calls, doing real HTTP through okhttp3 3.12.x. Callbacks run on the Android main
// thread (onSuccess or onError, then onFinish).
//
// Address setting: the app's URLs name fixed hosts (e.g. https://203.0.113.10:3000 and :9125).
// When a base is set, either with OkGo.setBaseUrl("http://127.0.0.1:PORT") or with the System
// property "okgo.base", the scheme, host and port of every request URL are replaced by the base's
// (path and query are kept) at the moment the request goes out; setBaseUrl wins over the property.
// With no base set, URLs are used as written.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    private static volatile String baseUrl;
    private static OkHttpClient client;

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** Sets (or, with null, clears) the scheme+host+port every request URL is rewritten to. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The URL a request actually goes to; null when it is not a valid http(s) URL. */
    public static HttpUrl resolve(String url) {
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        String base = baseUrl != null ? baseUrl : System.getProperty("okgo.base");
        HttpUrl b = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (u == null || b == null) return u;
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
