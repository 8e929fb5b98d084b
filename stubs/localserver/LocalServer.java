/*
 * Stand-in for the app's two servers, which can't be had here: the call-back server (CallApiService) and the SMS
 * server (ToolNetWorkInterface, see SmsApi), both on one port of this machine (ApiConfig.getServerUrl()). It keeps
 * its state in memory, seeded from stubs/localserver/seed.json. It places no phone call and sends no SMS: the codes
 * and passwords it would text are written to stdout. Start: `java localserver.LocalServer [port]` (README), or
 * LocalServer.start(port) / stop() in-process.
 *
 * Call-back server: parameters as CallApiService sends them (query, or a form body for POST), answers as its
 * callers parse them. JSON answers are {"status":int,"msg":String,"datas":...}.
 *   /webapi/userlogin.jsp      POST userid,passwd -> text "0|<key>"; "-1" wrong password, "-2" no such user, "-3" bad params
 *   /webapi/usereg.jsp         POST userid,passwd,id(agent),icode(SMS code, type 1),key=md5("REGISTER_KEY_SALT"+userid)
 *                              -> text "0"; "-1" unknown agent, "-2" user exists, "-3" bad params, "-4" wrong code,
 *                              "-5" bad phone number
 *   /webapi/geticode2022.jsp   userid,type(1 register, 2 WeChat bind),nc_token = the image captcha of this client
 *                              (cookie session; csessionid and sig are not checked) -> status 0 sent; -1 wrong captcha,
 *                              -2 bad phone number, -3 (type 1) user exists
 *   /webapi/webcall2020.jsp    userid,called,key -> status 0 call requested (recorded); -1 no balance, -2 wrong key,
 *                              -3 no called number
 *   /webapi/getmoney.jsp       userid,key -> text "<balance>,<validity>" (a message text on a wrong key)
 *   /webapi/listcdr.jsp        userid,key -> JSON array of call records {caller,called,createdate,duration,money}
 *   /webapi/httpmycallcdr2021.jsp  POST caller,called,starttime,endtime,key -> records the call, charges
 *                              callRatePerMinute per started minute; text "0", "-2" wrong key, "-3" bad times
 *   /webapi/usermanager.jsp    operatype=1 (find password) userid,code(image captcha) -> text "0" (password texted),
 *                              "-1" no such user, "-3" bad params, a message on a wrong captcha;
 *                              POST operatype=2 (change) userid,oldpasswd,passwd,key -> text "0"; "-1" no such user,
 *                              "-2" wrong old password, "-3" bad params, "-4" wrong key
 *   /webapi/update.jsp         -> seed "update" {versionCode,versionName,url,content}
 *   /commonaction.do?m=getsmsimcode  -> PNG of a 4-digit code remembered for the client's session cookie
 *   /commonaction.do?m=useroneclicklogin  token -> status 1 datas {userid,key} for the phone of a seed "oneClickTokens"
 *                              token (the carrier's sign-in service; the account is made if missing); 0 unknown token
 *   /commonaction.do?m=userwxvalidate  wxid -> status 1 datas {userid,key}; -1 "需要绑定手机"
 *   /commonaction.do?m=userwxlogin  icode(SMS code, type 2),userid,wxid,wxnickname,wximgurl -> status 1 datas
 *                              {userid,key} (the account is made if missing); -1 wrong code
 *   /commonaction.do?m=getappmodel  -> status 1 datas [{id,name}] the tabs (seed "appModel")
 *   /user/index.do?m=geticode  userid,key -> status 1 (code texted); -2 wrong key
 *   /user/index.do?m=deleteuser  userid,icode,key -> status 1 account deleted; -1 wrong code, -2 wrong key
 *   /agentpoint/webapi/getad.do?a=getone&adid=  -> status 1 datas = the seed content item ({id,title,text,createTime},
 *                              the banner {id,title,svinfotext}); 0 unknown id
 *   /agentpoint/webapi/userrechargeplan.do?a=getlist&agentid  -> status 1 datas [{id,name,text,realMoney,money,
 *                              aliveDay,agentId}]
 *   /agentpoint/webapi/createrechargeorder.do?a=common2024  userid,type,quantity(fen or "null"),planid -> an unpaid
 *                              order; a=alipay|weixin|fuiou order_no -> the pay SDK's order info (see payInfo)
 *   /user/shopapipayorder.do?m=pay&a=alipay|weixin|fuiou  order_no of a seed shop order -> as above
 *   /user/shopcart.do, /user/shoporder.do, /user/kefu.do  -> HTML pages (seed "pages")
 *   /upload/<name>             -> an uploaded file, else a generated PNG of one solid colour
 * Nothing marks an order paid: no pay service reaches this machine.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class LocalServer {
    static final String SEED = "stubs/localserver/seed.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    /** One account of both servers, keyed by its phone number. */
    static class Account {
        String userid, passwd, validity = "", key, wxid;
        double balance;
        /** The SMS server's login tokens: each login adds one, and all stay valid. */
        final Set<String> tokens = ConcurrentHashMap.newKeySet();
        int smsNum, passNum;
        final List<Map<String, Object>> calls = new ArrayList<>();
        final List<Map<String, Object>> smsOrders = new ArrayList<>();
        final List<Map<String, Object>> smsSends = new ArrayList<>();
        final List<Map<String, Object>> socialMsgs = new ArrayList<>();
    }

    /** An answer: HTTP status, content type and body. */
    record Reply(int code, String type, byte[] body) {}

    final String base;
    final JsonObject seed;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();     // purpose + ":" + phone -> code
    final Map<String, String> captchas = new HashMap<>();     // session cookie -> image code
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Reply> uploads = new HashMap<>();
    final Random random = new Random();
    final SmsApi sms;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int serial;

    private LocalServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{server}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account();
            a.userid = u.get("userid").getAsString();
            a.passwd = u.get("passwd").getAsString();
            a.balance = u.get("balance").getAsDouble();
            a.validity = u.get("validity").getAsString();
            a.smsNum = u.get("smsNum").getAsInt();
            a.passNum = u.get("passNum").getAsInt();
            accounts.put(a.userid, a);
        }
        sms = new SmsApi(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        log("listening on " + base);
    }

    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("local server not started on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> p = params(ex);
            synchronized (this) {
                reply = route(ex, ex.getRequestURI().getPath(), p);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code() + " " + preview(reply));
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        if (path.equals("/user/onemobile/login") || path.equals("/attachment/upload") || path.startsWith("/user_sms/")) {
            return sms.route(ex, path, p);
        }
        switch (path) {
            case "/webapi/userlogin.jsp": return text(login(p));
            case "/webapi/usereg.jsp": return text(register(p));
            case "/webapi/geticode2022.jsp": return json(smsCode(ex, p));
            case "/webapi/webcall2020.jsp": return json(webCall(p));
            case "/webapi/getmoney.jsp": return text(balance(p));
            case "/webapi/listcdr.jsp": return json(callList(p));
            case "/webapi/httpmycallcdr2021.jsp": return text(callRecord(p));
            case "/webapi/usermanager.jsp": return text(userManager(ex, p));
            case "/webapi/update.jsp": return json(seed.get("update"));
            case "/commonaction.do": return commonAction(ex, p);
            case "/user/index.do": return json(userIndex(p));
            case "/agentpoint/webapi/getad.do": return json(content(p));
            case "/agentpoint/webapi/userrechargeplan.do": return json(plans(p));
            case "/agentpoint/webapi/createrechargeorder.do": return json(rechargeOrder(p));
            case "/user/shopapipayorder.do": return json(shopOrder(p));
        }
        JsonObject pages = seed.getAsJsonObject("pages");
        if (pages.has(path)) {
            return new Reply(200, "text/html; charset=utf-8", pages.get(path).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/upload/")) {
            String name = path.substring("/upload/".length());
            return uploads.containsKey(name) ? uploads.get(name) : png(solid(name));
        }
        return new Reply(404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts

    private String login(Map<String, String> p) {
        String userid = p.get("userid"), passwd = p.get("passwd");
        if (blank(userid) || blank(passwd)) return "-3";
        Account a = accounts.get(userid);
        if (a == null) return "-2";
        if (!passwd.equals(a.passwd)) return "-1";
        return "0|" + newKey(a);
    }

    private String register(Map<String, String> p) {
        String userid = p.get("userid"), passwd = p.get("passwd");
        if (blank(userid) || blank(passwd) || !md5("REGISTER_KEY_SALT" + userid).equalsIgnoreCase(p.getOrDefault("key", ""))) return "-3";
        if (!agentId().equals(p.get("id"))) return "-1";
        if (!isPhone(userid)) return "-5";
        if (accounts.containsKey(userid)) return "-2";
        if (!useSmsCode("1", userid, p.get("icode"))) return "-4";
        Account a = newAccount(userid);
        a.passwd = passwd;
        return "0";
    }

    private Map<String, Object> smsCode(HttpExchange ex, Map<String, String> p) {
        String userid = p.get("userid");
        String type = "2".equals(p.get("type")) ? "2" : "1";
        if (!useCaptcha(ex, p.get("nc_token"))) return st(-1, "图片验证码错误！");
        if (!isPhone(userid)) return st(-2, "手机号码格式不对！");
        if (type.equals("1") && accounts.containsKey(userid)) return st(-3, "用户已经存在！");
        sendSmsCode(type, userid);
        return st(0, "验证码已发送");
    }

    private Reply commonAction(HttpExchange ex, Map<String, String> p) throws IOException {
        switch (p.getOrDefault("m", "")) {
            case "getsmsimcode": {
                String code = String.format("%04d", random.nextInt(10000));
                String sid = session(ex, true);
                captchas.put(sid, code);
                log("captcha for session " + sid + ": " + code);
                return png(captcha(code));
            }
            case "useroneclicklogin": {
                JsonElement phone = seed.getAsJsonObject("oneClickTokens").get(p.get("token"));
                if (phone == null) return json(st(0, "本机号码一键登录不可用，请使用密码登录"));
                String userid = phone.getAsString();
                Account a = accounts.containsKey(userid) ? accounts.get(userid) : newAccount(userid);
                return json(st(1, "登录成功", map("userid", a.userid, "key", newKey(a))));
            }
            case "userwxvalidate": {
                String wxid = p.get("wxid");
                if (blank(wxid)) return json(st(0, "参数不对"));
                for (Account a : accounts.values()) {
                    if (wxid.equals(a.wxid)) return json(st(1, "登录成功", map("userid", a.userid, "key", newKey(a))));
                }
                return json(st(-1, "需要绑定手机"));
            }
            case "userwxlogin": {
                String userid = p.get("userid"), wxid = p.get("wxid");
                if (blank(wxid) || !isPhone(userid)) return json(st(0, "参数不对"));
                if (!useSmsCode("2", userid, p.get("icode"))) return json(st(-1, "验证码错误"));
                Account a = accounts.containsKey(userid) ? accounts.get(userid) : newAccount(userid);
                a.wxid = wxid;
                log("WeChat user " + wxid + " of " + userid + ": " + p.get("wxnickname") + ", head " + p.get("wximgurl"));
                return json(st(1, "绑定成功", map("userid", a.userid, "key", newKey(a))));
            }
            case "getappmodel":
                return json(st(1, "", seed.get("appModel")));
        }
        return json(st(0, "未知操作"));
    }

    private String userManager(HttpExchange ex, Map<String, String> p) {
        String userid = p.get("userid");
        if (blank(userid)) return "-3";
        Account a = accounts.get(userid);
        if ("1".equals(p.get("operatype"))) {
            if (!useCaptcha(ex, p.get("code"))) return "图片验证码错误！";
            if (a == null) return "-1";
            log("SMS to " + userid + ": 您的密码是 " + a.passwd);
            return "0";
        }
        if ("2".equals(p.get("operatype"))) {
            if (blank(p.get("passwd")) || p.get("oldpasswd") == null) return "-3";
            if (a == null) return "-1";
            if (!keyOk(a, p)) return "-4";
            if (!p.get("oldpasswd").equals(a.passwd)) return "-2";
            a.passwd = p.get("passwd");
            return "0";
        }
        return "-3";
    }

    private Map<String, Object> userIndex(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("userid", ""));
        if (a == null || !keyOk(a, p)) return st(-2, "请重新登录");
        if ("geticode".equals(p.get("m"))) {
            sendSmsCode("del", a.userid);
            return st(1, "验证码已发送");
        }
        if ("deleteuser".equals(p.get("m"))) {
            if (!useSmsCode("del", a.userid, p.get("icode"))) return st(-1, "验证码错误");
            accounts.remove(a.userid);
            return st(1, "账号已注销");
        }
        return st(0, "未知操作");
    }

    // ---- calls and balance

    private Map<String, Object> webCall(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("userid", ""));
        if (a == null || !keyOk(a, p)) return st(-2, "请重新登录");
        if (blank(p.get("called"))) return st(-3, "被叫号码不对");
        if (a.balance <= 0) return st(-1, "余额不足，请充值");
        a.calls.add(0, map("caller", a.userid, "called", p.get("called"), "createdate", now(), "duration", 0, "money", 0.0));
        log("call back " + a.userid + " -> " + p.get("called") + " requested");
        return st(0, "呼叫成功，请等待来电");
    }

    private String balance(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("userid", ""));
        if (a == null || !keyOk(a, p)) return "请重新登录";
        return String.format("%.2f,%s", a.balance, a.validity);
    }

    private Object callList(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("userid", ""));
        return a == null || !keyOk(a, p) ? List.of() : a.calls;
    }

    private String callRecord(Map<String, String> p) {
        Account a = accounts.get(p.getOrDefault("caller", ""));
        if (a == null || !keyOk(a, p)) return "-2";
        LocalDateTime start, end;
        try {
            start = LocalDateTime.parse(p.get("starttime"), TIME);
            end = LocalDateTime.parse(p.get("endtime"), TIME);
        } catch (RuntimeException e) {
            return "-3";
        }
        long seconds = Math.max(0, java.time.Duration.between(start, end).getSeconds());
        double money = Math.ceil(seconds / 60.0) * seed.get("callRatePerMinute").getAsDouble();
        a.balance -= money;
        a.calls.add(0, map("caller", a.userid, "called", p.get("called"), "createdate", p.get("starttime"), "duration", seconds, "money", money));
        return "0";
    }

    // ---- content, plans, orders

    private Map<String, Object> content(Map<String, String> p) {
        for (JsonElement e : seed.getAsJsonArray("content")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("adid"))) return st(1, "", e);
        }
        return st(0, "内容不存在：" + p.get("adid"));
    }

    private Map<String, Object> plans(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("agentId").getAsString().equals(p.get("agentid"))) list.add(e);
        }
        return st(1, "", list);
    }

    private JsonObject plan(String id) {
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Map<String, Object> rechargeOrder(Map<String, String> p) {
        String a = p.getOrDefault("a", "");
        if (!a.equals("common2024")) {
            Map<String, Object> order = orders.get(p.getOrDefault("order_no", ""));
            return order == null ? st(0, "订单不存在") : payInfo(a, (String) order.get("order_no"), (Double) order.get("amount"), (String) order.get("name"));
        }
        String type = p.getOrDefault("type", "");
        if (!accounts.containsKey(p.getOrDefault("userid", ""))) return st(0, "用户不存在");
        JsonObject plan = plan(p.getOrDefault("planid", ""));
        String quantity = p.getOrDefault("quantity", "null");
        if (plan == null && quantity.matches("\\d+")) {
            plan = new JsonObject();
            plan.addProperty("name", "话费充值");
            plan.addProperty("realMoney", Integer.parseInt(quantity) / 100.0);
        }
        if (plan == null) return st(0, "套餐不存在");
        String orderNo = orderNo("R");
        double amount = plan.get("realMoney").getAsDouble();
        String payType = seed.getAsJsonObject("pay").get("rechargePayType").getAsString();
        orders.put(orderNo, map("order_no", orderNo, "userid", p.get("userid"), "type", type, "planid", p.get("planid"),
                "name", plan.get("name").getAsString(), "amount", amount, "pay_type", payType, "paid", false, "createdate", now()));
        // Type "5" is ActivityRechargeWxpay, which reads datas as the order number string; type "6" (ActivityRecharges,
        // and ActivityRecharge with the same parameters) gets the BaseOrderDto object {order_no,pay_type}.
        return st(1, "订单已生成", type.equals("5") ? orderNo : map("order_no", orderNo, "pay_type", payType));
    }

    private Map<String, Object> shopOrder(Map<String, String> p) {
        for (JsonElement e : seed.getAsJsonArray("shopOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_no").getAsString().equals(p.get("order_no"))) {
                return payInfo(p.getOrDefault("a", ""), p.get("order_no"), o.get("money").getAsDouble(), o.get("name").getAsString());
            }
        }
        return st(0, "订单不存在");
    }

    /** The order info each pay SDK is started with; the order stays unpaid. */
    Map<String, Object> payInfo(String sdk, String orderNo, double amount, String name) {
        JsonObject pay = seed.getAsJsonObject("pay");
        switch (sdk) {
            case "alipay": return st(1, "", alipayOrderInfo(orderNo, amount, name));
            case "weixin": return st(1, "", wxPayInfo(orderNo));
            case "fuiou":
                return st(1, "", map("order_no", orderNo, "mchnt_cd", pay.get("fuiouMchntCd").getAsString(),
                        "notify_url", base + "/notify/fuiou", "order_token", md5(orderNo + amount)));
        }
        return st(0, "不支持的支付方式");
    }

    String alipayOrderInfo(String orderNo, double amount, String name) {
        String biz = GSON.toJson(map("out_trade_no", orderNo, "total_amount", String.format("%.2f", amount), "subject", name,
                "product_code", "QUICK_MSECURITY_PAY"));
        // The order string carries no sign or sign_type, unlike a real Alipay app-pay order
        // string, which is signed with the merchant's private key; the fields are joined in
        // alphabetical order of their names.
        return "app_id=" + seed.getAsJsonObject("pay").get("alipayAppId").getAsString() + "&biz_content=" + enc(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + enc(now()) + "&version=1.0";
    }

    Map<String, Object> wxPayInfo(String orderNo) {
        JsonObject pay = seed.getAsJsonObject("pay");
        Map<String, Object> m = map("appid", pay.get("wxAppId").getAsString(), "partnerid", pay.get("wxPartnerId").getAsString(),
                "prepayid", "wx" + orderNo, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        // The sign is the upper-case MD5 of the map's toString, whereas WeChat Pay signs the
        // key=value pairs sorted by name and joined with &, with the merchant's API key appended,
        // before hashing.
        m.put("sign", md5(m.toString()).toUpperCase());
        return m;
    }

    // ---- helpers shared with SmsApi

    String agentId() {
        return seed.get("agentId").getAsString();
    }

    Account newAccount(String userid) {
        Account a = new Account();
        a.userid = userid;
        a.passwd = "";
        accounts.put(userid, a);
        return a;
    }

    private String newKey(Account a) {
        a.key = md5(a.userid + UUID.randomUUID());
        return a.key;
    }

    private boolean keyOk(Account a, Map<String, String> p) {
        return a.key != null && a.key.equals(p.get("key"));
    }

    private void sendSmsCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
    }

    private boolean useSmsCode(String purpose, String phone, String code) {
        return code != null && code.equals(smsCodes.get(purpose + ":" + phone)) && smsCodes.remove(purpose + ":" + phone) != null;
    }

    /** Checks the image code of this client's session; a matching code is used up. */
    private boolean useCaptcha(HttpExchange ex, String code) {
        String sid = session(ex, false);
        return code != null && sid != null && code.equalsIgnoreCase(captchas.get(sid)) && captchas.remove(sid) != null;
    }

    private String session(HttpExchange ex, boolean create) {
        for (String cookie : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SID=")) return part.trim().substring(4);
            }
        }
        if (!create) return null;
        String sid = UUID.randomUUID().toString();
        ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        return sid;
    }

    String orderNo(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++serial);
    }

    static Map<String, Object> st(int status, String msg) {
        return map("status", status, "msg", msg);
    }

    static Map<String, Object> st(int status, String msg, Object datas) {
        return map("status", status, "msg", msg, "datas", datas);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static void log(String line) {
        System.out.println("[localserver] " + line);
    }

    // ---- HTTP plumbing

    /** Query and form-body parameters; values the app sends unencoded are taken as they are. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body(ex), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String raw, Map<String, String> p) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException keptRaw) {
                // a stray "%" in an unencoded value
            }
            p.put(pair.substring(0, eq), value);
        }
    }

    static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    static Reply text(String s) {
        return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static String preview(Reply r) {
        if (!r.type().startsWith("text/plain") && !r.type().startsWith("application/json")) return r.type() + " " + r.body().length + " bytes";
        String s = new String(r.body(), StandardCharsets.UTF_8);
        return s.length() > 200 ? s.substring(0, 200) + "..." : s;
    }

    /** A picture of one solid colour, its hue taken from the name. */
    private static BufferedImage solid(String name) {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, 320, 120, Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360f, 0.5f, 0.85f));
        return image;
    }

    /** The code in dark blocky digits on a light ground. */
    private static BufferedImage captcha(String code) {
        int cell = 6;
        BufferedImage image = new BufferedImage(code.length() * 4 * cell + cell, 7 * cell, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, image.getWidth(), image.getHeight(), 0xF0F0E0);
        for (int i = 0; i < code.length(); i++) {
            String bits = DIGITS[code.charAt(i) - '0'];
            for (int b = 0; b < 15; b++) {
                if (bits.charAt(b) == '1') fill(image, cell + i * 4 * cell + b % 3 * cell, cell + b / 3 * cell, cell, cell, 0x203060);
            }
        }
        return image;
    }

    private static void fill(BufferedImage image, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) image.setRGB(i, j, rgb);
        }
    }
}
