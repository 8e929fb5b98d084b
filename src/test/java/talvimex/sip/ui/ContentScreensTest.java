/*
 * Opens each content screen through ServerScreenTest's open, with an item id or null, and checks
 * what it shows from the server's data. Text items are checked by title, content and create time
 * formatted with TimeTools. Web screens are checked by what their WebView was given, read through
 * its Robolectric shadow, and by calling its chrome and page clients by hand. Two loops run the
 * same checks over several screens: an unknown id brings the server's message as a toast, and a
 * missing id closes the screen with a toast.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import cn.solreren.hidecall.R;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.TimeTools;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest extends ServerScreenTest {

    /**
     * The title is awaited because it appears only once the item has loaded; content and time are
     * then read without waiting.
     */
    private static void assertShowsItem(Activity screen, String title, String text, long createTime) {
        await(() -> text(screen, R.id.sys_title_txt).equals(title));
        assertEquals(text, text(screen, R.id.tv_content));
        assertEquals(TimeTools.getDateTimeString(createTime), text(screen, R.id.tv_time));
    }

    @Test
    public void helpShowsTheHelpItem() {
        ActivityHelp help = open(ActivityHelp.class, ApiConfig.getHelpId());
        assertShowsItem(help, "使用帮助", "1. 注册并登录后，在拨号页输入号码即可拨打。\n2. 服务器会先呼叫您的手机，接听后自动接通对方。\n"
                + "3. 余额不足时请在充值页选择套餐充值。", 1704067200000L);
    }

    @Test
    public void newsShowsTheNewsItem() {
        ActivityNews news = open(ActivityNews.class, ApiConfig.getNewsId());
        assertShowsItem(news, "系统消息：回拨线路升级完成", "回拨线路已于本周完成升级，接通速度更快。", 1706745600000L);
    }

    @Test
    public void systemNewsShowsTheItemMoreSettingsOpens() {
        ActivitySystemNews news = open(ActivitySystemNews.class, ApiConfig.getNewsId());
        assertShowsItem(news, "系统消息：回拨线路升级完成", "回拨线路已于本周完成升级，接通速度更快。", 1706745600000L);
    }

    @Test
    public void webProtocolRendersTheAgreementHtml() {
        ActivityWebProtocol protocol = open(ActivityWebProtocol.class, ApiConfig.getProcolId());
        WebView page = web(protocol, R.id.webview);
        // loadDataWithBaseURL is polled because the page arrives from the server after the screen
        // opens.
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);

        assertEquals("用户协议", text(protocol, R.id.sys_title_txt));
        // the HTML is taken as it is, not as percent-encoded data
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>用户协议</h3><p>本应用通过服务器回拨为您接通电话。"));
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
        // the page's own title does not replace the agreement's
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "data:text/html");
        assertEquals("用户协议", text(protocol, R.id.sys_title_txt));
    }

    @Test
    public void protocolShowsTheBundledAgreement() {
        // The cast selects the String form of open for a null id.
        ActivityProtocol protocol = open(ActivityProtocol.class, (String) null);
        assertEquals("用户协议", text(protocol, R.id.sys_title_txt));
        // The agreement here comes from the app's string resources, with no id needed.
        assertEquals(protocol.getString(R.string.protocol), text(protocol, R.id.tv_content));
    }

    @Test
    public void provicyShowsTheAssetPage() throws Exception {
        ActivityProvicy provicy = open(ActivityProvicy.class, (String) null);
        assertEquals("隐私声明", text(provicy, R.id.sys_title_txt));
        // The page is loaded from the assets by file URL, and the asset itself is read to check
        // its heading.
        assertEquals("file:///android_asset/provicy/index.html", shadowOf(web(provicy, R.id.webview)).getLastLoadedUrl());
        try (InputStream page = provicy.getAssets().open("provicy/index.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>隐私声明</h3>"));
        }
    }

    @Test
    public void kefuOpensTheCustomerServicePage() {
        ActivityKefu kefu = open(ActivityKefu.class, "16");
        assertOpensTheKefuPage(kefu);
    }

    @Test
    public void kefuShowsAVideoFullScreenAndComesBack() {
        ActivityKefu kefu = open(ActivityKefu.class, "16");
        WebView page = web(kefu, R.id.webview);
        View video = new View(kefu);
        // A one-element array lets the callback lambda record that it was called.
        boolean[] hidden = {false};
        // Showing a custom view attaches the video and hides the page; hiding it detaches the
        // video, shows the page again and calls the callback passed in.
        shadowOf(page).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.isAttachedToWindow());
        assertEquals(View.GONE, page.getVisibility());
        shadowOf(page).getWebChromeClient().onHideCustomView();
        assertFalse(video.isAttachedToWindow());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(hidden[0]);
    }

    @Test
    public void contactUsOpensTheCustomerServicePage() {
        ActivityKefu2 contact = open(ActivityKefu2.class, (String) null);
        assertOpensTheKefuPage(contact);
    }

    private static void assertOpensTheKefuPage(Activity screen) {
        WebView page = web(screen, R.id.webview);
        // The URL is loaded after the screen opens, so it is polled.
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(SERVER + "/user/kefu.do", shadowOf(page).getLastLoadedUrl());
        assertEquals("联系客服", text(screen, R.id.sys_title_txt));
        View waiting = screen.findViewById(R.id.layout_web_waiting);
        // The waiting layout stays visible until onPageFinished reaches the page's client, which
        // the test calls by hand.
        assertEquals(View.VISIBLE, waiting.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, SERVER + "/user/kefu.do");
        assertEquals(View.GONE, waiting.getVisibility());
    }

    @Test
    public void anUnknownIdShowsTheServersMessage() {
        List<Class<? extends Activity>> screens = Arrays.asList(ActivityHelp.class, ActivityNews.class,
                ActivitySystemNews.class, ActivityWebProtocol.class, ActivityKefu.class, ActivityFind.class, ActivityWeb.class);
        for (Class<? extends Activity> screen : screens) {
            // The toast record is reset for each screen, so the await sees this screen's own toast
            // and not the one left by the previous screen.
            ShadowToast.reset();
            open(screen, "99");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The class name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), "获取数据失败：内容不存在：99", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aScreenWithoutAnIdCloses() {
        List<Class<? extends Activity>> screens = Arrays.asList(ActivityHelp.class, ActivityNews.class,
                ActivitySystemNews.class, ActivityKefu.class);
        for (Class<? extends Activity> screen : screens) {
            Activity opened = open(screen, (String) null);
            // With no id the screen is already finishing when open returns, so no await comes
            // before these checks.
            assertTrue(screen.getSimpleName(), opened.isFinishing());
            assertEquals("id不能为空", ShadowToast.getTextOfLatestToast());
        }
    }
}
