package cn.solreren.services;

/**
 * The outcome of a service call: an ErrorInfo code, a message and the data, if any.
 */
public class ReturnData {
    private final int code;
    private final String msg;
    private final Object data;

    /**
     * All fields are final, so the result does not change once made.
     */
    public ReturnData(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
