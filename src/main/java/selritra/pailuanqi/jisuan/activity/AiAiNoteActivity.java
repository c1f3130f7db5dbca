/*
 * Shows the day labels stored for one picked time and lets the user add an entry. onCreate reads
 * the "pickTime" and "pickTimeDay" extras and loads the green and red time lists from the first
 * GreenAndRedHeartTime row. It then parses the AiAi row whose time matches pickTime into DayLabel
 * items and binds them to a NoteAdapter that reports actions back to this activity. The add button
 * opens an EntryEditDialog backed by a NoteSyncHandler for this activity. Every exit through
 * finish sets result code 110.
 */
package selritra.pailuanqi.jisuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.util.DisplayUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiyin.selritra.R;

import app.adapter.NoteAdapter;
import app.dialog.EntryEditDialog;
import app.launch.NoteSyncHandler;
import app.model.DayLabel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import selritra.pailuanqi.jisuan.base.BaseActivity;
import selritra.pailuanqi.jisuan.bean.AiAi;
import selritra.pailuanqi.jisuan.bean.GreenAndRedHeartTime;
import selritra.pailuanqi.jisuan.utils.StatesBarControlUtil;

public class AiAiNoteActivity extends BaseActivity implements NoteAdapter.OnNoteActionListener {

    public NoteAdapter adapter;
    public String pickTime = "";
    public String pickTimeDay = "";
    /**
     * Non-null once onCreate has run: each list is either parsed from stored JSON or an empty
     * list. Because they are parsed with the raw List.class, element types are not checked against
     * String.
     */
    public List<String> greenTimes, redTimes;

    @Override
    public boolean usesDefaultStatusBar() {
        return true;
    }

    public void backHome(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Setting the result here, rather than in backHome, means code 110 is reported however the
        // activity closes.
        setResult(110);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiai_note);
        DisplayUtil.setStatusBarColor(this, getResources().getColor(R.color.app_background), StatesBarControlUtil.StateWordColors.WHITE_STATE_WORD_COLOR);
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults.
        pickTime = getIntent().getStringExtra("pickTime");
        pickTimeDay = getIntent().getStringExtra("pickTimeDay");
        GreenAndRedHeartTime greenAndRedHeartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
        if (greenAndRedHeartTime == null) {
            greenTimes = new ArrayList<>();
            redTimes = new ArrayList<>();
        } else {
            greenTimes = new Gson().fromJson(greenAndRedHeartTime.getGreenTimeContent(), List.class);
            redTimes = new Gson().fromJson(greenAndRedHeartTime.getRedTimeContent(), List.class);
            // Gson returns null for null or empty stored content, so these fallbacks keep both
            // lists non-null.
            if (greenTimes == null) {
                greenTimes = new ArrayList<>();
            }
            if (redTimes == null) {
                redTimes = new ArrayList<>();
            }
        }
        AiAi aiAi = DataSupport.where("time = ?", pickTime).findFirst(AiAi.class);
        String content = aiAi == null ? null : aiAi.getContent();
        Gson gson = new Gson();
        List<DayLabel> labels = new ArrayList<>();
        // With no matching row or null content, labels stays empty and the list shows nothing.
        if (content != null) {
            // The TypeToken carries the generic type, so elements become DayLabel objects.
            labels = gson.fromJson(content, new TypeToken<List<DayLabel>>() {
            }.getType());
        }

        ListView listView = findViewById(R.id.lv_aiai);
        adapter = new NoteAdapter(this, this);
        adapter.setNotes(labels);
        listView.setAdapter(adapter);

        findViewById(R.id.ll_add_aiai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntryEditDialog.create(AiAiNoteActivity.this, null, new NoteSyncHandler(AiAiNoteActivity.this)).show();
            }
        });
    }
}
