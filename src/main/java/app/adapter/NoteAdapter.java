/*
 * Lists DayLabel entries, one row each, showing the measure name, the time value and the note.
 * setNotes copies the given entries into the adapter's own list. Tapping a row opens
 * EntryEditDialog for that entry, with a NoteSyncHandler built on the listener, which must be an
 * AiAiNoteActivity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qiyin.selritra.R;

import app.dialog.EntryEditDialog;
import app.launch.NoteSyncHandler;
import app.model.DayLabel;

import java.util.ArrayList;
import java.util.List;

import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;

public class NoteAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Owned list: setNotes replaces its contents rather than the reference, so later changes to
     * the caller's list do not affect the rows.
     */
    public List<DayLabel> notes = new ArrayList<>();
    /**
     * Used only as the activity for the edit dialog; when it is null, taps do nothing.
     */
    public final OnNoteActionListener listener;

    public NoteAdapter(Context context, OnNoteActionListener onNoteActionListener) {
        this.context = context;
        listener = onNoteActionListener;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        NoteViewHolder noteViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_aiai, null);
            noteViewHolder = new NoteViewHolder(view);
            view.setTag(noteViewHolder);
        } else {
            noteViewHolder = (NoteViewHolder) view.getTag();
        }
        DayLabel label = notes.get(i);
        noteViewHolder.mistakeView.setText(label.name);
        noteViewHolder.timeView.setText(label.value);
        // An empty or null note shows a grey placeholder. The colour is set in both branches, so
        // recycled rows never keep the other colour.
        if (TextUtils.isEmpty(label.note)) {
            noteViewHolder.remarkView.setTextColor(Color.parseColor("#D5D5D5"));
            noteViewHolder.remarkView.setText("无备注");
        } else {
            noteViewHolder.remarkView.setText(label.note);
            noteViewHolder.remarkView.setTextColor(Color.parseColor("#FF779A"));
        }

        TextView measureView;
        int measureColor;
        // The name 无措施 is shown pink and any other name green; both branches colour the same view.
        if (TextUtils.equals(label.name, "无措施")) {
            measureView = noteViewHolder.mistakeView;
            measureColor = Color.parseColor("#FF779A");
        } else {
            measureView = noteViewHolder.mistakeView;
            measureColor = Color.parseColor("#80D98E");
        }
        measureView.setTextColor(measureColor);

        // A new listener is set on every bind, so a tap edits the label at this position, not the
        // one the recycled row showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The cast throws ClassCastException if the listener is not an
                    // AiAiNoteActivity.
                    AiAiNoteActivity activity = (AiAiNoteActivity) listener;
                    EntryEditDialog.create(activity, label, new NoteSyncHandler(activity)).show();
                }
            }
        });
        return view;
    }

    @Override
    public Object getItem(int i) {
        return notes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    public interface OnNoteActionListener {
    }

    public class NoteViewHolder {
        public final TextView timeView;
        public final TextView mistakeView;
        public final TextView remarkView;

        public NoteViewHolder(View itemView) {
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.mistakeView = itemView.findViewById(R.id.tv_cuoshi);
            this.remarkView = itemView.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Copies the entries but does not call notifyDataSetChanged, so the rows update only on the
     * next redraw.
     */
    public void setNotes(List<DayLabel> list) {
        this.notes.clear();
        this.notes.addAll(list);
    }
}
