/*
 * Builds AnimatedChart instances, paints them offscreen at 400×300 and checks pixel colours
 * against the axis scales. chart gives each series its own solid colour, paint lays out the nested
 * containers and renders the chart into an image, regions finds runs of a colour, and pixelOf maps
 * a value to a pixel by interpolating between an axis's zero tick and its last tick. The animation
 * tests drive the chart on the event thread and wait on property-change events through latches.
 */
package com.elvetro.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AnimatedChartTest {

    /**
     * Indexed by column in chart, so a dataset here can have at most three columns.
     */
    static final Color[] COLORS = {new Color(255, 0, 0), new Color(0, 160, 0), new Color(160, 0, 160)};

    /** A chart over the given rows, one solid colour a series and no legend. */
    static AnimatedChart chart(int orientation, Number[][] values) {
        AnimatedChart chart = new AnimatedChart();
        chart.setOrientation(orientation);
        String[] rows = new String[values.length];
        for (int i = 0; i < rows.length; i++) rows[i] = "r" + i;
        String[] columns = new String[values[0].length];
        for (int j = 0; j < columns.length; j++) {
            columns[j] = "c" + j;
            chart.getSeries(j).getGradientModel().setColor1(COLORS[j]);
            chart.getSeries(j).getGradientModel().setCycles(0);
            chart.getSeries(j).getMarkerModel().setFillColor(COLORS[j]);
        }
        chart.setDataset(new SeriesData(columns, rows, values));
        chart.getPlotArea().getLegend().setVisible(false);
        return chart;
    }

    static BufferedImage paint(AnimatedChart chart) {
        // The size is set before the layout pass because doLayout places children from the current
        // bounds; no frame is involved, so layout must be done by hand.
        chart.setSize(400, 300);
        layout(chart);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        chart.paint(g);
        g.dispose();
        return image;
    }

    private static void layout(Container c) {
        c.doLayout();
        for (Component child : c.getComponents())
            if (child instanceof Container) layout((Container) child);
    }

    /** The pixel, in the chart, where an axis puts a value: between its zero tick and its last tick. */
    static double pixelOf(AnimatedChart chart, Axis axis, Vector ticks, double value) throws Exception {
        Tick zero = null;
        for (Object t : ticks) if (((Tick) t).type == 0) zero = (Tick) t;
        Tick last = (Tick) ticks.lastElement();
        double top = new DecimalFormat().parse(last.label).doubleValue();
        ChartPlotPanel plot = chart.getPlotArea();
        double origin = axis instanceof VerticalAxis ? plot.getY() + plot.verticalAxisBounds.y
                : plot.getX() + plot.horizontalAxisBounds.x;
        return origin + zero.bounds.row + (last.bounds.row - zero.bounds.row) * value / top;
    }

    /**
     * The runs of lines (columns, or rows when byRows) where a colour appears, each with its
     * bounding box {first line, last line, least pixel across, greatest pixel across}.
     */
    static List<int[]> regions(BufferedImage image, Color color, boolean byRows) {
        List<int[]> found = new ArrayList<>();
        int[] open = null;
        int lines = byRows ? image.getHeight() : image.getWidth();
        int across = byRows ? image.getWidth() : image.getHeight();
        for (int l = 0; l < lines; l++) {
            int min = -1, max = -1;
            for (int a = 0; a < across; a++)
                if (image.getRGB(byRows ? a : l, byRows ? l : a) == color.getRGB()) {
                    if (min < 0) min = a;
                    max = a;
                }
            if (min < 0) {
                open = null;
            } else if (open == null) {
                open = new int[] {l, l, min, max};
                found.add(open);
            } else {
                open[1] = l;
                open[2] = Math.min(open[2], min);
                open[3] = Math.max(open[3], max);
            }
        }
        return found;
    }

    @Test
    public void verticalBarsPaintOneBarPerValueTallerForLarger() {
        Number[][] values = {{10, 20, 5}, {15, 8, 12}};
        BufferedImage image = paint(chart(AnimatedChart.ALIGN_TOP, values));
        // Heights are stored by value, so the values must stay in 0..20; the later checks require
        // strictly taller bars for each larger value among the six.
        double[] heightByValue = new double[21];
        for (int j = 0; j < 3; j++) {
            // Scanning by columns means each bar must be separated from the next bar of the same
            // colour by at least one column without that colour.
            List<int[]> bars = regions(image, COLORS[j], false);
            assertEquals(2, bars.size());
            for (int i = 0; i < 2; i++)
                heightByValue[values[i][j].intValue()] = bars.get(i)[3] - bars.get(i)[2];
        }
        int[] sorted = {5, 8, 10, 12, 15, 20};
        for (int k = 1; k < sorted.length; k++)
            assertTrue(heightByValue[sorted[k]] > heightByValue[sorted[k - 1]]);
    }

    @Test
    public void horizontalBarsEndAtTheirValue() throws Exception {
        Number[][] values = {{10, 20}, {20, 5}};
        AnimatedChart chart = chart(AnimatedChart.ALIGN_LEFT, values);
        BufferedImage image = paint(chart);
        HorizontalAxis axis = chart.getPlotArea().getHorizontalAxis();
        for (int j = 0; j < 2; j++) {
            // Scanning by rows gives each bar's x extent; index 3 is its right end, checked
            // against the value's pixel within 2 px.
            List<int[]> bars = regions(image, COLORS[j], true);
            assertEquals(2, bars.size());
            // Rows are laid out bottom to top.
            for (int i = 0; i < 2; i++)
                assertEquals(pixelOf(chart, axis, axis.getTicks(), values[1 - i][j].doubleValue()), bars.get(i)[3], 2);
        }
    }

    @Test
    public void lineMarkersSitAtTheirValue() throws Exception {
        Number[][] values = {{10, 20}, {20, 5}};
        AnimatedChart chart = chart(AnimatedChart.ALIGN_RIGHT, values);
        BufferedImage image = paint(chart);
        VerticalAxis axis = chart.getPlotArea().getVerticalAxis();
        for (int j = 0; j < 2; j++) {
            List<int[]> markers = regions(image, COLORS[j], false);
            assertEquals(2, markers.size());
            for (int i = 0; i < 2; i++) {
                int[] m = markers.get(i);
                // A marker's centre x across its vertical extent is compared with the value's
                // pixel, allowing 2 px.
                assertEquals(pixelOf(chart, axis, axis.getTicks(), values[i][j].doubleValue()), (m[2] + m[3]) / 2.0, 2);
            }
        }
    }

    @Test
    public void areaFillsFromItsLineDownToZero() throws Exception {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_CENTER, new Number[][] {{10}, {20}});
        chart.getSeries(0).getMarkerModel().setVisible(false);
        BufferedImage image = paint(chart);
        VerticalAxis axis = chart.getPlotArea().getVerticalAxis();
        List<int[]> area = regions(image, COLORS[0], false);
        assertEquals(1, area.size());
        // The middle column lies halfway between the points for 10 and 20, so the top of the area
        // there should sit near the pixel for 15.
        int middle = (area.get(0)[0] + area.get(0)[1]) / 2;
        int top = -1, bottom = -1;
        for (int y = 0; y < image.getHeight(); y++)
            if (image.getRGB(middle, y) == COLORS[0].getRGB()) {
                if (top < 0) top = y;
                bottom = y;
            }
        // The line and its shadow cover the top few pixels of the area, the axis bar its bottom.
        assertEquals(pixelOf(chart, axis, axis.getTicks(), 15), top, 8);
        assertEquals(pixelOf(chart, axis, axis.getTicks(), 0), bottom, 4);
    }

    @Test
    public void aRunningChartOnceBuiltLooksAsAStillOne() throws Exception {
        // The still image is painted first. The running one is painted at the animation's last
        // content frame, and the two must match pixel for pixel.
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{1, 2}});
        BufferedImage still = paint(chart);
        BufferedImage[] running = new BufferedImage[1];
        boolean[] shownWithoutSpec = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            chart.start();
            chart.getAnimation().setFrame(chart.getAnimation().getAnimationModel().getContentExtent());
            running[0] = paint(chart);
            shownWithoutSpec[0] = chart.getAnimation().isShown("Title");
            chart.stop();
        });
        for (int y = 0; y < still.getHeight(); y++)
            for (int x = 0; x < still.getWidth(); x++)
                assertEquals(still.getRGB(x, y), running[0].getRGB(x, y));
        assertTrue(shownWithoutSpec[0]);
    }

    @Test
    public void aTitleWithoutTextPaints() {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{1, 2}});
        chart.getHeader().getTitleLabel().setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        chart.getHeader().getTitleLabel().setText(null);
        paint(chart);
    }

    /**
     * The frame is created, packed and shown on the event thread; the caller must dispose it.
     */
    static JFrame show(JComponent component) throws Exception {
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            frame[0].add(component);
            frame[0].pack();
            frame[0].setVisible(true);
        });
        return frame[0];
    }

    @Test
    public void aShowingChartLoopsItsAnimation() throws Exception {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{1, 2}});
        // One-unit delays keep a full cycle short. The latch opens on the first "Animation looped"
        // change, and the frame is stopped and disposed on the event thread even on failure.
        chart.getAnimation().getAnimationModel().setDelay(1);
        chart.getAnimation().getAnimationModel().setLoopDelay(1);
        CountDownLatch looped = new CountDownLatch(1);
        chart.addPropertyChangeListener("Animation looped", e -> looped.countDown());
        JFrame frame = show(chart);
        try {
            SwingUtilities.invokeAndWait(chart::start);
            assertTrue(looped.await(20, TimeUnit.SECONDS));
        } finally {
            SwingUtilities.invokeAndWait(() -> { chart.stop(); frame.dispose(); });
        }
    }

    @Test
    public void aChartThatDoesNotLoopStopsWhereEveryPartIsBuilt() throws Exception {
        AnimatedChart chart = chart(AnimatedChart.ALIGN_TOP, new Number[][] {{1, 2}});
        ComponentStyle model = chart.getAnimation().getAnimationModel();
        model.setDelay(1);
        model.setLooping(false);
        int[] lastFrame = new int[1];
        CountDownLatch stopped = new CountDownLatch(1);
        chart.addPropertyChangeListener("Animation stoped", e -> stopped.countDown());
        // Until a loop event sets lastFrame to -1, each repaint request records the highest frame
        // seen. The manager is global, so it is restored in finally.
        chart.addPropertyChangeListener("Animation looped", e -> lastFrame[0] = -1);
        RepaintManager manager = RepaintManager.currentManager(chart);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (lastFrame[0] >= 0) lastFrame[0] = Math.max(lastFrame[0], chart.getAnimation().getFrame());
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        JFrame frame = show(chart);
        try {
            SwingUtilities.invokeAndWait(chart::start);
            assertTrue(stopped.await(20, TimeUnit.SECONDS));
            // The empty invokeAndWait lets pending event-thread work finish before the state is
            // read.
            SwingUtilities.invokeAndWait(() -> {});
            assertFalse(chart.isRunning());
            assertEquals(model.getContentExtent(), lastFrame[0]);
            assertEquals(0, chart.getAnimation().getFrame());
        } finally {
            RepaintManager.setCurrentManager(manager);
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
