/*
 * Keeps one left-aligned label that fades and moves along with an animation keyed "Footer". The
 * constructor builds the layout once. On each repaint, the alpha and transform are set on the
 * Graphics2D before the label paints.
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

public class FooterPanel extends BaseChart {

    private JLabel footerLabel;
    private AnimatedChart model;
    private Rectangle bounds = new Rectangle();
    private ComponentStyle style = new ComponentStyle();

    public FooterPanel(AnimatedChart model) {
        this.model = model;
        buildFooter();
    }

    public JLabel getFooterLabel() {
        return footerLabel;
    }

    public ComponentStyle getStyle() {
        return style;
    }

    private void buildFooter() {
        footerLabel = new JLabel("Footer text");
        footerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        setLayout(new GridBagLayout());
        // A single cell at grid 0,0 with weights 1,1 fills the panel. HORIZONTAL fill stretches
        // the label to full width, and WEST keeps it at the left, centred vertically, inside a
        // 2-pixel margin.
        add(
                footerLabel,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(2, 2, 2, 2),
                        0,
                        0
                )
        );
    }

    protected void paintChildren(Graphics graphics) {
        Graphics2D g2 = (Graphics2D) graphics;
        // The "Footer" progress becomes the alpha, so it must lie within 0 to 1, the only range
        // AlphaComposite.getInstance accepts.
        g2.setComposite(
                AlphaComposite.getInstance(AlphaComposite.SRC_OVER, model.getAnimation().getProgress("Footer"))
        );
        // The reused Rectangle keeps x and y at 0, so it holds the panel's own size, not its
        // position in the parent.
        bounds.width = getWidth();
        bounds.height = getHeight();
        model.getAnimation().saveTransform(g2);
        model.getAnimation().applyAnimation("Footer", g2, bounds, footerLabel.getBounds());
        super.paintChildren(g2);
    }

}
