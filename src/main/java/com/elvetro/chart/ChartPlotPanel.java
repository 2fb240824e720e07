/*
 * Lays out and paints a chart inside a Swing panel. On each paint pass it first recomputes the
 * legend, axis and plot rectangles from the current size and insets. It then draws the plot fill,
 * gridlines, plot border, series, value labels, both axes and the legend in that order, each gated
 * and faded by a named animation stage. The rectangles are fields shared by every painting method,
 * so they hold valid values only after layoutChart has run in the same pass. Series painting
 * records each bar or vertex in points, and label painting reads that list afterwards.
 */
package com.elvetro.chart;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;

/**
 * Beyond the AnimatedChart passed in, its state is the legend, the two axes and the label built in
 * initComponents, plus the style models for plot fill, border and gridlines; each object setter
 * rejects null.
 */
public class ChartPlotPanel extends BaseChart implements Serializable {

    /**
     * Created lazily by getBarPainter; draws each horizontal bar in ALIGN_LEFT mode after being
     * handed that bar's series model.
     */
    private LegendSymbol barPainter;
    /**
     * Source of the dataset, series, orientation, depth and animation stages; it must be set
     * before initComponents, because the legend and both axes are built from it.
     */
    private AnimatedChart model;
    /**
     * Margins taken off the panel size before layout; initComponents sets 2 pixels on each side.
     */
    private Insets insets;

    /**
     * The whole panel at origin 0,0, refreshed at the start of each layout; it is passed to every
     * applyAnimation call alongside the stage's own rectangle.
     */
    Rectangle fullBounds;
    /**
     * Created lazily by getAreaPainter; draws each vertical bar in ALIGN_TOP mode after being
     * handed that bar's series model.
     */
    private SymbolIcon areaPainter;
    private HorizontalAxis horizontalAxis;
    Rectangle horizontalAxisBounds;

    /**
     * Style for the bands and lines drawn across the plot at the vertical axis's ticks.
     */
    private ChartSeriesModel horizontalGrid = new ChartSeriesModel();

    private LegendPanel legend;
    /**
     * Keeps its previous value when the legend placement is none of 0 to 3.
     */
    Rectangle legendBounds = new Rectangle();
    private LineRenderer linePainter;
    private GradientModel plotFill = new GradientModel();
    /**
     * The plot fill is painted only while this is true; it is false by default.
     */
    private boolean plotFilled = false;
    private LineModel plotLine = new LineModel();
    private boolean plotBorder = false;
    /**
     * Inner plot area, derived last in layoutChart from the two axis rectangles minus their
     * paddings; fill, border, gridlines and series all start from it.
     */
    Rectangle plotBounds = new Rectangle();
    protected CellRendererPane rendererPane;
    /**
     * One JLabel is reused for every value label and reconfigured for each recorded point.
     */
    private JLabel seriesLabel;
    /**
     * SeriesPoint records from the latest series pass; each series method clears it first, and
     * paintSeriesLabels reads it afterwards.
     */
    private Vector points = new Vector();
    private VerticalAxis verticalAxis;
    Rectangle verticalAxisBounds = new Rectangle();
    /**
     * Style for the bands and lines drawn down the plot at the horizontal axis's ticks.
     */
    private ChartSeriesModel verticalGrid = new ChartSeriesModel();
    private ComponentStyle plotStyle = new ComponentStyle();

    /**
     * Field initializers run before this body; model is stored before initComponents so the legend
     * and axes are created with the given chart.
     */
    public ChartPlotPanel(AnimatedChart chart) {
        super();
        this.horizontalAxisBounds = new Rectangle();
        this.fullBounds = new Rectangle();
        this.model = chart;
        initComponents();
    }

