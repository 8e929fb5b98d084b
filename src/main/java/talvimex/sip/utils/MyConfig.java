package talvimex.sip.utils;

/**
 * Dialing settings.
 */
public class MyConfig {
    /**
     * The access prefix of the "96" route: the system dials it in front of the number.
     */
    public static final String PREFIX_96 = "96";

    /**
     * The number is used as given, e.g. "13812345678" gives "9613812345678".
     */
    public static String get96Number(String number) {
        return PREFIX_96 + number;
    }
}
