/*
 * Base for a chart axis component: it holds the axis's look and layout settings and works out
 * value ranges and tick steps from the owning chart. The constructor fills in defaults, then
 * initComponents builds the label and title renderers, tick styles and a private number format.
 * Setters only check and store values; none repaints or lays out again. A layout pass comes from
 * setBounds, which calls the subclass's updateLayout once the axis has a positive width and
 * height. That layout can use getRangeMin, getRangeMax and niceTickStep to place ticks.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Axis component for chart
 */
public abstract class Axis extends JComponent
{
    /**
     * Allowed values of crossesAt, checked by setCrossesAt; the constructor starts at
     * CROSSES_AT_MIN.
     */
    public static final int CROSSES_AT_MAX = 0;
    public static final int CROSSES_AT_MIN = 1;
    public static final int CROSSES_AT_ZERO = 2;
    /**
     * Allowed values of labelPlacement, checked by setLabelPlacement; the default is between
     * categories (0).
     */
    public static final int LABEL_PLACEMENT_AT_CATEGORIES = 1;
    public static final int LABEL_PLACEMENT_BETWEEN_CATEGORIES = 0;
    /**
     * Allowed values of axisType, checked by setAxisType; the constructor starts at TYPE_CATEGORY.
     */
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_DATA = 0;
    private GradientModel gradientModel;
    private int axisType;
    private boolean axisVisible;
    /**
     * Starts at 5 and is kept non-negative by setWeight.
     */
    private int weight;
    private AnimatedChart chart;
    private int crossesAt;
    /**
     * Used only by niceTickStep. initComponents sets it up with '.' as the decimal separator and
     * no grouping, so its output can be scanned and parsed again as text.
     */
    private DecimalFormat numberFormat;
    /**
     * Starts at 2; setLabelInterval stores any value without a range check.
     */
    private int labelInterval = 2;
    private LabelModel labelModel;
    private int labelPlacement;
    private JLabel labelRenderer;
    private boolean labelsVisible = true;
    private TickStyle majorTickStyle;
    private TickStyle minorTickStyle;
    /**
     * Child through which subclasses can stamp labelRenderer and titleRenderer onto this component
     * without adding the labels to the hierarchy.
     */
    protected CellRendererPane rendererPane;
    private String title;
    private int titleSpacing;
    private LabelModel titleModel;
    private JLabel titleRenderer;
    private boolean titleVisible;

    /**
     * Every field default is set before initComponents runs, because that method gives labelModel
     * a DecimalFormat and so needs labelModel to exist already. The chart reference is kept for
     * the range methods.
     */
    public Axis(AnimatedChart chart)
    {
        // --- Init labels ---------
        labelModel = new LabelModel();
        // --- Init title ----------
        titleSpacing = 2;
        title = null;
        titleVisible = true;
        titleModel = new LabelModel();
        // --- Init axis -----------
        axisVisible = true;
        weight = 5;
        gradientModel = new GradientModel(Color.blue, Color.white, 0, 2);
        axisType = TYPE_CATEGORY;
        labelPlacement = LABEL_PLACEMENT_BETWEEN_CATEGORIES;
        crossesAt = CROSSES_AT_MIN;
        this.chart = chart;

        initComponents();
    }

    /**
     * Each concrete axis implements this to place its parts. setBounds calls it only when both
     * width and height are positive, so an implementation can assume a non-empty area.
     */
    abstract void updateLayout();

    public GradientModel getGradientModel()
    {
        return gradientModel;
    }

    public int getAxisType()
    {
        return axisType;
    }

    public int getWeight()
    {
        return weight;
    }

    public AnimatedChart getChart()
    {
        return chart;
    }

    public int getCrossesAt()
    {
        return crossesAt;
    }

    /**
     * The lowest value the axis shows. By the chart's depth it comes from the data's own values
     * (0), their stacked range (1) or their percent range (2), and it is never above zero, as the
     * tick layout needs.
     */
    double getRangeMin()
    {
        SeriesData data = chart.getDataset();
        // For example, values from 3 to 9 give 0 here and 9 from getRangeMax, so the axis starts
        // at zero.
        if (chart.getDepth() == 0)
            return Math.min(0, data.getMinValue().doubleValue());
        if (chart.getDepth() == 1)
            return data.getMinStack();
        return data.getMinPercent();
    }