    /**
     * Recomputes legendBounds, both axis rectangles and plotBounds from the current size, and runs
     * at the start of every paint. It carves the legend out of the free area, places each axis on
     * its crossing side, aligns the two axes so each meets the other, and finally derives
     * plotBounds from the axis rectangles minus their paddings.
     */
    private void layoutChart() {
        fullBounds.width = getWidth();
        fullBounds.height = getHeight();

        // This is the space left for the legend and axes; it can go negative when the panel is
        // smaller than the insets, and nothing here clamps it.
        int freeWidth = getWidth() - insets.left - insets.right;
        int freeHeight = getHeight() - insets.top - insets.bottom;
        int offsetX = insets.left;
        int offsetY = insets.top;

        // The legend is taken out first, so the axes share only what remains; the gap between
        // legend and axes is the legend model's tick length.
        if (legend.isVisible()) {
            Dimension d = legend.getPreferredSize();
            int gap = legend.getLegendModel().getTickLength();
            switch (legend.getLegendModel().getLabelPlacement()) {
                // Placement 0 puts the legend at the left over the full free height and moves the
                // axes' start right past it. Placement 1 keeps the start and puts the legend just
                // after the reduced width. Any other value leaves both the free area and
                // legendBounds untouched.
                case 0:
                    freeWidth -= d.width + gap;
                    legendBounds.setBounds(offsetX, offsetY, d.width, freeHeight);
                    offsetX += d.width + gap;
                    break;
                case 1:
                    freeWidth -= d.width + gap;
                    legendBounds.setBounds(offsetX + freeWidth + gap, offsetY,
                            d.width, freeHeight);
                    break;
                // Placements 2 and 3 do the same vertically. Example: free height 400, legend 30
                // high, gap 5 → free height 365; at the top, offsetY grows by 35.
                case 2:
                    freeHeight -= d.height + gap;
                    legendBounds.setBounds(offsetX, offsetY, freeWidth, d.height);
                    offsetY += d.height + gap;
                    break;
                case 3:
                    freeHeight -= d.height + gap;
                    legendBounds.setBounds(offsetX, offsetY + freeHeight + gap,
                            freeWidth, d.height);
                    break;
            }
            legend.setBounds(legendBounds);
        }

        // Both axes are sized to the full free area before their layouts are read, because
        // AxisLayout.totalSize and the paddings depend on the size they were given.
        verticalAxis.setSize(freeWidth, freeHeight);
        horizontalAxis.setSize(freeWidth, freeHeight);

        // In each layout, plotSpan.row plus half of plotSpan.column is the offset inside an axis's
        // own rectangle that the steps below line up with the other axis. totalSize is that
        // rectangle's thickness, and topOffset and bottomOffset are the paddings at each end that
        // plotBounds leaves out.
        AxisLayout vLay = verticalAxis.getAxisLayout();
        AxisLayout hLay = horizontalAxis.getAxisLayout();

        int vx = 0, hy = 0;

        // CROSSES_AT_MAX puts the vertical axis against the right edge of the free area, while MIN
        // and ZERO start it at the left, and ZERO is shifted later; any other value leaves vx at
        // 0.
        switch (verticalAxis.getCrossesAt()) {
            case Axis.CROSSES_AT_MAX:
                vx = offsetX + freeWidth - vLay.totalSize;
                break;

            case Axis.CROSSES_AT_MIN:
                vx = offsetX;
                break;
            case Axis.CROSSES_AT_ZERO:
                vx = offsetX;
                break;
        }

        // The horizontal axis goes at the top for MAX and at the bottom otherwise; for ZERO it is
        // moved onto the vertical origin further down.
        switch (horizontalAxis.getCrossesAt()) {
            case Axis.CROSSES_AT_MAX:
                hy = offsetY;
                break;
            case Axis.CROSSES_AT_MIN:
                hy = offsetY + freeHeight - hLay.totalSize;
                break;
            case Axis.CROSSES_AT_ZERO:
                hy = offsetY + freeHeight - hLay.totalSize;
                break;
        }

        // Each axis first spans the full free length; the visibility cases below trim, shift or
        // stretch these rectangles so the axes meet.
        verticalAxisBounds.setBounds(vx, offsetY, vLay.totalSize, freeHeight);

        horizontalAxisBounds.setBounds(offsetX, hy, freeWidth, hLay.totalSize);

        // With both axes shown, the x positions are fixed first so the vertical axis sits where
        // the horizontal one needs it, then the y positions are fixed the same way.
        if (verticalAxis.isVisible() && horizontalAxis.isVisible()) {
            if (verticalAxis.getCrossesAt() == Axis.CROSSES_AT_ZERO) {

                // The horizontal axis is resized to its current bounds so getZeroPosition reflects
                // them. Example: dx 40 and zero 100 move the vertical axis right by 60. With dx 40
                // and zero 10, the horizontal axis is instead narrowed from the left by 30, laid
                // out again, and the vertical axis follows the shift of its zero.
                int dx = vLay.plotSpan.row + vLay.plotSpan.column / 2;
                horizontalAxis.setSize(horizontalAxisBounds.width, horizontalAxisBounds.height);
                int zero = (int) horizontalAxis.getZeroPosition();
                if (zero > dx) {
                    verticalAxisBounds.x += zero - dx;
                } else {
                    horizontalAxisBounds.x += dx - zero;
                    horizontalAxisBounds.width -= dx - zero;
                    horizontalAxis.setSize(horizontalAxisBounds.width, horizontalAxisBounds.height);
                    // Narrowing changes the horizontal axis's scale, so zero is read again and the
                    // vertical axis moves by the difference.
                    verticalAxisBounds.x += horizontalAxis.getZeroPosition() - zero;
                }

            } else if (verticalAxis.getCrossesAt() == Axis.CROSSES_AT_MAX) {
                // dx is how far the vertical axis reaches right of its aligning offset, less the
                // horizontal axis's end padding. If positive, the horizontal axis loses that much
                // width; otherwise the vertical axis moves left by -dx.
                int dx = vLay.totalSize - vLay.plotSpan.row - vLay.plotSpan.column / 2 - hLay.bottomOffset;
                if (dx > 0) {
                    horizontalAxisBounds.width -= dx;
                } else {
                    verticalAxisBounds.x -= -dx;
                }
            } else {

                // The left-side case mirrors it, using the part before the offset beyond the
                // horizontal start padding. If positive, the horizontal axis is moved right and
                // narrowed by dx; otherwise the vertical axis moves right by -dx.
                int dx = vLay.plotSpan.row + vLay.plotSpan.column / 2 - hLay.topOffset;
                if (dx > 0) {
                    horizontalAxisBounds.x += dx;
                    horizontalAxisBounds.width -= dx;
                } else {
                    verticalAxisBounds.x += -dx;
                }
            }

            if (horizontalAxis.getCrossesAt() == Axis.CROSSES_AT_ZERO) {

                // dy is the part of the horizontal axis below its aligning offset, and the
                // vertical axis is laid out again so getOrigin gives the pixel of zero. Example:
                // height 300, origin 290, dy 30: only 10 pixels lie below zero, so the else branch
                // cuts the height by 20 and lays the axis out once more.
                int dy = hLay.totalSize - hLay.plotSpan.row - hLay.plotSpan.column / 2;
                verticalAxis.setSize(verticalAxisBounds.width, verticalAxisBounds.height);
                vLay = verticalAxis.getAxisLayout();
                int zero = (int) verticalAxis.getOrigin();
                if (verticalAxisBounds.height - zero > dy) {
                    // There is enough room below zero, so the horizontal axis is placed with its
                    // aligning offset on the zero pixel.
                    horizontalAxisBounds.y = verticalAxisBounds.y + zero
                            - (hLay.plotSpan.row + hLay.plotSpan.column / 2);
                } else {
                    // Shortening the vertical axis can change its width and its aligning offset.
                    // dz is the change in that offset, and the horizontal axis is moved left and
                    // widened by dz so it still starts where the vertical axis meets it.
                    int prevOffset = vLay.plotSpan.row + vLay.plotSpan.column / 2;
                    verticalAxisBounds.height -= dy - (verticalAxisBounds.height - zero);
                    verticalAxis.setSize(verticalAxisBounds.width, verticalAxisBounds.height);
                    vLay = verticalAxis.getAxisLayout();
                    verticalAxisBounds.width = vLay.totalSize;
                    int dz = prevOffset - (vLay.plotSpan.row + vLay.plotSpan.column / 2);
                    zero = (int) verticalAxis.getOrigin();
                    horizontalAxisBounds.y = verticalAxisBounds.y + zero
                            - (hLay.plotSpan.row + hLay.plotSpan.column / 2);
                    horizontalAxisBounds.x -= dz;
                    horizontalAxisBounds.width += dz;
                }

            } else if (horizontalAxis.getCrossesAt() == Axis.CROSSES_AT_MAX) {

                // With the horizontal axis at the top, dy is its aligning offset beyond the
                // vertical axis's start padding. If positive, the vertical axis is pushed down and
                // shortened; otherwise the horizontal axis moves down by -dy.
                int dy = hLay.plotSpan.row + hLay.plotSpan.column / 2 - vLay.topOffset;
                if (dy > 0) {
                    verticalAxisBounds.y += dy;
                    verticalAxisBounds.height -= dy;
                } else {
                    horizontalAxisBounds.y += -dy;
                }

            } else {
                // With the horizontal axis at the bottom, dy is its part below the aligning offset
                // beyond the vertical axis's end padding. If positive, the vertical axis is
                // shortened; otherwise the horizontal axis moves up by -dy.
                int dy = hLay.totalSize - hLay.plotSpan.row - hLay.plotSpan.column / 2 - vLay.bottomOffset;
                if (dy > 0) {
                    verticalAxisBounds.height -= dy;
                } else {
                    horizontalAxisBounds.y -= -dy;
                }
            }
        }


        // With only the vertical axis shown, the hidden horizontal rectangle is stretched by its
        // own paddings, so plotBounds, which removes them again, starts or ends at the vertical
        // axis's aligning offset. Example for the left case: x becomes offsetX - topOffset + dx,
        // so plotBounds.x is offsetX + dx.
        if (verticalAxis.isVisible() && !horizontalAxis.isVisible()) {
            int dx = vLay.plotSpan.row + vLay.plotSpan.column / 2;

            if (verticalAxis.getCrossesAt() == Axis.CROSSES_AT_ZERO) {
                horizontalAxisBounds.x -= hLay.topOffset;
                horizontalAxisBounds.width += hLay.topOffset + hLay.bottomOffset;
                horizontalAxis.setSize(horizontalAxisBounds.width, horizontalAxisBounds.height);
                // zero is made relative to the stretched rectangle's padded start before it is
                // compared with dx.
                int zero = (int) horizontalAxis.getZeroPosition() - hLay.topOffset;
                if (zero > dx) {
                    verticalAxisBounds.x += zero - dx;
                } else {
                    horizontalAxisBounds.x += dx - zero;
                    horizontalAxisBounds.width -= dx - zero;
                    horizontalAxis.setSize(horizontalAxisBounds.width, horizontalAxisBounds.height);
                }

            } else if (verticalAxis.getCrossesAt() == Axis.CROSSES_AT_MAX) {
                // In the right case the plot ends totalSize - dx before the free area's right
                // edge, which is the vertical axis's aligning offset.
                horizontalAxisBounds.x -= hLay.topOffset;
                horizontalAxisBounds.width += hLay.topOffset + hLay.bottomOffset - (vLay.totalSize - dx);
            } else {
                horizontalAxisBounds.x -= hLay.topOffset - dx;
                horizontalAxisBounds.width += hLay.topOffset + hLay.bottomOffset - dx;
            }
        }

        // With only the horizontal axis shown, the hidden vertical rectangle is stretched by its
        // paddings in the same way, less the part of the horizontal axis beyond its offset on the
        // plot's far side.
        if (!verticalAxis.isVisible() && horizontalAxis.isVisible()) {
            int dy = hLay.plotSpan.row + hLay.plotSpan.column / 2;
            if (horizontalAxis.getCrossesAt() == Axis.CROSSES_AT_ZERO) {
                verticalAxisBounds.y -= vLay.topOffset;
                verticalAxisBounds.height += vLay.topOffset + vLay.bottomOffset - (hLay.totalSize - dy);
                verticalAxis.setSize(verticalAxisBounds.width, verticalAxisBounds.height);
                int zero = (int) verticalAxis.getOrigin();
                // This is the same zero alignment as when both axes are shown, without the width
                // correction, since the vertical axis is not drawn.
                if (verticalAxisBounds.height - zero > dy) {
                    horizontalAxisBounds.y = verticalAxisBounds.y + zero
                            - (hLay.plotSpan.row + hLay.plotSpan.column / 2);
                } else {
                    verticalAxisBounds.height -= dy - (verticalAxisBounds.height - zero);
                    verticalAxis.setSize(verticalAxisBounds.width, verticalAxisBounds.height);
                    zero = (int) verticalAxis.getOrigin();
                    horizontalAxisBounds.y = verticalAxisBounds.y + zero
                            - (hLay.plotSpan.row + hLay.plotSpan.column / 2);
                }

            } else if (horizontalAxis.getCrossesAt() == Axis.CROSSES_AT_MAX) {
                // In the top case the plot starts at the horizontal axis's aligning offset, dy
                // below offsetY.
                verticalAxisBounds.y -= vLay.topOffset - dy;
                verticalAxisBounds.height += vLay.topOffset + vLay.bottomOffset - dy;
            } else {
                verticalAxisBounds.y -= vLay.topOffset;
                verticalAxisBounds.height += vLay.topOffset + vLay.bottomOffset
                        - (hLay.totalSize - dy);
            }
        }

        // With neither axis shown, both rectangles grow by their paddings, so plotBounds covers
        // the whole free area less one pixel each way.
        if (!verticalAxis.isVisible() && !horizontalAxis.isVisible()) {
            verticalAxisBounds.y -= vLay.topOffset;
            verticalAxisBounds.height += vLay.topOffset + vLay.bottomOffset;
            horizontalAxisBounds.x -= hLay.topOffset;
            horizontalAxisBounds.width += hLay.topOffset + hLay.bottomOffset;
        }

        // Final sizes are set here; gridline and series painting later read each axis's ticks,
        // origin and scale, and rendererPane stamps each axis at the same rectangle.
        verticalAxis.setBounds(verticalAxisBounds);
        horizontalAxis.setBounds(horizontalAxisBounds);

        // vLay may be the layout read again in a zero-crossing branch. The -1 on width and height
        // keeps drawRect, which covers width + 1 by height + 1 pixels, inside the padded area.
        // Example: free width 500, no axes shown, horizontal paddings 10 and 12 → width 500 + 22 -
        // 22 - 1 = 499.
        plotBounds.setBounds(horizontalAxisBounds.x + hLay.topOffset, verticalAxisBounds.y
                + vLay.topOffset, horizontalAxisBounds.width - hLay.topOffset
                - hLay.bottomOffset - 1, verticalAxisBounds.height - vLay.topOffset
                - vLay.bottomOffset - 1);

    }

