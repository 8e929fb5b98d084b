/*
 * Builds the request for each server call the app makes and hands it to the inherited get or post,
 * which take a path relative to the server and, for post, a form-encoded body. Each request method
 * formats its query string or body with String.format, most add the app version code as ver, and
 * many add the agent id from ApiConfig or the stored pref_call_key preference as key. Every method
 * returning ReturnData catches any exception from building or sending, prints it, and returns FAIL
 * with its message. Otherwise it returns SUCCESS with no data, which only means the call was
 * handed off; the server's reply goes to the callback. The captcha image is fetched apart from
 * this, straight through the shared OkHttp client.
 */
package cn.solreren.services;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import talvimex.sip.ui.MyApplication;
import talvimex.sip.utils.CallBackPreferencesWrapper;

import okhttp3.Callback;
import okhttp3.Request;

public class CallApiService extends BaseService {

    /**
     * Credentials go in a form body rather than the URL. User id and password are URL-encoded so
     * characters like & or = cannot split fields, e.g. "a&b" is sent as "a%26b". The os and
     * channel values are fixed strings.
     */
    public ReturnData login(String userId, String password, HttpThirdApiResponseCallback callback) {
        try {
            String params = String.format("userid=%s&passwd=%s&os=%s&channel=%s&ver=%s", encodeParam(userId), encodeParam(password), "android", "vivo", "" + MyApplication.getInstance().getVersionCode());
            post("/webapi/userlogin.jsp", params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Posts the one-click login token with the agent id from ApiConfig.getAgentId(false) and the
     * verification id. Only the token is URL-encoded.
     */
    public ReturnData autoAlogin(String token, String verifyId, HttpThirdApiResponseCallback callback) {
        try {
            String path = "/commonaction.do?m=useroneclicklogin";
            String params = String.format("token=%s&agentid=%s&channel=%s&os=%s&verifyid=%s&ver=%s", 
                encodeParam(token), ApiConfig.getAgentId(false), "vivo", "android", verifyId, "" + MyApplication.getInstance().getVersionCode());
            post(path, params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * A GET with no body: the banner ad id from ApiConfig and the version go in the query string.
     */
    public ReturnData getBanner(HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?a=getone&adid=%s&ver=%s", "/agentpoint/webapi/getad.do", ApiConfig.getDialerBannerId(), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Here os is the device name and SDK level joined by an underscore, e.g. device "foo" on API
     * 30 gives "foo_30". login sends a fixed value instead.
     */
    public ReturnData wxAuth(String wxId, HttpThirdApiResponseCallback callback) {
        try {
            String path = "/commonaction.do?m=userwxvalidate";
            String params = String.format("wxid=%s&os=%s&ver=%s", wxId, Build.DEVICE+"_"+Build.VERSION.SDK_INT, "" + MyApplication.getInstance().getVersionCode());
            post(path, params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Only the nickname and head image URL are encoded, since they can hold spaces, slashes or
     * non-ASCII text; a space, for example, becomes "+".
     */
    public ReturnData wxBindPhone(String icode, String userId, String wxId, String wxNickname, String wxHeadUrl, HttpThirdApiResponseCallback callback) {
        try {
            String os = Build.DEVICE+"_"+Build.VERSION.SDK_INT;
            String path = "/commonaction.do?m=userwxlogin";
            String params = String.format("icode=%s&userid=%s&wxid=%s&wxnickname=%s&wximgurl=%s&agentid=%s&channel=%s&os=%s&ver=%s", 
            icode, userId, wxId, encodeParam(wxNickname), encodeParam(wxHeadUrl), ApiConfig.getAgentId(false), "vivo", os, "" + MyApplication.getInstance().getVersionCode());
            post(path, params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Fetches a code with m=geticode. unregister sends a code back as icode, together with the
     * same user id, agent id and stored key.
     */
    public ReturnData getUnregisterCode(String userId, HttpThirdApiResponseCallback callback) {
        try {
            // The key is read from preferences on every call, so it is whatever was last stored
            // under pref_call_key.
            String path = String.format("%s?m=geticode&userid=%s&agentid=%s&key=%s&ver=%s", 
                "/user/index.do", userId, ApiConfig.getAgentId(false), CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData unregister(String userId, String gettedIcode, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?m=deleteuser&userid=%s&icode=%s&agentid=%s&key=%s&ver=%s", 
                "/user/index.do", userId, gettedIcode, ApiConfig.getAgentId(false), CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData register(String userId, String password, String suid, String verifyCode, HttpThirdApiResponseCallback callback) {
        try {
            // The key is the lowercase MD5 hex of a fixed prefix followed by userId, so it differs
            // per user id. If md5 throws JsonResultException, the catch below turns it into FAIL.
            String pre = "REGISTER_KEY_SALT"+userId;
            String key = CryptoTools.md5(pre);
            // The agent id is sent under the name id, not agentid. key is not encoded because it
            // is hex.
            String params = String.format("userid=%s&passwd=%s&id=%s&suid=%s&icode=%s&key=%s&channel=%s&ver=%s", 
            encodeParam(userId), encodeParam(password), ApiConfig.getAgentId(false), encodeParam(suid), encodeParam(verifyCode), key, "vivo", "" + MyApplication.getInstance().getVersionCode());
            post("/webapi/usereg.jsp", params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Token, session id and sig are URL-encoded because they go into the query string.
     */
    public ReturnData getCode2022_2(String userId, String nc_token, String csessionId, String sig, Integer type, HttpThirdApiResponseCallback callback) {
        try {
            // A null type falls back to 1, so %d below always formats a number rather than "null".
            if (type==null) {
                type = 1;
            }
            String path = String.format("%s?userid=%s&agentid=%s&nc_token=%s&csessionid=%s&sig=%s&type=%d&ver=%s", 
                "/webapi/geticode2022.jsp", userId, ApiConfig.getAgentId(false), encodeParam(nc_token), encodeParam(csessionId), encodeParam(sig), type, "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Only the called number is encoded, so a leading "+" in an international number is sent as
     * "%2B" instead of being read as a space.
     */
    public ReturnData webCall2020(String userId, String calledNumber, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?userid=%s&called=%s&key=%s&ver=%s", 
                "/webapi/webcall2020.jsp", userId, encodeParam(calledNumber), CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * phoneNumber is sent as userid, and date is passed through as given.
     */
    public ReturnData getBalance(String phoneNumber, String date, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?userid=%s&date=%s&key=%s&ver=%s", "/webapi/getmoney.jsp", phoneNumber, date, CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getCallList(String phoneNumber, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?userid=%s&key=%s&ver=%s", "/webapi/listcdr.jsp", phoneNumber, CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * A GET with operatype=1. changePwd posts to the same usermanager.jsp with operatype=2, so
     * operatype selects the operation.
     */
    public ReturnData findPwd(String phoneNumber, String verifyCode, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?operatype=1&userid=%s&agentid=%s&key=%s&code=%s&ver=%s", 
                "/webapi/usermanager.jsp", phoneNumber, ApiConfig.getAgentId(false), 
                    CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), verifyCode, "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData changePwd(String phoneNumber, String oldPassword, String newPassword, HttpThirdApiResponseCallback callback) {
        try {
            // The argument order matters: passwd takes newPassword and oldpasswd takes
            // oldPassword, the reverse of the method's parameter order.
            String params = String.format("operatype=2&userid=%s&passwd=%s&oldpasswd=%s&key=%s&ver=%s", 
                encodeParam(phoneNumber), encodeParam(newPassword), encodeParam(oldPassword), CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            post("/webapi/usermanager.jsp", params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getUpdate(HttpThirdApiResponseCallback callback) {
        try {
            // update.jsp is requested with no query string, so no version is sent with this call.
            String path = String.format("%s", "/webapi/update.jsp");
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getRechargeList(HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?a=getlist&agentid=%s&ver=%s", 
                "/agentpoint/webapi/userrechargeplan.do", ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * quantity is formatted with %d. A null quantity prints "null" rather than throwing.
     */
    public ReturnData genOrder(String phoneNumber, String type, Integer quantity, String planId, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?a=common2024&userid=%s&type=%s&quantity=%d&planid=%s&ver=%s", 
                "/agentpoint/webapi/createrechargeorder.do", phoneNumber, type, quantity, planId, "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * This and the two order-info methods below use the same createrechargeorder.do path. They
     * differ only in the a value and send an order number and agent id instead of plan details.
     */
    public ReturnData genFuiouOrder(String orderNo, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?a=fuiou&order_no=%s&agentid=%s&ver=%s", 
                "/agentpoint/webapi/createrechargeorder.do", orderNo, ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Shop orders use /user/shopapipayorder.do with m=pay. Otherwise the a values match the
     * recharge-order methods above.
     */
    public ReturnData genFuiouShopOrder(String orderNo, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?m=pay&a=fuiou&order_no=%s&agentid=%s&ver=%s", 
                "/user/shopapipayorder.do", orderNo, ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getWxOrderInfo(String orderNo, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?a=weixin&order_no=%s&agentid=%s&ver=%s", 
                "/agentpoint/webapi/createrechargeorder.do", orderNo, ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getAlipayOrderInfo(String orderNo, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?a=alipay&order_no=%s&agentid=%s&ver=%s", 
                "/agentpoint/webapi/createrechargeorder.do", orderNo, ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getShopWxOrderInfo(String orderNo, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?m=pay&a=weixin&order_no=%s&agentid=%s&ver=%s", 
                "/user/shopapipayorder.do", orderNo, ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getShopAlipayOrderInfo(String orderNo, HttpThirdApiResponseCallback callback) {
        try {
            String path = String.format("%s?m=pay&a=alipay&order_no=%s&agentid=%s&ver=%s", 
                "/user/shopapipayorder.do", orderNo, ApiConfig.getAgentId(false), "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    public ReturnData getIndexTabs(HttpThirdApiResponseCallback callback) {
        try {
            // The agent id is written into the query as a fixed value here, not read from
            // ApiConfig as in the other calls.
            String path = String.format("%s?m=getappmodel&agentid=1&ver=%s", 
                "/commonaction.do", "" + MyApplication.getInstance().getVersionCode());
            get(path, callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Returns an absolute URL, unlike the relative paths elsewhere, because getSmsImCodeImage
     * passes it straight to OkHttp without going through get or post. nextInt may be negative,
     * e.g. r=-42, which still varies per call.
     */
    public String getSmsImCodeUrl() {
        // the random "r" value keeps the captcha image from being cached
        return String.format("%s%s%s&ver=%s", ApiConfig.getServerUrl(), "/commonaction.do?m=getsmsimcode&r=", ""+new Random().nextInt(), "" + MyApplication.getInstance().getVersionCode());
    }

    /**
     * Bypasses get, post and HttpThirdApiResponseCallback, so the caller receives the raw OkHttp
     * response, such as the image bytes. enqueue runs the request off the calling thread, and
     * nothing here catches its errors.
     */
    public void getSmsImCodeImage(Callback callback) {
        final Request request = new Request.Builder().url(getSmsImCodeUrl()).build();
        mHttpClient.newCall(request).enqueue(callback);
    }
    
    /**
     * Asks for call records between the stored caller and called over a one-minute window: a
     * startTime of 5,000 ms gives an endtime of 65,000 ms. The caller comes from preferences, not
     * from a parameter.
     */
    public ReturnData mycallCdr(String called, long startTime, HttpThirdApiResponseCallback callback) {
        try {
            String path = "/webapi/httpmycallcdr2021.jsp";
            String startTimeStr = TimeTools.getDateTimeString(startTime);
            String endTimeStr = TimeTools.getDateTimeString(startTime+60000L);
            String caller = CallBackPreferencesWrapper.getInstance().getPhoneNumber();
            String params = String.format("caller=%s&called=%s&starttime=%s&endtime=%s&key=%s&ver=%s", caller, called, startTimeStr, endTimeStr, CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), "" + MyApplication.getInstance().getVersionCode());
            post(path, params, "application/x-www-form-urlencoded", callback);
            return new ReturnData(ErrorInfo.SUCCESS.intValue(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null);
        }
    }

    /**
     * Percent-encodes as UTF-8 for form and query use, e.g. "a b&c" becomes "a+b%26c". null passes
     * through, and String.format then writes it as "null".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }
}
