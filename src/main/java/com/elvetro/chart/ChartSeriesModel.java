/*
 * Holds the display settings of one chart series: an enabled flag, a line model, an even and an
 * odd gradient model, and alternate and reverse flags, each read and written through plain
 * accessors. The setters for the line model and both gradients reject null with
 * IllegalArgumentException, and the constructor goes through those same setters, so the check also
 * applies when the object is built.
 */
package com.elvetro.chart;

import java.io.Serializable;

public class ChartSeriesModel implements Serializable
{
    private GradientModel evenGradient;
    private boolean alternate;
    private LineModel lineModel;
    private boolean enabled;
    private GradientModel oddGradient;
    private boolean reverse;

    public ChartSeriesModel(boolean enabled, LineModel lineModel, boolean alternate,
                            GradientModel evenGradient, boolean reverse, GradientModel oddGradient)
    {
        this.enabled = enabled;
        this.alternate = alternate;
        this.reverse = reverse;
        // Routing the references through the setters means a null argument throws before the
        // object can be used.
        setLineModel(lineModel);
        setEvenGradient(evenGradient);
        setOddGradient(oddGradient);
    }

    public ChartSeriesModel()
    {
        // The defaults enable the series, clear both flags and create a separate GradientModel for
        // each gradient, so the two are distinct objects.
        this(true, new LineModel(), false, new GradientModel(), false, new GradientModel());
    }

    public GradientModel getEvenGradient()
    {
        return evenGradient;
    }

    public LineModel getLineModel()
    {
        return lineModel;
    }

    public GradientModel getOddGradient()
    {
        return oddGradient;
    }

    public boolean isAlternate()
    {
        return alternate;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isReverse()
    {
        return reverse;
    }

    /**
     * The given reference is stored without copying, so later changes to the passed model show
     * through the getter.
     */
    public void setEvenGradient(GradientModel evenGradient)
    {
        if(evenGradient == null)
            throw new IllegalArgumentException("Even GradientModel must be not null");

        this.evenGradient = evenGradient;
    }

    public void setAlternate(boolean alternate)
    {
        this.alternate = alternate;
    }

    public void setLineModel(LineModel lineModel)
    {
        if (lineModel == null)
            throw new IllegalArgumentException("LineModel must be not null");

        this.lineModel = lineModel;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setOddGradient(GradientModel oddGradient)
    {
        if (oddGradient == null)
            throw new IllegalArgumentException("Odd GradientModel must be not null");

        this.oddGradient = oddGradient;
    }

    public void setReverse(boolean reverse)
    {
        this.reverse = reverse;
    }
}
