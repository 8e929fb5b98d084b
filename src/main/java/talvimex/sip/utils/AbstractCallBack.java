package talvimex.sip.utils;

/**
 * Tells where a number belongs. No number-location service is at hand, so the number's form
 * answers: a mobile number, or a landline with its area code; null when neither.
 */
public abstract class AbstractCallBack {
    private static final AbstractCallBack instance = new AbstractCallBack() {
        @Override
        public String getLocal(String number) {
            // Mobile numbers are checked first, before any landline test.
            if (StringTools.isChinaMobilePhoneNumber(number)) {
                return "手机";
            }
            // The length test guarantees charAt(1) exists. For example, "01012345678" gives "固话
            // 010" and "07551234567" gives "固话 0755".
            if (number != null && number.startsWith("0") && number.length() >= 10) {
                // 010 and 02x are three-digit area codes, the others have four digits
                int codeLength = number.charAt(1) == '1' || number.charAt(1) == '2' ? 3 : 4;
                return "固话 " + number.substring(0, codeLength);
            }
            return null;
        }
    };

    public static AbstractCallBack getInstance() {
        return instance;
    }

    public abstract String getLocal(String number);
}
