// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a mark shown at a tapped point.
package c.d.a.f.d.d;

public interface a<C extends c.d.a.c.a> {
}
