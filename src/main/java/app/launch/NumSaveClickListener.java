/*
 * Saves the value chosen on LoadSetNumActivity as the cycle of the last stored record and as the
 * Num of the setting passed in, then returns result 101 and closes the screen.
 */
package app.launch;

import android.view.View;

import java.util.List;

import app.data.MenstruationManager;
import selritra.pailuanqi.jisuan.activity.LoadSetNumActivity;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;

public class NumSaveClickListener implements View.OnClickListener {
    public final LoadSetNumActivity activity;
    public final YueJingSetting setting;

    public NumSaveClickListener(LoadSetNumActivity activity, YueJingSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        // 保存并返回
        MenstruationManager menstruationManager = MenstruationManager.getInstance(activity);
        List<MenstruationTime> dates = menstruationManager.findAllRecords();

        // 更新最后一条记录
        if (dates.size() > 0) {
            MenstruationTime time = dates.get(dates.size() - 1);
            time.setCycle(Integer.parseInt(activity.select_num));
            menstruationManager.updateStartTime(time.getStartTime(), time);
        }

        // The setting comes from the constructor and may be null, in which case only the record is
        // updated.
        if (setting != null) {
            setting.setNum(activity.select_num);
            setting.updateAll();
        }
        activity.setResult(101);
        activity.finish();
    }
}
