package talvimex.sip.models;

/**
 * An EventBus event: the slider captcha's outcome and the values the SMS code request sends on.
 */
public class CodeResult {
    /**
     * All fields are final and set once, so every subscriber to the event reads the same values.
     */
    private final String result;
    private final String nc_token;
    private final String csessionid;
    private final String sig;

    public CodeResult(String result, String nc_token, String csessionid, String sig) {
        this.result = result;
        this.nc_token = nc_token;
        this.csessionid = csessionid;
        this.sig = sig;
    }

    public String getResult() {
        return result;
    }

    public String getNc_token() {
        return nc_token;
    }

    public String getCsessionid() {
        return csessionid;
    }

    public String getSig() {
        return sig;
    }
}
