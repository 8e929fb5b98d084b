package cn.solreren.services;

/**
 * The app's server settings: the base URL of its servers (the call-back server and the SMS
 * server), the agent and content ids, and the Umeng keys.
 */
public class ApiConfig {
    public static final String YOUMENG_APP_ID = "YOUR_UMENG_APP_KEY";
    public static final String YOUMENG_APP_CHANNEL = "vivo";
    public static final String YOUMENG_APP_SECRET = "YOUR_UMENG_APP_SECRET";

    private static final String SERVER_URL = "http://127.0.0.1:8090";
    private static final String AGENT_ID = "1";

    /**
     * The base URL, without a trailing slash: paths start with "/".
     */
    public static String getServerUrl() {
        return SERVER_URL;
    }

    /**
     * The flag has no effect. Every caller gets AGENT_ID.
     */
    public static String getAgentId(boolean b) {
        return AGENT_ID;
    }

    /**
     * These ids are passed to getContentUrl. Each must match a content item on the server.
     */
    public static String getProcolId() {
        return "11";
    }

    public static String getProvicyId() {
        return "12";
    }

    public static String getHelpId() {
        return "13";
    }

    public static String getNewsId() {
        return "14";
    }

    public static String getDialerBannerId() {
        return "15";
    }

    /**
     * The content item (an ad) with the given id, as JSON.
     */
    public static String getContentUrl(String id) {
        // id is appended unescaped, so it must be URL-safe, like the digit ids above.
        return getServerUrl() + "/agentpoint/webapi/getad.do?a=getone&adid=" + id;
    }

    public static String getServerPicUrl(String img) {
        // "http" also matches "https" URLs. A path like "/a.png" becomes the base URL + "/a.png".
        // A null img yields the base URL followed by "null".
        if (img != null && img.startsWith("http")) {
            return img;
        }
        return getServerUrl() + img;
    }

    public static String getShopCartUrl() {
        return getServerUrl() + "/user/shopcart.do";
    }

    public static String getShopOrderUrl() {
        return getServerUrl() + "/user/shoporder.do";
    }
}
