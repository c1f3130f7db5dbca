/*
 * List adapter for one habit kind: each row shows the given icon and an XiGuan record's time next
 * to a delete button. Deleting loads the stored XiGuan row for that time, removes the marker
 * object from its list and writes it back. It then asks the fragment to recompute progress and the
 * ListView's adapter to redraw.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qiyin.selritra.R;

import java.util.List;

import org.litepal.crud.DataSupport;

import app.adapter.PlaceholderAdapter;
import selritra.pailuanqi.jisuan.bean.XiGuan;
import selritra.pailuanqi.jisuan.fragment.XiGuanFragment;

public class XiGuanListAdapter extends PlaceholderAdapter {
    public final XiGuanFragment fragment;
    public final int iconId;
    /**
     * Matched by equals when removed from a record's list, so it must equal the element stored
     * there.
     */
    public final Object marker;
    public final List mxGuanList;
    public final ListView xiguanList;

    public XiGuanListAdapter(XiGuanFragment fragment, List list, int iconRes, Object marker, ListView listview) {
        this.fragment = fragment;
        mxGuanList = list;
        iconId = iconRes;
        this.marker = marker;
        xiguanList = listview;
    }

    public int getCount() {
        return mxGuanList.size();
    }

    public Object getItem(int position) {
        return (XiGuan)mxGuanList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewgroup) {
        // A recycled row is reused as given; only a null view inflates a new layout.
        if (view == null) {
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_xiguan_item, null);
        }
        ImageView xiguanTitle = view.findViewById(R.id.iv_title);
        TextView xiguanTime = view.findViewById(R.id.tv_time);

        xiguanTitle.setImageResource(iconId);
        xiguanTime.setText(((XiGuan)mxGuanList.get(position)).getTime());
        // A fresh click listener is set on each bind, so a recycled row's button always refers to
        // its current position.
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                XiGuan curXiGuan = (XiGuan)mxGuanList.get(position);
                XiGuan dbXiGuan = DataSupport.where(new String[] {
                    "time = ?", curXiGuan.getTime()
                }).findFirst(XiGuan.class);
                if (dbXiGuan != null) {
                    // Removed from the day's list, also when it is the day's only entry
                    List checkedList = dbXiGuan.getList();
                    // A null or empty list leaves the row unchanged, yet the refresh and the toast
                    // below still run.
                    if (checkedList != null && checkedList.size() > 0) {
                        dbXiGuan.setTime(curXiGuan.getTime());
                        checkedList.remove(marker);
                        dbXiGuan.setList(checkedList);
                        // updateAll rewrites every XiGuan row whose time matches.
                        dbXiGuan.updateAll(new String[] {
                            "time = ?", curXiGuan.getTime()
                        });
                    }
                    fragment.refreshProgress();
                    ((BaseAdapter)xiguanList.getAdapter()).notifyDataSetChanged();
                    Toast.makeText(fragment.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

}
