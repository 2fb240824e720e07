/*
 * Turns the chart's dataset into a vertical scale and paints it as a strip beside the plot.
 * computeTicks fills the ticks list with Tick cells (a pixel row and a height) and sets origin,
 * unitsPerPixel and the top and bottom insets in layout. updateLayout then measures the title,
 * labels, tick marks and axis bar from left to right into AxisLayout spans, and mirrors them when
 * the axis crosses at its maximum. paintComponent repeats this layout pass on every paint, then
 * draws the bar with its arrows, the rotated title, the labels, and the major and minor marks, all
 * from the same ticks and layout fields.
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
import javax.swing.SwingConstants;

/**
 * Axis laid out as a vertical strip, with its ticks running from bottom to top.
 */
public class VerticalAxis extends Axis {
    /**
     * Tip drawn below the bar; its length can widen layout.bottomOffset in computeTicks, and
     * paintAxisLine places it under that offset.
     */
    private TagShape bottomArrow;

    /**
     * Spans filled by updateLayout and read by every paint method; row holds the start x and
     * column the width, except in titleSpan, where column holds the rotated title's height.
     */
    private AxisLayout layout;

    private TagShape topArrow;

    /**
     * Rebuilt from empty on each computeTicks call, ordered bottom to top; getTicks hands out this
     * same Vector, so callers see it change on the next layout pass.
     */
    private Vector ticks = new Vector();

    // The scaling of data values.
    private double unitsPerPixel;

    /**
     * Y position of the origin.
     */
    private double origin;

    /**
     * initLayout runs right after super so that layout and both arrows exist before any layout
     * pass reads them.
     */
    public VerticalAxis(AnimatedChart chartModel) {
        super(chartModel);
        initLayout();
    }

