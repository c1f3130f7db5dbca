// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the chart's zoom and scroll state.
package c.d.a.e;

public class a {
    /** Width of the drawn data as a multiple of the view's width. */
    public float n = 1.0F;
}
