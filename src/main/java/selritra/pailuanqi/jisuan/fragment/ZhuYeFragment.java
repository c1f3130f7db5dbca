/*
 * Drives the home screen of a cycle tracker: a month calendar grid, a status header for the viewed
 * day, and per-day logs of habits, mood, pain, flow, colour, temperature, weight, symptoms and
 * notes, all stored through LitePal with the date as yyyy-MM-dd. loadSettings builds the list of
 * cycle records and extends it with projected cycles up to today. refreshCalendar turns that list
 * into grid cells through getCyclePhase, then updates the header, and selectDay reloads every
 * per-day view when a cell is tapped. The start and stop buttons open a confirmation dialog whose
 * yes reaches FragmentHandler, which reads clickType, rewrites start dates and lengths of stored
 * records, and calls reloadSettings to rebuild everything. currentDate, the viewed day, is shared
 * state that the refresh and save methods all read, so it must be set before any of them runs.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiyin.selritra.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

import app.adapter.CalendarAdapter;
import app.ads.BannerAdListener;
import app.ads.ExpressAdHolder;
import app.ads.ExpressAdLoadListener;
import app.util.DisplayUtil;
import app.data.MenstruationManager;
import app.dialog.DialogHelper;
import app.ui.listener.ZhuYeNoteListener;
import app.ui.listener.ZhuYeLiuLiang1Listener;
import app.ui.listener.ZhuYeLiuLiang2Listener;
import app.ui.listener.ZhuYeLiuLiang3Listener;
import app.ui.listener.ZhuYeLiuLiangDropdownListener;
import app.ui.listener.ZhuYeMessageHandler;
import app.ui.listener.ZhuYeCycleHandler;
import app.ui.listener.ZhuYeXinQing1Listener;
import app.ui.listener.ZhuYeXinQing2Listener;
import app.ui.listener.ZhuYeXinQing3Listener;
import app.ui.listener.ZhuYeXinQing4Listener;
import app.ui.listener.ZhuYeXinQing5Listener;
import app.ui.listener.ZhuYeXinQingDropdownListener;
import app.ui.listener.ZhuYeAddDialogListener;
import app.ui.listener.ZhuYeTemperatureListener;
import app.ui.listener.ZhuYeTengTong1Listener;
import app.ui.listener.ZhuYeTengTong2Listener;
import app.ui.listener.ZhuYeTengTong3Listener;
import app.ui.listener.ZhuYeTengTongDropdownListener;
import app.ui.listener.ZhuYeTodayListener;
import app.ui.listener.OpenCycleSetListener;
import app.ui.listener.ZhuYeSetCycleListener;
import app.ui.listener.WeightDeleteDialogListener;
import app.ui.listener.ZhuYeXiGuanDropdownListener;
import app.ui.listener.ZhuYeYanSe1Listener;
import app.ui.listener.ZhuYeYanSe2Listener;
import app.ui.listener.ZhuYeYanSe3Listener;
import app.ui.listener.ZhuYeYanSeDropdownListener;
import app.ui.listener.ZhuYeItemClickListener;
import app.model.DateGridItem;
import app.model.DayLabel;
import app.util.PreferenceHelper;
import app.toast.AppConfig;
import org.joda.time.format.DateTimeFormat;
import sdk.ads.tt.core.init.state.AdSdkState;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.activity.MoreNoticeActivity;
import selritra.pailuanqi.jisuan.activity.YiMaSettingActivity;
import selritra.pailuanqi.jisuan.adcommon.AdHelper;
import selritra.pailuanqi.jisuan.base.BaseApp;
import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.bean.AiAi;
import selritra.pailuanqi.jisuan.bean.GreenAndRedHeartTime;
import selritra.pailuanqi.jisuan.bean.LiuLiang;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.TengTong;
import selritra.pailuanqi.jisuan.bean.TiWen;
import selritra.pailuanqi.jisuan.bean.TiZhong;
import selritra.pailuanqi.jisuan.bean.XiGuan;
import selritra.pailuanqi.jisuan.bean.XinQing;
import selritra.pailuanqi.jisuan.bean.YanSe;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.bean.Zhengzhuang;
import selritra.pailuanqi.jisuan.view.MaxGridView;

/**
 * Handles its own header buttons in onClick; the other widgets get listener objects built with
 * this fragment as argument, which call back into its public fields and methods.
 */
