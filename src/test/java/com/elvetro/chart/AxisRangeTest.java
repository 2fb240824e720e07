/*
 * Checks how value axes are ranged and how axis marks and tag shapes measure themselves: each
 * chart test builds a chart from a small table through the shared chart helper, paints it, then
 * reads the axis ticks or layout. Tick values come from parsing each tick's label text, so the
 * assertions also rest on the label format.
 */
package com.elvetro.chart;

import static com.elvetro.chart.AnimatedChartTest.chart;
import static com.elvetro.chart.AnimatedChartTest.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Vector;

import org.junit.Test;

public class AxisRangeTest {

    /**
     * Parses with a default-locale DecimalFormat, so grouped labels such as 1,000 read as numbers.
     */
    private static double value(Object tick) throws Exception {
        return new DecimalFormat().parse(((Tick) tick).label).doubleValue();
    }

    @Test
    public void valueAxesReachTheLargestValue() throws Exception {
        Number[][] values = {{100, 250}, {150, 80}};
        AnimatedChart bars = chart(AnimatedChart.ALIGN_TOP, values);
        paint(bars);
        // The largest entry is 250; it sits on the vertical axis for top-aligned bars and on the
        // horizontal axis for left-aligned bars.
        assertTrue(value(bars.getPlotArea().getVerticalAxis().getTicks().lastElement()) >= 250);
        AnimatedChart horizontalBars = chart(AnimatedChart.ALIGN_LEFT, values);
        paint(horizontalBars);
        assertTrue(value(horizontalBars.getPlotArea().getHorizontalAxis().getTicks().lastElement()) >= 250);
    }

    @Test
    public void aNegativeValueGetsTicksBelowZero() throws Exception {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{10, -35}, {20, 5}});
        paint(chart);
        Vector ticks = chart.getPlotArea().getVerticalAxis().getTicks();
        // -35 is the only negative entry, so the first tick must have type -1 and a value at or
        // below it.
        assertTrue(((Tick) ticks.firstElement()).type == -1 && value(ticks.firstElement()) <= -35);
    }

    @Test
    public void stackedAxisReachesTheLargestRowTotal() throws Exception {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{100, 250, 30}, {150, 80, 20}});
        chart.setDepth(1);
        paint(chart);
        // Row totals are 100+250+30 = 380 and 150+80+20 = 250, so with depth 1 the top tick must
        // reach 380.
        assertTrue(value(chart.getPlotArea().getVerticalAxis().getTicks().lastElement()) >= 380);
    }

    @Test
    public void percentAxisLeavesOutARowOfZeros() throws Exception {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{10, 30}, {0, 0}});
        chart.setDepth(2);
        paint(chart);
        // The row {10, 30} splits into 25 and 75 percent; the all-zero row has no total, and the
        // top tick must still be exactly 100.
        assertEquals(100, value(chart.getPlotArea().getVerticalAxis().getTicks().lastElement()), 0);
    }

    @Test
    public void aTableWithNoRowsHasEmptyRanges() {
        SeriesData data = new SeriesData(new String[0], new String[0], new Number[0][]);
        assertEquals(0, data.getMaxStack(), 0);
        assertEquals(0, data.getMaxPercent(), 0);
    }

    @Test
    public void innerMajorMarksEndWithLongerMinorMarksOnThePlotSide() {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{10, 20}, {30, 40}});
        VerticalAxis axis = chart.getPlotArea().getVerticalAxis();
        axis.setMajorTickStyle(new TickStyle(2, 3, 1, Color.RED));
        axis.setMinorTickStyle(new TickStyle(2, 12, 1, Color.BLACK));
        paint(chart);
        AxisLayout layout = axis.getAxisLayout();
        // The left marks must begin at or past the plot span's row plus column, and both mark
        // spans must end at the same row plus column.
        assertTrue(layout.leftMarksSpan.row >= layout.plotSpan.row + layout.plotSpan.column);
        assertEquals(layout.rightMarksSpan.row + layout.rightMarksSpan.column,
                layout.leftMarksSpan.row + layout.leftMarksSpan.column);
    }

    @Test
    public void anArrowMeasuresItsLengthAsSet() {
        TagShape arrow = new TagShape(0, 0, TagShape.KIND_ARROW);
        arrow.setThickness(10);
        arrow.setInset(12);
        assertEquals(27, arrow.getLength());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNegativeTickLengthIsRefused() {
        new TickStyle().setTickLength(-1);
    }
}
