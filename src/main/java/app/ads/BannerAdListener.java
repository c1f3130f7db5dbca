/*
 * Reveals the given layout and logs a gdt_banner_show MobclickAgent event when a GDT unified
 * banner is received. Every other callback either does nothing or only null-checks holder.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

public class BannerAdListener implements UnifiedBannerADListener {
    public final ExpressAdHolder holder;
    public final RelativeLayout layout;
    public final Context context;

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
        Objects.requireNonNull(this.holder);
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }

    @Override
    public void onADReceive() {
        // This throws NullPointerException when holder is null, before the layout becomes visible
        // and before the event is logged.
        Objects.requireNonNull(this.holder);
        this.layout.setVisibility(View.VISIBLE);
        // The event is recorded against the context passed to the constructor.
        MobclickAgent.onEvent(this.context, "gdt_banner_show");
    }

    @Override
    public void onNoAD(AdError error) {
    }

    public BannerAdListener(ExpressAdHolder holder, RelativeLayout layout, Context context) {
        this.holder = holder;
        this.layout = layout;
        this.context = context;
    }
}