    /**
     * Sets the paint from the gradient model for rectangle b, then fills b; gridline bands use it.
     */
    private void fillArea(Graphics2D g2, GradientModel model, Rectangle b) {
        model.applyTo(g2, b);
        g2.fillRect(b.x, b.y, b.width, b.height);
    }

    /**
     * Created on first call and kept, so every bar reuses one painter after setSeriesModel.
     */
    public LegendSymbol getBarPainter() {
        if (barPainter == null) {
            barPainter = new LegendSymbol();
        }
        return barPainter;
    }

    /**
     * Returns the live Insets object, so changing its public fields affects the next layout.
     */
    public Insets getChartInsets() {
        return insets;
    }

    /**
     * Created on first call and kept; each vertical bar reuses it after setSeriesModel.
     */
    public SymbolIcon getAreaPainter() {
        if (areaPainter == null) {
            areaPainter = new SymbolIcon();
        }
        return areaPainter;
    }

    public HorizontalAxis getHorizontalAxis() {
        return this.horizontalAxis;
    }

    public ChartSeriesModel getHorizontalGrid() {
        return horizontalGrid;
    }

    public LegendPanel getLegend() {
        return legend;
    }

    /**
     * Created on first call and kept; each curve reuses it after setSeriesModel.
     */
    public LineRenderer getLinePainter() {
        if (linePainter == null) {
            this.linePainter = new LineRenderer();
        }
        return linePainter;
    }

    public ComponentStyle getPlotStyle() {
        return plotStyle;
    }

    public GradientModel getPlotFill() {
        return plotFill;
    }

    public LineModel getPlotLine() {
        return plotLine;
    }

    public JLabel getSeriesLabel() {
        return seriesLabel;
    }

    public VerticalAxis getVerticalAxis() {
        return this.verticalAxis;
    }

    public ChartSeriesModel getVerticalGrid() {
        return this.verticalGrid;
    }

    /**
     * Only rendererPane is added as a child here; the axes and the value label are stamped through
     * it, and the legend receives it in paintLegend.
     */
    private void initComponents() {
        setDoubleBuffered(true);
        rendererPane = new CellRendererPane();
        add(rendererPane);
        legend = new LegendPanel(model);
        verticalAxis = new VerticalAxis(model);
        horizontalAxis = new HorizontalAxis(model);
        insets = new Insets(2, 2, 2, 2);
        seriesLabel = new JLabel();
        // Opaque, so the background set from each series' LabelModel fills the label's box.
        seriesLabel.setOpaque(true);
    }

    public boolean isPlotFilled() {
        return plotFilled;
    }

    public boolean isPlotBorder() {
        return plotBorder;
    }

