/*
 * Saves and deletes note entries for the day picked in AiAiNoteActivity. Each day's entries are
 * stored as a Gson JSON list in an AiAi row keyed by pickTime. Both methods load that list, strip
 * empty entries and the first entry whose value equals previousText, write the list back, and then
 * refresh the activity's adapter. The activity's greenTimes and redTimes lists are edited in
 * memory and then serialized whole into GreenAndRedHeartTime. Exceptions are printed and stop the
 * remaining steps, leaving earlier writes in place.
 */
package app.launch;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.dialog.EntryEditDialog;
import app.model.DayLabel;
import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;
import selritra.pailuanqi.jisuan.bean.AiAi;
import selritra.pailuanqi.jisuan.bean.GreenAndRedHeartTime;

public class NoteSyncHandler implements EntryEditDialog.Listener {

    public final AiAiNoteActivity activity;

    public NoteSyncHandler(AiAiNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(String previousText, DayLabel newEntry) {
        try {
            // The entry takes the picked day's label before it is serialized with the rest.
            newEntry.label = activity.pickTimeDay;
            AiAi aiAi = DataSupport.where("time = ?", activity.pickTime).findFirst(AiAi.class);
            String data = aiAi == null ? null : aiAi.getContent();
            Gson gson = new Gson();
            List<DayLabel> entries = new ArrayList<>();
            if (data != null) {
                // For a List type Gson builds an ArrayList, so the iterator removals below work on
                // the loaded list too.
                entries = gson.fromJson(data, new NoteListAddLoadToken(activity).getType());
            }
            // drop empty entries and the entry being replaced
            Iterator<DayLabel> iterator = entries.iterator();
            // Empty values are removed until the first match, then the loop stops. For example,
            // ["", "a", "", "a"] with previousText "a" becomes ["", "a"].
            while (iterator.hasNext()) {
                String value = iterator.next().value;
                if (TextUtils.isEmpty(value)) {
                    iterator.remove();
                } else if (value.equals(previousText)) {
                    iterator.remove();
                    break;
                }
            }
            // This is read once, before any heart-time change. If it is null it stays null, so
            // each block below that runs saves its own new row.
            GreenAndRedHeartTime greenAndRedHeartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
            // Appended at the end, so an edited entry moves to the last position.
            entries.add(newEntry);

            String json = gson.toJson(entries, new NoteListSaveToken(activity).getType());
            // With no row for this day a new one is inserted; otherwise updateAll rewrites every
            // row whose time equals pickTime.
            if (aiAi == null) {
                AiAi newRecord = new AiAi();
                newRecord.setTime(activity.pickTime);
                newRecord.setContent(json);
                newRecord.save();
            } else {
                aiAi.setTime(activity.pickTime);
                aiAi.setContent(json);
                aiAi.updateAll("time = ?", activity.pickTime);
            }
            // Only the last element is checked. For example, greenTimes [d1, d2] with pickTime d2
            // becomes [d1], while pickTime d1 is left alone. The checks further down add the day
            // back if newEntry still qualifies.
            if (activity.greenTimes.size() > 0 && activity.greenTimes.get(activity.greenTimes.size() - 1)
                    .equals(activity.pickTime)) {
                activity.greenTimes.remove(activity.greenTimes.size() - 1);
                if (greenAndRedHeartTime == null) {
                    GreenAndRedHeartTime newTime = new GreenAndRedHeartTime();
                    newTime.setGreenTimeContent(new Gson().toJson(activity.greenTimes));
                    newTime.save();
                } else {
                    greenAndRedHeartTime.setGreenTimeContent(new Gson().toJson(activity.greenTimes));
                    greenAndRedHeartTime.updateAll();
                }
            }
            // The same last-element removal is applied to redTimes before the new entry is judged.
            if (activity.redTimes.size() > 0 && activity.redTimes.get(activity.redTimes.size() - 1)
                    .equals(activity.pickTime)) {
                activity.redTimes.remove(activity.redTimes.size() - 1);
                if (greenAndRedHeartTime == null) {
                    GreenAndRedHeartTime newTime = new GreenAndRedHeartTime();
                    newTime.setRedTimeContent(new Gson().toJson(activity.redTimes));
                    newTime.save();
                } else {
                    greenAndRedHeartTime.setRedTimeContent(new Gson().toJson(activity.redTimes));
                    greenAndRedHeartTime.updateAll();
                }
            }
            // The entry's name, not its value, decides the marks; one name can add the day to both
            // lists.
            if (newEntry.name.contains("安全套") || newEntry.name.contains("避孕")) {
                activity.greenTimes.add(activity.pickTime);
                if (greenAndRedHeartTime == null) {
                    GreenAndRedHeartTime newTime = new GreenAndRedHeartTime();
                    newTime.setGreenTimeContent(new Gson().toJson(activity.greenTimes));
                    newTime.save();
                } else {
                    greenAndRedHeartTime.setGreenTimeContent(new Gson().toJson(activity.greenTimes));
                    greenAndRedHeartTime.updateAll();
                }
            }
            if (newEntry.name.contains("无措施")) {
                activity.redTimes.add(activity.pickTime);
                if (greenAndRedHeartTime == null) {
                    GreenAndRedHeartTime newTime = new GreenAndRedHeartTime();
                    newTime.setRedTimeContent(new Gson().toJson(activity.redTimes));
                    newTime.save();
                } else {
                    greenAndRedHeartTime.setRedTimeContent(new Gson().toJson(activity.redTimes));
                    greenAndRedHeartTime.updateAll();
                }
            }
            // The adapter's list is replaced with the rebuilt entries, which now end with
            // newEntry.
            activity.adapter.notes.clear();
            activity.adapter.notes.addAll(entries);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void delete(String previousText, DayLabel newEntry) {
        try {
            AiAi aiAi = DataSupport.where("time = ?", activity.pickTime).findFirst(AiAi.class);
            String data = aiAi == null ? null : aiAi.getContent();
            Gson gson = new Gson();
            List<DayLabel> entries = new ArrayList<>();
            if (data != null) {
                entries = gson.fromJson(data, new NoteListDeleteLoadToken(activity).getType());
            }
            // drop empty entries and the entry being deleted
            Iterator<DayLabel> iterator = entries.iterator();
            while (iterator.hasNext()) {
                String value = iterator.next().value;
                if (TextUtils.isEmpty(value)) {
                    iterator.remove();
                } else if (value.equals(previousText)) {
                    iterator.remove();
                    break;
                }
            }
            // The list is written back even when nothing matched, which still drops any empty
            // entries passed over.
            String json = gson.toJson(entries, new NoteListDeleteSaveToken(activity).getType());
            if (aiAi == null) {
                AiAi newRecord = new AiAi();
                newRecord.setTime(activity.pickTime);
                newRecord.setContent(json);
                newRecord.save();
            } else {
                aiAi.setTime(activity.pickTime);
                aiAi.setContent(json);
                aiAi.updateAll("time = ?", activity.pickTime);
            }
            // Heart marks are cleared only once the day has no entries left. Every copy of
            // pickTime is removed, not just the last one; for example, [d1, d2, d1] becomes [d2].
            if (entries.size() == 0) {
                GreenAndRedHeartTime greenAndRedHeartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
                if (activity.greenTimes.contains(activity.pickTime)) {
                    for (int i = 0; i < activity.greenTimes.size(); i++) {
                        String item = activity.greenTimes.get(i);
                        if (item.equals(activity.pickTime)) {
                            activity.greenTimes.remove(i);
                            // Stepping i back after a removal makes the element that shifted into
                            // slot i get checked too.
                            i--;
                        }
                    }
                    if (greenAndRedHeartTime == null) {
                        GreenAndRedHeartTime newTime = new GreenAndRedHeartTime();
                        newTime.setGreenTimeContent(new Gson().toJson(activity.greenTimes));
                        newTime.save();
                    } else {
                        greenAndRedHeartTime.setGreenTimeContent(new Gson().toJson(activity.greenTimes));
                        greenAndRedHeartTime.updateAll();
                    }
                }
                if (activity.redTimes.contains(activity.pickTime)) {
                    // remove(Object) drops the first copy, and the loop below removes any further
                    // ones.
                    activity.redTimes.remove(activity.pickTime);
                    for (int i = 0; i < activity.redTimes.size(); i++) {
                        String item = activity.redTimes.get(i);
                        if (item.equals(activity.pickTime)) {
                            activity.redTimes.remove(i);
                            i--;
                        }
                    }
                    if (greenAndRedHeartTime == null) {
                        GreenAndRedHeartTime newTime = new GreenAndRedHeartTime();
                        newTime.setRedTimeContent(new Gson().toJson(activity.redTimes));
                        newTime.save();
                    } else {
                        greenAndRedHeartTime.setRedTimeContent(new Gson().toJson(activity.redTimes));
                        greenAndRedHeartTime.updateAll();
                    }
                }
            }
            // The adapter shows the list as saved, without the deleted entry.
            activity.adapter.notes.clear();
            activity.adapter.notes.addAll(entries);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
