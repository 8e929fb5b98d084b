package cn.solreren.services;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP requests to the app's servers. A path ("/webapi/...") is joined to
 * ApiConfig.getServerUrl(); an absolute URL ("http...") is used as it is. The callback runs on an
 * OkHttp thread, never on the main thread.
 * <p>
 * Every service shares one client, whose cookies keep one session: the image captcha fetched
 * through mHttpClient and the request that later sends its text belong together.
 */
public class BaseService {

    private static final OkHttpClient sHttpClient = new OkHttpClient.Builder()
            .cookieJar(new SessionCookieJar())
            .build();

    protected final OkHttpClient mHttpClient = sHttpClient;

    public void get(String pathOrUrl, HttpThirdApiResponseCallback callback) {
        Request request = new Request.Builder().url(toUrl(pathOrUrl)).build();
        mHttpClient.newCall(request).enqueue(new ApiCallback(pathOrUrl, callback));
    }

    public void post(String pathOrUrl, String body, String contentType, HttpThirdApiResponseCallback callback) {
        RequestBody requestBody = RequestBody.create(body, MediaType.parse(contentType));
        Request request = new Request.Builder().url(toUrl(pathOrUrl)).post(requestBody).build();
        mHttpClient.newCall(request).enqueue(new ApiCallback(pathOrUrl, callback));
    }

    private static String toUrl(String pathOrUrl) {
        if (pathOrUrl.startsWith("http")) {
            return pathOrUrl;
        }
        return ApiConfig.getServerUrl() + pathOrUrl;
    }

    /**
     * Hands a 2xx response's text to the callback; a failed request or another status gives a
     * FAIL ReturnData.
     */
    private static class ApiCallback implements Callback {
        private final String tag;
        private final HttpThirdApiResponseCallback callback;

        ApiCallback(String tag, HttpThirdApiResponseCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.apiResponse(tag, new ReturnData(ErrorInfo.FAIL.intValue(), e.getMessage(), null));
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body;
            try (Response r = response) {
                if (!r.isSuccessful()) {
                    callback.apiResponse(tag, new ReturnData(ErrorInfo.FAIL.intValue(), "HTTP " + r.code(), null));
                    return;
                }
                body = r.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            callback.apiResponse(tag, body);
        }
    }

    /**
     * Keeps the cookies the servers set for as long as the app runs.
     */
    private static class SessionCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie cookie : newCookies) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
