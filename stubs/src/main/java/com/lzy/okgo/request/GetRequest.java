// Stand-in for OkGo's GetRequest (OkGo is not served by any registry). execute takes any
// callback (Callback<?>), so `OkGo.get(url).execute(new FileCallback(){...})` compiles in Java.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(HttpUrl target) {
        return new okhttp3.Request.Builder().url(target).get().build();
    }
}
