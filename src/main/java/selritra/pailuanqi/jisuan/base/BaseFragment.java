package selritra.pailuanqi.jisuan.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /** Looks up a view in this fragment's layout; only valid once onCreateView has returned. */
    public View findView(int id) {
        return getView().findViewById(id);
    }

    /** The value this page contributes to the setup; pages without one return null. */
    public String getSelectedValue() {
        return null;
    }
}
