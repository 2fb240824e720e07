package com.elvetro.chart.applet;

import com.elvetro.chart.AnimatedChart;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Applet that shows the charts listed in the "charts" parameter (resource paths separated by '|')
 * one after another, switching to the next chart each time the current one's animation loops.
 */

public class ELChartApplet extends Applet {

    /**
     * Charts in parameter order; each index, as a string, is also its card name in cardLayout.
     */
    Vector charts;

    private boolean standalone = false;
    private PropertyChangeListener chartListener;
    BorderLayout borderLayout;
    CardLayout cardLayout;
    private int currentIndex;
    private AnimatedChart currentChart;

    public ELChartApplet() {

        borderLayout = new BorderLayout();
        cardLayout = new CardLayout();
        charts = new Vector();
        currentIndex = 0;
    }

    //Get a parameter value
    public String readParameter(String name, String def) {
        // In standalone mode the value comes from system properties, otherwise from the applet
        // parameter, falling back to def.
        String result = "";

        if (standalone) {
            result = System.getProperty(name, def);
        } else {
            result = getParameter(name) != null ? getParameter(name) : def;
        }

        return result;
    }

    //Get Applet information
    public String getAppletInfo() {
        return "Applet Information";
    }

    //Get parameter info
    public String[][] getParameterInfo() {
        String[][] pinfo =
                {
                        {"charts", "String", ""},
                };
        return pinfo;
    }

    //Initialize the applet
    public void init() {

        try {
            // Loading and setup are guarded separately so a failed load still lets the layout be
            // installed.
            String path = readParameter("charts", null);

            if (path != null) {
                loadCharts(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setupCharts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCharts() throws Exception {

        chartListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                // With only one chart nothing is swapped, so it simply keeps looping.
                if (e.getPropertyName().equals("Animation looped") && (charts.size() > 1)) {
                    AnimatedChart ac = currentChart;
                    // The listener moves from the old chart to the next, so only the visible chart
                    // can trigger a switch.
                    ac.removePropertyChangeListener(chartListener);
                    currentIndex++;

                    // Wraps past the last chart back to index 0.
                    currentIndex = currentIndex < charts.size()
                            ? currentIndex
                            : 0;
                    currentChart = (AnimatedChart) charts.get(currentIndex);
                    currentChart.addPropertyChangeListener(chartListener);
                    currentChart.start();

                    cardLayout.show(ELChartApplet.this, currentIndex + "");
                    // The old chart is stopped only after the next one has started and its card is
                    // shown.
                    ac.stop();
                }
                System.out.println(e.getPropertyName());
            }
        }
        ;

        setLayout(cardLayout);

        for (int i = 0; i < charts.size(); i++) {
            // The card name must match the index used in cardLayout.show.
            add((AnimatedChart) charts.get(i), String.valueOf(i));
        }

        // Null when no chart loaded, and then there is nothing to listen to.
        if (currentChart != null) {
            currentChart.addPropertyChangeListener(chartListener);
        }
    }

    private void loadCharts(String path) {

        String s;
        int n;
        int p;
        s = path;
        n = s.length();
        p = 0;

        // Splits on '|' and skips empty items, so "a||b|" yields two charts.
        while (p < n) {
            int q = s.indexOf('|', p);

            if (q == -1) {
                q = n;
            }

            String item = s.substring(p, q);
            p = q + 1;
            if (item.length() == 0) {
                continue;
            }

            AnimatedChart ac = new AnimatedChart();

            // Paths resolve from the classpath root; a missing resource gives a null stream,
            // which load refuses like a file that is not a chart.
            try (InputStream is = this.getClass().getResourceAsStream("/" + item)) {
                ac.load(is, true);
                // Added only after a successful load; an item that fails to read is dropped and
                // later indices shift down.
                charts.add(ac);
            } catch (IOException ex) {
            } catch (ClassNotFoundException ex) {
            } catch (IllegalArgumentException ex) {
            }
        }

        // The first loaded chart becomes the starting chart.
        if (charts.size() > 0) {
            currentChart = (AnimatedChart) charts.get(0);
        }
    }

    //Start the applet
    public void start() {

        if (currentChart != null) {
            currentChart.start();
        }
    }

    //Stop the applet
    public void stop() {

        if (currentChart != null) {
            currentChart.stop();
        }
    }

    //Run the applet standalone in a frame; its parameters come from system properties
    public static void main(String[] args) {
        ELChartApplet applet = new ELChartApplet();
        applet.standalone = true;
        Frame frame = new Frame("ELChart");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.add(applet, BorderLayout.CENTER);
        applet.init();
        frame.pack();
        // A chart stops its own animation while it is not showing, so start follows show.
        frame.setVisible(true);
        applet.start();
    }
}
