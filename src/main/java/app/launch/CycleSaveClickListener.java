/*
 * Saves the length picked on LoadSetCycleAcitivity: it writes it as the men count of the last
 * stored record and as the setting's Re value, then sets a result code and closes the screen,
 * opening MainActivity first when the launching intent set isFinishMainPage.
 */
package app.launch;

import android.content.Intent;
import android.view.View;

import java.util.List;

import app.data.MenstruationManager;
import selritra.pailuanqi.jisuan.activity.LoadSetCycleAcitivity;
import selritra.pailuanqi.jisuan.activity.MainActivity;
import selritra.pailuanqi.jisuan.bean.MenstruationTime;

public class CycleSaveClickListener implements View.OnClickListener {
    public final LoadSetCycleAcitivity activity;

    public CycleSaveClickListener(LoadSetCycleAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MenstruationManager menstruationManager = MenstruationManager.getInstance(activity);
        List<MenstruationTime> dates = menstruationManager.findAllRecords();

        // 更新最后一条记录
        if (dates.size() > 0) {
            MenstruationTime time = dates.get(dates.size() - 1);
            // cycleDays must parse as an integer, or parseInt throws NumberFormatException before
            // the setting is saved.
            time.setMenCount(Integer.parseInt(activity.cycleDays));
            menstruationManager.updateStartTime(time.getStartTime(), time);
        }

        if (activity.setting != null) {
            activity.setting.setRe(activity.cycleDays);
            activity.setting.updateAll();
        }

        // Without the extra, the default false selects result 101; with it, result 102 is set and
        // MainActivity is started before this screen finishes.
        if (!activity.getIntent().getBooleanExtra("isFinishMainPage", false)) {
            activity.setResult(101);
        } else {
            activity.setResult(102);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
