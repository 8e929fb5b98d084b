/*
 * Hashes strings to lowercase hex with MD5, SHA-1 or SHA-256, all through one helper that encodes
 * the text as UTF-8 and hex-formats the digest. Encoding failures and a missing algorithm are
 * wrapped in JsonResultException with an error code and a message naming the input. sha1 and
 * sha256 throw it without declaring it, so it is unchecked.
 */
package cn.solreren.services;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import talvimex.sip.utils.StringTools;

public final class CryptoTools {

    /**
     * text must not be null, since getBytes is called on it. Each caller passes a fresh digester
     * from getInstance, and digest hashes the whole input in one step.
     */
    private static String hash(MessageDigest digester, String text) throws JsonResultException {
        try {
            return StringTools.toHexString(digester.digest(text.getBytes("utf8")));
        } catch (UnsupportedEncodingException uee) {
            throw new JsonResultException(uee, ErrorInfo.UNSUPPORT_ENCODE.intValue(), "\"" + text + "\"编码失败。", null);
        }
    }

    public static String md5(String value) throws JsonResultException {
        try {
            return hash(MessageDigest.getInstance("MD5"), value).toLowerCase();
        } catch (NoSuchAlgorithmException nsae) {
            throw new JsonResultException(nsae, ErrorInfo.ALGORITHM_EXCEPTION.intValue(), "计算字符串\"" + value + "\"的MD5值失败。", null);
        }
    }

    public static String sha1(String value) {
        try {
            return hash(MessageDigest.getInstance("SHA1"), value).toLowerCase();
        } catch (NoSuchAlgorithmException nsae) {
            throw new JsonResultException(nsae, ErrorInfo.ALGORITHM_EXCEPTION.intValue(), "计算字符串\"" + value + "\"的SHA1值失败。", null);
        }
    }

    public static String sha256(String value) {
        try {
            return hash(MessageDigest.getInstance("SHA-256"), value).toLowerCase();
        } catch (NoSuchAlgorithmException nsae) {
            throw new JsonResultException(nsae, ErrorInfo.ALGORITHM_EXCEPTION.intValue(), "计算字符串\"" + value + "\"的SHA256值失败。", null);
        }
    }
}
