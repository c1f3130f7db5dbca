// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a part of the chart (title, legend) placed on one side.
package c.d.a.a.e;

public abstract class d_2 {
    /** Share of the chart's size the part may take. */
    public float a = 0.1f;
    /** Side: 0 left, 1 top, 2 right, 3 bottom. */
    public int c = 1;
}
