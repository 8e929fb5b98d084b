package talvimex.sip.models;

import java.io.Serializable;

/**
 * The newest release as /webapi/update.jsp tells it:
 * {"versionCode":int,"versionName":"..","url":"..","content":".."}.
 */
public class UpdateInfo implements Serializable {
    /**
     * Field names are the JSON keys. Serializable lets the object travel as an Intent extra.
     */
    private int versionCode;
    private String versionName;
    private String url;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
