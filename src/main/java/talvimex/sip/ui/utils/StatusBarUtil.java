package talvimex.sip.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

	/**
	 * Lets the activity's content reach under a transparent status bar. darkIcons asks for dark
	 * status bar icons (Android 6 and later), for content with a light top.
	 */
	public static void setImmersiveStatusBar(Activity activity, boolean darkIcons) {
		Window window = activity.getWindow();
		// The status bar color only applies with the translucent flag cleared and bar backgrounds
		// drawn by the window.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		// Content lays out behind the visible bar, so the content itself must leave room at the
		// top.
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		// Replaces every system UI flag set on the decor view before.
		window.getDecorView().setSystemUiVisibility(flags);
	}
}
