/*
 * A WebView with JavaScript enabled that reads its address from a layout attribute, installs an ad
 * client, and then starts a background thread to load that address.
 */
package selritra.pailuanqi.jisuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.ads.core.net.AdUrlLoader;
import lib.ads.core.view.AdUrlCallback;
import lib.ads.core.view.AdWebViewClient;

import selritra.pailuanqi.jisuan.R;

public class AdWebView extends WebView {
    /**
     * Keeps its default when the layout omits the attribute; it is read only here, before the
     * loader thread starts.
     */
    public String url="";

    public AdWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdWebView);
        // Index 0 is the first attribute of the AdWebView styleable.
        if (typedArray.hasValue(0)) {
            url = typedArray.getString(0);
        }
        typedArray.recycle();


        // The client is installed before the loader thread is started.
        setWebViewClient(new AdWebViewClient(this));
        // Load the ad URL on a background thread and hand the result back to this view
        new Thread(new AdUrlLoader(url, new AdUrlCallback(this))).start();
    }


}
