/*
 * Base for the app's screens: each instance sits in BaseApp's activity list from onCreate until
 * onDestroy, is locked to portrait, and gets a transparent status bar with white text unless a
 * subclass returns true from usesDefaultStatusBar.
 */
package selritra.pailuanqi.jisuan.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DisplayUtil;

import selritra.pailuanqi.jisuan.utils.StatesBarControlUtil;

@SuppressLint({"NewApi", "Registered"})
public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseApp.instance must already be set, which the application's constructor does before
        // any activity starts.
        BaseApp.instance.activities.add(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制竖屏
        if (usesDefaultStatusBar())
            return;
        DisplayUtil.setStatusBarColor(this, Color.TRANSPARENT, StatesBarControlUtil.StateWordColors.WHITE_STATE_WORD_COLOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApp.instance.activities.remove(this);
    }

    public boolean usesDefaultStatusBar() {
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
