/*
 * Saves charts to temporary files and loads them into fresh charts, checking that settings, data,
 * colours with alpha, series styles and animation timing survive. Further cases cover the data
 * flag on either side, a save to a closed stream, hand-built streams that load must refuse, and
 * the chart files shipped as classpath resources.
 */
package com.elvetro.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

import javax.swing.JPanel;

import org.junit.Test;

public class ChartFileTest {

    /**
     * The file is removed when the JVM exits; saveData decides whether the dataset is written.
     */
    private static File save(AnimatedChart chart, boolean saveData) throws Exception {
        File file = File.createTempFile("chart", ".chart");
        file.deleteOnExit();
        chart.save(new FileOutputStream(file), saveData);
        return file;
    }

    private static AnimatedChart load(File file, boolean loadData) throws Exception {
        AnimatedChart chart = new AnimatedChart();
        try (InputStream in = new FileInputStream(file)) {
            chart.load(in, loadData);
        }
        return chart;
    }

    @Test
    public void aChartRoundTripsThroughItsFile() throws Exception {
        AnimatedChart chart = new AnimatedChart();
        chart.setOrientation(AnimatedChart.ALIGN_LEFT);
        chart.setVariant(2);
        chart.setDepth(1);
        chart.setDataset(new SeriesData(new String[] {"a", "b"}, new String[] {"x", "y", "z"},
                new Number[][] {{1, 2}, {3, 4.5}, {-6, 7}}));
        chart.getHeader().getTitleLabel().setText("Title");
        chart.getHeader().getSubtitleLabel().setText("Subtitle");
        // Alpha values below 255 make the colour checks also cover the alpha channel.
        chart.getHeader().getSubtitleLabel().setForeground(new Color(10, 20, 30, 128));
        chart.getFooter().getFooterLabel().setForeground(new Color(40, 50, 60, 70));
        chart.getSeries(1).getGradientModel().setColor1(new Color(1, 2, 3, 4));
        chart.getSeries(1).getLineModel().setWidth(3f);
        chart.getSeries(1).setChartStyle(6);
        ComponentStyle animation = chart.getAnimation().getAnimationModel();
        animation.setLooping(false);
        animation.setDelay(20);
        animation.setLoopDelay(300);
        // A legend direction and non-default timings check that the animation model is stored with
        // the chart.
        animation.getStyle(ComponentStyle.LEGEND).direction = AnimationSpec.UP;

        AnimatedChart loaded = load(save(chart, true), true);
        assertEquals(AnimatedChart.ALIGN_LEFT, loaded.getOrientation());
        assertEquals(2, loaded.getVariant());
        assertEquals(1, loaded.getDepth());
        assertArrayEquals(new String[] {"a", "b"}, loaded.getDataset().getCategories());
        assertArrayEquals(new String[] {"x", "y", "z"}, loaded.getDataset().getSeriesNames());
        assertArrayEquals(chart.getDataset().getValues(), loaded.getDataset().getValues());
        // Left orientation puts categories on the vertical axis, and load must restore that axis
        // type.
        assertEquals(Axis.TYPE_CATEGORY, loaded.getPlotArea().getVerticalAxis().getAxisType());
        assertEquals("Title", loaded.getHeader().getTitleLabel().getText());
        assertEquals("Subtitle", loaded.getHeader().getSubtitleLabel().getText());
        // The subtitle font was never set, so it is compared with the source chart's font rather
        // than a fixed one.
        assertEquals(chart.getHeader().getSubtitleLabel().getFont(), loaded.getHeader().getSubtitleLabel().getFont());
        assertEquals(new Color(10, 20, 30, 128), loaded.getHeader().getSubtitleLabel().getForeground());
        assertEquals(new Color(40, 50, 60, 70), loaded.getFooter().getFooterLabel().getForeground());
        assertEquals(new Color(1, 2, 3, 4), loaded.getSeries(1).getGradientModel().getColor1());
        assertEquals(3f, loaded.getSeries(1).getLineModel().getWidth(), 0);
        assertEquals(6, loaded.getSeries(1).getChartStyle());
        ComponentStyle loadedAnimation = loaded.getAnimation().getAnimationModel();
        assertFalse(loadedAnimation.isLooping());
        assertEquals(20, loadedAnimation.getDelay());
        assertEquals(300, loadedAnimation.getLoopDelay());
        assertEquals(AnimationSpec.UP, loadedAnimation.getStyle(ComponentStyle.LEGEND).direction);

        // Without data: the file holds none, or the reader keeps its own.
        AnimatedChart withoutData = load(save(chart, false), true);
        assertEquals("Title", withoutData.getHeader().getTitleLabel().getText());
        // Series1 is the only category of a new chart's own dataset, so seeing it means no data
        // was read while the title still was.
        assertArrayEquals(new String[] {"Series1"}, withoutData.getDataset().getCategories());
        AnimatedChart dataLeft = load(save(chart, true), false);
        // The file held data but loadData was false; the variant still loads, so only the dataset
        // is skipped.
        assertEquals(2, dataLeft.getVariant());
        assertArrayEquals(new String[] {"Series1"}, dataLeft.getDataset().getCategories());
    }

    @Test
    public void aChartNeverPaintedSaves() throws Exception {
        AnimatedChart chart = new AnimatedChart();
        chart.getFooter().getFooterLabel().setText("Plain");
        // Saving must work before any paint has laid the chart out.
        assertEquals("Plain", load(save(chart, true), true).getFooter().getFooterLabel().getText());
    }

    @Test
    public void aSaveThatCannotWriteFails() throws Exception {
        File file = File.createTempFile("chart", ".chart");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.close();
        // The stream is already closed, so the write fails, and save must surface it as
        // UncheckedIOException.
        assertThrows(UncheckedIOException.class, () -> new AnimatedChart().save(out, true));
    }

    /**
     * Writes an identifier string, a version double, a true boolean and one serialized object, so
     * each header field can be varied on its own.
     */
    private static InputStream stream(String id, double version, Object data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeUTF(id);
        out.writeDouble(version);
        out.writeBoolean(true);
        out.writeObject(data);
        out.close();
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Test
    public void loadRefusesWhatIsNotAChart() {
        AnimatedChart chart = new AnimatedChart();
        // A wrong identifier, version 1.1 instead of 1.0 and a null stream each raise
        // IllegalArgumentException, while a valid header followed by a JPanel fails with
        // InvalidClassException, so deserialization rejects classes it does not expect.
        assertThrows(IllegalArgumentException.class, () -> chart.load(stream("Other", 1.0, null), true));
        assertThrows(IllegalArgumentException.class, () -> chart.load(stream("ELChart", 1.1, null), true));
        assertThrows(IllegalArgumentException.class, () -> chart.load(null, true));
        assertThrows(InvalidClassException.class, () -> chart.load(stream("ELChart", 1.0, new JPanel()), true));
    }

    @Test
    public void theShippedChartsLoad() throws Exception {
        for (String name : new String[] {"bars", "lines"}) {
            AnimatedChart chart = new AnimatedChart();
            // Each resource under /charts must give more than one series and a non-empty title.
            chart.load(getClass().getResourceAsStream("/charts/" + name + ".chart"), true);
            assertTrue(chart.getDataset().getSeriesCount() > 1);
            assertFalse(chart.getHeader().getTitleLabel().getText().isEmpty());
        }
    }
}