    /** The highest value the axis shows, from the same range as getRangeMin and never below zero. */
    double getRangeMax()
    {
        SeriesData data = chart.getDataset();
        if (chart.getDepth() == 0)
            return Math.max(0, data.getMaxValue().doubleValue());
        if (chart.getDepth() == 1)
            return data.getMaxStack();
        return data.getMaxPercent();
    }

    public int getLabelInterval()
    {
        return labelInterval;
    }

    public LabelModel getLabelModel()
    {
        return labelModel;
    }

    public int getLabelPlacement()
    {
        return labelPlacement;
    }

    public JLabel getLabelRenderer()
    {
        return labelRenderer;
    }

    public TickStyle getMajorTickStyle()
    {
        return majorTickStyle;
    }

    public TickStyle getMinorTickStyle()
    {
        return minorTickStyle;
    }

    public String getTitle()
    {
        return title;
    }

    public int getTitleSpacing()
    {
        return titleSpacing;
    }

    public LabelModel getTitleModel()
    {
        return titleModel;
    }

    public JLabel getTitleRenderer()
    {
        return titleRenderer;
    }

    /**
     * Rounds the raw step dDestStep / iDivideBy, with its sign dropped, to 1, 2 or 5 times a power
     * of ten. It works on the decimal text of the value rather than with logarithms.
     */
    public double niceTickStep(double dDestStep, int iDivideBy)
    {
        double dAbsStep = Math.abs(dDestStep / iDivideBy);
        // Steps below 1 take one branch, which looks for the first significant digit after the
        // point. Steps of 1 or more take the other, which uses the leading digit and counts the
        // integer digits.
        boolean outOne = dAbsStep < 1;
        String sDone = numberFormat.format(dAbsStep);
        // Index in sDone of the digit that decides the result. It stays 0 for steps of 1 or more,
        // where that is the leading digit.
        int bOne = 0;
        // For a step formatted as "0.04", the scan skips the '0' at index 2 and stops at index 3.
        if (outOne)
            for (int i = sDone.indexOf(".") + 1; i < sDone.length(); i++)
                if (!sDone.substring(i, i + 1).equals("0"))
                {
                    bOne = i;
                    break;
                }
        // Leading digits 1 and 2 are kept, 3 and 4 become 5, and 6 to 9 move up one decimal place.
        int iBigI = new Integer(sDone.substring(bOne, bOne + 1));
        if (iBigI == 3 || iBigI == 4)
            iBigI = 5;
        if (iBigI > 5)
            if (outOne)
            {
                // Moving bOne one place left and using 1 turns 0.07 (digit at index 3) into 0.1
                // (digit at index 2).
                bOne--;
                iBigI = 1;
            }
            else
                iBigI = 10;
        // A 0 digit becomes 1, so the result is never zero.
        if (iBigI == 0)
            iBigI = 1;
        if (!outOne)
        {
            // The digit is followed by one zero for each integer digit after the first. For 37 the
            // digit 3 becomes 5 and one zero is added, giving 50; for 720 the digit becomes 10 and
            // two zeros are added, giving 1000.
            String sOut = "" + iBigI;
            int iDotPos = sDone.indexOf(".");
            // When the text has no point, all of it counts as integer digits.
            if (iDotPos == -1)
                iDotPos = sDone.length();
            for (int i = 1; i < iDotPos; i++)
                sOut += "0";
            return Double.valueOf(sOut).doubleValue();
        }
        else
        {
            // Builds "0.", then bOne - 2 zeros, then the digit, so 0.04 (digit at index 3) becomes
            // "0.05".
            if (bOne >= 2)
            {
                String sOut = "0.";
                for (int i = 2; i < bOne; i++)
                    sOut += "0";
                sOut += iBigI;
                return new Double(sOut).doubleValue();
            }
            else
            {
                // Reached when rounding up moves past the point, as 0.7 does, so the step is 1.
                return 1;
            }
        }
    }

