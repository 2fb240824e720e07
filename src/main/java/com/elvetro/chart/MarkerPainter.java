/*
 * Draws one data-point marker centred on pt, with its shape chosen by the marker style's index and
 * its size by the style's point size. The shape becomes an Area that is filled and then outlined.
 * The stroke is then reset to a default BasicStroke so later drawing is unaffected.
 */
package com.elvetro.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

public class MarkerPainter {
    public void paintMarker(Graphics2D g2, Point pt, ChartModel model) {
        ChartStyle style = model.getMarkerModel();
        GeneralPath markerShape = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
	// Only the Area is painted; the path and the ellipse only serve to build it.
	Ellipse2D markerEllipse = null;
	Area markerArea = null;

        float pointSize = style.getPointSize();
        // Index 1 is a square, 2 an upward triangle, 3 a diamond, 4 a downward triangle, and any
        // other value a circle. Each fits a pointSize box centred on pt, so size 8 at (10, 10)
        // spans 6 to 14 on both axes.
        switch(style.getMarkerIndex())
        {
        case 1:
                markerShape.moveTo((float) pt.getX() - pointSize / 2.0F, (float) pt.getY() - pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() + pointSize / 2.0F, (float) pt.getY() - pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() + pointSize / 2.0F, (float) pt.getY() + pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() - pointSize / 2.0F, (float) pt.getY() + pointSize / 2.0F);
                markerShape.closePath();
                markerArea = new Area(markerShape);
                break;

        case 2:
                markerShape.moveTo((float) pt.getX(), (float) pt.getY() - pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() + pointSize / 2.0F, (float) pt.getY() + pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() - pointSize / 2.0F, (float) pt.getY() + pointSize / 2.0F);
                markerShape.closePath();
                markerArea = new Area(markerShape);
                break;

        case 4:
                markerShape.moveTo((float) pt.getX() - pointSize / 2.0F, (float) pt.getY() - pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() + pointSize / 2.0F, (float) pt.getY() - pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX(), (float) pt.getY() + pointSize / 2.0F);
                markerShape.closePath();
                markerArea = new Area(markerShape);
                break;

        case 3:
                markerShape.moveTo((float) pt.getX() - pointSize / 2.0F, (float) pt.getY());
                markerShape.lineTo((float) pt.getX(), (float) pt.getY() - pointSize / 2.0F);
                markerShape.lineTo((float) pt.getX() + pointSize / 2.0F, (float) pt.getY());
                markerShape.lineTo((float) pt.getX(), (float) pt.getY() + pointSize / 2.0F);
                markerShape.closePath();
                markerArea = new Area(markerShape);
                break;

        default:
                markerEllipse = new Ellipse2D.Float((float) pt.getX() - pointSize / 2.0F, (float) pt.getY() - pointSize / 2.0F, pointSize, pointSize);
                markerArea = new Area(markerEllipse);
                break;
        }
        // A marker with no fill colour of its own takes color1 of the series line gradient.
        g2.setColor(style.getFillColor() != null ? style.getFillColor() : model.getLineModel().getGradient().getColor1());
        g2.fill(markerArea);
        // CAP_BUTT with JOIN_ROUND rounds the outline at every polygon vertex.
        BasicStroke basicstroke = new BasicStroke(style.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
        g2.setStroke(basicstroke);
        // A missing outline colour falls back to white.
        g2.setColor(style.getLineColor() != null ? style.getLineColor() : Color.white);
        g2.draw(markerArea);
        g2.setStroke(new BasicStroke());
    }
}
