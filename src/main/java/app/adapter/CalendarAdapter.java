/*
 * Fills a month grid of DateGridItem cells for a cycle calendar. The constructor fixes a reference
 * start date, period length and cycle length from the period list and the stored YueJingSetting.
 * For each cell, getView queries LitePal for that day's symptom, pain, flow, colour and mood
 * records. It turns those records, plus the recorded and note date lists, into up to three corner
 * icons, then styles the date text by the cell's state. Cells lying far enough before the
 * reference start keep plain styling, and a selected position set from outside overrides the cell
 * background.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qiyin.selritra.R;

import app.model.DateGridItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.bean.LiuLiang;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.TengTong;
import selritra.pailuanqi.jisuan.bean.XinQing;
import selritra.pailuanqi.jisuan.bean.YanSe;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.bean.Zhengzhuang;

public class CalendarAdapter extends BaseAdapter {
    public Context context;
    /**
     * Cells to draw; each cell's localDate is formatted as yyyy-MM-dd to match the database
     * columns and the two date lists below.
     */
    public List<DateGridItem> days;
    /**
     * Both lists hold yyyy-MM-dd strings: a date in recordedDates gets the green heart marker, and
     * a date only in noteDates gets the red one.
     */
    public List<String> noteDates;
    public List<String> recordedDates;
    /**
     * Parsed with LocalDate.parse in every getView call, so it must be an ISO yyyy-MM-dd string.
     */
    public String startDate;
    public int periodDays;
    public int cycleLength;
    /**
     * -1 means no cell is selected, since no position equals it.
     */
    public int selectedPosition = -1;
    /**
     * Reused for every cell and cleared at the start of getView. As a LinkedHashMap its insertion
     * order decides which icon slot each marker takes.
     */
    public Map<String, String> markers;
    public Drawable predictedBg;
    public Drawable periodBg;
    public Drawable fertileBg;
    public Drawable safeBg;
    public Drawable ovulationBg;

    /**
     * Reads the first stored YueJingSetting; without one the period lasts 7 days and the cycle 28.
     * The num and re strings go through Integer.parseInt, so a non-numeric value throws here. The
     * reference start is the first entry of periodList when there is one, otherwise the setting's
     * start time.
     */
    public CalendarAdapter(Context context, List<DateGridItem> dateList, List<String> recorded, List<String> notes, List<MenstruationTime> periodList) {
        YueJingSetting setting = DataSupport.findFirst(YueJingSetting.class);
        this.context = context;
        days = dateList;
        recordedDates = recorded;
        noteDates = notes;
        startDate = periodList.size() > 0 ? periodList.get(0).getStartTime() : (setting == null ? "" : setting.getStartTime());
        periodDays = setting == null ? 7 : Integer.parseInt(setting.getNum());
        cycleLength = setting == null ? 28 : Integer.parseInt(setting.getRe());
        markers = new LinkedHashMap<>();
        predictedBg = context.getResources().getDrawable(R.drawable.shape_main_yuce_bg);
        predictedBg.setBounds(0, 0, predictedBg.getMinimumWidth(), predictedBg.getMinimumHeight());
        periodBg = context.getResources().getDrawable(R.drawable.shape_main_selritra_bg);
        periodBg.setBounds(0, 0, periodBg.getMinimumWidth(), periodBg.getMinimumHeight());
        fertileBg = context.getResources().getDrawable(R.drawable.shape_main_yiyunqi_bg);
        fertileBg.setBounds(0, 0, fertileBg.getMinimumWidth(), fertileBg.getMinimumHeight());
        safeBg = context.getResources().getDrawable(R.drawable.shape_main_anquanqi_bg);
        safeBg.setBounds(0, 0, safeBg.getMinimumWidth(), safeBg.getMinimumHeight());
        ovulationBg = context.getResources().getDrawable(R.drawable.shape_main_pailuanri_bg);
        ovulationBg.setBounds(0, 0, ovulationBg.getMinimumWidth(), ovulationBg.getMinimumHeight());
    }

    /**
     * Only stores and logs the index; the highlight appears when the grid next calls getView for
     * that cell.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        Log.v("ssss", "dsadsad:" + selectedPosition);
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int i) {
        return days.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        DayViewHolder dayViewHolder;
        View itemView;
        // New cells are inflated with no parent and their views cached in a DayViewHolder in the
        // tag; recycled cells reuse that holder.
        if (view == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_center, null);
            dayViewHolder = new DayViewHolder();
            dayViewHolder.symptomIcon = itemView.findViewById(R.id.iv_center_zhengzhuang1);
            dayViewHolder.dateView = itemView.findViewById(R.id.item_center_title);
            dayViewHolder.container = itemView.findViewById(R.id.item_grid_layout1);
            dayViewHolder.heartIcon = itemView.findViewById(R.id.iv_item_heart);
            dayViewHolder.moodIcon = itemView.findViewById(R.id.iv_item_xinqing);
            itemView.setTag(dayViewHolder);
        } else {
            itemView = view;
            dayViewHolder = (DayViewHolder) view.getTag();
        }
        DateGridItem item = days.get(i);
        // Symptom records for the cell's day are queried on every draw; only the first record's
        // content is checked below.
        List symptoms = DataSupport.where("datestring = ?", item.localDate.toString("yyyy-MM-dd")).find(Zhengzhuang.class);
        // Order matters: today's frame is set first and the selected frame then replaces it, so a
        // selected today shows only the selected frame.
        if (item.isToday) {
            dayViewHolder.container.setBackgroundResource(R.drawable.shape_corner2);
        } else {
            dayViewHolder.container.setBackground(null);
        }
        if (selectedPosition == i) {
            dayViewHolder.container.setBackgroundResource(R.drawable.shape_corner3);
        }
        // A cell with an empty title shows its subtitle instead.
        dayViewHolder.dateView.setText(item.title.isEmpty() ? item.subtitle : item.title);
        // A recycled cell drops the phase styling of the day it showed before; the switch below
        // sets it again.
        dayViewHolder.dateView.setBackground(null);
        dayViewHolder.dateView.setTextColor(Color.parseColor("#333333"));
        markers.clear();

        // Pain, flow and colour are looked up only for state 0 cells. Each index is stored as text
        // so that all markers share one map and are parsed back the same way.
        if (item.state == 0) {
            TengTong tengTong = DataSupport.where("time = ?", item.localDate.toString("yyyy-MM-dd")).findFirst(TengTong.class);
            String painIndex = tengTong == null ? null : tengTong.getIndex() + "";
            if (painIndex != null) {
                markers.put("tengtong", painIndex);
            }

            LiuLiang liuLiang = DataSupport.where("time = ?", item.localDate.toString("yyyy-MM-dd")).findFirst(LiuLiang.class);
            String flowIndex = liuLiang == null ? null : liuLiang.getIndex() + "";
            if (flowIndex != null) {
                markers.put("liuliang", flowIndex);
            }

            YanSe yanSe = DataSupport.where("time = ?", item.localDate.toString("yyyy-MM-dd")).findFirst(YanSe.class);
            String colourIndex = yanSe == null ? null : yanSe.getIndex() + "";
            if (colourIndex != null) {
                markers.put("yanse", colourIndex);
            }

        }

        // Mood, symptom and heart markers are gathered only for cells that have a title, so
        // subtitle-only cells show at most the state 0 markers.
        if (!TextUtils.isEmpty(item.title)) {
            XinQing xinQing = DataSupport.where("time = ?", item.localDate.toString("yyyy-MM-dd")).findFirst(XinQing.class);
            String moodIndex = xinQing == null ? null : xinQing.getIndex() + "";
            if (moodIndex != null) {
                markers.put("xinqing", moodIndex);
            }

            // jilv is 1 only when the first symptom record has non-empty content; otherwise it is
            // -1, which the loop skips.
            markers.put("jilv", item.title.equals("") ? "-1" : (symptoms.size() == 0 ? "-1" : (((Zhengzhuang) symptoms.get(0)).getContent() == null || ((Zhengzhuang) symptoms.get(0)).getContent().equals("") ? "-1" : "1")));

            // taotao is 1 when the date is in recordedDates, 2 when it is only in noteDates, and
            // -1 when it is in neither.
            String taotao = "1";
            if (!recordedDates.contains(item.localDate.toString("yyyy-MM-dd")) && !noteDates.contains(item.localDate.toString("yyyy-MM-dd"))) {
                dayViewHolder.heartIcon.setVisibility(View.GONE);
                taotao = "-1";
            } else if (!recordedDates.contains(item.localDate.toString("yyyy-MM-dd"))) {
                taotao = "2";
            }
            markers.put("taotao", taotao);
        }

        // All three slots start hidden, so a recycled cell shows none of its old icons unless the
        // loop fills them again.
        dayViewHolder.moodIcon.setVisibility(View.GONE);
        dayViewHolder.symptomIcon.setVisibility(View.GONE);
        dayViewHolder.heartIcon.setVisibility(View.GONE);
        int markerIndex = 0;

        // The first three markers fill the three icon slots in insertion order
        for (Map.Entry entry : markers.entrySet()) {
            String key = (String) entry.getKey();
            // Every stored value is an int index or one of -1, 1 and 2 written as text, so the
            // parse succeeds.
            int value = Integer.parseInt((String) entry.getValue());
            // A -1 marker takes no slot. Example: a state 0 cell with pain 2, flow 1, mood 3, no
            // symptom text and a recorded date fills the slots with tengtong_2, liuliang_1 and
            // s_xinqing3_; taotao comes fourth and is not shown.
            if (value == -1) continue;

            int cornerImage = 0;
            if (key.equals("tengtong")) {
                if (value == 1) {
                    cornerImage = R.drawable.tengtong_1_c_xhdpi;
                } else if (value == 2) {
                    cornerImage = R.drawable.tengtong_2_c_xhdpi;
                } else if (value == 3) {
                    cornerImage = R.drawable.tengtong_3_c_xhdpi;
                }
            } else if (key.equals("liuliang")) {
                if (value == 1) {
                    cornerImage = R.drawable.liuliang_1_c_xhdpi;
                } else if (value == 2) {
                    cornerImage = R.drawable.liuliang_2_c_xhdpi;
                } else if (value == 3) {
                    cornerImage = R.drawable.liuliang_3_c_xhdpi;
                }
            } else if (key.equals("yanse")) {
                if (value == 1) {
                    cornerImage = R.drawable.yanse_1_c_xhdpi;
                } else if (value == 2) {
                    cornerImage = R.drawable.yanse_2_c_xhdpi;
                } else if (value == 3) {
                    cornerImage = R.drawable.yanse_3_c_xhdpi;
                }
            } else if (key.equals("xinqing")) {
                if (value == 1) {
                    cornerImage = R.drawable.s_xinqing1_;
                } else if (value == 2) {
                    cornerImage = R.drawable.s_xinqing2_;
                } else if (value == 3) {
                    cornerImage = R.drawable.s_xinqing3_;
                } else if (value == 4) {
                    cornerImage = R.drawable.s_xinqing4_;
                } else if (value == 5) {
                    cornerImage = R.drawable.s_xinqing5_;
                }
            } else if (key.equals("jilv")) {
                cornerImage = R.drawable.zhengzhuangtubiao;
            } else if (key.equals("taotao")) {
                if (value == 1) {
                    cornerImage = R.drawable.green_hearts;
                } else if (value == 2) {
                    cornerImage = R.drawable.red_hearts;
                }
            }
            // Markers after the third still advance markerIndex but match no slot, so they are
            // dropped.
            if (markerIndex == 0) {
                dayViewHolder.moodIcon.setVisibility(View.VISIBLE);
                dayViewHolder.moodIcon.setImageResource(cornerImage);
            }
            if (markerIndex == 1) {
                dayViewHolder.symptomIcon.setVisibility(View.VISIBLE);
                dayViewHolder.symptomIcon.setImageResource(cornerImage);
            }
            if (markerIndex == 2) {
                dayViewHolder.heartIcon.setVisibility(View.VISIBLE);
                dayViewHolder.heartIcon.setImageResource(cornerImage);
            }
            markerIndex++;
        }

        // dayOffset is the reference start minus the cell date, in days. With cycle 28 and period
        // 7, a cell more than 21 days before the start returns here with the default text colour
        // and no phase background.
        long dayOffset = Days.daysBetween(item.localDate, LocalDate.parse(startDate)).getDays();
        if (dayOffset > cycleLength - periodDays) return itemView;

        switch (item.state) {
            case 0:
                // A state 0 date after today gets the prediction background; today or earlier gets
                // the period background.
                dayViewHolder.dateView.setBackgroundResource(Days.daysBetween(new LocalDate(), item.localDate).getDays() > 0 ? R.drawable.shape_main_yuce_bg : R.drawable.shape_main_selritra_bg);
                dayViewHolder.dateView.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                dayViewHolder.dateView.setBackgroundResource(R.drawable.shape_main_yiyunqi_bg);
                dayViewHolder.dateView.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                dayViewHolder.dateView.setTextColor(Color.parseColor("#333333"));
                dayViewHolder.dateView.setBackgroundResource(R.drawable.shape_main_anquanqi_bg);
                break;
            case 3:
                dayViewHolder.dateView.setBackgroundResource(R.drawable.shape_main_pailuanri_bg);
                dayViewHolder.dateView.setTextColor(Color.parseColor("#333333"));
                break;
            // Any other state keeps the null background set earlier and gets grey text.
            default:
                dayViewHolder.dateView.setTextColor(Color.parseColor("#9A9A9A"));
                break;
        }
        return itemView;
    }

    /**
     * Holds one cell's views, looked up once when the cell is inflated.
     */
    public class DayViewHolder {
        public TextView dateView;
        public ConstraintLayout container;
        public ImageView symptomIcon;
        public ImageView heartIcon;
        public ImageView moodIcon;
    }
}
