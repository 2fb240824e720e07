/*
 * Describes a two-colour fill and turns it into a cyclic GradientPaint for a given rectangle, or
 * into a plain colour when cycles is 0. The direction sets where the gradient vector starts and
 * which way it points. Cycles shortens that vector so the colours repeat that many times across
 * the span. The setters reject null colours, unknown directions and negative cycle counts.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.Serializable;

public class GradientModel implements Serializable
{

    public static final int DOWN = 0;
    public static final int LEFT_TO_RIGHT = 1;
    public static final int TOP_LEFT_TO_BOTTOM_RIGHT = 2;
    public static final int TOP_RIGHT_TO_BOTTOM_LEFT = 3;
    Color color1;
    Color color2;
    int direction;
    int cycles;

    public GradientModel(Color aColor1, Color aColor2, int aDirection, int aCycles)
    {
        color1 = aColor1;
        color2 = aColor2;
        direction = aDirection;
        cycles = aCycles;
    }

    /**
     * Default: a single-cycle vertical gradient between two fixed light colours.
     */
    public GradientModel()
    {
        this(new Color(200, 200, 220), new Color(245, 245, 255), DOWN, 1);
    }

    public Color getColor1()
    {
        return color1;
    }

    public Color getColor2()
    {
        return color2;
    }

    public int getDirection()
    {
        return direction;
    }

    public GradientPaint createGradientPaint(int x, int y, int width, int height)
    {
        double wx = x;
        double wy = y;
        double wwidth = width;
        double wheight = height;
        // For the diagonal directions the vector is (2·w·sin²a, 2·w·sin a·cos a), where a =
        // atan(h/w). A 100×100 rect gives a = 45°, wab ≈ 70.7 and lx = ly = 100, which is exactly
        // the opposite corner; a 200×100 rect gives (80, 160).
        double wangle = Math.atan(wheight / wwidth);
        double wab = wwidth * Math.sin(wangle);
        double lx = wab * Math.sin(wangle) * 2D;
        double ly = wab * Math.cos(wangle) * 2D;
        double cycl = cycles;
        Point2D.Double p1 = new Point2D.Double(wx, wy);
        Point2D.Double p2 = new Point2D.Double();
        // Dividing by cycl shortens the vector, and the paint is cyclic. So cycles = 2 on a DOWN
        // fill of height 100 reaches color2 at y + 50 and returns to color1 at the bottom edge.
        switch(direction) {
        case DOWN: 
            p2.x = wx;
            p2.y = wy + wheight / cycl;
            break;

        case LEFT_TO_RIGHT: 
            p2.x = wx + wwidth / cycl;
            p2.y = wy;
            break;

        case TOP_LEFT_TO_BOTTOM_RIGHT: 
            p2.x = wx + lx / cycl;
            p2.y = wy + ly / cycl;
            break;

        case TOP_RIGHT_TO_BOTTOM_LEFT: 
            // This case starts at the top-right corner and runs left and down by the same lx and
            // ly used for the other diagonal.
            p1.x += wwidth;
            p2.x = (wx + wwidth) - lx / cycl;
            p2.y = wy + ly / cycl;
            break;

        default: 
            break;
        }
        return new GradientPaint(p1, color1, p2, color2, true);
    }

    public int getCycles()
    {
        return cycles;
    }

    public void setColor1(Color aColor1)
    {
        if(aColor1 == null)
        {
            throw new IllegalArgumentException("Color1 must be not null");
        } else
        {
            color1 = aColor1;
            return;
        }
    }

    public void setColor2(Color aColor2)
    {
        if(aColor2 == null)
        {
            throw new IllegalArgumentException("Color2 must be not null");
        } else
        {
            color2 = aColor2;
            return;
        }
    }

    public void setDirection(int aDirection)
    {
        if(aDirection >= DOWN && aDirection <= TOP_RIGHT_TO_BOTTOM_LEFT)
        {
            direction = aDirection;
            return;
        } else
        {
            throw new IllegalArgumentException("Illegal direction: " + aDirection + "Must be DOWN, LEFT_TO_RIGHT, TOP_LEFT_TO_BOTTOM_RIGHT or TOP_RIGHT_TO_BOTTOM_LEFT");
        }
    }

    public void applyTo(Graphics2D g2, Rectangle rect)
    {
        applyToRect(g2, rect.x, rect.y, rect.width, rect.height);
    }

    public void applyToRect(Graphics2D g2, int x, int y, int width, int height)
    {
        // A zero cycle count gives solid color1, which also keeps createGradientPaint from
        // dividing by zero on this path.
        if(cycles == 0)
        {
            g2.setColor(color1);
        } else
        {
            g2.setPaint(createGradientPaint(x, y, width, height));
        }
    }

    public void setCycles(int aCycles)
    {
        if(aCycles < 0)
        {
            throw new IllegalArgumentException("Illegal number of cycles: " + aCycles + "Must be >= 0");
        } else
        {
            cycles = aCycles;
            return;
        }
    }
}