    /**
     * Sets the vertical insets from half the label height, half the major tick weight and the
     * arrow lengths, whichever is largest, then fills ticks upward from the bottom inset. A
     * category axis gets one equal slot per series; a data axis gets a step from niceTickStep,
     * with zero as the origin tick.
     */
    private void computeTicks(
            int width, int height) {
        SeriesData seriesData = getChart().getDataset();

        int descent = 0;
        int ascent = 0;

        // Calc ascent/descent based on the maximum value
        applyLabelStyle(getLabelRenderer(), getLabelModel(), false);
        getLabelRenderer().setText(getLabelModel().formatLabel(seriesData.getMaxValue()));
        // The end labels are centred on their ticks, so half a label must fit past each end; a 14
        // px label gives ascent and descent of 7.
        ascent = getLabelRenderer().getPreferredSize().height / 2;
        descent = ascent;

        // Add arrow offsets
        ascent = Math.max(ascent, getMajorTickStyle().getTickWeight() / 2);
        descent = Math.max(descent, getMajorTickStyle().getTickWeight() / 2);
        // Arrow lengths only count when the bar is drawn with a positive weight; otherwise the
        // insets come from the labels and ticks alone.
        if (isAxisVisible() && getWeight() > 0) {
            topArrow.setInset(getMajorTickStyle().getTickWeight());
            bottomArrow.setInset(getMajorTickStyle().getTickWeight());
            topArrow.setThickness(getWeight());
            bottomArrow.setThickness(getWeight());
            ascent = Math.max(ascent, topArrow.getLength());
            descent = Math.max(descent, bottomArrow.getLength());
        }
        layout.topOffset = ascent;
        layout.bottomOffset = descent;

        // y starts on the bottom inset line, and every tick loop below moves upward by subtracting
        // from it.
        double y = 0;
        y += height;
        y -= descent;

        // Available space for drawing the scale
        int y_avail = height - ascent - descent;
        ticks.clear();

        // Each series gets an equal slot, and y drops before each add, so a Cell's row is the top
        // of its slot. For example, height 220, descent 10 and y_avail 200 with 4 series give step
        // 50 and rows 160, 110, 60, 10. Zero series leaves ticks empty.
        if (getAxisType() == TYPE_CATEGORY) {
            int count = seriesData.getSeriesCount();
            if (count <= 0) return;
            double step = y_avail / (double) count;

            for (int i = 0; i < count; i++) {
                y -= step;
                ticks.add(
                        new Tick(new Cell((int) y,
                                (int) step),
                                seriesData.getSeriesName(i),
                                1));
            }
            // The origin is the bottom inset line, equal to height minus descent.
            origin = ascent + y_avail;
            return;
        }
        // Data range delta
        double zero = 0;
        double min = getRangeMin();
        double max = getRangeMax();
        double range = max - min;
        //每个主刻度的后面要预留两个标签（上下）的最大大小的空间
        int delta = y_avail / ((int) (1 + getLabelRenderer().getPreferredSize().getHeight() * 2));

        // A strip shorter than one label pair would give 0; this keeps the tick count passed to
        // niceTickStep at least 1.
        if (delta == 0) delta = 1;

        double step = niceTickStep(range, delta);

        // Ticks below the axis and above
        //以zero划界点，计算出下部和上部各有多少刻度
        int lowerTicks = (int) Math.ceil(range / step);
        // Ticks are counted separately above and below zero. With min -5, max 20 and step 5 that
        // is 4 up and 1 down, so with y_avail 200 pixelStep is 40, unitsPerPixel 0.125 and origin
        // ascent + 160.
        int upperTicks = (int) Math.ceil(max / step);
        int negativeTicks = (int) Math.ceil(-min / step);

        double pixelStep = y_avail / (double) (upperTicks + negativeTicks);

        // Actual drawing increment for data values, the pixel/unit relationship.
        unitsPerPixel = step / pixelStep;

        // Position of zero
        origin = ascent + (pixelStep * upperTicks);
        double upperMargin = 0;
        int ydelta = 0;
        // Now we need to make sure that the top tick label does not intersect the bottom tick label.
        LabelModel model = getChart().getSeries(0).getLabelModel();
        JLabel labelTarget = getChart().getPlotArea().getSeriesLabel();
        labelTarget.setFont(model.getFont());
        labelTarget.setBackground(model.getBackground());
        labelTarget.setForeground(model.getForeground());
        labelTarget.setBorder(model.getBorder());

        // upperMargin is the room from the maximum value's pixel up to the top edge, less the
        // first series' getChartStyle() value and one label height; a negative result grows ascent
        // by the shortfall.
        if (max > 0) {
            y = max;
            labelTarget.setText(y + "");
            upperMargin = (origin - y / unitsPerPixel -
                    getChart().getSeries(0).getChartStyle() -
                    labelTarget.getPreferredSize().getHeight());

            if (upperMargin < 0) {
                //（最大刻度和主坐标的差<最大字符串高度，调整）
                ascent -= upperMargin;
                ydelta++;
            }
        }
        double lowerMargin;
        if (min < 0) {
            y = min;
            labelTarget.setText(y + "");
            // This mirrors the upper check for the minimum: it takes the distance from the minimum
            // value's pixel to the bottom edge, less the same style value and label height.
            lowerMargin = height - (origin) + (y / unitsPerPixel) -
                    getChart().getSeries(0).getChartStyle() - labelTarget.getPreferredSize().getHeight();

            //（lowerMargin≥0可以直接画出，否则采用下面的方案画出）
            if (lowerMargin < 0) {
                descent -= lowerMargin;
                ydelta++;
            }
        }
        // When either inset grew, the geometry is recomputed with the new insets. The tick counts
        // and step stay the same; only pixelStep shrinks, and origin and unitsPerPixel move with
        // it.
        if (ydelta > 0) {
            layout.topOffset = ascent;
            layout.bottomOffset = descent;
            y = 0;
            y += height;
            y -= descent;
            y_avail = height - ascent - descent;
            pixelStep = y_avail / (double) (upperTicks + negativeTicks);
            unitsPerPixel = step / pixelStep;
            origin = ascent + (pixelStep * upperTicks);
        }
        //（下部一个一个遍历）
        y = 0;
        y += height;
        y -= descent;
        // Negative ticks start at the lowest multiple, such as -5 for one step of 5, and climb
        // toward zero; the last one ends one pixelStep below origin.
        double tickValue = -step * negativeTicks;
        for (int i = 0; i < negativeTicks; i++) {
            ticks.add(
                    new Tick(
                            new Cell((int) y, (int) pixelStep),
                            getLabelModel().formatLabel(
                                    new Double(tickValue)),
                            -1));
            y -= pixelStep;
            tickValue += step;
        }

        // The zero tick has a cell height of 0 and type 0; paintLabels and paintSecondaryGridLines
        // tell it apart by that type.
        ticks.add(
                new Tick(
                        new Cell((int) (origin), 0),
                        getLabelModel().formatLabel(new Double(0)),
                        0));
        // Positive ticks start one pixelStep above origin, each with a cell reaching back down
        // toward zero, and are tagged type 1.
        y = origin - pixelStep;
        tickValue = step;

        //（上部一个一个遍历）
        for (int i = 0; i < upperTicks; i++) {
            ticks.add(
                    new Tick(
                            new Cell((int) y, (int) pixelStep),
                            getLabelModel().formatLabel(
                                    new Double(tickValue)),
                            1));
            y -= pixelStep;
            tickValue += step;
        }
    }

