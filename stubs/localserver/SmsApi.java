/*
 * The SMS server's side of the local stand-in server (LocalServer): the paths of ToolNetWorkInterface.kt. It sends
 * no SMS: what it would send is written to stdout.
 *
 * Envelope (BaseResDto): {"code":int,"msg":String,"data":T}; code 200 = success. Errors: 8001 bad or missing token
 * (log in again), 8002 bad signature, 822713 SMS balance too low (the app opens SMS packages, type 1), 822613
 * pass-message balance too low (pass-message packages, type 2), 400 anything else wrong in the request (msg says what).
 * Every answer is HTTP 200 with this envelope; the outcome is its code.
 * Page (BaseResPageDto): {"list":[T],"total":int,"page":int,"page_size":int}; requests take page (from 1, default 1)
 * and page_size (default 20). All parameters are query parameters, also for POST and PUT.
 * Every request carries ParamsInterceptor's s_time, s_id, s_sign = lowercase md5(s_id + secret of s_id + s_time)
 * (secrets: seed "sms.apps") and, except login, token (or "Authorization: Bearer <token>").
 *   POST /user/onemobile/login        mobile (a registered phone number) -> LoginDto {token,user_id}
 *   GET  /user_sms/package_prices     type (1 SMS, 2 pass message; default 1) -> [SmsPackageDto {id,type,name,price,num,validity_day}]
 *   POST /user_sms/package_buy        id, pay_type ("alipay" -> data is the Alipay order string; "wxpay" -> WechatPayDto
 *                                     {appid,partnerid,prepayid,noncestr,timestamp,package,sign}); the order stays unpaid
 *   GET  /user_sms/package_buy_log    -> page of RechargeDto {order_no,name,price,num,type,pay_type,status (0 unpaid),create_time}
 *   GET  /user_sms/package_count      -> MessageAllDto {num (SMS balance), pass_num (pass-message balance)}
 *   POST /user_sms/send               content, phones (JSON [{name,mobile}]), send_time (optional, "yyyy-M-d[ H:m[:s]]":
 *                                     a later time schedules it) -> data null; each recipient takes from num as many SMS
 *                                     as the content makes (the app's count: 70 characters, then 67 each)
 *   GET  /user_sms/send_logs          -> page of SendListDto {id,content,num,send_time,create_time,is_cancel
 *                                     (0 sent, 1 scheduled and cancellable, 2 cancelled)}
 *   GET  /user_sms/send_info_logs     id -> page of SMSDetailDto {name,mobile,content,status,send_time}
 *   PUT  /user_sms/send_cancel        id (a scheduled send) -> data null; the SMS taken are not given back
 *   GET  /user_sms/ads                type -> page of BannerDto {id,type,title,img_url,ad_url}
 *   GET  /user_sms/send_social_app_msg_config -> AppMsgConfigDto {software: [names]}
 *   POST /user_sms/send_social_app_msg_v2  software (one of config's), contact, content, send_time, video (URL),
 *                                     images (JSON array of URLs); the last three optional -> data null; takes 1 of pass_num
 *   GET  /user_sms/send_social_app_msg_list -> page of SocialListDto {id,software,contact,content,video,images,send_time,create_time}
 *   POST /attachment/upload           multipart with one file part -> UpLoadImageDto {url}; GET url answers the file
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static localserver.LocalServer.blank;
import static localserver.LocalServer.log;
import static localserver.LocalServer.map;
import static localserver.LocalServer.now;

class SmsApi {
    private static final DateTimeFormatter SEND_TIME = new DateTimeFormatterBuilder().appendPattern("yyyy-M-d")
            .optionalStart().appendPattern(" H:m").optionalStart().appendPattern(":s").optionalEnd().optionalEnd()
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0).parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0).toFormatter();

    private final LocalServer server;
    private final JsonObject seed;
    private int serial;

    SmsApi(LocalServer server) {
        this.server = server;
        this.seed = server.seed.getAsJsonObject("sms");
    }

    LocalServer.Reply route(HttpExchange ex, String path, Map<String, String> p) throws java.io.IOException {
        if (!signed(p)) return res(8002, "签名错误", null);
        if (path.equals("/user/onemobile/login")) {
            LocalServer.Account a = server.accounts.get(p.getOrDefault("mobile", ""));
            if (a == null) return res(400, "用户不存在", null);
            String token = UUID.randomUUID().toString().replace("-", "");
            a.tokens.add(token);
            return ok(map("token", token, "user_id", a.userid));
        }
        LocalServer.Account a = byToken(ex, p);
        if (a == null) return res(8001, "登录已失效，请重新登录", null);
        switch (path) {
            case "/user_sms/package_prices": return ok(packages(p.getOrDefault("type", "1")));
            case "/user_sms/package_buy": return buy(a, p);
            case "/user_sms/package_buy_log": return ok(page(a.smsOrders, p));
            case "/user_sms/package_count": return ok(map("num", a.smsNum, "pass_num", a.passNum));
            case "/user_sms/send": return send(a, p);
            case "/user_sms/send_logs": return ok(page(sendList(a), p));
            case "/user_sms/send_info_logs": return sendDetail(a, p);
            case "/user_sms/send_cancel": return cancel(a, p);
            case "/user_sms/ads": return ok(page(ofType(seed.getAsJsonArray("ads"), p.getOrDefault("type", "")), p));
            case "/user_sms/send_social_app_msg_config": return ok(map("software", seed.get("software")));
            case "/user_sms/send_social_app_msg_v2": return sendSocial(a, p);
            case "/user_sms/send_social_app_msg_list": return ok(page(a.socialMsgs, p));
            case "/attachment/upload": return upload(ex);
        }
        return res(400, "没有这个接口：" + path, null);
    }

    private boolean signed(Map<String, String> p) {
        JsonElement secret = seed.getAsJsonObject("apps").get(p.getOrDefault("s_id", ""));
        return secret != null && p.get("s_time") != null
                && LocalServer.md5(p.get("s_id") + secret.getAsString() + p.get("s_time")).equals(p.get("s_sign"));
    }

    private LocalServer.Account byToken(HttpExchange ex, Map<String, String> p) {
        String token = p.get("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (blank(token) && auth != null && auth.startsWith("Bearer ")) token = auth.substring(7);
        if (blank(token)) return null;
        for (LocalServer.Account a : server.accounts.values()) {
            if (a.tokens.contains(token)) return a;
        }
        return null;
    }

    private List<JsonElement> packages(String type) {
        return ofType(seed.getAsJsonArray("packages"), type);
    }

    private List<JsonElement> ofType(JsonArray all, String type) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) list.add(e);
        }
        return list;
    }

    private LocalServer.Reply buy(LocalServer.Account a, Map<String, String> p) {
        JsonObject pack = null;
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) pack = e.getAsJsonObject();
        }
        if (pack == null) return res(400, "套餐不存在", null);
        String payType = p.getOrDefault("pay_type", "");
        if (!payType.equals("alipay") && !payType.equals("wxpay")) return res(400, "不支持的支付方式", null);
        String orderNo = server.orderNo("M");
        double price = pack.get("price").getAsDouble();
        a.smsOrders.add(0, map("order_no", orderNo, "name", pack.get("name").getAsString(), "price", price,
                "num", pack.get("num").getAsInt(), "type", pack.get("type").getAsInt(), "pay_type", payType, "status", 0, "create_time", now()));
        return ok(payType.equals("alipay") ? server.alipayOrderInfo(orderNo, price, pack.get("name").getAsString()) : server.wxPayInfo(orderNo));
    }

    private LocalServer.Reply send(LocalServer.Account a, Map<String, String> p) {
        String content = p.get("content");
        if (blank(content)) return res(400, "请输入短信内容", null);
        List<Map<String, Object>> phones = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(p.getOrDefault("phones", "")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (blank(text(o, "mobile"))) return res(400, "收信人号码为空", null);
                phones.add(map("name", text(o, "name"), "mobile", text(o, "mobile")));
            }
        } catch (RuntimeException e) {
            return res(400, "收信人格式不对", null);
        }
        if (phones.isEmpty()) return res(400, "请输入收信人", null);
        LocalDateTime sendTime = sendTime(p.get("send_time"));
        if (sendTime == null) return res(400, "发送时间格式不对", null);
        int cost = phones.size() * (content.length() <= 70 ? 1 : 1 + (content.length() - 70 + 66) / 67);
        if (a.smsNum < cost) return res(822713, "短信余额不足，请充值", null);
        a.smsNum -= cost;
        String time = sendTime.format(LocalServer.TIME);
        a.smsSends.add(0, map("id", String.valueOf(++serial), "content", content, "num", phones.size(), "send_time", time,
                "create_time", now(), "cancelled", false, "phones", phones));
        for (Map<String, Object> phone : phones) log("SMS to " + phone.get("mobile") + " at " + time + ": " + content);
        return ok(null);
    }

    private List<Map<String, Object>> sendList(LocalServer.Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : a.smsSends) {
            list.add(map("id", s.get("id"), "content", s.get("content"), "num", s.get("num"), "send_time", s.get("send_time"),
                    "create_time", s.get("create_time"), "is_cancel", state(s)));
        }
        return list;
    }

    /** 0 sent, 1 scheduled (cancellable), 2 cancelled. */
    private static int state(Map<String, Object> send) {
        if ((Boolean) send.get("cancelled")) return 2;
        return LocalDateTime.parse((String) send.get("send_time"), LocalServer.TIME).isAfter(LocalDateTime.now()) ? 1 : 0;
    }

    private Map<String, Object> find(LocalServer.Account a, String id) {
        for (Map<String, Object> s : a.smsSends) {
            if (s.get("id").equals(id)) return s;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private LocalServer.Reply sendDetail(LocalServer.Account a, Map<String, String> p) {
        Map<String, Object> s = find(a, p.get("id"));
        if (s == null) return res(400, "记录不存在", null);
        String status = new String[] {"已发送", "待发送", "已取消"}[state(s)];
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> phone : (List<Map<String, Object>>) s.get("phones")) {
            list.add(map("name", phone.get("name"), "mobile", phone.get("mobile"), "content", s.get("content"), "status", status,
                    "send_time", s.get("send_time")));
        }
        return ok(page(list, p));
    }

    private LocalServer.Reply cancel(LocalServer.Account a, Map<String, String> p) {
        Map<String, Object> s = find(a, p.get("id"));
        if (s == null) return res(400, "记录不存在", null);
        if (state(s) != 1) return res(400, "该短信不能取消", null);
        s.put("cancelled", true);
        log("SMS send " + s.get("id") + " cancelled");
        return ok(null);
    }

    private LocalServer.Reply sendSocial(LocalServer.Account a, Map<String, String> p) {
        String software = p.getOrDefault("software", "");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("software")) known |= e.getAsString().equals(software);
        if (!known) return res(400, "请选择社交软件", null);
        if (blank(p.get("contact"))) return res(400, "请输入联系方式", null);
        if (blank(p.get("content"))) return res(400, "请输入内容", null);
        LocalDateTime sendTime = sendTime(p.get("send_time"));
        if (sendTime == null) return res(400, "发送时间格式不对", null);
        List<String> images = new ArrayList<>();
        try {
            if (!blank(p.get("images"))) for (JsonElement e : JsonParser.parseString(p.get("images")).getAsJsonArray()) images.add(e.getAsString());
        } catch (RuntimeException e) {
            return res(400, "图片格式不对", null);
        }
        if (a.passNum < 1) return res(822613, "传信余额不足，请充值", null);
        a.passNum--;
        String time = sendTime.format(LocalServer.TIME);
        a.socialMsgs.add(0, map("id", String.valueOf(++serial), "software", software, "contact", p.get("contact"),
                "content", p.get("content"), "video", p.getOrDefault("video", ""), "images", images, "send_time", time, "create_time", now()));
        log("pass message via " + software + " to " + p.get("contact") + " at " + time + ": " + p.get("content"));
        return ok(null);
    }

    /** Keeps the one file part of a multipart body and answers its address. */
    private LocalServer.Reply upload(HttpExchange ex) throws java.io.IOException {
        byte[] body = LocalServer.body(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return res(400, "没有文件", null);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int start = raw.indexOf(boundary), head = raw.indexOf("\r\n\r\n", Math.max(start, 0));
        int end = head < 0 ? -1 : raw.indexOf("\r\n" + boundary, head + 4);
        if (start < 0 || end < 0) return res(400, "没有文件", null);
        String headers = raw.substring(start, head).toLowerCase();
        int f = headers.indexOf("filename=\""), dot = f < 0 ? -1 : headers.lastIndexOf('.', headers.indexOf('"', f + 10));
        String ext = dot > f && f >= 0 ? headers.substring(dot, headers.indexOf('"', f + 10)) : "";
        int t = headers.indexOf("content-type:");
        String partType = t < 0 ? "application/octet-stream" : headers.substring(t + 13).split("\r\n")[0].trim();
        String name = "u" + (++serial) + ext;
        server.uploads.put(name, new LocalServer.Reply(200, partType, Arrays.copyOfRange(body, head + 4, end)));
        log("upload " + name + " (" + (end - head - 4) + " bytes)");
        return ok(map("url", server.base + "/upload/" + name));
    }

    private static LocalDateTime sendTime(String value) {
        if (blank(value)) return LocalDateTime.now();
        try {
            return LocalDateTime.parse(value.trim(), SEND_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1)), size = Math.max(1, number(p.get("page_size"), 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return map("list", all.subList(from, Math.min(all.size(), from + size)), "total", all.size(), "page", page, "page_size", size);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static LocalServer.Reply ok(Object data) {
        return res(200, "成功", data);
    }

    private static LocalServer.Reply res(int code, String msg, Object data) {
        return LocalServer.json(map("code", code, "msg", msg, "data", data));
    }
}
