/*
 * Shows the stored water records as a bar-style time chart. onCreate loads every record from the
 * SQLite helper into waterRecords and then calls openChart. openChart turns those records into one
 * TimeSeries, configures the renderer and adds the chart view to the layout. Tapping a bar shows a
 * Toast with that bar's date and glasses count. The list must be filled before openChart runs,
 * because the chart is built once from it and is not refreshed here.
 */
package com.example.watermeter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.Utility.SqliteDataBase;
import com.example.Utility.WaterRecords;
import com.ssntpl.watermeter.R;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class HistoryActivity extends Activity {

    SqliteDataBase sqliteDataBase;
    ImageView back_button;
    ArrayList<WaterRecords> waterRecords;
    private GraphicalView mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);


        sqliteDataBase = new SqliteDataBase(this);



        back_button = (ImageView) findViewById(R.id.back_arrow);

        waterRecords = new ArrayList<WaterRecords>();
        waterRecords.addAll(sqliteDataBase.getWaterRecordList());



        openChart();





        back_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.finish();

    }

    private void openChart() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimeSeries glassesSeries = new TimeSeries("History");

        for (int i = 0; i <waterRecords.size(); i++) {

            try {
                // Each record adds one point. Its x is the record's date and time parsed to epoch
                // milliseconds, and its y is the count the helper returns for that date. If a
                // date's count is 3 and it has three records, the chart gets three bars of height
                // 3 at their separate times. A record whose date or time fails to parse is logged
                // and left out.
                glassesSeries.add(df.parse(waterRecords.get(i).getDate() + " " + waterRecords.get(i).getTime()), sqliteDataBase.getWaterRecordTableCountForDate(waterRecords.get(i).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(glassesSeries);

        XYSeriesRenderer glassesRenderer = new XYSeriesRenderer();
        glassesRenderer.setFillPoints(true);
        glassesRenderer.setLineWidth(1);
        glassesRenderer.setColor(Color.parseColor("#3AD4EE"));


        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        multiRenderer.setXTitle("Days");
        multiRenderer.setYTitle("Count");
        multiRenderer.setInScroll(false);
        // The x axis is epoch milliseconds; one day of padding on each side (86,400,000 ms) keeps
        // the edge bars from being clipped. With no records getMinX and getMaxX hold no real data,
        // so the range is only set when there are points.
        if (glassesSeries.getItemCount() > 0) {
            multiRenderer.setXAxisMin(glassesSeries.getMinX() - DateUtils.DAY_IN_MILLIS);
            multiRenderer.setXAxisMax(glassesSeries.getMaxX() + DateUtils.DAY_IN_MILLIS);
        }
        multiRenderer.setLabelsTextSize(20);
        multiRenderer.setShowAxes(true);
        multiRenderer.setApplyBackgroundColor(true);
        multiRenderer.setBackgroundColor(Color.WHITE);
        multiRenderer.setMarginsColor(Color.WHITE);
        multiRenderer.setChartTitle("");
        multiRenderer.setZoomButtonsVisible(false);
        multiRenderer.setXLabelsColor(Color.BLACK);
        multiRenderer.setYLabelsColor(0, Color.BLACK);
        multiRenderer.setAxesColor(Color.parseColor("#949494"));
        multiRenderer.setShowGrid(true);
        multiRenderer.setYAxisMin(0);
        // The y axis runs from 0 to the highest count plus 10, so a top count of 8 gives a maximum
        // of 18 and leaves headroom above the tallest bar.
        multiRenderer.setYAxisMax(glassesSeries.getMaxY() + 10);
        multiRenderer.setXLabelsAngle(90);
        multiRenderer.setXLabels(10);
        multiRenderer.setYLabels(10);

        multiRenderer.setXLabelsAlign(Paint.Align.LEFT);
        multiRenderer.setYLabelsAlign(Paint.Align.LEFT);

        multiRenderer.setYLabelsPadding(2);
        multiRenderer.setXLabelsPadding(2);

        multiRenderer.setBarSpacing(1);

        multiRenderer.setChartTitle("");
        multiRenderer.setXTitle("Date");
        multiRenderer.setPanEnabled(false, false);
        multiRenderer.setZoomEnabled(false, false);
        multiRenderer.setZoomInLimitX(2);


        multiRenderer.setYTitle("Glasses");

        multiRenderer.setBarWidth(50);
        multiRenderer.setShowLegend(false);

        // The large third value (220) gives room below the chart for the date labels rotated by 90
        // degrees.
        multiRenderer.setMargins(new int[]{30, 30, 220, 30});

        // Allow panning three days beyond either end of the data
        double[] panLimits = new double[]{
                multiRenderer.getXAxisMin() - 3 * DateUtils.DAY_IN_MILLIS,
                multiRenderer.getXAxisMax() + 3 * DateUtils.DAY_IN_MILLIS,
                multiRenderer.getYAxisMin(),
                multiRenderer.getYAxisMax()};
        // The pan limits are read back from the renderer's axis bounds, so they must be built
        // after those bounds are set above.
        multiRenderer.setPanLimits(panLimits);

        multiRenderer.addSeriesRenderer(glassesRenderer);

        LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart_container);
        // Date labels on the x axis use the dd-MMM-yyyy pattern, and the click handler formats a
        // tapped point's date the same way.
        mChart = ChartFactory.getTimeChartView(
                getBaseContext(), dataset, multiRenderer, "dd-MMM-yyyy",
                BarChart.Type.DEFAULT);
        // Clicks must be enabled for getCurrentSeriesAndPoint to report a selection, and the
        // buffer of 10 lets a tap near a point, not only on it, select that point.
        multiRenderer.setClickEnabled(true);
        multiRenderer.setSelectableBuffer(10);

        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Format formatter = new SimpleDateFormat("dd-MMM-yyyy");

                // handle the click event on the chart
                SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
                // The selection is null when the tap is not close enough to any point, and then
                // nothing is shown.
                if (seriesSelection != null) {

                    // The x value is epoch milliseconds held as a double, so it is cast back to
                    // long to build the Date.
                    long datePressed = (long) seriesSelection.getXValue();
                    Date dateChosen = new Date(datePressed);

                    // The formatted date and glasses count are shown in a Toast.
                    String formattedDate = formatter.format(dateChosen);

                    // The count is a double on the chart, and the cast turns 3.0 into 3 for the
                    // message.
                    int glassesCount = (int) seriesSelection.getValue();
                    Toast.makeText(HistoryActivity.this, formattedDate + " : " + glassesCount + " glasses",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });

        // The chart becomes visible only once it is added to the container from the layout.
        chartContainer.addView(mChart);

    }

}
