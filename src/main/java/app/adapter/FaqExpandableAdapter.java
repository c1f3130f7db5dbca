/*
 * Shows question and answer pairs in an expandable list. Group i shows titles[i] and its single
 * child shows childs[i], so the two arrays are matched by index and childs must be at least as
 * long as titles. Group rows carry an arrow that points down when expanded and right when
 * collapsed. Both row kinds reuse recycled views through holders kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qiyin.selritra.R;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public String[] groupTitles;
    public String[] childTexts;

    public FaqExpandableAdapter(Context context, String[] titles, String[] childs) {
        this.context = context;
        groupTitles = titles;
        childTexts = childs;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: the answer at the same index.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child position is ignored, because the answer is picked by group index alone.
        return childTexts[groupPosition];
    }

    @Override
    public long getGroupId(int groupId) {
        return groupId;
    }

    @Override
    public long getChildId(int groupId, int childId) {
        return childId;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean visible, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            // Inflated against the parent without attaching it, so the layout's own parameters
            // apply; the holder goes in the tag for reuse.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_changjian_title_view, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleView = view.findViewById(R.id.parent_textview_id);
            groupViewHolder.arrowView = view.findViewById(R.id.parent_image);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.titleView.setText(groupTitles[groupPosition]);
        // The arrow follows the expanded flag on every bind, so a recycled group row never keeps
        // the wrong direction.
        groupViewHolder.arrowView.setImageDrawable(
                visible ? ContextCompat.getDrawable(context, R.drawable.s_down) :
                        ContextCompat.getDrawable(context, R.drawable.s_right2));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_changjian_content_view, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.textView = convertView.findViewById(R.id.chidren_item);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Like getChild, this indexes childTexts by group position, so group i always shows answer
        // i.
        childViewHolder.textView.setText(childTexts[groupPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupViewHolder {
        public TextView titleView;
        public ImageView arrowView;
    }

    public static class ChildViewHolder {
        public TextView textView;
    }
}
