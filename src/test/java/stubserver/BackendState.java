package stubserver;

import com.google.gson.Gson;

/** What only a test may do with the backend stand-in's state: mark a payment paid, set the app info, read the last payment or an SMS code. */
public final class BackendState {

    private BackendState() {
    }

    /** Marks a payment paid, as its provider would; the stand-in books it when the app next asks. */
    public static void markPaid(BackendServer server, String outTradeNo) {
        synchronized (server.backend) {
            server.backend.payments.get(outTradeNo).addProperty("paid", 1);
        }
    }

    /** The out_trade_no of the payment created last, null when none. */
    public static String lastOutTradeNo(BackendServer server) {
        synchronized (server.backend) {
            return server.backend.payments.keySet().stream().reduce((a, b) -> b).orElse(null);
        }
    }

    public static String smsCode(BackendServer server, String phone) {
        synchronized (server.backend) {
            return server.backend.sms.get(phone);
        }
    }

    /** Sets one field of the app version answer (AppInfoNew). */
    public static void setAppInfo(BackendServer server, String field, Object value) {
        synchronized (server.backend) {
            server.backend.seed.getAsJsonObject("appInfo").add(field, new Gson().toJsonTree(value));
        }
    }
}
