// Stands in for AChartEngine, which no registry here serves: only what HistoryActivity calls.
// The chart draws with the axis ranges, bar width, margins, selectable buffer and series renderers;
// the other settings are taken and not used.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

    private double xAxisMin;
    private double xAxisMax;
    private double yAxisMin;
    private double yAxisMax;
    private float barWidth;
    /**
     * Margins start as null here, so getMargins gives null until setMargins is called. The
     * library's renderer starts with default margins.
     */
    private int[] margins;
    private int selectableBuffer;
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

    public void setXAxisMin(double min) { xAxisMin = min; }

    public double getXAxisMin() { return xAxisMin; }

    public void setXAxisMax(double max) { xAxisMax = max; }

    public double getXAxisMax() { return xAxisMax; }

    public void setYAxisMin(double min) { yAxisMin = min; }

    public double getYAxisMin() { return yAxisMin; }

    public void setYAxisMax(double max) { yAxisMax = max; }

    public double getYAxisMax() { return yAxisMax; }

    public void setBarWidth(float width) { barWidth = width; }

    public float getBarWidth() { return barWidth; }

    /** Top, left, bottom, right, in pixels. */
    public void setMargins(int[] margins) { this.margins = margins; }

    public int[] getMargins() { return margins; }

    public void setSelectableBuffer(int buffer) { selectableBuffer = buffer; }

    public int getSelectableBuffer() { return selectableBuffer; }

    public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }

    public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }

    /**
     * Like the setters after it, this one takes its value and drops it. In the library, each of
     * these settings changes how the chart is drawn.
     */
    public void setXTitle(String title) { }

    public void setYTitle(String title) { }

    public void setChartTitle(String title) { }

    public void setInScroll(boolean inScroll) { }

    public void setLabelsTextSize(float size) { }

    public void setShowAxes(boolean show) { }

    public void setShowGrid(boolean show) { }

    public void setShowLegend(boolean show) { }

    public void setApplyBackgroundColor(boolean apply) { }

    public void setBackgroundColor(int color) { }

    public void setMarginsColor(int color) { }

    public void setAxesColor(int color) { }

    public void setXLabelsColor(int color) { }

    public void setYLabelsColor(int scale, int color) { }

    public void setZoomButtonsVisible(boolean visible) { }

    public void setXLabelsAngle(float angle) { }

    public void setXLabels(int count) { }

    public void setYLabels(int count) { }

    public void setXLabelsAlign(Paint.Align align) { }

    public void setYLabelsAlign(Paint.Align align) { }

    public void setXLabelsPadding(float padding) { }

    public void setYLabelsPadding(float padding) { }

    public void setBarSpacing(double spacing) { }

    public void setPanEnabled(boolean x, boolean y) { }

    public void setZoomEnabled(boolean x, boolean y) { }

    public void setZoomInLimitX(double limit) { }

    public void setPanLimits(double[] limits) { }

    public void setClickEnabled(boolean enabled) { }
}
