/*
 * Lays out and paints a horizontal chart axis. updateLayout first runs layoutTicks, which chooses
 * the end margins and turns the dataset into Tick positions across the width. It then stacks the
 * inner ticks, axis line, outer ticks, labels and title down the height into the shared
 * AxisLayout, mirroring the stack when the axis crosses at its maximum. paintComponent repeats
 * this layout on every paint and draws from the resulting state. getScale and getZeroPosition
 * expose the value-to-pixel mapping of the last layout.
 */
package com.elvetro.chart;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Axis shell display
 */
public class HorizontalAxis extends Axis {

    /**
     * Rebuilt by each layoutTicks call. Each Tick's bounds.row is an x pixel and bounds.column the
     * width of its interval. Its type is -1 below zero, 0 at zero, and 1 above zero or for a
     * category.
     */
    private Vector ticks = new Vector();
    /**
     * The x pixel of value 0 on a value axis, left margin included.
     */
    private double zeroPosition;
    /**
     * Data units per pixel: the step size divided by the pixel width of one interval.
     */
    private double scale;
    private AxisLayout axisLayout;
    private TagShape rightArrow;
    private TagShape leftArrow;

    /**
     Constructor
     @param chart animation model
     */
    public HorizontalAxis(AnimatedChart chart) {
        super(chart);
        initLayout();
    }

