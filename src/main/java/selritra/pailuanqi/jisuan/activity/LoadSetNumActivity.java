/*
 * Screen for picking a day count from 2 to 15 on a wheel. onCreate pushes the back button below
 * the status bar and loads the first stored YueJingSetting. It wires the done button to
 * NumSaveClickListener with that setting, which is null when none is stored, and the wheel to
 * NumChangeListener. It then preselects the stored count.
 */
package selritra.pailuanqi.jisuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyin.selritra.R;

import app.launch.NumChangeListener;
import app.launch.NumSaveClickListener;
import app.util.DisplayUtil;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.bean.YueJingSetting;
import selritra.pailuanqi.jisuan.view.NumberPickerView;

public class LoadSetNumActivity extends BaseActivity {

    /**
     * Wheel values in display order; index i holds i + 2, so the default "7" sits at index 5.
     */
    public String[] myList = new String[]{"2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
    public String select_num = "7";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_loadset2);

        ImageView backHome = findViewById(R.id.iv_back);
        // The top margin equals the status bar height so the back icon is not drawn under the
        // status bar; the cast requires the icon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams iv_back_lp = (RelativeLayout.LayoutParams) backHome.getLayoutParams();
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        iv_back_lp.setMargins(0, statusBarHeight, 0, 0);
        backHome.setLayoutParams(iv_back_lp);
        backHome.setVisibility(View.VISIBLE);

        YueJingSetting yueJingSetting = DataSupport.findFirst(YueJingSetting.class);
        int checkdatayuejingqi = 0;
        if (yueJingSetting != null){
            checkdatayuejingqi = Integer.parseInt(yueJingSetting.getNum());
        }

        TextView bt_determine = findViewById(R.id.bt_determine);
        bt_determine.setText("完成");
        bt_determine.setVisibility(View.VISIBLE);
        bt_determine.setOnClickListener(new NumSaveClickListener(this,yueJingSetting));

        NumberPickerView pickerView = findViewById(R.id.num_wheel);
        pickerView.refreshDisplayedValues(myList);
        pickerView.setOnValueChangedListener(new NumChangeListener(this));

        if (yueJingSetting != null) {
            String checkyue = yueJingSetting.getNum();
            // The stored count must be a decimal integer string, or parseInt throws. Example: "4"
            // matches index 2, while "20" matches nothing and leaves index 5, which picks "7".
            int yueDate = Integer.parseInt(checkyue);

            // 未找到对应天数时默认选中第 6 项
            int index = 5;
            for (int i = 0; i < myList.length; i++) {
                if (Integer.parseInt(this.myList[i]) == yueDate) {
                    index = i;
                    break;
                }
            }
            select_num = myList[index];
            pickerView.setPickedIndexRelativeToRaw(index);
        }
    }

    public void backHome(View view) {
        finish();
    }
}
