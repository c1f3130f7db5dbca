/*
 * Reads and updates MenstruationTime rows through LitePal behind one lazily created shared
 * instance, with most methods synchronized on it. findByDatePart loads every record, keeps those
 * whose start time contains the given text and passes them to uniqueByDateDesc, which keeps one
 * record per calendar day. findCountBefore looks at up to eight earlier records for their largest
 * or smallest menCount. updateStartTime writes an edited record back to the rows that match its
 * former start time.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.bean.MenstruationTime;

public class MenstruationManager {

    public static MenstruationManager instance = null;

    public MenstruationManager(Context context) {
    }

    /**
     * Creates the instance on the first call only. Later calls return that instance and ignore
     * their context, and the constructor keeps no reference to the context.
     */
    public static synchronized MenstruationManager getInstance(Context context) {
        if (instance == null) {
            instance = new MenstruationManager(context);
        }
        return instance;
    }

    public synchronized List<MenstruationTime> findAllRecords() {
        return DataSupport.findAll(MenstruationTime.class);
    }

    /**
     * 根据日期获取记录
     */
    public synchronized List<MenstruationTime> findByDatePart(String datePart) {
        List<MenstruationTime> all = DataSupport.findAll(MenstruationTime.class);
        List<MenstruationTime> list = new ArrayList<>();
        for (MenstruationTime menstruationTime : all) {
            String startTime = menstruationTime.getStartTime();
            // Matches the text anywhere in startTime, so a yyyy-MM value picks out a whole month.
            // Records with an empty or null start time are skipped.
            if (!TextUtils.isEmpty(startTime) && startTime.contains(datePart)) {
                list.add(menstruationTime);
            }
        }
        list = uniqueByDateDesc(list);
        return list;
    }


    /**
     * 经期天数
     */
    public synchronized int findCountBefore(boolean desc, String currentStartTime) {
        // Takes at most eight rows whose starttime is below currentStartTime, newest first.
        // starttime is compared as text, so the order is chronological only for fixed-width dates
        // such as yyyy-MM-dd.
        List<MenstruationTime> list = DataSupport.limit(8)
                .order("starttime desc")
                .where("starttime < ?", currentStartTime)
                .find(MenstruationTime.class);
        if (list != null && list.size() > 0) {
            // -1 marks that nothing has been taken yet. desc true keeps the largest menCount and
            // false keeps the smallest, so counts 5, 7 and 4 give 7 or 4. With no earlier rows the
            // method returns -1.
            int take = -1;
            for (MenstruationTime menstruationTime : list) {
                if (take == -1 || (desc ? menstruationTime.getMenCount() > take : menstruationTime.getMenCount() < take)) {
                    take = menstruationTime.getMenCount();
                }
            }
            return take;
        }
        return -1;
    }

    public synchronized void updateStartTime(String from, MenstruationTime menstruationTime) {
        // LitePal writes this object's values to every row whose starttime equals from, so from
        // must be the start time as stored before the object was edited.
        menstruationTime.updateAll("starttime = ?", from);
    }

    /**
     * Keeps the first record for each distinct day, in the reverse of the order in which the days
     * first appear: records A, B and C, where A and B share a day, give [C, A]. The result is
     * newest first only when the input is oldest first. The pattern's d accepts one or two digits
     * and parse ignores trailing text, so 05-01 and 05-1 count as the same day.
     */
    public final List<MenstruationTime> uniqueByDateDesc(List<MenstruationTime> list) {
        List<MenstruationTime> unique = new ArrayList<>();
        try {
            List<Long> dateArray = new ArrayList<>();
            for (MenstruationTime menstruationTime : list) {
                String start = menstruationTime.getStartTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");
                Date parse = format.parse(start);
                long time = parse.getTime();
                if (!dateArray.contains(time)) {
                    dateArray.add(time);
                }
            }
            Collections.reverse(dateArray);
            for (long date : dateArray) {
                for (MenstruationTime menstruationTime : list) {
                    String start = menstruationTime.getStartTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");
                    Date parse = format.parse(start);
                    if (date == parse.getTime()) {
                        unique.add(menstruationTime);
                        break;
                    }
                }
            }
        } catch (ParseException e) {
        }
        // If a start time cannot be parsed, the method returns whatever unique holds at that
        // point. That is an empty list when the failure happens in the first pass.
        return unique;
    }
}
