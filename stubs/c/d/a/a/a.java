// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the chart title.
package c.d.a.a;

import c.d.a.a.e.d_2;

public class a extends d_2 {
    public c.d.a.c.g.a d = new c.d.a.c.g.a();
}
