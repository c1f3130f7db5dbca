// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the cross line drawn at a tapped point.
package c.d.a.f.d.a;

public class a {
    public c.d.a.c.g.b a = new c.d.a.c.g.b();
}
