// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the line provider: how the series and the marks at a tapped point look.
package c.d.a.f.c;

public class b {
    /** Set to null by the app; no counterpart is drawn here. */
    public Object b;
    /** The mark shown at a tapped point. */
    public c.d.a.f.d.d.a<?> c;
    /** The mark c is used. */
    public boolean d;
    /** The cross line at a tapped point. */
    public c.d.a.f.d.a.a h;
    /** Values are written next to their points. */
    public boolean i;
    /** The points' mark. */
    public c.d.a.f.d.f.c_2 m = new c.d.a.f.d.f.c_2();
}
