// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the style of a series' points.
package c.d.a.c.g;

public class d {
    /** Shape: 0 circle, 1 square, 2 rectangle. */
    public int b;
}
