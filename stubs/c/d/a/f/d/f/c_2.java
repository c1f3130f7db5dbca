// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a point mark.
package c.d.a.f.d.f;

public class c_2 {
    public c.d.a.c.g.d a = new c.d.a.c.g.d();
}
