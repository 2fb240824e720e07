/*
 * Draws the top strip of the chart: a shadowed title above a left-aligned subtitle in a grid bag
 * layout, over the gradient background from BaseChart. On each paint of its children, it sets
 * their opacity from the chart animation's progress for the HEADER part. It then passes the strip
 * and title bounds to applyAnimation before the labels are drawn.
 */
package com.elvetro.chart;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Header component strip of the chart.
 */
public class Header extends BaseChart {
    /**
     * Must be set before painting, because paintChildren reads the animation from it.
     */
    AnimatedChart chartModel;
    /**
     * Reused on every paint, with only width and height updated, so x and y stay 0.
     */
    private Rectangle bounds = new Rectangle();
    private ComponentStyle style = new ComponentStyle();
    JLabel subtitleLabel;
    ShadowedLabel titleLabel;

    public Header(AnimatedChart aChartModel) {
        chartModel = aChartModel;
        buildLayout();
    }

    public JLabel getSubtitleLabel() {
        return subtitleLabel;
    }

    public ShadowedLabel getTitleLabel() {
        return titleLabel;
    }

    public ComponentStyle getStyle() {
        return style;
    }

    private void buildLayout() {
        titleLabel = new ShadowedLabel("Title");
        subtitleLabel = new JLabel("Sub title");
        subtitleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        setLayout(new GridBagLayout());
        // The title has zero weight and no fill. The subtitle's weight of 1.0 takes all extra
        // space and stretches it across the width.
        add(titleLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(2, 2, 2, 2), 0, 0));
        add(subtitleLabel,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(2, 2, 2, 2), 0, 0));
    }

    protected void paintChildren(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // AlphaComposite.getInstance throws IllegalArgumentException for alpha outside 0 to 1, so
        // the header progress must stay in that range.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                chartModel.getAnimation().getProgress(
                        ComponentStyle.HEADER)));
        bounds.width = getWidth();
        bounds.height = getHeight();
        // The transform is saved before applyAnimation runs. The children are then painted with
        // the composite and whatever transform results.
        chartModel.getAnimation().saveTransform(g2d);
        chartModel.getAnimation().applyAnimation(ComponentStyle.HEADER, g2d,
                bounds, titleLabel.getBounds());
        super.paintChildren(g2d);
    }
}
