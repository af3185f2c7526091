// Stand-in for the OkGo 3 HTTP library: what a request reports to. convertResponse runs on the
// OkHttp thread; every other method runs on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    /** Turns the HTTP response into the body handed to onSuccess; a throw goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
