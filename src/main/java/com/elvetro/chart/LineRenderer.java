/*
 * Draws a list of points on a Graphics2D as straight segments or as a chain of cubic curves,
 * chosen by the series model's offset. setSeriesModel must be called before drawCurve; that model
 * supplies the fill gradient, the line stroke and gradient, and the marker settings. Each call
 * optionally fills the area down to a baseline, then draws a soft shadow, the line and finally the
 * point markers through a MarkerPainter created on first use.
 */
package com.elvetro.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Vector;

/** Draws a series as a polyline or a smooth curve with a shadow and optional point markers. */
public class LineRenderer {
    private MarkerPainter pointRenderer;

    private ChartModel seriesModel;

    private int offset = 0;

    /**
     * Returns the pointRenderer, creating it on first use.
     * @return MarkerPainter
     */
    public MarkerPainter getPointRenderer() {
        if (pointRenderer == null)
            pointRenderer = new MarkerPainter();
        return pointRenderer;
    }

    /**
     * Returns the offset.
     * @return int
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Draws the given points as a line or a smooth curve.
     * @param g2 graphics to draw on
     * @param dotes points of the line
     * @param outline whether to fill the area between the line and minPixels
     * @param minPixels y coordinate the filled area reaches down to
     */
    public void drawCurve(Graphics2D g2, Vector dotes, boolean outline, double minPixels) {
        // Null or empty input draws nothing; the first point anchors the path and the left edge of
        // any filled area.
        if (dotes == null || dotes.size() == 0)
            return;
        GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        Point prev = (Point) dotes.get(0);
        Point point = new Point();

        p.moveTo((float) prev.getX(), (float) prev.getY());
        int shadeDepth = 5;
        // Offset 0 joins points with straight lines and 1 or 2 with curves; any other value draws
        // no line, though markers are still painted.
        switch (seriesModel.getOffset()) {
            case 0: {
                g2.setColor(Color.black);


                for (int i = 1; i < dotes.size(); i++) {
                    point = (Point) dotes.get(i);
                    p.lineTo((float) point.getX(), (float) point.getY());
                }

                // The fill is the path closed down to the minPixels line under its last and first
                // points, painted first so the line stays on top.
                if (outline) {
                    GeneralPath area = (GeneralPath) p.clone();
                    area.lineTo((float) point.getX(), (float) (minPixels));
                    area.lineTo((float) prev.getX(), (float) (minPixels));
                    area.closePath();
                    Area a = new Area(area);
                    seriesModel.getGradientModel().applyTo(g2, a.getBounds());
                    g2.fill(area);
                }
                Area a = new Area(p);
                g2.setStroke(seriesModel.getLineModel().createStroke());

                // The path is drawn 5 px down to 1 px down with alpha 0, 15, 30, 45 and 60, so the
                // nearest copy is darkest; the five -1 steps cancel the +5 shift before the final
                // draw.
                g2.translate(0, shadeDepth);
                for (int i = 0; i < shadeDepth; i++) {
                    g2.setColor(new Color(0, 0, 0, 15 * i));
                    g2.draw(p);
                    g2.translate(0, -1);
                }

                seriesModel.getLineModel().getGradient().applyTo(g2, a.getBounds());
                g2.draw(p);


                g2.setStroke(new BasicStroke());
            }
            break;
            case 1:
            case 2: {
                g2.setColor(Color.black);

                float c1x;
                float c1y = 0;
                float c2x;
                float c2y = 0;

                float xb = (float) prev.getX();
                float yb = (float) prev.getY();

                float dx1 = xb;
                float dy1 = 0;
                float x1 = xb;
                float y1 = yb;


                // On the first segment the first control point is the start point itself; later, a
                // peak or valley at the start gets a flat tangent half the segment wide, otherwise
                // the tangent follows the average slope of the neighbouring segments at a third of
                // the width, and the end control point mirrors this.
                for (int i = 1; i < dotes.size(); i++) {
                    point = (Point) dotes.get(i);
                    c1x = xb;
                    c1y = yb;
                    float xc = (float) point.getX();
                    float yc = (float) point.getY();
                    dy1 = y1 - yc;
                    dx1 = xc - x1;

                    if (i != 1) {
                        Point beforeBefore = (Point) dotes.get(i - 2);
                        float ya = (float) beforeBefore.getY() - y1;
                        if ((ya > 0 && dy1 < 0) || (ya < 0 && dy1 > 0)) {
                            c1x = x1 + dx1 / 2;
                            c1y = y1;
                        } else {
                            c1x = x1 + dx1 / 3;
                            c1y = y1 - (dy1 + ya) / 2 / 3;
                        }
                    }

                    c2x = xc;
                    c2y = yc;
                    // For points (0,10), (10,0), (20,10), the first segment gets c1 = (0,10), and
                    // since the next point turns back down, c2 = (10 - 5, 0) = (5,0), flattening
                    // the peak.
                    if (i != dotes.size() - 1) {
                        float ye;
                        Point afterPoint = (Point) dotes.get(i + 1);
                        ye = (yc - (float) afterPoint.getY());
                        if ((ye > 0 && dy1 < 0) || (ye < 0 && dy1 > 0)) {
                            c2x = xc - dx1 / 2;
                            c2y = yc;
                        } else {
                            c2x = xc - dx1 / 3;
                            c2y = yc + (dy1 + ye) / 2 / 3;
                        }
                    }
                    p.curveTo(c1x, c1y, c2x, c2y, xc, yc);
                    x1 = xc;
                    y1 = yc;
                }

                if (outline) {
                    GeneralPath area = (GeneralPath) p.clone();
                    area.lineTo((float) point.getX(), (float) (minPixels));
                    area.lineTo((float) prev.getX(), (float) (minPixels));
                    area.closePath();
                    Area a = new Area(area);
                    seriesModel.getGradientModel().applyTo(g2, a.getBounds());
                    g2.fill(area);
                }
                Area a = new Area(p);
                g2.setStroke(seriesModel.getLineModel().createStroke());

                g2.translate(0, shadeDepth);
                for (int i = 0; i < shadeDepth; i++) {
                    g2.setColor(new Color(0, 0, 0, 15 * i));
                    g2.draw(p);
                    g2.translate(0, -1);
                }

                seriesModel.getLineModel().getGradient().applyTo(g2, a.getBounds());
                g2.draw(p);


                g2.setStroke(new BasicStroke());
            }
            break;


        }
        // Markers go on every input point after the line, so they sit above it.
        if (seriesModel.getMarkerModel().isVisible()) {
            for (int i = 0; i < dotes.size(); i++) {
                getPointRenderer().paintMarker(g2, (Point) dotes.get(i), seriesModel);
            }
        }
    }

    /** Sets the seriesModel. */
    public void setSeriesModel(ChartModel seriesModel) {
        if (seriesModel == null) {
            throw new IllegalArgumentException("SeriesModel must be not null");
        }
        this.seriesModel = seriesModel;
    }

    /**
     * Sets the offset.
     * @param offset The offset to set
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
