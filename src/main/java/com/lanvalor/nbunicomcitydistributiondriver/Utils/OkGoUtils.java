package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * Sends the app's requests to Constant.getBaseURL() + path with the login token in the "token"
 * header. The name only tags the request. The reply is read as the envelope
 * {"status", "msg", "data"}: status 200 hands the raw body to onSuccess, any other status goes to
 * onError with that status and msg; an unreadable body or a network failure gives status "-1".
 * OkGo copies the params when the request is built, so callers may clear them right after.
 */
public class OkGoUtils {

    public interface OnRequestExecute {
        void onStart();

        void onSuccess(String success);

        void onError(StatusValues error);
    }

    public static void httpGetRequest(String name, String path, HttpParams params, OnRequestExecute execute) {
        execute.onStart();
        OkGo.<String>get(Constant.getBaseURL() + path).tag(name).headers("token", Constant.getToken())
                .params(params).execute(callback(execute));
    }

    /** Form body, or multipart when params hold a file (UpdateImage). */
    public static void httpPostRequest(String name, String path, HttpParams params, OnRequestExecute execute) {
        execute.onStart();
        OkGo.<String>post(Constant.getBaseURL() + path).tag(name).headers("token", Constant.getToken())
                .params(params).execute(callback(execute));
    }

    public static void httpPutRequest(String name, String path, HttpParams params, OnRequestExecute execute) {
        execute.onStart();
        OkGo.<String>put(Constant.getBaseURL() + path).tag(name).headers("token", Constant.getToken())
                .params(params).execute(callback(execute));
    }

    public static void httpDeleteRequest(String name, String path, HttpParams params, OnRequestExecute execute) {
        execute.onStart();
        OkGo.<String>delete(Constant.getBaseURL() + path).tag(name).headers("token", Constant.getToken())
                .params(params).execute(callback(execute));
    }

    /** OkGo delivers on the main thread, so the caller's callbacks run there too. */
    private static StringCallback callback(final OnRequestExecute execute) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                deliver(response.body(), execute);
            }

            @Override
            public void onError(Response<String> response) {
                execute.onError(new StatusValues("-1", "网络连接失败"));
            }
        };
    }

    private static void deliver(String body, OnRequestExecute execute) {
        String status;
        String msg;
        try {
            JSONObject json = new JSONObject(body);
            status = json.getString("status");
            msg = json.isNull("msg") ? "" : json.getString("msg");
        } catch (Exception e) {
            // Not the envelope (or no body at all): treated like a failed connection.
            execute.onError(new StatusValues("-1", "网络连接失败"));
            return;
        }
        if ("200".equals(status)) {
            execute.onSuccess(body);
        } else {
            execute.onError(new StatusValues(status, msg));
        }
    }
}
