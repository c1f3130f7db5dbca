/*
 * Shows one notice page: the int extra "type" is the layout resource to inflate, and the back view
 * closes through NoticeInfoCloseListener.
 */
package selritra.pailuanqi.jisuan.activity;

import android.os.Bundle;

import app.util.DisplayUtil;

import com.qiyin.selritra.R;

import app.launch.NoticeInfoCloseListener;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.utils.StatesBarControlUtil;

public class MoreNoticeInfoActivity extends BaseActivity {
    @Override
    public boolean usesDefaultStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the extra, layout_more_notice_info_5 is used. Any layout passed in must contain
        // tv_left_back, or findViewById returns null and the listener line throws.
        setContentView(getIntent().getIntExtra("type", R.layout.layout_more_notice_info_5));
        DisplayUtil.setStatusBarColor(this, getResources().getColor(R.color.app_background), StatesBarControlUtil.StateWordColors.WHITE_STATE_WORD_COLOR);
        findViewById(R.id.tv_left_back).setOnClickListener(new NoticeInfoCloseListener(this));
    }

}
