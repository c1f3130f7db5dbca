// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): a line series.
package c.d.a.c;

import java.util.List;

public class d_2 extends a {
    /** direction: the axis the series is measured on (3 = left); this stand-in has only that one. */
    public d_2(String name, String unit, int direction, int color, List<Double> chartValues) {
        super(name, unit, color, chartValues);
    }
}
