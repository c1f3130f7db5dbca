/*
 * Captures List of DayLabel for Gson through the generic superclass, the same type as the other
 * note tokens.
 */
package app.launch;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.DayLabel;
import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;

/** 用于解析笔记列表的TypeToken。Gson用它反序列化DayLabel列表。 */
public class NoteListDeleteLoadToken extends TypeToken<List<DayLabel>> {
    /**
     * Accepts an activity only to match its callers; nothing keeps it.
     */
    public NoteListDeleteLoadToken(AiAiNoteActivity activity) {}
}
