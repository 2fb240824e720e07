/*
 * Holds the settings of one chart: its line, gradient and label models, a style number, a selected
 * index, an offset and a marker model that is made only when first read. The three sub-models can
 * never be null, because both constructors pass them through setters that throw
 * IllegalArgumentException on null. The no-argument constructor supplies a fresh default instance
 * of each sub-model. The int settings are stored exactly as given, with no range check.
 */
package com.elvetro.chart;

import java.io.Serializable;

public class ChartModel implements Serializable {

    public final static int STYLE_2 = 2;
    public final static int STYLE_1 = 1;
    public final static int STYLE_0 = 0;

    private GradientModel gradientModel;
    /**
     * New charts start at STYLE_2, but setChartStyle stores any int, not only the three constants.
     */
    private int chartStyle = STYLE_2;
    private LabelModel labelModel;
    private int selectedIndex = 0;
    private LineModel lineModel;

    private int offset = 0;

    // created lazily on first access
    private ChartStyle markerModel;

    /**
     * The setters run in this order, so a null line model throws before the other two arguments
     * are checked.
     */
    public ChartModel(LineModel lineModel, GradientModel gradientModel,
                      LabelModel labelModel) {
        setLineModel(lineModel);
        setGradientModel(gradientModel);
        setLabelModel(labelModel);
    }

    public ChartModel() {
        this(new LineModel(), new GradientModel(), new LabelModel());
    }

    public GradientModel getGradientModel() {
        return gradientModel;
    }

    public int getChartStyle() {
        return chartStyle;
    }

    public LabelModel getLabelModel() {
        return labelModel;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public LineModel getLineModel() {
        return lineModel;
    }

    /**
     * The first call creates a ChartStyle and keeps it, and later calls return that same instance.
     * Since setMarkerModel rejects null, the field cannot go back to null once it is set.
     */
    public ChartStyle getMarkerModel() {
        if (markerModel == null) {
            markerModel = new ChartStyle();
        }

        return markerModel;
    }

    public int getOffset() {
        return offset;
    }

    public void setGradientModel(GradientModel gradientModel) {
        if (gradientModel == null) {
            throw new IllegalArgumentException("GradientModel must be not null");
        }

        this.gradientModel = gradientModel;
    }

    public void setChartStyle(int chartStyle) {
        this.chartStyle = chartStyle;
    }

    public void setLabelModel(LabelModel labelModel) {
        if (labelModel == null) {
            throw new IllegalArgumentException("LabelModel must be not null");
        }

        this.labelModel = labelModel;
    }

    /**
     * The index is not checked against any data, so negative or too-large values are kept as
     * given.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLineModel(LineModel lineModel) {
        if (lineModel == null) {
            throw new IllegalArgumentException("LineModel must be not null");
        }
        this.lineModel = lineModel;
    }

    public void setMarkerModel(ChartStyle markerModel) {
        if (markerModel == null) {
            throw new IllegalArgumentException("MarkerModel must be not null");
        }
        this.markerModel = markerModel;
    }

    /**
     * The offset is stored unchecked and is not used anywhere in this class.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }


}
