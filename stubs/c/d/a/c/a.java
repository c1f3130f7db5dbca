// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): one series of a chart: name, unit, colour and one value per x category.
package c.d.a.c;

import java.util.List;

public abstract class a {
    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> chartValues;

    public a(String name, String unit, int color, List<Double> chartValues) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.chartValues = chartValues;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getChartValues() {
        return chartValues;
    }
}
