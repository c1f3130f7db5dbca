/*
 * Shows one month of records: a line chart of daily TiWen or TiZhong values, and a list of AiAi,
 * Zhengzhuang or XinQing entries, each found through LitePal DataSupport by a yyyy-MM-dd date. The
 * year and month strings choose the month the queries read, while calendar supplies the month
 * length and the header text. Each radio choice is saved in checkedTypeId or checkedSubId and
 * drawn at once. refreshData repeats both choices from onResume and whenever the fragment is shown
 * again. The date picker and long-click listeners receive this fragment.
 */
package selritra.pailuanqi.jisuan.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.d.a.a.c_2;
import c.d.a.c.d_2;
import c.d.a.c.f_2;

import com.daivd.chart.core.LineChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiyin.selritra.R;

import app.model.DayLabel;
import app.dialog.BubbleMarker;
import app.util.DisplayUtil;
import app.ui.listener.TongjiItemLongClickListener;
import app.ui.listener.TongjiDatePickerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseFragment;
import selritra.pailuanqi.jisuan.bean.AiAi;
import selritra.pailuanqi.jisuan.bean.GreenAndRedHeartTime;
import selritra.pailuanqi.jisuan.bean.TiWen;
import selritra.pailuanqi.jisuan.bean.TiZhong;
import selritra.pailuanqi.jisuan.bean.XinQing;
import selritra.pailuanqi.jisuan.bean.Zhengzhuang;

@SuppressLint("SimpleDateFormat")
public class TongjiFragment extends BaseFragment {
    public LineChart chart;
    /**
     * Set to now in onViewCreated; the month length used by every day loop and the yyyy-MM header
     * both come from it.
     */
    public Calendar calendar;
    public TextView timeText;
    /**
     * Radio id of the chart group (rb_tw or rb_tz), kept so refreshData redraws the same mode.
     */
    public int checkedTypeId;
    /**
     * Radio id of the list group: rb_aiai, rb_zhengzhuang or rb_xinqing.
     */
    public int checkedSubId;
    public ListView listView;
    public static final int DEFAULT_INDEX = 0;

    // 选中的年份月份
    public String year;
    /**
     * Held as unpadded text, e.g. "3", which is also how the chart labels show it; the queries get
     * their zero padding from sdf1 instead.
     */
    public String month;

    /**
     * Formats the key compared with each record's time or dateString column; sdf2 formats the
     * yyyy-MM header.
     */
    public SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
    public AlertDialog dialog;
    /**
     * Entries of every day in the month in ascending day order, rebuilt by showAiaiList.
     */
    public List<DayLabel> aiaiItems = new ArrayList<>();
    /**
     * Parsed from the first GreenAndRedHeartTime record's JSON; an empty list when there is no
     * record or the JSON yields null.
     */
    public List<String> greenTimes;
    public List<String> redTimes;

    public List<Zhengzhuang> zhengzhuangList = new ArrayList<>();
    public List<XinQing> xinqingList = new ArrayList<>();

