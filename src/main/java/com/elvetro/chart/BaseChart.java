/*
 * Paints the normal Swing background when the panel is opaque, then fills the area inside the
 * border with whatever paint the GradientModel installs. The constructor stores the model through
 * the null-checking setter and turns on opacity and double buffering.
 */
package com.elvetro.chart;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Base class with a gradient-filled background.
 */
public class BaseChart extends JPanel {
    /**
     * The constructor always replaces this value through setGradientModel.
     */
    private GradientModel gradientModel = new GradientModel();

    /**
     * Base Chart.
     *
     * @param gmodel The GradientModel for this chart
     * @throws IllegalArgumentException when the gmodel is null.
     */
    public BaseChart(GradientModel gmodel) {
        setGradientModel(gmodel);
        configure();
    }

    /**
     * Base Chart.
     */
    public BaseChart() {
        this(new GradientModel());
    }

    public GradientModel getGradientModel() {
        return gradientModel;
    }

    private void configure() {
        setOpaque(true);
        setDoubleBuffered(true);
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (isOpaque()) {
            Composite comp = g2d.getComposite();
            // A fully opaque source-over composite is set only for the superclass fill. The
            // caller's composite is then restored, so the gradient fill and later drawing are
            // unaffected.
            g2d.setComposite(
                    (AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1)));
            super.paintComponent(g);
            g2d.setComposite(comp);
        }
        // The fill area is the component minus the border insets: a 200x100 panel with 5-pixel
        // insets gets a 190x90 rectangle at (5,5).
        Insets insets = getBorder() != null ?
                getBorder().getBorderInsets(this) :
                getInsets();
        int l = insets.left;
        int r = insets.right;
        int t = insets.top;
        int b = insets.bottom;
        int w1 = getWidth() - l - r;
        int h1 = getHeight() - t - b;
        gradientModel.applyToRect(g2d, l, t, w1, h1);
        g2d.fillRect(l, t, w1, h1);
    }

    public void setGradientModel(GradientModel aGradientModel) {
        if (aGradientModel == null) throw new
                IllegalArgumentException("GradientModel must be not null");
        gradientModel = aGradientModel;
    }
}
