// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the horizontal axis.
package c.d.a.a.d;

public class a extends b {
    /** The first and last labels are kept whole inside the chart. */
    public boolean l;

    public a() {
        g = 2;
    }
}
