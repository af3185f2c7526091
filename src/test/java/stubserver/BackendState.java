package stubserver;

import java.util.ArrayList;

/**
 * What only a test may do with the backend stand-in or read from it: the payment provider's "paid"
 * (the stand-in itself always answers unpaid), the SMS code a person would read in its log, and the
 * version of the newest build it offers.
 */
public final class BackendState {

    private BackendState() {
    }

    /** Marks a payment (its out_trade_no) paid; the stand-in books it when the app next checks. */
    public static void markPaid(BackendServer server, String outTradeNo) {
        synchronized (server.backend) {
            server.backend.payments.get(outTradeNo).addProperty("paid", 1);
        }
    }

    /** The out_trade_no of the payment created last (WeChat, Alipay or bond), null when none. */
    public static String lastOutTradeNo(BackendServer server) {
        synchronized (server.backend) {
            ArrayList<String> all = new ArrayList<>(server.backend.payments.keySet());
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }
    }

    /** The last SMS code sent to this phone, null when none. */
    public static String smsCode(BackendServer server, String phone) {
        synchronized (server.backend) {
            return server.backend.sms.get(phone);
        }
    }

    /** Sets one field of the app version answer (AppInfoNew), e.g. "openUpdate" or "forceUpdate". */
    public static void setAppInfo(BackendServer server, String field, int value) {
        synchronized (server.backend) {
            server.backend.seed.getAsJsonObject("appInfo").addProperty(field, value);
        }
    }
}
