// Stands in for AChartEngine, which no registry here serves: only what HistoryActivity calls.
package org.achartengine.chart;

public class BarChart {

    public enum Type {
        DEFAULT
    }
}
