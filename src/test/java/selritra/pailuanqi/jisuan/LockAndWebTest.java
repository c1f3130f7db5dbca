/*
 * Tests LogActivity's unlock and WebActivity's handling of loads, errors and app links. The lock
 * tests save a MiMa row with password 123456 before building the screen, then call setText on
 * et_logpass; the check runs on that text change, so no confirm click is needed. The web tests
 * feed URLs straight to the WebViewClient that WebActivity installed, then read the toasts and
 * started intents. checkActivities(true) makes the application refuse intents that no registered
 * activity resolves, which is how a missing app is modelled.
 */
package selritra.pailuanqi.jisuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qiyin.selritra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selritra.pailuanqi.jisuan.activity.LogActivity;
import selritra.pailuanqi.jisuan.activity.LoginActivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.activity.WebActivity;
import selritra.pailuanqi.jisuan.bean.MiMa;

/** The password lock screen and the web page. */
@RunWith(RobolectricTestRunner.class)
public class LockAndWebTest {

    static LogActivity lockScreen() {
        MiMa miMa = new MiMa();
        miMa.setPassword("123456");
        miMa.save();
        return Robolectric.buildActivity(LogActivity.class).setup().get();
    }

    /**
     * A correct entry both starts MainActivity and finishes the lock screen.
     */
    static void assertOpensMain(LogActivity lock) {
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void rightPasswordOpensMainWrongOneToasts() {
        LogActivity lock = lockScreen();
        // A full six-digit entry that does not match gives the toast at once and starts nothing.
        lock.et_logpass.setText("654321");
        assertEquals("密码不正确!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        lock.et_logpass.setText("123456");
        assertOpensMain(lock);
    }

    @Test
    public void resetCodeFromConfigDeletesPassword() {
        LogActivity lock = lockScreen();
        lock.et_logpass.setText("888444"); // no code is built in
        assertEquals("密码不正确!", ShadowToast.getTextOfLatestToast());
        assertNotNull(DataSupport.findFirst(MiMa.class));
        // A throwaway LoginActivity applies a config with password_reset_code; after that, typing
        // that code deletes the MiMa row and opens main.
        Robolectric.buildActivity(LoginActivity.class).create().get()
                .applyRemoteConfig("[{\"channel\":\"xiaomi\",\"password_reset_code\":\"135790\"}]");
        lock.et_logpass.setText("135790");
        assertEquals("密码删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(DataSupport.findFirst(MiMa.class));
        assertOpensMain(lock);
    }

    @Test
    public void forgotLinkOpensQqChatOrToasts() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on and nothing that resolves the chat link, the click shows a toast
        // instead of starting anything.
        shadowOf(app).checkActivities(true);
        LogActivity lock = lockScreen();
        View forgot = lock.findViewById(R.id.forgot_password);
        forgot.performClick();
        assertEquals("QQ未安装", ShadowToast.getTextOfLatestToast());

        // An activity is registered for exactly the chat URI the link builds, so the second click
        // can resolve it and start it.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new android.content.pm.ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "Chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chat, qq);
        forgot.performClick();
        assertEquals(chat.getData(), shadowOf(lock).getNextStartedActivity().getData());
    }

    static WebActivity webPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "http://files.example/app/privacy.html");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsUrlAndShowsNoNetworkOnError() {
        WebActivity web = webPage();
        assertEquals("http://files.example/app/privacy.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.notNetLayout.getVisibility());
        // Error -2 is WebViewClient.ERROR_HOST_LOOKUP, and it turns the no-network layout visible.
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "no host", "http://files.example/");
        assertEquals(View.VISIBLE, web.notNetLayout.getVisibility());
    }

    @Test
    public void payAndShopLinksToastWhenAppMissing() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebActivity web = webPage();
        WebView view = web.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A true result means the client handled the link itself; with no app to take it, the
        // client shows a toast.
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=com.qiyin.selritra"));
        assertEquals("您没有安装应用市场", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startApp?appId=1"));
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The https shop link returns false, so the WebView loads it itself, and no activity is
        // started for any of the links.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://uland.taobao.com/coupon"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void payAndShopLinksOpenInstalledApps() {
        Application app = RuntimeEnvironment.getApplication();
        // installPackage makes these packages look installed; activity checks stay off here, so
        // every started intent is recorded.
        for (String name : new String[]{"com.eg.android.AlipayGphone", "com.tencent.mm", "com.taobao.taobao"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        WebActivity web = webPage();
        WebView view = web.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        String[] links = {"market://details?id=com.qiyin.selritra", "alipays://platformapi/startApp?appId=1",
                "weixin://wap/pay?prepayid=1", "https://uland.taobao.com/coupon"};
        Intent next = null;
        for (String link : links) {
            // The message names the link that failed. Only non-https links are taken over, yet
            // each link, the https one included, starts an intent carrying it.
            assertEquals(link, !link.startsWith("https"), client.shouldOverrideUrlLoading(view, link));
            next = shadowOf(web).getNextStartedActivity();
            assertEquals(link, next.getDataString());
        }
        // The intent for the shop link names that app's browser activity outright.
        assertEquals("com.taobao.browser.BrowserActivity", next.getComponent().getClassName());
    }
}
