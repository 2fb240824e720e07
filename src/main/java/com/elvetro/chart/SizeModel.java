/*
 * Holds a mutable width and height, starting at 20 by 10, with plain getters and setters that
 * accept any value.
 */
package com.elvetro.chart;

/**
 * Model for a size.
 */
public class SizeModel
{
    private int width;
    private int height;

    public SizeModel()
    {
        height = 10;
        width = 20;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }
}
