// Stand-in for OkGo's PostRequest (OkGo is not served by any registry): form fields sent as
// application/x-www-form-urlencoded, or multipart/form-data after isMultipart(true).
// params(key, value, isReplace...): null key/value is ignored; isReplace (default true) replaces
// earlier values of the key, false appends.
package com.lzy.okgo.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.request.base.Request;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T> {
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return this;
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) params.put(key, values = new ArrayList<>());
        values.add(value);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    @Override
    protected okhttp3.Request buildRequest(HttpUrl target) {
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet())
                for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
            // okhttp refuses an empty multipart body
            body = params.isEmpty() ? new FormBody.Builder().build() : b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet())
                for (String v : e.getValue()) b.add(e.getKey(), v);
            body = b.build();
        }
        return new okhttp3.Request.Builder().url(target).post(body).build();
    }
}
