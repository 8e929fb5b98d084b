package talvimex.sip.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

import talvimex.sip.ui.MyApplication;

/**
 * The app's settings and account, kept in its default SharedPreferences. A key never written
 * reads as its default: "" or false, or the value below.
 */
public class CallBackPreferencesWrapper {
    private static final String PREF_PHONE_NUMBER = "pref_phone_number";
    private static final String PREF_USERNAME = "pref_username";
    private static final String PREF_PASSWORD = "pref_password";

    private static final Map<String, String> STRING_DEFAULTS = new HashMap<>();
    private static final Map<String, Boolean> BOOLEAN_DEFAULTS = new HashMap<>();

    static {
        // 1: call back through the server
        STRING_DEFAULTS.put("pref_choose_dial_system_key", "1");
        // 0: no auto-answer
        STRING_DEFAULTS.put("pref_choose_dialcallback_answer_key", "0");
        // Reads true until something writes false.
        BOOLEAN_DEFAULTS.put("pre_is_frist_run", true);
        BOOLEAN_DEFAULTS.put("integrate_with_native_calllogs", true);
        BOOLEAN_DEFAULTS.put("pref_play_tips_key", true);
        BOOLEAN_DEFAULTS.put("pref_dial_tone_key", true);
    }

    /**
     * Only read and written inside the synchronized getInstance.
     */
    private static CallBackPreferencesWrapper instance;

    private final Context context;
    private final SharedPreferences prefs;

    private CallBackPreferencesWrapper(Context context) {
        this.context = context;
        // This is the file the default SharedPreferences use, so values saved by preference
        // screens are read here too.
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The settings of the running application (a test host starts a new one for each test).
     */
    public static synchronized CallBackPreferencesWrapper getInstance() {
        Context context = MyApplication.getContext();
        // The contexts are compared by identity, so a replaced application gets a fresh wrapper.
        if (instance == null || instance.context != context) {
            instance = new CallBackPreferencesWrapper(context);
        }
        return instance;
    }

    public String getPreferenceStringValue(String key) {
        String def = STRING_DEFAULTS.get(key);
        // Unknown keys default to "". For example, "pref_choose_dial_system_key" reads "1" until
        // it is set.
        return prefs.getString(key, def == null ? "" : def);
    }

    public void setPreferenceStringValue(String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getPreferenceBooleanValue(String key) {
        Boolean def = BOOLEAN_DEFAULTS.get(key);
        // Unknown keys default to false.
        return prefs.getBoolean(key, def != null && def);
    }

    public void setPreferenceBooleanValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getPhoneNumber() {
        return getPreferenceStringValue(PREF_PHONE_NUMBER);
    }

    public void setPhoneNumber(String phoneNumber) {
        setPreferenceStringValue(PREF_PHONE_NUMBER, phoneNumber);
    }

    public String getUsername() {
        return getPreferenceStringValue(PREF_USERNAME);
    }

    public void setUsername(String username) {
        setPreferenceStringValue(PREF_USERNAME, username);
    }

    public String getPassword() {
        return getPreferenceStringValue(PREF_PASSWORD);
    }

    public void setPassword(String password) {
        setPreferenceStringValue(PREF_PASSWORD, password);
    }

    /**
     * The network in use: 0 none, 1 Wi-Fi, 2 mobile data, 5 another kind (e.g. Ethernet).
     */
    public int getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Any other connected type gives 5. 3 and 4 are never returned.
        return 5;
    }
}
