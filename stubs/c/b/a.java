// Stand-in for an obfuscated view-binding helper (in the manner of AndroidQuery's AQuery;
// not served by any registry here): the concrete helper over a root view (see c.b.b).
package c.b;

import android.view.View;

public class a extends b {
    public a(View root) {
        super(root);
    }
}
