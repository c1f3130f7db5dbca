// Stand-in for an obfuscated view-binding helper (in the manner of AndroidQuery's
// AbstractAQuery; not served by any registry here): b(id) selects a view under the root into c,
// and the other calls act on that view.
package c.b;

import android.content.Context;
import android.view.View;

import c.b.c.d_2;

public class b {
    public final View root;
    /** The view selected by the last b(id). */
    public View c;

    public b(View root) {
        this.root = root;
        this.c = root;
    }

    public b b(int id) {
        c = root.findViewById(id);
        return this;
    }

    /** Hides the selected view (GONE). */
    public b a() {
        if (c != null) {
            c.setVisibility(View.GONE);
        }
        return this;
    }

    /** Loads callback's image into the ImageView it holds. */
    public b c(d_2 callback) {
        callback.load();
        return this;
    }

    public Context getContext() {
        return root.getContext();
    }
}