    private void initComponents()
    {
        setPreferredSize(new Dimension(3, 3));
        majorTickStyle = new TickStyle(1, 2, 1, Color.blue);
        minorTickStyle = new TickStyle(0, 2, 1, Color.blue);
        labelRenderer = new JLabel();
        // Opaque renderers fill their own background when stamped through rendererPane.
        labelRenderer.setOpaque(true);
        titleRenderer = new JLabel();
        titleRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        titleRenderer.setOpaque(true);
        setDoubleBuffered(true);
        rendererPane = new CellRendererPane();
        add(rendererPane);
        labelModel.setFormat(new DecimalFormat());
        // niceTickStep searches for "." and builds steps that Double.valueOf must parse, so '.' is
        // forced as the separator whatever the default locale uses.
        DecimalFormatSymbols enUsSymbols = new DecimalFormatSymbols();
        enUsSymbols.setDecimalSeparator('.');
        numberFormat = new DecimalFormat();
        numberFormat.setDecimalFormatSymbols(enUsSymbols);
        // niceTickStep counts digits before the decimal point, so no grouping separators
        numberFormat.setGroupingUsed(false);
    }

    public boolean isAxisVisible()
    {
        return axisVisible;
    }

    public boolean isLabelsVisible()
    {
        return labelsVisible;
    }

    public boolean isTitleVisible()
    {
        return titleVisible;
    }

    public void setGradientModel(GradientModel gradientModel)
    {
        if (gradientModel == null)
            throw new IllegalArgumentException("Axis GradientModel must be not null");
        this.gradientModel = gradientModel;
    }

    public void setAxisType(int axisType)
    {
        if (axisType != TYPE_DATA && axisType != TYPE_CATEGORY)
            throw new IllegalArgumentException("Illegal axis type: " + axisType + ". Must be TYPE_DATA or TYPE_CATEGORY");
        this.axisType = axisType;
    }

    public void setAxisVisible(boolean axisVisible)
    {
        this.axisVisible = axisVisible;
    }

    public void setWeight(int weight)
    {
        if (weight < 0)
            throw new IllegalArgumentException("Illegal axis weight: " + weight + ". Can not be negative");
        this.weight = weight;
    }

    /**
     * Layout is skipped while either size is zero or negative, such as before the component has
     * been sized.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        if (width > 0 && height > 0)
            updateLayout();
    }

    public void setCrossesAt(int crossesAt)
    {
        if (crossesAt != CROSSES_AT_MAX && crossesAt != CROSSES_AT_MIN && crossesAt != CROSSES_AT_ZERO)
            throw new IllegalArgumentException("Illegal label placement: " + crossesAt
                    + ". Must be CROSSES_AT_MAX, CROSSES_AT_MIN or CROSSES_AT_ZERO");
        this.crossesAt = crossesAt;
    }

    public void setLabelInterval(int labelInterval)
    {
        this.labelInterval = labelInterval;
    }

    public void setLabelModel(LabelModel labelModel)
    {
        if (labelModel == null)
            throw new IllegalArgumentException("Axis label LabelModel must be not null");
        this.labelModel = labelModel;
    }

    public void setLabelPlacement(int labelPlacement)
    {
        if (labelPlacement != LABEL_PLACEMENT_BETWEEN_CATEGORIES
                && labelPlacement != LABEL_PLACEMENT_AT_CATEGORIES)
            throw new IllegalArgumentException("Illegal label placement: " + labelPlacement
                    + ". Must be LABEL_PLACEMENT_BETWEEN_CATEGORIES or LABEL_PLACEMENT_AT_CATEGORIES");
        this.labelPlacement = labelPlacement;
    }

    public void setLabelRenderer(JLabel labelRenderer)
    {
        if (labelRenderer == null)
            throw new IllegalArgumentException("Label rendere must be not null.");
        this.labelRenderer = labelRenderer;
    }

    public void setLabelsVisible(boolean labelsVisible)
    {
        this.labelsVisible = labelsVisible;
    }

    public void setMajorTickStyle(TickStyle majorTickStyle)
    {
        this.majorTickStyle = majorTickStyle;
    }

    public void setMinorTickStyle(TickStyle minorTickStyle)
    {
        this.minorTickStyle = minorTickStyle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTitleSpacing(int titleSpacing)
    {
        this.titleSpacing = titleSpacing;
    }

    public void setTitleModel(LabelModel titleModel)
    {
        if (titleModel == null)
            throw new IllegalArgumentException("Axis title LabelModel must be not null");
        this.titleModel = titleModel;
    }

    public void setTitleRenderer(JLabel titleRenderer)
    {
        if (titleRenderer == null)
            throw new IllegalArgumentException("Title rendere must be not null.");
        this.titleRenderer = titleRenderer;
    }

    public void setTitleVisible(boolean titleVisible)
    {
        this.titleVisible = titleVisible;
    }
}
