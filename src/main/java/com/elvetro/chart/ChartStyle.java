/*
 * Holds the drawing style of a chart item: marker index, point size, fill and line colours, line
 * width and a visibility flag that starts true. The constructor assigns fields directly, so unlike
 * setFillColor and setLineColor it accepts null colours; the no-argument constructor uses this by
 * leaving the fill colour null and the line white.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.io.Serializable;

public class ChartStyle implements Serializable
{
	private Color fillColor;
	private Color lineColor;
	private float lineWidth;
	private boolean visible = true;
	private int pointSize;
	private int markerIndex;

	public ChartStyle(int markerIndex, int pointSize, Color fillColor, float lineWidth, Color lineColor)
	{
		this.markerIndex = markerIndex;
		this.pointSize = pointSize;
		this.fillColor = fillColor;
		this.lineWidth = lineWidth;
		this.lineColor = lineColor;
	}

	public ChartStyle()
	{
		// Defaults are marker index 0, point size 9 and line width 1.
		this(0, 9, null, 1f, Color.WHITE);
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	public float getLineWidth()
	{
		return lineWidth;
	}

	public int getPointSize()
	{
		return pointSize;
	}

	public int getMarkerIndex()
	{
		return markerIndex;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setFillColor(Color fillColor)
	{
		if (fillColor == null)
			throw new IllegalArgumentException("Color must be not null");

		this.fillColor = fillColor;
	}

	public void setLineColor(Color lineColor)
	{
		if (lineColor == null)
			throw new IllegalArgumentException("Line color must be not null");

		this.lineColor = lineColor;
	}

	/**
	 * Width, point size and marker index are stored unchecked, so zero or negative values pass
	 * through.
	 */
	public void setLineWidth(float lineWidth)
	{
		this.lineWidth = lineWidth;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setPointSize(int pointSize)
	{
		this.pointSize = pointSize;
	}

	public void setMarkerIndex(int markerIndex)
	{
		this.markerIndex = markerIndex;
	}
}