    /**
     * Builds one point per day of the month, from TiWen when showTemp is true and from TiZhong
     * otherwise, using -1.0 for days with no record. It then sets the axis, marker, title and
     * legend options and hands the data to the chart. Values go through Double.parseDouble, so a
     * stored value that is not a number throws.
     */
    public final void drawChart(boolean showTemp) {
        // 当前月份最大日期
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.d.a.c.g.a.c = DisplayUtil.sp2px(getContext(), 12);

        List<String> days = new ArrayList<>();
        List<d_2> lineList = new ArrayList<>();
        List<Double> weight = new ArrayList<>();
        List<Double> temp = new ArrayList<>();

        // A fresh Calendar moved to the chosen year and month; only the day changes inside the
        // loop.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.YEAR, Integer.parseInt(year));
        day.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        for (int i = 1; i <= maxDay; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            // Axis label of unpadded month and day, e.g. month "3" and day 5 give "3-5".
            days.add(month + "-" + i);
            // 获取数据
            if (showTemp) {
                // First TiWen whose time equals that day's yyyy-MM-dd text; a missing one becomes
                // -1.0, so the list keeps exactly one entry per day.
                TiWen tiwen = DataSupport.where("time = ?", sdf1.format(day.getTime())).findFirst(TiWen.class);
                Double dayTemp;
                if (tiwen == null)
                    dayTemp = -1.0;
                else
                    dayTemp = Double.parseDouble(tiwen.getValue());
                temp.add(dayTemp);
            } else {
                TiZhong tizhong = DataSupport.where("time = ?", sdf1.format(day.getTime())).findFirst(TiZhong.class);
                Double dayWeight;
                if (tizhong == null)
                    dayWeight = -1.0;
                else
                    dayWeight = Double.parseDouble(tizhong.getWeight());
                weight.add(dayWeight);
            }
        }
        if (showTemp) {
            // Only the active series is added, with its own label, unit and colour; the left axis
            // gets the same colour further down.
            lineList.add(new d_2("体温", "℃", 3, Color.parseColor("#FA8A7B"), temp));
        } else {
            lineList.add(new d_2("体重", "kg", 3, Color.parseColor("#5DC6FF"), weight));
        }
        c.d.a.c.b chartData = new c.d.a.c.b<>("", days, lineList);
        chart.setLineModel(DEFAULT_INDEX);
        ((c_2) chart.getLegend()).j = false;
        c.d.a.a.d.a horizontalAxis = chart.getHorizontalAxis();
        c.d.a.a.d.c_2 leftVerticalAxis = chart.getLeftVerticalAxis();
        f_2 yAxisDataDirection = leftVerticalAxis.j;
        yAxisDataDirection.c = false;
        yAxisDataDirection.a = false;
        yAxisDataDirection.b = true;
        // Per-mode numbers: 40.9 and 35 for temperature, 150.9 and 20 for weight.
        yAxisDataDirection.d = showTemp ? 40.9 : 150.9;
        yAxisDataDirection.c = true;
        yAxisDataDirection.e = showTemp ? 35 : 20;
        leftVerticalAxis.g = 3;
        leftVerticalAxis.d = true;
        horizontalAxis.g = 2;
        horizontalAxis.d = false;
        c.d.a.c.g.b axisStyle = leftVerticalAxis.a;
        axisStyle.a = DisplayUtil.dp2px(getContext(), 1);
        c.d.a.f.d.a.a lineMarkerView = new c.d.a.f.d.a.a();
        c.d.a.c.g.b markerLineStyle = lineMarkerView.a;
        markerLineStyle.a = DisplayUtil.dp2px(getContext(), 10);
        markerLineStyle.b = getResources().getColor(R.color.arc21);
        ((c.d.a.f.c.b) chart.getProvider()).h = lineMarkerView;
        chart.setZoom(true);
        ((c.d.a.f.c.b) chart.getProvider()).i = false;
        ((c.d.a.f.c.b) chart.getProvider()).d = true;
        ((c.d.a.f.c.b) chart.getProvider()).c = new BubbleMarker<>(getContext());

        c.d.a.f.d.f.c_2 markerStyle = new c.d.a.f.d.f.c_2();
        markerStyle.a.b = DEFAULT_INDEX;
        ((c.d.a.f.c.b) chart.getProvider()).m = markerStyle;

        chart.setShowChartName(false);
        chart.getMatrixHelper().n = 1.0F;
        c.d.a.a.e.d_2 titlePosition = (c.d.a.a.e.d_2) chart.getChartTitle();
        titlePosition.c = 1;
        c.d.a.a.a chartTitle = (c.d.a.a.a) chart.getChartTitle();
        chartTitle.a = 0.1f;
        chartTitle.d.b = Color.parseColor("#333333");
        chartTitle.d.a = DisplayUtil.sp2px(getContext(), 15);
        chart.getHorizontalAxis().b.b = Color.parseColor("#333333");
        // The left axis text takes the colour of the active series.
        chart.getLeftVerticalAxis().b.b = Color.parseColor(showTemp ? "#FA8A7B" : "#5DC6FF");
        ((c.d.a.f.c.b) chart.getProvider()).b = null;
        c.d.a.a.e.d_2 legend = (c.d.a.a.e.d_2) chart.getLegend();
        legend.c = 3;
        c_2 legendStyle = (c_2) chart.getLegend();
        legendStyle.e.a.b = 2;
        legend.a = 0.2f;
        chart.getHorizontalAxis().l = true;
        chart.setFirstAnim(false);
        chart.setChartData(chartData);
        c.d.a.f.b chartAnimator = chart.j;
        ((c.d.a.f.a) chartAnimator).c(chart, 1000, new DecelerateInterpolator());
        chart.setOnClickColumnListener(new c.d.a.d.d_2<d_2>() {
        });
    }

