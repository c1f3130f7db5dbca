/*
 * Intercepts navigation in WebActivity's WebView and hands special links to other apps.
 * shouldOverrideUrlLoading tests the URL in a fixed order: market links, alipays links, weixin pay
 * links, a tenpay checkout page that needs a Referer header, then uland.taobao.com pages;
 * returning true stops the WebView from loading the URL itself. Load errors reveal the activity's
 * notNetLayout, and onPageFinished steps back from a uland.taobao.com page when the matching app
 * is installed.
 */
package app.launch;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.ads.tt.core.init.state.AdSdkState;
import selritra.pailuanqi.jisuan.activity.WebActivity;

/** Web页面事件处理类（支付相关）。处理跳转市场、支付宝、微信支付以及淘宝唤起。 */
public class PayWebViewClient extends WebViewClient {
    public final WebActivity activity;

    public PayWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // The error overlay is only shown here; nothing in this class hides it again.
        activity.notNetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        boolean isAlipay = false;
        // 市场跳转
        if (str.contains("market://details?id=")) {
            try {
                Uri uri_market = Uri.parse(str);
                Intent intent_market = new Intent(Intent.ACTION_VIEW, uri_market);
                intent_market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent_market);
            } catch (Exception e) {
                Toast.makeText(activity, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // 处理支付宝：alipays协议
        if (str.contains("alipays://platformapi")) {
            isAlipay = true;
        } else {
            str.contains("web-other");
        }
        if (isAlipay) {
            boolean hasAlipayApp = false;
            // The installed-package scan looks for an exact name, ignoring case; if it is absent
            // the user gets a toast and the WebView loads nothing.
            if (activity != null) {
                List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    if (packageInfo.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")) {
                        hasAlipayApp = true;
                        break;
                    }
                }
            }
            if (!hasAlipayApp) {
                Toast.makeText(activity, "未安装支付宝", Toast.LENGTH_LONG).show();
                return true;
            }
            try {
                // Stepping the WebView back first leaves it on the page before the payment link.
                if (activity.webView.canGoBack()) activity.webView.goBack();
                Uri.parse(str);
                // URI_INTENT_SCHEME also parses intent: style URIs; clearing the component and
                // selector and adding BROWSABLE limits the launch to apps that accept browsable
                // links, not a component named in the URL. Any failure is swallowed and true is
                // still returned.
                Intent intent_alipay = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                intent_alipay.addCategory(Intent.CATEGORY_BROWSABLE);
                intent_alipay.setComponent(null);
                intent_alipay.setSelector(null);
                activity.startActivity(intent_alipay);
            } catch (Exception ignored) {}
            return true;
        }
        // 微信支付
        if (str.startsWith("weixin://wap/pay")) {
            List<PackageInfo> packages_wx = activity.getPackageManager().getInstalledPackages(0);
            ArrayList<String> name_list_wx = new ArrayList<>();
            if (packages_wx != null) {
                for (int i = 0; i < packages_wx.size(); i++) {
                    name_list_wx.add(packages_wx.get(i).packageName);
                }
            }
            if (!name_list_wx.contains("com.tencent.mm")) {
                Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Success returns true; if startActivity throws, the trace is printed and false lets
            // the WebView try the URL itself.
            try {
                Uri uri_wx = Uri.parse(str);
                Intent intent_wx = new Intent(Intent.ACTION_VIEW, uri_wx);
                activity.startActivity(intent_wx);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // 微信web支付带Referer
        if (str.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            // The same URL is reloaded with an explicit Referer header, and returning true
            // replaces the WebView's default load, which would not carry that header.
            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://m.shop.example");
            webView.loadUrl(str, extraHeaders);
            return true;
        }
        // 淘宝唤起（淘宝联盟）
        if (str.contains("https://uland.taobao.com") && AdSdkState.isAppInstalled(activity, "com.taobao.taobao")) {
            Intent intent_tb = new Intent();
            intent_tb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_tb.setAction("android.intent.action.VIEW");
            Uri uri_tb = Uri.parse(str);
            intent_tb.setData(uri_tb);
            // setClassName targets one activity in that package directly instead of letting the
            // system choose a handler.
            intent_tb.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            activity.startActivity(intent_tb);
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pairs with the hand-off above: once such a page has loaded while the app is installed,
        // the WebView goes back, leaving it on the previous page.
        if (url.contains("https://uland.taobao.com") && AdSdkState.isAppInstalled(activity, "com.taobao.taobao")) {
            if (view.canGoBack()) {
                view.goBack();
            }
        }
    }
}
