package talvimex.sip.models;

/**
 * An EventBus event: how a login ended, e.g. "LOGIN_SUCCESS" or "LOGIN_CANCEL".
 */
public class LoginResult {
    private final String result;
    /**
     * msg is stored but has no getter; only result is read.
     */
    private final String msg;

    public LoginResult(String result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }
}
