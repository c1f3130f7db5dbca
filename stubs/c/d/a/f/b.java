// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a chart animator.
package c.d.a.f;

public interface b {
}
