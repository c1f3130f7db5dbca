// Stand-in for the SmartChart line-chart library's LineChart (com.daivd.chart; not served by any
// registry here): keeps the data it is given (getChartData) and draws each series as a line over a
// left value axis and a bottom category axis.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.List;
import java.util.Locale;

import c.d.a.c.d_2;

public class LineChart extends c.d.a.b.a.b {
    private final c.d.a.a.c_2 legend = new c.d.a.a.c_2();
    private final c.d.a.a.a chartTitle = new c.d.a.a.a();
    private final c.d.a.a.d.a horizontalAxis = new c.d.a.a.d.a();
    private final c.d.a.a.d.c_2 leftVerticalAxis = new c.d.a.a.d.c_2();
    /**
     * This stub handles no taps, so it never draws the provider's tap mark or cross line. The
     * library draws both at a tapped point.
     */
    private final c.d.a.f.c.b provider = new c.d.a.f.c.b();
    private final c.d.a.e.a matrixHelper = new c.d.a.e.a();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c.d.a.c.b<d_2> chartData;
    private c.d.a.d.d_2<d_2> onClickColumnListener;
    /** 0 straight lines, 1 curves. */
    private int lineModel;
    private boolean showChartName = true;
    private boolean firstAnim = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(c.d.a.c.b<d_2> chartData) {
        this.chartData = chartData;
        if (firstAnim) {
            firstAnim = false;
            ((c.d.a.f.a) j).c(this, 1000, null);
        }
        invalidate();
    }

    public c.d.a.c.b<d_2> getChartData() {
        return chartData;
    }

    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
        invalidate();
    }

    /** Animate the first data set given. */
    public void setFirstAnim(boolean firstAnim) {
        this.firstAnim = firstAnim;
    }

    /** Pinch zoom; this stand-in handles no gestures. */
    public void setZoom(boolean zoom) {
    }

    public void setOnClickColumnListener(c.d.a.d.d_2<d_2> listener) {
        // The listener is only stored and never called in this stub. The library calls it when a
        // point on the chart is tapped.
        this.onClickColumnListener = listener;
    }

    public c.d.a.a.c_2 getLegend() {
        return legend;
    }

    public c.d.a.a.a getChartTitle() {
        return chartTitle;
    }

    public c.d.a.a.d.a getHorizontalAxis() {
        return horizontalAxis;
    }

    public c.d.a.a.d.c_2 getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public c.d.a.f.c.b getProvider() {
        return provider;
    }

    public c.d.a.e.a getMatrixHelper() {
        return matrixHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartData == null || chartData.getCharXDataList().isEmpty()) {
            return;
        }
        List<String> categories = chartData.getCharXDataList();
        List<d_2> lines = chartData.getColumnDataList();
        float pad = 4 * getResources().getDisplayMetrics().density;

        // Value range: a set minimum / maximum, else the data's own.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (d_2 line : lines) {
            for (Double value : line.getChartValues()) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        c.d.a.c.f_2 scale = leftVerticalAxis.j;
        if (scale.c) {
            min = scale.e;
        } else if (scale.a) {
            min = Math.min(0, min);
        }
        if (scale.b) {
            max = scale.d;
        }
        if (min == Double.MAX_VALUE) {
            min = 0;
            max = 1;
        }
        if (max <= min) {
            max = min + 1;
        }
        String[] valueLabels = {format(min), format((min + max) / 2), format(max)};

        float top = pad;
        if (showChartName) {
            chartTitle.d.fillPaint(paint);
            top += paint.getTextSize() + pad;
            canvas.drawText(chartData.getChartName(), getWidth() / 2f - paint.measureText(chartData.getChartName()) / 2, top - pad, paint);
        }
        leftVerticalAxis.b.fillPaint(paint);
        float left = 0;
        for (String label : valueLabels) {
            left = Math.max(left, paint.measureText(label));
        }
        left += 2 * pad;
        top += paint.getTextSize() / 2;
        horizontalAxis.b.fillPaint(paint);
        float bottom = getHeight() - paint.getTextSize() - 2 * pad;
        float width = (getWidth() - left - pad) * matrixHelper.n;
        float step = categories.size() > 1 ? width / (categories.size() - 1) : 0;
        float chartLeft = categories.size() > 1 ? left : left + width / 2;

        // Value axis: labels at min, middle and max, grid lines there when asked.
        for (int i = 0; i < valueLabels.length; i++) {
            float y = bottom - (bottom - top) * i / 2;
            if (leftVerticalAxis.d) {
                leftVerticalAxis.a.fillPaint(paint);
                canvas.drawLine(left, y, left + width, y, paint);
            }
            leftVerticalAxis.b.fillPaint(paint);
            canvas.drawText(valueLabels[i], left - pad - paint.measureText(valueLabels[i]), y + paint.getTextSize() / 3, paint);
        }
        leftVerticalAxis.a.fillPaint(paint);
        canvas.drawLine(left, top, left, bottom, paint);

        // Category axis: as many labels as fit without overlapping.
        horizontalAxis.b.fillPaint(paint);
        int every = 1;
        float labelWidth = paint.measureText(categories.get(categories.size() - 1)) + 2 * pad;
        while (step > 0 && step * every < labelWidth) {
            every++;
        }
        for (int i = 0; i < categories.size(); i += every) {
            float x = chartLeft + step * i;
            if (horizontalAxis.d) {
                horizontalAxis.a.fillPaint(paint);
                canvas.drawLine(x, top, x, bottom, paint);
                horizontalAxis.b.fillPaint(paint);
            }
            float textX = x - paint.measureText(categories.get(i)) / 2;
            if (horizontalAxis.l) {
                textX = Math.max(0, Math.min(getWidth() - paint.measureText(categories.get(i)), textX));
            }
            canvas.drawText(categories.get(i), textX, bottom + pad + paint.getTextSize(), paint);
        }
        horizontalAxis.a.fillPaint(paint);
        canvas.drawLine(left, bottom, left + width, bottom, paint);

        // Series: values outside the range (e.g. -1 for a day without a record) break the line.
        canvas.save();
        canvas.clipRect(0, 0, left + (getWidth() - left) * phase, getHeight());
        float radius = pad * 0.75f;
        for (d_2 line : lines) {
            Path path = new Path();
            boolean drawing = false;
            float lastX = 0;
            float lastY = 0;
            paint.setColor(line.getColor());
            for (int i = 0; i < line.getChartValues().size(); i++) {
                double value = line.getChartValues().get(i);
                if (value < min || value > max) {
                    drawing = false;
                    continue;
                }
                float x = chartLeft + step * i;
                float y = (float) (bottom - (value - min) / (max - min) * (bottom - top));
                if (!drawing) {
                    path.moveTo(x, y);
                } else if (lineModel == 1) {
                    path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                drawing = true;
                lastX = x;
                lastY = y;
                paint.setStyle(Paint.Style.FILL);
                if (provider.m.a.b == 0) {
                    canvas.drawCircle(x, y, radius, paint);
                } else {
                    canvas.drawRect(x - radius, y - radius, x + radius, y + radius, paint);
                }
                if (provider.i) {
                    canvas.drawText(format(value), x + radius, y - radius, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(pad / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