    /**
     * Copies the model's font, colours and border onto the renderer. When loc is true it also
     * aligns the text: left when the axis crosses at its maximum, where mirroring puts the labels
     * on the far side, and right otherwise.
     */
    private void applyLabelStyle(JLabel fr,
                                 LabelModel model,
                                 boolean loc) {
        fr.setFont(model.getFont());
        fr.setBackground(model.getBackground());
        fr.setForeground(model.getForeground());
        fr.setBorder(model.getBorder());
        if (loc) {
            if (getCrossesAt() == CROSSES_AT_MAX)
                fr.setHorizontalAlignment(SwingConstants.LEFT);
            else
                fr.setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }

    /**
     * Builds the horizontal layout from left to right (title, labels, left marks, bar, right
     * marks), adding position for each part. Width and height are reduced by one to match the
     * extents paintComponent draws with.
     */
    protected void updateLayout() {
        layout.clear();
        computeTicks(getWidth() - 1,
                getHeight() - 1);
        int position = 0;
        int arrow_offset = 0;
        // Arrows are reset to zero thickness, so arrow_offset stays 0 unless the bar is visible
        // with a positive weight.
        topArrow.setThickness(0);
        bottomArrow.setThickness(0);
        topArrow.setInset(getMajorTickStyle().getTickWeight());
        bottomArrow.setInset(getMajorTickStyle().getTickWeight());
        if (isAxisVisible() && getWeight() > 0) {
            topArrow.setThickness(getWeight());
            bottomArrow.setThickness(getWeight());
            arrow_offset = Math.max(topArrow.getBarOffset(), bottomArrow.getBarOffset());
        }
        if (isTitleVisible() && getTitle() != null && getTitle().length() > 0) {
            getTitleRenderer().setFont(getTitleModel().getFont());
            getTitleRenderer().setText(getTitle());
            Dimension d = getTitleRenderer().getPreferredSize();
            // Rotated text, limitation
            layout.titleSpan.row = position;
            layout.titleSpan.column = d.height;
            position += d.height + getTitleSpacing();
        }
        if (isLabelsVisible()) {
            int max_left_label = 0;
            JLabel fr = getLabelRenderer();
            applyLabelStyle(fr, getLabelModel(), true);
            for (int i = 0; i < ticks.size(); i++) {
                fr.setText(((Tick) ticks.get(i)).label);
                int len = fr.getPreferredSize().width;
                max_left_label = Math.max(max_left_label, len);
            }
            layout.labelSpan.row = position;
            // The widest tick label plus 2 px sets the label column, so every label fits the same
            // span.
            layout.labelSpan.column = max_left_label + 2;
            position += (max_left_label + 2) + getLabelInterval();
        }
        int left_tick_size = 0;
        // Tick type 1 puts the full mark length on the left side and type 3 puts half on each
        // side; any other type adds nothing here.
        if (getMajorTickStyle().getTickType() == 1)
            left_tick_size = getMajorTickStyle().getTickLength();
        if (getMajorTickStyle().getTickType() == 3)
            left_tick_size = getMajorTickStyle().getTickLength() / 2;
        int minor_left_tick_size = 0;
        if (getMinorTickStyle().getTickType() == 1)
            minor_left_tick_size = getMinorTickStyle().getTickLength();
        if (getMinorTickStyle().getTickType() == 3)
            minor_left_tick_size = getMinorTickStyle().getTickLength() / 2;
        // Extra room is added when the arrow reaches further than the longest left mark; an arrow
        // offset of 6 with marks of 4 adds 2.
        if (arrow_offset > Math.max(left_tick_size, minor_left_tick_size))
            position += arrow_offset - Math.max(left_tick_size, minor_left_tick_size);
        // The longer of the major and minor marks starts at position and the shorter is shifted by
        // the difference, so both end on the same x. For example, major 8 and minor 4 give
        // leftSpan width 8 at position and rightSpan width 4 at position + 4. leftSpan holds the
        // major marks and rightSpan the minor ones.
        if (left_tick_size > minor_left_tick_size) {
            layout.leftSpan.row = position;
            layout.leftSpan.column = left_tick_size;
            layout.rightSpan.row = position + (left_tick_size - minor_left_tick_size);
            layout.rightSpan.column = minor_left_tick_size;
            position += left_tick_size;
        } else {
            layout.leftSpan.row = position + (minor_left_tick_size - left_tick_size);
            layout.leftSpan.column = left_tick_size;
            layout.rightSpan.row = position;
            layout.rightSpan.column = minor_left_tick_size;
            position += minor_left_tick_size;
        }
        layout.plotSpan.row = position;
        // The bar adds its weight to the strip only when the axis is visible.
        if (isAxisVisible()) {
            layout.plotSpan.column = getWeight();
            position += getWeight();
        }
        int right_tick_size = 0;
        if (getMajorTickStyle().getTickType() == 2)
            right_tick_size = getMajorTickStyle().getTickLength();
        if (getMajorTickStyle().getTickType() == 3)
            right_tick_size = getMajorTickStyle().getTickLength() / 2;
        int minor_right_tick_size = 0;
        if (getMinorTickStyle().getTickType() == 2)
            minor_right_tick_size = getMinorTickStyle().getTickLength();
        if (getMinorTickStyle().getTickType() == 3)
            minor_right_tick_size = getMinorTickStyle().getTickLength() / 2;
        // On the right side, leftMarksSpan holds the major marks and rightMarksSpan the minor
        // ones, aligned the same way: the shorter one is shifted by the difference in length.
        if (right_tick_size > minor_right_tick_size) {
            layout.leftMarksSpan.row = position;
            layout.leftMarksSpan.column = right_tick_size;
            layout.rightMarksSpan.row = position + (right_tick_size - minor_right_tick_size);
            layout.rightMarksSpan.column = minor_right_tick_size;
            position += right_tick_size;
        } else {
            layout.leftMarksSpan.row = position + (minor_right_tick_size - right_tick_size);
            layout.leftMarksSpan.column = right_tick_size;
            layout.rightMarksSpan.row = position;
            layout.rightMarksSpan.column = minor_right_tick_size;
            position += minor_right_tick_size;
        }
        if (arrow_offset > Math.max(right_tick_size, minor_right_tick_size))
            position += arrow_offset - Math.max(right_tick_size, minor_right_tick_size);
        layout.totalSize = position + 1;

        // Each span is reflected across the strip with row' = total - row - width; with totalSize
        // 50, a span at 10 of width 20 moves to 20.
        if (getCrossesAt() == CROSSES_AT_MAX) {
            layout.titleSpan.row = layout.totalSize - layout.titleSpan.row - layout.titleSpan.column;
            layout.labelSpan.row = layout.totalSize - layout.labelSpan.row - layout.labelSpan.column;
            layout.leftSpan.row = layout.totalSize - layout.leftSpan.row - layout.leftSpan.column;
            layout.rightSpan.row = layout.totalSize - layout.rightSpan.row - layout.rightSpan.column;
            layout.plotSpan.row = layout.totalSize - layout.plotSpan.row - layout.plotSpan.column;
            layout.leftMarksSpan.row = layout.totalSize - layout.leftMarksSpan.row - layout.leftMarksSpan.column;
            layout.rightMarksSpan.row = layout.totalSize - layout.rightMarksSpan.row - layout.rightMarksSpan.column;
            layout.footerSpan.row = layout.totalSize - layout.footerSpan.row - layout.footerSpan.column;
            layout.headerSpan.row = layout.totalSize - layout.headerSpan.row - layout.headerSpan.column;
        }
    }

    public TagShape getBottomArrow() {
        return bottomArrow;
    }

    public AxisLayout getAxisLayout() {
        return layout;
    }

    /**
     * Only the width comes from the layout, set by the last updateLayout; the height is a fixed 4.
     */
    public Dimension getPreferredSize() {
        Dimension d = new Dimension();
        d.width = layout.totalSize;
        d.height = 4;
        return d;
    }

    public TagShape getTopArrow() {
        return topArrow;
    }

    public Vector getTicks() {
        return ticks;
    }

    public double getUnitsPerPixel() {
        return unitsPerPixel;
    }

    public double getOrigin() {
        return origin;
    }

    /**
     * Sets the defaults before any layout pass: a data axis, labels at categories, two arrow
     * shapes and a gradient direction.
     */
    private void initLayout() {
        setAxisType(TYPE_DATA);
        layout = new AxisLayout();
        setLabelPlacement(LABEL_PLACEMENT_AT_CATEGORIES);
        topArrow = new TagShape(0,
                0,
                1);
        bottomArrow = new TagShape(0,
                1,
                0);
        getGradientModel().setDirection(1);
    }

    /**
     * Fills the bar between the top and bottom insets as one Area with the arrow paths. The top
     * arrow is shifted up by its length so its tip lies in the top inset, and the bottom arrow
     * starts at the bottom inset. The result is filled with the gradient, then outlined in the
     * gradient's first colour. Nothing is drawn when the bar width is zero or less.
     */
    private void paintAxisLine(Graphics2D aG2D,
                               int width,
                               int height) {
        if (layout.plotSpan.column <= 0) return;
        Rectangle rc2d = new Rectangle(
                layout.plotSpan.row,
                layout.topOffset,
                layout.plotSpan.column,
                height - layout.topOffset - layout.bottomOffset);
        GradientModel gm = getGradientModel();
        gm.applyTo(aG2D, rc2d);
        Area ashape = new Area(rc2d);
        if (topArrow.getShapeKind() != 0) {
            GeneralPath path = topArrow.buildPath();
            AffineTransform trs = new AffineTransform();
            trs.translate(
                    layout.plotSpan.row - topArrow.getBarOffset(),
                    layout.topOffset - topArrow.getLength());
            ashape.add(new Area(path.createTransformedShape(trs)));
        }
        if (bottomArrow.getShapeKind() != 0) {
            GeneralPath path = bottomArrow.buildPath();
            AffineTransform trs = new AffineTransform();
            trs.translate(
                    layout.plotSpan.row - bottomArrow.getBarOffset(),
                    height - layout.bottomOffset);
            ashape.add(new Area(path.createTransformedShape(trs)));
        }
        aG2D.fill(ashape);
        aG2D.setStroke(new BasicStroke(0.5f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND));
        aG2D.setColor(gm.getColor1());
        aG2D.draw(ashape);
    }

    /**
     * Layout is recomputed on each paint because the ticks depend on the current size. The bar is
     * painted first, then the title, labels and marks over it.
     */
    public void paintComponent(Graphics g) {
        if (isOpaque()) return;
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        int width = getWidth() - 1;
        int height = getHeight() - 1;
        updateLayout();
        paintAxisLine(g2d, width, height);
        paintAxisTitle(g2d, width, height);
        paintLabels(g2d);
        paintGridLines(g2d);
        paintSecondaryGridLines(g2d);
    }

    // Draw the labels
    private void paintLabels(Graphics2D aG2D) {
        if (!isLabelsVisible()) return;
        applyLabelStyle(getLabelRenderer(), getLabelModel(), true);
        for (int i = 0; i < ticks.size(); i++) {
            Tick t = (Tick) ticks.get(i);
            getLabelRenderer().setText(t.label);
            int ph = getLabelRenderer().getPreferredSize().height;
            int y = 0;
            if (getLabelPlacement() == LABEL_PLACEMENT_BETWEEN_CATEGORIES) {
                if (t.type == 0) continue;
                if (t.type == 1) {
                    y = t.bounds.row + (t.bounds.column / 2) - ph / 2;
                } else
                    y = t.bounds.row - (t.bounds.column / 2) - ph / 2;
            } else {
                y = t.bounds.row - ph / 2;
            }
            rendererPane.paintComponent(aG2D,
                    getLabelRenderer(),
                    this,
                    layout.labelSpan.row,
                    y,
                    layout.labelSpan.column,
                    ph,
                    true);
        }
    }

    // Draw the gridlines
    private void paintGridLines(Graphics2D aG2D) {
        if (getMajorTickStyle().getTickType() == 0 ||
                getMajorTickStyle().getTickWeight() <= 0)
            return;
        Cell bnds_last = null;
        aG2D.setColor(getMajorTickStyle().getColor());
        aG2D.setStroke(new BasicStroke(
                getMajorTickStyle().getTickWeight(),
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND));
        for (int i = 0; i < ticks.size(); i++) {
            Tick t = (Tick) ticks.get(i);
            bnds_last = t.bounds;
            if (layout.leftMarksSpan.column > 0)
                aG2D.drawLine(layout.leftMarksSpan.row,
                        bnds_last.row,
                        layout.leftMarksSpan.row + layout.leftMarksSpan.column,
                        bnds_last.row);
            if (layout.leftSpan.column > 0)
                aG2D.drawLine(layout.leftSpan.row,
                        bnds_last.row,
                        layout.leftSpan.row + layout.leftSpan.column,
                        bnds_last.row);
        }
        if (bnds_last != null) {
            if (layout.leftMarksSpan.column > 0)
                aG2D.drawLine(layout.leftMarksSpan.row,
                        bnds_last.row + bnds_last.column,
                        layout.leftMarksSpan.row + layout.leftMarksSpan.column,
                        bnds_last.row + bnds_last.column);
            if (layout.leftSpan.column > 0)
                aG2D.drawLine(layout.leftSpan.row,
                        bnds_last.row + bnds_last.column,
                        layout.leftSpan.row + layout.leftSpan.column,
                        bnds_last.row + bnds_last.column);
        }
    }

    // Draw the minor gridlines
    private void paintSecondaryGridLines(Graphics2D aG2D) {
        if (getMinorTickStyle().getTickType() == 0 ||
                getMinorTickStyle().getTickWeight() <= 0)
            return;
        Cell bnds_last = null;
        aG2D.setColor(getMinorTickStyle().getColor());
        aG2D.setStroke(new BasicStroke(
                getMinorTickStyle().getTickWeight(),
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND));
        for (int i = 0; i < ticks.size(); i++) {
            Tick t = (Tick) ticks.get(i);
            int y = t.bounds.row;
            if (t.type == 1)
                y = t.bounds.row + (t.bounds.column / 2);
            else
                y = t.bounds.row - (t.bounds.column / 2);
            if (layout.rightMarksSpan.column > 0)
                aG2D.drawLine(layout.rightMarksSpan.row,
                        y,
                        layout.rightMarksSpan.row + layout.rightMarksSpan.column,
                        y);
            if (layout.rightSpan.column > 0)
                aG2D.drawLine(layout.rightSpan.row,
                        y,
                        layout.rightSpan.row + layout.rightSpan.column,
                        y);
        }
    }

    // Draw the axis title
    private void paintAxisTitle(Graphics2D aG2D,
                                int width,
                                int height) {
        if (!isTitleVisible() || getTitle() == null || getTitle().length() == 0)
            return;
        applyLabelStyle(getTitleRenderer(), getTitleModel(), false);
        getTitleRenderer().setText(getTitle());
        AffineTransform aft = aG2D.getTransform();
        aG2D.rotate(-Math.PI / 2,
                layout.titleSpan.row,
                height);
        rendererPane.paintComponent(aG2D,
                getTitleRenderer(),
                this,
                layout.titleSpan.row,
                height,
                height,
                layout.titleSpan.column,
                true);
        aG2D.setTransform(aft);
    }

    /**
     * A replaced arrow gets its inset and thickness from the next layout pass.
     */
    public void setBottomArrow(TagShape aBottomArrow) {
        bottomArrow = aBottomArrow;
    }

    public void setTopArrow(TagShape aTopArrow) {
        topArrow = aTopArrow;
    }
}
