package cn.solreren.hidecall.models;

/**
 * A line of the bill list: {"createdate":"..","money":..}; the amount is shown as the server wrote it.
 */
public class RechargeLogItem {
    private String createdate;
    /**
     * Kept as a String, so the amount is shown without formatting or rounding.
     */
    private String money;

    public String getCreatedate() {
        return createdate;
    }

    public String getMoney() {
        return money;
    }
}
