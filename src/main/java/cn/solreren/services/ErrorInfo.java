package cn.solreren.services;

/**
 * The result codes of the service layer.
 */
public enum ErrorInfo {
    SUCCESS(0),
    FAIL(-1),
    UNSUPPORT_ENCODE(-2),
    ALGORITHM_EXCEPTION(-3);

    private final int value;

    ErrorInfo(int value) {
        this.value = value;
    }

    /**
     * SUCCESS is 0 and every failure is negative.
     */
    public int intValue() {
        return value;
    }
}