    /**
     Compute a grid to be displayed on the coordinate axis
     @param width pixel width
     @param height pixel height
     */
    private void layoutTicks(int width, int height) {
        SeriesData dataset = getChart().getDataset();
        // minus and plus are the pixel margins kept free at the left and right ends of the axis.
        int minus = 0;
        int plus = 0;
        if (isLabelsVisible()) {
            applyLabelStyle(getLabelRenderer(),getLabelModel());
            int count = dataset.getSeriesCount();
            // When labels are centered on category ticks, half the width of the first and last
            // series names is reserved so the end labels are not cut off.
            if (count != 0 && getLabelPlacement() == LABEL_PLACEMENT_AT_CATEGORIES) {
                getLabelRenderer().setText(dataset.getSeriesName(0));
                minus = getLabelRenderer().getPreferredSize().width / 2;
                getLabelRenderer().setText(dataset.getSeriesName(count - 1));
                plus = getLabelRenderer().getPreferredSize().width / 2;
            }
        }
        // Margins are at least half the major tick weight and, when the line is drawn, the arrow
        // length.
        minus = Math.max(minus, getMajorTickStyle().getTickWeight() / 2);
        plus = Math.max(plus, getMajorTickStyle().getTickWeight() / 2);
        if (isAxisVisible() && getWeight() > 0) {
            leftArrow.setThickness(getWeight());
            rightArrow.setThickness(getWeight());
            leftArrow.setInset(getMajorTickStyle().getTickWeight());
            rightArrow.setInset(getMajorTickStyle().getTickWeight());
            minus = Math.max(minus, leftArrow.getLength());
            plus = Math.max(plus, rightArrow.getLength());
        }
        // topOffset and bottomOffset serve as the left and right margins, and paintAxisLine starts
        // and ends the bar there.
        axisLayout.topOffset = minus;
        axisLayout.bottomOffset = plus;
        double min = 0 + minus;
        // From here on, max is the usable pixel width between the margins, not a data value.
        int max = width - minus - plus;
        ticks.clear();
        if (getAxisType() == TYPE_CATEGORY) {
            int count = dataset.getSeriesCount();
            // With no series, the tick list stays empty.
            if (count <= 0)
                return;
            // Each series gets an equal slot, with its tick at the slot's right end. With width
            // 300, no margins and 3 series, tickstep is 100 and the ticks sit at 100, 200 and 300,
            // each 100 wide.
            double tickstep = (double) max / count;
            for (int i = 0; i < count; i++) {
                min = min + tickstep;
                ticks.add(new Tick(new Cell((int) min, (int) tickstep), dataset.getSeriesName(i), 1));
            }
            return;
        }
        double dataMin = getRangeMin();
        double dataMax = getRangeMax();

        double range = dataMax - dataMin;
        double mantissa;
        applyLabelStyle(getLabelRenderer(),getLabelModel());
        getLabelRenderer().setText(getLabelModel().formatLabel(dataset.getMaxValue()));
        // The minimum tick spacing is twice the width of the formatted maximum value plus one
        // pixel. steps is how many such spacings fit, at least one.
        int interval = (int) (1 + getLabelRenderer().getPreferredSize().getWidth() * 2D);
        int steps = max / interval;
        if (steps == 0)
            steps = 1;
        // The step size comes from niceTickStep for the range and step count, and everything below
        // is built on it.
        mantissa = niceTickStep(dataMax - dataMin, steps);
        steps = (int) Math.ceil(range / mantissa);

        int upNumber, downNumber;
        // downNumber ticks lie below zero, upNumber ticks above it.
        upNumber = (int) Math.ceil(dataMax / mantissa);
        downNumber = (int) Math.ceil(-dataMin / mantissa);
        double tick;
        // Every interval gets the same pixels. With 700 usable pixels and 7 intervals, a tick is
        // 100 px, scale is 0.1 units per pixel, and zero sits 200 px right of the left margin.
        tick = (double) max / (double) (upNumber + downNumber);
        scale = mantissa / tick;
        zeroPosition = minus + tick * downNumber;

        boolean zeroLine = false;

        // The plot area's series label is styled like series 0, so its measured width matches a
        // drawn value label. This needs at least one series.
        LabelModel model = getChart().getSeries(0).getLabelModel();
        JLabel labelTarget = getChart().getPlotArea().getSeriesLabel();
	labelTarget.setFont(model.getFont());
        labelTarget.setBackground(model.getBackground());
	labelTarget.setForeground(model.getForeground());
	labelTarget.setBorder(model.getBorder());

        if (dataMin < 0) {
            double tmp = dataMin;
            labelTarget.setText(dataset.getMinValue().toString());
            // tmp is where a label beside the minimum bar would begin. With left margin 10, zero
            // at 210, min -20, scale 0.1, a getChartStyle value of 5 and a 30 px label, tmp is
            // -25, so the left margin grows to 35.
            tmp = zeroPosition + tmp / scale - getChart().getSeries(0).getChartStyle() - labelTarget.getPreferredSize().getWidth();
            if (tmp < 0) {
                minus = (int) (minus - tmp);
                zeroLine = true;
            }
        }

        if (dataMax > 0) {

            double tmp = dataMax;
            labelTarget.setText(dataset.getMaxValue().toString());
            // The same check runs on the right: the room left before width after the maximum bar,
            // gap and label. A negative result widens the right margin by that amount.
            tmp = width - zeroPosition - tmp / scale - getChart().getSeries(0).getChartStyle() - labelTarget.getPreferredSize().getWidth();
            if (tmp < 0) {
                plus = (int) (plus - tmp);
                zeroLine = true;
            }
        }

        // When a margin grew, the pixel mapping is recomputed once with the same tick counts, so
        // every interval shrinks evenly.
        if (zeroLine) {
            axisLayout.topOffset = minus;
            axisLayout.bottomOffset = plus;
            min = 0 + minus;
            max = width - minus - plus;
            tick = (double) max / (double) (upNumber + downNumber);
            scale = mantissa / tick;
	    zeroPosition = minus + tick * downNumber;
        }
    double currentPosition = min;
        double currentLabel = 0;
        // Ticks below zero start at the left margin and step right by one interval each, labelled
        // upward from -step*down. The last one lands one interval before zeroPosition.
        currentPosition = minus;
        currentLabel = -mantissa * downNumber;

        for (int i = 0; i < downNumber; i++) {
            ticks.add(new Tick(new Cell((int) currentPosition, (int) tick), getLabelModel().formatLabel(new Double(currentLabel)), -1));
            currentPosition += tick;
            currentLabel += mantissa;
        }

        // The zero tick has width 0, so its label keeps its full width and its minor tick falls on
        // zero itself.
        ticks.add(new Tick(new Cell((int) zeroPosition, 0), getLabelModel().formatLabel(new Double(0)), 0));
    // Ticks above zero start one interval past zero, so the last lands at the right margin. In the
    // example without margin growth, they sit at 310 to 710, labelled 10 to 50.
    min=zeroPosition+tick;
        currentPosition = min;
        currentLabel = mantissa;

        for (int i = 0; i < upNumber; i++) {
            ticks.add(new Tick(new Cell((int) currentPosition, (int) tick), getLabelModel().formatLabel(new Double(currentLabel)), 1));
            currentPosition += tick;
            currentLabel += mantissa;
        }
    }

