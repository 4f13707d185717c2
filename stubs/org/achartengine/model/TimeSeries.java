// Stands in for AChartEngine, which no registry here serves: only what HistoryActivity calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Points with a time as x; the bounds of an empty series are the extreme doubles. */
public class TimeSeries {

    private final List<double[]> points = new ArrayList<double[]>();
    private double minX = Double.MAX_VALUE;
    private double maxX = -Double.MAX_VALUE;
    private double maxY = -Double.MAX_VALUE;

    /**
     * The title is dropped here, whereas the real series keeps it.
     */
    public TimeSeries(String title) {
    }

    public void add(Date x, double y) {
        double time = x.getTime();
        points.add(new double[]{time, y});
        minX = Math.min(minX, time);
        maxX = Math.max(maxX, time);
        maxY = Math.max(maxY, y);
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }
}
