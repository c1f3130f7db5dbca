// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): what both axes have.
package c.d.a.a.d;

public abstract class b {
    /** The axis line. */
    public c.d.a.c.g.b a = new c.d.a.c.g.b();
    /** The labels. */
    public c.d.a.c.g.a b = new c.d.a.c.g.a();
    /** Grid lines drawn across the chart at the labels. */
    public boolean d;
    /** Side: 1 top, 2 bottom, 3 left, 4 right (this stand-in draws bottom and left). */
    public int g;
}
