// Stands in for AChartEngine, which no registry here serves: only what HistoryActivity calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Draws one bar per point, placed and scaled by the renderer's axis ranges, bar width and margins. */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint();
    private float touchX = -1;
    private float touchY = -1;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    private RectF bar(TimeSeries series, int index) {
        int[] margins = renderer.getMargins();
        float left = margins[1];
        float bottom = getHeight() - margins[2];
        float width = getWidth() - margins[1] - margins[3];
        float height = bottom - margins[0];
        double x = left + width * (series.getX(index) - renderer.getXAxisMin())
                / (renderer.getXAxisMax() - renderer.getXAxisMin());
        double top = bottom - height * (series.getY(index) - renderer.getYAxisMin())
                / (renderer.getYAxisMax() - renderer.getYAxisMin());
        float half = renderer.getBarWidth() / 2;
        return new RectF((float) x - half, (float) top, (float) x + half, bottom);
    }

    /**
     * Only the bars are drawn here. The library's chart also draws axes, labels, grid and legend
     * as the renderer asks.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeries series = dataset.getSeriesAt(s);
            paint.setColor(renderer.getSeriesRendererAt(s).getColor());
            for (int i = 0; i < series.getItemCount(); i++) {
                canvas.drawRect(bar(series, i), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    /** The point whose bar, widened by the selectable buffer, holds the last touch; else null. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        // The selection returned here holds only the x and y values. The library's SeriesSelection
        // also gives the series index and point index.
        int buffer = renderer.getSelectableBuffer();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                RectF bar = bar(series, i);
                bar.inset(-buffer, -buffer);
                if (bar.contains(touchX, touchY)) {
                    return new SeriesSelection(series.getX(i), series.getY(i));
                }
            }
        }
        return null;
    }
}