    /**
     * Overrides paint and performs the layout inside it, so size, inset or model changes take
     * effect on the next repaint without a separate layout pass; stages painted later lie on top.
     */
    public void paint(Graphics g) {

        // super.paint runs first, so everything below is drawn over its output.
        super.paint(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


        // This must come before any stage, since every painter reads the bounds fields it sets.
        layoutChart();

        model.getAnimation().saveTransform(g2);

        // The Plot stage covers both fill and border, with gridlines between them, so the lines
        // lie above the fill but below the border.
        if (model.getAnimation().isShown("Plot")) {
            paintPlotFill(g2);
        }

        if (model.getAnimation().isShown("Gridlines")) {
            paintGridlines(g2);
        }

        if (model.getAnimation().isShown("Plot")) {
            paintPlotBorder(g2);
        }

        if (model.getAnimation().isShown("Series")) {
            paintSeries(g2);
        }

        // Labels also require the Series stage because points is refilled only when series are
        // painted; otherwise it would still hold the previous pass's records.
        if (model.getAnimation().isShown("Labels") && model.getAnimation().isShown("Series")) {
            paintSeriesLabels(g2);
        }

        // The axes and legend are drawn after the series so they appear above them.
        if (model.getAnimation().isShown("Vertical axis")) {
            if (verticalAxis.isVisible()) {
                paintVerticalAxis(g2);
            }
        }
        if (model.getAnimation().isShown("Horizontal axis")) {
            if (horizontalAxis.isVisible()) {
                paintHorizontalAxis(g2);
            }
        }

        if (model.getAnimation().isShown("Legend")) {
            if (legend.isVisible()) {
                // Each stage sets its own composite with its progress as alpha; nothing resets it,
                // and the next stage's setting replaces it.
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                        model.getAnimation().getProgress("Legend")));
                model.getAnimation().applyAnimation("Legend", g2, fullBounds, legendBounds);
                legend.paintLegend(g2, rendererPane);
            }
        }
    }

    /**
     * The composite and animation are applied even when plotFilled is false; the fill itself
     * follows the same two steps as fillArea.
     */
    private void paintPlotFill(Graphics2D g2) {
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Plot")));
        model.getAnimation().applyAnimation("Plot", g2, fullBounds, plotBounds);
        if (plotFilled) {
            getPlotFill().applyTo(g2, plotBounds);
            g2.fillRect(plotBounds.x, plotBounds.y, plotBounds.width, plotBounds.height);
        }
    }

    /**
     * The local model shadows the chart field and holds the plot's LineModel. The stroke is set
     * back to a default BasicStroke afterwards so later stages don't inherit the border's stroke.
     */
    private void paintPlotBorder(Graphics2D g2) {

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Plot")));
        model.getAnimation().applyAnimation("Plot", g2, fullBounds, plotBounds);

        if (plotBorder) {
            LineModel model = getPlotLine();

            model.getGradient().applyTo(g2, plotBounds);

            g2.setStroke(model.createStroke());

            g2.drawRect(plotBounds.x, plotBounds.y, plotBounds.width, plotBounds.height);
            g2.setStroke(new BasicStroke());

        }
    }

    /**
     * Draws gridline bands first and lines second. The vertical axis's ticks give rows styled by
     * horizontalGrid, and the horizontal axis's ticks give columns styled by verticalGrid. Each
     * tick's bounds.row is its offset from its axis rectangle's start, and bounds.column is its
     * thickness.
     */
    private void paintGridlines(Graphics2D g2) {
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Gridlines")));
        model.getAnimation().applyAnimation("Gridlines", g2, fullBounds, plotBounds);

        Vector<Tick> v1 = verticalAxis.getTicks();
        Vector<Tick> v2 = horizontalAxis.getTicks();

        // dst copies plotBounds, so x and width span the plot and only y and height change per
        // tick.
        Rectangle dst = new Rectangle(plotBounds);

        for (int i = 0; i < v1.size(); i++) {
            int thickness = v1.get(i).bounds.column;
            int offset = v1.get(i).bounds.row;
            int mark = v1.get(i).type;
            dst.y = verticalAxisBounds.y + offset;

            // A tick of type -1 is shifted up by its full thickness before its band is placed.
            if (mark == -1) {
                dst.y -= thickness;
            }
            // The band splits into two halves: the first takes the even gradient when alternate is
            // on, and the second takes the odd gradient when reverse is on. Example: thickness 41
            // gives a 20-pixel first half and a 21-pixel second half starting 20 pixels lower.
            dst.height = thickness / 2;
            if (horizontalGrid.isAlternate()) {
                fillArea(g2, horizontalGrid.getEvenGradient(), dst);
            }
            if (horizontalGrid.isReverse()) {
                dst.y += thickness / 2;
                dst.height = thickness - thickness / 2;
                fillArea(g2, horizontalGrid.getOddGradient(), dst);
            }
        }

        Rectangle dst1 = new Rectangle(plotBounds);

        for (int i = 0; i < v2.size(); i++) {
            int thickness = v2.get(i).bounds.column;
            int offset = v2.get(i).bounds.row;
            int mark = v2.get(i).type;
            dst1.x = horizontalAxisBounds.x + offset;

            // For columns, a type 1 tick is shifted left by its thickness.
            if (mark == 1) {
                dst1.x -= thickness;
            }
            dst1.width = thickness / 2;

            if (verticalGrid.isAlternate()) {
                fillArea(g2, verticalGrid.getEvenGradient(), dst1);
            }

            if (verticalGrid.isReverse()) {
                dst1.x += thickness / 2;
                dst1.width = thickness - thickness / 2;
                fillArea(g2, verticalGrid.getOddGradient(), dst1);
            }
        }

        // Line pass: there is one line at each tick's start; a type 1 tick adds a second line half
        // a thickness below, and a type -1 tick adds one half a thickness above.
        if (horizontalGrid.isEnabled()) {

            LineModel model = horizontalGrid.getLineModel();
            g2.setStroke(model.createStroke());

            for (int i = 0; i < v1.size(); i++) {
                int thickness = v1.get(i).bounds.column;
                int offset = v1.get(i).bounds.row;
                int mark = v1.get(i).type;
                dst.y = verticalAxisBounds.y + offset;
                // The height is set to the full thickness before the gradient is applied, so the
                // paint spans the tick.
                dst.height = thickness;
                model.getGradient().applyTo(g2, dst);

                g2.drawLine(dst.x, dst.y, dst.x + dst.width, dst.y);
                if (mark == 1) {
                    dst.y += thickness / 2;
                    g2.drawLine(dst.x, dst.y, dst.x + dst.width, dst.y);
                } else {
                    if (mark == -1) {
                        dst.y -= thickness / 2;
                        g2.drawLine(dst.x, dst.y, dst.x + dst.width, dst.y);
                    }
                }
            }
        }

        // Vertical lines at each horizontal tick; a type 1 tick adds one half a thickness to the
        // left, and a type -1 tick adds one half a thickness to the right.
        if (verticalGrid.isEnabled()) {
            LineModel model = verticalGrid.getLineModel();
            g2.setStroke(model.createStroke());

            for (int i = 0; i < v2.size(); i++) {
                int thickness = v2.get(i).bounds.column;
                int offset = v2.get(i).bounds.row;
                int mark = v2.get(i).type;
                dst1.x = horizontalAxisBounds.x + offset;

                dst1.width = thickness;
                model.getGradient().applyTo(g2, dst1);

                g2.drawLine(dst1.x, dst1.y, dst1.x, dst1.y + dst1.height);

                if (mark == 1) {
                    dst1.x -= thickness / 2;
                    g2.drawLine(dst1.x, dst1.y, dst1.x, dst1.y + dst1.height);
                } else {
                    if (mark == -1) {
                        dst1.x += thickness / 2;
                        g2.drawLine(dst1.x, dst1.y, dst1.x, dst1.y + dst1.height);
                    }
                }
            }
        }
        // Resets the stroke so the gridline stroke doesn't carry into later stages.
        g2.setStroke(new BasicStroke());
    }

    /**
     * Stamps the horizontal axis into its rectangle; the final true argument tells
     * CellRendererPane to validate it first.
     */
    private void paintHorizontalAxis(Graphics2D g2) {

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Horizontal axis")));
        model.getAnimation().applyAnimation("Horizontal axis", g2, fullBounds,
                horizontalAxisBounds);
        rendererPane.paintComponent(g2, horizontalAxis, this, horizontalAxisBounds.x,
                horizontalAxisBounds.y, horizontalAxisBounds.width, horizontalAxisBounds.height, true);
    }

    /**
     * Sets the Series composite once, then hands off to a stacked painter or draws grouped bars,
     * curves or horizontal bars by orientation. Values are read as data.getValues()[tick][series],
     * so the dataset needs a row for every tick on the category axis and count columns. Each bar
     * or vertex drawn is recorded in points.
     */
    private void paintSeries(Graphics2D g2) {

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Series")));
        model.getAnimation().applyAnimation("Series", g2, fullBounds, plotBounds);
        // depth 1 is stacked, depth 2 is percent stacked
        if (model.getDepth() == 1) {
            // The stacked painters don't set a composite or animation themselves; they rely on the
            // two calls above.
            paintStackedBars(g2);
            return;
        } else if (model.getDepth() == 2) {
            paintPercentStackedBars(g2);
            return;
        }
        Rectangle dst = new Rectangle(plotBounds);
        SeriesData data = model.getDataset();
        // count is the number of series drawn side by side within each tick.
        double count = data.getColumnCount();
        // The chart title's height and width divided by 100 are used as fractions: cw of each
        // tick's width is left as outer gap, and tw of the remainder is split into the gaps
        // between bars.
        double tw = model.getChartTitle().getHeight() / 100.;
        double cw = model.getChartTitle().getWidth() / 100.;
        // These are the pixel positions of value zero on each axis, in panel coordinates.
        double yzero = verticalAxisBounds.getY() + verticalAxis.getOrigin();
        double xzero = horizontalAxisBounds.getX() + horizontalAxis.getZeroPosition();

        Vector<Tick> ticks1 = horizontalAxis.getTicks();
        // A value's pixel length is its absolute value divided by this; for example, 50 at a scale
        // of 0.5 gives 100 pixels.
        double scale = verticalAxis.getUnitsPerPixel();

        Vector<Tick> ticks2 = verticalAxis.getTicks();
        double scale1 = horizontalAxis.getScale();

        points.clear();

        // ALIGN_TOP draws side-by-side vertical bars, but only when the vertical axis is
        // TYPE_DATA; otherwise nothing is painted here and points stays empty.
        if (model.getOrientation() == AnimatedChart.ALIGN_TOP) {
            SymbolIcon icon = getAreaPainter();
            if (verticalAxis.getAxisType() == Axis.TYPE_DATA) {
                for (int ti = 0; ti < ticks1.size(); ti++) {

                    double tickWidth = ticks1.get(ti).bounds.column;
                    double tickOffset = ticks1.get(ti).bounds.row;
                    int mark = ticks1.get(ti).type;
                    double cgap = tickWidth * cw;
                    // Example: tick width 100, cw 0.2, tw 0.1, count 3: cgap 20, tickGap 2.67,
                    // value 24.89, so three 24-pixel bars with 2.67-pixel gaps fill the middle 80
                    // pixels, starting 10 pixels in.
                    double tickGap = (tickWidth - cgap) * tw / count;
                    double bx = horizontalAxisBounds.getX() + tickOffset + cgap / 2.;
                    // A type 1 tick moves its group left by the full tick width.
                    if (mark == 1) {
                        bx -= tickWidth;
                    }
                    dst.x = (int) bx;
                    double value = (tickWidth - cgap - tickGap * (count - 1.)) / count;
                    dst.width = (int) value;

                    for (int j = 0; j < count; j++) {

                        double y = data.getValues()[ti][j].doubleValue();
                        dst.height = (int) (Math.abs(y) / scale);

                        // Positive bars grow up from yzero and negative ones grow down from it; a
                        // zero value gives a zero-height bar at yzero.
                        if (y >= 0) {
                            dst.y = (int) (yzero - dst.getHeight());
                        } else {
                            dst.y = (int) yzero;
                        }

                        // A copy is stored because dst is reused for the next bar.
                        points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                        icon.setSeriesModel(model.getSeries(j));
                        icon.paintSymbol(g2, dst);
                        // dst.x is an int, so this compound add truncates at each step and the
                        // fractional part is dropped per bar.
                        dst.x += value + tickGap;
                    }
                }
            }
        }

        // ALIGN_RIGHT and ALIGN_CENTER draw one curve per series through the tick centres; CENTER
        // passes true and yzero to drawCurve, while RIGHT passes false and 0.
        if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT || model.getOrientation() == AnimatedChart.ALIGN_CENTER) {
            LineRenderer painter = getLinePainter();

            Vector pointsList = new Vector();

            // n is half the side of the 4x4 box recorded for each vertex, which is centred on the
            // point.
            int n = 2;

            dst.width = 2 * n;
            dst.height = 2 * n;

            if (verticalAxis.getAxisType() == Axis.TYPE_DATA) {

                // Series run from last to first, so series 0's curve is drawn last, above the
                // others.
                for (int j = (int) count - 1; j >= 0; j--) {
                    pointsList.clear();

                    for (int ti = 0; ti < ticks1.size(); ti++) {

                        double tickWidth = ticks1.get(ti).bounds.column;
                        double tickOffset = ticks1.get(ti).bounds.row;
                        int mark = ticks1.get(ti).type;
                        // This is the tick centre, truncated to an int before a type 1 tick is
                        // shifted left.
                        double bx = (int) (horizontalAxisBounds.getX() + tickOffset + tickWidth / 2.);
                        if (mark == 1) {
                            bx -= tickWidth;
                        }
                        dst.x = (int) bx;
                        double y = data.getValues()[ti][j].doubleValue();
                        dst.y = (int) (yzero - y / scale);

                        pointsList.add(new Point(dst.x, dst.y));

                        dst.x -= n;
                        dst.y -= n;

                        points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                    }

                    painter.setSeriesModel(model.getSeries(j));
                    if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT) {
                        painter.drawCurve(g2, pointsList, false, 0);
                    } else {
                        painter.drawCurve(g2, pointsList, true, yzero);
                    }
                }
            }
        }

        // ALIGN_LEFT draws horizontal bars, but only when the vertical axis is TYPE_CATEGORY;
        // bands come from the vertical axis's ticks and lengths from the horizontal scale.
        if (model.getOrientation() == AnimatedChart.ALIGN_LEFT) {
            LegendSymbol painter = getBarPainter();

            if (verticalAxis.getAxisType() == Axis.TYPE_CATEGORY) {
                for (int ti = 0; ti < ticks2.size(); ti++) {

                    double tickWidth = ticks2.get(ti).bounds.column;
                    double tickOffset = ticks2.get(ti).bounds.row;
                    double cgap = tickWidth * cw;
                    double tickGap = (tickWidth - cgap) * tw / count;
                    double value = (tickWidth - cgap - tickGap * (count - 1.)) / count;
                    // The first bar sits at the bottom of the tick band, cgap/2 above its end, and
                    // each next bar moves up by value + tickGap, so series 0 is lowest.
                    dst.y = (int) (verticalAxisBounds.getY() + tickOffset + tickWidth - cgap / 2. - value);
                    dst.height = (int) value;
                    for (int j = 0; j < count; j++) {
                        double x = data.getValues()[ti][j].doubleValue();
                        dst.width = (int) (Math.abs(x) / scale1);
                        // Negative values extend left from xzero; zero and positive values extend
                        // right.
                        if (x < 0) {
                            dst.x = (int) (xzero - dst.getWidth());
                        } else {
                            dst.x = (int) xzero;
                        }
                        points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                        painter.setSeriesModel(model.getSeries(j));
                        painter.paintSymbol(g2, dst);
                        dst.y -= value + tickGap;
                    }
                }
            }
        }

    }

    /**
     * Draws one label per record in points, in recording order, taking font, colours, border and
     * text from the series' LabelModel. Placement depends on orientation, the value's sign and the
     * series' selected index: 0 puts the label outside the bar's end, 1 inside near that end, and
     * 2 centred. gap comes from the series' chart style.
     */
    private void paintSeriesLabels(Graphics2D g2) {
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Labels")));
        model.getAnimation().applyAnimation("Labels", g2, fullBounds, plotBounds);

        // x and y keep their values across iterations, so a selected index outside 0 to 2 reuses
        // the previous label's coordinate, or 0 for the first label.
        int x = 0, y = 0, gap, gap1 = 0;
        for (int i = 0; i < points.size(); i++) {
            SeriesPoint p = (SeriesPoint) points.get(i);
            ChartModel serie = model.getSeries(p.seriesIndex);
            LabelModel lm = serie.getLabelModel();
            seriesLabel.setFont(lm.getFont());
            seriesLabel.setBackground(lm.getBackground());
            seriesLabel.setForeground(lm.getForeground());
            seriesLabel.setBorder(lm.getBorder());
            seriesLabel.setText(lm.formatLabel(p.value));
            Dimension d = seriesLabel.getPreferredSize();
            gap = serie.getChartStyle();
            // For curve vertices the recorded box is the 4x4 marker, and gap1 adds its height so
            // inside labels clear it; in bar modes gap1 stays 0.
            if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT || model.getOrientation() == AnimatedChart.ALIGN_CENTER) {
                gap1 = p.bounds.height;
            }
            if (model.getOrientation() == AnimatedChart.ALIGN_LEFT) {
                // For horizontal bars the label is centred vertically on the bar; positive bars
                // end on the right and negative bars on the left.
                if (p.value.doubleValue() >= 0) {
                    y = p.bounds.y + p.bounds.height / 2 - d.height / 2;
                    switch (serie.getSelectedIndex()) {
                        case 0:
                            x = p.bounds.x + p.bounds.width + gap;
                            break;
                        case 1:
                            x = p.bounds.x + p.bounds.width - gap - d.width;
                            break;
                        case 2:
                            x = p.bounds.x + p.bounds.width / 2 - d.width / 2;
                            break;
                    }
                } else {
                    y = p.bounds.y + p.bounds.height / 2 - d.height / 2;
                    switch (serie.getSelectedIndex()) {
                        case 0:
                            x = p.bounds.x - d.width - gap;
                            break;
                        case 1:
                            x = p.bounds.x + gap;
                            break;
                        case 2:
                            x = p.bounds.x + p.bounds.width / 2 - d.width / 2;
                            break;
                    }
                }
            } else {
                // For vertical bars and vertices the label is centred horizontally; positive
                // values end at the top and negative values at the bottom.
                if (p.value.doubleValue() >= 0) {
                    x = p.bounds.x + p.bounds.width / 2 - d.width / 2;
                    switch (serie.getSelectedIndex()) {
                        case 0:
                            y = p.bounds.y - d.height - gap;
                            break;
                        case 1:
                            y = p.bounds.y + gap + gap1;
                            break;
                        case 2:
                            y = p.bounds.y + p.bounds.height / 2 - d.height / 2;
                            break;
                    }
                } else {
                    x = p.bounds.x + p.bounds.width / 2 - d.width / 2;
                    switch (serie.getSelectedIndex()) {
                        case 0:
                            y = p.bounds.y + p.bounds.height + gap;
                            break;
                        case 1:
                            y = p.bounds.y + p.bounds.height - d.height - gap - gap1;
                            break;
                        case 2:
                            y = p.bounds.y + p.bounds.height / 2 - d.height / 2;
                            break;
                    }
                }
            }
            // The shared label is stamped at its preferred size; the next iteration overwrites its
            // settings.
            rendererPane.paintComponent(g2, seriesLabel, this, x, y, d.width, d.height, true);
        }
    }

    /**
     * Stacks the series: each tick gets one bar, or one cumulative curve point, per series. Each
     * series adds onto the previous total, with positive and negative values stacked separately
     * from zero, and every segment is recorded in points.
     */
    private void paintStackedBars(Graphics2D g2) {
        double pos = 0, neg = 0;
        Rectangle dst = new Rectangle(plotBounds);
        SeriesData data = model.getDataset();
        double count = data.getColumnCount();
        double cw = model.getChartTitle().getWidth() / 100.;

        Vector<Tick> ticks1 = horizontalAxis.getTicks();
        double scale = verticalAxis.getUnitsPerPixel();
        double yzero = verticalAxisBounds.getY() + verticalAxis.getOrigin();

        Vector<Tick> ticks2 = verticalAxis.getTicks();
        double scale1 = horizontalAxis.getScale();
        double xzero = horizontalAxisBounds.getX() + horizontalAxis.getZeroPosition();

        points.clear();

        if (model.getOrientation() == AnimatedChart.ALIGN_TOP) {
            SymbolIcon icon = getAreaPainter();

            if (verticalAxis.getAxisType() == Axis.TYPE_DATA) {

                for (int ti = 0; ti < ticks1.size(); ti++) {
                    double tickWidth = ticks1.get(ti).bounds.column;
                    double tickOffset = ticks1.get(ti).bounds.row;
                    int mark = ticks1.get(ti).type;
                    double cgap = tickWidth * cw;
                    double bx = horizontalAxisBounds.getX() + tickOffset + cgap / 2.;
                    if (mark == 1) {
                        bx -= tickWidth;
                    }
                    dst.x = (int) bx;
                    dst.width = (int) (tickWidth - cgap);

                    // pos and neg track the top of the positive stack and the bottom of the
                    // negative stack for this tick, both starting at yzero. Example at yzero 200
                    // and scale 1: values 30, -10 and 20 give rectangles at y 170 h 30, y 200 h 10
                    // and y 150 h 20.
                    pos = yzero;
                    neg = yzero;

                    for (int j = 0; j < count; j++) {

                        double y = data.getValues()[ti][j].doubleValue();
                        dst.height = (int) (Math.abs(y) / scale);

                        if (y >= 0) {
                            pos -= dst.getHeight();
                            dst.y = (int) pos;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                        } else {
                            dst.y = (int) neg;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                            neg += dst.getHeight();
                        }
                    }
                }
                // Negative segments are painted first, from last recorded to first, then positive
                // segments in recording order.
                int len = points.size();

                for (int j = len - 1; j >= 0; j--) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() < 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
                for (int j = 0; j < len; j++) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() >= 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
            }
        }

        if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT || model.getOrientation() == AnimatedChart.ALIGN_CENTER) {
            LineRenderer painter = getLinePainter();

            Vector pointsList = new Vector();

            Vector paths = new Vector();
            int n = 2;
            dst.width = 2 * n;
            dst.height = 2 * n;

            if (verticalAxis.getAxisType() == Axis.TYPE_DATA) {

                pointsList.clear();
                // Each series gets a clone of the previous series' point list, so earlier paths
                // keep their points while set replaces entries only in the new one; each vertex is
                // the previous series' y minus this value's pixel length.
                for (int cc = 0; cc < count; cc++) {
                    pointsList = (Vector) pointsList.clone();

                    for (int ti = 0; ti < ticks1.size(); ti++) {
                        double tickWidth = ticks1.get(ti).bounds.column;
                        double tickOffset = ticks1.get(ti).bounds.row;
                        int mark = ticks1.get(ti).type;
                        double bx = (int) (horizontalAxisBounds.getX() + tickOffset + tickWidth / 2.);
                        if (mark == 1) {
                            bx -= tickWidth;
                        }

                        dst.x = (int) bx;
                        double s1 = data.getValues()[ti][cc].doubleValue();
                        // The first series, with an empty list, starts from yzero; later series
                        // build on the stored point for the same tick.
                        if ((ti <= pointsList.size() - 1) && (pointsList.get(ti) != null)) {
                            dst.y = ((Point) pointsList.get(ti)).y - (int) (s1 / scale);
                            pointsList.set(ti, new Point(dst.x, dst.y));
                        } else {
                            dst.y = (int) (yzero - s1 / scale);
                            pointsList.add(new Point(dst.x, dst.y));
                        }

                        dst.x -= n;
                        dst.y -= n;
                        points.add(new SeriesPoint(new Rectangle(dst), ti, cc, data.getValues()[ti][cc]));

                    }
                    paths.add(pointsList);
                }

                // Paths are drawn from the last series to the first, and path i belongs to series
                // i.
                for (int i = paths.size() - 1; i >= 0; i--) {
                    painter.setSeriesModel(model.getSeries(i));

                    if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT) {
                        painter.drawCurve(g2, (Vector) paths.get(i), false, 0);
                    } else {
                        painter.drawCurve(g2, (Vector) paths.get(i), true, yzero);
                    }
                }
            }
        }

        // Horizontal stacked bars use the vertical axis's ticks; a type -1 tick moves its bar up
        // by the tick width.
        if (model.getOrientation() == AnimatedChart.ALIGN_LEFT) {
            LegendSymbol icon = getBarPainter();
            if (verticalAxis.getAxisType() == Axis.TYPE_CATEGORY) {
                for (int ti = 0; ti < ticks2.size(); ti++) {
                    double tickWidth = ticks2.get(ti).bounds.column;
                    double tickOffset = ticks2.get(ti).bounds.row;
                    double cgap = tickWidth * cw;
                    double by = verticalAxisBounds.getY() + tickOffset + cgap / 2.;
                    if (ticks2.get(ti).type == -1) {
                        by -= tickWidth;
                    }

                    dst.y = (int) by;
                    dst.height = (int) (tickWidth - cgap);

                    // Both stacks start at xzero for each tick; positive values extend right from
                    // pos and negative values extend left from neg.
                    pos = xzero;
                    neg = xzero;

                    for (int j = 0; j < count; j++) {
                        double x1 = data.getValues()[ti][j].doubleValue();
                        dst.width = (int) (Math.abs(x1) / scale1);

                        if (x1 >= 0) {
                            dst.x = (int) pos;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                            pos += dst.getWidth();
                        } else {
                            neg -= dst.getWidth();
                            dst.x = (int) neg;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                        }
                    }
                }
                int len = points.size();

                for (int j = len - 1; j >= 0; j--) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() < 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
                for (int j = 0; j < len; j++) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() >= 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
            }
        }

    }

    /**
     * Stacks the series the same way as paintStackedBars, but first turns each value into a
     * percentage of its tick's row sum from data.getRowSum, so a stack of positive values reaches
     * 100 in axis units.
     */
    private void paintPercentStackedBars(Graphics2D g2) {
        double pos = 0, neg = 0;
        Rectangle dst = new Rectangle(plotBounds);
        SeriesData data = model.getDataset();
        double count = data.getColumnCount();
        double cw = model.getChartTitle().getWidth() / 100.;

        Vector<Tick> ticks1 = horizontalAxis.getTicks();
        double scale = verticalAxis.getUnitsPerPixel();
        double yzero = verticalAxisBounds.getY() + verticalAxis.getOrigin();

        Vector<Tick> ticks2 = verticalAxis.getTicks();
        double scale1 = horizontalAxis.getScale();
        double xzero = horizontalAxisBounds.getX() + horizontalAxis.getZeroPosition();

        points.clear();

        if (model.getOrientation() == AnimatedChart.ALIGN_TOP) {
            SymbolIcon icon = getAreaPainter();

            if (verticalAxis.getAxisType() == Axis.TYPE_DATA) {

                for (int ti = 0; ti < ticks1.size(); ti++) {
                    double tickWidth = ticks1.get(ti).bounds.column;
                    double tickOffset = ticks1.get(ti).bounds.row;
                    int mark = ticks1.get(ti).type;
                    double cgap = tickWidth * cw;
                    double bx = horizontalAxisBounds.getX() + tickOffset + cgap / 2.;
                    if (mark == 1) {
                        bx -= tickWidth;
                    }
                    dst.x = (int) bx;
                    dst.width = (int) (tickWidth - cgap);
                    pos = yzero;
                    neg = yzero;
                    double sum1 = data.getRowSum(ti);
                    for (int j = 0; j < count; j++) {
                        double y = data.getValues()[ti][j].doubleValue();
                        // Example: a row of 1 and 3 sums to 4, giving 25 and 75 percent, which at
                        // a scale of 0.5 are 50 and 150 pixels. A row summing to zero makes the
                        // division give infinity or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        dst.height = (int) (Math.abs(y * 100. / sum1) / scale);
                        if (y >= 0) {
                            pos -= dst.getHeight();
                            dst.y = (int) pos;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                        } else {
                            dst.y = (int) neg;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                            neg += dst.getHeight();
                        }
                    }
                }
                int len = points.size();

                for (int j = len - 1; j >= 0; j--) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() < 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
                for (int j = 0; j < len; j++) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() >= 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
            }
        }

        if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT || model.getOrientation() == AnimatedChart.ALIGN_CENTER) {
            LineRenderer painter = getLinePainter();

            Vector pointsList = new Vector();

            Vector paths = new Vector();
            int n = 2;
            dst.width = 2 * n;
            dst.height = 2 * n;

            if (verticalAxis.getAxisType() == Axis.TYPE_DATA) {

                pointsList.clear();
                for (int cc = 0; cc < count; cc++) {
                    pointsList = (Vector) pointsList.clone();

                    for (int ti = 0; ti < ticks1.size(); ti++) {
                        double tickWidth = ticks1.get(ti).bounds.column;
                        double tickOffset = ticks1.get(ti).bounds.row;
                        int mark = ticks1.get(ti).type;
                        double bx = (int) (horizontalAxisBounds.getX() + tickOffset + tickWidth / 2.);
                        if (mark == 1) {
                            bx -= tickWidth;
                        }

                        // The row sum is read inside the series loop, so it is fetched again for
                        // each series at each tick.
                        double sum1 = data.getRowSum(ti);

                        dst.x = (int) bx;
                        // The value is converted to a percentage before being stacked on the
                        // previous series' point.
                        double s1 = data.getValues()[ti][cc].doubleValue() * 100. / sum1;
                        if ((ti <= pointsList.size() - 1) && (pointsList.get(ti) != null)) {
                            dst.y = ((Point) pointsList.get(ti)).y - (int) (s1 / scale);
                            pointsList.set(ti, new Point(dst.x, dst.y));
                        } else {
                            dst.y = (int) (yzero - s1 / scale);
                            pointsList.add(new Point(dst.x, dst.y));
                        }

                        dst.x -= n;
                        dst.y -= n;
                        points.add(new SeriesPoint(new Rectangle(dst), ti, cc, data.getValues()[ti][cc]));

                    }
                    paths.add(pointsList);
                }

                for (int i = paths.size() - 1; i >= 0; i--) {
                    painter.setSeriesModel(model.getSeries(i));

                    if (model.getOrientation() == AnimatedChart.ALIGN_RIGHT) {
                        painter.drawCurve(g2, (Vector) paths.get(i), false, 0);
                    } else {
                        painter.drawCurve(g2, (Vector) paths.get(i), true, yzero);
                    }
                }
            }
        }

        if (model.getOrientation() == AnimatedChart.ALIGN_LEFT) {
            LegendSymbol icon = getBarPainter();
            if (verticalAxis.getAxisType() == Axis.TYPE_CATEGORY) {
                for (int ti = 0; ti < ticks2.size(); ti++) {
                    double tickWidth = ticks2.get(ti).bounds.column;
                    double tickOffset = ticks2.get(ti).bounds.row;
                    double cgap = tickWidth * cw;
                    double by = verticalAxisBounds.getY() + tickOffset + cgap / 2.;
                    if (ticks2.get(ti).type == -1) {
                        by -= tickWidth;
                    }

                    dst.y = (int) by;
                    dst.height = (int) (tickWidth - cgap);

                    pos = xzero;
                    neg = xzero;

                    // Horizontal bars use the same percentage of the row sum, converted with the
                    // horizontal scale.
                    double sum1 = data.getRowSum(ti);
                    for (int j = 0; j < count; j++) {
                        double x1 = data.getValues()[ti][j].doubleValue();
                        dst.width = (int) (Math.abs(x1 * 100. / sum1) / scale1);

                        if (x1 >= 0) {
                            dst.x = (int) pos;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                            pos += dst.getWidth();
                        } else {
                            neg -= dst.getWidth();
                            dst.x = (int) neg;
                            points.add(new SeriesPoint(new Rectangle(dst), ti, j, data.getValues()[ti][j]));
                        }
                    }
                }
                int len = points.size();
                for (int j = len - 1; j >= 0; j--) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() < 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
                for (int j = 0; j < len; j++) {
                    SeriesPoint p = (SeriesPoint) points.get(j);
                    if (p.value.doubleValue() >= 0) {
                        icon.setSeriesModel(model.getSeries(p.seriesIndex));
                        icon.paintSymbol(g2, p.bounds);
                    }
                }
            }
        }

    }

    /**
     * Stamps the vertical axis into its rectangle, validating it first.
     */
    private void paintVerticalAxis(Graphics2D g2) {

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                model.getAnimation().getProgress("Vertical axis")));
        model.getAnimation().applyAnimation("Vertical axis", g2, fullBounds,
                verticalAxisBounds);
        rendererPane.paintComponent(g2, verticalAxis, this, verticalAxisBounds.x,
                verticalAxisBounds.y, verticalAxisBounds.width, verticalAxisBounds.height, true);
    }

    /**
     * Takes effect at the next paint, since layoutChart reads insets on each pass; nothing here
     * triggers a repaint.
     */
    public void setInsets(Insets value) {
        if (value == null) {
            throw new IllegalArgumentException("Chart Insets must be not null");
        }
        this.insets = value;
    }

    /**
     * The new model styles the rows from the next paint on.
     */
    public void setHorizontalGrid(ChartSeriesModel model) {
        if (model == null) {
            throw new IllegalArgumentException("Horizontal grid GridModel must be not null");
        }
        this.horizontalGrid = model;
    }

    public void setPlotFill(GradientModel model) {
        if (model == null) {
            throw new IllegalArgumentException("Plot GradientModel must be not null");
        }
        this.plotFill = model;
    }

    /**
     * Read by paintPlotFill on the next paint; nothing here repaints.
     */
    public void setPlotFilled(boolean value) {
        this.plotFilled = value;
    }

    public void setPlotLine(LineModel model) {
        if (model == null) {
            throw new IllegalArgumentException("Plot LineModel must be not null");
        }
        this.plotLine = model;
    }

    public void setPlotBorder(boolean value) {
        this.plotBorder = value;
    }

    /**
     * The label replaces the shared renderer; paintSeriesLabels reconfigures it for each point.
     */
    public void setSeriesLabel(JLabel label) {
        if (label == null) {
            throw new IllegalArgumentException("Series label renderer must be not null");
        }
        this.seriesLabel = label;
    }

    public void setVerticalGrid(ChartSeriesModel grid) {
        if (grid == null) {
            throw new IllegalArgumentException("Vertical grid GridModel must be not null");
        }
        this.verticalGrid = grid;
    }

    /**
     * Record of one painted bar or line vertex: its panel-space bounds, the tick index, the series
     * index and the raw value. Label placement uses it.
     */
    private class SeriesPoint {

        public int tickIndex;
        /**
         * For bars this is the bar rectangle; for curve vertices it is the 4x4 marker box centred
         * on the point.
         */
        public Rectangle bounds;
        public int seriesIndex;
        /**
         * Its sign picks which side of the bounds the label goes on.
         */
        public Number value;

        public SeriesPoint(Rectangle r, int tickIndex, int seriesIndex, Number value) {
            this.bounds = r;
            this.tickIndex = tickIndex;
            this.seriesIndex = seriesIndex;
            this.value = value;
        }
    }
}