    /**
     * One listener serves both radio groups and tells them apart by group id; a list-group id
     * other than the three known ones is stored but loads nothing.
     */
    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // The initial check calls in onViewCreated run before this listener is attached, so
            // the first drawing comes from refreshData in onResume.
            if (radioGroup.getId() == R.id.rg_tw_tz) {
                checkedTypeId = checkedId;
                drawChart(checkedId == R.id.rb_tw);
            } else {
                checkedSubId = checkedId;
                if (checkedId == R.id.rb_aiai) {
                    showAiaiList();
                } else if (checkedId == R.id.rb_zhengzhuang) {
                    showZhengzhuangList();
                } else if (checkedId == R.id.rb_xinqing) {
                    showXinqingList();
                }
            }
        }
    };

    public BaseAdapter aiaiAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return aiaiItems.size();
        }

        @Override
        public Object getItem(int i) {
            return aiaiItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when no recycled view is passed in; otherwise the old row's
            // views are refilled.
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_aiai_fenxi_view, null);

            ImageView tipIcon = view.findViewById(R.id.iv_tip);
            TextView csTxt = view.findViewById(R.id.tv_cuoshi);
            TextView timeTxt = view.findViewById(R.id.tv_time);
            TextView remarkTxt = view.findViewById(R.id.tv_remark);
            DayLabel item = aiaiItems.get(i);
            csTxt.setText(item.name);
            // Shows the label, then 日, then the value, e.g. label "5" and value "x" give "5日x".
            timeTxt.setText(String.format("%s日%s", item.label, item.value));
            int color;
            // An empty or null note shows the 无备注 placeholder in #D5D5D5; otherwise the note shows
            // in the app background colour.
            if (TextUtils.isEmpty(item.note)) {
                remarkTxt.setText("无备注");
                color = Color.parseColor("#D5D5D5");
            } else {
                remarkTxt.setText(item.note);
                color = getResources().getColor(R.color.app_background);
            }
            remarkTxt.setTextColor(color);
            // The name 无措施 gets the app background colour, and every other name gets #80D98E.
            csTxt.setTextColor(TextUtils.equals(item.name, "无措施") ? getResources().getColor(R.color.app_background) : Color.parseColor("#80D98E"));
            return view;
        }
    };

    /**
     * 一览数据
     */
    public BaseAdapter zhengzhuangAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return zhengzhuangList.size();
        }

        @Override
        public Object getItem(int i) {
            return zhengzhuangList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_zhengzhuang_view, null);

            TextView tv_zhengzhuang_time = view.findViewById(R.id.tv_zhengzhuang_time);
            TextView tv_zhengzhuang_content = view.findViewById(R.id.tv_zhengzhuang_content);
            // 时间、内容
            Zhengzhuang item = zhengzhuangList.get(i);
            String content = item.getContent();
            tv_zhengzhuang_time.setText(item.getDateString());
            // Drops the last character and turns each & into a full-width comma, so "a&b&" shows
            // as "a，b"; empty or null content shows nothing.
            tv_zhengzhuang_content.setText(TextUtils.isEmpty(content) ? "" : content.substring(0, content.length() - 1).replace("&", "，"));
            return view;
        }
    };

    // 心情一览数据
    public BaseAdapter xinqingAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return xinqingList.size();
        }

        @Override
        public Object getItem(int i) {
            return xinqingList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null)
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_xinqing_view, null);

            TextView tv_xinqing_time = view.findViewById(R.id.tv_xinqing_time);
            ImageView iv_xinqing_logo = view.findViewById(R.id.iv_xinqing_logo);
            // 时间、内容
            XinQing item = xinqingList.get(i);
            tv_xinqing_time.setText(item.getTime());
            int drawableId = -1;

            // A null index maps to -1. Anything outside 1..5 clears the image of a recycled row,
            // and a non-numeric index makes parseInt throw.
            switch (item.getIndex() == null ? -1 : Integer.parseInt(item.getIndex())) {
                case 1:
                    drawableId = R.drawable.s_xinqing1_;
                    break;
                case 2:
                    drawableId = R.drawable.s_xinqing2_;
                    break;
                case 3:
                    drawableId = R.drawable.s_xinqing3_;
                    break;
                case 4:
                    drawableId = R.drawable.s_xinqing4_;
                    break;
                case 5:
                    drawableId = R.drawable.s_xinqing5_;
                    break;
                default:
                    iv_xinqing_logo.setImageDrawable(null);
                    return view;
            }
            iv_xinqing_logo.setImageResource(drawableId);
            return view;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        year = "" + Calendar.getInstance().get(Calendar.YEAR);
        month = "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);

        // 状态栏高度填充
        view.findViewById(R.id.ll_top_bar).setPadding(0, DisplayUtil.getStatusBarHeight(getContext()), 0, 0);

        RadioGroup rgTwTz = view.findViewById(R.id.rg_tw_tz);
        RadioGroup rgAiaiZhengzhuangXinqing = view.findViewById(R.id.rg_aiai_zhengzhuang_xinqing);

        // Both calendar and the year and month strings start at the current month.
        calendar = Calendar.getInstance();
        year = Calendar.getInstance().get(Calendar.YEAR) + "";
        month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";

        timeText = view.findViewById(R.id.time_local);
        chart = view.findViewById(R.id.lc_tw_tz);
        listView = view.findViewById(R.id.lv_aiai_list);
        // Long presses on list rows go to TongjiItemLongClickListener, which receives this
        // fragment.
        listView.setOnItemLongClickListener(new TongjiItemLongClickListener(this));
        // Checked before the listener is attached, so no callback fires here; the two ids are
        // stored by hand just below for that reason.
        rgTwTz.check(R.id.rb_tw);
        rgAiaiZhengzhuangXinqing.check(R.id.rb_aiai);
        checkedTypeId = R.id.rb_tw;
        checkedSubId = R.id.rb_aiai;

        // Taps on the time area go to TongjiDatePickerListener along with this fragment.
        view.findViewById(R.id.ll_check_time).setOnClickListener(new TongjiDatePickerListener(this));
        rgTwTz.setOnCheckedChangeListener(checkedChangeListener);
        rgAiaiZhengzhuangXinqing.setOnCheckedChangeListener(checkedChangeListener);
    }

    // 同房数据
    public final void showAiaiList() {
        // Cleared first, so every call rebuilds the list from the database.
        aiaiItems.clear();
        GreenAndRedHeartTime time = DataSupport.findFirst(GreenAndRedHeartTime.class);
        if (time == null) {
            greenTimes = new ArrayList<>();
            redTimes = new ArrayList<>();
        } else {
            // Gson returns null for null or empty JSON text, which the two checks below replace
            // with empty lists.
            greenTimes = new Gson().fromJson(time.getGreenTimeContent(), List.class);
            redTimes = new Gson().fromJson(time.getRedTimeContent(), List.class);

            if (greenTimes == null)
                greenTimes = new ArrayList<>();
            if (redTimes == null)
                redTimes = new ArrayList<>();
        }

        // 当前月份最大日期
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.YEAR, Integer.parseInt(year));
        day.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        // Walks from day 1 to the month's end, so entries stay in ascending day order, unlike the
        // mood and symptom lists.
        for (int i = 1; i <= maxDay; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            AiAi aiai = DataSupport.where("time = ?", sdf1.format(day.getTime())).findFirst(AiAi.class);
            String txt = aiai == null ? null : aiai.getContent();

            List<DayLabel> tmp = new ArrayList<>();
            if (txt != null) {
                // Each AiAi content is parsed as a list of DayLabel, so one day can add several
                // rows.
                tmp = new Gson().fromJson(txt, new TypeToken<List<DayLabel>>() {
                }.getType());
            }
            // Gson yields null for the text "null", and this guard keeps addAll from failing on
            // it.
            if (tmp != null)
                aiaiItems.addAll(tmp);
        }
        // Setting the adapter again swaps the list to this data even when another adapter was
        // shown.
        listView.setAdapter(aiaiAdapter);
    }

    public final void refreshData() {
        timeText.setText(sdf2.format(calendar.getTime()));
        // Redraws the chart mode and reloads the list chosen by the saved radio ids; an unknown id
        // leaves that part untouched.
        if (checkedTypeId == R.id.rb_tw) {
            drawChart(true);
        } else if (checkedTypeId == R.id.rb_tz) {
            drawChart(false);
        }
        if (checkedSubId == R.id.rb_aiai) {
            showAiaiList();
        } else if (checkedSubId == R.id.rb_zhengzhuang) {
            showZhengzhuangList();
        } else if (checkedSubId == R.id.rb_xinqing) {
            showXinqingList();
        }
    }

    // 心情一览
    public final void showXinqingList() {
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        xinqingList.clear();
        // Counts down from the last day, so the newest mood appears first.
        for (int i = maxDay; i > 0; i--) {
            Calendar day = Calendar.getInstance();
            // Each day gets a new Calendar set to year, month and day; Calendar months are
            // zero-based, hence the minus 1.
            day.set(Integer.parseInt(year), Integer.parseInt(month) - 1, i);
            XinQing xinqing = DataSupport.where("time = ?", sdf1.format(day.getTime())).findFirst(XinQing.class);
            // Records whose index is "-1" are left out of the list.
            if (xinqing != null && !TextUtils.equals(xinqing.getIndex(), "-1")) {
                xinqingList.add(xinqing);
            }
        }
        listView.setAdapter(xinqingAdapter);
    }

    // 症状一览
    public final void showZhengzhuangList() {
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        zhengzhuangList.clear();
        for (int i = maxDay; i > 0; i--) {
            Calendar day = Calendar.getInstance();
            day.set(Integer.parseInt(year), Integer.parseInt(month) - 1, i);
            // Symptoms are matched on the dateString column, not on time.
            Zhengzhuang zhengzhuang = DataSupport.where("dateString = ?", sdf1.format(day.getTime())).findFirst(Zhengzhuang.class);
            // Only records with non-empty content are listed, newest day first.
            if (zhengzhuang != null && !TextUtils.isEmpty(zhengzhuang.getContent())) {
                zhengzhuangList.add(zhengzhuang);
            }
        }
        listView.setAdapter(zhengzhuangAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tongji, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide and show do not call onResume, so showing the fragment again must reload the data
        // here.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also gives the first drawing after onViewCreated.
        refreshData();
    }
}
