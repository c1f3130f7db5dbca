/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on. PayWebViewClient, built
 * with this activity, handles the page's events, and backHome closes the screen.
 */
package selritra.pailuanqi.jisuan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.qiyin.selritra.R;

import app.launch.PayWebViewClient;

import selritra.pailuanqi.jisuan.base.BaseActivity;

/** 网页页面。打开 extra "url"；加载出错时 PayWebViewClient 显示 notNetLayout。 */
public class WebActivity extends BaseActivity {

    public WebView webView;
    public LinearLayout notNetLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        notNetLayout = findViewById(R.id.not_net_layout);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this));
        // The page is loaded last, after the client is set, so events from this first load already
        // go to PayWebViewClient.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void backHome(View view) {
        finish();
    }
}
