/*
 * Gson type token yielding List<DayLabel>; the delete path uses it to read a day's JSON before
 * removing an entry.
 */
package app.ui.listener;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.DayLabel;
import selritra.pailuanqi.jisuan.fragment.TongjiFragment;

public class RecordListDeleteLoadToken extends TypeToken<List<DayLabel>> {
    public RecordListDeleteLoadToken(TongjiFragment fragment) {
    }
}
