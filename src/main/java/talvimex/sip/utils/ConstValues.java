package talvimex.sip.utils;

/**
 * Intent extra keys and broadcast actions.
 */
public class ConstValues {
    public static final String DATA_WEB_TITLE = "data.web.title";
    public static final String DATA_WEB_URL = "data.web.url";
    public static final String DATA_BALANCE = "data.balance";
    public static final String DATA_CONTACT_NUMBER = "data.contact.number";

    /**
     * Sender and receiver must use this same string; changing it on one side breaks delivery.
     */
    public static final String ACTION_UPDATE = "cn.solreren.hidecall.action.UPDATE";
    public static final String DATA_UPDATEINFO = "data.updateinfo";
    public static final String DATA_UPDATE_SHOW_RESULT_DIALOG = "data.update.show_result_dialog";
}
