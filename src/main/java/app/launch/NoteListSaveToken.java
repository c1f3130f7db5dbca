/*
 * Gives Gson the List of DayLabel type through this subclass's generic superclass.
 */
package app.launch;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.DayLabel;
import selritra.pailuanqi.jisuan.activity.AiAiNoteActivity;

/** 用于解析笔记标签列表的TypeToken子类。 */
public class NoteListSaveToken extends TypeToken<List<DayLabel>> {
    /**
     * Takes an activity but neither stores nor uses it.
     */
    public NoteListSaveToken(AiAiNoteActivity activity) {}
}
