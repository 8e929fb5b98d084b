package cn.solreren.services;

/**
 * An unchecked failure of the service layer, with its ErrorInfo code and data.
 */
public class JsonResultException extends RuntimeException {
    private final int code;
    private final Object data;

    /**
     * code is an ErrorInfo intValue; cause may be null when there is none.
     */
    public JsonResultException(Throwable cause, int code, String message, Object data) {
        super(message, cause);
        this.code = code;
        this.data = data;
    }
}
