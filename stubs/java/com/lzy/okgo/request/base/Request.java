// Stand-in for the OkGo 3 HTTP library: the request builder. execute() sends it through OkHttp:
// GET puts the params in the query string; POST/PUT/DELETE send them as a form body, or as
// multipart/form-data when a File param is present. Callbacks run on the main looper in the
// order onStart, then onSuccess or onError; a cancelled call gets no more of them.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    private final String url;
    private final String method;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final HttpParams params = new HttpParams();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Copies the params now, so the caller may clear and reuse its own object at once. */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.putAll(params);
        return (R) this;
    }

    /**
     * Takes a raw Callback: the app calls OkGo.get(url).execute(new FileCallback(){...}), where
     * nothing fixes T, so T is Object while the callback is a Callback<File>.
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback raw) {
        final Callback<T> callback = (Callback<T>) raw;
        post(() -> callback.onStart(this));
        final Call call;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getValue() != null) builder.header(h.getKey(), h.getValue());
            }
            if ("GET".equals(method)) {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                    query.addQueryParameter(p.getKey(), p.getValue());
                }
                builder.url(query.build());
            } else {
                builder.url(url).method(method, params.toRequestBody());
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (IllegalArgumentException e) {
            // A malformed URL fails like a network error instead of throwing at the caller.
            deliver(null, callback, Response.<T>error(e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                deliver(c, callback, result);
            }
        });
    }

    private void deliver(Call call, Callback<T> callback, Response<T> result) {
        post(() -> {
            if (call != null && call.isCanceled()) return;
            if (result.getException() == null) callback.onSuccess(result);
            else callback.onError(result);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