    /**
     * Copies font, colors and border so that sizes measured on the label match what is painted.
     */
    private void applyLabelStyle(JLabel label, LabelModel model) {
        label.setFont(model.getFont());
        label.setBackground(model.getBackground());
        label.setForeground(model.getForeground());
        label.setBorder(model.getBorder());
    }
    /**
     Check and update the size of the axis display element
     */
    protected void updateLayout() {
        // Clearing first is required because later steps only add to current. Spans that are
        // skipped keep zero size, which the paint methods treat as absent.
        axisLayout.clear();
        layoutTicks(getWidth() - 1, getHeight() - 1);
        int current = 0;
        int barOffsetLeft = 0;
        int barOffsetRight = 0;
        int maxBarOffset = 0;
        // Arrow thickness is reset so that bar offsets count only when the axis line is drawn.
        leftArrow.setThickness(0);
        rightArrow.setThickness(0);
        leftArrow.setInset(getMajorTickStyle().getTickWeight());
        rightArrow.setInset(getMajorTickStyle().getTickWeight());
        if (isAxisVisible() && getWeight() > 0) {
            leftArrow.setThickness(getWeight());
            rightArrow.setThickness(getWeight());
            barOffsetLeft = leftArrow.getBarOffset();
            barOffsetRight = rightArrow.getBarOffset();
            maxBarOffset = Math.max(barOffsetLeft, barOffsetRight);
        }
        // Tick type 2 puts the full length before the line in the stack, and type 3 splits it in
        // half on each side. Type 1, handled further down, puts it all after the line.
        int majorTickInner = 0;
        if (getMajorTickStyle().getTickType() == 2)
            majorTickInner = getMajorTickStyle().getTickLength();
        if (getMajorTickStyle().getTickType() == 3)
            majorTickInner = getMajorTickStyle().getTickLength() / 2;
        int minorTickInner = 0;
        if (getMinorTickStyle().getTickType() == 2)
            minorTickInner = getMinorTickStyle().getTickLength();
        if (getMinorTickStyle().getTickType() == 3)
            minorTickInner = getMinorTickStyle().getTickLength() / 2;
        // If the arrows' bar offset exceeds the longest inner tick, the difference is added as
        // padding so the arrowheads fit.
        if (maxBarOffset > Math.max(majorTickInner, minorTickInner))
            current += maxBarOffset - Math.max(majorTickInner, minorTickInner);
        // Both inner tick spans end where the line starts. With major 6 and minor 2 from 0, major
        // covers 0 to 6, minor covers 4 to 6, and the line starts at 6.
        if (majorTickInner > minorTickInner) {
            axisLayout.leftMarksSpan.row = current;
            axisLayout.leftMarksSpan.column = majorTickInner;
            axisLayout.rightMarksSpan.row = current + (majorTickInner - minorTickInner);
            axisLayout.rightMarksSpan.column = minorTickInner;
            current += majorTickInner;
        } else {
            axisLayout.leftMarksSpan.row = current + (minorTickInner - majorTickInner);
            axisLayout.leftMarksSpan.column = majorTickInner;
            axisLayout.rightMarksSpan.row = current;
            axisLayout.rightMarksSpan.column = minorTickInner;
            current += minorTickInner;
        }
        // When the axis is hidden, the line span keeps zero thickness and paintAxisLine draws
        // nothing.
        axisLayout.plotSpan.row = current;
        if (isAxisVisible()) {
            axisLayout.plotSpan.column = getWeight();
            current += getWeight();
        }
        int majorTickOuter = 0;
        if (getMajorTickStyle().getTickType() == 1)
            majorTickOuter = getMajorTickStyle().getTickLength();
        if (getMajorTickStyle().getTickType() == 3)
            majorTickOuter = getMajorTickStyle().getTickLength() / 2;
        int minorTickOuter = 0;
        if (getMinorTickStyle().getTickType() == 1)
            minorTickOuter = getMinorTickStyle().getTickLength();
        if (getMinorTickStyle().getTickType() == 3)
            minorTickOuter = getMinorTickStyle().getTickLength() / 2;
        // Both outer tick spans start right below the line, and the longer one decides how far
        // current moves.
        axisLayout.leftSpan.row = current;
        axisLayout.leftSpan.column = majorTickOuter;
        axisLayout.rightSpan.row = current;
        axisLayout.rightSpan.column = minorTickOuter;
        if (majorTickOuter > minorTickOuter)
            current += majorTickOuter;
        else
            current += minorTickOuter;
        if (maxBarOffset > Math.max(majorTickOuter, minorTickOuter))
            current += maxBarOffset - Math.max(majorTickOuter, minorTickOuter);
        // Label height is measured with the first series name, or with an empty string when there
        // are no series.
        if (isLabelsVisible()) {
            current += getLabelInterval();
            int labelTop = current;
            if (getChart().getDataset().getSeriesCount() != 0) {
               getLabelRenderer().setText(getChart().getDataset().getSeriesName(0));
            }else{
               getLabelRenderer().setText("");
            }
            getLabelRenderer().setFont(getLabelModel().getFont());
            Dimension labelSize = getLabelRenderer().getPreferredSize();
            axisLayout.labelSpan.row = labelTop;
            axisLayout.labelSpan.column = labelSize.height;
            current += labelSize.height;
        }
        if (isTitleVisible() && getTitle() != null && getTitle().length() > 0) {
            current += getTitleSpacing();
            int titleTop = current;
            getTitleRenderer().setFont(getTitleModel().getFont());
            getTitleRenderer().setText(getTitle());
            Dimension titleSize = getTitleRenderer().getPreferredSize();
            axisLayout.titleSpan.row = titleTop;
            axisLayout.titleSpan.column = titleSize.height;
            current += titleSize.height;
        }
        // totalSize is one pixel more than the stack and becomes the preferred height.
        axisLayout.totalSize = current + 1;

        // Crossing at the maximum flips the stack so labels and title sit above the line. Each new
        // start is current - start - extent, so a label span at 10 with height 12 and current 30
        // moves to 8.
        if (getCrossesAt() == CROSSES_AT_MAX) {
            axisLayout.titleSpan.row = current - axisLayout.titleSpan.row - axisLayout.titleSpan.column;
            axisLayout.labelSpan.row = current - axisLayout.labelSpan.row - axisLayout.labelSpan.column;
            axisLayout.leftSpan.row = current - axisLayout.leftSpan.row - axisLayout.leftSpan.column;
            axisLayout.rightSpan.row = current - axisLayout.rightSpan.row - axisLayout.rightSpan.column;
            axisLayout.plotSpan.row = current - axisLayout.plotSpan.row - axisLayout.plotSpan.column;
            axisLayout.leftMarksSpan.row = current - axisLayout.leftMarksSpan.row - axisLayout.leftMarksSpan.column;
            axisLayout.rightMarksSpan.row = current - axisLayout.rightMarksSpan.row - axisLayout.rightMarksSpan.column;
            axisLayout.footerSpan.row = current - axisLayout.footerSpan.row - axisLayout.footerSpan.column;
            axisLayout.headerSpan.row = current - axisLayout.headerSpan.row - axisLayout.headerSpan.column;
        }
    }

