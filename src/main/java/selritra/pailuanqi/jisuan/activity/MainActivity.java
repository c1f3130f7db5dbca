/*
 * Main screen hosting four tab fragments under a bottom navigation bar. fragments holds home,
 * stats, analysis and habit at indices 0 to 3, and currentTab tracks the visible one. The
 * navigation listener and onCreate both change tabs through switchFragment, which hides one
 * fragment and shows another instead of replacing it. onCreate also schedules an interstitial
 * loader and picks one of two express ad loaders by chance. Back presses either open an exit
 * dialog or use a press-twice rule, depending on the ad settings LoginActivity writes into
 * ExpressAdManager.
 */
package selritra.pailuanqi.jisuan.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qiyin.selritra.R;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdViewRevealer;
import app.ads.DialogDismissListener;
import app.ads.DismissAndRunListener;
import app.ads.ExpressAdManager;
import app.launch.ExitAction;
import app.launch.InterstitialAdLoader;
import app.toast.AppConfig;
import app.toast.ToastRunnable;

import java.text.SimpleDateFormat;
import java.util.Random;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.base.BaseApp;
import selritra.pailuanqi.jisuan.fragment.FenXiFragment;
import selritra.pailuanqi.jisuan.fragment.TongjiFragment;
import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class MainActivity extends BaseActivity {
    public static final int startTabIndex = 0;
    public BottomNavigationView bottomNav;

    public int currentTab = 0;
    public Fragment[] fragments;
    public ZhuYeFragment homeFragment;
    public TongjiFragment statsFragment;
    public FenXiFragment analysisFragment;
    public XiGuanFragment habitFragment;
    /**
     * Menu ids map to fragment indices: zhuye 0, tongji 1, fenxi 2, xiguan 3. Selecting the tab
     * already shown does nothing. Returning true lets the bar mark the item selected, and unknown
     * ids return false.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.navigation_fenxi:
                    if (MainActivity.this.currentTab != 2) {
                        MainActivity.this.switchFragment(MainActivity.this.currentTab, 2);
                        MainActivity.this.currentTab = 2;
                    }
                    return true;
                case R.id.navigation_tongji:
                    if (MainActivity.this.currentTab != 1) {
                        MainActivity.this.switchFragment(MainActivity.this.currentTab, 1);
                        MainActivity.this.currentTab = 1;
                    }
                    return true;
                case R.id.navigation_xiguan:
                    if (MainActivity.this.currentTab != 3) {
                        MainActivity.this.switchFragment(MainActivity.this.currentTab, 3);
                        MainActivity.this.currentTab = 3;
                    }
                    return true;
                case R.id.navigation_zhuye:
                    if (MainActivity.this.currentTab != 0) {
                        MainActivity.this.switchFragment(MainActivity.this.currentTab, 0);
                        MainActivity.this.currentTab = 0;
                    }
                    return true;
                default:
                    return false;
            }
        }
    };
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onBackPressed() {
        boolean adUnavailable = false;
        // The exit dialog needs both ExpressAdManager ids and a loadState other than -1; otherwise
        // the press-twice rule applies.
        if (TextUtils.isEmpty(ExpressAdManager.gdtPosId) || TextUtils.isEmpty(ExpressAdManager.codeId) || ExpressAdManager.loadState == -1) {
            adUnavailable = true;
        }
        if (!adUnavailable) {
            // Converts 10 density-independent pixels to pixels, rounding by adding 0.5 before
            // truncation; at density 2.75 that is 27.5 + 0.5 = 28.
            final int cornerRadius = (int) ((AppConfig.density * 10.0f) + 0.5f);
            final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_exit_app, null);
            dialog.setContentView(dialogView);
            TextView questionText = dialogView.findViewById(R.id.text1);
            questionText.setBackground(ExpressAdManager.createCornerBackground(-921103, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f}));
            TextView cancelButton = dialogView.findViewById(R.id.cancel);
            cancelButton.setBackground(ExpressAdManager.createCornerBackground(-921103, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius}));
            TextView confirmButton = dialogView.findViewById(R.id.confirm);
            confirmButton.setBackground(ExpressAdManager.createCornerBackground(-921103, new float[]{0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius, 0.0f, 0.0f}));
            // With a positive delay the confirm button starts disabled. AdViewRevealer, given the
            // dialog view and that button, is posted after maxHeight milliseconds; with 0 it is
            // posted with no delay.
            if (ExpressAdManager.maxHeight > 0) {
                confirmButton.setEnabled(false);
            }
            AdViewRevealer confirmRevealer = new AdViewRevealer(dialogView, confirmButton);
            BaseApp.handler.postDelayed(confirmRevealer, ExpressAdManager.maxHeight);
            cancelButton.setOnClickListener(new DialogDismissListener(dialog));
            // Cancel only dismisses. Confirm goes through DismissAndRunListener with ExitAction,
            // the same action a quick second back press runs below.
            confirmButton.setOnClickListener(new DismissAndRunListener(dialog, ExitAction.INSTANCE));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Full screen width in pixels, as recorded by LoginActivity.onCreate.
            params.width = AppConfig.screenWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(params);
            runOnUiThread(dialog::show);
            return;
        } else if (System.currentTimeMillis() - ExpressAdManager.lastLoadTime > 2000) {
            ToastRunnable pressAgainToast = new ToastRunnable("再按一次返回桌面", Toast.LENGTH_LONG);
            BaseApp.handler.post(pressAgainToast);
            ExpressAdManager.lastLoadTime = System.currentTimeMillis();
            return;
        } else {
            ExitAction.INSTANCE.run();
            return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The four tabs are made anew below, so fragments saved before a rotation or process
        // restore are not restored on top of them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        this.homeFragment = new ZhuYeFragment();
        this.statsFragment = new TongjiFragment();
        this.analysisFragment = new FenXiFragment();
        this.habitFragment = new XiGuanFragment();
        this.fragments = new Fragment[]{this.homeFragment, this.statsFragment, this.analysisFragment, this.habitFragment};
        this.bottomNav = findViewById(R.id.nav_view);
        // A null tint list shows the menu icons in their own colours.
        this.bottomNav.setItemIconTintList(null);
        this.bottomNav.setOnNavigationItemSelectedListener(this.navListener);
        this.bottomNav.setSelectedItemId(R.id.navigation_zhuye);
        // The listener ignores a selection equal to currentTab, which is 0 here, so this direct
        // call is what first adds and shows the home fragment.
        switchFragment(this.currentTab, 0);
        this.currentTab = 0;

        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        // The interstitial loader runs 100 ms later through the app handler.
        BaseApp.handler.postDelayed(interstitialAdLoader, 100);

        int useToutiao = 0;
        // nextInt(100) returns 0 to 99 and the comparison is strict. So a loadState of 30 picks
        // the Toutiao ad 30 times in 100, 0 or less never picks it, and 100 or more always does.
        int nextInt = new Random().nextInt(100);

        if (nextInt < ExpressAdManager.loadState) {
            useToutiao = 1;
        }

        if (useToutiao != 0) {
            ExpressAdManager.loadTtExpressAd(this, 0);
        } else {
           ExpressAdManager.loadGdtExpressAd(this, 0);
        }
    }

    /**
     * Hides fromIndex and shows toIndex in one transaction. toIndex is added to
     * nav_host_framelayout only on first use, so each fragment is added once and stays attached
     * while hidden. With equal indices, as in onCreate, the hide is followed by the show, leaving
     * the fragment visible.
     */
    public final void switchFragment(int fromIndex, int toIndex) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.hide(this.fragments[fromIndex]);
        if (!this.fragments[toIndex].isAdded()) {
            beginTransaction.add(R.id.nav_host_framelayout, this.fragments[toIndex]);
        }
        // commitAllowingStateLoss does not throw when the activity state has already been saved;
        // the switch may then be lost on restore.
        beginTransaction.show(this.fragments[toIndex]).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A child returning result 102 for request code 1000 closes this activity too, unless it
        // is already finishing or destroyed.
        if (requestCode == 1000 && resultCode == 102 && !isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below for Umeng's session statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
