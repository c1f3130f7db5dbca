/*
 * Builds and shows the symptom picker dialog. It inflates the add layout, collects thirty option
 * views into fragment.textViews and marks those whose text is already in fragment.symptoms. Each
 * option is wired to a toggle listener by its list position. The confirm and cancel buttons get
 * save and dismiss listeners that work on the same fragment state.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qiyin.selritra.R;

import java.util.ArrayList;

import selritra.pailuanqi.jisuan.fragment.ZhuYeFragment;

public class ZhuYeAddDialogListener implements View.OnClickListener {

    public final ZhuYeFragment fragment;

    public ZhuYeAddDialogListener(ZhuYeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View add_view = LayoutInflater.from(fragment.context).inflate(R.layout.activity_add, null);
        // The dialog is stored on the fragment so the save and dismiss listeners, which receive
        // only the fragment, can reach it.
        fragment.dialog = new Dialog(fragment.context, R.style.my_dialog_style);
        fragment.dialog.setContentView(add_view);
        TextView iv_okay = add_view.findViewById(R.id.iv_determine);
        TextView iv_no = add_view.findViewById(R.id.iv_cancel);
        TextView t1 = add_view.findViewById(R.id.t1);
        TextView t2 = add_view.findViewById(R.id.t2);
        TextView t3 = add_view.findViewById(R.id.t3);
        TextView t4 = add_view.findViewById(R.id.t4);
        // The order of these add calls fixes each view's position in textViews, and that position
        // is the index handed to the view's toggle listener below.
        fragment.textViews.add(t1);
        fragment.textViews.add(t2);
        fragment.textViews.add(t3);
        fragment.textViews.add(t4);
        TextView s1 = add_view.findViewById(R.id.s1);
        TextView s2 = add_view.findViewById(R.id.s2);
        TextView s3 = add_view.findViewById(R.id.s3);
        TextView s4 = add_view.findViewById(R.id.s4);
        TextView s5 = add_view.findViewById(R.id.s5);
        fragment.textViews.add(s1);
        fragment.textViews.add(s2);
        fragment.textViews.add(s3);
        fragment.textViews.add(s4);
        fragment.textViews.add(s5);
        TextView sc1 = add_view.findViewById(R.id.sc1);
        TextView sc2 = add_view.findViewById(R.id.sc2);
        TextView sc3 = add_view.findViewById(R.id.sc3);
        fragment.textViews.add(sc1);
        fragment.textViews.add(sc2);
        fragment.textViews.add(sc3);
        TextView bai1 = add_view.findViewById(R.id.bai1);
        TextView bai2 = add_view.findViewById(R.id.bai2);
        TextView bai3 = add_view.findViewById(R.id.bai3);
        TextView bai4 = add_view.findViewById(R.id.bai4);
        TextView bai5 = add_view.findViewById(R.id.bai5);
        TextView bai6 = add_view.findViewById(R.id.bai6);
        TextView bai7 = add_view.findViewById(R.id.bai7);
        TextView bai8 = add_view.findViewById(R.id.bai8);
        fragment.textViews.add(bai1);
        fragment.textViews.add(bai2);
        fragment.textViews.add(bai3);
        fragment.textViews.add(bai4);
        fragment.textViews.add(bai5);
        fragment.textViews.add(bai6);
        fragment.textViews.add(bai7);
        fragment.textViews.add(bai8);
        TextView w1 = add_view.findViewById(R.id.w1);
        TextView w2 = add_view.findViewById(R.id.w2);
        TextView w3 = add_view.findViewById(R.id.w3);
        TextView w4 = add_view.findViewById(R.id.w4);
        TextView w5 = add_view.findViewById(R.id.w5);
        TextView w6 = add_view.findViewById(R.id.w6);
        TextView w7 = add_view.findViewById(R.id.w7);
        fragment.textViews.add(w1);
        fragment.textViews.add(w2);
        fragment.textViews.add(w3);
        // w4 is added after w7, so within this group the positions run w1, w2, w3, w5, w6, w7, w4.
        fragment.textViews.add(w5);
        fragment.textViews.add(w6);
        fragment.textViews.add(w7);
        fragment.textViews.add(w4);
        TextView x1 = add_view.findViewById(R.id.x1);
        TextView x2 = add_view.findViewById(R.id.x2);
        TextView x3 = add_view.findViewById(R.id.x3);
        fragment.textViews.add(x1);
        fragment.textViews.add(x2);
        fragment.textViews.add(x3);
        // A null symptom list is replaced by an empty one so the contains check below has a list
        // to search.
        if (fragment.symptoms == null) {
            fragment.symptoms = new ArrayList<>();
        }
        // Compares each view's displayed text with the stored symptoms as an exact string. Matches
        // get the view color and the share_c2 background; other views keep their layout styling.
        for (int i = 0; i < fragment.textViews.size(); i++) {
            if (fragment.symptoms.contains(fragment.textViews.get(i).getText().toString())) {
                fragment.textViews.get(i).setTextColor(fragment.context.getResources().getColor(R.color.view));
                fragment.textViews.get(i).setBackgroundResource(R.drawable.share_c2);
            }
        }
        for (int i = 0; i < fragment.textViews.size(); i++) {
            // Each toggle listener receives position i, so it has to index this same textViews
            // list.
            fragment.textViews.get(i).setOnClickListener(new ZhuYeSymptomToggleListener(fragment, i));
        }
        //确认
        iv_okay.setOnClickListener(new ZhuYeSaveSymptomListener(fragment));
        //取消
        iv_no.setOnClickListener(new ZhuYeDismissListener(fragment));
        // The dialog is shown only after every option and both buttons are wired.
        fragment.dialog.show();
    }
}
