/*
 * Gson type token for List of DayLabel; TypeToken reads that type from this subclass's generic
 * superclass.
 */
package app.launch;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.DayLabel;
import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;

/** 用于获取DayLabel列表的TypeToken。供Gson反序列化标签列表。 */
public class NoteListAddLoadToken extends TypeToken<List<DayLabel>> {
    /**
     * The activity argument is neither stored nor used.
     */
    public NoteListAddLoadToken(AiAiNoteActivity activity) {}
}
