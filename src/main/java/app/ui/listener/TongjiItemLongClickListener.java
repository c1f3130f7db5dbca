/*
 * Handles long presses on the statistics list: a DayLabel row opens EntryEditDialog, and its save
 * and delete callbacks rewrite that day's stored entries. Each callback builds a key string from
 * fragment.year, fragment.month and the label's day number, loads the AiAi row with that time,
 * decodes its JSON content into a list of DayLabel, drops the matching entry and writes the list
 * back. It then adjusts the fragment's greenTimes and redTimes lists and persists each changed
 * list as JSON in the GreenAndRedHeartTime row. Both callbacks finish with fragment.refreshData(),
 * and any exception is caught and printed.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.dialog.EntryEditDialog;
import app.model.DayLabel;
import selritra.pailuanqi.jisuan.bean.AiAi;
import selritra.pailuanqi.jisuan.bean.GreenAndRedHeartTime;
import selritra.pailuanqi.jisuan.fragment.TongjiFragment;

public class TongjiItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final TongjiFragment fragment;

    public TongjiItemLongClickListener(TongjiFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Both branches return false, which under the AdapterView contract reports the long press as
     * not consumed, even after the dialog has been shown.
     */
    public boolean onItemLongClick(final AdapterView parent, View view, int position, long id)
    {
        // Only DayLabel rows open the editor; any other item type ends here.
        if (!(fragment.listView.getAdapter().getItem(position) instanceof DayLabel))
        {
            return false;
        } else
        {
            // The type check reads listView's adapter while the item is taken from aiaiAdapter, so
            // both must return the same item for a position.
            final DayLabel dayLabel = (DayLabel)fragment.aiaiAdapter.getItem(position);
            // The callbacks run later, when the dialog reports a choice; they read fragment.year
            // and fragment.month at that moment, not when the row was pressed.
            EntryEditDialog.create(fragment.getContext(), dayLabel, new EntryEditDialog.Listener() {

                // Receives the entry's value before editing and the edited label; the old entry is
                // swapped for the new one and the day's green and red marks are updated.
                @Override
                public void onSave(String oldValue, DayLabel dayLabel)
                {
                    try
                    {
                        // MONTH is zero-based, so month "3" becomes 2. The label holds the day
                        // number.
                        Calendar ca = Calendar.getInstance();
                        // parseInt throws NumberFormatException for non-numeric year, month or
                        // label text; the catch at the end absorbs it before anything is written.
                        ca.set(Calendar.YEAR, Integer.parseInt(fragment.year));
                        ca.set(Calendar.MONTH, Integer.parseInt(fragment.month) - 1);
                        ca.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayLabel.label));
                        // This string keys both the AiAi row and the greenTimes and redTimes
                        // entries, so it must come from the same sdf1 everywhere.
                        String time = fragment.sdf1.format(ca.getTime());
                        // LitePal query for the first AiAi row whose time column equals the key;
                        // null when the day has no row yet.
                        AiAi existingRecord = DataSupport.where(new String[] {
                            "time = ?", time
                        }).findFirst(AiAi.class);
                        String existingContent = null;
                        if (existingRecord != null)
                        {
                            existingContent = existingRecord.getContent();
                        }
                        List list;
                        Gson gson = new Gson();
                        // Starts empty so a day without a row, or with null content, still gets a
                        // list to append to.
                        list = new ArrayList();
                        if (existingContent != null)
                        {
                            Type listType = (new RecordListAddLoadToken(fragment)).getType();
                            list = gson.fromJson(existingContent, listType);
                        }
                        // Drop entries without a value and the entry being edited
                        Iterator iterator = list.iterator();
                        // Single pass: empty values are removed through the iterator, and the
                        // first value equal to oldValue is removed with list.remove followed by an
                        // immediate break, so the iterator is never advanced after that change.
                        // Empty entries after the match are kept. With values "", "a", "b" and
                        // oldValue "a", the list ends as just "b".
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                break;
                            }
                            Object listItem = iterator.next();
                            String itemValue = ((DayLabel)listItem).value;
                            if (TextUtils.isEmpty(itemValue))
                            {
                                iterator.remove();
                            } else
                            if (itemValue.equals(oldValue))
                            {
                                list.remove(listItem);
                                break;
                            }
                        } while (true);
                        // Read once and shared by all four mark updates below; while it is null,
                        // each of them creates and saves a new row instead of updating.
                        GreenAndRedHeartTime greenAndRedHeartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
                        // The edited label goes to the end of the list, so an edit moves the entry
                        // to the last position.
                        list.add(dayLabel);
                        Type saveListType = (new RecordListSaveToken(fragment)).getType();
                        String json = gson.toJson(list, saveListType);
                        // A day without a row gets a new one; otherwise updateAll rewrites every
                        // AiAi row with this time, and setTime keeps the key as it was.
                        if (existingRecord == null)
                        {
                            existingRecord = new AiAi();
                            existingRecord.setTime(time);
                            existingRecord.setContent(json);
                            existingRecord.save();
                        } else
                        {
                            existingRecord.setTime(time);
                            existingRecord.setContent(json);
                            existingRecord.updateAll(new String[] {
                                "time = ?", time
                            });
                        }
                        // The day was the last green mark: take it off again
                        if (fragment.greenTimes.size() > 0)
                        {
                            // Only the newest green mark is compared, so an older occurrence of
                            // the same day is left in greenTimes.
                            if (fragment.greenTimes.get(fragment.greenTimes.size() - 1).equals(time))
                            {
                                fragment.greenTimes.remove(fragment.greenTimes.size() - 1);
                                if (greenAndRedHeartTime == null)
                                {
                                    GreenAndRedHeartTime newHeartTime = new GreenAndRedHeartTime();
                                    newHeartTime.setGreenTimeContent((new Gson()).toJson(fragment.greenTimes));
                                    newHeartTime.save();
                                } else
                                {
                                    greenAndRedHeartTime.setGreenTimeContent((new Gson()).toJson(fragment.greenTimes));
                                    // Called with no conditions, so LitePal applies the new
                                    // content to every GreenAndRedHeartTime row.
                                    greenAndRedHeartTime.updateAll(new String[0]);
                                }
                            }
                        }
                        // The day was the last red mark: take it off again
                        if (fragment.redTimes.size() > 0)
                        {
                            if (fragment.redTimes.get(fragment.redTimes.size() - 1).equals(time))
                            {
                                fragment.redTimes.remove(fragment.redTimes.size() - 1);
                                if (greenAndRedHeartTime == null)
                                {
                                    GreenAndRedHeartTime newHeartTime = new GreenAndRedHeartTime();
                                    newHeartTime.setRedTimeContent((new Gson()).toJson(fragment.redTimes));
                                    newHeartTime.save();
                                } else
                                {
                                    greenAndRedHeartTime.setRedTimeContent((new Gson()).toJson(fragment.redTimes));
                                    greenAndRedHeartTime.updateAll(new String[0]);
                                }
                            }
                        }
                        // Two substrings in the label name select a green mark. A day that was the
                        // last green mark was removed above and is appended again here, so it
                        // stays last with one copy instead of two.
                        if (dayLabel.name.contains("\u5B89\u5168\u5957") || dayLabel.name.contains("\u907F\u5B55"))
                        {
                            fragment.greenTimes.add(time);
                            if (greenAndRedHeartTime == null)
                            {
                                GreenAndRedHeartTime newHeartTime = new GreenAndRedHeartTime();
                                newHeartTime.setGreenTimeContent((new Gson()).toJson(fragment.greenTimes));
                                newHeartTime.save();
                            } else
                            {
                                greenAndRedHeartTime.setGreenTimeContent((new Gson()).toJson(fragment.greenTimes));
                                greenAndRedHeartTime.updateAll(new String[0]);
                            }
                        }
                        // A third substring selects a red mark in the same way; the checks are
                        // independent, so one name can give the day both marks.
                        if (dayLabel.name.contains("\u65E0\u63AA\u65BD"))
                        {
                            fragment.redTimes.add(time);
                            if (greenAndRedHeartTime == null)
                            {
                                GreenAndRedHeartTime newHeartTime = new GreenAndRedHeartTime();
                                newHeartTime.setRedTimeContent((new Gson()).toJson(fragment.redTimes));
                                newHeartTime.save();
                            } else
                            {
                                greenAndRedHeartTime.setRedTimeContent((new Gson()).toJson(fragment.redTimes));
                                greenAndRedHeartTime.updateAll(new String[0]);
                            }
                        }
                        // Runs only when every step above succeeded, since an exception jumps
                        // straight to the catch.
                        fragment.refreshData();
                    }
                    catch (Exception e)
                    {
                        // Failures are only printed: rows already written before the exception
                        // stay changed and the view is not refreshed.
                        e.printStackTrace();
                    }
                }

                // Receives the value of the entry to remove; the day's marks are cleared only when
                // its list ends up empty.
                @Override
                public void delete(String oldValue, DayLabel dayLabel)
                {
                    try
                    {
                        Calendar ca = Calendar.getInstance();
                        ca.set(Calendar.YEAR, Integer.parseInt(fragment.year));
                        ca.set(Calendar.MONTH, Integer.parseInt(fragment.month) - 1);
                        ca.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayLabel.label));
                        // Built exactly as in onSave, so both callbacks address the same AiAi row
                        // and the same mark strings.
                        String time = fragment.sdf1.format(ca.getTime());
                        AiAi existingRecord = DataSupport.where(new String[] {
                            "time = ?", time
                        }).findFirst(AiAi.class);
                        String existingContent = null;
                        if (existingRecord != null)
                        {
                            existingContent = existingRecord.getContent();
                        }
                        List list;
                        Gson gson = new Gson();
                        list = new ArrayList();
                        if (existingContent != null)
                        {
                            Type listType = (new RecordListDeleteLoadToken(fragment)).getType();
                            list = gson.fromJson(existingContent, listType);
                        }
                        // Drop entries without a value and the entry being deleted
                        Iterator iterator = list.iterator();
                        // Same pass as in onSave: empty values before the match are pruned and
                        // only the first entry equal to oldValue is removed.
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                break;
                            }
                            Object listItem = iterator.next();
                            String itemValue = ((DayLabel)listItem).value;
                            if (TextUtils.isEmpty(itemValue))
                            {
                                iterator.remove();
                            } else
                            if (itemValue.equals(oldValue))
                            {
                                list.remove(listItem);
                                break;
                            }
                        } while (true);
                        Type saveListType = (new RecordListDeleteSaveToken(fragment)).getType();
                        String json = gson.toJson(list, saveListType);
                        // Even a day that had no row is saved, here with the JSON of an empty
                        // list.
                        if (existingRecord == null)
                        {
                            existingRecord = new AiAi();
                            existingRecord.setTime(time);
                            existingRecord.setContent(json);
                            existingRecord.save();
                        } else
                        {
                            existingRecord.setTime(time);
                            existingRecord.setContent(json);
                            existingRecord.updateAll(new String[] {
                                "time = ?", time
                            });
                        }
                        // No entries left for the day: clear its green and red marks
                        if (list.size() == 0)
                        {
                            // Marks are left alone while the day still holds entries; this row is
                            // looked up only when the list is empty.
                            GreenAndRedHeartTime greenAndRedHeartTime = DataSupport.findFirst(GreenAndRedHeartTime.class);
                            if (fragment.greenTimes.contains(time))
                            {
                                // After each removal i is stepped back so the element that shifted
                                // into slot i is checked too: with d, d, e and time d the list
                                // becomes just e.
                                for (int i = 0; i < fragment.greenTimes.size(); i++)
                                {
                                    if (fragment.greenTimes.get(i).equals(time))
                                    {
                                        fragment.greenTimes.remove(i);
                                        i--;
                                    }
                                }

                                if (greenAndRedHeartTime == null)
                                {
                                    GreenAndRedHeartTime newHeartTime = new GreenAndRedHeartTime();
                                    newHeartTime.setGreenTimeContent((new Gson()).toJson(fragment.greenTimes));
                                    newHeartTime.save();
                                } else
                                {
                                    greenAndRedHeartTime.setGreenTimeContent((new Gson()).toJson(fragment.greenTimes));
                                    greenAndRedHeartTime.updateAll(new String[0]);
                                }
                            }
                            if (fragment.redTimes.contains(time))
                            {
                                // remove(Object) drops the first occurrence and the loop below
                                // removes any further ones.
                                fragment.redTimes.remove(time);
                                for (int i = 0; i < fragment.redTimes.size(); i++)
                                {
                                    if (fragment.redTimes.get(i).equals(time))
                                    {
                                        fragment.redTimes.remove(i);
                                        i--;
                                    }
                                }

                                if (greenAndRedHeartTime == null)
                                {
                                    GreenAndRedHeartTime newHeartTime = new GreenAndRedHeartTime();
                                    newHeartTime.setRedTimeContent((new Gson()).toJson(fragment.redTimes));
                                    newHeartTime.save();
                                } else
                                {
                                    greenAndRedHeartTime.setRedTimeContent((new Gson()).toJson(fragment.redTimes));
                                    greenAndRedHeartTime.updateAll(new String[0]);
                                }
                            }
                        }
                        // Reached whether or not the day's marks were cleared.
                        fragment.refreshData();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Cancelling writes nothing and leaves the marks as they were.
                @Override
                public void cancel()
                {
                }
            }).show();
            return false;
        }
    }
}
