/*
 * Lays out and paints a chart legend with one entry per category name from the chart's dataset,
 * each a small series symbol followed by a text label. getPreferredSize measures the entries from
 * the legend model's font and the fixed symbol cell. paintLegend recomputes that size to place,
 * frame and fill the legend box, then stamps each entry with a shared JLabel through the given
 * CellRendererPane. Label placement picks a single row or column, legend orientation picks the
 * alignment, and the chart's orientation picks which plot-area painter draws the symbols.
 */
package com.elvetro.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class LegendPanel extends JComponent {
    private AnimatedChart chartModel;

    /**
     * Cell reserved for each entry's symbol, 20 by 20 pixels; the drawn symbol is half that size,
     * centred in the cell.
     */
    private Dimension symbolSize;

    /**
     * One label reused for every entry: its text, font and colour are reset per entry and it is
     * painted through the renderer pane rather than added as a child.
     */
    private JLabel label;

    private AxisStyle legendModel;

    private ComponentStyle style = new ComponentStyle();

    public LegendPanel(AnimatedChart model) {
        chartModel = model;

        label = new JLabel();

        legendModel = new AxisStyle();

        setOpaque(false);

        symbolSize = new Dimension(20, 20);


    }

    /** Returns model for drawing legend panel */
    public AxisStyle getLegendModel() {

        return legendModel;
    }

    public ComponentStyle getStyle() {
        return style;
    }

    public Dimension getPreferredSize() {
        Dimension size = new Dimension();
        String[] seriesNames = chartModel.getDataset().getCategories();
        int itemWidth;
        int itemHeight = 0;
        int height = 0;
        int width = 0;
        // items are laid out in one row for positions 2 and 3, otherwise in one column
        boolean compressed = legendModel.getLabelPlacement() == 2 ||
                legendModel.getLabelPlacement() == 3;
        FontMetrics fm = label.getFontMetrics(legendModel.getLabelModel().getFont());


        for (int i = 0; i < seriesNames.length; i++) {
            itemHeight = fm.getHeight();
            itemWidth = fm.stringWidth(seriesNames[i]);

            // Row: each entry adds a 2 px gap, the symbol, 2 px and the text, so a 20 px symbol
            // with names 30 and 50 px wide gives 54 + 74 = 128 px.
            if (compressed) {
                width += 2 + symbolSize.width + 2 + itemWidth;



            } else {
                // Column: the widest entry sets the width and each row is as tall as the larger of
                // text and symbol, so the same names with a 14 px font give 72 by 40 px.
                width = Math.max(width, symbolSize.width + 2 + itemWidth);
                height += Math.max(itemHeight, symbolSize.height);
            }
        }

        if (compressed) {
            size.width = width;
            size.height = Math.max(itemHeight, symbolSize.height);
        } else {
            size.width = width;
            size.height = height;
        }

        // Insets come from the label model's border when one is set, else from the component; the
        // extra 4 px is the 2 px padding paintLegend adds on each side.
        Insets insets;
        Border border = legendModel.getLabelModel().getBorder();
        if (border == null)
            insets = getInsets();
        else
            insets = border.getBorderInsets(this);
        size.width += insets.left + insets.right + 4;
        size.height += insets.top + insets.bottom + 4;

        return size;

    }

    public void paintLegend(Graphics2D g2, CellRendererPane rendererPane) {
        LabelModel labelModel = legendModel.getLabelModel();
        GradientModel colors = legendModel.getGradient();

        Border border = labelModel.getBorder();
        Insets insets;
        if (border == null)
            insets = getInsets();
        else
            insets = border.getBorderInsets(this);
        int leftIns = insets.left;
        int rightIns = insets.right;
        int topIns = insets.top;
        int bottomIns = insets.bottom;
        int x = getX();
        int y = getY();
        int width = getWidth();
        int height = getHeight();

        Dimension prefSize = getPreferredSize();

        boolean compressed = legendModel.getLabelPlacement() == 2 ||
                legendModel.getLabelPlacement() == 3;
        // Only spare space along the layout axis is used: orientation 1 centres the box, 2 pushes
        // it to the far end, any other value leaves it at the start; a 200 px wide panel with a
        // 128 px row and orientation 1 gives x += 36.
        if (compressed) {
            if (legendModel.getOrientation() == 1 &&
                    width > prefSize.width) {
                x += (width - prefSize.width) / 2;
            }
            if (legendModel.getOrientation() == 2 &&
                    width > prefSize.width) {
                x += (width - prefSize.width);
            }
        } else {
            if (legendModel.getOrientation() == 1 &&
                    height > prefSize.height) {
                y += (height - prefSize.height) / 2;
            }
            if (legendModel.getOrientation() == 2 &&
                    height > prefSize.height) {
                y += (height - prefSize.height);
            }
        }

        setBackground(colors.getColor1());

        // Border and fill use the preferred size, not the component's bounds, so the box hugs the
        // entries wherever it was aligned.
        if (border != null)
            border.paintBorder(this, g2, x, y, prefSize.width, prefSize.height);

        colors.applyToRect(g2, x + leftIns, y + topIns, prefSize.width -
                leftIns - rightIns, prefSize.height - topIns - bottomIns);
        g2.fillRect(x + leftIns, y + topIns, prefSize.width - leftIns - rightIns,
                prefSize.height - topIns - bottomIns);

        x = x + leftIns;
        y = y + topIns;

        x = x + 2;
        y = y + 2;

        String[] seriesNames = chartModel.getDataset().getCategories();
        Dimension socketSize;
        label.setFont(labelModel.getFont());
        label.setForeground(labelModel.getForeground());

        Shape clip = g2.getClip();
        Rectangle rect = new Rectangle();
        rect.width = symbolSize.width;
        rect.height = symbolSize.height;
        Rectangle symbol = new Rectangle();
        symbol.width = symbolSize.width / 2;
        symbol.height = symbolSize.height / 2;
        Vector dotes = new Vector();

        for (int i = 0; i < seriesNames.length; i++) {
            String caption = seriesNames[i];

            label.setText(caption);
            socketSize = label.getPreferredSize();


            rect.x = x;
            rect.y = y;
            symbol.x = x + symbolSize.width / 4;
            symbol.y = y + symbolSize.height / 4;

            // Clipping to the caller's clip intersected with this entry's cell keeps symbols that
            // reach outside their bounds, such as an extruded box or the sample line, inside the
            // cell.
            Area a = new Area(clip);
            Area r = new Area(rect);
            a.intersect(r);
            g2.setClip(a);

            if (chartModel.getOrientation() == AnimatedChart.ALIGN_TOP) {
                SymbolIcon icon = chartModel.getPlotArea().getAreaPainter();
                icon.setSeriesModel(chartModel.getSeries(i));
                icon.paintSymbol(g2, symbol);
            }
            if (chartModel.getOrientation() == AnimatedChart.ALIGN_LEFT) {
                LegendSymbol icon = chartModel.getPlotArea().getBarPainter();
                icon.setSeriesModel(chartModel.getSeries(i));
                icon.paintSymbol(g2, symbol);
            }
            // Line charts get a sample stroke through three points at mid-height, from 20 px left
            // of the cell to 10 px past it, so after clipping a level segment crosses the cell,
            // with any marker on the middle point.
            if (chartModel.getOrientation() == AnimatedChart.ALIGN_RIGHT ||
                    chartModel.getOrientation() == AnimatedChart.ALIGN_CENTER) {
                LineRenderer render = chartModel.getPlotArea().getLinePainter();
                render.setSeriesModel(chartModel.getSeries(i));
                dotes.clear();
                dotes.add(new Point(rect.x - 20, rect.y + rect.height / 2));
                dotes.add(new Point(rect.x + rect.height / 2, rect.y + rect.height / 2));
                dotes.add(new Point(rect.x + rect.height / 2 + 20, rect.y + rect.height / 2));
                render.drawCurve(g2, dotes, false, 0);
            }

            // The caller's clip is restored before the label is painted, since the label lies
            // outside the symbol cell.
            g2.setClip(clip);

            // Labels taller than the symbol are top-aligned; shorter ones are centred, so a 14 px
            // label beside a 20 px symbol starts 3 px down.
            rendererPane.paintComponent(g2, label, this, x + symbolSize.width + 2,
                    (socketSize.height > symbolSize.height) ? y :
                            y + (symbolSize.height - socketSize.height) / 2,
                    socketSize.width, socketSize.height, true);

            if (compressed) {
                x += symbolSize.width + 2 + socketSize.width + 2;
            } else {
                y += Math.max(socketSize.height, symbolSize.height);
            }
        }


    }

    /** Sets LegendModel for drawing legend panel */
    public void setLegendModel(AxisStyle model) {
        // Rejecting null keeps every getLabelModel and getGradient call in this class from failing
        // on a missing model.
        if (model == null) {
            throw new IllegalArgumentException("LegendModel must be not null");
        }
        legendModel = model;
    }
}
