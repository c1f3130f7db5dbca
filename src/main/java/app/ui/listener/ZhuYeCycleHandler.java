/*
 * Rewrites a run of the fragment's menstruationTimes records when it receives a message whose what
 * is R.id.tv_no or R.id.tv_yes. It saves each changed record and then reloads the fragment's
 * settings. The four int constructor values decide which records change and by how much; any other
 * what is ignored.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Message;

import com.qiyin.selritra.R;

import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeCycleHandler extends Handler {

    public final ZhuYeFragment fragment;
    public final int step;
    public final int delta;
    public final int pivotIndex;
    public final int startIndex;

    public ZhuYeCycleHandler(ZhuYeFragment fragment, int startIndex, int step, int pivotIndex, int delta) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.step = step;
        this.pivotIndex = pivotIndex;
        this.delta = delta;
    }

    @Override
    public void handleMessage(Message msg) {
        // For tv_no, the record at startIndex gets step added to menCount and the record at
        // pivotIndex takes currentDate as its start. Every other later record is moved by
        // shiftDate with step and true. If pivotIndex equals startIndex, only the menCount change
        // applies to that record.
        if (msg.what == R.id.tv_no) {
            for (int i = startIndex; i < fragment.menstruationTimes.size(); i++) {
                MenstruationTime menstruationTime = fragment.menstruationTimes.get(i);
                // oldDate is read before any change because updateStartTime finds the stored row
                // by its former start time.
                String oldDate = menstruationTime.getStartTime();
                if (i == startIndex) {
                    menstruationTime.setMenCount(menstruationTime.getMenCount() + step);
                } else {
                    if (i == pivotIndex) {
                        menstruationTime.setStartTime(fragment.currentDate.toString("yyyy-MM-dd"));
                    } else {
                        String newDate = ZhuYeFragment.shiftDate(menstruationTime.getStartTime(), step, true);
                        menstruationTime.setStartTime(newDate);
                    }
                }

                fragment.menstruationDao.updateStartTime(oldDate, menstruationTime);
            }
            fragment.reloadSettings();
        }
        // For tv_yes, the loop starts at pivotIndex and subtracts delta from that record's
        // menCount. Each later record is moved by shiftDate with delta and false.
        if (msg.what == R.id.tv_yes) {
            for (int i = pivotIndex; i < fragment.menstruationTimes.size(); i++) {
                MenstruationTime menstruationTime = fragment.menstruationTimes.get(i);
                String oldDate = menstruationTime.getStartTime();
                if (i == pivotIndex) {
                    menstruationTime.setMenCount(menstruationTime.getMenCount() - delta);
                } else {
                    String newDate = ZhuYeFragment.shiftDate(menstruationTime.getStartTime(), delta, false);
                    menstruationTime.setStartTime(newDate);
                }

                fragment.menstruationDao.updateStartTime(oldDate, menstruationTime);
            }
            fragment.reloadSettings();
        }
    }
}
