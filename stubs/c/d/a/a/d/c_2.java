// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the vertical axis.
package c.d.a.a.d;

import c.d.a.c.f_2;

public class c_2 extends b {
    /** Value range. */
    public f_2 j = new f_2();

    public c_2() {
        g = 3;
        d = true;
    }
}
