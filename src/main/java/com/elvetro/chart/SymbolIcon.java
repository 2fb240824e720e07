/*
 * Paints a series symbol into a rectangle in one of three shapes chosen by the series model's
 * offset: 0 a flat box, 1 a box with extruded right and top faces, 2 a cylinder; other values
 * paint nothing. The body takes the series gradient and the line model's stroke and gradient,
 * while the extra faces are filled with the gradient's first colour. setSeriesModel must be called
 * before paintSymbol.
 */
package com.elvetro.chart;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class SymbolIcon extends JComponent  {
	private ChartModel seriesModel;

	private int index = 0;


	public int getIndex() {
		return index;
	}

	public void paintSymbol(Graphics2D g2, Rectangle bounds) {
		float x = (float) bounds.getLocation().getX();
		float y = (float) bounds.getLocation().getY();
		float width = (float) bounds.getWidth();
		float height = (float) bounds.getHeight();
		// Both depths come from the width only, so a 10 px wide symbol gets 2.5 and about 3.3.
		float cylinderWidth = Math.min(width / 4, 10);
		float cylinderHeight = Math.min(width / 3, 8);


		Rectangle r = bounds;
		Area a = new Area(r);

		switch (seriesModel.getOffset()) {
		case 0:
			seriesModel.getGradientModel().applyTo(g2, r);
			g2.fill(a);
			seriesModel.getLineModel().getGradient().applyTo(g2,r);
			g2.setStroke(seriesModel.getLineModel().createStroke());
			g2.draw(a);
			g2.setStroke(new BasicStroke());
			break;
		case 1: {
			// The right and top faces lie outside bounds, reaching cylinderWidth to the right and
			// cylinderHeight above.
			GeneralPath right = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
			right.moveTo(x + width, y);
			right.lineTo(x + width, y + height);
			right.lineTo(x + width + cylinderWidth, y + height - cylinderHeight);
			right.lineTo(x + width + cylinderWidth, y - cylinderHeight );
			right.closePath();			
			
			GeneralPath top = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
			top.moveTo(x, y);
			top.lineTo(x + width, y);
			top.lineTo(x + width + cylinderWidth, y - cylinderHeight );			
			top.lineTo(x + cylinderWidth, y - cylinderHeight );
			top.closePath();
			
			seriesModel.getGradientModel().applyTo(g2, r);
			g2.fill(a);
			g2.setColor(seriesModel.getGradientModel().color1);
			g2.fill(right);
			g2.fill(top);		
	
			seriesModel.getLineModel().getGradient().applyTo(g2,r);
			g2.setStroke(seriesModel.getLineModel().createStroke());
			g2.draw(a);
			g2.draw(right);	
			g2.draw(top);	
			g2.setStroke(new BasicStroke());

		}
		break;
		case 2: {
			// The body moves up by cylinderWidth, truncated to whole pixels; the lower ellipse is
			// added for a rounded base and the top ellipse is cut out so the lid drawn over it
			// stays solid.
			r = new Rectangle(bounds);
            r.y -= cylinderWidth;

            a = new Area(r);

            Ellipse2D ellipseTop = new Ellipse2D.Double(x, r.y - cylinderWidth, width, cylinderWidth*2);
            Ellipse2D ellipseBottom = new Ellipse2D.Double(x, r.y - cylinderWidth + height, width, cylinderWidth*2);
            Area ellipseBottomArea = new Area(ellipseBottom);
            ellipseBottomArea.subtract(a);
            a.add(ellipseBottomArea);
            a.subtract(new Area(ellipseTop));

			seriesModel.getGradientModel().applyTo(g2, r);
			g2.fill(a);
			g2.setColor(seriesModel.getGradientModel().color1);
			g2.fill(ellipseTop);
			seriesModel.getLineModel().getGradient().applyTo(g2,r);
			g2.setStroke(seriesModel.getLineModel().createStroke());
			g2.draw(a);
			g2.draw(ellipseTop);
			g2.setStroke(new BasicStroke());
		}
		break;
		}
	}


	public void setSeriesModel(ChartModel model) {
		if (model == null) {
			throw new IllegalArgumentException("SeriesModel must be not null");
		}
		seriesModel = model;
	}
	
	public void setIndex(int i) {
		index = i;
	}
}
