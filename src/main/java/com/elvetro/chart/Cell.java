package com.elvetro.chart;

/** A row and column position. */
public class Cell {
    /** Row property of cell*/
    public int row = 0;


    /** Column property of cell*/
    public int column = 0;


    /**
     * Stores the values as given; no range check.
     */
    public Cell(int row, int col) {
        this.row = row;
        column = col;
    }


    /** Constructor for building cell with row = 0 and column = 0 properties */
    public Cell() {
    }
}
