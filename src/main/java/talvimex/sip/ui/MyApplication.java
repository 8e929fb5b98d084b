package talvimex.sip.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The application: gives the classes without a Context of their own the app's Context and version.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; null before the application object has been created.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The application Context, which is tied to no screen.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * True when the phone runs the given API level or a later one.
     */
    public static boolean isCompatible(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 falls below any positive server version, so an update is then always offered.
            return 0;
        }
    }
}
