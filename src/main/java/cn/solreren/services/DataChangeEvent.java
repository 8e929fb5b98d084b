package cn.solreren.services;

/**
 * An EventBus event naming the data that changed, e.g. "PHONE_PERMISSION" or "wx_pay_success".
 */
public class DataChangeEvent {
    private final String dataName;

    /**
     * The name is fixed when the event is made; one event carries one name.
     */
    public DataChangeEvent(String dataName) {
        this.dataName = dataName;
    }

    public String getDataName() {
        return dataName;
    }
}
