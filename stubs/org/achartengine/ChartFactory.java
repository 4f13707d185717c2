// Stands in for AChartEngine, which no registry here serves: only what HistoryActivity calls.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    /** A bar per point of the dataset; the date format is not drawn by this stand-in. */
    public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String format, BarChart.Type type) {
        return new GraphicalView(context, dataset, renderer);
    }
}
