/*
 * Tests the app's web screens in Robolectric, with the local server from ServerScreenTest running.
 * Screens are opened with the Intent the app would send, then driven by calling the WebView's
 * WebViewClient and WebChromeClient callbacks directly. follow() and assertOpensPay() together
 * check that a shop link on a page starts ActivityPay with the order number and the amount in fen.
 * The other tests cover the browser bar, loading by item id, the fallbacks to the shop, market
 * links and location prompts.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.solreren.hidecall.R;
import cn.solreren.services.ApiConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import talvimex.sip.utils.ConstValues;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends ServerScreenTest {
    /**
     * The application context, used both to build Intents and to catch the Intents the app starts
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens a screen on a URL passed under ConstValues.DATA_WEB_URL.
     */
    private static <T extends Activity> T openUrl(Class<T> screen, String url) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(ConstValues.DATA_WEB_URL, url));
    }

    /** The pay link of a shop page as the server serves it. */
    private static String shopLink(String page) throws Exception {
        // Fetches the page from the local server over plain HTTP, outside the WebView, so the link
        // tested is the one the server serves.
        try (InputStream in = new URL(page).openStream()) {
            Matcher link = Pattern.compile("href=\"(shop[^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(link.find());
            return link.group(1);
        }
    }

    /** The user taps the link: the WebView asks the client, then starts loading it. */
    private static void follow(WebView page, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client must let the WebView load the shop link itself (false); onPageStarted then
        // gets the same URL, as a real load would pass it.
        assertFalse(client.shouldOverrideUrlLoading(page, url));
        client.onPageStarted(page, url, null);
    }

    private static void assertOpensPay(Activity screen, String orderNo, long fen) {
        // Reads the newest Intent the screen started.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPay.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("data.id"));
        // A missing extra gives -1 and fails; the amount is in fen, so 19.99 in a link gives 1999.
        assertEquals(fen, pay.getLongExtra(ConstValues.DATA_BALANCE, -1));
    }

    @Test
    public void theBrowserGoesBackForwardRefreshesAndGoesHome() {
        String news = ApiConfig.getContentUrl(ApiConfig.getNewsId());
        ActivityWebView.startWebActivity(app, "消息中心", news);
        // startWebActivity only starts the Intent, so the screen is opened from the Intent caught
        // on the application.
        ActivityWebView browser = open(ActivityWebView.class, shadowOf(app).getNextStartedActivity());
        WebView page = web(browser, R.id.webview);
        assertEquals("消息中心", text(browser, R.id.sys_title_txt));
        assertEquals(news, shadowOf(page).getLastLoadedUrl());

        // the WebView keeps the pages it shows; a link on the page leads to the cart
        shadowOf(page).pushEntryToHistory(news);
        // Each load is paired with a history entry, so back and forward have two pages to move
        // between.
        page.loadUrl(ApiConfig.getShopCartUrl());
        shadowOf(page).pushEntryToHistory(ApiConfig.getShopCartUrl());
        browser.findViewById(R.id.iv_back).performClick();
        assertEquals(news, page.getUrl());
        browser.findViewById(R.id.iv_forward).performClick();
        assertEquals(ApiConfig.getShopCartUrl(), page.getUrl());
        browser.findViewById(R.id.iv_refresh).performClick();
        // Refresh reloads the current page once instead of loading a URL.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        browser.findViewById(R.id.iv_home).performClick();
        // Home loads the screen's first URL again.
        assertEquals(news, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theBrowserBarAndTitleFollowThePage() {
        ActivityWebView browser = openUrl(ActivityWebView.class, ApiConfig.getShopCartUrl());
        WebView page = web(browser, R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        View refresh = browser.findViewById(R.id.iv_refresh);
        View stop = browser.findViewById(R.id.iv_stop);

        // While a page loads, refresh gives way to stop and the waiting layer shows;
        // onPageFinished reverses all three.
        client.onPageStarted(page, ApiConfig.getShopCartUrl(), null);
        assertEquals(View.GONE, refresh.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.layout_web_waiting).getVisibility());
        client.onPageFinished(page, ApiConfig.getShopCartUrl());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.layout_web_waiting).getVisibility());
        // The bar's title follows the title the page reports.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "购物车");
        assertEquals("购物车", text(browser, R.id.sys_title_txt));
    }

    @Test
    public void theFindTabShowsTheOrdersAndTheirShopLinkOpensPay() throws Exception {
        TabHomeActivity home = open(TabHomeActivity.class, new Intent(app, TabHomeActivity.class));
        // Clears what the home screen started while opening, so the next Intent read is the one
        // the find tab starts.
        shadowOf(home).clearNextStartedActivities();
        ((LinearLayout) home.findViewById(R.id.layout_main_bar)).getChildAt(TabHomeActivity.TAB_FIND).performClick();
        ActivityFind find = open(ActivityFind.class, shadowOf(home).getNextStartedActivity());
        WebView page = web(find, R.id.webview);
        assertEquals(ApiConfig.getShopOrderUrl(), shadowOf(page).getLastLoadedUrl());

        follow(page, shopLink(ApiConfig.getShopOrderUrl()));
        assertOpensPay(find, "S1001", 990L);
        // A link with another order and amount shows that both values come from the link.
        follow(page, "shop://shop/S1002/19.99");
        assertOpensPay(find, "S1002", 1999L);
    }

    @Test
    public void aShopLinkOnTheWebScreenOpensPay() throws Exception {
        ActivityWeb web = openUrl(ActivityWeb.class, ApiConfig.getShopCartUrl());
        WebView page = web(web, R.id.webview);
        assertEquals(ApiConfig.getShopCartUrl(), shadowOf(page).getLastLoadedUrl());

        follow(page, shopLink(ApiConfig.getShopCartUrl()));
        assertOpensPay(web, "S1001", 990L);
        follow(page, "shop://shop/S1002/19.99");
        assertOpensPay(web, "S1002", 1999L);
    }

    @Test
    public void findAndWebLoadThePageOfAnItem() {
        for (Class<? extends Activity> screen : Arrays.asList(ActivityFind.class, ActivityWeb.class)) {
            Activity opened = open(screen, new Intent(app, screen).putExtra("data.id", "16"));
            WebView page = web(opened, R.id.webview);
            // Given an id, the page address comes from the server, so the test waits; id 16 leads
            // to /user/kefu.do and the title 联系客服.
            await(() -> (SERVER + "/user/kefu.do").equals(shadowOf(page).getLastLoadedUrl()));
            assertEquals("联系客服", text(opened, R.id.sys_title_txt));
        }
    }

    @Test
    public void aPageThatIsNotHttpOrFailsItsCertificateFallsBackToTheShop() {
        ActivityFind find = openUrl(ActivityFind.class, ApiConfig.getShopOrderUrl());
        WebView findPage = web(find, R.id.webview);
        // A page that is not http, once finished, makes the find screen load the order list again.
        findPage.loadUrl("about:blank");
        shadowOf(findPage).getWebViewClient().onPageFinished(findPage, "about:blank");
        assertEquals(ApiConfig.getShopOrderUrl(), shadowOf(findPage).getLastLoadedUrl());

        ActivityWeb web = openUrl(ActivityWeb.class, ApiConfig.getShopCartUrl());
        WebView webPage = web(web, R.id.webview);
        webPage.loadUrl("https://expired.example/");
        boolean[] cancelled = {false};
        // On a certificate error the handler is cancelled and the web screen goes back to the cart
        // URL.
        shadowOf(webPage).getWebViewClient().onReceivedSslError(webPage, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        assertEquals(ApiConfig.getShopCartUrl(), shadowOf(webPage).getLastLoadedUrl());
    }

    @Test
    public void everyWebScreenSendsStoreLinksToTheStore() {
        List<Activity> screens = Arrays.asList(openUrl(ActivityFind.class, ApiConfig.getShopOrderUrl()),
                openUrl(ActivityWeb.class, ApiConfig.getShopCartUrl()), openUrl(ActivityWebView.class, ApiConfig.getShopCartUrl()),
                openUrl(ActivityWebProtocol.class, ApiConfig.getShopCartUrl()), open(ActivityKefu.class, "16"),
                open(ActivityKefu2.class, (String) null));
        for (Activity screen : screens) {
            WebView page = web(screen, R.id.webview);
            WebViewClient client = shadowOf(page).getWebViewClient();
            // Each screen starts an activity for a market: link and reports it handled (true),
            // while an http shop link stays in the WebView (false).
            assertTrue(client.shouldOverrideUrlLoading(page, "market://details?id=cn.solreren.hidecall"));
            // The screen's class name is the failure message, to tell which screen broke.
            assertEquals(screen.getClass().getSimpleName(), "market://details?id=cn.solreren.hidecall",
                    shadowOf(screen).getNextStartedActivity().getDataString());
            assertFalse(client.shouldOverrideUrlLoading(page, ApiConfig.getShopCartUrl()));
        }
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        List<Activity> screens = Arrays.asList(openUrl(ActivityFind.class, ApiConfig.getShopOrderUrl()),
                openUrl(ActivityWeb.class, ApiConfig.getShopCartUrl()), open(ActivityKefu.class, "16"));
        for (Activity screen : screens) {
            WebView page = web(screen, R.id.webview);
            List<Boolean> answers = new ArrayList<>();
            // Deny first, then allow, so the answers are collected in button order.
            for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
                shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://map.example", (origin, allow, retain) -> answers.add(allow));
                ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
                // AlertDialog delivers a button click through a message on the main looper, so
                // idle() runs the listener before the next prompt.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly false then true, one answer per prompt; the retain flag is not checked.
            assertEquals(screen.getClass().getSimpleName(), Arrays.asList(false, true), answers);
        }
    }
}
