/*
 * Draws a string in a bold italic font up to three times with GradientModel paints. A first shadow
 * is shifted by twice the offset, a second shadow sits at the origin, and the text itself is
 * shifted by one offset, so it lies between the two shadows. The preferred size, which is also the
 * minimum and maximum, is the string's font-metric size plus insets, twice each offset and
 * extraWidth. Setters that change the size call updateSize, revalidate and repaint; setters that
 * change only colours just repaint.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Label with shadow.
 */
public class ShadowedLabel extends JComponent
{
    /**
     * Choose which shadows paintComponent draws; setShadowType maps any value outside 0 to 3 to
     * SHADOW_BOTH.
     */
    public static final int SHADOW_BOTH = 0;
    public static final int SHADOW_FIRST = 1;
    public static final int SHADOW_NONE = 3;
    public static final int SHADOW_SECOND = 2;
    /**
     * Shift in pixels between the layers: the first shadow moves by twice this, the text by once.
     */
    int offsetX = 1;
    int offsetY = 1;
    private GradientModel firstShadow = new GradientModel(Color.white, Color.magenta,
            1, 0);
    private GradientModel secondShadow = new GradientModel(Color.black, Color.white, 1, 0);
    String text = "";
    private GradientModel textGradient = new GradientModel(Color.lightGray, Color.white, 1, 0);
    int extraWidth = 5;
    int extraHeight = 5;
    int shadowType = SHADOW_BOTH;

    /** Creates a new instance of ShadowedLabel */
    public ShadowedLabel()
    {
        // A single space, unlike empty text, gives the default label a font-height preferred size
        // instead of insets only.
        this(" ");
    }

    public ShadowedLabel(String text)
    {
        this.text = text;
        initShadow();
    }

    /**
     * With zero gradient cycles the text gets solid color1; otherwise a gradient paint spans the
     * text rectangle starting at x, y.
     */
    private void paintText(Graphics2D g, GradientModel gm, int x, int y, int width, int height)
    {
        if (gm.getCycles() == 0)
            g.setColor(gm.color1);
        else
        {
            Paint bp = gm.createGradientPaint(x, y, width, height);
            g.setPaint(bp);
        }
        g.drawString(text, x, y);
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public GradientModel getFirstShadow()
    {
        return firstShadow;
    }

    public GradientModel getSecondShadow()
    {
        return secondShadow;
    }

    public GradientModel getTextGradient()
    {
        return textGradient;
    }

    public int getShadowType()
    {
        return shadowType;
    }

    public String getText()
    {
        return text;
    }

    public Dimension getMaximumSize()
    {
        return this.getPreferredSize();
    }

    public Dimension getMinimumSize()
    {
        return this.getPreferredSize();
    }

    /**
     * Insets come from the border when there is one. For example, text 15 px wide and 26 px high,
     * with no insets and offsets of 1, asks for 15 + 2 + 5 = 22 by 26 + 2 = 28.
     */
    public Dimension getPreferredSize()
    {
        Insets i =
                getBorder() == null ? getInsets() : getBorder().getBorderInsets(this);
        int _w = i.left + i.right;
        int _h = i.top + i.bottom;
        
        if(text==null || text.length()==0)
            return new Dimension(_w, _h);

        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(fm.stringWidth(text) + _w + offsetX * 2 + extraWidth,
                fm.getHeight() + _h + offsetY * 2);
    }

    private void initShadow()
    {
        // super.setFont is called so construction sizes the label without the revalidate and
        // repaint that the overriding setFont adds.
        super.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 20));
        updateSize();
    }

    public void paintComponent(Graphics gR)
    {
        super.paintComponent(gR);
        // Null text has no size (see getPreferredSize) and nothing to draw.
        if (text == null)
            return;
        Graphics2D g = (Graphics2D) gR;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Insets i =
                getBorder() == null ? getInsets() : getBorder().getBorderInsets(this);

        FontMetrics fm = g.getFontMetrics();
        // y is the baseline, the top inset plus the ascent. With offsets of 1 the first shadow
        // lands at (left + 2, baseline + 2), the second at (left, baseline) and the text at (left
        // + 1, baseline + 1).
        Rectangle r = new Rectangle(i.left, i.top + fm.getAscent(),
                fm.stringWidth(text),
                fm.getHeight());
        // Layers are drawn back to front, so the text, painted last, stays on top.
        if (shadowType == SHADOW_BOTH || shadowType == SHADOW_FIRST)
            paintText(g, firstShadow, r.x + offsetX * 2, r.y + offsetY * 2, r.width, r.height);
        if (shadowType == SHADOW_BOTH || shadowType == SHADOW_SECOND)
            paintText(g, secondShadow, r.x, r.y, r.width, r.height);
        paintText(g, textGradient, r.x + offsetX, r.y + offsetY, r.width, r.height);
    }

    private void updateSize()
    {
        // Setting the preferred size directly gives the label a size even when no layout manager
        // sets its bounds.
        setSize(getPreferredSize());
    }

    public void setOffsetX(int offsetX)
    {
        this.offsetX = offsetX;
        updateSize();
        revalidate();
        repaint();
    }

    public void setOffsetY(int offsetY)
    {
        this.offsetY = offsetY;
        updateSize();
        revalidate();
        repaint();
    }

    public void setFont(Font font)
    {
        super.setFont(font);
        updateSize();
        revalidate();
        repaint();
    }

    public void setFirstShadow(GradientModel firstShadow)
    {
        if (firstShadow == null)
            throw new IllegalArgumentException("Fist shadow GradientModel must be not null");
        this.firstShadow = firstShadow;
        // Colour changes leave the size alone, so only a repaint is needed.
        repaint();
    }

    public void setSecondShadow(GradientModel secondShadow)
    {
        if (secondShadow == null)
            throw new IllegalArgumentException("Second shadow GradientModel must be not null");
        this.secondShadow = secondShadow;
        repaint();
    }

    public void setTextGradient(GradientModel textGradient)
    {
        if (textGradient == null)
            throw new IllegalArgumentException("Text GradientModel must be not null");
        this.textGradient = textGradient;
        repaint();
    }

    public void setShadowType(int shadowType)
    {
        // Only values 0 to 3 are kept, for example 7 becomes SHADOW_BOTH.
        this.shadowType = shadowType >= 0 && shadowType <= 3 ? shadowType : SHADOW_BOTH;
        repaint();
    }

    public void setText(String text)
    {
        this.text = text;
        updateSize();
        revalidate();
        repaint();
    }
}
