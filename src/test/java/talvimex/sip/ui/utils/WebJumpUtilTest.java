/*
 * Checks WebJumpUtil's intents. openAppMarket chooses a store from the brand that ShadowBuild
 * sets, and jump starts a view intent only when the package manager resolves it. Each check reads
 * the intent the activity started through its shadow.
 */
package talvimex.sip.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class WebJumpUtilTest {
    /**
     * One activity per test, shared by every assertion in it.
     */
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Sets the brand before each call, so each call within a test sees a different brand, and
     * returns the intent the call started.
     */
    private Intent marketFor(String brand) {
        ShadowBuild.setBrand(brand);
        WebJumpUtil.openAppMarket(page, "cn.solreren.hidecall");
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theStoreFollowsThePhonesBrand() {
        // This brand gets a web link with no target package.
        Intent mi = marketFor("Redmi");
        assertEquals("http://app.mi.com/details?id=cn.solreren.hidecall", mi.getDataString());
        assertNull(mi.getPackage());

        // This brand gets its store's own scheme, a fixed package and FLAG_ACTIVITY_NEW_TASK.
        Intent huawei = marketFor("HONOR");
        assertEquals("appmarket://details?id=cn.solreren.hidecall", huawei.getDataString());
        assertEquals("com.huawei.appmarket", huawei.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, huawei.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // This brand uses a different query key, packagename, and its own package.
        Intent oppo = marketFor("OnePlus");
        assertEquals("oppomarket://details?packagename=cn.solreren.hidecall", oppo.getDataString());
        assertEquals("com.heytap.market", oppo.getPackage());

        // Any brand not matched above falls back to a generic market link with ACTION_VIEW and no
        // package.
        Intent other = marketFor("google");
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("market://details?id=cn.solreren.hidecall", other.getDataString());
        assertNull(other.getPackage());
    }

    @Test
    public void aLinkOpensOnlyWhenSomethingHandlesIt() {
        String link = "http://127.0.0.1:8090/user/shopcart.do";
        WebJumpUtil.jump(page, link);
        // Nothing resolves the link yet, so no activity is started.
        assertNull(shadowOf(page).getNextStartedActivity());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler for exactly this view intent, after which jump starts it.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        WebJumpUtil.jump(page, link);
        assertEquals(link, shadowOf(page).getNextStartedActivity().getDataString());
    }
}
