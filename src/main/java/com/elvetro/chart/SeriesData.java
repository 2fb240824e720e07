package com.elvetro.chart;

/**
 * Table of chart values, one row per series and one column per category, with aggregates cached by
 * setData.
 */
public class SeriesData {

    private String[] seriesNames;

    private double rowSums[];

    private Number values[][];

    private Number maxValue;

    private Number minValue;

    private double minPercent;

    private double minStack;

    private double maxPercent;

    private double maxStack;

    private String[] categories;

    /** Creates a new SeriesData, draws data from array values[][].
     * @param categories - names of all columns (categories)
     * @param seriesNames - names of all rows (series)
     * @param values - the values of table */
    public SeriesData(String[] categories, String[] seriesNames, Number[][] values) {

        setData(categories, seriesNames, values);

    }

    /** Creates empty SeriesData */
    public SeriesData() {
    }

    /**
     * Sums absolute values per row, so a row of 3 and -2 gives 5; the percent ranges divide by
     * this sum.
     */
    private void computeRowSums() {
        int i, j, rows, cols;

        // Row 0's length sets the column count for every row; later null rows are skipped.
        if (values == null || values.length == 0 || values[0] == null) {
            return;

        }

        rows = values.length;
        cols = values[0].length;
        rowSums = new double[rows];


        for (i = 0; i < rows; i++) {
            for (j = 0; values[i] != null && j < cols; j++) {

                if (values[i][j] == null) {
                    continue;
                }

                rowSums[i] += Math.abs(values[i][j].doubleValue());

            }
        }
    }

    /**
     * Per row, the positive and negative parts as percentages of the absolute row sum. A row of 3
     * and -1 has sum 4, giving 75 and -25.
     */
    private void computePercents() {
        int i, j, rows, cols;
        double positiveSum, negativeSum;

        // Both ends start at 0, so the range always includes zero.
        minPercent = 0;

        maxPercent = 0;


        // Requires computeRowSums to have run first for the same values, as setData arranges.
        if (values == null || values.length == 0 || values[0] == null) {
            return;

        }

        cols = values[0].length;
        rows = values.length;

        for (i = 0; i < rows; i++) {
            negativeSum = 0;
            positiveSum = 0;
            for (j = 0; values[i] != null && j < cols; j++) {

                if (values[i][j] == null) {
                    continue;

                }

                double val = values[i][j].doubleValue();
                if (val > 0) {
                    positiveSum += val;
                } else {
                    // Zero goes to the negative sum, which leaves it unchanged.
                    negativeSum += val;
                }


            }


            // A row whose entries are all zero or null has sum 0 and no percentages; 0/0 would
            // give NaN, which Math.min and Math.max would then keep.
            if (rowSums[i] == 0) {
                continue;
            }
            minPercent = Math.min(negativeSum * 100 / rowSums[i], minPercent);
            maxPercent = Math.max(positiveSum * 100 / rowSums[i], maxPercent);
        }

    }

    /**
     * Stacked range: the most negative and most positive per-row total of same-signed values,
     * starting from 0.
     */
    private void computeStacks() {
        int i, j, rows, cols;
        double positiveSum, negativeSum;

        minStack = 0;

        maxStack = 0;

        if (values == null || values.length == 0 || values[0] == null) {
            return;

        }

        cols = values[0].length;
        rows = values.length;

        for (i = 0; i < rows; i++) {
            negativeSum = 0;
            positiveSum = 0;
            for (j = 0; values[i] != null && j < cols; j++) {
                if (values[i][j] == null) {
                    continue;

                }

                double val = values[i][j].doubleValue();
                if (val > 0) {
                    positiveSum += val;
                } else {
                    negativeSum += val;
                }

            }
            minStack = Math.min(negativeSum, minStack);
            maxStack = Math.max(positiveSum, maxStack);

        }

    }

    /**
     * Plain minimum and maximum over all cells, skipping null rows.
     */
    private void computeMinMax() {
        int i, j;
        Number value;

        minValue = null;
        maxValue = null;

        for (i = 0; (values != null) && (i < values.length); i++) {
            for (j = 0; (values[i] != null) && (j < values[i].length); j++) {
                value = values[i][j];
                // If the first cell is null, minValue stays null and the next cell takes its
                // place, so a leading null is not kept.
                if (minValue == null) {
                    minValue = value;

                } else if (value != null && value.doubleValue() < minValue.doubleValue()) {
                    minValue = value;
                }
                if (maxValue == null) {
                    maxValue = value;

                } else if (value != null && value.doubleValue() > maxValue.doubleValue()) {
                    maxValue = value;
                }

            }
        }
    }

    /** Returns array of the series names */
    public String[] getSeriesNames() {
        return seriesNames;

    }

    /** Returns series name by given row index */
    public String getSeriesName(int index) {
        // The index must be within both the row count and the names array, which may differ in
        // length; otherwise null.
        if (index < 0 || index >= getSeriesCount() || seriesNames == null || index >= seriesNames.length) {
            return null;
        }

        return seriesNames[index];


    }

    /** Returns count of series */
    public int getSeriesCount() {
        if (values == null) {
            return 0;

        }
        return values.length;
    }

    /** Returns sum of values in given row */
    public double getRowSum(int row) {
        // No bounds check; throws if rowSums was never computed or row is out of range.
        return rowSums[row];

    }

    /** Returns all data values*/
    public Number[][] getValues() {
        return values;

    }

    public Number getMaxValue() {
        return maxValue;

    }

    public Number getMinValue() {
        return minValue;

    }

    /**
     * Returns the minPercent.
     * @return double
     */
    public double getMinPercent() {
        return minPercent;
    }

    /**
     * Returns the minStack.
     * @return double
     */
    public double getMinStack() {
        return minStack;
    }

    /**
     * Returns the maxPercent.
     * @return double
     */
    public double getMaxPercent() {
        return maxPercent;
    }

    /**
     * Returns the maxStack.
     * @return double
     */
    public double getMaxStack() {
        return maxStack;
    }

    public String[] getCategories() {
        return categories;
    }

    /** Returns category name by given column index */
    public String getCategory(int index) {
        if (index < 0 || index >= getColumnCount() || categories == null || index >= categories.length) {
            return null;
        }

        return categories[index];

    }

    /** Returns column count */
    public int getColumnCount() {
        // Column count comes from row 0 only.
        if ((values == null) || (values.length == 0)) {
            return 0;
        }
        return values[0].length;
    }

    /** Sets measures data */
    public void setData(String[] categories, String[] seriesNames, Number[][] values) {
        this.values = values;
        this.seriesNames = seriesNames;
        this.categories = categories;
        computeRowSums();
        computeMinMax();
        computeStacks();
        computePercents();
    }
}