public class ZhuYeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read once in onViewCreated: when non-empty, the WebView in the layout is made visible and
     * loads it.
     */
    public static String bookUrl;
    public ImageView settingIcon;
    public ImageView prevMonthIcon;
    public ImageView nextMonthIcon;
    public TextView homeRiskText;
    public TextView topTipText;
    public TextView cycleText;
    public TextView lastCycleInfoText;
    public TextView stateText1;
    public TextView stateText2;
    public TextView stateText3;
    public TextView stateText4;
    public TextView monthText;
    public TextView aiaiText;
    public TextView newNoticeText;
    public TextView symptomText;
    /**
     * Epoch millis compared with the viewed day in updateYuceTip; refreshCalendar sets it only
     * while laying out today's cell, so it stays 0 until a month containing today has been drawn.
     */
    public long nextPeriodMillis;
    /**
     * True when the viewed day is the last bleeding day of some record (its start plus getCycle()
     * minus one); chooses the stop dialog text and the handler's extend-by-one path.
     */
    public boolean hasPeriodEndToday;
    /**
     * True when some record starts on the viewed day; chooses the start dialog text and makes
     * FragmentHandler move that start one day later.
     */
    public boolean hasPeriodToday;
    public MaxGridView calendarGrid;
    public List<String> symptoms;
    public CalendarAdapter calendarAdapter;
    /**
     * Start date from the settings row, or the viewed day when there is no settings row; selectDay
     * measures from it to decide whether the start/stop area is shown.
     */
    public String periodStartDate;
    /**
     * Bleeding days from settings (getNum, default 7); new records get it through setCycle.
     */
    public int cycleDays;
    /**
     * Cycle length from settings (getRe, default 28); new records get it through setMenCount, and
     * it is the step between projected records.
     */
    public int menDays;
    /**
     * Header text about the last finished cycle, composed by loadSettings and shown by
     * refreshCalendar.
     */
    public String lastCycleInfo;
    public ImageView todayIcon;
    public LinearLayout returnTodayLayout;
    public ConstraintLayout ymStateLayout;
    public ConstraintLayout mtComeLayout;
    public LinearLayout homeContent;
    public List<Zhengzhuang> symptomRecords;//对应的日历的症状

    /**
     * 1 after the start button, 2 after the stop button; FragmentHandler takes the start path only
     * for 1 and the stop path for anything else.
     */
    public int clickType;
    public Dialog dialog;
    public ImageView startIcon;
    public ImageView stopIcon;
    public FrameLayout container;
    /**
     * The viewed day; moved by cell taps and month arrows and used as the key for every per-day
     * record.
     */
    public LocalDate currentDate;
    /**
     * Grid cells in order: leading blanks with state -1, one item per day of the month, then
     * trailing blanks with state -2 up to a multiple of 7.
     */
    public List<DateGridItem> dayItems;
    public Context context;
    /**
     * Grid position of the selected cell, -1 for none; each new adapter receives it in
     * refreshCalendar.
     */
    public int selectedIndex;
    /**
     * Created in the constructor but only attached after onViewCreated has assigned the checkbox
     * fields its body reads.
     */
    public CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * Cycle records, handled as oldest first: the last entry is taken as the latest cycle and list
     * order as start order.
     */
    public List<MenstruationTime> menstruationTimes;
    public MenstruationManager menstruationDao;
    public ImageView mood1Icon;
    public ImageView mood2Icon;
    public ImageView mood3Icon;
    public ImageView mood4Icon;
    public ImageView mood5Icon;
    public TextView tempText;
    public TextView weightText;
    public PopupWindow xiguanPopup;
    public CheckBox earlyRiseBox;
    public CheckBox breakfastBox;
    public CheckBox fruitBox;
    public CheckBox waterBox;
    public CheckBox exerciseBox;
    public CheckBox constipationBox;
    public CheckBox sleepBox;
    public PopupWindow moodPopup;
    public PopupWindow tengtongPopup;
    public ImageView tengtongNgIcon;
    public ImageView tengtongFnIcon;
    public ImageView tengtongPdIcon;
    public PopupWindow liuliangPopup;
    public ImageView liuliangNgIcon;
    public ImageView liuliangFnIcon;
    public ImageView liuliangPdIcon;
    public PopupWindow yansePopup;
    public ImageView yanseNgIcon;
    public ImageView yanseFnIcon;
    public ImageView yansePdIcon;
    public List<TextView> textViews;
    public ImageView yuceTipIcon;
    /**
     * True when the last finished cycle was longer or shorter than menDays; shows the container
     * view in refreshCalendar.
     */
    public boolean hasDelay;
    /**
     * Date strings decoded from the GreenAndRedHeartTime JSON; never left null after loading,
     * since each new CalendarAdapter receives them.
     */
    public List<String> greenTimes;
    public List<String> redTimes;
    /**
     * Given to the notice dialog so its yes button reaches FragmentHandler.
     */
    public FragmentHandler handler;
    /**
     * Parses and formats yyyy-MM-dd in the default time zone for the nextPeriodMillis comparisons.
     */
    public SimpleDateFormat dateFormat;

    public ZhuYeFragment() {
        new ArrayList<>();
        clickType = 0;
        selectedIndex = -1;
        DateTimeFormat.forPattern("yyyy-MM-dd");
        textViews = new ArrayList<>();
        // Shared by all seven habit boxes: a box that becomes checked shows its label as a toast,
        // and then the full set of checked boxes is written as the habit record of the viewed day.
        checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == earlyRiseBox.getId() && earlyRiseBox.isChecked()) {
                    Toast.makeText(getContext(), "早起", Toast.LENGTH_SHORT).show();
                }
                if (buttonView.getId() == breakfastBox.getId() && breakfastBox.isChecked()) {
                    Toast.makeText(getContext(), "吃早饭", Toast.LENGTH_SHORT).show();
                }
                if (buttonView.getId() == fruitBox.getId() && fruitBox.isChecked()) {
                    Toast.makeText(getContext(), "吃水果", Toast.LENGTH_SHORT).show();
                }
                if (buttonView.getId() == waterBox.getId() && waterBox.isChecked()) {
                    Toast.makeText(getContext(), "喝水", Toast.LENGTH_SHORT).show();
                }
                if (buttonView.getId() == exerciseBox.getId() && exerciseBox.isChecked()) {
                    Toast.makeText(getContext(), "运动", Toast.LENGTH_SHORT).show();
                }
                if (buttonView.getId() == constipationBox.getId() && constipationBox.isChecked()) {
                    Toast.makeText(getContext(), "拉便便", Toast.LENGTH_SHORT).show();
                }
                if (buttonView.getId() == sleepBox.getId() && sleepBox.isChecked()) {
                    Toast.makeText(getContext(), "早睡", Toast.LENGTH_SHORT).show();
                }
                // Fixed codes per box: breakfastBox 1, fruitBox 2, waterBox 3, exerciseBox 4,
                // constipationBox 5, earlyRiseBox 6, sleepBox 7. loadXiGuan reads the same codes
                // back, so both mappings must change together; fruit and water checked give [2,
                // 3].
                ArrayList<Integer> list = new ArrayList<>();
                if (breakfastBox.isChecked()) {
                    list.add(1);
                }
                if (fruitBox.isChecked()) {
                    list.add(2);
                }
                if (waterBox.isChecked()) {
                    list.add(3);
                }
                if (exerciseBox.isChecked()) {
                    list.add(4);
                }
                if (constipationBox.isChecked()) {
                    list.add(5);
                }
                if (earlyRiseBox.isChecked()) {
                    list.add(6);
                }
                if (sleepBox.isChecked()) {
                    list.add(7);
                }
                String dateStr = currentDate.toString("yyyy-MM-dd");
                XiGuan xiGuan = DataSupport.where("time = ?", dateStr).findFirst(XiGuan.class);
                // An empty set deletes the day's row instead of storing an empty list; otherwise a
                // row is created, or every row with that date is updated.
                if (list.isEmpty()) {
                    if (null != xiGuan) {
                        xiGuan.delete();
                    }
                } else if (xiGuan == null) {
                    XiGuan newXiGuan = new XiGuan();
                    newXiGuan.setList(list);
                    newXiGuan.setTime(dateStr);
                    newXiGuan.save();
                } else {
                    xiGuan.setTime(dateStr);
                    xiGuan.setList(list);
                    xiGuan.updateAll("time = ?", dateStr);
                }
            }
        };
        hasPeriodToday = false;
        hasPeriodEndToday = false;
        // Holds the fragment weakly, so a pending dialog message does not keep it alive.
        handler = new FragmentHandler(this);
        nextPeriodMillis = 0L;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zhuye, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity, used later to inflate dialogs and to build each CalendarAdapter.
        context = getActivity();
        // Both lists are JSON arrays of strings; a missing row or a null decode leaves an empty
        // list, so the adapter never receives null.
        GreenAndRedHeartTime heartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
        if (heartTime == null) {
            greenTimes = new ArrayList<>();
            redTimes = new ArrayList<>();
        } else {
            greenTimes = new Gson().fromJson(heartTime.getGreenTimeContent(), List.class);
            redTimes = new Gson().fromJson(heartTime.getRedTimeContent(), List.class);
            if (greenTimes == null) {
                greenTimes = new ArrayList<>();
            }
            if (redTimes == null) {
                redTimes = new ArrayList<>();
            }
        }
        // currentDate must exist before loadSettings, which falls back to it as the start date
        // when there is no settings row.
        currentDate = new LocalDate();
        // loadSettings fills menstruationTimes, which refreshCalendar and updateTopInfo index
        // without checks, so it has to run before any refresh.
        loadSettings();
        topTipText = (TextView) findView(R.id.text);
        container = (FrameLayout) findView(R.id.fl_container);
        lastCycleInfoText = (TextView) findView(R.id.tv_top_last_cycle_info);
        findView(R.id.tv_top_day_tip).setOnClickListener(new OpenCycleSetListener(this));
        findView(R.id.iv_top_day_tip).setOnClickListener(new ZhuYeSetCycleListener(this));
        cycleText = (TextView) findView(R.id.tv_top_cycle);
        RelativeLayout contentLayout = (RelativeLayout) findView(R.id.rl_content);
        // Top padding of 1.2 times the status bar height keeps the content below the bar.
        int topPadding = (int) (DisplayUtil.getStatusBarHeight(getContext()) * 1.2);
        contentLayout.setPadding(0, topPadding, 0, 0);
        // Each dropdown is a PopupWindow around its own inflated layout; its child views are
        // looked up on that layout, since they are not part of the fragment's view tree.
        View xiguanView = LayoutInflater.from(getContext()).inflate(R.layout.layout_xiguan_window_view, null);
        xiguanPopup = createPopup(xiguanView);
        findView(R.id.tv_xiguan_text).setOnClickListener(new ZhuYeXiGuanDropdownListener(this));
        earlyRiseBox = xiguanView.findViewById(R.id.cb_zaoqi);
        breakfastBox = xiguanView.findViewById(R.id.cb_zaofan);
        fruitBox = xiguanView.findViewById(R.id.cb_shuiguo);
        waterBox = xiguanView.findViewById(R.id.cb_heshui);
        exerciseBox = xiguanView.findViewById(R.id.cb_yundong);
        constipationBox = xiguanView.findViewById(R.id.cb_bianbian);
        sleepBox = xiguanView.findViewById(R.id.cb_zaoshui);
        earlyRiseBox.setOnCheckedChangeListener(checkListener);
        breakfastBox.setOnCheckedChangeListener(checkListener);
        fruitBox.setOnCheckedChangeListener(checkListener);
        waterBox.setOnCheckedChangeListener(checkListener);
        exerciseBox.setOnCheckedChangeListener(checkListener);
        constipationBox.setOnCheckedChangeListener(checkListener);
        sleepBox.setOnCheckedChangeListener(checkListener);
        yuceTipIcon = (ImageView) findView(R.id.iv_yuce_tip);
        mtComeLayout = (ConstraintLayout) findView(R.id.ll_mt_come);
        symptomText = (TextView) findView(R.id.tv_zhengzhuang_text);
        symptomText.setOnClickListener(new ZhuYeAddDialogListener(this));
        todayIcon = (ImageView) findView(R.id.iv_today);
        todayIcon.setOnClickListener(new ZhuYeTodayListener(this));
        returnTodayLayout = (LinearLayout) findView(R.id.ll_return_today);
        homeRiskText = (TextView) findView(R.id.iv_home_risk);
        aiaiText = (TextView) findView(R.id.tv_aiai_text);
        homeContent = (LinearLayout) findView(R.id.ll_shouye_s2);
        newNoticeText = (TextView) findView(R.id.tv_new_notice);
        ymStateLayout = (ConstraintLayout) findView(R.id.ll_ym_state);
        homeRiskText.setOnClickListener(this);
        settingIcon = (ImageView) findView(R.id.left_set);
        prevMonthIcon = (ImageView) findView(R.id.up_local);
        nextMonthIcon = (ImageView) findView(R.id.next);
        monthText = (TextView) findView(R.id.time_local);
        stateText1 = (TextView) findView(R.id.tv_state1);
        stateText2 = (TextView) findView(R.id.tv_state2);
        stateText3 = (TextView) findView(R.id.tv_state3);
        stateText4 = (TextView) findView(R.id.tv_state4);
        calendarGrid = (MaxGridView) findView(R.id.mgridview);
        startIcon = (ImageView) findView(R.id.image_ystart);
        stopIcon = (ImageView) findView(R.id.image_ystop);
        // refreshAiai rebuilds the grid through refreshCalendar, which uses the header texts,
        // grid, start/stop icons, tip icon and habit boxes, so every view it touches must be
        // looked up above this call.
        refreshAiai("", null);
        findView(R.id.tv_aiai_text).setOnClickListener(new ZhuYeNoteListener(this));
        findView(R.id.tv_tiwen_text).setOnClickListener(new ZhuYeTemperatureListener(this));
        findView(R.id.tv_tizhong_text).setOnClickListener(new WeightDeleteDialogListener(this));
        tempText = (TextView) findView(R.id.tv_tiwen_text);
        weightText = (TextView) findView(R.id.tv_tizhong_text);
        // Empty input only shows the value stored for today; true also rebuilds the grid.
        saveTiWen("", true);
        saveTiZhong("", true);
        View moodView = LayoutInflater.from(getContext()).inflate(R.layout.layout_xinqing_window_view, null);
        moodPopup = createPopup(moodView);
        findView(R.id.tv_xinqing_text).setOnClickListener(new ZhuYeXinQingDropdownListener(this));
        mood1Icon = moodView.findViewById(R.id.iv_xinqing_1);
        mood1Icon.setOnClickListener(new ZhuYeXinQing1Listener(this));
        mood2Icon = moodView.findViewById(R.id.iv_xinqing_2);
        mood2Icon.setOnClickListener(new ZhuYeXinQing2Listener(this));
        mood3Icon = moodView.findViewById(R.id.iv_xinqing_3);
        mood3Icon.setOnClickListener(new ZhuYeXinQing3Listener(this));
        mood4Icon = moodView.findViewById(R.id.iv_xinqing_4);
        mood4Icon.setOnClickListener(new ZhuYeXinQing4Listener(this));
        mood5Icon = moodView.findViewById(R.id.iv_xinqing_5);
        mood5Icon.setOnClickListener(new ZhuYeXinQing5Listener(this));
        View tengtongView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tengtong_window_view, null);
        tengtongPopup = createPopup(tengtongView);
        findView(R.id.tv_tengtong).setOnClickListener(new ZhuYeTengTongDropdownListener(this));
        tengtongNgIcon = tengtongView.findViewById(R.id.iv_tengtong_ng);
        tengtongNgIcon.setOnClickListener(new ZhuYeTengTong1Listener(this));
        tengtongFnIcon = tengtongView.findViewById(R.id.iv_tengtong_fn);
        tengtongFnIcon.setOnClickListener(new ZhuYeTengTong2Listener(this));
        tengtongPdIcon = tengtongView.findViewById(R.id.iv_tengtong_pd);
        tengtongPdIcon.setOnClickListener(new ZhuYeTengTong3Listener(this));
        View liuliangView = LayoutInflater.from(getContext()).inflate(R.layout.layout_liuliang_window_view, null);
        liuliangPopup = createPopup(liuliangView);
        findView(R.id.tv_liuliang).setOnClickListener(new ZhuYeLiuLiangDropdownListener(this));
        liuliangNgIcon = liuliangView.findViewById(R.id.iv_liuliang_ng);
        liuliangNgIcon.setOnClickListener(new ZhuYeLiuLiang1Listener(this));
        liuliangFnIcon = liuliangView.findViewById(R.id.iv_liuliang_fn);
        liuliangFnIcon.setOnClickListener(new ZhuYeLiuLiang2Listener(this));
        liuliangPdIcon = liuliangView.findViewById(R.id.iv_liuliang_pd);
        liuliangPdIcon.setOnClickListener(new ZhuYeLiuLiang3Listener(this));
        View yanseView = LayoutInflater.from(getContext()).inflate(R.layout.layout_yanse_window_view, null);
        yansePopup = createPopup(yanseView);
        findView(R.id.tv_yanse).setOnClickListener(new ZhuYeYanSeDropdownListener(this));
        yanseNgIcon = yanseView.findViewById(R.id.iv_yanse_ng);
        yanseNgIcon.setOnClickListener(new ZhuYeYanSe1Listener(this));
        yanseFnIcon = yanseView.findViewById(R.id.iv_yanse_fn);
        yanseFnIcon.setOnClickListener(new ZhuYeYanSe2Listener(this));
        yansePdIcon = yanseView.findViewById(R.id.iv_yanse_pd);
        yansePdIcon.setOnClickListener(new ZhuYeYanSe3Listener(this));
        // -1 only highlights the choice stored for today and writes nothing; true redraws the
        // adapter.
        saveTengTong(-1, true);
        saveLiuLiang(-1, true);
        saveYanSe(-1, true);
        saveXinQing(-1, true);
        refreshCalendar();
        // Marks today's cell as selected; the viewed month is today's month here, so one cell
        // matches.
        for (int i = 0; i < dayItems.size(); i++) {
            if (dayItems.get(i).isToday) {
                selectedIndex = i;
                calendarAdapter.setSelectedPosition(i);
                calendarAdapter.notifyDataSetChanged();
            }
        }
        // Runs after refreshCalendar because refreshSymptoms notifies calendarAdapter, which
        // exists only from then on.
        refreshSymptoms();
        settingIcon.setOnClickListener(this);
        prevMonthIcon.setOnClickListener(this);
        nextMonthIcon.setOnClickListener(this);
        startIcon.setOnClickListener(this);
        stopIcon.setOnClickListener(this);
        calendarGrid.setOnItemClickListener(new ZhuYeItemClickListener(this));
        calendarAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(bookUrl)) {
            WebView webView = (WebView) findView(R.id.book_webview);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(bookUrl);
        }
        // One ExpressAdHolder is created lazily and shared by both banner listeners.
        if (ExpressAdHolder.instance == null) {
            ExpressAdHolder.instance = new ExpressAdHolder();
        }
        RelativeLayout adLayout = (RelativeLayout) findView(R.id.ad2);
        // 按渠道权重随机选择广点通或穿山甲横幅
        String gdtChannel = PreferenceHelper.getString2(BaseApp.instance, "gdt_banner_channel");
        int gdtWeight;
        if (!TextUtils.isEmpty(gdtChannel)) {
            // Only the first character of the stored channel string is read, as a one-digit
            // weight; an empty or missing value counts as 0.
            gdtWeight = Integer.parseInt(gdtChannel.substring(0, 1));
        } else {
            gdtWeight = 0;
        }
        String ttChannel = PreferenceHelper.getString2(BaseApp.instance, "tou_banner_channel");
        int totalWeight = (!TextUtils.isEmpty(ttChannel) ? Integer.parseInt(ttChannel.substring(0, 1)) : 0) + gdtWeight;
        // With both weights 0 no banner is requested at all.
        if (totalWeight != 0) {
            // A draw in 1..totalWeight*10 picks the UnifiedBannerView branch when it is at most
            // gdtWeight*10. Weights 3 and 1 give draws 1..40, of which 1..30 take that branch,
            // about three times in four.
            if (new Random().nextInt(totalWeight * 10) + 1 <= gdtWeight * 10) {
                if (adLayout != null) {
                    Context adContext = adLayout.getContext();
                    UnifiedBannerView bannerView = new UnifiedBannerView((Activity) adContext, AdHelper.gdtBannerId,
                            new BannerAdListener(ExpressAdHolder.instance, adLayout, adContext));
                    bannerView.setRefresh(30);
                    // 50dp converted to pixels and rounded by adding 0.5 before the int cast;
                    // density 2.75 gives 137.5 + 0.5, so 138.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * AppConfig.density + 0.5F));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adLayout.addView(bannerView, params);
                    // The layout is hidden while the banner loads; BannerAdListener receives the
                    // layout and its context.
                    adLayout.setVisibility(View.GONE);
                    bannerView.loadAD();
                }
            } else if (adLayout != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) adLayout.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The accepted express width is in dp: the screen width in pixels over the density.
                float widthDp = metrics.widthPixels / metrics.density;
                // A width of 0 falls back to 500 before it is passed as the accepted express
                // width.
                if (widthDp == 0.0F) {
                    widthDp = 500.0F;
                }
                boolean initialized = AdSdkState.initialized;
                if (initialized) {
                    if (!initialized) {
                        throw new RuntimeException("TTAdSdk is not init, please check.");
                    }
                    // Requests up to 3 express banners sized to the full screen width in dp by
                    // 50dp; ExpressAdLoadListener gets the shared holder and the layout.
                    TTAdSdk.getAdManager().createAdNative(adLayout.getContext())
                            .loadBannerExpressAd(new AdSlot.Builder().setCodeId(AdHelper.ttBannerId).setSupportDeepLink(true)
                                    .setAdCount(3).setDownloadType(1).setExpressViewAcceptedSize(widthDp, 50.0F)
                                    .setImageAcceptedSize(640, 320).build(), new ExpressAdLoadListener(ExpressAdHolder.instance, adLayout));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 109 answered with 110 reloads the day's note label, which also rebuilds the
        // grid.
        if (requestCode == 109 && resultCode == 110) {
            refreshAiai("", null);
        }
        // Request 1 is YiMaSettingActivity from onClick; result 111 rebuilds the records, grid,
        // today's selection and symptom label in the same order as onViewCreated.
        if (requestCode == 1 && resultCode == 111) {
            loadSettings();
            refreshCalendar();
            for (int i = 0; i < dayItems.size(); i++) {
                if (dayItems.get(i).isToday) {
                    calendarAdapter.setSelectedPosition(i);
                    calendarAdapter.notifyDataSetChanged();
                }
            }
            refreshSymptoms();
            calendarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, symptoms and habit boxes are re-read for the
        // viewed day, so rows stored while it was hidden appear.
        if (!hidden) {
            refreshSymptoms();
            loadXiGuan();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void refreshSymptoms() {
        symptoms = new ArrayList<>();
        // Rows whose dateString is the viewed day; only the first row's content is used.
        symptomRecords = DataSupport.where("dateString = ?", currentDate.toString("yyyy-MM-dd")).find(Zhengzhuang.class);
        if (symptomRecords.contains("")) {
            symptomRecords.remove("");
        }
        if (symptomRecords.size() != 0 && symptomRecords.get(0).getContent() != null && !symptomRecords.get(0).getContent().equals("")) {
            String content = symptomRecords.get(0).getContent();
            try {
                symptoms = new ArrayList<>();
                // The content is in the form joinSymptoms writes, each item followed by "&"; split
                // drops the trailing empty piece, so "a&b&" gives [a, b].
                String[] split = content.split("&");
                symptoms.addAll(Arrays.asList(split));
            } catch (Exception e) {
                symptoms = new ArrayList<>();
                e.printStackTrace();
            }
        }

        // The label shows the last symptom of the list, or "症状" when the list is empty or its last
        // entry is empty.
        String text = null;
        if (symptoms != null && symptoms.size() > 0) {
            text = symptoms.get(symptoms.size() - 1);
        }
        if (TextUtils.isEmpty(text)) {
            symptomText.setText("症状");
        } else {
            symptomText.setText(text);
        }
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Re-reads settings, then rebuilds and extends the record list and redraws the grid;
     * FragmentHandler calls it after every accepted change. loadSettings sets cycleDays and
     * menDays again from the same row.
     */
    public void reloadSettings() {
        YueJingSetting yueJingSetting = DataSupport.findFirst(YueJingSetting.class);

        if (yueJingSetting == null) {
            cycleDays = 7;
            menDays = 28;
        } else {
            cycleDays = Integer.parseInt(yueJingSetting.getNum());
            menDays = Integer.parseInt(yueJingSetting.getRe());
        }
        loadSettings();
        refreshCalendar();
    }

    /**
     * Reads settings, loads all records, seeds one from the settings when the store is empty,
     * appends projected cycles up to today, and composes the last-cycle text and hasDelay.
     */
    public void loadSettings() {
        YueJingSetting yueJingSetting = DataSupport.findFirst(YueJingSetting.class);
        menstruationDao = MenstruationManager.getInstance(getContext());
        LocalDate now = new LocalDate();
        if (yueJingSetting == null) {
            // Without a settings row the start is the viewed day, or "" when called before
            // currentDate is set.
            periodStartDate = currentDate == null ? "" : currentDate.toString("yyyy-MM-dd");
            cycleDays = 7;
            menDays = 28;
        } else {
            periodStartDate = yueJingSetting.getStartTime();
            cycleDays = Integer.parseInt(yueJingSetting.getNum());
            menDays = Integer.parseInt(yueJingSetting.getRe());
        }

        menstruationTimes = menstruationDao.findAllRecords();
        MenstruationTime menstruationTime = new MenstruationTime();

        // The seed record is saved, so the next load finds it instead of seeding again.
        if (menstruationTimes.size() <= 0) {
            menstruationTime.setStartTime(periodStartDate);
            menstruationTime.setMenCount(menDays);
            menstruationTime.setCycle(cycleDays);
            synchronized (menstruationDao) {
                menstruationTime.save();
            }
            menstruationTimes.add(menstruationTime);
        } else {
            menstruationTime = menstruationTimes.get(menstruationTimes.size() - 1);
        }

        // nextStart is the day after the latest record's cycle: its start plus its menCount days.
        String nextStart = shiftDate(menstruationTime.getStartTime(), menstruationTime.getMenCount(), true);
        int remindDays = daysFromString(nextStart, now);

        // When today is on or after nextStart, projected cycles of menDays are appended and saved
        // until the last one contains today. With remindDays 40 and menDays 28, loopCount is 40/28
        // + 1 = 2: records start at nextStart and nextStart+28, and the one after would start at
        // +56, past today.
        if (remindDays >= 0) {
            int loopCount = remindDays / menDays + 1;
            for (int i = 0; i < loopCount; i++) {
                MenstruationTime projected = new MenstruationTime();
                projected.setStartTime(nextStart);
                projected.setCycle(cycleDays);
                projected.setMenCount(menDays);
                synchronized (menstruationDao) {
                    projected.save();
                }
                menstruationTimes.add(projected);
                nextStart = shiftDate(nextStart, menDays, true);
            }
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Records the dao returns for the current year's number, used only for the last-cycle
        // text.
        final List<MenstruationTime> records = menstruationDao.findByDatePart(String.valueOf(year));
        // Walking backwards lets remove(i) run without skipping entries; a record whose cycle end
        // (start plus menCount) is after today is dropped, so only finished cycles remain.
        for (int i = records.size() - 1; i >= 0; i--) {
            MenstruationTime record = records.get(i);
            int daysToEnd = daysToString(new LocalDate(), shiftDate(record.getStartTime(), record.getMenCount(), true));
            if (daysToEnd > 0) {
                records.remove(i);
            }
        }
        if (!records.isEmpty()) {
            // The first remaining record's length is compared with menDays: 31 against 28 reports
            // a 3-day delay, 26 a 2-day advance, equal lengths a normal cycle; hasDelay is true
            // for both differences.
            int cycle = records.get(0).getMenCount();
            lastCycleInfo = getString(R.string.text_last_cycle_text_tip, "" + cycle);
            if (cycle > menDays) {
                hasDelay = true;
                lastCycleInfo += "月经推迟了" + (cycle - menDays) + "天";
            } else if (cycle >= menDays) {
                hasDelay = false;
                lastCycleInfo += "月经周期正常！";
            } else {
                hasDelay = true;
                lastCycleInfo += "月经提前了" + (menDays - cycle) + "天";
            }
        } else {
            // With no finished cycle among them, placeholder text is shown and the container stays
            // hidden.
            hasDelay = false;
            lastCycleInfo = "上周期正在统计";
        }
    }

    /**
     * Whole days from the parsed date to toDate, positive when toDate is later, so three days
     * later gives 3; LocalDate.parse throws on text it cannot read.
     */
    public static int daysFromString(String fromString, LocalDate toDate) {
        return Days.daysBetween(LocalDate.parse(fromString), toDate).getDays();
    }

    /**
     * The same count the other way round: positive when the parsed date is after fromDate.
     */
    public static int daysToString(LocalDate fromDate, String toString) {
        return Days.daysBetween(fromDate, LocalDate.parse(toString)).getDays();
    }

    public static int daysBetween(LocalDate fromDate, LocalDate toDate) {
        return Days.daysBetween(fromDate, toDate).getDays();
    }

    /**
     * Days until the record's start, negative once the start has passed; a start that fails to
     * parse yields 0 instead of throwing.
     */
    public static int daysUntilStart(LocalDate fromDate, MenstruationTime mt) {
        int days = 0;
        try {
            days = Days.daysBetween(fromDate, LocalDate.parse(mt.getStartTime())).getDays();
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * Days since the record's start, 0 on the start day; unlike daysUntilStart it throws on an
     * unreadable start.
     */
    public static int daysSinceStart(MenstruationTime mt, LocalDate toDate) {
        return Days.daysBetween(LocalDate.parse(mt.getStartTime()), toDate).getDays();
    }

    /**
     * Classifies a day by its place in a cycle: 0 for the bleeding window from a start, 3 for the
     * day 14 days before the next start, 1 for the days around it and 2 for the rest; a null date
     * gives 0. refreshCalendar stores the result as each cell's state, and updateNextPeriodHint
     * scans with it.
     */
    public final int getCyclePhase(LocalDate date) {
        if (date == null)
            return 0;
        MenstruationTime mt = null;
        // Picks the last record whose start is not after date: the first record starting after
        // date, stepped back one. A date before every start uses the first record, and one after
        // every start uses the last.
        for (int j = 0; j < menstruationTimes.size(); j++) {
            if (daysUntilStart(date, menstruationTimes.get(j)) > 0) {
                mt = j == 0 ? menstruationTimes.get(0) : menstruationTimes.get(j - 1);
                break;
            }
        }
        if (menstruationTimes != null && menstruationTimes.size() > 0) {
            if (mt == null)
                mt = menstruationTimes.get(menstruationTimes.size() - 1);
        }

        String cycleStart = mt.getStartTime();
        int cycleDuration = mt.getMenCount();
        int cycleLength = mt.getCycle();
        MenstruationTime lastRecord = menstruationTimes.get(menstruationTimes.size() - 1);
        String projectedStart = shiftDate(lastRecord.getStartTime(), lastRecord.getMenCount(), true);
        // 超出已记录周期的日期按设置的周期推算
        if (daysFromString(projectedStart, date) >= 0) {
            cycleDuration = menDays;
            cycleLength = cycleDays;
            cycleStart = projectedStart;
        }

        // A date before the first recorded start keeps that record's start as the anchor but takes
        // the lengths from settings.
        MenstruationTime firstRecord = menstruationTimes.get(0);
        if (daysSinceStart(firstRecord, date) < 0) {
            cycleDuration = menDays;
            cycleLength = cycleDays;
        }

        // daysLeft is folded into 1..cycleDuration and equals the days left until the next start,
        // with cycleDuration itself on the start day. With 28 and a date 3 days after the start,
        // -3 becomes 25; the start day gives 0, replaced by 28.
        int daysLeft = Days.daysBetween(date,
                LocalDate.parse(cycleStart, DateTimeFormat.forPattern("yyyy-MM-dd"))).getDays();
        while (daysLeft > cycleDuration) {
            daysLeft %= cycleDuration;
        }
        while (daysLeft < 0) {
            daysLeft += cycleDuration;
        }
        if (daysLeft == 0)
            daysLeft = cycleDuration;
        // With lengths 28 and 7, daysLeft 22..28 (cycle days 1 to 7) returns 0; this test runs
        // first, so the bleeding window wins over the later ones.
        if (daysLeft < (cycleDuration + 1) && daysLeft > (cycleDuration - (cycleLength))) {
            return 0;
        }
        if (daysLeft == 14) {//判断为排卵日
            return 3;
        }
        // daysLeft from 20 up to cycleDuration - cycleLength returns 2 (cycle days 8 and 9 for 28
        // and 7), 10..19 returns 1 apart from 14, and 1..9 returns 2.
        if (daysLeft < (cycleDuration - (cycleLength)) + 1 && daysLeft > 19) {
            return 2;
        } else {
            if (daysLeft < 20 && daysLeft > 9) {
                return 1;
            } else {
                if (daysLeft < 10 && daysLeft > 0) {
                    return 2;
                }
                return 0;
            }
        }
    }

    // 注意日期格式 yyyy-MM-dd
    public static String shiftDate(String date_str, long num, boolean negative) {
        // Moves a yyyy-MM-dd date by num whole days: forward when negative is true, back when
        // false. shiftDate(d, 28, true) is 28 days after d. Unparseable input is replaced by the
        // current time. Calendar days are added, so a daylight-saving change between the two
        // dates does not move the result a day.
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            date = sdf.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        Date current = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (negative) {
                calendar.add(Calendar.DATE, (int) num);
            } else {
                calendar.add(Calendar.DATE, (int) -num);
            }
            current = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(current);
    }

    /**
     * Shows the confirmation dialog for the start and stop buttons. clickType must be set first:
     * DialogHelper gets the fragment's handler, and FragmentHandler acts only on a message whose
     * what is R.id.tv_yes and then branches on clickType.
     */
    public void showNoticeDialog(String message, String contentStr) {
        DialogHelper dialog = new DialogHelper(context, handler);
        View infoView = View.inflate(context, R.layout.dialog_yima_sol, null);
        TextView tv_right_notice = infoView.findViewById(R.id.tv_right_notice);
        tv_right_notice.setVisibility(View.VISIBLE);
        // The extra right-hand link opens MoreNoticeActivity instead of answering the dialog.
        tv_right_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MoreNoticeActivity.class));
            }
        });
        TextView tv_message = infoView.findViewById(R.id.tv_message);
        TextView tv_content = infoView.findViewById(R.id.tv_content);
        TextView tv_title = infoView.findViewById(R.id.tv_title);
        tv_content.setText(contentStr);
        tv_title.setText("提示");
        tv_message.setText(message);
        dialog.showView(infoView, new int[]{R.id.tv_yes, R.id.tv_no, R.id.iv_del}, 3);
    }

    /**
     * Writes the "&"-terminated form refreshSymptoms splits: ["a", "b"] gives "a&b&", and null or
     * an empty list gives "".
     */
    public final String joinSymptoms(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i) + "&");
            }
        }
        return buffer.toString();
    }

    /**
     * Applies a confirmed start or stop to the cycle records and then reloads everything. The
     * fragment is held through a WeakReference, so a queued message never keeps a destroyed
     * fragment alive, and a cleared reference turns the message into a no-op.
     */
    public static class FragmentHandler extends Handler {
        public final WeakReference<ZhuYeFragment> fragmentRef;

        public FragmentHandler(ZhuYeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ZhuYeFragment fragment = fragmentRef.get();
            if (fragment == null || msg.what != R.id.tv_yes) {
                return;
            }
            if (fragment.clickType == 1) {
                int currentIndex = -1;
                int nextIndex = -1;
                int prevIndex = -1;
                // Finds the first record starting on or after the viewed day. currentIndex is that
                // record, nextIndex the one before it and prevIndex the one before that; both go
                // negative near the head of the list, and all three stay -1 when every record
                // starts before the viewed day.
                for (int i = 0; i < fragment.menstruationTimes.size(); i++) {
                    if (daysSinceStart(fragment.menstruationTimes.get(i), fragment.currentDate) <= 0) {
                        currentIndex = i;
                        nextIndex = i - 1;
                        prevIndex = i - 2;
                        break;
                    }
                }
                // Undoing a start on its own day: the record before absorbs one more day, and this
                // and every later record start one day later. The guard refuses once the earlier
                // cycle would reach 100 days, e.g. 99 + 1.
                if (fragment.hasPeriodToday) {
                    if (currentIndex > 0 && fragment.menstruationTimes.get(currentIndex - 1).getMenCount() + 1 >= 100) {
                        Toast.makeText(fragment.getContext(), "周期暂不能设置超过100天您否记错了", Toast.LENGTH_LONG).show();
                        return;
                    }
                    for (int i = 0; i < fragment.menstruationTimes.size(); i++) {
                        MenstruationTime mt = fragment.menstruationTimes.get(i);
                        if (currentIndex != 0 && i == currentIndex - 1) {
                            mt.setMenCount(mt.getMenCount() + 1);
                            // Every updateStartTime call gets the start date the row was stored
                            // under before this change; here the start itself is unchanged.
                            fragment.menstruationDao.updateStartTime(mt.getStartTime(), mt);
                        }
                        if (i >= currentIndex) {
                            String origTime = mt.getStartTime();
                            mt.setStartTime(shiftDate(mt.getStartTime(), 1L, true));
                            fragment.menstruationDao.updateStartTime(origTime, mt);
                        }
                    }
                    // The start icon returns to its unmarked image; reloadSettings below
                    // recomputes the flags.
                    fragment.startIcon.setImageResource(R.drawable.d4);
                } else if (currentIndex == -1 && fragment.menstruationTimes.size() > 0) {
                    MenstruationTime root = fragment.menstruationTimes.get(fragment.menstruationTimes.size() - 1);
                    // Past the latest record's bleeding days, its cycle is closed at the viewed
                    // day and a new one opens there.
                    if (daysSinceStart(root, fragment.currentDate) > root.getCycle()) {
                        // Fewer than 18 days since the last start asks which earlier start is
                        // right: tv_yes shows the last start and tv_no the one before.
                        // ZhuYeMessageHandler takes over and nothing is saved here.
                        if (daysSinceStart(root, fragment.currentDate) < 18 && fragment.menstruationTimes.size() >= 2) {
                            DialogHelper dialog = new DialogHelper(fragment.getActivity(), new ZhuYeMessageHandler(fragment, root));
                            View infoView = View.inflate(fragment.getActivity(), R.layout.dialog_yima_sol, null);
                            TextView tv_message = infoView.findViewById(R.id.tv_message);
                            TextView tv_title = infoView.findViewById(R.id.tv_title);
                            TextView tv_no = infoView.findViewById(R.id.tv_no);
                            TextView tv_yes = infoView.findViewById(R.id.tv_yes);
                            infoView.findViewById(R.id.iv_del).setVisibility(View.VISIBLE);
                            tv_yes.setText(fragment.menstruationTimes.get(fragment.menstruationTimes.size() - 1).getStartTime());
                            tv_no.setText(fragment.menstruationTimes.get(fragment.menstruationTimes.size() - 2).getStartTime());
                            tv_title.setText("提示");
                            tv_message.setText("由于今天距离上次月经周期过短,请选择上次的月经期时间.\n(如果时间都不对,请到设置页面重新设置)");
                            dialog.showView(infoView, new int[]{R.id.tv_yes, R.id.tv_no, R.id.iv_del}, 3);
                            return;
                        }
                        // The latest record's length becomes the days from its start to the viewed
                        // day, e.g. 30, and a record starting on the viewed day takes the settings
                        // lengths and is saved.
                        MenstruationTime newRecord = new MenstruationTime();
                        root.setMenCount(daysFromString(root.getStartTime(), fragment.currentDate));
                        newRecord.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
                        newRecord.setMenCount(fragment.menDays);
                        newRecord.setCycle(fragment.cycleDays);
                        fragment.menstruationTimes.add(newRecord);
                        synchronized (fragment.menstruationDao) {
                            newRecord.save();
                        }
                        fragment.menstruationDao.updateStartTime(root.getStartTime(), root);
                    } else if (fragment.menstruationTimes.size() > 0) {
                        // Still within the latest record's bleeding days: its start moves to the
                        // viewed day and the record before it grows by the days moved, e.g. 3 days
                        // after the start adds 3.
                        root = fragment.menstruationTimes.get(fragment.menstruationTimes.size() - 1);
                        if (fragment.menstruationTimes.size() > 1) {
                            MenstruationTime beforeLast = fragment.menstruationTimes.get(fragment.menstruationTimes.size() - 2);
                            int elapsed = daysSinceStart(root, fragment.currentDate);
                            beforeLast.setMenCount(beforeLast.getMenCount() + elapsed);
                            fragment.menstruationDao.updateStartTime(beforeLast.getStartTime(), beforeLast);
                        }
                        String origTime = root.getStartTime();
                        root.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
                        fragment.menstruationDao.updateStartTime(origTime, root);
                    }
                } else if (nextIndex < 0) {
                    int addDays = daysUntilStart(fragment.currentDate, fragment.menstruationTimes.get(currentIndex));
                    for (int i = currentIndex; i < fragment.menstruationTimes.size(); i++) {
                        MenstruationTime root = fragment.menstruationTimes.get(i);
                        String origTime = root.getStartTime();
                        if (i == currentIndex) {
                            root.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
                        } else {
                            root.setStartTime(shiftDate(root.getStartTime(), addDays, false));
                        }
                        fragment.menstruationDao.updateStartTime(origTime, root);
                    }
                } else if (prevIndex < 0) {
                    int days = daysSinceStart(fragment.menstruationTimes.get(nextIndex), fragment.currentDate);
                    int num = daysUntilStart(fragment.currentDate, fragment.menstruationTimes.get(currentIndex));
                    // Past the first record's bleeding days: it is shortened by the days still
                    // left before record 1 starts, e.g. 28 minus 3 gives 25, and every later
                    // record starts that much earlier.
                    if (days > fragment.menstruationTimes.get(nextIndex).getCycle()) {
                        for (int i = nextIndex; i < fragment.menstruationTimes.size(); i++) {
                            MenstruationTime root = fragment.menstruationTimes.get(i);
                            String origTime = root.getStartTime();
                            if (i == nextIndex) {
                                root.setMenCount(root.getMenCount() - num);
                            } else {
                                root.setStartTime(shiftDate(root.getStartTime(), num, false));
                            }
                            fragment.menstruationDao.updateStartTime(origTime, root);
                        }
                    } else {
                        for (int i = nextIndex; i < fragment.menstruationTimes.size(); i++) {
                            MenstruationTime root = fragment.menstruationTimes.get(i);
                            String origTime = root.getStartTime();
                            if (i == nextIndex) {
                                root.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
                            } else {
                                root.setStartTime(shiftDate(root.getStartTime(), days, true));
                            }
                            fragment.menstruationDao.updateStartTime(origTime, root);
                        }
                    }
                } else {
                    // daysToStart counts from the viewed day to the start of record currentIndex;
                    // days counts since record nextIndex started.
                    int daysToStart = daysToString(fragment.currentDate, fragment.menstruationTimes.get(currentIndex).getStartTime());
                    int days = daysSinceStart(fragment.menstruationTimes.get(nextIndex), fragment.currentDate);
                    // Past the bleeding days of the record containing today: under 18 days asks
                    // which start is right, handing prevIndex, days, nextIndex and daysToStart to
                    // ZhuYeCycleHandler.
                    if (days > fragment.menstruationTimes.get(nextIndex).getCycle()) {
                        if (days < 18) {
                            DialogHelper dialog = new DialogHelper(fragment.getActivity(),
                                    new ZhuYeCycleHandler(fragment, prevIndex, days, nextIndex, daysToStart));
                            View infoView = View.inflate(fragment.getActivity(), R.layout.dialog_yima_sol, null);
                            TextView tv_message = infoView.findViewById(R.id.tv_message);
                            TextView tv_title = infoView.findViewById(R.id.tv_title);
                            TextView tv_no = infoView.findViewById(R.id.tv_no);
                            TextView tv_yes = infoView.findViewById(R.id.tv_yes);
                            infoView.findViewById(R.id.iv_del).setVisibility(View.VISIBLE);
                            tv_no.setText(fragment.menstruationTimes.get(prevIndex).getStartTime());
                            tv_yes.setText(fragment.menstruationTimes.get(nextIndex).getStartTime());
                            tv_title.setText("提示");
                            tv_message.setText("由于今天距离上次月经周期过短,请选择上次的月经期时间.\n(如果时间都不对,请到设置页面重新设置)");
                            dialog.showView(infoView, new int[]{R.id.tv_yes, R.id.tv_no, R.id.iv_del}, 3);
                            return;
                        }
                        // At 18 days or more, record nextIndex ends on the viewed day by losing
                        // daysToStart days, and every later record starts daysToStart days
                        // earlier.
                        for (int i = nextIndex; i < fragment.menstruationTimes.size(); i++) {
                            MenstruationTime root = fragment.menstruationTimes.get(i);
                            String origTime = root.getStartTime();
                            if (i == nextIndex) {
                                root.setMenCount(root.getMenCount() - daysToStart);
                            } else {
                                root.setStartTime(shiftDate(root.getStartTime(), daysToStart, false));
                            }
                            fragment.menstruationDao.updateStartTime(origTime, root);
                        }
                    } else {
                        // Within the bleeding days of record nextIndex: record prevIndex gains
                        // those days, record nextIndex starts on the viewed day, and every record
                        // after it moves forward by days.
                        for (int i = prevIndex; i < fragment.menstruationTimes.size(); i++) {
                            MenstruationTime root = fragment.menstruationTimes.get(i);
                            String origTime = root.getStartTime();
                            if (i == prevIndex) {
                                root.setMenCount(root.getMenCount() + days);
                            } else {
                                root.setStartTime(i == nextIndex ? fragment.currentDate.toString("yyyy-MM-dd") : shiftDate(root.getStartTime(), days, true));
                            }
                            fragment.menstruationDao.updateStartTime(origTime, root);
                        }
                    }
                }
            } else {
                // Stop action: walk back to the last record starting on or before the viewed day;
                // index ends at -1 when none does, which leads to the toast below.
                int index = fragment.menstruationTimes.size() - 1;
                while (index >= 0 && daysUntilStart(fragment.currentDate, fragment.menstruationTimes.get(index)) > 0) {
                    index--;
                }
                boolean updated = false;
                MenstruationTime record = null;
                if (index != -1) {
                    record = fragment.menstruationTimes.get(index);
                    int maxDays;
                    // "Not ended today" on a marked last day extends the period by one day, e.g. 7
                    // becomes 8, while the stored length is below 15, so it never passes 15.
                    if (fragment.hasPeriodEndToday) {
                        maxDays = record.getCycle();
                        if (maxDays < 15) {
                            fragment.stopIcon.setImageResource(R.drawable.d4);
                            record.setCycle(maxDays + 1);
                            updated = true;
                        }
                    } else {
                        // Otherwise today becomes the last bleeding day. A start 4 days ago gives
                        // a period of 5, and only 1..14 elapsed days (2 to 15 period days) are
                        // accepted.
                        maxDays = daysFromString(record.getStartTime(), fragment.currentDate);
                        if (maxDays >= 1 && maxDays < 15) {
                            record.setCycle(maxDays + 1);
                            updated = true;
                        }
                    }
                }
                // When nothing changed (no such record, a stored length already at 15, or an
                // elapsed count out of range), the records stay as they are and the 2-to-15-day
                // rule is shown.
                if (!updated) {
                    Toast.makeText(fragment.context, "月经期不得低于2天以及大于15天", Toast.LENGTH_LONG).show();
                    return;
                }
                // The start date is unchanged; only the stored bleeding length of that record is
                // rewritten.
                fragment.menstruationDao.updateStartTime(record.getStartTime(), record);
            }
            // Every accepted path ends here and rebuilds settings, records and grid; the early
            // returns above skip it.
            fragment.reloadSettings();
        }
    }

    /**
     * Rebuilds the grid for the month of the viewed day, then the header, the start/stop icons and
     * flags, the prediction tip and the habit boxes. It needs menstruationTimes from loadSettings
     * and the views looked up in onViewCreated.
     */
    public final void refreshCalendar() {
        container.setVisibility(hasDelay ? View.VISIBLE : View.GONE);
        lastCycleInfoText.setText(lastCycleInfo);
        cycleText.setText(String.valueOf(menDays));

        dayItems = new ArrayList<>();

        if (currentDate != null) {

            LocalDate date = new LocalDate(currentDate.getYear(), currentDate.getMonthOfYear(), 1);

            // Joda numbers days 1 (Monday) to 7 (Sunday), so a month starting on Wednesday gets 3
            // blank cells and one starting on Sunday none: the grid's first column is Sunday.
            int col = date.getDayOfWeek();
            if (date.getDayOfWeek() != DateTimeConstants.SUNDAY) {
                date.minusDays(1).getDayOfMonth();
                while (col > 0) {
                    dayItems.add(new DateGridItem("", "", -1, false, new LocalDate()));
                    col--;
                }
            }

            // Last day of the month, one month later minus one day: 30 or 31, or 28 or 29 for
            // February.
            int maxDayCount = date.plusMonths(1).minusDays(1).getDayOfMonth();

            for (int i = 0; i < maxDayCount; i++) {
                LocalDate cellDate = new LocalDate(currentDate.getYear(), currentDate.getMonthOfYear(), i + 1);
                int days = daysBetween(new LocalDate(), cellDate);

                // Only today's cell, present only when the viewed month is the current one, also
                // sets nextPeriodMillis.
                if (days == 0) {
                    int phase = getCyclePhase(new LocalDate());
                    DateGridItem item = new DateGridItem((i + 1) + "", "", phase, true, new LocalDate(currentDate.getYear(), currentDate.getMonthOfYear(), i + 1));
                    // When today is in a bleeding window the value is midnight of today's cell;
                    // Calendar.set leaves the milliseconds of the current moment, which
                    // updateYuceTip drops by comparing whole seconds.
                    if (phase == 0) {
                        // 计算下次月经时间
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(currentDate.getYear(), currentDate.getMonthOfYear() - 1, i + 1, 0, 0, 0);
                        nextPeriodMillis = calendar.getTimeInMillis();
                    } else {
                        int menSize = menstruationTimes.size();
                        // Otherwise the value is the first day after the bleeding days (start plus
                        // getCycle() days) of the record whose start precedes the viewed day and
                        // whose successor starts after it. The last record is used when no pair
                        // matches, and a record with an unparsable date is skipped.
                        for (int j = 0; j < menSize; j++) {
                            try {
                                MenstruationTime mt = menstruationTimes.get(j);
                                MenstruationTime nextRecord = j + 1 < menSize ? menstruationTimes.get(j + 1) : null;
                                if (nextRecord != null) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(currentDate.getYear(), currentDate.getMonthOfYear() - 1, currentDate.getDayOfMonth(), 0, 0, 0);
                                    if (dateFormat.parse(nextRecord.getStartTime()).getTime() > calendar.getTimeInMillis()
                                            && calendar.getTimeInMillis() > dateFormat.parse(mt.getStartTime()).getTime()) {
                                        nextPeriodMillis = dateFormat.parse(shiftDate(mt.getStartTime(), mt.getCycle(), true)).getTime();
                                        break;
                                    }
                                    continue;
                                }
                                nextPeriodMillis = dateFormat.parse(shiftDate(mt.getStartTime(), mt.getCycle(), true)).getTime();
                                break;
                            } catch (ParseException e) {
                            }
                        }
                    }
                    dayItems.add(item);
                } else {
                    // Every other day gets its phase and isToday false.
                    DateGridItem item = new DateGridItem((i + 1) + "", "", getCyclePhase(new LocalDate(currentDate.getYear(), currentDate.getMonthOfYear(), i + 1)), false, new LocalDate(currentDate.getYear(), currentDate.getMonthOfYear(), i + 1));
                    dayItems.add(item);
                }
            }

            // Pads to whole weeks with state -2 cells: 3 leading blanks and 31 days make 34 cells,
            // padded to 35.
            int size = (dayItems.size() % 7 == 0) ? dayItems.size() : (dayItems.size() / 7 + 1) * 7;
            for (int i = dayItems.size(); i < size; i++) {
                dayItems.add(new DateGridItem("", "", -2, false, new LocalDate()));
            }
        }

        // A new adapter per rebuild, given the current field lists, so callers must not hold on to
        // the old one.
        calendarAdapter = new CalendarAdapter(context, dayItems, greenTimes, redTimes, menstruationTimes);
        if (calendarGrid == null)
            return;
        calendarGrid.setAdapter(calendarAdapter);
        ListAdapter listAdapter = calendarGrid.getAdapter();
        if (listAdapter != null) {
            // The grid height is set by hand: 20dp plus the measured height of the first cell of
            // each row of 7.
            int totalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            for (int i = 0; i < listAdapter.getCount(); i += 7) {
                View listItem = listAdapter.getView(i, null, calendarGrid);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = calendarGrid.getLayoutParams();
            params.height = totalHeight;
            calendarGrid.setLayoutParams(params);
        }
        calendarAdapter.setSelectedPosition(selectedIndex);
        calendarAdapter.notifyDataSetChanged();
        updateTopInfo(currentDate);
        // Flags are cleared and recomputed for the viewed day; the loop stops at the first record
        // starting on it, while a last-day match does not stop the scan.
        hasPeriodToday = false;
        hasPeriodEndToday = false;
        startIcon.setImageResource(R.drawable.d4);
        stopIcon.setImageResource(R.drawable.d4);
        for (int i = 0; i < menstruationTimes.size(); i++) {
            MenstruationTime menstruationTime = menstruationTimes.get(i);
            if (daysSinceStart(menstruationTime, currentDate) == 0) {
                startIcon.setImageResource(R.drawable.d3);
                hasPeriodToday = true;
                break;
            }
            // Last bleeding day: 6 days after a start with getCycle() 7 gives 6 - (7 - 1) = 0.
            if (daysSinceStart(menstruationTime, currentDate) - (menstruationTime.getCycle() - 1) == 0) {
                stopIcon.setImageResource(R.drawable.d3);
                hasPeriodEndToday = true;
            }
        }

        // updateYuceTip needs the nextPeriodMillis set while the cells were built above.
        updateYuceTip();
        loadXiGuan();
    }

    /**
     * Sets the seven habit boxes from the viewed day's record. The listener is detached around
     * every setChecked, since checkListener would otherwise toast and rewrite the record for each
     * restored box.
     */
    public final void loadXiGuan() {
        earlyRiseBox.setOnCheckedChangeListener(null);
        breakfastBox.setOnCheckedChangeListener(null);
        fruitBox.setOnCheckedChangeListener(null);
        waterBox.setOnCheckedChangeListener(null);
        exerciseBox.setOnCheckedChangeListener(null);
        constipationBox.setOnCheckedChangeListener(null);
        sleepBox.setOnCheckedChangeListener(null);
        earlyRiseBox.setChecked(false);
        breakfastBox.setChecked(false);
        fruitBox.setChecked(false);
        waterBox.setChecked(false);
        exerciseBox.setChecked(false);
        constipationBox.setChecked(false);
        sleepBox.setChecked(false);
        earlyRiseBox.setOnCheckedChangeListener(checkListener);
        breakfastBox.setOnCheckedChangeListener(checkListener);
        fruitBox.setOnCheckedChangeListener(checkListener);
        waterBox.setOnCheckedChangeListener(checkListener);
        exerciseBox.setOnCheckedChangeListener(checkListener);
        constipationBox.setOnCheckedChangeListener(checkListener);
        sleepBox.setOnCheckedChangeListener(checkListener);
        XiGuan xiGuan = DataSupport.where("time = ?", currentDate.toString("yyyy-MM-dd")).findFirst(XiGuan.class);
        ArrayList<Integer> list = new ArrayList<>();
        if (xiGuan != null && xiGuan.getList() != null) {
            list.addAll(xiGuan.getList());
        }
        earlyRiseBox.setOnCheckedChangeListener(null);
        breakfastBox.setOnCheckedChangeListener(null);
        fruitBox.setOnCheckedChangeListener(null);
        waterBox.setOnCheckedChangeListener(null);
        exerciseBox.setOnCheckedChangeListener(null);
        constipationBox.setOnCheckedChangeListener(null);
        sleepBox.setOnCheckedChangeListener(null);
        // Codes match those checkListener writes; any other code is ignored.
        for (Integer integer : list) {
            if (integer == 1) {
                breakfastBox.setChecked(true);
            } else if (integer == 2) {
                fruitBox.setChecked(true);
            } else if (integer == 3) {
                waterBox.setChecked(true);
            } else if (integer == 4) {
                exerciseBox.setChecked(true);
            } else if (integer == 5) {
                constipationBox.setChecked(true);
            } else if (integer == 6) {
                earlyRiseBox.setChecked(true);
            } else if (integer == 7) {
                sleepBox.setChecked(true);
            }
        }
        earlyRiseBox.setOnCheckedChangeListener(checkListener);
        breakfastBox.setOnCheckedChangeListener(checkListener);
        fruitBox.setOnCheckedChangeListener(checkListener);
        waterBox.setOnCheckedChangeListener(checkListener);
        exerciseBox.setOnCheckedChangeListener(checkListener);
        constipationBox.setOnCheckedChangeListener(checkListener);
        sleepBox.setOnCheckedChangeListener(checkListener);
    }

    /**
     * Shows the prediction tip from the viewed day, the nextPeriodMillis found by refreshCalendar
     * and today's cell state.
     */
    public final void updateYuceTip() {
        // 根据当前查看日期决定是否显示预测提示
        Calendar calendar = Calendar.getInstance();
        // Midnight of the viewed day; milliseconds keep the current value, hence the comparison in
        // whole seconds.
        calendar.set(currentDate.getYear()
                , currentDate.getMonthOfYear() - 1
                , currentDate.getDayOfMonth()
                , 0, 0, 0);
        // Before nextPeriodMillis the tip is hidden. On or after it the tip shows, unless the grid
        // holds today's cell, today is in a bleeding window and the viewed day is today.
        if (calendar.getTimeInMillis() / 1000 >= nextPeriodMillis / 1000) {
            DateGridItem gridItem = null;
            // Today's cell is in the grid only when the viewed month is the current month.
            for (DateGridItem dateGridItem : dayItems) {
                if (dateGridItem.isToday) {
                    gridItem = dateGridItem;
                    break;
                }
            }
            if (gridItem != null) {
                if (gridItem.state == 0) {
                    // Seconds times 1000 drops the leftover milliseconds before formatting the
                    // viewed day.
                    String viewedDate = dateFormat.format(1000L * (calendar.getTimeInMillis() / 1000));
                    String todayDate = gridItem.localDate.toString("yyyy-MM-dd");
                    if (TextUtils.equals(viewedDate, todayDate)) {
                        yuceTipIcon.setVisibility(View.INVISIBLE);
                    } else {
                        yuceTipIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    yuceTipIcon.setVisibility(View.VISIBLE);
                }
            } else {
                yuceTipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            yuceTipIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the month title and the four status texts for date from the record containing it, then
     * lets updateNextPeriodHint replace the countdown.
     */
    public final void updateTopInfo(LocalDate date) {
        MenstruationTime record = null;
        // The same lookup as getCyclePhase: the last record whose start is not after date, the
        // first record for earlier dates and the last for later ones.
        for (int i = 0; i < menstruationTimes.size(); i++) {
            if (LocalDate.parse(menstruationTimes.get(i).getStartTime(), DateTimeFormat.forPattern("yyyy-MM-dd"))
                    .compareTo(date) > 0) {
                record = i == 0 ? menstruationTimes.get(0) : menstruationTimes.get(i - 1);
                break;
            }
        }
        if (menstruationTimes != null && menstruationTimes.size() > 0) {
            if (record == null)
                record = menstruationTimes.get(menstruationTimes.size() - 1);
        }
        // periodLength holds getCycle(), the period length. cycleDuration holds
        // getMenCount(), the cycle length.
        int cycleDuration = record.getMenCount();
        int periodLength = record.getCycle();
        String startTime = record.getStartTime();
        int passedDays = daysFromString(startTime, date);

        monthText.setText(currentDate.getYear() + "年" + currentDate.getMonthOfYear() + "月");
        // passedDays is brought into 0..cycleDuration-1; with 28, a date 30 days after the start
        // gives 2 and one 3 days before it gives 25.
        while (passedDays < 0) {
            passedDays += cycleDuration;
        }
        while (passedDays >= cycleDuration) {
            passedDays = passedDays - cycleDuration;
        }
        // With cycle length 28 the marked day is index 14 and the "易孕期" window covers indexes
        // 9..18 (ovulationDay minus 5, up to plus 5 exclusive). With period 7: 0..6 take the first
        // branch, 7..8 the second, 9..18 the third and 19..27 the fourth.
        int ovulationDay = cycleDuration - 14;
        int fertileStart = ovulationDay - 5;
        int fertileEnd = ovulationDay + 5;
        if (passedDays < periodLength && passedDays >= 0) {
            // Each label counts days within its own phase: passedDays+1 in the bleeding window,
            // then counts restarting at periodLength, fertileStart and fertileEnd. The countdown
            // is cycleDuration - passedDays, e.g. 21 at index 7 of 28.
            stateText1.setText(Html.fromHtml(getString(R.string.text_home_top_day_tip, "月经期", String.valueOf(passedDays + 1))));
            topTipText.setText("月经期");
            stateText1.setTextColor(Color.parseColor("#FF7590"));
            stateText1.setBackgroundResource(R.drawable.icon_home_top_yjq);
            stateText2.setText(stateText1.getText().toString());
            stateText3.setText("月经期不宜同房");
            stateText4.setText("距离下次月经期还有" + ((cycleDuration - passedDays)) + "天");
        } else if (passedDays < fertileStart && passedDays >= periodLength) {
            stateText1.setText(Html.fromHtml(getString(R.string.text_home_top_day_tip, "安全期", String.valueOf(passedDays + 1 - periodLength))));
            topTipText.setText("安全期");
            stateText1.setTextColor(Color.parseColor("#A5D891"));
            stateText1.setBackgroundResource(R.drawable.icon_home_top_aqq);
            stateText2.setText(stateText1.getText().toString());
            stateText3.setText("怀孕几率:低≥5\t");
            stateText4.setText("距离下次月经期还有" + ((cycleDuration - passedDays)) + "天");
        } else if (passedDays >= fertileStart && passedDays < fertileEnd) {
            stateText1.setText(Html.fromHtml(getString(R.string.text_home_top_day_tip, "易孕期", String.valueOf(passedDays + 1 - fertileStart))));
            topTipText.setText("易孕期");
            stateText1.setTextColor(Color.parseColor("#9F5F9F"));
            stateText1.setBackgroundResource(R.drawable.icon_home_top_yiyunqi);
            stateText2.setText(stateText1.getText().toString());
            stateText3.setText("怀孕几率:高\t");
            stateText4.setText("距离下次月经期还有" + ((cycleDuration - passedDays)) + "天");
        } else if (passedDays >= fertileStart + 1 && passedDays < cycleDuration) {
            stateText1.setText(Html.fromHtml(getString(R.string.text_home_top_day_tip, "安全期", String.valueOf(passedDays + 1 - fertileEnd))));
            stateText1.setTextColor(Color.parseColor("#A5D891"));
            stateText1.setBackgroundResource(R.drawable.icon_home_top_aqq);
            stateText2.setText(stateText1.getText().toString());
            stateText3.setText("怀孕几率:低≥5\t");
            stateText4.setText("距离下次月经期还有" + ((cycleDuration - passedDays)) + "天");
            topTipText.setText("安全期");
        } else {
            // A value outside all four ranges returns before the countdown is refreshed.
            return;
        }

        updateNextPeriodHint();
    }

    /**
     * Replaces the countdown by scanning future days with getCyclePhase, which also covers records
     * after the viewed cycle.
     */
    public final void updateNextPeriodHint() {
        int phase = getCyclePhase(currentDate);
        // Outside a bleeding window the answer is the first later day with phase 0, looking up to
        // 2*menDays-1 days ahead; the text stays as it was if none is found.
        if (phase != 0) {
            int i = 1;
            while (i < menDays * 2) {
                if (getCyclePhase(currentDate.plusDays(i)) == 0) {
                    stateText4.setText("距离下次月经期还有" + i + "天");
                    break;
                }
                i++;
            }
        } else {
            // Inside one, the scan first skips to the first day that leaves the window, then finds
            // the next phase-0 day after it. With 28 and 7 on cycle day 3, the window is left
            // after 5 days and the next start is 21 days later, giving 26.
            int days = 0;
            for (int i = 1; i < menDays; i++) {
                LocalDate day = currentDate.plusDays(i);
                int state = getCyclePhase(day);
                if (state != 0) {
                    days = i;
                    break;
                }
            }
            for (int i = 1; i < menDays; i++) {
                LocalDate day = currentDate.plusDays(i + days);
                int state = getCyclePhase(day);
                if (state == 0) {
                    stateText4.setText("距离下次月经期还有" + (i + days) + "天");
                    break;
                }
            }
        }
        // Phase 0 swaps the notice text for the period state layout; the other phases keep the
        // notice.
        newNoticeText.setVisibility(View.VISIBLE);
        ymStateLayout.setVisibility(View.GONE);
        if (getCyclePhase(currentDate) == 0) {
            for (int i = 1; i < menDays && getCyclePhase(currentDate.minusDays(i)) == 0; i++) {
            }
            newNoticeText.setVisibility(View.GONE);
            ymStateLayout.setVisibility(View.VISIBLE);
        } else if (getCyclePhase(currentDate) == 1) {
            for (int i = 1; i < menDays && (getCyclePhase(currentDate.minusDays(i)) == 1 || getCyclePhase(currentDate.minusDays(i)) == 3); i++) {
            }
        } else if (getCyclePhase(currentDate) == 2) {
            for (int i = 1; i < menDays && getCyclePhase(currentDate.minusDays(i)) == 2; i++) {
            }
        } else if (getCyclePhase(currentDate) == 3) {
            for (int i = 1; i < menDays && (getCyclePhase(currentDate.minusDays(i)) == 1 || getCyclePhase(currentDate.minusDays(i)) == 3); i++) {
            }
        } else {
            return;
        }
        // Keeps the second status text in step with the first.
        stateText2.setText(stateText1.getText().toString());
    }

    public final void selectDay(int position) {
        // Blank padding cells have a blank title and are ignored.
        if (!TextUtils.isEmpty(dayItems.get(position).title.trim())) {
            selectedIndex = position;
            currentDate = dayItems.get(selectedIndex).localDate;
            // Reloads each per-day view for the new day; refreshAiai also rebuilds the grid, while
            // the others only redraw their own widgets because their flag is false.
            refreshAiai("", null);
            saveTiWen("", false);
            saveTiZhong("", false);
            saveTengTong(-1, false);
            saveLiuLiang(-1, false);
            saveYanSe(-1, false);
            saveXinQing(-1, false);
            refreshSymptoms();
            updateTopInfo(currentDate);
            // The start/stop area shows for days up to today that are no more than menDays -
            // cycleDays days before periodStartDate; with 28 and 7 that is 21 days before.
            if (daysBetween(new LocalDate(), currentDate) <= 0
                    && daysFromString(periodStartDate, currentDate) >= -(menDays - cycleDays)) {
                mtComeLayout.setVisibility(View.VISIBLE);
            } else {
                mtComeLayout.setVisibility(View.GONE);
            }
            if (Days.daysBetween(new LocalDate(), currentDate).getDays() == 0) {
                todayIcon.setVisibility(View.GONE);
            } else {
                todayIcon.setVisibility(View.VISIBLE);
            }

            updateYuceTip();

            // Future days hide the per-day records and show the way back to today.
            if (Days.daysBetween(new LocalDate(), currentDate).getDays() > 0) {
                Log.e("ceshi123", currentDate.toString("yyyy-MM-dd"));
                homeContent.setVisibility(View.GONE);
                newNoticeText.setVisibility(View.VISIBLE);
                ymStateLayout.setVisibility(View.GONE);
                returnTodayLayout.setVisibility(View.VISIBLE);
            } else {
                returnTodayLayout.setVisibility(View.GONE);
                homeContent.setVisibility(View.VISIBLE);
                hasPeriodToday = false;
                hasPeriodEndToday = false;

                startIcon.setImageResource(R.drawable.d4);
                stopIcon.setImageResource(R.drawable.d4);
                // The same flag scan as refreshCalendar, except that a last-day match also stops
                // the loop here.
                for (int j = 0; j < menstruationTimes.size(); j++) {
                    MenstruationTime menstruationTime = menstruationTimes.get(j);
                    if (daysSinceStart(menstruationTime, currentDate) == 0) {
                        startIcon.setImageResource(R.drawable.d3);
                        hasPeriodToday = true;
                        break;
                    }
                    if (daysSinceStart(menstruationTime, currentDate) - (menstruationTime.getCycle() - 1) == 0) {
                        stopIcon.setImageResource(R.drawable.d3);
                        hasPeriodEndToday = true;
                        break;
                    }
                }
            }

            calendarAdapter.setSelectedPosition(selectedIndex);
            calendarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(final View view) {
        String message = "";
        switch (view.getId()) {
            case R.id.left_set:
                // Request code 1 is the one onActivityResult checks to reload after the settings
                // screen.
                startActivityForResult(new Intent().setClass(context, YiMaSettingActivity.class), 1);
                break;
            case R.id.next:
                // Moving a month keeps the day of month where it can (Joda clamps 31 to the
                // month's last day) and reselects it. Blank cells carry today's date and may match
                // the number too, but selectDay ignores them.
                selectedIndex = -1;
                currentDate = currentDate.plusMonths(1);
                refreshCalendar();
                for (int i = 0; i < dayItems.size(); i++) {
                    if (currentDate.getDayOfMonth() == dayItems.get(i).localDate.getDayOfMonth()) {
                        selectDay(i);
                    }
                }
                break;
            case R.id.iv_home_risk:
                // The first pass selects today only if the viewed month is already the current
                // one; then the viewed day becomes today and the grid is rebuilt, so today's cell
                // exists and is selected.
                refreshCalendar();
                for (int i = 0; i < dayItems.size(); i++) {
                    if (dayItems.get(i).isToday) {
                        selectDay(i);
                        calendarAdapter.setSelectedPosition(i);
                        calendarAdapter.notifyDataSetChanged();
                    }
                }
                homeContent.setVisibility(View.VISIBLE);
                todayIcon.setVisibility(View.GONE);

                mtComeLayout.setVisibility(View.VISIBLE);
                currentDate = new LocalDate();
                refreshCalendar();
                for (int i = 0; i < dayItems.size(); i++) {
                    if (dayItems.get(i).isToday) {
                        selectDay(i);
                    }
                }
                //回到今天
                break;
            case R.id.up_local:
                selectedIndex = -1;
                currentDate = currentDate.minusMonths(1);
                refreshCalendar();
                for (int i = 0; i < dayItems.size(); i++) {
                    if (currentDate.getDayOfMonth() == dayItems.get(i).localDate.getDayOfMonth()) {
                        selectDay(i);
                    }
                }
                break;
            case R.id.image_ystart:
                // clickType tells FragmentHandler which action the dialog confirms; the wording
                // depends on whether a record already starts on the viewed day.
                clickType = 1;
                if (hasPeriodToday) {
                    message = " 你确定今天月经没来吗？";
                } else {
                    message = "你确定今天是月经期第一天吗？";
                }
                showNoticeDialog(message, "如上次月经来的时候不对\n" +
                        "可以根据姨妈来了 姨妈走了修改");
                break;
            case R.id.image_ystop:
                // Stop dialog; the wording depends on whether the viewed day is already a record's
                // last bleeding day.
                clickType = 2;
                if (hasPeriodEndToday) {
                    message = "你确定今天月经没走吗？";
                } else {
                    message = "你确定今天月经走了吗（如没走也可以等本次月经结束在开启）";
                }
                showNoticeDialog(message, "如上次月经来的时候不对\n" +
                        "可以根据姨妈来了 姨妈走了修改");
                break;
            default:
                break;
        }

    }

    /**
     * Shows and toggles the flow choice (1..3) for the viewed day. index -1 only highlights the
     * stored choice; a real index is stored, or -1 is stored when it equals the stored one, so
     * tapping the selected icon clears it. refreshGrid redraws the calendar cells.
     */
    public void saveLiuLiang(final int index, boolean refreshGrid) {
        liuliangNgIcon.setImageResource(R.drawable.liuliang_1_xhdpi);
        liuliangFnIcon.setImageResource(R.drawable.liuliang_2_xhdpi);
        liuliangPdIcon.setImageResource(R.drawable.liuliang_3_xhdpi);
        LiuLiang liuLiang = DataSupport.where("time = ?",
                currentDate.toString("yyyy-MM-dd"))
                .findFirst(LiuLiang.class);

        // Only the first row for the date is read; a null stored index counts as none.
        int oldIndex = -1;
        if (liuLiang != null) {
            String storedIndex = liuLiang.getIndex();
            if (storedIndex != null) {
                oldIndex = Integer.parseInt(storedIndex);
            }
        }
        int newIndex = -1;
        if (index == -1) {
            if (oldIndex != -1) {
                if (oldIndex == 1) {
                    liuliangNgIcon.setImageResource(R.drawable.liuliang_1_c_xhdpi);
                } else if (oldIndex == 2) {
                    liuliangFnIcon.setImageResource(R.drawable.liuliang_2_c_xhdpi);
                } else if (oldIndex == 3) {
                    liuliangPdIcon.setImageResource(R.drawable.liuliang_3_c_xhdpi);
                }
            }
        } else {
            // Stored 2 and index 2 writes "-1" with every icon plain; stored 2 and index 3 writes
            // "3" and highlights the third icon.
            if (index == 1) {
                if (index == oldIndex) {
                    liuliangNgIcon.setImageResource(R.drawable.liuliang_1_xhdpi);
                } else {
                    newIndex = index;
                    liuliangNgIcon.setImageResource(R.drawable.liuliang_1_c_xhdpi);
                }
            } else if (index == 2) {
                if (index == oldIndex) {
                    liuliangFnIcon.setImageResource(R.drawable.liuliang_2_xhdpi);
                } else {
                    newIndex = index;
                    liuliangFnIcon.setImageResource(R.drawable.liuliang_2_c_xhdpi);
                }
            } else if (index == 3) {
                if (index == oldIndex) {
                    liuliangPdIcon.setImageResource(R.drawable.liuliang_3_xhdpi);
                } else {
                    newIndex = index;
                    liuliangPdIcon.setImageResource(R.drawable.liuliang_3_c_xhdpi);
                }
            } else {
                // Any other index is stored unchanged.
                newIndex = index;
            }

            // Writes are keyed by date: a new row when none exists, otherwise every row with that
            // date gets the new index.
            if (liuLiang == null) {
                LiuLiang newLiuLiang = new LiuLiang();
                newLiuLiang.setTime(currentDate.toString("yyyy-MM-dd"));
                newLiuLiang.setIndex(newIndex + "");
                newLiuLiang.save();
            } else {
                liuLiang.setIndex(newIndex + "");
                liuLiang.updateAll("time = ?", currentDate.toString("yyyy-MM-dd"));
            }
        }
        if (refreshGrid) {
            if (calendarAdapter != null) {
                calendarAdapter.setSelectedPosition(selectedIndex);
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    public void saveTengTong(final int index, boolean refreshGrid) {
        // Pain level, the same toggle and storage as saveLiuLiang with its own table and icons.
        tengtongNgIcon.setImageResource(R.drawable.tengtong_1_xhdpi);
        tengtongFnIcon.setImageResource(R.drawable.tengtong_2_xhdpi);
        tengtongPdIcon.setImageResource(R.drawable.tengtong_3_xhdpi);
        TengTong tengTong = DataSupport.where("time = ?",
                currentDate.toString("yyyy-MM-dd"))
                .findFirst(TengTong.class);

        int oldIndex = -1;
        if (tengTong != null) {
            String storedIndex = tengTong.getIndex();
            if (storedIndex != null) {
                oldIndex = Integer.parseInt(storedIndex);
            }
        }
        int newIndex = -1;
        if (index == -1) {
            if (oldIndex != -1) {
                if (oldIndex == 1) {
                    tengtongNgIcon.setImageResource(R.drawable.tengtong_1_c_xhdpi);
                } else if (oldIndex == 2) {
                    tengtongFnIcon.setImageResource(R.drawable.tengtong_2_c_xhdpi);
                } else if (oldIndex == 3) {
                    tengtongPdIcon.setImageResource(R.drawable.tengtong_3_c_xhdpi);
                }
            }
        } else {
            if (index == 1) {
                if (index == oldIndex) {
                    tengtongNgIcon.setImageResource(R.drawable.tengtong_1_xhdpi);
                } else {
                    newIndex = index;
                    tengtongNgIcon.setImageResource(R.drawable.tengtong_1_c_xhdpi);
                }
            } else if (index == 2) {
                if (index == oldIndex) {
                    tengtongFnIcon.setImageResource(R.drawable.tengtong_2_xhdpi);
                } else {
                    newIndex = index;
                    tengtongFnIcon.setImageResource(R.drawable.tengtong_2_c_xhdpi);
                }
            } else if (index == 3) {
                if (index == oldIndex) {
                    tengtongPdIcon.setImageResource(R.drawable.tengtong_3_xhdpi);
                } else {
                    newIndex = index;
                    tengtongPdIcon.setImageResource(R.drawable.tengtong_3_c_xhdpi);
                }
            } else {
                newIndex = index;
            }

            if (tengTong == null) {
                TengTong newTengTong = new TengTong();
                newTengTong.setTime(currentDate.toString("yyyy-MM-dd"));
                newTengTong.setIndex(newIndex + "");
                newTengTong.save();
            } else {
                tengTong.setIndex(newIndex + "");
                tengTong.updateAll("time = ?", currentDate.toString("yyyy-MM-dd"));
            }
        }
        if (refreshGrid) {
            if (calendarAdapter != null) {
                calendarAdapter.setSelectedPosition(selectedIndex);
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    public final PopupWindow createPopup(View contentView) {
        // A transparent background together with outside touch lets a tap outside close the popup;
        // focusable lets it take key events such as back.
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        return popupWindow;
    }

    /**
     * 颜色
     */
    public void saveYanSe(final int index, boolean refreshGrid) {
        // Colour choice, the same toggle and storage as saveLiuLiang.
        yanseNgIcon.setImageResource(R.drawable.yanse_1_xhdpi);
        yanseFnIcon.setImageResource(R.drawable.yanse_2_xhdpi);
        yansePdIcon.setImageResource(R.drawable.yanse_3_xhdpi);
        YanSe yanSe = DataSupport.where("time = ?",
                currentDate.toString("yyyy-MM-dd"))
                .findFirst(YanSe.class);

        int oldIndex = -1;
        if (yanSe != null) {
            String storedIndex = yanSe.getIndex();
            if (storedIndex != null) {
                oldIndex = Integer.parseInt(storedIndex);
            }
        }
        int newIndex = -1;
        if (index == -1) {
            if (oldIndex != -1) {
                if (oldIndex == 1) {
                    yanseNgIcon.setImageResource(R.drawable.yanse_1_c_xhdpi);
                } else if (oldIndex == 2) {
                    yanseFnIcon.setImageResource(R.drawable.yanse_2_c_xhdpi);
                } else if (oldIndex == 3) {
                    yansePdIcon.setImageResource(R.drawable.yanse_3_c_xhdpi);
                }
            }
        } else {
            if (index == 1) {
                if (index == oldIndex) {
                    yanseNgIcon.setImageResource(R.drawable.yanse_1_xhdpi);
                } else {
                    newIndex = index;
                    yanseNgIcon.setImageResource(R.drawable.yanse_1_c_xhdpi);
                }
            } else if (index == 2) {
                if (index == oldIndex) {
                    yanseFnIcon.setImageResource(R.drawable.yanse_2_xhdpi);
                } else {
                    newIndex = index;
                    yanseFnIcon.setImageResource(R.drawable.yanse_2_c_xhdpi);
                }
            } else if (index == 3) {
                if (index == oldIndex) {
                    yansePdIcon.setImageResource(R.drawable.yanse_3_xhdpi);
                } else {
                    newIndex = index;
                    yansePdIcon.setImageResource(R.drawable.yanse_3_c_xhdpi);
                }
            } else {
                newIndex = index;
            }

            if (yanSe == null) {
                YanSe newYanSe = new YanSe();
                newYanSe.setTime(currentDate.toString("yyyy-MM-dd"));
                newYanSe.setIndex(newIndex + "");
                newYanSe.save();
            } else {
                yanSe.setIndex(newIndex + "");
                yanSe.updateAll("time = ?", currentDate.toString("yyyy-MM-dd"));
            }
        }
        if (refreshGrid) {
            if (calendarAdapter != null) {
                calendarAdapter.setSelectedPosition(selectedIndex);
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 心情
     *
     * @param index
     * @param refreshGrid
     */
    public void saveXinQing(final int index, boolean refreshGrid) {
        // Five mood icons, the same toggle as saveLiuLiang with indexes 1..5; the selected
        // drawables are the names ending in an underscore.
        mood1Icon.setImageResource(R.drawable.s_xinqing1);
        mood2Icon.setImageResource(R.drawable.s_xinqing2);
        mood3Icon.setImageResource(R.drawable.s_xinqing3);
        mood4Icon.setImageResource(R.drawable.s_xinqing4);
        mood5Icon.setImageResource(R.drawable.s_xinqing5);

        XinQing xinQing = DataSupport.where("time = ?",
                currentDate.toString("yyyy-MM-dd"))
                .findFirst(XinQing.class);

        int oldIndex = -1;
        if (xinQing != null) {
            String storedIndex = xinQing.getIndex();
            if (storedIndex != null) {
                oldIndex = Integer.parseInt(storedIndex);
            }
        }
        int newIndex = -1;
        if (index == -1) {
            if (oldIndex != -1) {
                if (oldIndex == 1) {
                    mood1Icon.setImageResource(R.drawable.s_xinqing1_);
                } else if (oldIndex == 2) {
                    mood2Icon.setImageResource(R.drawable.s_xinqing2_);
                } else if (oldIndex == 3) {
                    mood3Icon.setImageResource(R.drawable.s_xinqing3_);
                } else if (oldIndex == 4) {
                    mood4Icon.setImageResource(R.drawable.s_xinqing4_);
                } else if (oldIndex == 5) {
                    mood5Icon.setImageResource(R.drawable.s_xinqing5_);
                }
            }
        } else {
            if (index == 1) {
                if (index == oldIndex) {
                    mood1Icon.setImageResource(R.drawable.s_xinqing1);
                } else {
                    newIndex = index;
                    mood1Icon.setImageResource(R.drawable.s_xinqing1_);
                }
            } else if (index == 2) {
                if (index == oldIndex) {
                    mood2Icon.setImageResource(R.drawable.s_xinqing2);
                } else {
                    newIndex = index;
                    mood2Icon.setImageResource(R.drawable.s_xinqing2_);
                }
            } else if (index == 3) {
                if (index == oldIndex) {
                    mood3Icon.setImageResource(R.drawable.s_xinqing3);
                } else {
                    newIndex = index;
                    mood3Icon.setImageResource(R.drawable.s_xinqing3_);
                }
            } else if (index == 4) {
                if (index == oldIndex) {
                    mood4Icon.setImageResource(R.drawable.s_xinqing4);
                } else {
                    newIndex = index;
                    mood4Icon.setImageResource(R.drawable.s_xinqing4_);
                }
            } else if (index == 5) {
                if (index == oldIndex) {
                    mood5Icon.setImageResource(R.drawable.s_xinqing5);
                } else {
                    newIndex = index;
                    mood5Icon.setImageResource(R.drawable.s_xinqing5_);
                }
            } else {
                newIndex = index;
            }

            if (xinQing == null) {
                XinQing newXinQing = new XinQing();
                newXinQing.setTime(currentDate.toString("yyyy-MM-dd"));
                newXinQing.setIndex(newIndex + "");
                newXinQing.save();
            } else {
                xinQing.setIndex(newIndex + "");
                xinQing.updateAll("time = ?", currentDate.toString("yyyy-MM-dd"));
            }
        }
        if (refreshGrid) {
            if (calendarAdapter != null) {
                calendarAdapter.setSelectedPosition(selectedIndex);
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows and stores the viewed day's temperature. Empty or null input falls back to the stored
     * value, which is then written back unchanged; with no value at all the placeholder is shown.
     */
    public void saveTiWen(String wendu, boolean refreshGrid) {
        try {
            TiWen tiWen = DataSupport.where("time = ?",
                    currentDate.toString("yyyy-MM-dd"))
                    .findFirst(TiWen.class);
            String storedValue = null;
            if (tiWen != null) {
                storedValue = tiWen.getValue();
            }
            if (wendu == null || wendu.equals("")) {
                wendu = storedValue;
            }
            if (wendu != null) {
                // Bands: below 36 low, 36 up to 37.3 normal, 37.3 up to 38 low fever, 38 and above
                // high fever, so 37.5 shows "37.5℃低烧". Text that is not a number throws here
                // before any save, and the catch below absorbs it.
                double temperature = Double.parseDouble(wendu);
                if (temperature < 36.0) {
                    tempText.setText(wendu + "℃低温");
                } else if (temperature >= 36.0 && temperature < 37.3) {
                    tempText.setText(wendu + "℃正常");
                } else if (temperature >= 37.3 && temperature < 38) {
                    tempText.setText(wendu + "℃低烧");
                } else if (temperature >= 38) {
                    tempText.setText(wendu + "℃高烧");
                }
                if (tiWen == null) {
                    TiWen newTiWen = new TiWen();
                    newTiWen.setTime(currentDate.toString("yyyy-MM-dd"));
                    newTiWen.setValue(wendu);
                    newTiWen.save();
                } else {
                    tiWen.setTime(currentDate.toString("yyyy-MM-dd"));
                    tiWen.setValue(wendu);
                    tiWen.updateAll("time = ?", currentDate.toString("yyyy-MM-dd"));

                }
            } else {
                tempText.setText("体温");
            }
            // true also rebuilds the grid; the selection is set on the new adapter afterwards.
            if (refreshGrid) {
                refreshCalendar();
                calendarAdapter.setSelectedPosition(selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Weight, with the same fallback and write-back as saveTiWen; the string is stored as given,
     * without parsing, and shown with "kg".
     */
    public void saveTiZhong(String tizhong, boolean refreshGrid) {
        try {
            TiZhong weightRecord = DataSupport.where("time = ?",
                    currentDate.toString("yyyy-MM-dd"))
                    .findFirst(TiZhong.class);
            String storedWeight = null;
            if (weightRecord != null) {
                storedWeight = weightRecord.getWeight();
            }
            if (tizhong == null || tizhong.equals("")) {
                tizhong = storedWeight;
            }
            if (tizhong != null) {
                weightText.setTextColor(getResources().getColor(R.color.tiwen_blue));
                weightText.setText(tizhong + "kg");

                if (weightRecord == null) {
                    TiZhong newWeightRecord = new TiZhong();
                    newWeightRecord.setTime(currentDate.toString("yyyy-MM-dd"));
                    newWeightRecord.setWeight(tizhong);
                    newWeightRecord.save();
                } else {
                    weightRecord.setTime(currentDate.toString("yyyy-MM-dd"));
                    weightRecord.setWeight(tizhong);
                    weightRecord.updateAll("time = ?", currentDate.toString("yyyy-MM-dd"));

                }
            } else {
                weightText.setText("体重");
            }
            if (refreshGrid) {
                refreshCalendar();
                calendarAdapter.setSelectedPosition(selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the last note label of the viewed day and rebuilds the grid with freshly read green
     * and red day lists.
     */
    public void refreshAiai(String value, DayLabel label) {
        try {
            String content = null;
            AiAi aiAi = DataSupport.where("time = ?",
                    currentDate.toString("yyyy-MM-dd"))
                    .findFirst(AiAi.class);
            if (aiAi != null) {
                content = aiAi.getContent();
            }
            Gson gson = new Gson();
            List<DayLabel> labels = new ArrayList<>();
            if (content != null) {
                // The stored content is a JSON array of DayLabel.
                labels = gson.fromJson(content, new TypeToken<List<DayLabel>>() {
                }.getType());
            }

            // The first label whose value equals value is dropped from this parsed list only;
            // nothing is written back, so it only changes which label is shown. With "" nothing
            // matches unless a label's value is empty.
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i).value.equals(value)) {
                    labels.remove(i);
                    break;
                }
            }

            // Reloaded before refreshCalendar, which hands these lists to the new adapter.
            GreenAndRedHeartTime heartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
            if (heartTime == null) {
                greenTimes = new ArrayList<>();
                redTimes = new ArrayList<>();
            } else {
                greenTimes = new Gson().fromJson(heartTime.getGreenTimeContent(), List.class);
                redTimes = new Gson().fromJson(heartTime.getRedTimeContent(), List.class);
                if (greenTimes == null) {
                    greenTimes = new ArrayList<>();
                }
                if (redTimes == null) {
                    redTimes = new ArrayList<>();
                }
            }
            refreshCalendar();
            DayLabel lastLabel = null;
            if (labels.size() > 0) {
                lastLabel = labels.get(labels.size() - 1);
            }
            // Placeholder "爱爱" when no label remains.
            aiaiText.setText(lastLabel == null ? "爱爱" : lastLabel.label);
        } catch (Exception e) {
            // Any failure, such as malformed JSON, is printed and the label keeps its previous
            // text.
            e.printStackTrace();
        }
    }
}
