// Stand-in for OkGo's request base (OkGo is not served by any registry): sends the request through
// okhttp3 asynchronously and reports to the callback on the Android main thread. As in OkGo 3,
// HTTP 404 and 5xx are errors; other codes are converted and reported as success; a bad URL, a
// network failure or a failing conversion is an error.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T> {
    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request buildRequest(HttpUrl url);

    /**
     * No onStart call comes before the request is sent, unlike OkGo, whose callbacks get onStart
     * first.
     */
    public void execute(Callback<?> callback) {
        run(callback);
    }

    private <R> void run(final Callback<R> callback) {
        HttpUrl target = OkGo.resolve(url);
        if (target == null) {
            deliver(callback, new Response<R>(null, null, new IllegalArgumentException("unexpected url: " + url)), false);
            return;
        }
        OkGo.getOkHttpClient().newCall(buildRequest(target)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<R>(null, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        deliver(callback, new Response<R>(null, raw, new IOException("HTTP " + code + " " + raw.message())), false);
                    } else {
                        deliver(callback, new Response<R>(callback.convertResponse(raw), raw, null), true);
                    }
                } catch (Throwable t) {
                    deliver(callback, new Response<R>(null, raw, t), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <R> void deliver(final Callback<R> callback, final Response<R> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
