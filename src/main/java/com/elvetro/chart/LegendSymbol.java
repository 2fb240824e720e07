/*
 * Paints a small legend icon for a series in one of three styles, chosen by the series model's
 * getOffset value: a flat rectangle (0), a box with extra right and top faces (1), or a cylinder
 * (2); any other value draws nothing. Each style fills with the series gradient, strokes the
 * outline with the line model's gradient and stroke, and then restores a default BasicStroke.
 * setSeriesModel must be called before paintSymbol, because the model starts as null.
 */
package com.elvetro.chart;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

/**
 Legend icon
 */
public class LegendSymbol {

    private ChartModel seriesModel;
    private int shapeType = 0;

    /**
     Get chart Type
     @return diagram type
     */
    public int getShapeType() {
        return shapeType;
    }

    /**
     Paint the legend symbol of the series
     @param g2 graphics to paint on
     @param rect symbol bounds
     */
    public void paintSymbol(Graphics2D g2, Rectangle rect) {
        float px = (float) rect.getLocation().getX();
        float py = (float) rect.getLocation().getY();
        float pwidth = (float) rect.getWidth();
        float pheight = (float) rect.getHeight();
        // The depth offsets scale with the rect but are capped: a 12-pixel-high rect gives
        // thickness 3 and height 4, while a 60-pixel one hits the caps of 10 and 8.
        float cylinderThickness = Math.min(pheight / 4.0F, 10F);
        float cylinderHeight = Math.min(pheight / 3.0F, 8F);
        Area bounds = new Area(rect);
        switch (seriesModel.getOffset()) {
            case 0:
                seriesModel.getGradientModel().applyTo(g2, rect);
                g2.fill(bounds);
                seriesModel.getLineModel().getGradient().applyTo(g2, rect);
                g2.setStroke(seriesModel.getLineModel().createStroke());
                g2.draw(bounds);
                g2.setStroke(new BasicStroke());
                break;

            case 1: {
                // The side and top faces reach cylinderThickness to the right of rect and
                // cylinderHeight above it, so they paint beyond the given bounds.
                GeneralPath side = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
                side.moveTo(px + pwidth, py);
                side.lineTo(px + pwidth, py + pheight);
                side.lineTo(px + pwidth + cylinderThickness, py + pheight - cylinderHeight);
                side.lineTo(px + pwidth + cylinderThickness, py - cylinderHeight);
                side.closePath();
                GeneralPath top = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
                top.moveTo(px, py);
                top.lineTo(px + pwidth, py);
                top.lineTo(px + pwidth + cylinderThickness, py - cylinderHeight);
                top.lineTo(px + cylinderThickness, py - cylinderHeight);
                top.closePath();
                seriesModel.getGradientModel().applyTo(g2, rect);
                g2.fill(bounds);
                // Both extra faces get solid color1 instead of the gradient.
                g2.setColor(seriesModel.getGradientModel().color1);
                g2.fill(side);
                g2.fill(top);
                seriesModel.getLineModel().getGradient().applyTo(g2, rect);
                g2.setStroke(seriesModel.getLineModel().createStroke());
                g2.draw(bounds);
                g2.draw(side);
                g2.draw(top);
                g2.setStroke(new BasicStroke());
                break;
            }

            case 2: {
                Rectangle cyl = new Rectangle(rect);
                // Adding a float to an int field truncates, so the body shifts right by only the
                // whole-pixel part of cylinderThickness.
                cyl.x += cylinderThickness;
                Area cylArea = new Area(cyl);
                Ellipse2D front = new Ellipse2D.Double(cyl.x + pwidth - cylinderThickness, py, 2D * cylinderThickness, pheight);
                // Both ellipses are centred on the body's edges. The left one minus the body adds
                // a rounded left end; the right one is cut from the body and then filled solid as
                // the end face.
                Ellipse2D top = new Ellipse2D.Double(cyl.x - cylinderThickness, py, 2D * cylinderThickness, pheight);
                Area topArea = new Area(top);
                topArea.subtract(cylArea);
                cylArea.add(topArea);
                cylArea.subtract(new Area(front));
                seriesModel.getGradientModel().applyTo(g2, cyl);
                g2.fill(cylArea);
                g2.setColor(seriesModel.getGradientModel().color1);
                g2.fill(front);
                seriesModel.getLineModel().getGradient().applyTo(g2, cyl);
                g2.setStroke(seriesModel.getLineModel().createStroke());
                g2.draw(cylArea);
                g2.draw(front);
                g2.setStroke(new BasicStroke());
                break;
            }
        }
    }

    /**
     Set series model
     @param model series model
     */
    public void setSeriesModel(ChartModel model) {
        if (model == null) {
            throw new IllegalArgumentException("SeriesModel must be not null");
        } else {
            seriesModel = model;
            return;
        }
    }

    /**
     Set chart Type
     @param type diagram type
     */
    public void setShapeType(int type) {
        shapeType = type;
    }
}
