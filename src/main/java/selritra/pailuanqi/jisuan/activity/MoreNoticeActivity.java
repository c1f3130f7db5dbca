/*
 * Menu of four notice topics. The back view is wired to MoreNoticeCloseClickListener, and each of
 * tv_menu_1 to tv_menu_4 to its own listener, all given this activity. infoIntent is built once
 * and aimed at MoreNoticeInfoActivity, which inflates the layout id passed in its int extra
 * "type".
 */
package selritra.pailuanqi.jisuan.activity;

import android.content.Intent;
import android.os.Bundle;

import app.util.DisplayUtil;

import com.qiyin.selritra.R;

import app.launch.MoreNoticeCloseClickListener;
import app.launch.MoreNoticeType1Listener;
import app.launch.MoreNoticeType2Listener;
import app.launch.MoreNoticeType3Listener;
import app.launch.MoreNoticeType4Listener;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.utils.StatesBarControlUtil;

public class MoreNoticeActivity extends BaseActivity {
    public Intent infoIntent;

    @Override
    public boolean usesDefaultStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_more_notice_view);
        DisplayUtil.setStatusBarColor(this, getResources().getColor(R.color.app_background), StatesBarControlUtil.StateWordColors.WHITE_STATE_WORD_COLOR);
        // Created before the listeners are attached and kept public, so listeners holding this
        // activity can reach it.
        this.infoIntent = new Intent(this, MoreNoticeInfoActivity.class);
        findViewById(R.id.tv_left_back).setOnClickListener(new MoreNoticeCloseClickListener(this));
        findViewById(R.id.tv_menu_1).setOnClickListener(new MoreNoticeType1Listener(this));
        findViewById(R.id.tv_menu_2).setOnClickListener(new MoreNoticeType2Listener(this));
        findViewById(R.id.tv_menu_3).setOnClickListener(new MoreNoticeType3Listener(this));
        findViewById(R.id.tv_menu_4).setOnClickListener(new MoreNoticeType4Listener(this));
    }
}
