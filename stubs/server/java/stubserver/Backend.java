/*
 * State and endpoints of the backend stand-in (see BackendServer). The state is the seed's JSON tree, changed
 * in place: drivers, a team, shippers, relations (运单) → orders (loading points) → details (delivery points),
 * banners, price list, money records, dictionaries and static answers; plus sessions, SMS codes, ignored pool
 * relations, the saved visiting order, track nodes, exceptions, comments, complaints, payments and uploads.
 * Each path of base.BaseUrl maps to one handler; every answer is the envelope {status, msg, data}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Backend {

    /** One request: its parameters, uploaded files, the path's trailing code and the logged-in driver. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String rest;
        JsonObject me;

        String p(String key) {
            return p.get(key);
        }
    }

    /** A business error: answered as the envelope with this status and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A success with its own message. */
    static final class Out {
        final String msg;
        final Object data;

        Out(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    interface Handler {
        Object on(Req r);
    }

    private static final String[] LOADING_KEYS = {"loadingAddress", "loadingAddressName", "loadingLatitude",
            "loadingLongitude", "loadingPeople", "loadingPeoplePhone"};
    private static final String[] PROFILE_KEYS = {"name", "headImg", "aliName", "alipayAccount", "wechatName", "aopenId"};
    private static final String[] FEE_FLAGS = {"isHighSpeedFee", "isParkingFee", "isRollTollFee", "isWarehousingFee",
            "isWaitFee", "waitFee"};
    private static final String[][] FLAGS = {
            {"status", "isFinished", "isCancel", "isSingle", "isReserve", "isComment", "isShipmentComment", "isPayed"},
            {"isReceive", "isArriveLoadAddress", "isLoad", "orderType", "needReturn"},
            {"isLoading", "isUnload", "isSign", "isFinished", "returnStatus", "isElectronicReceipt", "paymentType", "payType",
                    "payStatus", "collectionDeliveryReceiveStatus"}};
    private static final String[] FEES = {"highSpeedFee", "parkingRate", "rollTollFee", "warehousingFee", "waitFee"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    final JsonObject seed;
    private final List<JsonObject> drivers, shippers, relations, banners, prices, transactions, withdrawals, comments;
    private final JsonObject team, dicts;
    private final List<JsonObject> complaints = new ArrayList<>(), exceptions = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    private final Map<String, Set<String>> ignored = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, List<JsonObject>> tracks = new HashMap<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploads, serial;

    Backend(String base) throws IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        seed = new JsonParser().parse(text.replace("{base}", base).replace("{today}", now().substring(0, 10))).getAsJsonObject();
        drivers = list(seed, "drivers");
        shippers = list(seed, "shippers");
        relations = list(seed, "relations");
        banners = list(seed, "banners");
        prices = list(seed, "prices");
        transactions = list(seed, "transactions");
        withdrawals = list(seed, "withdrawals");
        comments = list(seed, "comments");
        team = seed.getAsJsonObject("team");
        dicts = seed.getAsJsonObject("dicts");
        for (String name : seed.getAsJsonObject("files").keySet()) {
            files.put(name, Base64.getDecoder().decode(s(seed.getAsJsonObject("files"), name)));
        }
        for (String code : seed.getAsJsonObject("tracks").keySet()) {
            tracks.put(code, list(seed.getAsJsonObject("tracks"), code));
        }
        // Flags the seed leaves out are 0; they are written out so that every answer carries them.
        for (JsonObject rel : relations) {
            zero(rel, 0);
            for (JsonObject o : list(rel, "orders")) {
                zero(o, 1);
                list(o, "details").forEach(d -> zero(d, 2));
            }
        }
        routes();
    }

    private static void zero(JsonObject o, int level) {
        for (String key : FLAGS[level]) {
            if (!o.has(key)) {
                o.addProperty(key, 0);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Dispatch

    /** Answers one request: finds the handler (exact path, else path minus its last segment), checks the token. */
    String call(String path, String token, Req r) {
        String key = path;
        Handler h = routes.get(key);
        if (h == null && path.lastIndexOf('/') > 0) {
            key = path.substring(0, path.lastIndexOf('/'));
            h = routes.get(key);
            r.rest = path.substring(path.lastIndexOf('/') + 1);
        }
        JsonObject env = new JsonObject();
        try {
            if (h == null) {
                throw new Fail(404, "接口不存在");
            }
            r.me = token == null ? null : driver(tokens.get(token));
            if (r.me == null && !open.contains(key)) {
                throw new Fail(21332, "token过期");
            }
            Object result = h.on(r);
            Out out = result instanceof Out ? (Out) result : new Out("操作成功", result);
            env.addProperty("status", 200);
            env.addProperty("msg", out.msg);
            env.add("data", gson.toJsonTree(out.data));
        } catch (Fail f) {
            env.addProperty("status", f.status);
            env.addProperty("msg", f.getMessage());
            env.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("status", 500);
            env.addProperty("msg", "服务器内部错误");
            env.add("data", JsonNull.INSTANCE);
        }
        return gson.toJson(env);
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void pub(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    private void routes() {
        // App, branch and static data (no login needed)
        pub(BaseUrl.AppInfoNew, r -> seed.get("appInfo"));
        // The Pgyer update service's check (the app's Pgyer stand-in asks it): the same newest build.
        pub("/apiv2/app/check", r -> {
            JsonObject app = seed.getAsJsonObject("appInfo");
            return obj("buildVersion", s(app, "version"), "buildUpdateDescription", s(app, "content"), "downloadURL", s(app, "link"));
        });
        pub(BaseUrl.PartyGroupGetDefault, r -> seed.get("branch"));
        pub(BaseUrl.PartyGroupAboutUs, r -> seed.get("aboutUs"));
        pub(BaseUrl.AreaProvince, r -> seed.get("provinces"));
        // Banners of the branch the app names, for its type ("driver").
        pub(BaseUrl.Banner, r -> page(filter(banners, b -> eq(s(b, "branchCode"), r.p("branchCode"))
                && (r.p("type") == null || r.p("type").equals(s(b, "type")))), r));
        pub(BaseUrl.ListDict, r -> {
            JsonArray list = dicts.getAsJsonArray(r.p("types"));
            return array(obj("type", r.p("types"), "dictList", list == null ? new JsonArray() : list));
        });
        pub(BaseUrl.UpdateImage, this::upload);

        // Account
        pub(BaseUrl.Login, this::login);
        on(BaseUrl.UserCenter, r -> {
            JsonObject me = r.me.deepCopy();
            me.remove("password");
            return me;
        });
        on(BaseUrl.PartyUpdateMe, r -> {
            for (String key : PROFILE_KEYS) {
                if (r.p.containsKey(key)) {
                    r.me.addProperty(key, r.p(key));
                }
            }
            return new Out("修改成功", null);
        });
        on(BaseUrl.UpdatePass, r -> {
            if (!eq(s(r.me, "password"), r.p("oldPwd"))) {
                throw fail("原密码错误");
            }
            if (empty(r.p("newPwd"))) {
                throw fail("请输入新密码");
            }
            r.me.addProperty("password", r.p("newPwd"));
            return new Out("修改成功", null);
        });
        pub(BaseUrl.GetMobileResetSms, r -> {
            String phone = r.p("phone") == null ? "" : r.p("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确手机号");
            }
            // No text message goes out. The six-digit code is only kept in sms and printed to
            // standard output, yet the answer still says it was sent.
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return new Out("验证码已发送", null);
        });
        pub(BaseUrl.ForgetPass, this::forgetPass);
        on(BaseUrl.CtmsClearingTaskListWithdrawalsApply, this::withdraw);
        on(BaseUrl.CtmsTransferApply, r -> page(filter(withdrawals, w -> code(r.me).equals(s(w, "userCode"))), r));
        on(BaseUrl.ShipmentPaidRecord, r -> {
            String user = empty(r.p("userCode")) ? code(r.me) : r.p("userCode");
            return page(filter(transactions, t -> user.equals(s(t, "userCode"))), r);
        });
        on(BaseUrl.CtmsPriceStructureList, r -> {
            JsonArray slice = new JsonArray();
            page(prices, r).getAsJsonArray("records").forEach(slice::add);
            return slice;
        });
        on(BaseUrl.TodayWork, this::todayWork);
        on(BaseUrl.CtmsDriverSaveLocation, r -> {
            r.me.addProperty("latitude", r.p("latitude"));
            r.me.addProperty("longitude", r.p("longitude"));
            r.me.addProperty("locationTime", now());
            return null;
        });
        on(BaseUrl.CtmsDriverGetBondStatus, r -> {
            filter(new ArrayList<>(payments.values()), p -> i(p, "paid") == 1 && code(r.me).equals(s(p, "driverCode")))
                    .forEach(this::settle);
            return obj("isBond", i(r.me, "isBond"), "money", s(r.me, "bondDue"));
        });
        on(BaseUrl.CtmsDriverBondPay, r -> {
            String money = empty(r.p("money")) ? s(r.me, "bondDue") : r.p("money");
            JsonObject p = payment("B", null, code(r.me), money, "bond");
            // Nothing is charged. The code_url is built from random letters and payStatus is
            // always 0. The bond is booked by settle only once the payment's paid flag becomes 1,
            // and no handler here ever sets it.
            return new Out("保证金未到账", obj("out_trade_no", s(p, "out_trade_no"),
                    "code_url", "weixin://wxpay/bizpayurl?pr=" + token(10), "payStatus", 0));
        });
        // No privacy number is bound: telX simply repeats the called number telB, so the app dials
        // B directly.
        on(BaseUrl.BindMethodAXB, r -> obj("Tel", r.p("telB"), "telX", r.p("telB")));

        // Order pool, my orders, team
        on(BaseUrl.CtmsDriverSideAPPLatestSourceList, r -> {
            Set<String> hidden = ignored.getOrDefault(code(r.me), Set.of());
            List<JsonObject> pool = filter(relations, rel -> inPool(rel) && !hidden.contains(code(rel)));
            return page(map(pool, this::poolRecord), r);
        });
        on(BaseUrl.CtmsDriverSideAPPgetOrderRelation, r -> poolRecord(relation(r.rest)));
        on(BaseUrl.CtmsDriverSideAPPReceiveOrder, this::receive);
        on(BaseUrl.CtmsDriverSideAPPIgnore, r -> {
            relation(r.p("code"));
            ignored.computeIfAbsent(code(r.me), k -> new HashSet<>()).add(r.p("code"));
            return new Out("忽略成功", null);
        });
        on(BaseUrl.CtmsDriverSideAPPMyOrderList, r -> {
            List<JsonObject> mine = filter(relations, rel -> isMine(rel, r.me));
            mine.sort(Comparator.comparing((JsonObject rel) -> String.valueOf(s(rel, "receiveTime"))).reversed());
            return page(map(mine, this::myOrderRecord), r);
        });
        on(BaseUrl.CtmsOrderRelation, r -> detailBean(relation(r.rest != null ? r.rest : r.p("code"))));
        on(BaseUrl.CtmsDriverSideAPPCancelReceiveOrder, this::cancel);
        on(BaseUrl.CtmsTeamDriverList, r -> {
            JsonArray list = new JsonArray();
            if (code(r.me).equals(s(team, "leader"))) {
                team.getAsJsonArray("members").forEach(m -> {
                    JsonObject d = driver(m.getAsString());
                    list.add(obj("code", code(d), "name", s(d, "name"), "phone", s(d, "phone")));
                });
            }
            return list;
        });
        on(BaseUrl.CtmsDriverSideAPPDispatchOrder, this::dispatch);

        // Carrying out an order
        on(BaseUrl.CtmsDriverSideAPPArrive, r -> {
            JsonObject[] t = ownOrder(r, r.p("orderCode"));
            t[1].addProperty("isArriveLoadAddress", 1);
            list(t[1], "details").forEach(d -> track(d, "司机已到达装货地"));
            return new Out("已到达装货地", null);
        });
        on(BaseUrl.CtmsDriverSideAPPLTLLoading, this::load);
        on(BaseUrl.CtmsDriverSideAPPUploadSignImage, this::sign);
        on(BaseUrl.CtmsDriverSideAPPUploadTicketImageg, r -> {
            // The receipt follows the signing, which may have finished the relation: only the driver is checked.
            JsonObject[] t = detail(r.p("detailCode"));
            if (!code(r.me).equals(s(t[0], "driverCode")) || i(t[2], "isSign") != 1) {
                throw fail("无权操作该订单");
            }
            t[2].addProperty("returnStatus", 1);
            t[2].addProperty("ticketImageUrl", r.p("fillImageUrl"));
            track(t[2], "回单已上传");
            return new Out("提交成功", null);
        });
        on(BaseUrl.CtmsDriverSideAPPPickUpFail, r -> {
            JsonObject[] t = ownOrder(r, r.p("orderCode"));
            String reason = dictName(r.p("failRemark"));
            t[1].addProperty("status", 6);
            t[1].addProperty("failRemark", reason);
            for (JsonObject d : list(t[1], "details")) {
                if (i(d, "isLoading") == 0 && i(d, "isFinished") == 0) {
                    end(d, 6, reason);
                    track(d, "取货失败：" + reason);
                }
            }
            finishCheck(t[0], 6);
            return new Out("上报成功", null);
        });
        on(BaseUrl.CtmsDriverSideAPPDeliveryFail, r -> {
            JsonObject[] t = ownDetail(r, r.p("orderDetailCode"));
            String reason = dictName(r.p("failRemark"));
            end(t[2], 7, reason);
            track(t[2], "送货失败：" + reason);
            finishCheck(t[0], 7);
            return new Out("上报成功", null);
        });
        on(BaseUrl.CtmsDriverSideAPPOrderAddress, this::orderAddress);
        on(BaseUrl.CtmsDriverSideAPPOrderAddressSeq, r -> {
            String[] codes = r.p("code") == null ? new String[0] : r.p("code").split(",");
            for (int k = 0; k < codes.length; k++) {
                seq.put(codes[k].trim(), k);
            }
            return new Out("保存成功", null);
        });
        on(BaseUrl.UserPriceStructureShipmenOtherInfo, r -> {
            JsonObject shipper = shipper(detail(r.p("detailCode"))[0]);
            JsonObject flags = new JsonObject();
            for (String key : FEE_FLAGS) {
                flags.add(key, shipper.get(key));
            }
            return flags;
        });
        on(BaseUrl.CtmsOrderDetailTrackList, r -> {
            List<JsonObject> nodes = new ArrayList<>(tracks.getOrDefault(r.p("detailCode"), List.of()));
            java.util.Collections.reverse(nodes);
            return page(nodes, r);
        });
        on(BaseUrl.CtmsOrderExceptionReport, r -> {
            JsonObject d = detail(r.p("detailCode"))[2];
            String name = dictName(r.p("exceptionType"));
            exceptions.add(obj("detailCode", code(d), "exceptionType", r.p("exceptionType"), "exceptionTypeName", name,
                    "remark", r.p("remark"), "driverUserCode", code(r.me), "gmtCreated", now()));
            track(d, "异常上报：" + name);
            return new Out("上报成功", null);
        });
        on(BaseUrl.CtmsOrderExceptionList, r -> array(filter(exceptions, e -> eq(s(e, "detailCode"), r.p("detailCode")))));

        // Collection on delivery (billing stand-in: a payment stays unpaid; only test code marks one paid)
        on(BaseUrl.WeChatPay, r -> {
            JsonObject p = collect(r, "W", "wechat");
            // No call reaches WeChat Pay. The code_url is built from random letters, so scanning
            // it pays nothing, and err_code_des is always empty.
            return obj("code_url", "weixin://wxpay/bizpayurl?pr=" + token(12), "out_trade_no", s(p, "out_trade_no"),
                    "err_code_des", "");
        });
        on(BaseUrl.AliPayFaceToFace, r -> {
            JsonObject p = collect(r, "A", "alipay");
            // The Alipay precreate answer is made up here: it always has code 10000 and Success,
            // and its qr_code points at an example host. The whole answer is sent as a JSON string
            // inside data.
            JsonObject response = obj("code", "10000", "msg", "Success", "out_trade_no", s(p, "out_trade_no"),
                    "qr_code", "https://qr.alipay.example/" + token(12));
            return gson.toJson(obj("alipay_trade_precreate_response", response));
        });
        on(BaseUrl.weChatPayfindWeiDetailPayedStatus, this::payedStatus);
        on(BaseUrl.aliPayfindWeiDetailPayedStatus, this::payedStatus);

        // Comments and complaints
        on(BaseUrl.CtmsOrderComment, r -> {
            JsonObject rel = relation(r.p("orderCode"));
            String type = r.p("commentType");
            if (!filter(comments, c -> eq(s(c, "orderCode"), code(rel)) && eq(s(c, "commentType"), type)).isEmpty()) {
                throw fail("已评价");
            }
            comments.add(obj("orderCode", code(rel), "driverCode", r.p("driverCode"), "shipmentCode", s(rel, "shipmentCode"),
                    "commentType", type, "serviceGrade", num(r.p("serviceGrade")), "commentContent", r.p("commentContent"),
                    "gmtCreated", now()));
            rel.addProperty("0".equals(type) ? "isShipmentComment" : "isComment", 1);
            return new Out("评价成功", null);
        });
        on(BaseUrl.CtmsOrderCommentGetCommentDetail, r -> {
            for (JsonObject c : comments) {
                if (eq(s(c, "orderCode"), r.p("orderCode")) && eq(s(c, "commentType"), r.p("commentType"))) {
                    return obj("serviceGrade", num(s(c, "serviceGrade")), "speedGrade", num(s(c, "speedGrade")),
                            "commentContent", s(c, "commentContent"));
                }
            }
            return null;
        });
        on(BaseUrl.CtmsOrderComplaint, r -> {
            if (empty(r.p("complaintContent"))) {
                throw fail("请填写投诉内容");
            }
            complaints.add(0, obj("orderCode", r.p("orderCode"), "shipmentCode", r.p("shipmentCode"),
                    "driverCode", empty(r.p("driverCode")) ? code(r.me) : r.p("driverCode"),
                    "complaintContent", r.p("complaintContent"), "gmtCreated", now(), "status", "0"));
            return new Out("投诉成功", null);
        });
        on(BaseUrl.CtmsOrderComplaintList, r -> {
            String driver = empty(r.p("driverCode")) ? code(r.me) : r.p("driverCode");
            return page(filter(complaints, c -> driver.equals(s(c, "driverCode"))
                    && (empty(r.p("orderCode")) || r.p("orderCode").equals(s(c, "orderCode")))), r);
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Account

    private Object login(Req r) {
        JsonObject d = find(drivers, "phone", r.p("phone"));
        if (d == null || !eq(s(d, "password"), r.p("password"))) {
            throw fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, code(d));
        return new Out("登录成功", obj("token", token, "code", code(d), "phone", s(d, "phone"), "name", s(d, "name"),
                "driverType", s(d, "driverType"), "authStatus", i(d, "authStatus"), "amapSid", s(d, "amapSid"),
                "amapTid", s(d, "amapTid"), "amapTrid", s(d, "amapTrid")));
    }

    /** judge "0": new password after an SMS code to the phone; judge "1": also moves the account to newPhone. */
    private Object forgetPass(Req r) {
        JsonObject d = find(drivers, "phone", r.p("phone"));
        if (d == null) {
            throw fail("该手机号未注册");
        }
        boolean newPhone = "1".equals(r.p("judge"));
        String phone = newPhone ? r.p("newPhone") : r.p("phone");
        String code = r.p("verifyCode") == null ? "" : r.p("verifyCode").trim();
        if (phone == null || !code.equals(sms.get(phone.trim()))) {
            throw fail("验证码不正确");
        }
        if (empty(r.p("newPwd"))) {
            throw fail("请输入新密码");
        }
        if (newPhone) {
            if (empty(r.p("idImg")) || empty(r.p("idBackImg")) || empty(r.p("idInhandImg"))) {
                throw fail("请上传相关图片");
            }
            JsonObject other = find(drivers, "phone", phone.trim());
            if (other != null && other != d) {
                throw fail("该手机号已注册");
            }
            d.addProperty("phone", phone.trim());
        }
        d.addProperty("password", r.p("newPwd"));
        return new Out("修改成功", null);
    }

    private Object withdraw(Req r) {
        String way = r.p("payStatus");
        if ("1".equals(way) && empty(s(r.me, "alipayAccount"))) {
            throw fail("支付宝未认证");
        }
        if ("2".equals(way) && empty(s(r.me, "aopenId"))) {
            throw fail("微信未认证");
        }
        if (!"1".equals(way) && !"2".equals(way)) {
            throw fail("请选择提现方式");
        }
        double money = num(r.p("money"));
        double balance = num(s(r.me, "balance"));
        if (money <= 0) {
            throw fail("提现金额不能为0");
        }
        if (money > balance + 0.001) {
            throw fail("余额不足");
        }
        r.me.addProperty("balance", money(balance - money));
        withdrawals.add(0, obj("code", id("TX"), "userCode", code(r.me), "money", money(money),
                "remark", r.p("remark"), "payStatus", Integer.parseInt(way), "status", 0, "gmtCreated", now()));
        transactions.add(0, obj("code", id("JY"), "userCode", code(r.me), "orderCode", "", "money", money(money),
                "type", 3, "payType", Integer.parseInt(way), "remark", "提现", "gmtCreated", now()));
        return new Out("申请成功", null);
    }

    /** Counts of the driver's (or the leader's) relations that were not cancelled; fee = freight of signed details. */
    private Object todayWork(Req r) {
        double distance = 0, fee = 0;
        int count = 0;
        for (JsonObject rel : relations) {
            // Today's relations: received today and not cancelled.
            if (isMine(rel, r.me) && i(rel, "isCancel") == 0 && String.valueOf(s(rel, "receiveTime")).startsWith(now().substring(0, 10))) {
                count++;
                distance += num(s(rel, "allDistance"));
                for (JsonObject d : details(rel)) {
                    fee += i(d, "isSign") == 1 ? num(s(d, "driverFreight")) : 0;
                }
            }
        }
        return obj("allDistance", String.format(Locale.ROOT, "%.1f", distance), "driverFee", money(fee),
                "orderCount", String.valueOf(count));
    }

    private Object upload(Req r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null) {
            throw fail("请选择图片");
        }
        String original = r.fileNames.getOrDefault("file", "");
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String name = "upload" + (++uploads) + ext;
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    // ---------------------------------------------------------------------------------------------
    // Orders

    /** state "0": the whole relation; state "1" with orderCode "A,B": only those loading orders. */
    private Object receive(Req r) {
        JsonObject rel = relation(r.p("relationCode"));
        if (!inPool(rel)) {
            throw fail("订单已被抢");
        }
        if (i(r.me, "authStatus") != 3) {
            throw fail("请先完成司机认证");
        }
        if (i(r.me, "isBond") != 1) {
            throw fail("保证金不足，无法接单");
        }
        Set<String> chosen = new HashSet<>();
        if ("1".equals(r.p("state")) && !empty(r.p("orderCode"))) {
            for (String c : r.p("orderCode").split(",")) {
                chosen.add(c.trim());
            }
        }
        List<JsonObject> orders = list(rel, "orders");
        if (!chosen.isEmpty() && filter(orders, o -> chosen.contains(code(o))).isEmpty()) {
            throw fail("请选择收货地址");
        }
        for (JsonObject o : orders) {
            o.addProperty("isReceive", chosen.isEmpty() || chosen.contains(code(o)) ? 1 : 0);
        }
        rel.addProperty("driverCode", code(r.me));
        rel.addProperty("status", 1);
        rel.addProperty("receiveTime", now());
        details(rel).forEach(d -> track(d, "司机" + s(r.me, "name") + "已接单"));
        return new Out("接单成功", null);
    }

    /** Returns the relation to the pool, unless something was loaded already. */
    private Object cancel(Req r) {
        JsonObject rel = relation(r.p("orderRelationCode"));
        if (!isMine(rel, r.me) || i(rel, "isFinished") == 1) {
            throw fail("无法取消该订单");
        }
        for (JsonObject o : list(rel, "orders")) {
            if (i(o, "isLoad") == 1 || !filter(list(o, "details"), d -> i(d, "isLoading") == 1).isEmpty()) {
                throw fail("已装货的订单不能取消");
            }
        }
        details(rel).forEach(d -> track(d, "司机取消接单"));
        for (JsonObject o : list(rel, "orders")) {
            o.addProperty("isReceive", 0);
            o.addProperty("isArriveLoadAddress", 0);
        }
        rel.add("driverCode", JsonNull.INSTANCE);
        rel.add("chiefDriverUserCode", JsonNull.INSTANCE);
        rel.add("receiveTime", JsonNull.INSTANCE);
        rel.addProperty("isSingle", 0);
        rel.addProperty("status", 0);
        return new Out("取消订单成功", null);
    }

    /** The team leader hands his relation to a member (flag "0") or moves it to another member (flag "1"). */
    private Object dispatch(Req r) {
        JsonObject rel = relation(r.p("relationCode"));
        if (!code(r.me).equals(s(team, "leader")) || !isMine(rel, r.me) || i(rel, "isFinished") == 1) {
            throw fail("无权派单");
        }
        JsonObject member = driver(r.p("driverUserCode"));
        if (member == null || !team.getAsJsonArray("members").contains(new JsonPrimitive(code(member)))) {
            throw fail("该司机不在车队中");
        }
        rel.addProperty("chiefDriverUserCode", code(r.me));
        rel.addProperty("driverCode", code(member));
        rel.addProperty("isSingle", 1);
        details(rel).forEach(d -> track(d, "车队长派单给司机" + s(member, "name")));
        return new Out("1".equals(r.p("flag")) ? "调单成功" : "派单成功", null);
    }

    /** Loads the chosen details of an order (all when detailCode is absent); once submitted, the order is no pickup point. */
    private Object load(Req r) {
        JsonObject[] t = ownOrder(r, r.p("orderCode"));
        Set<String> chosen = new HashSet<>();
        if (!empty(r.p("detailCode"))) {
            for (String c : r.p("detailCode").split(",")) {
                chosen.add(c.trim());
            }
        }
        for (JsonObject d : list(t[1], "details")) {
            if (i(d, "isFinished") == 0 && i(d, "isLoading") == 0 && (chosen.isEmpty() || chosen.contains(code(d)))) {
                d.addProperty("isLoading", 1);
                d.addProperty("fillImageUrl", r.p("fillImageUrl"));
                track(d, "司机已装货");
            }
        }
        t[1].addProperty("isArriveLoadAddress", 1);
        t[1].addProperty("isLoad", 1);
        t[0].addProperty("status", 2);
        return new Out("提交成功", null);
    }

    private Object sign(Req r) {
        JsonObject[] t = ownDetail(r, r.p("detailCode"));
        JsonObject d = t[2];
        if (i(d, "isLoading") != 1 || i(d, "isFinished") == 1) {
            throw fail("该订单还未装货");
        }
        if (num(s(d, "collectionDelivery")) > 0 && i(d, "collectionDeliveryReceiveStatus") == 0
                || i(d, "paymentType") == 0 && i(d, "payStatus") == 0) {
            throw fail("收款未到账无法完成签收");
        }
        for (String key : FEES) {
            if (!empty(r.p(key))) {
                d.addProperty(key, money(num(r.p(key))));
            }
        }
        d.addProperty("isSign", 1);
        d.addProperty("isUnload", 1);
        d.addProperty("isFinished", 1);
        d.addProperty("signImageUrl", r.p("fillImageUrl"));
        double freight = num(s(d, "driverFreight"));
        r.me.addProperty("balance", money(num(s(r.me, "balance")) + freight));
        transactions.add(0, obj("code", id("JY"), "userCode", code(r.me), "orderCode", code(t[0]),
                "money", money(freight), "type", 1, "payType", 0, "remark", "运费收入", "gmtCreated", now()));
        track(d, "已签收");
        finishCheck(t[0], 3);
        return new Out("提交成功", null);
    }

    /** Pending loading points (not loaded, not failed) and delivery points (not signed or failed). */
    private Object orderAddress(Req r) {
        JsonArray loading = new JsonArray(), delivery = new JsonArray();
        List<JsonObject[]> loads = new ArrayList<>(), drops = new ArrayList<>();
        for (JsonObject rel : relations) {
            if (!code(r.me).equals(s(rel, "driverCode")) || i(rel, "isFinished") == 1 || i(rel, "isCancel") == 1
                    || !empty(r.p("orderRelationCode")) && !r.p("orderRelationCode").equals(code(rel))) {
                continue;
            }
            for (JsonObject o : orders(rel)) {
                if (i(o, "isLoad") == 0 && i(o, "status") != 6) {
                    loads.add(new JsonObject[]{rel, o});
                }
                // Deliveries not loaded yet are listed too: the delivery list marks them "未装货" and refuses them.
                for (JsonObject d : list(o, "details")) {
                    if (i(d, "isSign") == 0 && i(d, "isFinished") == 0) {
                        drops.add(new JsonObject[]{rel, o, d});
                    }
                }
            }
        }
        Comparator<JsonObject[]> bySeq = Comparator.comparing(t -> seq.getOrDefault(code(t[t.length - 1]), Integer.MAX_VALUE));
        loads.sort(bySeq);
        drops.sort(bySeq);
        for (JsonObject[] t : loads) {
            JsonObject o = t[1];
            JsonArray rows = new JsonArray();
            for (JsonObject d : list(o, "details")) {
                if (i(d, "isLoading") == 0 && i(d, "isFinished") == 0) {
                    rows.add(vo(t[0], o, d));
                }
            }
            JsonObject row = obj("code", code(o), "orderRelationCode", code(t[0]), "isArriveLoadAddress", i(o, "isArriveLoadAddress"),
                    "orderType", i(o, "orderType"), "charterRequirement", i(t[0], "charterRequirement"),
                    "longitude", s(o, "loadingLongitude"), "latitude", s(o, "loadingLatitude"), "orderDetail", rows);
            for (String key : LOADING_KEYS) {
                row.add(key, o.get(key));
            }
            loading.add(row);
        }
        for (JsonObject[] t : drops) {
            JsonObject row = vo(t[0], t[1], t[2]);
            row.addProperty("orderRelationCode", code(t[0]));
            row.add("longitude", t[2].get("deliveryLongitude"));
            row.add("latitude", t[2].get("deliveryLatitude"));
            delivery.add(row);
        }
        return obj("loadingAddress", loading, "deliveryAddress", delivery);
    }

    /** Ends a detail with a failure status and its reason. */
    private static void end(JsonObject d, int status, String reason) {
        d.addProperty("isFinished", 1);
        d.addProperty("status", status);
        d.addProperty("failRemark", reason);
    }

    /** Finishes the relation when every detail of its received orders has ended (status 3 if any was signed). */
    private void finishCheck(JsonObject rel, int failStatus) {
        List<JsonObject> ds = details(rel);
        if (filter(ds, d -> i(d, "isFinished") == 0).isEmpty()) {
            rel.addProperty("isFinished", 1);
            rel.addProperty("status", filter(ds, d -> i(d, "isSign") == 1).isEmpty() ? failStatus : 3);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Payments

    /** A QR payment for one detail's amount due; refused when the detail was paid already. */
    private JsonObject collect(Req r, String prefix, String channel) {
        JsonObject d = detail(r.p("orderDetailCode"))[2];
        for (JsonObject p : payments.values()) {
            if (code(d).equals(s(p, "detailCode")) && i(p, "paid") == 1) {
                throw fail("已支付");
            }
        }
        return payment(prefix, code(d), code(r.me), r.p("money"), channel);
    }

    private JsonObject payment(String prefix, String detailCode, String driverCode, String money, String channel) {
        String no = prefix + System.currentTimeMillis() + token(6);
        JsonObject p = obj("out_trade_no", no, "detailCode", detailCode, "driverCode", driverCode, "money", money,
                "channel", channel, "paid", 0);
        payments.put(no, p);
        return p;
    }

    private Object payedStatus(Req r) {
        String tid = r.p("transactionId");
        for (JsonObject p : payments.values()) {
            if (eq(s(p, "detailCode"), r.p("detailCode")) && i(p, "paid") == 1 && (empty(tid) || tid.equals(s(p, "out_trade_no")))) {
                settle(p);
                return new Out("收款成功", null);
            }
        }
        // QianShouActivity reads an unpaid answer from a successful reply: msg "收款失败".
        return new Out("收款失败", null);
    }

    /** Books a paid payment once, as the provider's notification would: the bond, or the detail's collection. */
    private void settle(JsonObject p) {
        if (i(p, "settled") == 1) {
            return;
        }
        p.addProperty("settled", 1);
        JsonObject d = driver(s(p, "driverCode"));
        if ("bond".equals(s(p, "channel"))) {
            d.addProperty("isBond", 1);
            d.addProperty("bondDue", "0");
            d.addProperty("bond", money(num(s(d, "bond")) + num(s(p, "money"))));
            return;
        }
        JsonObject[] t = detail(s(p, "detailCode"));
        t[2].addProperty("collectionDeliveryReceiveStatus", 1);
        t[2].addProperty("payStatus", 1);
        transactions.add(0, obj("code", id("JY"), "userCode", s(p, "driverCode"), "orderCode", code(t[0]),
                "money", s(p, "money"), "type", 2, "payType", "alipay".equals(s(p, "channel")) ? 1 : 2, "remark", "代收货款",
                "gmtCreated", now()));
        track(t[2], "已收款¥" + s(p, "money"));
    }

    byte[] file(String name) {
        return files.get(name);
    }

    static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    // ---------------------------------------------------------------------------------------------
    // Projections of a relation

    /** Relation fields shared by the pool record and the detail bean. */
    private JsonObject flat(JsonObject rel) {
        JsonObject o = rel.deepCopy();
        o.remove("orders");
        JsonObject shipper = shipper(rel);
        for (String key : new String[]{"shipmentName", "shipmentPhone", "shipmentPhoto"}) {
            o.add(key, shipper.get(key));
        }
        List<JsonObject> orders = orders(rel), ds = details(rel);
        double total = 0;
        int loaded = 0;
        for (JsonObject d : ds) {
            total += num(s(d, "collectionDelivery"));
            loaded |= i(d, "isLoading");
        }
        o.addProperty("collectionDeliveryTotal", money(total));
        o.addProperty("isLoad", loaded);
        if (!orders.isEmpty()) {
            o.add("loadingAddress", orders.get(0).get("loadingAddress"));
            o.add("loadingAddressName", orders.get(0).get("loadingAddressName"));
        }
        if (!ds.isEmpty()) {
            o.add("deliveryAddress", ds.get(ds.size() - 1).get("deliveryAddress"));
            o.add("deliveryAddressName", ds.get(ds.size() - 1).get("deliveryAddressName"));
        }
        return o;
    }

    /** HomeOrderBean.DataBean.RecordsBean: ctmsOrderList (each with its details) and all details flattened. */
    private JsonObject poolRecord(JsonObject rel) {
        JsonObject o = flat(rel);
        JsonArray orders = new JsonArray(), all = new JsonArray();
        for (JsonObject order : orders(rel)) {
            JsonObject ov = orderVo(rel, order, "ctmsOrderDetailList");
            orders.add(ov);
            all.addAll(ov.getAsJsonArray("ctmsOrderDetailList"));
        }
        o.add("ctmsOrderList", orders);
        o.add("ctmsOrderDetailList", all);
        return o;
    }

    /** OrderDetailBean.DataBean: shipment and ctmsOrderVOList[].ctmsOrderDetailVOList[]. */
    private JsonObject detailBean(JsonObject rel) {
        JsonObject o = flat(rel);
        o.add("shipment", shipper(rel).deepCopy());
        JsonArray orders = new JsonArray();
        for (JsonObject order : orders(rel)) {
            orders.add(orderVo(rel, order, "ctmsOrderDetailVOList"));
        }
        o.add("ctmsOrderVOList", orders);
        return o;
    }

    /** OrderListBean.DataBean.RecordsBean: address = each order's loading address (isDelivery 0), then its deliveries (1). */
    private JsonObject myOrderRecord(JsonObject rel) {
        JsonObject f = flat(rel);
        JsonArray address = new JsonArray();
        for (JsonObject o : orders(rel)) {
            address.add(obj("address", s(o, "loadingAddress"), "addressName", s(o, "loadingAddressName"), "isDelivery", 0, "code", code(o)));
            for (JsonObject d : list(o, "details")) {
                address.add(obj("address", s(d, "deliveryAddress"), "addressName", s(d, "deliveryAddressName"), "isDelivery", 1, "code", code(d)));
            }
        }
        return obj("code", code(rel), "relationNumber", s(rel, "relationNumber"), "status", i(rel, "status"),
                "isReserve", i(rel, "isReserve"), "reserveTime", s(rel, "reserveTime"), "receiveTime", s(rel, "receiveTime"),
                "isCancel", i(rel, "isCancel"), "isFinished", i(rel, "isFinished"), "driverComment", i(rel, "isComment"),
                "totalDriverFreight", s(rel, "totalDriverFreight"), "isLoad", i(f, "isLoad"), "address", address);
    }

    /** An order with its details under the given key; isLoading mirrors isLoad. */
    private JsonObject orderVo(JsonObject rel, JsonObject order, String key) {
        JsonObject o = order.deepCopy();
        o.remove("details");
        o.addProperty("isLoading", i(order, "isLoad"));
        JsonArray rows = new JsonArray();
        for (JsonObject d : list(order, "details")) {
            rows.add(vo(rel, order, d));
        }
        o.add(key, rows);
        return o;
    }

    /** A detail row carrying its order's loading point and flags. */
    private JsonObject vo(JsonObject rel, JsonObject order, JsonObject d) {
        JsonObject o = d.deepCopy();
        for (String key : LOADING_KEYS) {
            o.add(key, order.get(key));
        }
        o.addProperty("loadingLnglat", s(order, "loadingLongitude") + "," + s(order, "loadingLatitude"));
        o.addProperty("isArriveLoadAddress", i(order, "isArriveLoadAddress"));
        o.addProperty("isReceive", i(order, "isReceive"));
        o.addProperty("transportType", i(rel, "transportType"));
        if (!o.has("ctmsOrderCargoDetailList")) {
            o.add("ctmsOrderCargoDetailList", new JsonArray());
        }
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Lookups

    private JsonObject driver(String code) {
        return find(drivers, "code", code);
    }

    private JsonObject shipper(JsonObject rel) {
        JsonObject s = find(shippers, "code", s(rel, "shipmentCode"));
        return s == null ? new JsonObject() : s;
    }

    private JsonObject relation(String code) {
        JsonObject rel = find(relations, "code", code);
        if (rel == null) {
            throw fail("订单不存在");
        }
        return rel;
    }

    /** [relation, order] of an order code. */
    private JsonObject[] order(String code) {
        for (JsonObject rel : relations) {
            for (JsonObject o : list(rel, "orders")) {
                if (code(o).equals(code)) {
                    return new JsonObject[]{rel, o};
                }
            }
        }
        throw fail("订单不存在");
    }

    /** [relation, order, detail] of a detail code. */
    private JsonObject[] detail(String code) {
        for (JsonObject rel : relations) {
            for (JsonObject o : list(rel, "orders")) {
                for (JsonObject d : list(o, "details")) {
                    if (code(d).equals(code)) {
                        return new JsonObject[]{rel, o, d};
                    }
                }
            }
        }
        throw fail("订单不存在");
    }

    /** An order the logged-in driver carries (received by him, relation still open). */
    private JsonObject[] ownOrder(Req r, String code) {
        JsonObject[] t = order(code);
        if (!code(r.me).equals(s(t[0], "driverCode")) || i(t[1], "isReceive") != 1 || i(t[0], "isFinished") == 1) {
            throw fail("无权操作该订单");
        }
        return t;
    }

    private JsonObject[] ownDetail(Req r, String code) {
        JsonObject[] t = detail(code);
        ownOrder(r, code(t[1]));
        return t;
    }

    private static boolean inPool(JsonObject rel) {
        return empty(s(rel, "driverCode")) && i(rel, "isFinished") == 0 && i(rel, "isCancel") == 0;
    }

    private static boolean isMine(JsonObject rel, JsonObject me) {
        return code(me).equals(s(rel, "driverCode")) || code(me).equals(s(rel, "chiefDriverUserCode"));
    }

    /** The orders shown for a relation: all while in the pool, else those the driver received. */
    private static List<JsonObject> orders(JsonObject rel) {
        List<JsonObject> all = list(rel, "orders");
        return inPool(rel) ? all : filter(all, o -> i(o, "isReceive") == 1);
    }

    private static List<JsonObject> details(JsonObject rel) {
        List<JsonObject> ds = new ArrayList<>();
        orders(rel).forEach(o -> ds.addAll(list(o, "details")));
        return ds;
    }

    /** The name of a dictionary code (any type); the code itself when unknown. */
    private String dictName(String code) {
        for (String type : dicts.keySet()) {
            for (JsonObject e : list(dicts, type)) {
                if (eq(s(e, "code"), code)) {
                    return s(e, "name");
                }
            }
        }
        return code == null ? "" : code;
    }

    private void track(JsonObject d, String content) {
        tracks.computeIfAbsent(code(d), k -> new ArrayList<>()).add(obj("content", content, "gmtCreated", now()));
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers

    /** Paged answer {records, total, current, size, pages} from pageNum / pageSize (defaults 1 / 10). */
    private JsonObject page(List<JsonObject> all, Req r) {
        int num = Math.max(1, (int) num(r.p("pageNum") == null ? "1" : r.p("pageNum")));
        int size = Math.max(1, (int) num(r.p("pageSize") == null ? "10" : r.p("pageSize")));
        JsonArray records = new JsonArray();
        for (int k = (num - 1) * size; k < Math.min(all.size(), num * size); k++) {
            records.add(all.get(k));
        }
        return obj("records", records, "total", all.size(), "current", num, "size", size, "pages", (all.size() + size - 1) / size);
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], gson.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    private static JsonArray array(Object items) {
        JsonArray a = new JsonArray();
        if (items instanceof JsonObject) {
            a.add((JsonObject) items);
        } else {
            ((List<?>) items).forEach(e -> a.add((JsonElement) e));
        }
        return a;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> l.add(x.getAsJsonObject()));
        }
        return l;
    }

    private static List<JsonObject> filter(List<JsonObject> all, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        all.stream().filter(keep).forEach(l::add);
        return l;
    }

    private static List<JsonObject> map(List<JsonObject> all, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        all.forEach(x -> l.add(f.apply(x)));
        return l;
    }

    private static JsonObject find(List<JsonObject> all, String key, String value) {
        for (JsonObject o : all) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return (int) num(s(o, key));
    }

    private static String code(JsonObject o) {
        return String.valueOf(s(o, "code"));
    }

    /** A number from text such as "12.5"; 0 when empty or not a number. */
    private static double num(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** A new record code: prefix, time and a counter. */
    private String id(String prefix) {
        return prefix + System.currentTimeMillis() + (++serial);
    }

    private String token(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
