/*
 * Bundles how an axis looks as plain mutable state with getters and setters: orientation, label
 * placement, tick length, line weight, label size and rotation, two tick styles, a label model and
 * a gradient. Only the gradient and label model setters check their input, and every int setter
 * stores its value unchecked.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 * Axis style settings.
 */
public class AxisStyle implements Serializable {

    /**
     * Two families of int codes share values: NONE and ALIGN_CENTER are both 0, ALIGN_START and
     * ALIGN_LEFT are both 1, and ALIGN_END and ALIGN_RIGHT are both 2. A stored int therefore does
     * not show which family it came from.
     */
    public static final int NONE = 0;
    public static final int ALIGN_START = 1;
    public static final int ALIGN_END = 2;
    public static final int CENTER = 3;
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    private int orientation;
    private GradientModel gradient;
    private LabelModel labelModel;
    private int tickLength;
    private int labelPlacement = ALIGN_START;
    private int labelSize;
    private int lineWeight;
    private int labelRotation;
    /**
     * The two tick styles have no setters, so callers change them through the returned objects.
     */
    private TickStyle labelTickStyle = new TickStyle();
    private TickStyle tickStyle = new TickStyle();

    /**
     * Defaults are ALIGN_START for orientation and label placement and a tick length of 2, while
     * labelSize, lineWeight and labelRotation stay at 0.
     */
    public AxisStyle() {
        orientation = ALIGN_START;
        tickLength = 2;
        labelModel = new LabelModel();
        labelModel.setBorderType(5);
        gradient = new GradientModel(Color.lightGray,
                Color.white,
                1,
                1);
    }

    public int getOrientation() {
        return orientation;
    }

    public GradientModel getGradient() {
        return gradient;
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    public int getTickLength() {
        return tickLength;
    }

    public int getLabelPlacement() {
        return labelPlacement;
    }

    public int getLabelSize() {
        return labelSize;
    }

    public int getLineWeight() {
        return lineWeight;
    }

    public int getLabelRotation() {
        return labelRotation;
    }

    public TickStyle getLabelTickStyle() {
        return labelTickStyle;
    }

    public TickStyle getTickStyle() {
        return tickStyle;
    }

    public void setOrientation(int aOrientation) {
        orientation = aOrientation;
    }

    public void setGradient(GradientModel aGradient) {
        // Null is rejected here and in setLabelModel, so the matching getters never return null.
        if (aGradient == null) throw new IllegalArgumentException(
                "GradientModel must be not null");
        gradient = aGradient;
    }

    public void setLabelModel(LabelModel aLabelModel) {
        if (aLabelModel == null) throw new IllegalArgumentException(
                "LabelModel must be not null");
        labelModel = aLabelModel;
    }

    public void setTickLength(int aTickLength) {
        tickLength = aTickLength;
    }

    public void setLabelPlacement(int aLabelPlacement) {
        labelPlacement = aLabelPlacement;
    }

    public void setLabelSize(int aLabelSize) {
        labelSize = aLabelSize;
    }

    public void setLineWeight(int aLineWeight) {
        lineWeight = aLineWeight;
    }

    public void setLabelRotation(int aLabelRotation) {
        labelRotation = aLabelRotation;
    }
}
