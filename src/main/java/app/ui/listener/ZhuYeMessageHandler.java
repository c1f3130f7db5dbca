/*
 * Applies one of two updates to the period records, chosen by msg.what matching the tv_no or
 * tv_yes view id. tv_no moves the latest record's start to currentDate; tv_yes sets the passed-in
 * record's count and adds a new record starting at currentDate. Both write through menstruationDao
 * and then call reloadSettings.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Message;

import com.qiyin.selritra.R;

import app.common.TextJoiner;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeMessageHandler extends Handler {
    public final ZhuYeFragment fragment;
    /**
     * Record updated by the tv_yes branch; the tv_no branch does not use it.
     */
    public final MenstruationTime time;

    public ZhuYeMessageHandler(ZhuYeFragment fragment, MenstruationTime time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.tv_no){
            if (fragment.menstruationTimes.size()>0){
                // With only one record, just its start date is moved below.
                MenstruationTime latest = TextJoiner.fromEnd(fragment.menstruationTimes, 1);
                if (fragment.menstruationTimes.size()>1){
                    int size = fragment.menstruationTimes.size();
                    MenstruationTime lastMenstruationTime = fragment.menstruationTimes.get(size-2);
                    // The days between latest's start and currentDate are added to the record
                    // before it, e.g. a count of 5 and 3 days gives 8.
                    int count = ZhuYeFragment.daysSinceStart(latest,fragment.currentDate);
                    lastMenstruationTime.setMenCount(lastMenstruationTime.getMenCount()+count);
                    fragment.menstruationDao.updateStartTime(lastMenstruationTime.getStartTime(),lastMenstruationTime);
                }
                // origin is captured before the start changes because updateStartTime is given the
                // old start string as its key.
                String origin = latest.getStartTime();
                latest.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
                fragment.menstruationDao.updateStartTime(origin,latest);
            }
            fragment.reloadSettings();
        }

        if (msg.what == R.id.tv_yes){
            MenstruationTime newRecord = new MenstruationTime();
            time.setMenCount(ZhuYeFragment.daysFromString(time.getStartTime(),fragment.currentDate));

            newRecord.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
            newRecord.setMenCount(fragment.menDays);
            newRecord.setCycle(fragment.cycleDays);
            // newRecord is added to the in-memory list and saved. time is then updated by its
            // unchanged start string.
            fragment.menstruationTimes.add(newRecord);
            synchronized(fragment.menstruationDao){
                newRecord.save();
            }
            fragment.menstruationDao.updateStartTime(time.getStartTime(),time);
            fragment.reloadSettings();

        }
    }
}
