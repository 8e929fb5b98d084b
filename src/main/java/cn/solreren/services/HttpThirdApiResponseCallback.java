package cn.solreren.services;

/**
 * Receives the answer of a BaseService request, on a background thread: the response text when
 * the server answered with a 2xx status, else null.
 */
public interface HttpThirdApiResponseCallback {

    /**
     * This runs off the main thread, so views must be touched only after switching to it.
     */
    void apiResponse(String tag, String result);

    void apiResponse(String tag, ReturnData data);
}
