// Stands in for AChartEngine, which no registry here serves: only what HistoryActivity calls.
package org.achartengine.renderer;

public class XYSeriesRenderer {

    private int color;

    public void setFillPoints(boolean fill) {
    }

    public void setLineWidth(float width) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
