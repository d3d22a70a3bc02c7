// Stand-in for OkGo's GET and POST requests: headers, query parameters, a JSON body or a
// multipart file, sent asynchronously with okhttp; the callback runs on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {

    private final HttpUrl.Builder url;
    private final boolean post;
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
    private RequestBody body;
    private MultipartBody.Builder multipart;

    public Request(String url, boolean post) {
        this.url = HttpUrl.get(url).newBuilder();
        this.post = post;
    }

    public Request<T> headers(HttpHeaders headers) {
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return this;
    }

    public Request<T> params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return this;
    }

    public Request<T> params(String key, File file) {
        if (multipart == null) {
            multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
        multipart.addFormDataPart(key, file.getName(),
                RequestBody.create(MediaType.get("application/octet-stream"), file));
        return this;
    }

    public Request<T> upJson(String json) {
        body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        return this;
    }

    public Request<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final StringCallback callback) {
        builder.url(url.build());
        if (post) {
            builder.post(multipart != null ? multipart.build() : body != null ? body : RequestBody.create(null, new byte[0]));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onError(new Response<String>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final Response<String> result = new Response<>(response.body().string(), null);
                main.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                });
            }
        });
    }
}
