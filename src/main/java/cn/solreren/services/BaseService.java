package cn.solreren.services;

import java.io.IOException;
import java.net.CookieManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.JavaNetCookieJar;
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

    /**
     * One static client, so every service shares its connection pool and cookie store. The default
     * CookieManager keeps cookies in memory only, so the session ends with the process.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient.Builder()
            .cookieJar(new JavaNetCookieJar(new CookieManager()))
            .build();

    protected final OkHttpClient mHttpClient = sHttpClient;

    public void get(String pathOrUrl, HttpThirdApiResponseCallback callback) {
        Request request = new Request.Builder().url(toUrl(pathOrUrl)).build();
        mHttpClient.newCall(request).enqueue(new ApiCallback(pathOrUrl, callback));
    }

    public void post(String pathOrUrl, String body, String contentType, HttpThirdApiResponseCallback callback) {
        // If contentType does not parse, MediaType.parse returns null and the body is sent with no
        // Content-Type.
        RequestBody requestBody = RequestBody.create(body, MediaType.parse(contentType));
        Request request = new Request.Builder().url(toUrl(pathOrUrl)).post(requestBody).build();
        mHttpClient.newCall(request).enqueue(new ApiCallback(pathOrUrl, callback));
    }

    private static String toUrl(String pathOrUrl) {
        // Anything starting with "http" counts as absolute, so a path must begin with "/".
        if (pathOrUrl.startsWith("http")) {
            return pathOrUrl;
        }
        return ApiConfig.getServerUrl() + pathOrUrl;
    }

    /**
     * Hands a 2xx response's text to the callback. A failed request or another status is handed
     * on as a null text, which the screens read as "网络不通畅！".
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
            // tag is the path or URL as passed in, so one callback can tell several requests
            // apart.
            callback.apiResponse(tag, (String) null);
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body;
            // try-with-resources closes the response on every path, which releases the connection.
            try (Response r = response) {
                if (!r.isSuccessful()) {
                    callback.apiResponse(tag, (String) null);
                    return;
                }
                body = r.body().string();
            } catch (IOException e) {
                // A read error while taking the body is reported like a network failure.
                onFailure(call, e);
                return;
            }
            // Called after the response is closed, so a slow callback holds no connection.
            callback.apiResponse(tag, body);
        }
    }
}
