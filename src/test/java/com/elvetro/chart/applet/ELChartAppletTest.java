/*
 * Starts the standalone applet on a list of chart files and checks that it shows one chart at a
 * time, handing over to the next each time the current animation loops and wrapping back to the
 * first.
 */
package com.elvetro.chart.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.elvetro.chart.AnimatedChart;
import com.elvetro.chart.ComponentStyle;

public class ELChartAppletTest {

    /** Whether, at a chart's loop, the next chart is the one shown and running and this one stopped. */
    private static void expectMoveOn(AnimatedChart from, AnimatedChart to, boolean[] moved, CountDownLatch done) {
        // The flag is taken when the loop event fires, and the latch counts down either way, so a
        // failed hand-over shows in the flag rather than as a timeout.
        from.addPropertyChangeListener("Animation looped", e -> {
            moved[0] = to.isShowing() && to.isRunning() && !from.isShowing() && !from.isRunning();
            done.countDown();
        });
    }

    @Test
    public void standaloneAppletShowsItsChartsInTurn() throws Exception {
        // Three '|'-separated paths, one missing, so two charts are expected.
        System.setProperty("charts", "charts/bars.chart|charts/missing.chart|charts/lines.chart");
        ELChartApplet.main(new String[0]);
        ELChartApplet applet = null;
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing() && frame.getComponent(0) instanceof ELChartApplet)
                applet = (ELChartApplet) frame.getComponent(0);
        try {
            assertEquals(2, applet.charts.size());
            AnimatedChart first = (AnimatedChart) applet.charts.get(0);
            AnimatedChart second = (AnimatedChart) applet.charts.get(1);
            assertTrue(first.isShowing() && first.isRunning() && !second.isShowing());
            for (Object chart : applet.charts) {
                ComponentStyle model = ((AnimatedChart) chart).getAnimation().getAnimationModel();
                // Delays of 1 make each chart loop almost at once.
                model.setDelay(1);
                model.setLoopDelay(1);
            }
            boolean[] toSecond = new boolean[1], toFirst = new boolean[1];
            // One count per hand-over: first to second, second back to first.
            CountDownLatch done = new CountDownLatch(2);
            expectMoveOn(first, second, toSecond, done);
            expectMoveOn(second, first, toFirst, done);
            assertTrue(done.await(30, TimeUnit.SECONDS));
            assertTrue(toSecond[0] && toFirst[0]);
        } finally {
            ELChartApplet shown = applet;
            // Runs on the event thread even after a failed assertion, so the applet stops and its
            // window does not outlive the test.
            SwingUtilities.invokeAndWait(() -> {
                shown.stop();
                SwingUtilities.getWindowAncestor(shown).dispose();
            });
        }
    }
}
