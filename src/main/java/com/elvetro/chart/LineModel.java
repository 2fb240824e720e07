/*
 * Describes a line as a width, one of seven dash patterns and a gradient, and turns the width and
 * pattern into a BasicStroke. Both constructors build the same pattern table. The two-argument one
 * also sets the width and pattern index.
 */
package com.elvetro.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * Line settings for the axis and other things.
 */
public class LineModel implements Serializable {
    /**
     * Each row lists dash-on and dash-off lengths; row 3, for example, draws 5 on and 5 off. Row 0
     * is never used as a dash, because index 0 means a solid line.
     */
    float[][] dashPatterns;
    int dashIndex = 0;
    GradientModel gradient = new GradientModel(Color.lightGray,
            Color.white,
            1,
            0);
    float width = 0.5f;

    public LineModel(float aWidth,
                     int patternIndex) {
        dashPatterns = new float[7][];
        dashPatterns[0] = new float[]{10f};
        dashPatterns[1] = new float[]{10f, 10f};
        dashPatterns[2] = new float[]{10f, 4f};
        dashPatterns[3] = new float[]{5f, 5f};
        dashPatterns[4] = new float[]{5f, 2f};
        dashPatterns[5] = new float[]{2f, 2f};
        dashPatterns[6] = new float[]{2f, 5f};
        width = aWidth;
        dashIndex = patternIndex;
    }

    public LineModel() {
        dashPatterns = new float[7][];
        dashPatterns[0] = new float[]{10f};
        dashPatterns[1] = new float[]{10f, 10f};
        dashPatterns[2] = new float[]{10f, 4f};
        dashPatterns[3] = new float[]{5f, 5f};
        dashPatterns[4] = new float[]{5f, 2f};
        dashPatterns[5] = new float[]{2f, 2f};
        dashPatterns[6] = new float[]{2f, 5f};
    }

    public int getDashIndex() {
        return dashIndex;
    }

    public GradientModel getGradient() {
        return gradient;
    }

    /**
     * Create a stroke.
     *
     * @return Line stroke.
     */
    public Stroke createStroke() {
        // Index 0 gives a solid stroke. Any other index must be 1 to 6, otherwise the array access
        // throws ArrayIndexOutOfBoundsException. Dashed strokes use a miter limit of 10 and dash
        // phase 0.
        if (dashIndex == 0)
            return new BasicStroke(
                    width,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_ROUND);
        return new BasicStroke(width,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND,
                10f,
                dashPatterns[dashIndex],
                0f);
    }

    public float getWidth() {
        return width;
    }

    /**
     * Stored unchecked, so an out-of-range value only fails later, in createStroke.
     */
    public void setDashIndex(int aDashIndex) {
        dashIndex = aDashIndex;
    }

    public void setGradient(GradientModel aGradient) {
        if (aGradient == null) throw new IllegalArgumentException(
                "GradientModel must be not null");
        gradient = aGradient;
    }

    public void setWidth(float aWidth) {
        width = aWidth;
    }
}