    /**
     Get Axis display element
     @return Axis Display element
     */
    public AxisLayout getAxisLayout() {
        return axisLayout;
    }

    /**
     Get left arrow
     @return left arrow TagShape
     @see TagShape
     */
    public TagShape getLeftArrow() {
        return leftArrow;
    }

    /**
     Get the recommended size of the drawing area

     @return Plot area recommended size
     */
    public Dimension getPreferredSize() {
        // Width is a fixed 4 px. Height is the totalSize of the last updateLayout, which is 0
        // until a layout has run.
        Dimension size = new Dimension();
        size.width = 4;
        size.height = axisLayout.totalSize;
        return size;
    }

    /**
     Get right arrow
     @return the right arrow TagShape
     @see TagShape
     */
    public TagShape getRightArrow() {
        return rightArrow;
    }

    /**
     Get a grid vector
     @return Grid vector
     */
    public Vector getTicks() {
        return ticks;
    }

    /**
     Get the conversion coefficient of the grid value
     @return scale conversion factor
     */
    public double getScale() {
        return scale;
    }

    public double getZeroPosition()
    {
	return zeroPosition;
    }

    /**
     Initialize the default display mode
     */
    private void initLayout() {
        setAxisType(TYPE_CATEGORY);
        setCrossesAt(CROSSES_AT_ZERO);
        axisLayout = new AxisLayout();
        leftArrow = new TagShape(1, 2, 0);
        rightArrow = new TagShape(1, 3, 1);
    }

