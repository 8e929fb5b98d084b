/*
 * Assembles the request parameters of an Alipay app payment, turns them into a URL-encoded query
 * string, and produces a matching RSA signature pair. buildOrderParamMap fills an ordered map and
 * nests the order details as a JSON string under biz_content. buildOrderParam and getSign both
 * read that same map, so it must be complete before either runs, and the signature then covers
 * exactly the values the query string carries.
 */
package cn.solreren.alipay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import cn.solreren.services.GsonTools;
import cn.solreren.services.TimeTools;

/**
 * Builds and signs the order string of an Alipay app payment (alipay.trade.app.pay).
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, String subject, String body, double totalAmount, boolean rsa2) {
        Map<String, String> bizContent = new LinkedHashMap<>();
        bizContent.put("timeout_express", "30m");
        bizContent.put("product_code", "QUICK_MSECURITY_PAY");
        // Locale.US keeps a dot as the decimal separator and %.2f fixes two decimals, so 12.5
        // becomes "12.50" and 3 becomes "3.00".
        bizContent.put("total_amount", String.format(Locale.US, "%.2f", totalAmount));
        bizContent.put("subject", subject);
        bizContent.put("body", body);
        bizContent.put("out_trade_no", getOutTradeNo());

        // Keys go in already in alphabetical order, so this LinkedHashMap iterates in the same
        // sequence that getSign reaches by sorting; each call stamps a fresh timestamp and
        // out_trade_no.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        params.put("biz_content", GsonTools.toJson(bizContent));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        params.put("timestamp", TimeTools.getDateTimeString(System.currentTimeMillis()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * key=value pairs, the values URL-encoded, joined by "&".
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded, keys go in as written; an empty map gives "", and a null
            // value fails inside URLEncoder.encode.
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * "sign=" and the URL-encoded signature of the pairs in key order, signed with the PKCS#8
     * private key (Base64): SHA256withRSA for RSA2, else SHA1withRSA.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) throws GeneralSecurityException {
        // Sorting fixes the signed text's key order regardless of the map's iteration order;
        // values are signed raw, not URL-encoded.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
        // A key that is not a PKCS#8 RSA private key surfaces as an InvalidKeySpecException from
        // generatePrivate.
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
        signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps line breaks out of the Base64 text, and URL encoding then escapes its '+',
        // '/' and '=' characters.
        return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    }

    private static String getOutTradeNo() {
        // A TimeTools time number followed by an unpadded 0 to 999, so the random suffix is one to
        // three digits wide.
        return TimeTools.getTimeNum(System.currentTimeMillis()) + new Random().nextInt(1000);
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always supported, so the catch only turns the checked exception into an
            // unchecked one.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
