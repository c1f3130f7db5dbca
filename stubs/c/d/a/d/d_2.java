// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the listener for a tap on a column.
package c.d.a.d;

public interface d_2<C extends c.d.a.c.a> {
}
