/*
 * Runs a three-page setup pager. onCreate loads the first YueJingSetting row, builds three setup
 * fragments in a ViewPager and links a circle indicator to it. A tap on a circle goes to
 * LoadActivityCallback, and page changes go both to c_2, built on the indicator, and to
 * LoadPageChangeListener. The next button is handled by LoadFinishClickListener. These helpers
 * receive this activity, and its public fields are the state they can share.
 */
package selritra.pailuanqi.jisuan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qiyin.selritra.R;

import e.a.a.a.c_2;

import app.launch.LoadActivityCallback;
import app.launch.LoadFinishClickListener;
import app.launch.LoadPageChangeListener;
import app.data.MenstruationManager;
import app.dialog.CircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.adapter.LoadPagerAdapter;
import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.fragment.LoadSetFragment1;
import selritra.pailuanqi.jisuan.fragment.LoadSetFragment2;
import selritra.pailuanqi.jisuan.fragment.LoadSetFragment3;

public class LoadActivity extends BaseActivity {
    /**
     * Null when no setting row is stored yet.
     */
    public YueJingSetting setting;
    public ViewPager viewPager;
    /**
     * Starts at the first page, index 0.
     */
    public int currentPage = 0;
    public List<BaseFragment> fragments;
    public MenstruationManager pageHelper;
    /**
     * The same object as fragments.get(0), kept as a typed reference to the first page.
     */
    public LoadSetFragment1 fragment1;
    public TextView nextButton;

    /**
     * Empty string when no setting row exists, otherwise the stored key.
     */
    public String settingKey;

    public LoadActivity() {
        // The created instance is not kept.
        new e.a.a.a.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_load);

        nextButton = findViewById(R.id.iv_load_next);
        viewPager = findViewById(R.id.viewpager_load);

        setting = DataSupport.findFirst(YueJingSetting.class);
        pageHelper = MenstruationManager.getInstance(this);
        // A limit of 3 with three pages keeps every created page alive, so swiping back does not
        // recreate a fragment.
        viewPager.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        fragment1 = new LoadSetFragment1();
        fragments.add(fragment1);
        fragments.add(new LoadSetFragment2());
        fragments.add(new LoadSetFragment3());

        LoadPagerAdapter adapter = new LoadPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);

        settingKey = setting == null ? "" : setting.getKey();
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // Taken from the fragment list, so the indicator shows one circle per page (three).
        circleNavigator.setCircleCount(fragments.size());
        circleNavigator.setNormalCircleColor(Color.parseColor("#E5E5E5"));
        circleNavigator.setSelectedCircleColor(Color.WHITE);
        circleNavigator.setCircleClickListener(new LoadActivityCallback(this));
        magicIndicator.setNavigator(circleNavigator);
        viewPager.addOnPageChangeListener(new c_2(magicIndicator));

        nextButton.setOnClickListener(new LoadFinishClickListener(this));

        // Registered after c_2, so the pager notifies the indicator first and this listener
        // second.
        viewPager.addOnPageChangeListener(new LoadPageChangeListener(this));

    }
}
