package com.lanvalor.nbunicomcitydistributiondriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** The backend stand-in keeps one state: a change made through one path is read back through another. */
public class BackendServerTest {
    private final OkHttpClient client = new OkHttpClient();
    private String url;
    private String token = "";

    @Test
    public void receivedRelationLeavesPoolAndJoinsMyOrders() throws Exception {
        BackendServer server = BackendServer.start(0);
        url = server.url();
        try {
            token = call("POST", BaseUrl.Login, "phone", "13800000001", "password", "123456")
                    .getJSONObject("data").getString("token");
            assertTrue(pool().contains("\"R001\""));
            assertFalse(mine().contains("\"R001\""));

            JSONObject answer = call("PUT", BaseUrl.CtmsDriverSideAPPReceiveOrder,
                    "relationCode", "R001", "state", "0", "driverUserCode", "U001");
            assertEquals(200, answer.getInt("status"));

            assertFalse(pool().contains("\"R001\""));
            assertTrue(mine().contains("\"R001\""));
        } finally {
            server.stop();
        }
    }

    private String pool() throws Exception {
        return call("GET", BaseUrl.CtmsDriverSideAPPLatestSourceList + "?pageNum=1&pageSize=50")
                .getJSONObject("data").getJSONArray("records").toString();
    }

    private String mine() throws Exception {
        return call("GET", BaseUrl.CtmsDriverSideAPPMyOrderList + "?driverUserCode=U001&pageNum=1&pageSize=50")
                .getJSONObject("data").getJSONArray("records").toString();
    }

    /** Sends a request with the session token; params go in a form body. */
    private JSONObject call(String method, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(url + path).header("token", token)
                .method(method, method.equals("GET") ? null : form.build()).build();
        return new JSONObject(client.newCall(request).execute().body().string());
    }
}
