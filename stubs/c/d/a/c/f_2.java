// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the value range of a vertical axis.
package c.d.a.c;

public class f_2 {
    /** Range starts at 0 (when no minimum is set). */
    public boolean a;
    /** d is a set maximum. */
    public boolean b;
    /** e is a set minimum. */
    public boolean c;
    public double d;
    public double e;
}
