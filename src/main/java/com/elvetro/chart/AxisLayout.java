/*
 * Holds the result of one axis layout pass. Each Cell stores a start position in its row and an
 * extent in its column. topOffset and bottomOffset hold the margins at the two ends of the axis,
 * and totalSize holds the full depth. HorizontalAxis fills this in updateLayout and reads it when
 * painting.
 */
package com.elvetro.chart;

public class AxisLayout {
    public int topOffset;
    public int bottomOffset;
    public Cell plotSpan;
    public Cell footerSpan;
    public Cell leftMarksSpan;
    public Cell rightMarksSpan;
    public Cell labelSpan;
    public Cell leftSpan;
    public Cell rightSpan;
    public Cell headerSpan;
    public Cell titleSpan = new Cell();
    public int totalSize;

    public AxisLayout() {
        labelSpan = new Cell();
        leftSpan = new Cell();
        rightSpan = new Cell();
        headerSpan = new Cell();
        leftMarksSpan = new Cell();
        rightMarksSpan = new Cell();
        footerSpan = new Cell();
        plotSpan = new Cell();
        totalSize = 0;
        topOffset = 0;
        bottomOffset = 0;
    }

    /**
     * Zeroes every cell and counter but keeps the Cell objects, so the next layout pass starts
     * from an empty stack.
     */
    public void clear() {
        titleSpan.row = 0;
        labelSpan.row = 0;
        leftSpan.row = 0;
        rightSpan.row = 0;
        plotSpan.row = 0;
        leftMarksSpan.row = 0;
        rightMarksSpan.row = 0;
        footerSpan.row = 0;
        headerSpan.row = 0;
        titleSpan.column = 0;
        labelSpan.column = 0;
        leftSpan.column = 0;
        rightSpan.column = 0;
        plotSpan.column = 0;
        leftMarksSpan.column = 0;
        rightMarksSpan.column = 0;
        footerSpan.column = 0;
        headerSpan.column = 0;
        totalSize = 0;
        topOffset = 0;
        bottomOffset = 0;
    }
}