    /**
     Draw the axis line
     @param g2 Graphics inserted
     @param width width
     @param height height
     */
    private void paintAxisLine(Graphics2D g2, int width, int height) {
        if (axisLayout.plotSpan.column <= 0)
            return;
        // The bar runs between the two end margins, at the line span's row and thickness.
        Rectangle rect = new Rectangle(axisLayout.topOffset, axisLayout.plotSpan.row, width - axisLayout.topOffset - axisLayout.bottomOffset, axisLayout.plotSpan.column);
        GradientModel colorModel = getGradientModel();
        colorModel.applyTo(g2, rect);
        Area shapeArea = new Area(rect);
        // Arrows with a non-zero shape kind are moved so the left one ends where the bar starts
        // and the right one begins where it ends. Both are raised by their bar offset, then merged
        // with the bar into one area.
        if (leftArrow.getShapeKind() != 0) {
            GeneralPath shape = leftArrow.buildPath();
            AffineTransform move = new AffineTransform();
            move.translate(axisLayout.topOffset - leftArrow.getLength(), axisLayout.plotSpan.row - leftArrow.getBarOffset());
            shapeArea.add(new Area(shape.createTransformedShape(move)));
        }
        if (rightArrow.getShapeKind() != 0) {
            GeneralPath shape = rightArrow.buildPath();
            AffineTransform move = new AffineTransform();
            move.translate(width - axisLayout.bottomOffset, axisLayout.plotSpan.row - rightArrow.getBarOffset());
            shapeArea.add(new Area(shape.createTransformedShape(move)));
        }
        // The merged area is filled with the paint set by applyTo, then outlined thinly in the
        // gradient's first color.
        g2.fill(shapeArea);
        BasicStroke stroke = new BasicStroke(0.5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
        g2.setStroke(stroke);
        g2.setColor(colorModel.getColor1());
        g2.draw(shapeArea);
    }

    /**
     Draw components
     @param graphics receive the drawing tool entered
     */
    public void paintComponent(Graphics graphics) {
        // An opaque axis paints nothing; only a non-opaque axis draws.
        if (isOpaque())
            return;
        super.paintComponent(graphics);
        Graphics2D g2 = (Graphics2D) graphics;
        int width = getWidth() - 1;
        int height = getHeight() - 1;
        // Layout runs on every paint because all the drawing below reads axisLayout and the tick
        // list. Later calls draw over earlier ones.
        updateLayout();
        paintAxisLine(g2, width, height);
        paintTitle(g2, width, height);
        paintTickLabels(g2);
        paintMajorTicks(g2);
        paintMinorTicks(g2);
    }

    /**
     Draw tick label
     @param g2 receive the drawing tool entered
     */
    private void paintTickLabels(Graphics2D g2) {
        if (!isLabelsVisible())
            return;
        applyLabelStyle(getLabelRenderer(),getLabelModel());
        Dimension pref = null;
        Cell bounds = null;
        int newWidth = 0;
        for (int i = 0; i < ticks.size(); i++) {
            Tick tick = (Tick) ticks.get(i);
            getLabelRenderer().setText(tick.label);
            pref = getLabelRenderer().getPreferredSize();
            bounds = tick.bounds;
            // Labels are clipped to their interval width, except the zero tick, whose width of 0
            // leaves the label at its full preferred width.
            newWidth = pref.width;
            if (bounds.column > 0)
                newWidth = Math.min(pref.width, bounds.column);
            else
                newWidth = pref.width;
            // A label is normally centered on its tick. Between categories, it moves to the middle
            // of its interval: left of a type 1 tick, right of a type -1 tick, and the zero label
            // is skipped. Category ticks at 100, 200 and 300 of width 100 thus get labels centered
            // near 50, 150 and 250.
            int x = bounds.row - newWidth / 2;
            if (getLabelPlacement() == LABEL_PLACEMENT_BETWEEN_CATEGORIES) {
                if (tick.type == 0)
                    continue;
                if (tick.type == 1)
                    x = bounds.row - bounds.column / 2 - newWidth / 2;
                else
                    x = bounds.row + bounds.column / 2 - newWidth / 2;
            }
            rendererPane.paintComponent(g2, getLabelRenderer(), this, x, axisLayout.labelSpan.row, newWidth, pref.height, true);
        }
    }

    /**
     Draw major tick of the grid
     @param g2 receive the drawing tool entered
     */
    private void paintMajorTicks(Graphics2D g2) {
        if (getMajorTickStyle().getTickType() == 0 || getMajorTickStyle().getTickWeight() <= 0)
            return;
        Cell bounds = null;
        g2.setColor(getMajorTickStyle().getColor());
        BasicStroke s = new BasicStroke(getMajorTickStyle().getTickWeight(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
        g2.setStroke(s);
        for (int i = 0; i < ticks.size(); i++) {
            Tick tick = (Tick) ticks.get(i);
            bounds = tick.bounds;
            // Each major tick is drawn at its x position through whichever of the inner and outer
            // major spans have length.
            if (axisLayout.leftMarksSpan.column > 0)
                g2.drawLine(bounds.row, axisLayout.leftMarksSpan.row, bounds.row, axisLayout.leftMarksSpan.row + axisLayout.leftMarksSpan.column);
            if (axisLayout.leftSpan.column > 0)
                g2.drawLine(bounds.row, axisLayout.leftSpan.row, bounds.row, axisLayout.leftSpan.row + axisLayout.leftSpan.column);
        }
    }

    /**
     Draw grid minor ticks
     @param g2 receive the drawing tool entered
     */
    private void paintMinorTicks(Graphics2D g2) {
        if (getMinorTickStyle().getTickType() == 0 || getMinorTickStyle().getTickWeight() <= 0)
            return;
        Cell bounds;
        g2.setColor(getMinorTickStyle().getColor());
        BasicStroke s = new BasicStroke(getMinorTickStyle().getTickWeight(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
        g2.setStroke(s);

        for (int i = 0; i < ticks.size(); i++) {
            Tick tick = (Tick) ticks.get(i);
            // Minor ticks sit halfway between major ticks: half an interval left of a type 1 tick
            // and half an interval right of the others.
            int x;
            if (tick.type == 1)
                x = tick.bounds.row - tick.bounds.column / 2;
            else
                x = tick.bounds.row + tick.bounds.column / 2;
            if (axisLayout.rightMarksSpan.column > 0)
                g2.drawLine(x, axisLayout.rightMarksSpan.row, x, axisLayout.rightMarksSpan.row + axisLayout.rightMarksSpan.column);
            if (axisLayout.rightSpan.column > 0)
                g2.drawLine(x, axisLayout.rightSpan.row, x, axisLayout.rightSpan.row + axisLayout.rightSpan.column);
        }
    }

    /**
     Draw a title
     @param g2 receive the drawing tool entered
     @param width width
     @param height height
     */
    private void paintTitle(Graphics2D g2, int width, int height) {
        if (!isTitleVisible() || getTitle() == null || getTitle().length() == 0)
            return;
        applyLabelStyle(getTitleRenderer(),getTitleModel());
        getTitleRenderer().setText(getTitle());
        // The title spans the whole width at the title row.
        rendererPane.paintComponent(g2, getTitleRenderer(), this, 0, axisLayout.titleSpan.row, width, axisLayout.titleSpan.column, true);
    }

    /**
     Set left arrow
     @param leftarrow left arrow TagShape
     @see TagShape
     */
    public void setLeftArrow(TagShape leftarrow) {
        // Null is rejected because layout and painting use the arrows directly.
        if (leftarrow == null) {
            throw new IllegalArgumentException("Left Arrow must be not null");
        } else {
            leftArrow = leftarrow;
            return;
        }
    }

    /**
     Set right arrow
     @param rightarrow right arrow TagShape
     @see TagShape
     */
    public void setRightArrow(TagShape rightarrow) {
        if (rightarrow == null) {
            throw new IllegalArgumentException("Right Arrow must be not null");
        } else {
            rightArrow = rightarrow;
            return;
        }
    }

}
