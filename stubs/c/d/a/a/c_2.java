// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the legend (not drawn by this stand-in).
package c.d.a.a;

import c.d.a.a.e.d_2;

public class c_2 extends d_2 {
    /** Shown. */
    public boolean j = true;
    /** The mark drawn before each series name. */
    public c.d.a.f.d.f.c_2 e = new c.d.a.f.d.f.c_2();
}
