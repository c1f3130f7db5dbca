// Stand-in for the SmartChart line-chart library (com.daivd.chart, obfuscated c.d.a.*; not served
// by any registry here): the data a chart shows: its name, the x categories and the series.
package c.d.a.c;

import java.util.List;

public class b<C extends a> {
    private final String chartName;
    private final List<String> charXDataList;
    private final List<C> columnDataList;

    public b(String chartName, List<String> charXDataList, List<C> columnDataList) {
        this.chartName = chartName;
        this.charXDataList = charXDataList;
        this.columnDataList = columnDataList;
    }

    public String getChartName() {
        return chartName;
    }

    public List<String> getCharXDataList() {
        return charXDataList;
    }

    public List<C> getColumnDataList() {
        return columnDataList;
    }
}
