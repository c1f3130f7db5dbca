/*
 * Lets the user pick a cycle length from 16 to 99 days on a number wheel. onCreate loads the first
 * YueJingSetting row, moves the back icon below the status bar and shows a save button handled by
 * CycleSaveClickListener. It fills the wheel, sends value changes to CycleNumberChangeListener
 * and, when a setting exists, preselects the stored length. cycleDays holds the current choice,
 * and both listeners receive this activity.
 */
package selritra.pailuanqi.jisuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyin.selritra.R;

import app.launch.CycleNumberChangeListener;
import app.launch.CycleSaveClickListener;
import app.util.DisplayUtil;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetCycleAcitivity extends BaseActivity {
    public String[] cycleLengths;

    /**
     * Default "28", matching wheel index 12 (16 + 12).
     */
    public String cycleDays="28";

    public YueJingSetting setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_loadset3);
        setting = DataSupport.findFirst(YueJingSetting.class);
        if(setting!=null){
            // The parsed value is not used here.
            Integer.parseInt(setting.getRe());
        }
        ImageView backIcon = findViewById(R.id.iv_back);
        RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        // A top margin equal to the status bar height keeps the icon from sitting under the status
        // bar.
        relLp.setMargins(0, statusBarHeight, 0, 0);
        backIcon.setLayoutParams(relLp);
        backIcon.setVisibility(View.VISIBLE);
        TextView saveButton = findViewById(R.id.bt_determine);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new CycleSaveClickListener(this));

        // 84 slots hold 16 through 99, so index i holds 16 + i; for example, index 19 holds "35".
        cycleLengths = new String[84];
        int start = 16;
        int index = 0;
        while (start < 100) {
            cycleLengths[index] = String.valueOf(start);
            start++;
            index++;
        }
        cycleLengths = new String[84];
        index = 0;
        start = 16;
        while (start < 100) {
            cycleLengths[index] = String.valueOf(start);
            start++;
            index++;
        }
        NumberPickerView numberPickerView = findViewById(R.id.num_wheel);
        numberPickerView.refreshDisplayedValues(cycleLengths);
        numberPickerView.setOnValueChangedListener(new CycleNumberChangeListener(this));
        // Index 12 is "28", the fallback when the stored value is not found.
        int selectedIndex = 12;
        if (setting != null) {
            // parseInt throws NumberFormatException if the stored value is not an integer string.
            int storedCycle = Integer.parseInt(setting.getRe());
            // A stored length outside 16–99 matches no entry, so selectedIndex stays 12 and the
            // wheel shows 28; a stored 35 stops the loop at index 19.
            for (int i = 0; i < cycleLengths.length; i++) {

                if (Integer.parseInt(cycleLengths[i])== storedCycle) {
                    selectedIndex = i;
                    break;
                }
            }

            // Runs only when a setting exists; otherwise cycleDays stays "28" and the wheel keeps
            // its own starting position.
            cycleDays = cycleLengths[selectedIndex];
            numberPickerView.setPickedIndexRelativeToRaw(selectedIndex);
        }
    }
    public void backHome(View view) {
        finish();
    }
}
